package com.wellafen.status.adapter

import android.app.Activity
import android.view.View
import com.wellafen.status.VerticalPagerActivity

internal class CloseClickListener(val owner: VideoAdapter) :View.OnClickListener {
    /**
     * The owner's context must be a VerticalPagerActivity, or the second cast throws.
     */
    override fun onClick(v: View?) {
        (owner.context as Activity).finish()
        (owner.context as VerticalPagerActivity).player?.release()
    }
}
