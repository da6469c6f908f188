/*
 * Maps a tapped tag name back to its id and opens PostFromTag with both.
 */
package com.wellafen.status.adapter

import android.content.Intent
import com.wellafen.status.view.PostFromTag
import kotlin.jvm.internal.Ref
import me.gujun.android.taggroup.TagGroup
import org.json.JSONObject

internal class TagClickListener3(
    private val adapter: PostListAdapter,
    private val jsonRef: Ref.ObjectRef<JSONObject>
) :
    TagGroup.OnTagClickListener {
    override fun onTagClick(tag:String) {
        val tagString = jsonRef.element.getString("tag_string")
        val spacedTags = tagString.replace("_"," ")
        val tagNames = spacedTags.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
       // Names and ids are paired by position: with tag_string "a_b,c" and tag_id "4,9", tapping
       // "c" gives index 1 and sends "9". Underscores become spaces first so names match the shown
       // tags.
       val tagIndex = tagNames.indexOf(tag)
        val tagIdString = jsonRef.element.getString("tag_id")
       val tagIds = tagIdString.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val intent = Intent(adapter.context, PostFromTag::class.java)
        intent.putExtra("tagid", tagIds[tagIndex].toString())
        intent.putExtra("name", tag)
        adapter.context.startActivity(intent)


        }

    }
