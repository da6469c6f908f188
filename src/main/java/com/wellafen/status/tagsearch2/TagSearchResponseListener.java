package com.wellafen.status.tagsearch2;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class TagSearchResponseListener implements Response.Listener<JSONObject> {
    final TagSearchPopup popup;

    TagSearchResponseListener(TagSearchPopup tagSearchPopup) {
        this.popup = tagSearchPopup;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // Results must be replaced before adapter.notifyDataSetChanged(), since the item count reads
            // results.length(). On a JSON error the old results stay.
            this.popup.results = response.getJSONArray("data");
            this.popup.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
