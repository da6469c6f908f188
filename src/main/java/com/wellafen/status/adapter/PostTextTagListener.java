/*
 * Maps a clicked tag to its value by position and adds the pair to the TagSearchTextAdapter's
 * PostText.
 */
package com.wellafen.status.adapter;

import com.wellafen.status.view.PostText;

import java.util.Arrays;

import me.gujun.android.taggroup.TagGroup;

final class PostTextTagListener implements TagGroup.OnTagClickListener {
    final String[] keys;
    final TagSearchTextAdapter adapter;
    final String[] values;

    PostTextTagListener(TagSearchTextAdapter tagSearchTextAdapter, String[] keys, String[] values) {
        this.adapter = tagSearchTextAdapter;
        this.keys = keys;
        this.values = values;
    }

    @Override // me.gujun.android.taggroup.TagGroup.OnTagClickListener
    public final void onTagClick(String tag) {
        // Searches a copy of keys with equals; with duplicate keys the first index is used, and
        // values needs an entry at every index keys can match.
        int indexOf = Arrays.asList(Arrays.copyOf(this.keys, this.keys.length)).indexOf(tag);
        PostText postText = this.adapter.getPostText();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(tag, "tag");
        postText.addTag(tag, this.values[indexOf]);
    }
}
