/*
 * For any error from the tag post request, shows a fixed network-check toast on the PostFromTag
 * screen; the progress spinner is not touched.
 */
package com.wellafen.status.view;

final class PostFromTagErrorListener implements com.android.volley.Response.ErrorListener {
    final PostFromTag activity;

    PostFromTagErrorListener(PostFromTag activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.activity, "Exception check yout network");
    }
}
