package com.wellafen.status

import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

class MainTabSelectedListener(val setup: MainSetupRunnable) : TabLayout.OnTabSelectedListener {
    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Moves the ViewPager to the position given by getPosition(). The loginstate rule below matches
        // MainPageChangeListener: it shows only at position 0 while loggedIn is false.
        setup.activity.findViewById<ViewPager>(R.id.frameLayout).setCurrentItem(tab!!.getPosition())
        if (tab!!.getPosition()==0) {
            if (!(setup.activity.application as AppApplication).loggedIn)
                setup.activity.findViewById<LinearLayout>(R.id.loginstate).setVisibility(View.VISIBLE)
        else
            setup.activity.findViewById<LinearLayout>(R.id.loginstate).setVisibility(View.GONE)
        }
        else {
            setup.activity.findViewById<LinearLayout>(R.id.loginstate).setVisibility(View.GONE)
        }

    }

}
