package com.wellafen.status.feed;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.wellafen.status.ViewIds;

final class PostsRefreshErrorListener implements com.android.volley.Response.ErrorListener {
   final PostsScrollListener host;

   PostsRefreshErrorListener(PostsScrollListener host) {
      this.host = host;
   }

   @Override
   public final void onErrorResponse(com.android.volley.VolleyError error) {
      // A network failure lowers the page counter by one, shows a network message and hides the
      // loader, the same steps a failed response takes, and turns paging back on so the next
      // scroll asks again.
      TypedPostsFragment fragment = this.host.fragment;
      fragment.setPage(fragment.getPage() - 1);
      fragment.setHasMore(true);
      Context context = this.host.fragment.mView.getContext();
      kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(context, "mView.context");
      org.jetbrains.anko.ToastsKt.toast(context, "Exception check yout network");
      ProgressBar loader = (ProgressBar)this.host.fragment.mView.findViewById(ViewIds.loader);
      kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(loader, "mView.loader");
      loader.setVisibility(View.GONE);
   }
}
