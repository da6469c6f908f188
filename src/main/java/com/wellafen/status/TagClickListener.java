package com.wellafen.status;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.otaliastudios.autocomplete.CharPolicy;

import java.util.Arrays;

import me.gujun.android.taggroup.TagGroup;

/**
 * Puts the chosen tag into the search text and adds it, with its id, to the PostGif.
 */
class TagClickListener implements TagGroup.OnTagClickListener {
    final TagSearchView.TagAdapter adapter;
    final String[] ids;
    final String[] tags;

    TagClickListener(final TagSearchView.TagAdapter adapter, final String[] tags, final String[] ids) {
        this.adapter = adapter;
        this.tags = tags;
        this.ids = ids;
    }

    @Override
    public void onTagClick(String value) {
        // Null when the cursor is not inside a query; the click then does nothing.
        int[] range = CharPolicy.getQueryRange(this.adapter.searchView.searchInput.getText());

        if (range != null) {
            int start = range[0];
            int end = range[1];

            // Replace the typed query with the chosen tag and show it in bold
            this.adapter.searchView.searchInput.getText().replace(start, end, value);
            // Bold covers exactly the inserted tag, from start to start plus the tag's length.
            this.adapter.searchView.searchInput.getText().setSpan(
                    new StyleSpan(Typeface.BOLD),
                    start,
                    start + value.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // tags and ids are parallel '#'-split lists, so the tag's position picks its id. With
            // tags "a#b" and tagids "1#2", clicking b adds id 2.
            int index = Arrays.asList(tags).indexOf(value);
            this.adapter.searchView.postGif.addTag(value, ids[index]);
        }
    }
}
