/*
 * Handles a failed friend-list request for a FriendList screen by hiding its progress bar and
 * logging the Volley error under the "response" tag.
 */
package com.wellafen.status.view;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.wellafen.status.ViewIds;

final class FriendListErrorListener implements com.android.volley.Response.ErrorListener {

    final FriendList friendList;

    FriendListErrorListener(FriendList friendList) {
        this.friendList = friendList;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        ProgressBar progressBar = (ProgressBar) this.friendList.getCachedView(ViewIds.progress);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(progressBar, "progress");
        progressBar.setVisibility(View.GONE);
        Log.e("response", error.toString());
    }
}
