package com.wellafen.status.tagsearch2;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.otaliastudios.autocomplete.CharPolicy;

import java.util.Arrays;

import me.gujun.android.taggroup.TagGroup;

/**
 * labels and tagIds are parallel arrays split from one search row, so a label's position
 * gives its id.
 */
class TagClickListener implements TagGroup.OnTagClickListener {
    final TagSearchPopup.TagSearchAdapter adapter;
    final String[] labels;
    final String[] tagIds;

    TagClickListener(TagSearchPopup.TagSearchAdapter tagSearchAdapter, String[] labels, String[] tagIds) {
        this.adapter = tagSearchAdapter;
        this.labels = labels;
        this.tagIds = tagIds;
    }

    @Override
    public void onTagClick(String tag) {
        int[] range = CharPolicy.getQueryRange(this.adapter.popup.searchInput.getText());
        // With no range, the click changes neither the text nor the tags.
        if (range != null) {
            this.adapter.popup.searchInput.getText().replace(range[0], range[1], tag);
            // With SPAN_EXCLUSIVE_EXCLUSIVE, text typed at either edge is not bolded.
            this.adapter.popup.searchInput.getText().setSpan(new StyleSpan(Typeface.BOLD), range[0], range[0] + tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A label listed twice takes the id at its first position.
            int tagPosition = Arrays.asList(labels).indexOf(tag);


            this.adapter.popup.postText.addTag(tag, tagIds[tagPosition]);

        }
    }
}
