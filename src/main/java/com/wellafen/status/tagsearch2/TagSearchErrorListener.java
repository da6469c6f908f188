/*
 * Shows a short "Error on Request" toast in the popup's context when a tag search request fails.
 * The popup's current results are left unchanged.
 */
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
        Toast.makeText(this.popup.getContext(), "Error on Request", Toast.LENGTH_SHORT).show();
    }
}
