/*
 * Sends the typed mobile number and password as a JSON POST to the login endpoint; on success it
 * stores the user record and moves to MainActivity. The login button does not log in directly:
 * StoragePermissionClickListener asks for permissions, and onRequestPermissionsResult with code
 * 9000 calls submitLogin whatever the user answered. MainActivity and other screens parse the
 * stored "login" string in the "Login" preferences to decide whether a user is logged in.
 */
package com.wellafen.status

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import org.jetbrains.anko.toast
import org.json.JSONObject

/**
 * Logs in with a mobile number and password. The login button first asks for the storage and
 * contacts permissions (StoragePermissionClickListener, request code 9000).
 */
class Login : AppCompatActivity() {
    /**
     * Opened in onCreate, so submitLogin must not run before onCreate.
     */
    lateinit var loginPrefs: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        loginPrefs = getSharedPreferences("Login", Context.MODE_PRIVATE)
        findViewById<Button>(ViewIds.button).setOnClickListener(StoragePermissionClickListener(this))
        findViewById<TextView>(ViewIds.registration).setOnClickListener(LoginRegisterClickListener(this))
        findViewById<TextView>(R.id.forget_password).setOnClickListener(LoginForgetPasswordClickListener(this))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The permissions serve later downloads and the contacts list; the login goes on either way.
        if (requestCode == 9000) {
            submitLogin()
        }
    }

    /**
     * On success the reply's "data" (user_id, token, fullname, username, mobile...) becomes the
     * stored login and MainActivity opens; otherwise the server's message is shown.
     */
    fun submitLogin() {
        val mobile = findViewById<EditText>(ViewIds.email).text.toString()
        val password = findViewById<EditText>(ViewIds.password).text.toString()
        // A field of only spaces is not empty and is sent as it is.
        if (mobile.isEmpty() || password.isEmpty()) {
            toast("No Blank data will acceptable")
            return
        }
        val params = JSONObject()
        params.put("mobile_no", mobile)
        params.put("password", password)
        Volley.newRequestQueue(this).add(
            JsonObjectRequest(
                Request.Method.POST, ApiUrls.LOGIN_URL, params,
                Response.Listener<JSONObject> { response ->
                    if (response.getInt("success") == 1) {
                        val editor = loginPrefs.edit()
                        editor.putString("login", response.getJSONObject("data").toString())
                        // commit writes the record synchronously before MainActivity starts, and
                        // MainActivity takes its logged-in flag from this same key.
                        editor.commit()
                        (application as AppApplication).loggedIn = true
                        startActivity(Intent(this, MainActivity::class.java))
                        // Finishing removes the login screen from the back stack, so Back from
                        // MainActivity does not come back here.
                        finish()
                    } else {
                        toast(response.getString("message"))
                    }
                },
                Response.ErrorListener { toast("Exception check yout network") })
        )
    }
}
