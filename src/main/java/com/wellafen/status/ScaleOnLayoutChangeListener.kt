/*
 * Runs on every layout of the pager's list. Pages beside the centre one are drawn at 90% height,
 * and a one-time autoplay starts the first visible page.
 */
package com.wellafen.status

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Shrinks the pages next to the shown one, and on the first layout plays the page the pager was
 * opened at.
 */
internal class ScaleOnLayoutChangeListener(private val activity: VerticalPagerActivity) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        val recyclerView = activity.recyclerView
        // Example: two children shrink only the second, and one child shrinks nothing because
        // getChildAt(1) is null. Three or more children shrink children 0 and 2 and leave the
        // middle one.
        if (recyclerView.childCount < 3) {
            recyclerView.getChildAt(1)?.scaleY = 0.9f
        } else {
            recyclerView.getChildAt(0)?.scaleY = 0.9f
            recyclerView.getChildAt(2)?.scaleY = 0.9f
        }
        // Autoplay happens once: the flag is cleared before the first page plays.
        if (VerticalPagerActivity.isAutoPlay(activity) && recyclerView.childCount > 0) {
            VerticalPagerActivity.setAutoPlay(activity, false)
            activity.currentPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            activity.playCurrentVideo()
        }
    }
}
