package com.wellafen.status

import android.util.Log
import c.b.a.s.b_2
import org.json.JSONObject

internal class UploadResponseListener<T> (val activity: MainActivity):b_2<JSONObject>{

    override fun a(response: JSONObject?) {
        Log.e("response", response.toString())
        // Only a reply with success 1 passes its "data" array to setUserJson. Any other reply is
        // ignored.
        if (response!!.getInt("success") == 1) {
                var application=activity.application as AppApplication
                    var array=response.getJSONArray("data")
                    application.setUserJson(array)
            }
    }
}
