/*
 * Posts the saved language choice and the app's package name from the Spalsh screen to the
 * language endpoint. PostOpenHolder handles the reply and ErrorContextLogListener handles any
 * error.
 */
package com.wellafen.status;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

final class SendLanguageTask implements Runnable {
    final Spalsh activity;

    SendLanguageTask(Spalsh spalsh) {
        this.activity = spalsh;
    }

    public final void run() {
        try {
            JSONObject body = new JSONObject();
            // The stored "langvage" value defaults to 0 when nothing has been saved under that
            // key.
            body.put("language_id", this.activity.getLoginPrefs().getInt("langvage", 0));
            body.put("package_name", this.activity.getPackageName());
            Log.e("array", body.toString());
            // A new Volley queue is created for each run.
            Volley.newRequestQueue(this.activity).add(new JsonObjectRequest(Request.Method.POST, ApiUrls.GET_LANGUAGE_JSON_URL, body, new PostOpenHolder<>(this), new ErrorContextLogListener(this)));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
