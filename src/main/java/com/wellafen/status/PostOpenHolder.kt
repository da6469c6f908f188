/*
 * Handles the JSON reply to the request made by SendLanguageTask. When success is 1 it stores the
 * language, category, ad and download settings in loginPrefs. It then either opens a post named by
 * the deep link that launched the activity or starts the interstitial load through Spalsh. A
 * request for the single post is sent only when a login is stored and the launch intent carries
 * data; a loader dialog is shown and handed to that request's listeners.
 */
package com.wellafen.status

import android.app.Dialog
import android.net.Uri
import android.util.Log
import android.view.Window
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.android.volley.Response
import org.jetbrains.anko.toast
import org.json.JSONObject

internal class PostOpenHolder<T>(val task: SendLanguageTask) : Response.Listener<JSONObject> {

    override fun onResponse(response: JSONObject?) {
        Log.e("response", response.toString())
        // A null response throws at the !!, and a missing key here or among the settings read
        // below throws JSONException, which nothing in this method catches.
        if (response!!.getInt("success") == 1) {
            val editor=task.activity.loginPrefs.edit()
            editor.putString("arraylang", response.getJSONObject("data").toString())
            editor.putString("categories", response.getJSONArray("categories").toString())
            editor.putString("ad_setting",response.getJSONObject("ad_setting").toString())
            editor.putString("download", response.getJSONObject("download").toString())
            // defolt_lang is stored as an Int under the key langvage; getInt throws if the value
            // cannot be read as a number.
            editor.putInt("langvage", response.getInt("defolt_lang"))
            editor.putInt("app_id", response.getInt("app_id"))
            editor.putString("as_title", response.getString("as_title"))
            editor.putString("as_link", response.getString("as_link"))
            editor.putString("as_image", response.getString("as_image"))
            editor.commit()
            editor.apply()
            // "{}" is the default for an absent login entry, so only a stored login counts as
            // logged in and sets loggedIn.
            if (task.activity.loginPrefs.getString("login","{}")!="{}"){
                val application=task.activity.application as AppApplication
                application.loggedIn=true
                // Every failure in this block falls back to the interstitial load: no launch data
                // (the explicit NullPointerException), no id parameter, or a stored login without
                // user_id or token.
                try {
                    val intent=task.activity.intent
                    val data: Uri? =intent.data
                    Log.e("data",data.toString())
                    if (data!=null){
                        val scheme: String? =data.scheme
                        Log.e("host", data.host.toString())
                        val  id: String? =data.getQueryParameter("id")
                        val dialog= Dialog(task.activity)
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog.setCancelable(false)
                        dialog.setContentView(R.layout.gettingpotloader)
                        dialog.show()
                        val params= JSONObject()
                        val loginJson=JSONObject(task.activity.loginPrefs.getString("login","{}"))
                        params.put("id",loginJson.getString("user_id"))
                        params.put("token",loginJson.getString("token"))
                        // Strips every "sharechat" from the id, so a parameter of "sharechat42"
                        // sends post_id "42".
                        params.put("post_id", id!!.replace("sharechat",""))

                        // Each listener gets its own Ref box holding the same dialog, together
                        // with this holder.
                        Volley.newRequestQueue(task.activity).add(JsonObjectRequest(Request.Method.POST,ApiUrls.GET_SINGLE_POST_URL,params, PostOpenResponseListener<Any?>(this,kotlin.jvm.internal.Ref.ObjectRef<Any?>().apply { element = dialog }), PostOpenErrorListener(this,kotlin.jvm.internal.Ref.ObjectRef<Any?>().apply { element = dialog }) ))
                        Log.e("params",id.toString())
                    }else{
                        throw NullPointerException()
                    }
                }catch (pe: Exception){
                    Spalsh.startInterstitialLoad(task.activity)
                }
            }else{
                // When no login is stored, loggedIn is left as it is unless the load throws. In
                // that case loggedIn is cleared and the load is tried once more.
                try {
                    Spalsh.startInterstitialLoad(task.activity)
                }catch (pe: Exception){
                    val application=task.activity.application as AppApplication
                    application.loggedIn=false
                    Spalsh.startInterstitialLoad(task.activity)
                }
            }
        }else
        {
            // A failed reply turns loggedIn off and shows the server's "message".
            val application=task.activity.application as AppApplication
            application.loggedIn=false
            // A reply without a message key throws JSONException here, after loggedIn has already
            // been cleared.
            task.activity.toast(response!!.getString("message"))
        }
    }
}
