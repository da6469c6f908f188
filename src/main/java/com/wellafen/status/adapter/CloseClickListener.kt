package com.wellafen.status.adapter

import android.app.Activity
import android.view.View
import com.wellafen.status.VerticalPagerActivity

internal class CloseClickListener(val adapter: VideoAdapter) :View.OnClickListener {
    /**
     * The adapter's context must be a VerticalPagerActivity, or the second cast throws.
     */
    override fun onClick(v: View?) {
        (adapter.context as Activity).finish()
        (adapter.context as VerticalPagerActivity).player?.release()
    }
}
