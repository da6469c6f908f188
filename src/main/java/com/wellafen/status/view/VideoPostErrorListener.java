/*
 * Shows a network-error toast on the VideoViewPost screen, reached through the click listener,
 * when the share-report request fails.
 */
package com.wellafen.status.view;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class VideoPostErrorListener implements Response.ErrorListener {
    final VideoPostClickListener post;

    VideoPostErrorListener(VideoPostClickListener post) {
        this.post = post;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(post.post, "Exception check yout network");
    }
}
