/*
 * Closes the hosting screen when a Volley JSON request succeeds, reaching the activity through the
 * confirm listener's click listener and that listener's adapter context.
 */
package com.wellafen.status.adapter

import android.app.Activity
import com.android.volley.Response
import org.json.JSONObject

internal class FinishOnResponseListener(val confirmListener: DeletePostConfirmListener) : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject?) {
        (confirmListener.clickListener.adapter.context as Activity).finish()
    }
}
