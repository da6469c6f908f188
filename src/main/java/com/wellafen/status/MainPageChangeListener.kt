/*
 * Keeps the tab strip in step with the ViewPager: when a page is selected it selects the matching
 * tab and sets the visibility of the loginstate bar, while the scrolling callbacks do nothing.
 */
package com.wellafen.status

import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

class MainPageChangeListener(val setup: MainSetupRunnable): ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageSelected(position: Int) {
        // getTabAt returns null when no tab exists at that position, and the !! then throws, so
        // the pager must not have more pages than tabs.
        setup.activity.findViewById<TabLayout>(R.id.tabs).getTabAt(position)!!.select()
        // loginstate is visible only on page 0 and only while loggedIn is false; every other page
        // hides it. MainTabSelectedListener applies the same rule.
        if (position==0) {
                if (!(setup.activity.application as AppApplication).loggedIn)
                    setup.activity.findViewById<LinearLayout>(R.id.loginstate).setVisibility(View.VISIBLE)
                else
                    setup.activity.findViewById<LinearLayout>(R.id.loginstate).setVisibility(View.GONE)
        }
        else {
            setup.activity.findViewById<LinearLayout>(R.id.loginstate).setVisibility(View.GONE)
        }

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

}
