package com.wellafen.status.tagsearch2;

import c.b.a.s;

import org.json.JSONException;
import org.json.JSONObject;

class TagSearchResponseListener implements s.b_2<JSONObject> {
    final TagSearchPopup owner;

    TagSearchResponseListener(TagSearchPopup tagSearchPopup) {
        this.owner = tagSearchPopup;
    }

    @Override
    public void a(JSONObject response) {
        try {
            // Results must be replaced before adapter.d(), since the item count reads
            // results.length(). On a JSON error the old results stay.
            this.owner.results = response.getJSONArray("data");
            this.owner.adapter.d();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
