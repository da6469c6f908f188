package com.wellafen.status.adapter;

import com.wellafen.status.view.PostVideo;

import java.util.Arrays;

import me.gujun.android.taggroup.TagGroup;

/**
 * keys and values are parallel arrays: a tag found at keys[i] is added with values[i].
 */
final class PostVideoTagListener implements TagGroup.OnTagClickListener {
    final String[] keys;
    final TagSearchVideoAdapter holder;
    final String[] values;

    PostVideoTagListener(TagSearchVideoAdapter tagSearchVideoAdapter, String[] strArr, String[] strArr2) {
        this.holder = tagSearchVideoAdapter;
        this.keys = strArr;
        this.values = strArr2;
    }

    @Override // me.gujun.android.taggroup.TagGroup.OnTagClickListener
    public final void onTagClick(String str) {
        String[] strArr = this.keys;
        // A tag missing from keys gives -1, and values[-1] then throws; duplicate keys resolve to
        // the first match.
        int indexOf = Arrays.asList((String[]) Arrays.copyOf(strArr, strArr.length)).indexOf(str);
        PostVideo postVideo = this.holder.getPostText();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(str, "tag");
        postVideo.addTag(str, this.values[indexOf]);
    }
}
