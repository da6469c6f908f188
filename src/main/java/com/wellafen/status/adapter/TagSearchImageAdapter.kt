/*
 * Fills a tag search list from a JSON array of category objects, one row per element, showing its
 * name, its icon and a TagGroup of its tags. onCreateViewHolder inflates item_tag_search and
 * stores the parent's context, which binding then uses for Glide. onBindViewHolder splits the
 * element's '#'-separated tags and tagids strings. It hands both arrays, together with this
 * adapter, to a PostImageTagListener on the row. If a JSONException occurs, it is printed and the
 * bind stops early, so fields after the failing key keep whatever the recycled row showed before.
 */
package com.wellafen.status.adapter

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
import com.wellafen.status.view.PostImage
import de.hdodenhof.circleimageview.CircleImageView
import me.gujun.android.taggroup.TagGroup
import org.json.JSONArray
import org.json.JSONException

/**
 * One row per object in categories: category title, icon and its tags. Tag clicks go to
 * PostImageTagListener, which gets this adapter.
 */
class TagSearchImageAdapter(private val categories: JSONArray,
                            val postImage: PostImage) : RecyclerView.Adapter<TagSearchImageAdapter.TagSearchImageHolder>() {
    private val decelerateInterpolator = DecelerateInterpolator()
    /**
     * Set in onCreateViewHolder; binding before any holder exists would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    private val accelerateInterpolator = AccelerateInterpolator()

    override fun getItemCount() = categories.length()

    class TagSearchImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val questionText: TextView = itemView.findViewById(R.id.question)
        val profileImage: CircleImageView=itemView.findViewById(R.id.profile_pic)
        val tagGroup: TagGroup = itemView.findViewById(R.id.tag_group)

    }

    override fun onBindViewHolder(holder: TagSearchImageHolder, position: Int) {
        try {
            val category = categories.getJSONObject(position)
            // Writes every bound category object to the log at error level under the tag "liosrt".
            Log.e("liosrt", category.toString())
            holder.questionText.text = category.getString("category_name")
            // An icon of "i.png" loads from AppConstants.secondValue followed by
            // "upload/categoryimage/i.png".
            Glide.with(context).load( AppConstants.secondValue + "upload/categoryimage/" + category.getString("icon")).into(holder.profileImage)

                // tags and their ids are '#'-separated; trailing empty entries are dropped
                val tags = category.getString("tags").replace("_", " ").split("#".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Example: "a_b#c#" becomes "a b#c#", splits into "a b", "c" and "", and the
                // trailing "" is dropped, so two tags are shown.
                holder.tagGroup.setTags(*tags)
                // Underscores are kept in ids: "5#7#" gives "5" and "7", in the same order as the
                // tags.
                val tagids = category.getString("tagids").split("#".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // A new listener is set on every bind, so a recycled row carries the tags and ids
                // of its current category.
                holder.tagGroup.setOnTagClickListener(PostImageTagListener(this,tags,tagids))


        } catch (e: JSONException) { e.printStackTrace() }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagSearchImageHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tag_search, parent, false)
        context = parent.context
        return TagSearchImageHolder(view)

    }
}
