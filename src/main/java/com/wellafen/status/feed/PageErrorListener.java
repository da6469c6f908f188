package com.wellafen.status.feed;

import android.content.Context;

/**
 * On a network failure, steps the page back by one, like the failure branch of
 * PageResponseListener, and reports the error.
 */
final class PageErrorListener
        implements c.b.a.s.a_2 {
    final EndlessScrollListener owner;

    PageErrorListener(EndlessScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public final void a(c.b.a.x error) {
        PostsFragment fragment = this.owner.fragment;
        fragment.setPage(fragment.getPage() - 1);
        Context context = this.owner.fragment.getMView().getContext();
        g.b.a.a_2.a(context, "Exception check yout network");
    }
}
