/*
 * Runs sign-up in two steps on one screen. RegisterClickListener checks the form and asks for an
 * OTP, and once the typed PIN matches key, submitRegistration posts the form. Form fields are
 * looked up through findCachedView, which saves repeated findViewById calls. registerData must be
 * assigned before submitRegistration runs, since that method only adds fields to it.
 */
package com.wellafen.status

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.Request
import org.json.JSONObject

/**
 * Sign-up: RegisterClickListener checks the form and asks for an OTP; once the typed PIN matches
 * key, submitRegistration sends the form.
 */
class Register : AppCompatActivity() {
    lateinit var registerData: JSONObject
    lateinit var dialog: Dialog
    // The OTP from the server's reply; empty until it arrives.
    var key: String = ""
    /**
     * Made the first time findCachedView is called.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        findViewById<Button>(ViewIds.button).setOnClickListener(RegisterClickListener(this))
    }

    fun findCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var view = viewCache!![id]
        // A null result is stored too but still counts as a miss, so a view that cannot be found
        // is looked up again on every call.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // When nothing has focus, a new view of this activity is used so the call still has a view
        // to take a token from.
        val view = activity.currentFocus ?: View(activity)
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Sends name, email, mobile number and password; RegisterResponseListener opens Login on
     * success.
     */
    fun submitRegistration() {
        // These fields are added to the existing registerData object, so anything already put
        // there is sent along, and a repeated key is overwritten.
        registerData.put("fullname", (findCachedView(ViewIds.name) as EditText).text.toString())
        registerData.put("email", (findCachedView(ViewIds.email) as EditText).text.toString())
        registerData.put("mobile_no", (findCachedView(ViewIds.phonme) as EditText).text.toString())
        registerData.put("password", (findCachedView(ViewIds.password) as EditText).text.toString())
        com.android.volley.toolbox.Volley.newRequestQueue(this).add(com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, ApiUrls.REGISTER_URL, registerData, RegisterResponseListener<Any>(this), RegisterErrorListener2(this)))
    }
}
