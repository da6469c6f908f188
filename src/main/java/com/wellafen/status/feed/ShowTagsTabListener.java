/*
 * Selects the tags tab of the search screen on a click. taguser gets rounded_green, userrtag and
 * posttag get round_background, and layouttags becomes visible while layoutpost and layoutuser are
 * gone. All three tabs and all three sections are set on every click, so the result does not
 * depend on the tab shown before; ShowPostsTabListener and ShowUsersTabListener do the same for
 * their own tabs.
 */
package com.wellafen.status.feed;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.wellafen.status.R;
import com.wellafen.status.ViewIds;

final class ShowTagsTabListener implements View.OnClickListener {
   final SearchFragment fragment;

   ShowTagsTabListener(SearchFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View clicked) {
      // Views are looked up through getView() on each click, so the fragment's view must exist
      // when the tab is clicked.
      TextView tab = (TextView)this.fragment.getView().findViewById(ViewIds.userrtag);
      kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(tab, "mView.userrtag");
      tab.setBackground(this.fragment.getResources().getDrawable(R.drawable.round_background));
      tab = (TextView)this.fragment.getView().findViewById(ViewIds.posttag);
      kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(tab, "mView.posttag");
      tab.setBackground(this.fragment.getResources().getDrawable(R.drawable.round_background));
      tab = (TextView)this.fragment.getView().findViewById(ViewIds.taguser);
      kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(tab, "mView.taguser");
      tab.setBackground(this.fragment.getResources().getDrawable(R.drawable.rounded_green));
      // Exactly one of the three sections is left visible, and here it is layouttags.
      CoordinatorLayout section = (CoordinatorLayout)this.fragment.getView().findViewById(ViewIds.layoutpost);
      kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(section, "mView.layoutpost");
      section.setVisibility(View.GONE);
      section = (CoordinatorLayout)this.fragment.getView().findViewById(ViewIds.layouttags);
      kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(section, "mView.layouttags");
      section.setVisibility(View.VISIBLE);
      section = (CoordinatorLayout)this.fragment.getView().findViewById(ViewIds.layoutuser);
      kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(section, "mView.layoutuser");
      section.setVisibility(View.GONE);
   }
}
