/*
 * Opens the tag-posts screen for a tapped tag by finding the tag's position among the post's tag
 * names and sending the matching tag id.
 */
package com.wellafen.status.adapter

import android.content.Intent
import com.wellafen.status.view.PostFromTag
import org.json.JSONObject
import me.gujun.android.taggroup.TagGroup

class TagClickListener4(private val owner: AdPostListFragment, private val post: JSONObject) :
        TagGroup.OnTagClickListener {
    override fun onTagClick(tag: String) {

        // Tag names and tag ids are parallel comma-separated lists
        val tagNames = post.getString("tag_string").replace("_"," ").split(",").dropLastWhile { it.isEmpty() }
        // For example, tag_string "fun_day,news," gives ["fun day","news"], and "news" gives index
        // 1. The tag must appear in the list, and tag_id must have an entry at that index.
        val index = tagNames.indexOf(tag)
        val tagIds = post.getString("tag_id").split(",").dropLastWhile { it.isEmpty() }
        val intent = Intent(owner.context, PostFromTag::class.java)
        intent.putExtra("tagid", tagIds[index])
        intent.putExtra("name", tag)
        owner.context.startActivity(intent)
    }

}
