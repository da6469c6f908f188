package com.wellafen.status.adapter

import android.content.Intent
import com.wellafen.status.view.PostFromTag
import me.gujun.android.taggroup.TagGroup
import org.json.JSONObject

class TagClickListener(
  private val adapter: ProfilePostAdapter,
  private val jsonRef: JSONObject
) : TagGroup.OnTagClickListener {
  override fun onTagClick(tag: String?) {

    val tagString = jsonRef.getString("tag_string")

    val new = tagString.replace("_", " ")

    // "tag_string" and "tag_id" are parallel comma lists matched by index. For "a_b,c" and "7,9",
    // tapping "c" sends "9". Underscores become spaces first, so tags are matched in their spaced
    // form.
    val list1 = new.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

    val tagid = list1.indexOf(tag)

    val tagidString = jsonRef.getString("tag_id")
    val list2 = tagidString.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

    val tagIntent = Intent(adapter.context, PostFromTag::class.java)
    tagIntent.putExtra("tagid", list2[tagid].toString())
    tagIntent.putExtra("name", tag)
    adapter.context.startActivity(tagIntent)
  }
}
