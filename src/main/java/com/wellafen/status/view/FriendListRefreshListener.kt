/*
 * On a swipe refresh, reloads the friend list's contacts if READ_CONTACTS is granted, and
 * otherwise requests permissions instead. Any exception during loading becomes a toast on the
 * friend list.
 */
package com.wellafen.status.view

import org.jetbrains.anko.toast

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class FriendListRefreshListener(private val friendList: FriendList) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(friendList,
                Manifest.permission.READ_CONTACTS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Asks for storage write access along with contacts, under request code 9000, which
            // the permission result callback receives.
            ActivityCompat.requestPermissions(
                friendList,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS),
                9000
            )

        } else {

            try {


                FriendList.loadContactsFor(friendList, friendList)
            } catch (e: Exception) {
                friendList.toast("Problem Gating Friends ")
            }


        }
    }
}
