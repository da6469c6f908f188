/*
 * Builds the main screen from four JSON values stored in the "Login" preferences: the login
 * record, the language pack, the categories and the download settings. onCreate fills the post
 * sheet, the tab titles and the download checks from them, then has MainSetupRunnable build the
 * tabs and pager from pageTitles and categoriesJson, so both must be filled first. The pickers and
 * Google sign-in start through the companion functions and return to onActivityResult, which sends
 * each request code to the matching post screen. downloadFile blocks while it polls
 * DownloadManager, so it is meant for worker threads.
 */
package com.wellafen.status

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.wellafen.status.adapter.LanguageAdapter
import com.wellafen.status.feed.HomeFragment
import com.wellafen.status.feed.ProfileFragment2
import com.wellafen.status.feed.SearchFragment
import com.wellafen.status.feed.TrendingFragment
import com.wellafen.status.feed.TypedPostsFragment
import com.wellafen.status.view.EarnMony
import com.wellafen.status.view.FriendList
import com.wellafen.status.view.PostGif
import com.wellafen.status.view.PostImage
import com.wellafen.status.view.PostVideo
import org.jetbrains.anko.toast
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * The main screen: a tab bar over the pager of feeds (set up by MainSetupRunnable), the strip that
 * asks guests to sign in, and the bottom sheet for a new text, image, video or GIF post.
 */
class MainActivity : AppCompatActivity() {
    lateinit var loginPrefs: SharedPreferences
    /**
     * Parsed once in onCreate. It is an empty object when nobody is logged in, and that is what
     * every has("user_id") check here tests.
     */
    lateinit var loginJson: JSONObject
    lateinit var langJson: JSONObject
    lateinit var categoriesJson: JSONArray
    lateinit var downloadJson: JSONObject
    lateinit var bottomSheetDialog: BottomSheetDialog
    lateinit var sheetView: View
    /**
     * Filled in onCreate before MainSetupRunnable reads it; its size becomes the pager's page
     * count.
     */
    val pageTitles = ArrayList<String>()
    /**
     * Request codes for startActivityForResult. onActivityResult tells the results apart by these
     * values, so each must differ from the others and from RC_SIGN_IN.
     */
    val PICK_IMAGE_ID = 102
    val PICK_VIDEO_ID = 104
    // PickGifClickListener starts the GIF chooser with this code.
    val PICK_GIF_ID = 105
    val RC_SIGN_IN = 9001

