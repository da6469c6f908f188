package com.wellafen.status.feed;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.wellafen.status.R;
import com.wellafen.status.ViewIds;

/**
 * Selects the posts tab: green background on the posts label, plain on the other two, and only the
 * posts section shown.
 */
final class ShowPostsTabListener implements View.OnClickListener {
   final SearchFragment view;

   ShowPostsTabListener(SearchFragment view) {
      this.view = view;
   }

   @Override
   public final void onClick(View clicked) {
      // All three labels and sections are set on every click, so the result never depends on which
      // tab was selected before.
      TextView tab = (TextView)this.view.getView().findViewById(ViewIds.userrtag);
      d.c.b.f_2.a(tab, "mView.userrtag");
      tab.setBackground(this.view.y().getDrawable(R.drawable.round_background));
      tab = (TextView)this.view.getView().findViewById(ViewIds.posttag);
      d.c.b.f_2.a(tab, "mView.posttag");
      tab.setBackground(this.view.y().getDrawable(R.drawable.rounded_green));
      tab = (TextView)this.view.getView().findViewById(ViewIds.taguser);
      d.c.b.f_2.a(tab, "mView.taguser");
      tab.setBackground(this.view.y().getDrawable(R.drawable.round_background));
      CoordinatorLayout section = (CoordinatorLayout)this.view.getView().findViewById(ViewIds.layoutpost);
      d.c.b.f_2.a(section, "mView.layoutpost");
      // 0 is View.VISIBLE and 8 is View.GONE.
      section.setVisibility(0);
      section = (CoordinatorLayout)this.view.getView().findViewById(ViewIds.layouttags);
      d.c.b.f_2.a(section, "mView.layouttags");
      section.setVisibility(8);
      section = (CoordinatorLayout)this.view.getView().findViewById(ViewIds.layoutuser);
      d.c.b.f_2.a(section, "mView.layoutuser");
      section.setVisibility(8);
   }
}
