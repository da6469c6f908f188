/*
 * Volley error listener that shows a short "Error on Request" toast in the TagSearch's context
 * whenever a request made for it fails.
 */
package com.wellafen.status.view;

import android.widget.Toast;

class PostEditorToastErrorListener implements com.android.volley.Response.ErrorListener {
    final TagSearch tagSearch;

    PostEditorToastErrorListener(TagSearch tagSearch) {
        this.tagSearch = tagSearch;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // The message ignores the error details.
        Toast.makeText(this.tagSearch.getContext(), "Error on Request", Toast.LENGTH_SHORT).show();
    }
}
