package com.wellafen.status.adapter;

import c.b.a.x;

/**
 * Shows a fixed network message for any error from the save request. The error is not read.
 */
final class FavoriteErrorListener implements c.b.a.s.a_2 {
    final FavoriteClickListener clickListener;

    FavoriteErrorListener(FavoriteClickListener favoriteClickListener) {
        this.clickListener = favoriteClickListener;
    }

    @Override
    public final void a(x error) {
        g.b.a.a_2.a(this.clickListener.adapter.getContext(), "Exception check yout network");
    }
}
