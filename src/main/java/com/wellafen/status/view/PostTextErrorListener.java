/*
 * Shows a network-error toast on the PostText screen when its Volley request fails; nothing else
 * on the screen is changed.
 */
package com.wellafen.status.view;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class PostTextErrorListener implements Response.ErrorListener {
    final PostText postText;

    PostTextErrorListener(PostText postText) {
        this.postText = postText;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(postText, "Exception check yout network");
    }
}
