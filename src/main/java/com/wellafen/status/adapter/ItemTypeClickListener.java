/*
 * Click handler for the fragment's list that reads a post's type and passes the type and the post
 * to AdPostListFragment.downloadPost.
 */
package com.wellafen.status.adapter;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the post held in json.element, with its type, to the fragment's downloadPost.
 */
final class ItemTypeClickListener implements View.OnClickListener {

    final kotlin.jvm.internal.Ref.ObjectRef json;

    final AdPostListFragment adapter;

    ItemTypeClickListener(AdPostListFragment parent, kotlin.jvm.internal.Ref.ObjectRef json) {
        adapter = parent;
        this.json = json;
    }

    /**
     * Wraps a plain JSONObject in a fresh ObjectRef, so onClick reads json.element the same way
     * whichever constructor was used.
     */
    ItemTypeClickListener(AdPostListFragment parent, JSONObject json) {
        this(parent, new kotlin.jvm.internal.Ref.ObjectRef());
        this.json.element = json;
    }

    @Override
    public final void onClick(View it) {
        try {
            // A post without type throws a JSONException, which is rethrown unchecked, and no
            // download starts.
            String downloadType = ((JSONObject) json.element).getString("type");

            adapter.downloadPost(downloadType, (JSONObject) json.element);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }

}
