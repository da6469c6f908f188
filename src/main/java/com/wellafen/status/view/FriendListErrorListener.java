package com.wellafen.status.view;

import android.util.Log;
import android.widget.ProgressBar;

import com.wellafen.status.ViewIds;

/**
 * On request failure it hides the progress bar and logs the error. The refresh spinner and the
 * current list are left as they are.
 */
final class FriendListErrorListener implements c.b.a.s.a_2 {

    final FriendList friendList;

    FriendListErrorListener(FriendList friendList) {
        this.friendList = friendList;
    }

    @Override
    public final void a(c.b.a.x error) {
        ProgressBar progressBar = (ProgressBar) this.friendList.getCachedView(ViewIds.progress);
        d.c.b.f_2.a((Object) progressBar, "progress");
        progressBar.setVisibility(8);
        Log.e("response", error.toString());
    }
}
