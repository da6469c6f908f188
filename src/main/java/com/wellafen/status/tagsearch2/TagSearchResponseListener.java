package com.wellafen.status.tagsearch2;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class TagSearchResponseListener implements Response.Listener<JSONObject> {
    final TagSearchPopup owner;

    TagSearchResponseListener(TagSearchPopup tagSearchPopup) {
        this.owner = tagSearchPopup;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // Results must be replaced before adapter.notifyDataSetChanged(), since the item count reads
            // results.length(). On a JSON error the old results stay.
            this.owner.results = response.getJSONArray("data");
            this.owner.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