    companion object {
        /**
         * Let the helper classes reach the private methods by passing the activity.
         */
        @JvmStatic fun launchGoogleSignIn(activity: MainActivity) = activity.signIn()
        @JvmStatic fun openImagePickerFor(activity: MainActivity) = activity.pickImage()
        @JvmStatic fun openVideoPickerFor(activity: MainActivity) = activity.pickVideo()
        @JvmStatic fun downloadFileFor(activity: MainActivity, url: String, type: String, fileName: String) = activity.downloadFile(url, type, fileName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById(ViewIds.toolbar))
        loginPrefs = getSharedPreferences("Login", MODE_PRIVATE)
        // Missing keys fall back to empty JSON, so a first start with nothing stored parses
        // without error and shows a guest screen with no category tabs.
        loginJson = JSONObject(loginPrefs.getString("login", "{}"))
        langJson = JSONObject(loginPrefs.getString("arraylang", "{}"))
        categoriesJson = JSONArray(loginPrefs.getString("categories", "[]"))
        downloadJson = JSONObject(loginPrefs.getString("download", "{}"))
        // The stored login decides the logged-in flag, so a logout that led here turns it off.
        (application as AppApplication).loggedIn = loginJson.has("user_id")

        bottomSheetDialog = BottomSheetDialog(this)
        sheetView = layoutInflater.inflate(R.layout.bottom_sheet_dialog, null)
        bottomSheetDialog.setContentView(sheetView)
        val text = sheetView.findViewById<TextView>(R.id.textpost)
        // Each label takes its text from the language pack and keeps the layout's own text when
        // the key is missing.
        text.text = langJson.optString("new_text_post", text.text.toString())
        val image = sheetView.findViewById<TextView>(R.id.imagepost)
        image.text = langJson.optString("new_image_post", image.text.toString())
        val video = sheetView.findViewById<TextView>(R.id.videopost)
        video.text = langJson.optString("new_video_post", video.text.toString())
        sheetView.findViewById<LinearLayout>(R.id.text_post).setOnClickListener(OpenPostTextClickListener(this))
        sheetView.findViewById<LinearLayout>(R.id.image_post).setOnClickListener(CancelAndSaveClickListener(this))
        sheetView.findViewById<LinearLayout>(R.id.video_post).setOnClickListener(CancelAndShareClickListener(this))
        sheetView.findViewById<LinearLayout>(R.id.gif_post).setOnClickListener(PickGifClickListener(this))

        // The guest strip: sign in with a mobile number, or with Google.
        findViewById<Button>(ViewIds.button).setOnClickListener { startActivity(Intent(this, Login::class.java)) }
        findViewById<Button>(ViewIds.button2).setOnClickListener(MenuClickListener(this))

        // Tabs follow the pages: six post types, one per stored category, then categories,
        // search and, for a logged-in user, the own profile.
        pageTitles.addAll(listOf("Following", "Popular", "Image", "Text", "Video", "GIF"))
        // Example: two stored categories give Following, Popular, Image, Text, Video, GIF, the two
        // category names, Categories, Search and, when logged in, Profile, which is eleven pages.
        for (i in 0 until categoriesJson.length()) {
            pageTitles.add(categoriesJson.getJSONObject(i).getString("category_name"))
        }
        pageTitles.addAll(listOf("Categories", "Search"))
        if (loginJson.has("user_id")) {
            pageTitles.add("Profile")
        }
        // Called on the UI thread, runOnUiThread runs the setup at once, so pageTitles must be
        // complete before this line.
        runOnUiThread(MainSetupRunnable(this))

        // Video uploads draw .HeyStatus/logo.gif and font.ttf on the clip; each missing one is
        // fetched on its own thread.
        if (downloadJson.has("giflogo") && !File(Environment.getExternalStorageDirectory(), ".HeyStatus/logo.gif").exists()) {
            Thread(LoadLogoRunnable(this)).start()
        }
        if (downloadJson.has("fontfile") && !File(Environment.getExternalStorageDirectory(), ".HeyStatus/font.ttf").exists()) {
            Thread(LoadFontRunnable(this)).start()
        }

        // Suggested users for the home feed; UploadResponseListener hands them to AppApplication.
        val params = JSONObject()
        // A guest sends only the language, so the server gets no id or token.
        if (loginJson.has("user_id")) {
            params.put("id", loginJson.getString("user_id"))
            params.put("token", loginJson.getString("token"))
        }
        // Language 1 is used when nothing is stored under the "langvage" key.
        params.put("language_id", loginPrefs.getInt("langvage", 1))
        // A failed request only reaches ErrorLogListener.INSTANCE, so AppApplication's userJson
        // stays as it was.
        Volley.newRequestQueue(this).add(JsonObjectRequest(Request.Method.POST, ApiUrls.SUGGESTED_USERS_URL, params, UploadResponseListener<Any>(this), ErrorLogListener.INSTANCE))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // These screens read the stored login, so only a logged-in user gets them.
        if (loginJson.has("user_id")) {
            // Item ids 1 to 4 are what onOptionsItemSelected switches on. The order arguments keep
            // Language last whether or not the first three items are added.
            menu.add(0, 1, 0, langJson.optString("settings", "Settings"))
            menu.add(0, 2, 1, "Earn money")
            menu.add(0, 3, 2, "Find friends")
        }
        menu.add(0, 4, 3, langJson.optString("select_languages", "Language"))
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            1 -> startActivity(Intent(this, Setting::class.java))
            2 -> startActivity(Intent(this, EarnMony::class.java))
            3 -> startActivity(Intent(this, FriendList::class.java))
            // The languages in a list; a tap stores that language's pack and opens the main screen.
            4 -> Volley.newRequestQueue(this).add(JsonObjectRequest(Request.Method.POST, ApiUrls.GET_TOTAL_LANGUAGE_URL, null, { response ->
                val list = RecyclerView(this)
                list.layoutManager = LinearLayoutManager(this)
                list.adapter = LanguageAdapter(response.getJSONArray("data"))
                // The dialog is titled with the tapped item's label, so the title follows the
                // language pack.
                AlertDialog.Builder(this).setTitle(item.title).setView(list).show()
            }, { toast("Exception check yout network") }))
            else -> return super.onOptionsItemSelected(item)
        }
        // Returning true marks the item as handled; any other id has already gone to the
        // superclass above.
        return true
    }

    private fun pickImage() {
        // ACTION_GET_CONTENT lets any app that offers images answer, and the result comes back
        // under PICK_IMAGE_ID.
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_ID)
    }

    private fun pickVideo() {
        // ACTION_PICK on MediaStore's video table returns a MediaStore item, which filePathOf can
        // query for its DATA column.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(Intent.createChooser(intent, "Select Video"), PICK_VIDEO_ID)
    }

    private fun signIn() {
        // Asks for an ID token for the web client ID held in resources, plus the email; the result
        // returns under RC_SIGN_IN.
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        startActivityForResult(GoogleSignIn.getClient(this, options).signInIntent, RC_SIGN_IN)
    }

    /**
     * The file path behind a picked item: MediaStore's column for it, or the path of a file URI.
     */
    private fun filePathOf(uri: Uri, column: String): String? {
        // A null cursor means the resolver cannot query that URI, so the URI's own path is used
        // instead. An empty cursor gives null, and use closes the cursor in both cases.
        val cursor = contentResolver.query(uri, arrayOf(column), null, null, null) ?: return uri.path
        cursor.use {
            return if (it.moveToFirst()) it.getString(it.getColumnIndex(column)) else null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // PostImage gets the picked image only as a URI string, with no file path.
            if (requestCode == PICK_IMAGE_ID && resultCode == Activity.RESULT_OK && data != null) {
                val intent = Intent(this, PostImage::class.java)
                intent.putExtra("imaguri", data.data.toString())
                startActivity(intent)
            }
            if (requestCode == PICK_VIDEO_ID && resultCode == Activity.RESULT_OK && data != null) {
                val filePath = filePathOf(data.data!!, MediaStore.Video.Media.DATA)
                // Without a file path the upload service has nothing to send, so the pick is
                // dropped.
                if (filePath != null) {
                    // The player is created only to read the clip's length and size, and it is
                    // released at once so it does not keep the decoder.
                    val media = MediaPlayer.create(this, data.data)
                    val duration = media.duration
                    val videoHeight = media.videoHeight
                    val videoWidth = media.videoWidth
                    media.release()
                    // The same limit as PostFromTag: a clip over 30 seconds is rejected.
                    if (duration / 1000 > 30) {
                        // Integer division: 30,999 ms gives 30 and passes, while 31,000 ms gives
                        // 31 and is refused.
                        toast("Select Less or 30 sec video")
                    } else {
                        val intent = Intent(this, PostVideo::class.java)
                        intent.putExtra("imaguri", data.data.toString())
                        intent.putExtra("filePath", filePath)
                        intent.putExtra("videoHeight", videoHeight)
                        intent.putExtra("videoWidth", videoWidth)
                        startActivity(intent)
                    }
                }
            }
            if (requestCode == PICK_GIF_ID && resultCode == Activity.RESULT_OK && data != null) {
                val intent = Intent(this, PostGif::class.java)
                intent.putExtra("imaguri", data.data.toString())
                // Unlike the video branch, the GIF screen opens even when filePathOf finds no
                // path; the extra is then null.
                intent.putExtra("filePath", filePathOf(data.data!!, MediaStore.Images.Media.DATA))
                startActivity(intent)
            }
            if (requestCode == RC_SIGN_IN) {
                // No endpoint takes a Google account, so the result is only reported.
                try {
                    val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
                    Log.e("google", account!!.email.toString())
                } catch (e: ApiException) {
                    Log.e("google", "sign in failed, code " + e.statusCode)
                    toast("Google sign in failed")
                }
            }
        } catch (e: Exception) {
            // Any exception thrown while handling a result in these branches is logged, and the
            // screen stays as it was.
            Log.e("erroer", e.toString())
        }
    }

    /**
     * Downloads url to .HeyStatus/<fileName> on external storage and waits for the download to end.
     * A failed download shows "Fail"; storage that refuses the folder only logs. Runs on a worker
     * thread.
     */
    private fun downloadFile(url: String, type: String, fileName: String): Boolean {
        try {
            val request = DownloadManager.Request(Uri.parse(url))
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
            request.setVisibleInDownloadsUi(false)
            File(Environment.getExternalStorageDirectory(), ".HeyStatus").mkdirs()
            request.setDestinationInExternalPublicDir(".HeyStatus", fileName)
            val manager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val downloadId = manager.enqueue(request)
            // Starting at PENDING makes the loop run at least once. Each pass sleeps 500 ms and
            // then reads the status. A query that finds no row counts as FAILED and ends the loop,
            // so a download removed from the manager cannot keep it waiting.
            var status = DownloadManager.STATUS_PENDING
            while (status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PAUSED) {
                Thread.sleep(500)
                val cursor = manager.query(DownloadManager.Query().setFilterById(downloadId))
                status = if (cursor.moveToFirst()) cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) else DownloadManager.STATUS_FAILED
                cursor.close()
            }
            Log.e(type, "$fileName download status $status")
            if (status == DownloadManager.STATUS_FAILED) {
                runOnUiThread(ShowFailRunnable(this))
            }
            return status == DownloadManager.STATUS_SUCCESSFUL
        } catch (e: Exception) {
            Log.e(type, e.toString())
            return false
        }
    }

    /**
     * Page i pairs with tab i. Pages 0 to 5 and the category pages are the post feeds of that
     * type, except page 1, the popular feed with trending tags; then come the category grid,
     * search and the own profile.
     */
    class MainPagerAdapter(fragmentManager: FragmentManager, private val count: Int, private val categoryCount: Int) :
        FragmentPagerAdapter(fragmentManager) {

        /**
         * count is pageTitles.size, so the Profile page exists exactly when its tab was added.
         */
        override fun getCount(): Int {
            return count
        }

        override fun getItem(position: Int): Fragment {
            return when {
                // Position 1 is tested first, so it never falls into the typed-feed range below.
                // Example with two categories: positions 0 and 2 to 7 are typed feeds, 8 is
                // HomeFragment under the Categories tab, 9 is Search and 10 is Profile.
                position == 1 -> TrendingFragment().newInstance(position)
                position < 6 + categoryCount -> TypedPostsFragment().newInstance(position)
                position == 6 + categoryCount -> HomeFragment()
                position == 7 + categoryCount -> SearchFragment()
                else -> ProfileFragment2()
            }
        }
    }
}
