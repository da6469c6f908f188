/*
 * Lists categories, each showing its image, name and a TagGroup of tags. Tag taps go to a
 * PostGifTagListener built from that row's parallel name and id arrays.
 */
package com.wellafen.status.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.wellafen.status.AppConstants
import com.wellafen.status.R
import com.wellafen.status.view.PostGif
import de.hdodenhof.circleimageview.CircleImageView
import me.gujun.android.taggroup.TagGroup
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class TagSearchAdapter(private val categories: JSONArray, val postGif: PostGif) : RecyclerView.Adapter<TagSearchAdapter.TagViewHolder>() {
    lateinit var context: Context
    private val decelerateInterpolator = DecelerateInterpolator()
    private val accelerateInterpolator = AccelerateInterpolator()

    override fun getItemCount(): Int {
        return categories.length()
    }

    class TagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var profileImage = itemView.findViewById<CircleImageView>(R.id.profile_pic)
        var question = itemView.findViewById<TextView>(R.id.question)
        var tagGroup = itemView.findViewById<TagGroup>(R.id.tag_group)
    }

    override fun onBindViewHolder(holder: TagViewHolder, @SuppressLint("RecyclerView") position: Int) {
        try {
            val cat: JSONObject = categories.getJSONObject(position)
            Log.e("liosrt", cat.toString())
            holder.question.text = cat.getString("category_name")
            // URL is AppConstants.secondValue, then "upload/categoryimage/", then the category's
            // image file name.
            Glide.with(context).load("${AppConstants.secondValue}upload/categoryimage/${cat.getString("image")}").into(holder.profileImage)
            val tagString = cat.getString("tags")
            val spacedTags = tagString.replace("_"," ")
            // Tags here are split on '#', not ','; trailing empty pieces are dropped, so "a_b#c#"
            // yields "a b" and "c".
            val tagNames = spacedTags.split("#".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            holder.tagGroup.setTags(*tagNames)
            val tagIdString = cat.getString("tagids")
            // Ids are split the same way, so index i in tagIds pairs with index i in tagNames.
            val tagIds = tagIdString.split("#".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            holder.tagGroup.setOnTagClickListener(PostGifTagListener(this, tagNames, tagIds))
        } catch (e: JSONException) {
            e.printStackTrace()}

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TagViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_tag_search, parent, false)
        // Stored for Glide in onBindViewHolder and for the listener, which receives this adapter.
        context = parent.context
        return TagViewHolder(v)
    }


}
