/*
 * Shows a network error toast on PostVideo whenever a Volley request it is attached to fails; it
 * takes no other recovery step.
 */
package com.wellafen.status.view;

final class PostVideoErrorListener implements com.android.volley.Response.ErrorListener {
    final PostVideo postVideo;

    PostVideoErrorListener(PostVideo postVideo) {
        this.postVideo = postVideo;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.postVideo, "Exception check yout network");
    }
}
