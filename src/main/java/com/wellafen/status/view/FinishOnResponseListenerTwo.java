/*
 * Volley success listener for a video post delete request: the reply body is ignored, and any
 * successful response finishes the screen reached through the delete-confirm listener.
 */
package com.wellafen.status.view;

import com.android.volley.Response;

import org.json.JSONObject;

//Closes the screen once the server responds.
final class FinishOnResponseListenerTwo<T> implements Response.Listener<JSONObject> {

    final VideoPostDeleteConfirmListener owner;

    FinishOnResponseListenerTwo(VideoPostDeleteConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(JSONObject response) {
        this.owner.owner.post.finish();
    }
}
