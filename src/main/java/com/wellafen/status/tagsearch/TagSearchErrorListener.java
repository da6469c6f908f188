/*
 * Volley error callback for the tag search. It shows a short "Error on Request" toast using the
 * fragment's context and ignores the error details.
 */
package com.wellafen.status.tagsearch;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TagSearchErrorListener implements Response.ErrorListener {
    final TagSearchFragment fragment;

    TagSearchErrorListener(TagSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(fragment.getContext(), "Error on Request", Toast.LENGTH_SHORT).show();
    }
}
