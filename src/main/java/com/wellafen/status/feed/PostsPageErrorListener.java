package com.wellafen.status.feed;

final class PostsPageErrorListener implements com.android.volley.Response.ErrorListener {
   final PostScrollListener host;

   PostsPageErrorListener(PostScrollListener host) {
      this.host = host;
   }

   @Override
   public final void onErrorResponse(com.android.volley.VolleyError error) {
      // A failed request lowers the postPage counter by one, as a response without success 1 does,
      // and turns loading back on so the next scroll asks again.
      SearchFragment fragment = this.host.fragment;
      fragment.setPostPage(fragment.getPostPage() - 1);
      fragment.setCanLoadPosts(true);
   }
}
