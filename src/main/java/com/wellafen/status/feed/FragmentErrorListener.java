package com.wellafen.status.feed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.jetbrains.anko.ToastsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Error path of HomeFragment.loadPosts: every Volley failure passes the same fixed network message
 * to toast, whatever the error.
 */
final class FragmentErrorListener implements Response.ErrorListener {
    final HomeFragment fragment;

    FragmentErrorListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Context context = this.fragment.getMView().getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "mView.context");
        ToastsKt.toast(context, "Exception check yout network");
    }
}
