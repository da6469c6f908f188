/*
 * Keeps the category screen in step with its tabs: selecting a tab moves the ViewPager to the same
 * position and sets the toolbar title from the matching entry of the category JSON array.
 */
package com.wellafen.status.view;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.wellafen.status.ViewIds;

/**
 * Only onTabSelected reacts to tab changes. onTabReselected and onTabUnselected are left empty.
 */
public final class CategoryTabListener implements TabLayout.OnTabSelectedListener {
    final CategoryTag owner;

    CategoryTabListener(CategoryTag owner) {
        this.owner = owner;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            // The tab position serves as both the page index and the index into getCategoryJson,
            // so tab order must match the pager pages and the array order; a tab at position 2
            // shows page 2 and the name of array item 2.
            ViewPager view = (ViewPager) owner.findView(ViewIds.frameLayout);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view, "frameLayout");
            // A null tab throws a NullPointerException before the pager moves.
            if (tab == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            view.setCurrentItem(tab.getPosition());

            Toolbar toolbar = (Toolbar) owner.findView(ViewIds.toolbar);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(toolbar, "toolbar");
            toolbar.setTitle(owner.getCategoryJson().getJSONObject(tab.getPosition()).getString("category_name"));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
