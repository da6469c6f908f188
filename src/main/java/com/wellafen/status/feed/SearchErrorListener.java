/*
 * Logs the Volley error and shows a fixed network toast on the search fragment's context. The
 * lists, tabs and search payload are left as they were.
 */
package com.wellafen.status.feed;

import android.content.Context;
import android.util.Log;

final class SearchErrorListener implements com.android.volley.Response.ErrorListener {
   final SearchClickListener parent;

   SearchErrorListener(SearchClickListener parent) {
      this.parent = parent;
   }

   @Override
   public final void onErrorResponse(com.android.volley.VolleyError error) {
      Log.e("staep error", error.toString());
      Context context = this.parent.fragment.getView().getContext();
      kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(context, "mView.context");
      org.jetbrains.anko.ToastsKt.toast(context, "Exception check yout network");
   }
}
