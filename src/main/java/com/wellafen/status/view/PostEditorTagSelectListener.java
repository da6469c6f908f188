package com.wellafen.status.view;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;

import java.util.Arrays;

import me.gujun.android.taggroup.TagGroup;

class PostEditorTagSelectListener implements TagGroup.OnTagClickListener {
    final TagSearch.CategoryAdapter adapter;

    final String[] tagNames;
    final String[] tagIds;

    PostEditorTagSelectListener(TagSearch.CategoryAdapter categoryAdapter, String[] tagNames, String[] tagIds) {
        this.adapter = categoryAdapter;
        this.tagNames = tagNames;
        this.tagIds = tagIds;
    }

    @Override
    public void onTagClick(String tag) {
        // A null range leaves the text and the selection untouched.
        int[] range = com.otaliastudios.autocomplete.CharPolicy.getQueryRange(this.adapter.tagSearch.searchEdit.getText());
        if (range != null) {
            int start = range[0];
            int end = range[1];
            this.adapter.tagSearch.searchEdit.getText().replace(start, end, tag);
            // For example, start 5 with "music" bolds 5 to 10.
            this.adapter.tagSearch.searchEdit.getText().setSpan(new StyleSpan(Typeface.BOLD), start, tag.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // tagNames and tagIds are parallel arrays. tag must be in tagNames, or indexOf
            // returns -1 and tagIds[-1] throws. Duplicate names resolve to the first match.
            int indexOf = Arrays.asList(this.tagNames).indexOf(tag);
            this.adapter.tagSearch.postImage.addTag(tag, this.tagIds[indexOf]);
        }
    }
}
