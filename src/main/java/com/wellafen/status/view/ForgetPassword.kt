package com.wellafen.status.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.goodiebag.pinview.Pinview
import com.wellafen.status.R
import com.wellafen.status.ViewIds
import org.json.JSONObject

class ForgetPassword : AppCompatActivity() {
    /**
     * resetUserId stays 0 and otp stays empty until set. Reading json before it is assigned throws.
     */
    var resetUserId: Int = 0
    lateinit var json:JSONObject
    var otp:String=""
    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = activity.getCurrentFocus()
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            // A view not yet attached to a window is used only as a source of a window token.
            view = View(activity)
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0)
    }
    fun findView(id: Int): View? = findViewById(id)
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forget_password)
        // Puts focus on the email field first.
        this.findViewById<EditText>(ViewIds.email).requestFocus()
        // The listeners receive this activity rather than copies of its fields.
        this.findViewById<Button>(ViewIds.button).setOnClickListener(ForgetPasswordClickListener(this))
        this.findViewById<Pinview>(ViewIds.pinview).setPinViewEventListener(PinCompleteListener(this));

    }
}
