package com.wellafen.status

import android.util.Log
import com.android.volley.Response
import org.json.JSONObject

internal class UploadResponseListener<T> (val activity: MainActivity):Response.Listener<JSONObject>{

    override fun onResponse(response: JSONObject?) {
        Log.e("response", response.toString())
        // Only a reply with success 1 passes its "data" list to setUserJson. Any other reply is
        // ignored.
        if (response!!.getInt("success") == 1) {
                var application=activity.application as AppApplication
                    var users=response.getJSONArray("data")
                    application.setUserJson(users)
            }
    }
}
