/*
 * Opens the PostFromTag screen for a clicked tag, matching the tag label to its id by position.
 * Both comma-separated lists in the post JSON must be in the same order.
 */
package com.wellafen.status.view

import android.content.Intent
import me.gujun.android.taggroup.TagGroup

internal class PostTagClickListener(private val postView: PostView) :
    TagGroup.OnTagClickListener {
    override fun onTagClick(tag: String) {
        val tagString = postView.jsonObject.getString("tag_string")
        // For example, "a_b,c," becomes ["a b", "c"]: underscores turn into spaces and the
        // trailing empty piece is dropped.
        val tags = tagString.replace("_", " ").split(",".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        val indexOf = tags.indexOf(tag)
        val tagIds = postView.jsonObject.getString("tag_id")
            .split(",".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        val tagIntent = Intent(postView, PostFromTag::class.java)
        tagIntent.putExtra("tagid", tagIds[indexOf])
        tagIntent.putExtra("name", tag)
        postView.startActivity(tagIntent)
    }

}
