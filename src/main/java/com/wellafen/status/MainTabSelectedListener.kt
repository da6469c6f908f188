package com.wellafen.status

import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

class MainTabSelectedListener(val owner: MainSetupRunnable) : TabLayout.c_2 {
    override fun c(p0: TabLayout.f_2?) {

    }

    override fun a(p0: TabLayout.f_2?) {

    }

    override fun b(p0: TabLayout.f_2?) {
        // Moves the ViewPager to the position given by c(). The loginstate rule below matches
        // MainPageChangeListener: it shows only at position 0 while adEnabled is false.
        owner.activity.findViewById<ViewPager>(R.id.frameLayout).setCurrentItem(p0!!.c())
        if (p0!!.c()==0) {
            if (!(owner.activity.application as AppApplication).adEnabled)
                owner.activity.findViewById<LinearLayout>(R.id.loginstate).setVisibility(View.VISIBLE)
        else
            owner.activity.findViewById<LinearLayout>(R.id.loginstate).setVisibility(View.GONE)
        }
        else {
            owner.activity.findViewById<LinearLayout>(R.id.loginstate).setVisibility(View.GONE)
        }

    }

}
