/*
 * Acts only when scrolling stops, so positions passed during a swipe never start playback.
 */
package com.wellafen.status

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * When a swipe settles on another page, releases the player of the old page and plays the new one.
 */
internal class VerticalPagerScrollListener(private val activity: VerticalPagerActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // NO_POSITION, when no page is fully on screen, and a settle back onto the same page
            // both leave the current player running. Otherwise the old player is released before
            // the new page starts.
            val position = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            if (position != RecyclerView.NO_POSITION && position != activity.currentPosition) {
                activity.player?.release()
                activity.currentPosition = position
                activity.playCurrentVideo()
            }
        }
    }
}
