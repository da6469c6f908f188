package com.wellafen.status.feed;

import android.content.Context;

final class NetworkErrorListener implements c.b.a.s.a_2 {
    final PostsFragment fragment;

    NetworkErrorListener(PostsFragment postsFragment) {
        this.fragment = postsFragment;
    }

    @Override
    public final void a(c.b.a.x error) {
        Context context = this.fragment.getMView().getContext();
        g.b.a.a_2.a(context, "Exception check yout network");
    }
}
