/*
 * Volley success callback for the tag search. It replaces the fragment's tagResults with the
 * response's "data" array and tells its adapter to redraw. A response without "data" is only
 * printed, and the old results stay.
 */
package com.wellafen.status.tagsearch;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class TagSearchSuccessListener implements Response.Listener<JSONObject> {
    final TagSearchFragment fragment;

    TagSearchSuccessListener(TagSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            fragment.tagResults = response.getJSONArray("data");
            fragment.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
