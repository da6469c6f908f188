/*
 * Handles a click on the login screen: without write access to external storage it asks for that
 * and contact access, otherwise it submits the login.
 */
package com.wellafen.status

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import androidx.core.app.ActivityCompat

internal class StoragePermissionClickListener(private val login: Login) : View.OnClickListener {

    override fun onClick(v: View) {
        if (androidx.core.content.ContextCompat.checkSelfPermission(login, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // This branch never submits, so the user has to click again once access is granted;
            // the request code 9000 identifies this request in the result callback.
            ActivityCompat.requestPermissions(
                login, arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_CONTACTS
                ), 9000
            )
        } else {
            val email = login.findViewById<EditText>(ViewIds.email)
            email.text.length
            login.submitLogin()
        }

    }

}
