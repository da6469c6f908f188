/*
 * Stores the "data" array of a tag search reply in the search view and refreshes its adapter, so
 * the popup lists the new categories.
 */
package com.wellafen.status;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class TagSearchResponseListener implements Response.Listener<JSONObject> {
    final TagSearchView searchView;

    TagSearchResponseListener(final TagSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        try {
            this.searchView.data = jsonObject.getJSONArray("data");
            this.searchView.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            // If a reply has no "data" array, the error is only logged and the previous results
            // stay on screen.
            e.printStackTrace();
        }
    }
}
