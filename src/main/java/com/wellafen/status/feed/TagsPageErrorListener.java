package com.wellafen.status.feed;

final class TagsPageErrorListener implements com.android.volley.Response.ErrorListener {
   final TagScrollListener host;

   TagsPageErrorListener(TagScrollListener host) {
      this.host = host;
   }

   @Override
   public final void onErrorResponse(com.android.volley.VolleyError error) {
      // A failed request lowers the page counter by one, as a response without success 1 does,
      // and sets ready again so the next scroll asks again.
      SearchFragment fragment = this.host.fragment;
      fragment.setPage(fragment.getPage() - 1);
      fragment.setReady(true);
   }
}
