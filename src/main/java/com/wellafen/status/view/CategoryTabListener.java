package com.wellafen.status.view;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.wellafen.status.ViewIds;

/**
 * Only b reacts to tab changes. a and c are left empty.
 */
public final class CategoryTabListener implements TabLayout.c_2 {
    final CategoryTag owner;

    CategoryTabListener(CategoryTag owner) {
        this.owner = owner;
    }

    @Override
    public void a(TabLayout.f_2 tab) {

    }

    /**
     * The tab index picks both the pager page and the toolbar title. getCategoryJson() must hold
     * one entry per tab, in tab order.
     */
    @Override
    public void b(TabLayout.f_2 tab) {
        try {
            ViewPager view = (ViewPager) owner.findView(ViewIds.frameLayout);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view, "frameLayout");
            // A null tab never reaches setCurrentItem. It ends in a thrown NullPointerException
            // instead.
            if (tab == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            view.setCurrentItem(tab.c());

            Toolbar toolbar = (Toolbar) owner.findView(ViewIds.toolbar);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(toolbar, "toolbar");
            toolbar.setTitle(owner.getCategoryJson().getJSONObject(tab.c()).getString("category_name"));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void c(TabLayout.f_2 tab) {

    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
