/*
 * When a tag search request fails, shows a short "Error on Request" toast in the search view's
 * context and leaves the current results unchanged.
 */
package com.wellafen.status;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TagSearchErrorListener implements Response.ErrorListener {
    final TagSearchView searchView;

    TagSearchErrorListener(final TagSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(this.searchView.getContext(), "Error on Request", Toast.LENGTH_SHORT).show();
    }
}
