/*
 * Error side of the post-open request. It shows a network toast on the holder's task activity,
 * starts an interstitial load through Spalsh, and then dismisses the loading dialog.
 */
package com.wellafen.status;

import android.app.Dialog;

final class PostOpenErrorListener implements com.android.volley.Response.ErrorListener {
    /**
     * Shared with PostOpenResponseListener. Its element must already hold the Dialog when this
     * callback runs.
     */
    final kotlin.jvm.internal.Ref.ObjectRef dialogRef;
    final PostOpenHolder holder;

    PostOpenErrorListener(PostOpenHolder holder, kotlin.jvm.internal.Ref.ObjectRef dialogRef) {
        this.holder = holder;
        this.dialogRef = dialogRef;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.holder.getTask().activity, "Exception check yout network");
        Spalsh.startInterstitialLoad(this.holder.getTask().activity);
        ((Dialog) this.dialogRef.element).dismiss();
    }
}
