/*
 * Handles a tag tap in a TagGroup by finding the tapped tag's index in the tags list and reading
 * the entry at that same index in the trending JSON array. It starts PostFromTag with that entry's
 * numeric id as a string tagid extra, and with its sub_category as name after underscores become
 * spaces. The two lists must stay aligned index for index.
 */
package com.wellafen.status.adapter;

import android.content.Intent;

import com.wellafen.status.view.PostFromTag;

import kotlin.jvm.internal.Ref;

import java.util.ArrayList;

import me.gujun.android.taggroup.TagGroup;

import org.json.JSONArray;

public final class PostTagClickListener implements TagGroup.OnTagClickListener {
    final AdPostListFragment adapter;
    final Ref.ObjectRef tagsRef;
    final Ref.ObjectRef trendingRef;

    PostTagClickListener(AdPostListFragment adPostListFragment, Ref.ObjectRef tagsRef, Ref.ObjectRef trendingRef) {
        this.adapter = adPostListFragment;
        this.tagsRef = tagsRef;
        this.trendingRef = trendingRef;
    }

    /**
     * Convenience constructor that wraps a plain list and array in fresh refs.
     */
    PostTagClickListener(AdPostListFragment adPostListFragment, ArrayList<String> tags, JSONArray trending) {
        this(adPostListFragment, new Ref.ObjectRef(), new Ref.ObjectRef());
        this.tagsRef.element = tags;
        this.trendingRef.element = trending;
    }

    @Override
    public void onTagClick(String tag) {
        try {
            // indexOf returns -1 for a tag not in the list, and getJSONObject(-1) then throws.
            int index = kotlin.collections.CollectionsKt.indexOf((ArrayList) this.tagsRef.element, tag);
            Intent intent = new Intent(this.adapter.getContext(), PostFromTag.class);
            intent.putExtra("tagid", String.valueOf(((JSONArray) this.trendingRef.element).getJSONObject(index).getInt("id")));
            String subCategory = ((JSONArray) this.trendingRef.element).getJSONObject(index).getString("sub_category");
            // For example, a sub_category of daily_quotes becomes daily quotes.
            intent.putExtra("name", kotlin.text.StringsKt.replace(subCategory, "_", " ", false));
            this.adapter.getContext().startActivity(intent);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
