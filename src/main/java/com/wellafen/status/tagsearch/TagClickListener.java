/*
 * Handles clicks on tags in one TagSearchFragment result row. The clicked tag replaces the query
 * being typed in the search field and is recorded, with its id, on the fragment's PostVideo.
 */
package com.wellafen.status.tagsearch;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.style.StyleSpan;

import com.otaliastudios.autocomplete.CharPolicy;

import java.util.Arrays;

import me.gujun.android.taggroup.TagGroup;

class TagClickListener implements TagGroup.OnTagClickListener {
    final TagSearchFragment.TagAdapter adapter;
    /**
     * tags[i] and tagIds[i] must describe the same tag; TagAdapter builds both by splitting on
     * '#'.
     */
    final String[] tags;
    final String[] tagIds;

    TagClickListener(TagSearchFragment.TagAdapter adapter, String[] tags, String[] tagIds) {
        this.adapter = adapter;
        this.tags = tags;
        this.tagIds = tagIds;
    }

    /**
     * Does nothing when CharPolicy.getQueryRange returns null. Otherwise it swaps [start, end) for the tag, bolds
     * exactly the tag's characters, and registers the tag with its id.
     */
    @Override
    public void onTagClick(String tag) {
        int[] range = CharPolicy.getQueryRange(adapter.fragment.searchField.getText());
        if (range != null) {
            int start = range[0];
            int end = range[1];
            adapter.fragment.searchField.getText().replace(start, end, tag);
            // The span runs from start to start plus the tag length; e.g. start 4 and tag "fun"
            // bolds 4 to 7.
            adapter.fragment.searchField.getText().setSpan(new StyleSpan(Typeface.BOLD), start, start + tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The id is looked up by value, so when a tag repeats, the first match's id is used.
            int tagPosition = Arrays.asList(tags).indexOf(tag);
            adapter.fragment.postVideo.addTag(tag, tagIds[tagPosition]);
        }
    }
}
