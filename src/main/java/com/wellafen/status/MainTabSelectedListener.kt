package com.wellafen.status

import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

class MainTabSelectedListener(val owner: MainSetupRunnable) : TabLayout.OnTabSelectedListener {
    override fun onTabUnselected(p0: TabLayout.Tab?) {

    }

    override fun onTabReselected(p0: TabLayout.Tab?) {

    }

    override fun onTabSelected(p0: TabLayout.Tab?) {
        // Moves the ViewPager to the position given by getPosition(). The loginstate rule below matches
        // MainPageChangeListener: it shows only at position 0 while loggedIn is false.
        owner.activity.findViewById<ViewPager>(R.id.frameLayout).setCurrentItem(p0!!.getPosition())
        if (p0!!.getPosition()==0) {
            if (!(owner.activity.application as AppApplication).loggedIn)
                owner.activity.findViewById<LinearLayout>(R.id.loginstate).setVisibility(View.VISIBLE)
        else
            owner.activity.findViewById<LinearLayout>(R.id.loginstate).setVisibility(View.GONE)
        }
        else {
            owner.activity.findViewById<LinearLayout>(R.id.loginstate).setVisibility(View.GONE)
        }

    }

}
