/*
 * Registering this listener has no effect on attach or detach; it only fills the listener
 * interface.
 */
package com.wellafen.status

import android.view.View

/**
 * Attach and detach of the pager need no action; both callbacks are empty.
 */
internal class PlayerAttachListener : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
    }

    override fun onViewDetachedFromWindow(v: View) {
    }
}
