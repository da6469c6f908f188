/*
 * Volley success listener for a post delete request: the JSON reply is not inspected, so any
 * successful response finishes the screen reached through the delete-confirm listener.
 */
package com.wellafen.status.view;

import com.android.volley.Response;

import org.json.JSONObject;

//Closes the screen once the server responds.
final class FinishOnResponseListener<T> implements Response.Listener<JSONObject> {

    final PostViewDeleteConfirmListener owner;

    FinishOnResponseListener(PostViewDeleteConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(JSONObject response) {
        this.owner.owner.view.finish();
    }
}
