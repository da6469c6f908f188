package com.wellafen.status.view;

import com.android.volley.Response;
import com.android.volley.VolleyError;

//Shows a notice when the request fails.
final class NetworkErrorHandler implements Response.ErrorListener {

    /**
     * Error listener for a request made from PostFromTagScrollListener. The notice is shown on its
     * activity.
     */
    final PostFromTagScrollListener scrollListener;

    NetworkErrorHandler(PostFromTagScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The error details are not used. Every failure shows the same text, and loading, which
        // the send stopped, may go on, so a later scroll asks for the same page again.
        this.scrollListener.activity.setLoadEnabled(true);
        org.jetbrains.anko.ToastsKt.toast(this.scrollListener.activity, "Exception check yout network");
    }
}
