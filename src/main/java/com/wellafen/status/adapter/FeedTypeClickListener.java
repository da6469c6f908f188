/*
 * Click handler that reads a post's type field and passes the type and the post to
 * ProfilePostAdapter.showDownloadDialog.
 */
package com.wellafen.status.adapter;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the download dialog for the post held in json.element, passing its type.
 */
final class FeedTypeClickListener implements View.OnClickListener {
    final kotlin.jvm.internal.Ref.ObjectRef json;
    final ProfilePostAdapter adapter;

    FeedTypeClickListener(ProfilePostAdapter parent, kotlin.jvm.internal.Ref.ObjectRef json) {
        adapter = parent;
        this.json = json;
    }

    /**
     * Wraps a plain JSONObject in a fresh ObjectRef, so onClick reads json.element the same way
     * whichever constructor was used.
     */
    FeedTypeClickListener(ProfilePostAdapter parent, JSONObject json) {
        this(parent, new kotlin.jvm.internal.Ref.ObjectRef());
        this.json.element = json;
    }

    @Override
    public final void onClick(View it) {
        try {
            // A post without type throws a JSONException, which is rethrown unchecked, and no
            // dialog opens.
            String type = ((JSONObject) json.element).getString("type");

            adapter.showDownloadDialog(type, (JSONObject) json.element);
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
