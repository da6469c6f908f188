package com.wellafen.status.feed;

import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

import com.wellafen.status.ViewIds;

final class PostsErrorListener2 implements ErrorListener {
    final SearchScrollListener owner;

    PostsErrorListener2(SearchScrollListener listener) {
        this.owner = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ProgressBar loader = (ProgressBar) this.owner.fragment.getMView().findViewById(ViewIds.loader);
        loader.setVisibility(View.GONE);
        // The failed page is stepped back and paging turned back on, so the next scroll requests
        // it again. The loader is hidden either way.
        this.owner.fragment.setPage(this.owner.fragment.getPage() - 1);
        this.owner.fragment.setHasMore(true);
        org.jetbrains.anko.ToastsKt.toast(this.owner.fragment.getMView().getContext(), "Exception check yout network");
    }
}
