/*
 * Opens the tag feed for a tapped tag on a post. The post's "tag_string" and "tag_id" are parallel
 * comma lists: the tapped name's position in the first picks the id in the second. For example,
 * "a_b,c" with "7,9" maps a tap on "c" to index 1, so id "9" is sent.
 */
package com.wellafen.status.adapter

import android.content.Intent
import com.wellafen.status.view.PostFromTag
import me.gujun.android.taggroup.TagGroup
import org.json.JSONObject

class TagClickListener(
  private val adapter: ProfilePostAdapter,
  private val post: JSONObject
) : TagGroup.OnTagClickListener {
  override fun onTagClick(tag: String?) {

    val tagString = post.getString("tag_string")

    // Underscores become spaces so the stored names match the tag text as displayed and passed to
    // onTagClick.
    val spacedTags = tagString.replace("_", " ")

    val tagNames = spacedTags.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

    val tagIndex = tagNames.indexOf(tag)

    val tagidString = post.getString("tag_id")
    val tagIds = tagidString.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

    val tagIntent = Intent(adapter.context, PostFromTag::class.java)
    tagIntent.putExtra("tagid", tagIds[tagIndex].toString())
    tagIntent.putExtra("name", tag)
    adapter.context.startActivity(tagIntent)
  }
}
