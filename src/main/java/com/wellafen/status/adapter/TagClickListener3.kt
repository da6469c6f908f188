package com.wellafen.status.adapter

import android.content.Intent
import com.wellafen.status.view.PostFromTag
import kotlin.jvm.internal.Ref
import me.gujun.android.taggroup.TagGroup
import org.json.JSONObject

/**
 * Reads the tag fields from jsonRef.element on every click, so it uses whatever object the ref
 * holds at that moment.
 */
internal class TagClickListener3(
    private val fragment: PostListAdapter,
    private val jsonRef: Ref.ObjectRef<JSONObject>
) :
    TagGroup.OnTagClickListener {
    override fun onTagClick(tag:String) {
        val selectedTag = jsonRef.element.getString("tag_string")
        val selectedStrNew = selectedTag.replace("_"," ")
        // Underscores become spaces so the tapped tag text can match. Entries are comma-separated,
        // and indexOf returns the first match or -1.
        val selectedTagArr = selectedStrNew.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
       val selectedTagIndex = selectedTagArr.indexOf(tag)
        val selectedTagString = jsonRef.element.getString("tag_id")
       val selectedTagString1 = selectedTagString.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val intent = Intent(fragment.context, PostFromTag::class.java)
        // tag_id must list ids in the same order as tag_string so the same index selects the
        // matching id.
        intent.putExtra("tagid", selectedTagString1[selectedTagIndex].toString())
        intent.putExtra("name", tag)
        fragment.context.startActivity(intent)


        }

    }
