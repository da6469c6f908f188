package com.wellafen.status.view;

import android.text.style.StyleSpan;

import java.util.Arrays;

import me.gujun.android.taggroup.TagGroup;

class PostEditorTagSelectListener implements TagGroup.OnTagClickListener {
    final TagSearch.CategoryAdapter adapter;

    final String[] tagNames;
    final String[] tagValues;

    PostEditorTagSelectListener(TagSearch.CategoryAdapter categoryAdapter, String[] tagNames, String[] tagValues) {
        this.adapter = categoryAdapter;
        this.tagNames = tagNames;
        this.tagValues = tagValues;
    }

    @Override
    public void onTagClick(String t) {
        // A null range leaves the text and the selection untouched.
        int[] range = com.otaliastudios.autocomplete.CharPolicy.getQueryRange(this.adapter.tagSearch.searchEdit.getText());
        if (range != null) {
            int start = range[0];
            int end = range[1];
            this.adapter.tagSearch.searchEdit.getText().replace(start, end, t);
            // StyleSpan(1) is bold and flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. For example, start 5
            // with "music" bolds 5 to 10.
            this.adapter.tagSearch.searchEdit.getText().setSpan(new StyleSpan(1), start, t.length() + start, 33);
            // tagNames and tagValues are parallel arrays. t must be in tagNames, or indexOf
            // returns -1 and tagValues[-1] throws. Duplicate names resolve to the first match.
            int indexOf = Arrays.asList(this.tagNames).indexOf(t);
            this.adapter.tagSearch.postImage.addTag(t, this.tagValues[indexOf]);
        }
    }
}
