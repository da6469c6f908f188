package com.wellafen.status.adapter;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the post held in json.a, with its type, to the fragment's downloadPost.
 */
final class ItemTypeClickListener implements View.OnClickListener {

    final d.c.b.j json;

    final AdPostListFragment owner;

    ItemTypeClickListener(AdPostListFragment parent, d.c.b.j json) {
        owner = parent;
        this.json = json;
    }

    @Override
    public final void onClick(View it) {
        try {
            AdPostListFragment adPostListFragment = owner;

            // The post must carry type; without it getString throws before any download starts.
            String downloadType = ((JSONObject) json.a).getString("type");

            JSONObject post = (JSONObject) json.a;
            adPostListFragment.downloadPost(downloadType, post);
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
