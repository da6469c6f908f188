package com.wellafen.status.view;

import org.json.JSONException;
import org.json.JSONObject;

class PostEditorArrayListener implements com.android.volley.Response.Listener<JSONObject> {
    final TagSearch tagSearch;

    PostEditorArrayListener(TagSearch tagSearch) {
        this.tagSearch = tagSearch;
    }

    @Override
    public void onResponse(JSONObject obj) {
        try {
            // If "data" is missing, getJSONArray throws before the assignment, so the old
            // categories stay and notifyDataSetChanged() is not called.
            this.tagSearch.categories = obj.getJSONArray("data");
            this.tagSearch.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
