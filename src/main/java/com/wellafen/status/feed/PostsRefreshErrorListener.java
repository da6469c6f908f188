package com.wellafen.status.feed;

import android.content.Context;
import android.widget.ProgressBar;

import com.wellafen.status.ViewIds;

final class PostsRefreshErrorListener implements c.b.a.s.a_2 {
   final PostsScrollListener host;

   PostsRefreshErrorListener(PostsScrollListener host) {
      this.host = host;
   }

   @Override
   public final void a(c.b.a.x error) {
      // A network failure lowers the page counter by one, shows a network message and hides the
      // loader, the same steps a failed response takes.
      TypedPostsFragment fragment = this.host.fragment;
      fragment.setPage(fragment.getPage() - 1);
      Context context = this.host.fragment.getView().getContext();
      d.c.b.f_2.a(context, "mView.context");
      g.b.a.a_2.a(context, "Exception check yout network");
      ProgressBar loader = (ProgressBar)this.host.fragment.getView().findViewById(ViewIds.loader);
      d.c.b.f_2.a(loader, "mView.loader");
      loader.setVisibility(8);
   }
}
