package com.wellafen.status.view;

/**
 * Every request error gets the same fixed network message, whatever its cause. Paging, which the
 * send disabled, is enabled again, so a later scroll asks for the same page.
 */
final class PostViewLoadMoreErrorListener implements com.android.volley.Response.ErrorListener {
    final PostViewScrollListener owner;

    PostViewLoadMoreErrorListener(PostViewScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        this.owner.view.setCanPaginate(true);
        org.jetbrains.anko.ToastsKt.toast(this.owner.view, "Exception check yout network");
    }
}
