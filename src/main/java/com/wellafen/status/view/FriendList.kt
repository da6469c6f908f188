/*
 * Builds a list of the device's phone contacts and posts their numbers to the server to find which
 * contacts are users. onCreate reads the "Login" preferences and then either loads contacts
 * straight away or asks for contact permission with request code 9000. If it asks,
 * onRequestPermissionsResult starts a refresh runnable on a new thread. loadContacts fills
 * contactsJson and contactNumbers from the contacts provider. It then sends the numbers in one
 * Volley POST, whose listeners receive this activity. The swipe-to-refresh listener also gets the
 * activity, and the companion function lets other classes reach the private loader.
 */
package com.wellafen.status.view

import org.jetbrains.anko.toast

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.ContactsContract
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.wellafen.status.ApiUrls
import com.wellafen.status.R
import com.wellafen.status.ViewIds
import org.json.JSONArray
import org.json.JSONObject

class FriendList : AppCompatActivity() {

    lateinit var loginPrefs: SharedPreferences
    lateinit var languageJson: JSONObject

    lateinit var contactsJson: JSONArray
    lateinit var userJson:JSONArray
    lateinit var contactNumbers:ArrayList<String>

    /**
     * Each call starts with fresh collections, so a reload replaces earlier results rather than
     * adding to them.
     */
    private fun loadContacts(context: Context) {
        contactsJson = JSONArray()
        contactNumbers = ArrayList()

        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER
        )

        // If contact access is refused, the query throws SecurityException and cursor becomes
        // null. The loop is then skipped, but the POST below still goes out with an empty contact
        // string.
        val cursor = try {
            context.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection,
                null,
                null,
                null
            )
        } catch (e: SecurityException) {
            null
        }

        // use closes the cursor even if a row throws.
        cursor?.use {
            val seen = HashSet<String>()

            val normalizedIndex =
                it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER)
            val displayNameIndex =
                it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
            val phoneIndex =
                it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
            val normalizedIndex2 =
                it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER)

            while (it.moveToNext()) {

                // seen.add returns false for a normalized number already stored, so each
                // normalized number gives at most one row.
                if (!seen.add(it.getString(normalizedIndex))) continue

                val name = it.getString(displayNameIndex)
                val number = it.getString(phoneIndex)
                Log.e("number",name+".................."+number)
                val item = JSONObject()
                item.put("name", name)
                item.put("contact",number )
                // The name/number entry is stored before the blank check below, so contactsJson
                // can hold entries that have no matching item in contactNumbers.
                contactsJson.put(item)

                val normalizedNumber = it.getString(normalizedIndex2)
                if (normalizedNumber.isNullOrBlank()) continue

                // International numbers are reduced to their last 10 digits
                val cleanNumber = if (normalizedNumber.contains("+") && normalizedNumber.length > 10) {
                    normalizedNumber.substring(normalizedNumber.length - 10)
                } else {
                    normalizedNumber.replace("+", "").replace(" ", "")
                }

                contactNumbers.add(cleanNumber)
            }
        }
        Log.e("number",contactNumbers.toString().replace("[","").replace("]",""))

        val params = JSONObject()
        // The request is sent only when the stored login JSON has user_id. getString("token")
        // throws if token is absent.
        val userObj = JSONObject(loginPrefs.getString("login", "{}"))
        if (userObj.has("user_id")) {
            params.put("id", userObj.getString("user_id"))
            params.put("token", userObj.getString("token"))
            // ArrayList.toString gives "[a, b]", and stripping the brackets leaves "a, b", so the
            // server gets one comma-and-space separated string.
            params.put("contact", contactNumbers.toString().replace("[","").replace("]",""))
            val request = JsonObjectRequest(
                Request.Method.POST,
                ApiUrls.GET_USER_CONTACT_FIND_URL,
                params,
                FriendListResponseListener<Any>(
                    this
                ),
                FriendListErrorListener(this)
            )
            // Each call creates a new request queue.
            Volley.newRequestQueue(this).add(request)
        }


    }

    companion object {
        // Lets the listener classes trigger the private contact loading
        @JvmStatic
        fun loadContactsFor(friendList: FriendList, context: Context) {
            friendList.loadContacts(context)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any result for request 9000 starts the refresh runnable on a separate thread, whatever
        // grantResults holds.
        if (requestCode == 9000) {
            val thread = Thread(FriendListRefreshRunnable(this))
            thread.start()
        }
    }
    /**
     * Returns null when the id is not in the current layout.
     */
    fun getCachedView(id: Int): View? = findViewById(id)
    override fun onBackPressed() {
        finish()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_friend_list)
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setSupportActionBar(toolbar)
        // The action bar exists here only because setSupportActionBar was just called. The up
        // arrow is handled as android.R.id.home in onOptionsItemSelected.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // loginPrefs must be assigned before loadContacts runs, because loadContacts reads it and
        // an unset lateinit throws.
        loginPrefs = getSharedPreferences(
            "Login",
            Context.MODE_PRIVATE
        )
        languageJson = JSONObject(loginPrefs.getString("arraylang", "{}"))
        val postsRecyclerView = findViewById<RecyclerView>(ViewIds.posts_recyclerview)
        postsRecyclerView.layoutManager = LinearLayoutManager(this)
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_CONTACTS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_CONTACTS
                ),
                9000
            )
            // The toast shows while the permission dialog is pending. Contacts are not loaded on
            // this path until the permission result arrives.
            this.toast("First allow contact permission")
        } else {
            loadContacts(this)
        }
        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout)
        swipeRefreshLayout.setOnRefreshListener(FriendListRefreshListener(this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }


}
