/*
 * Keeps the tab strip and the toolbar title in step with the view pager. When a page is selected,
 * the tab at the same index is selected and the toolbar shows that category's name. Scroll and
 * scroll-state changes do nothing.
 */
package com.wellafen.status.view;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.wellafen.status.ViewIds;

public final class CategoryPageChangeListener implements ViewPager.OnPageChangeListener {
    final CategoryTag tag;

    CategoryPageChangeListener(CategoryTag tag) {
        this.tag = tag;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        try {
            TabLayout.Tab tab = ((TabLayout) this.tag.findView(ViewIds.tabs)).getTabAt(position);
            tab.select();
            Toolbar toolbar = (Toolbar) this.tag.findView(ViewIds.toolbar);
            // The page index is also the index into the category JSON array, so pages, tabs and
            // array entries must share one order. For example, selecting page 2 selects tab 2 and
            // shows the category_name of element 2 of the array.
            CharSequence title = this.tag.getCategoryJson().getJSONObject(position).getString("category_name");
            toolbar.setTitle(title);
        } catch (Throwable throwable) {
            // Checked JSON errors leave this callback unwrapped; the throw keyword only satisfies
            // the compiler, since the helper never returns normally.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
