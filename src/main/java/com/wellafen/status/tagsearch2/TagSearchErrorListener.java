package com.wellafen.status.tagsearch2;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TagSearchErrorListener implements Response.ErrorListener {
    final TagSearchPopup popup;

    TagSearchErrorListener(TagSearchPopup tagSearchPopup) {
        this.popup = tagSearchPopup;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // 0 is Toast.LENGTH_SHORT; the popup's getContext() supplies the Context.
        Toast.makeText(this.popup.getContext(), "Error on Request", 0).show();
    }
}
