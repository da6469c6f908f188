package com.wellafen.status.feed

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.wellafen.status.ViewIds

class SearchKeyListener(private val fragment: SearchFragment) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Enter, once per press (its down event), dismisses the keyboard and runs the search
        // through the button's click handler. Returning false lets the key event continue.
        if (event!!.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            fragment.hideKeyboard(fragment.root.context as Activity)
            fragment.root.findViewById<FloatingActionButton>(ViewIds.search_button).callOnClick()
        }
        return false
    }
}
