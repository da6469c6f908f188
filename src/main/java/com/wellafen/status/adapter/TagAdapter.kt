/*
 * Shows a JSON array of tags as clickable labels, each with a badge for new tags. Every bind reads
 * the login and language JSON from the "Login" shared preferences into the adapter's fields. It
 * uses the context captured in onCreateViewHolder, and it hands the tag and its position to a
 * click listener.
 */
package com.wellafen.status.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellafen.status.R
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

internal class TagAdapter(var tags: JSONArray) : RecyclerView.Adapter<TagAdapter.TagHolder>() {

    private val decelerator = DecelerateInterpolator()
    private val accelerator = AccelerateInterpolator()
    lateinit var context: Context
    lateinit var loginPrefs: SharedPreferences
    lateinit var loginJson: JSONObject
    lateinit var langJson: JSONObject

    override fun getItemCount(): Int {
        return tags.length()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: TagHolder, position: Int) {
        val tag = tags.getJSONObject(position)

        // These are read again on each bind. A missing preference falls back to "{}", an empty
        // object, so parsing does not fail.
        loginPrefs = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        loginJson = JSONObject(loginPrefs.getString("login", "{}"))
        langJson = JSONObject(loginPrefs.getString("arraylang", "{}"))

        // The label is the icon string, a space, then the sub category with underscores turned
        // into spaces. For example, sub_category "good_morning" shows as "good morning" after the
        // icon.
        holder.tagText.text = tag.getString("image_icon") + " " + tag.getString("sub_category").replace("_", " ")
        holder.tagText.setOnClickListener(TagClickListener2(this,position,Ref.ObjectRef<JSONObject>().apply { element = tag }))
        // Only a new_tag of exactly 1 shows the badge, and its text comes from the "new" key of
        // langJson, which getString requires to be present.
        if(tag.getInt("new_tag") == 1){
            holder.postImage.visibility = View.VISIBLE
            holder.postImage.text = langJson.getString("new")
        }else{
                // This is hidden explicitly because holders are recycled, and a reused row that
                // showed the badge would otherwise keep it.
                holder.postImage.visibility = View.GONE
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.item_tag, parent, false)
        context = parent.context
        return TagHolder(inflatedView)

    }


    internal class TagHolder(v: View) : RecyclerView.ViewHolder(v) {
        var tagText = v.findViewById<View>(R.id.tagtext) as TextView
        var postImage = v.findViewById<View>(R.id.postimage) as TextView

    }
}
