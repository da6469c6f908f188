package com.wellafen.status.feed;

final class UsersPageErrorListener implements c.b.a.s.a_2 {
   final UserScrollListener host;

   UsersPageErrorListener(UserScrollListener host) {
      this.host = host;
   }

   @Override
   public final void a(c.b.a.x error) {
      // A failed request lowers the type counter by one, as a response without success 1 does.
      SearchFragment fragment = this.host.fragment;
      fragment.setType(fragment.getType() - 1);
   }
}
