package com.wellafen.status.feed;

final class TagsPageErrorListener implements c.b.a.s.a_2 {
   final TagScrollListener host;

   TagsPageErrorListener(TagScrollListener host) {
      this.host = host;
   }

   @Override
   public final void a(c.b.a.x error) {
      // A failed request lowers the page counter by one, as a response without success 1 does.
      SearchFragment fragment = this.host.fragment;
      fragment.setPage(fragment.getPage() - 1);
   }
}
