/*
 * Sets the app's night-mode flag when the switch changes, then finishes the hosting activity and
 * opens the Spalsh activity without a transition animation. The two branches differ only in the
 * value passed to setNightMode.
 */
package com.wellafen.status.feed

import android.app.Activity
import android.content.Intent
import android.widget.CompoundButton
import com.wellafen.status.AppApplication
import com.wellafen.status.Spalsh

class ModeToggleListener(private val fragment: ProfileFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val intent: Intent
        if (isChecked) {
            val appInstance = (fragment.getMView().context as Activity).application as AppApplication
            // The flag is set through the application's getInstance(), not on the cast application
            // object itself.
            appInstance.getInstance().setNightMode(true)

            intent = Intent(fragment.getMView().context, Spalsh::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

            (fragment.getMView().context as Activity).finish()
            fragment.startActivity(intent)
        } else {
            val appInstance = (fragment.getMView().context as Activity).application as AppApplication
            appInstance.getInstance().setNightMode(false)

            intent = Intent(fragment.getMView().context, Spalsh::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

            (fragment.getMView().context as Activity).finish()
            fragment.startActivity(intent)
        }
    }
}
