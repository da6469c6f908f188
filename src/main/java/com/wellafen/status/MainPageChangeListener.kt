package com.wellafen.status

import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

class MainPageChangeListener(val owner: MainSetupRunnable): ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(p0: Int) {

    }

    override fun onPageSelected(p0: Int) {
        owner.activity.findViewById<TabLayout>(R.id.tabs).getTabAt(p0)!!.select()
        // loginstate is visible only on page 0 and only while loggedIn is false; every other page
        // hides it. MainTabSelectedListener applies the same rule.
        if (p0==0) {
                if (!(owner.activity.application as AppApplication).loggedIn)
                    owner.activity.findViewById<LinearLayout>(R.id.loginstate).setVisibility(View.VISIBLE)
                else
                    owner.activity.findViewById<LinearLayout>(R.id.loginstate).setVisibility(View.GONE)
        }
        else {
            owner.activity.findViewById<LinearLayout>(R.id.loginstate).setVisibility(View.GONE)
        }

    }

    override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

    }

}
