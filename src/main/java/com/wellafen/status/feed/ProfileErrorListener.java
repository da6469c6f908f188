package com.wellafen.status.feed;

import android.content.Context;

/**
 * On a failed profile request, reports a network error and leaves the profile views unfilled.
 */
final class ProfileErrorListener
        implements c.b.a.s.a_2 {
    final ProfileFragment2 owner;

    ProfileErrorListener(ProfileFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void a(c.b.a.x error) {
        Context context = this.owner.getRootView().getContext();
        g.b.a.a_2.a(context, "Exception check yout network");
    }
}
