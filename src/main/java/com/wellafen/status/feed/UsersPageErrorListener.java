package com.wellafen.status.feed;

final class UsersPageErrorListener implements com.android.volley.Response.ErrorListener {
   final UserScrollListener host;

   UsersPageErrorListener(UserScrollListener host) {
      this.host = host;
   }

   @Override
   public final void onErrorResponse(com.android.volley.VolleyError error) {
      // A failed request lowers the type counter by one, as a response without success 1 does,
      // and sets hasMore again so the next scroll asks again.
      SearchFragment fragment = this.host.fragment;
      fragment.setType(fragment.getType() - 1);
      fragment.setHasMore(true);
   }
}
