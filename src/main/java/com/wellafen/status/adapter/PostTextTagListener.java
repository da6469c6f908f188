package com.wellafen.status.adapter;

import com.wellafen.status.view.PostText;

import java.util.Arrays;

import me.gujun.android.taggroup.TagGroup;

/**
 * keys and values are parallel arrays: a tag found at keys[i] is added with values[i].
 */
final class PostTextTagListener implements TagGroup.OnTagClickListener {
    final String[] keys;
    final TagSearchTextAdapter holder;
    final String[] values;

    PostTextTagListener(TagSearchTextAdapter tagSearchTextAdapter, String[] strArr, String[] strArr2) {
        this.holder = tagSearchTextAdapter;
        this.keys = strArr;
        this.values = strArr2;
    }

    @Override // me.gujun.android.taggroup.TagGroup.OnTagClickListener
    public final void onTagClick(String str) {
        String[] strArr = this.keys;
        // A tag missing from keys gives -1, and values[-1] then throws; duplicate keys resolve to
        // the first match.
        int indexOf = Arrays.asList((String[]) Arrays.copyOf(strArr, strArr.length)).indexOf(str);
        PostText postText = this.holder.getPostText();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(str, "tag");
        postText.addTag(str, this.values[indexOf]);
    }
}
