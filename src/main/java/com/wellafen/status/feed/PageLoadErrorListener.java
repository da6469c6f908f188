package com.wellafen.status.feed;

import android.content.Context;
import android.widget.ProgressBar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.wellafen.status.ViewIds;

import org.jetbrains.anko.ToastsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles a failed page load for the fragment held by PostsScrollListener.
 */
final class PageLoadErrorListener implements Response.ErrorListener {
    final PostsScrollListener holder;

    PageLoadErrorListener(PostsScrollListener postsScrollListener) {
        this.holder = postsScrollListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Hides the loader, then steps the page counter back by one and turns paging back on, so
        // the next scroll to the end asks for the page again, and passes a fixed network message
        // to toast.
        ProgressBar loader = (ProgressBar) this.holder.fragment.getMView().findViewById(ViewIds.loader);
        Intrinsics.checkExpressionValueIsNotNull(loader, "mView.loader");
        loader.setVisibility(8);
        TypedPostsFragment typedPostsFragment = this.holder.fragment;
        // Page counter steps back one, e.g. 3 becomes 2.
        typedPostsFragment.setPage(typedPostsFragment.getPage() - 1);
        typedPostsFragment.setHasMore(true);
        Context context = this.holder.fragment.getMView().getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "mView.context");
        ToastsKt.toast(context, "Exception check yout network");
    }
}
