package com.wellafen.status.feed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.jetbrains.anko.ToastsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Refresh failure for CategoryPostsFragment: passes a fixed network message to toast. The refresh
 * spinner is not stopped here.
 */
final class ReloadErrorListener implements Response.ErrorListener {
    final ReloadRefreshListener owner;

    ReloadErrorListener(ReloadRefreshListener reloadRefreshListener) {
        this.owner = reloadRefreshListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Context context = this.owner.owner.getMView().getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "mView.context");
        ToastsKt.toast(context, "Exception check yout network");
    }
}
