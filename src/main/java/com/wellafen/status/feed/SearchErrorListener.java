package com.wellafen.status.feed;

import android.content.Context;
import android.util.Log;

final class SearchErrorListener implements c.b.a.s.a_2 {
   final SearchClickListener parent;

   SearchErrorListener(SearchClickListener parent) {
      this.parent = parent;
   }

   @Override
   public final void a(c.b.a.x error) {
      // Logs the error and reports a network problem; stored results and visible lists are left as
      // they were.
      Log.e("staep error", error.toString());
      Context context = this.parent.view.getView().getContext();
      d.c.b.f_2.a(context, "mView.context");
      g.b.a.a_2.a(context, "Exception check yout network");
   }
}
