/*
 * Checks the stored login on every tap, so a login or logout made elsewhere counts at once. It
 * then opens ProfileView for the user_id in the post json it was built with.
 */
package com.wellafen.status

import android.content.Intent
import android.view.View
import com.wellafen.status.view.ProfileView
import org.jetbrains.anko.toast
import org.json.JSONObject

/**
 * Opens the profile of the post's author; only a logged-in user can open a profile.
 */
internal class ProfileClickListener(private val activity: VerticalPagerActivity, private val json: JSONObject) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (JSONObject(activity.loginShared.getString("login", "{}")).has("user_id")) {
            val intent = Intent(activity, ProfileView::class.java)
            intent.putExtra("user_id", json.getString("user_id"))
            activity.startActivity(intent)
        } else
            activity.toast("Login First")
    }
}
