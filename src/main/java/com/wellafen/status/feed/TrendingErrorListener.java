package com.wellafen.status.feed;

import android.content.Context;

/**
 * On a failed initial trending request, reports a network error and leaves posts empty.
 */
final class TrendingErrorListener
        implements c.b.a.s.a_2 {
    final TrendingFragment owner;

    TrendingErrorListener(TrendingFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void a(c.b.a.x error) {
        Context context = this.owner.getView().getContext();
        g.b.a.a_2.a(context, "Exception check yout network");
    }
}
