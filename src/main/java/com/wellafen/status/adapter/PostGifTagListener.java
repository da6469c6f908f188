package com.wellafen.status.adapter;

import com.wellafen.status.view.PostGif;

import java.util.Arrays;

import me.gujun.android.taggroup.TagGroup;

/**
 * keys and values are parallel arrays: a tag found at keys[i] is added with values[i].
 */
final class PostGifTagListener implements TagGroup.OnTagClickListener {
    final String[] keys;
    final TagSearchAdapter holder;
    final String[] values;

    PostGifTagListener(TagSearchAdapter tagSearchAdapter, String[] strArr, String[] strArr2) {
        this.holder = tagSearchAdapter;
        this.keys = strArr;
        this.values = strArr2;
    }

    @Override // me.gujun.android.taggroup.TagGroup.OnTagClickListener
    public final void onTagClick(String str) {
        String[] strArr = this.keys;
        // A tag missing from keys gives -1, and values[-1] then throws; duplicates resolve to the
        // first match.
        int indexOf = Arrays.asList((String[]) Arrays.copyOf(strArr, strArr.length)).indexOf(str);
        PostGif postText = this.holder.getPostText();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(str, "tag");
        postText.addTag(str, this.values[indexOf]);
    }
}
