package com.wellafen.status.view;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ProfileErrorListener implements Response.ErrorListener {
    final ProfileScrollListener scrollListener;

    ProfileErrorListener(ProfileScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ProfileView profileView = scrollListener.profileView;
        // Steps page back by one, as PostsLoadListener does when success is not 1, and sets
        // canLoadMore again, which the send cleared, so a later scroll asks for the page again.
        profileView.setPage(profileView.getPage() - 1);
        profileView.setCanLoadMore(true);
        org.jetbrains.anko.ToastsKt.toast(scrollListener.profileView, "Exception check yout network");
    }
}
