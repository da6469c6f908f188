/*
 * Sets up the main screen's views from MainActivity's pageTitles and categoriesJson, which must
 * both be filled before run is called. The tab bar and the pager are built from the same title
 * list, so tab i and page i match. MainPageChangeListener and MainTabSelectedListener both get
 * this runnable and move one of the two when the other changes.
 */
package com.wellafen.status

import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout

/**
 * Builds the main screen: one tab per page of the feed pager, the listeners that keep tab and
 * page in step, and the create button.
 */
class MainSetupRunnable(val activity: MainActivity) : Runnable {
    override fun run() {
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        for (title in activity.pageTitles) {
            tabs.addTab(tabs.newTab().setText(title))
        }
        val pager = activity.findViewById<ViewPager>(R.id.frameLayout)
        // The category count tells the adapter where the category pages end and where the category
        // grid, search and profile pages begin.
        pager.adapter = MainActivity.MainPagerAdapter(activity.supportFragmentManager, activity.pageTitles.size, activity.categoriesJson.length())
        pager.addOnPageChangeListener(MainPageChangeListener(this))
        tabs.addOnTabSelectedListener(MainTabSelectedListener(this))
        activity.findViewById<FloatingActionButton>(R.id.search_button).setOnClickListener(SearchButtonClickListener(this))
        // The first page shows at start without a page change, so its loginstate rule is applied
        // here.
        if (!(activity.application as AppApplication).loggedIn)
            activity.findViewById<LinearLayout>(R.id.loginstate).setVisibility(View.VISIBLE)
        else
            activity.findViewById<LinearLayout>(R.id.loginstate).setVisibility(View.GONE)
    }
}
