/*
 * Handles a click on a search tag by finding its index in keys and adding the tag, with the value
 * at that index, to the adapter's PostGif.
 */
package com.wellafen.status.adapter;

import com.wellafen.status.view.PostGif;

import java.util.Arrays;

import me.gujun.android.taggroup.TagGroup;

final class PostGifTagListener implements TagGroup.OnTagClickListener {
    final String[] keys;
    final TagSearchAdapter adapter;
    final String[] values;

    PostGifTagListener(TagSearchAdapter tagSearchAdapter, String[] keys, String[] values) {
        this.adapter = tagSearchAdapter;
        this.keys = keys;
        this.values = values;
    }

    @Override // me.gujun.android.taggroup.TagGroup.OnTagClickListener
    public final void onTagClick(String tag) {
        // keys and values must line up by index; the first match wins, and an unknown tag gives -1
        // so values[-1] throws.
        int indexOf = Arrays.asList(Arrays.copyOf(this.keys, this.keys.length)).indexOf(tag);
        PostGif postGif = this.adapter.getPostGif();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(tag, "tag");
        postGif.addTag(tag, this.values[indexOf]);
    }
}
