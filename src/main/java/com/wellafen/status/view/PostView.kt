/*
 * Shows one post that arrives as JSON through the launching intent, and lets the user save or
 * share its media. onCreate reads the logged-in user from SharedPreferences and the post from the
 * intent. It fills the header, tags, counters and the image, GIF or text body, and wires listeners
 * that each receive this activity. loadPostMedia and loadPostMediaRetry show a non-cancelable
 * progress dialog and start one worker thread for the post's type. The two download methods poll
 * DownloadManager in a loop and report progress and results on the UI thread through
 * runOnUiThread. downloadToDevice and both load methods read loginPrefs, so onCreate must have run
 * before they are called.
 */
package com.wellafen.status.view

import android.app.Dialog
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.ivbaranov.mfb.MaterialFavoriteButton
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.wellafen.status.ApiUrls
import com.wellafen.status.AppApplication
import com.wellafen.status.AppConstants
import com.wellafen.status.MainActivity
import com.wellafen.status.R
import com.wellafen.status.adapter.CommentAdapter

import java.io.File

import me.grantland.widget.AutofitTextView
import me.gujun.android.taggroup.TagGroup

import org.json.JSONArray
import org.json.JSONObject

class PostView : AppCompatActivity() {

    private val decelerateInterpolator = DecelerateInterpolator()
    private val accelerateInterpolator = AccelerateInterpolator()

    /**
     * Comment data for the list; none of the methods here assign it, so reading it before
     * something else sets it throws UninitializedPropertyAccessException.
     */
    lateinit var commentArray: JSONArray
    lateinit var adapter: CommentAdapter
    /**
     * The logged-in user, parsed from the "login" preference or from "{}" when none is stored;
     * has("user_id") is the logged-in test used throughout onCreate.
     */
    lateinit var mainJson: JSONObject
    lateinit var postJson: JSONObject
    /**
     * Read-only alias for postJson, so it fails the same way as postJson if read before onCreate
     * assigns it.
     */
    val jsonObject: JSONObject get() = postJson
    /**
     * Assigned only when the application's showAds flag is true; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adView: AdView

    /**
     * Built once per activity instance and reused for the single loadAd call in onCreate.
     */
    private val adRequest = AdRequest.Builder().build()
    lateinit var loginPrefs: SharedPreferences
    /**
     * dialog and percentView are replaced on every load call, so later code sees only the dialog
     * from the most recent call.
     */
    lateinit var dialog: Dialog
    lateinit var percentView: TextView

    /**
     * Sent as the "page" value of the comment request in onCreate, starting at 0.
     */
    var page = 0
    var canPaginate = true
        /**
         * Kotlin would name this getter getCanPaginate; the JvmName makes Java callers see the
         * conventional isCanPaginate.
         */
        @JvmName("isCanPaginate") get

    /**
     * Looks the view up again on every call; nothing is stored between calls.
     */
    fun findCachedView(id: Int): View? = findViewById(id)
    /**
     * Each of these getters runs findViewById on every access, so they are valid only after
     * setContentView in onCreate.
     */
    private val post_user_image: ImageView get() = findViewById(R.id.post_user_image)
    private val tag_group: TagGroup get() = findViewById(R.id.tag_group)
    private val download_button: ImageView get() = findViewById(R.id.download_button)
    private val whatsapp_button: MaterialFavoriteButton get() = findViewById(R.id.whatsapp_button)
    private val like_button: MaterialFavoriteButton get() = findViewById(R.id.like_button)
    private val comment_button: MaterialFavoriteButton get() = findViewById(R.id.comment_button)

    companion object {
        // JvmStatic lets Java code call these as static methods with an explicit PostView; each
        // simply forwards to the instance method of the same name.
        @JvmStatic fun downloadAndShare(view: PostView, url: String?, type: String, caption: String, post: JSONObject, whatsappOnly: Boolean) = view.downloadAndShare(url, type, caption, post, whatsappOnly)
        @JvmStatic fun downloadToDevice(view: PostView, url: String?, type: String, caption: String, post: JSONObject, whatsappOnly: Boolean) = view.downloadToDevice(url, type, caption, post, whatsappOnly)
    }

    /**
     * Blocks the calling thread in a polling loop until the download succeeds, fails or throws,
     * and posts every UI change through runOnUiThread. On success it opens a share chooser for the
     * downloaded file. Every path that reaches the end returns true, so the result says nothing
     * about success.
     */
    fun downloadAndShare(url: String?, type: String, caption: String, post: JSONObject, whatsappOnly: Boolean): Boolean {

        val uri = Uri.parse(url)
        var progress = 0

        val request = DownloadManager.Request(uri)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
        request.setVisibleInDownloadsUi(false)

        // mkdirs returns false when the folder already exists; that result is ignored, and the
        // enqueue below still proceeds.
        var folder = File(Environment.getExternalStorageDirectory(), ".HeyStatus")
        folder.mkdirs()
        // setDestinationInExternalPublicDir resolves to this same folder plus caption, so this
        // File and the download target must name the same file; caption must therefore be a plain
        // file name.
        var file = File(Environment.getExternalStorageDirectory(), ".HeyStatus/" + caption)

        request.setDestinationInExternalPublicDir(".HeyStatus", caption)
        val manager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The returned id is the only link to this download; every query in the loop filters on
        // it.
        val downloadId = manager.enqueue(request)

        var bContinue = true
        // Each pass queries the download again with no pause, so the loop keeps this thread busy
        // until a terminal status or an exception ends it.
        while (bContinue) {
            try {
                val query = DownloadManager.Query()
                query.setFilterById(downloadId)
                // The DownloadManager status constants are distinct bit flags, so OR-ing all five
                // matches a row in any state and only the id filter really narrows the query.
                query.setFilterByStatus(
                        DownloadManager.STATUS_FAILED or
                                DownloadManager.STATUS_PAUSED or
                                DownloadManager.STATUS_PENDING or
                                DownloadManager.STATUS_RUNNING or
                                DownloadManager.STATUS_SUCCESSFUL)
                val c = manager.query(query)
                // An empty cursor leaves bContinue true, so the loop just queries again on the
                // next pass.
                if (c.moveToFirst()) {
                    // Integer arithmetic truncates: 333 of 1000 bytes gives 33300 / 1000 = 33, and
                    // 1000 of 1000 gives 100.
                    progress = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)) * 100 /
                            c.getInt(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    runOnUiThread(ProgressUpdateRunnable(this, progress))
                    val status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    // Only a successful download builds the share intent, which goes out after the
                    // file is complete on disk.
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        val filename = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                        val share = Intent(Intent.ACTION_SEND)
                        share.type = "video/*"
                        // FileProvider turns the file into a content URI. The authority string
                        // must match a provider declared for this package, or getUriForFile throws
                        // IllegalArgumentException, which the first catch handles.
                        val contentUri = FileProvider.getUriForFile(this, applicationContext.packageName + ".my.package.name.provider", file)
                        val postId = post.getString("post_id")
                        val description = post.getString("description")
                        // With fullname F and username U this gives "F (U)", the first line of the
                        // shared text.
                        val name = post.getString("fullname") + " (" + post.getString("username") + ")"
                        val link = "https://www.status-share.example?id=sharechat" + postId
                        // Lets the app that receives the intent read the content URI without
                        // having storage access of its own.
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        share.putExtra(Intent.EXTRA_STREAM, contentUri)
                        // Shared text is the name line, the post link and the description,
                        // separated by blank lines.
                        share.putExtra(Intent.EXTRA_TEXT, name + "\n\n" + link + "\n\n" + description);
                        // setPackage limits the chooser to that one app, so nothing appears in it
                        // if that package is not installed.
                        if (whatsappOnly) {
                            share.setPackage("com.whatsapp")
                        }
                        startActivity(Intent.createChooser(share, "share:"))
                        // Runs after startActivity, so the progress UI is cleared only once the
                        // chooser has been requested.
                        runOnUiThread(DismissProgressRunnable(this))
                        bContinue = false
                    }
                    // A failed download ends the loop after posting DownloadCompleteRunnable,
                    // which the top-level function defines as the same message used for a failed
                    // save.
                    if (status == DownloadManager.STATUS_FAILED) {
                        runOnUiThread(DownloadCompleteRunnable(this))
                        bContinue = false
                    }
                    if (status == DownloadManager.STATUS_RUNNING) {
                        val current = progress
                    }
                }
                // Closed on every pass that reaches here; a pass that throws leaves the loop
                // before this line.
                c.close()
            } catch (e: IllegalArgumentException) {
                runOnUiThread(PostDownloadFailedRunnable(this))
                Log.e("IllegalArgument", e.toString())
                break
            } catch (e: NullPointerException) {
                runOnUiThread(PostDownloadFailedRetryRunnable(this))
                Log.e("NullPointerException", e.toString())
                break
            } catch (e: Exception) {
                runOnUiThread(PostDownloadFailedNotifier(this))
                Log.e("Exception", e.toString())
                break
            }
        }
        return true
    }

    /**
     * Same polling loop as downloadAndShare, but the file goes to the "HeyStatus" folder and
     * nothing is shared afterwards. type, post and whatsappOnly are not read.
     */
    fun downloadToDevice(url: String?, type: String, caption: String, post: JSONObject, whatsappOnly: Boolean): Boolean {

        val uri = Uri.parse(url)
        var progress = 0
        val request = DownloadManager.Request(uri)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
        request.setVisibleInDownloadsUi(false)

        val folder = File(Environment.getExternalStorageDirectory(), "HeyStatus")
        folder.mkdirs()
        // Built from the same folder and caption as the destination below, mirroring
        // downloadAndShare.
        val file = File(Environment.getExternalStorageDirectory(), "HeyStatus/" + caption)

        request.setDestinationInExternalPublicDir("HeyStatus", caption)
        val manager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadId = manager.enqueue(request)
        var bContinue = true
        // Parsing happens before the loop, so malformed JSON in the "arraylang" preference throws
        // JSONException out of this method before any polling starts.
        val languageText = loginPrefs.getString("arraylang", "{}")
        val languageJson = JSONObject(languageText)

        while (bContinue) {
            try {
                val query = DownloadManager.Query()
                query.setFilterById(downloadId)
                query.setFilterByStatus(
                        DownloadManager.STATUS_FAILED or
                                DownloadManager.STATUS_PAUSED or
                                DownloadManager.STATUS_PENDING or
                                DownloadManager.STATUS_RUNNING or
                                DownloadManager.STATUS_SUCCESSFUL)
                val c = manager.query(query)
                if (c.moveToFirst()) {
                    progress = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)) * 100 /
                            c.getInt(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    // Same truncating formula as downloadAndShare, e.g. 250 of 1000 bytes gives
                    // 25, posted to the UI thread on every pass.
                    runOnUiThread(ProgressPercentRunnable(this, progress))
                    val status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    // Reaching SUCCESSFUL posts DownloadSuccessRunnable and ends the loop, leaving
                    // the file where the request put it.
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        val filename = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))

                        runOnUiThread(DownloadSuccessRunnable(this))
                        bContinue = false
                    }
                    if (status == DownloadManager.STATUS_FAILED) {
                        runOnUiThread(PostViewFailMessage(this))
                        bContinue = false
                    }
                    if (status == DownloadManager.STATUS_RUNNING) {
                        val current = progress
                    }
                }
                c.close()
            } catch (e: IllegalArgumentException) {
                runOnUiThread(PostViewDownloadMessage(this))
                Log.e("IllegalArgument", e.toString())
                break
            } catch (e: NullPointerException) {
                runOnUiThread(PostViewRetryMessage(this))
                Log.e("NullPointerException", e.toString())
                break
            } catch (e: Exception) {
                runOnUiThread(PostViewTimeoutMessage(this))
                Log.e("Exception", e.toString())
                break
            }
        }
        return true
    }

    /**
     * Shows a fresh blocking dialog, sets its text from the stored language strings, then starts
     * one worker thread chosen by type. An unrecognized type starts no thread.
     */
    fun loadPostMedia(type: String, post: JSONObject) {

        dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside touches cannot close this dialog; it stays until code dismisses
        // it.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog)
        percentView = dialog.findViewById(R.id.percent)
        dialog.show()
        val languageText = loginPrefs.getString("arraylang", "{}")
        val languageJson = JSONObject(languageText)

        // If the "arraylang" preference is absent, the default "{}" has no "loading" key and
        // JSONObject.getString throws JSONException before any task starts.
        percentView.text = languageJson.getString("loading")
        // Image and text posts share one task, which gets only the post. Video and GIF tasks also
        // get a full source address.
        if (type == "image" || type == "text") {
            Thread(ShareTextTask(this, post)).start()
        }
        if (type == "video") {

            // The address is AppConstants.secondValue followed by the post's post_content, the
            // same prefixing used for images in onCreate.
            var source = AppConstants.secondValue + post.getString("post_content")
            Thread(PostVideoShareTask(this, source, post)).start()
        }
        if (type == "gif") {
            var source = AppConstants.secondValue + post.getString("post_content")
            Thread(GifShareTask(this, source, post)).start()
        }

    }

    /**
     * getApplicationInfo throws NameNotFoundException for a package that is not installed, and
     * that exception is turned into false.
     */
    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getApplicationInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    }

    /**
     * Same dialog setup and type dispatch as loadPostMedia, but each type starts a different task
     * class.
     */
    fun loadPostMediaRetry(type: String, post: JSONObject) {

        dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog)
        percentView = dialog.findViewById(R.id.percent)
        dialog.show()
        val languageText = loginPrefs.getString("arraylang", "{}")
        val languageJson = JSONObject(languageText)

        percentView.text = languageJson.getString("loading")

        if (type == "image" || type == "text") {
            Thread(SharePostImageTask(this, post)).start()
        }
        if (type == "video") {
            var source = AppConstants.secondValue + post.getString("post_content")
            Thread(ShareVideoTask(this, source, post)).start()
        }
        if (type == "gif") {
            var source = AppConstants.secondValue + post.getString("post_content")
            Thread(ShareGifTask(this, source, post)).start()
        }

    }

    /**
     * The activity always finishes. When it was opened with the "url" or "fromnotification" extra
     * set to true, MainActivity is started first; when both are true it is started twice.
     */
    override fun onBackPressed() {

        // getBooleanExtra falls back to false, so an intent without the extra never starts
        // MainActivity here.
        val fromUrl = intent.getBooleanExtra("url", false)
        if (fromUrl == true) {
            startActivity(Intent(this@PostView, MainActivity::class.java))
        }
        val fromNotification = intent.getBooleanExtra("fromnotification", false)
        if (fromNotification == true) {
            startActivity(Intent(this@PostView, MainActivity::class.java))
        }

        finish()
    }

    /**
     * The toolbar's up arrow repeats the back-press logic; any other menu item goes to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            android.R.id.home -> {
                val fromUrl = intent.getBooleanExtra("url", false)
                if (fromUrl == true) {
                    startActivity(Intent(this@PostView, MainActivity::class.java))
                }
                val fromNotification = intent.getBooleanExtra("fromnotification", false)
                if (fromNotification == true) {
                    startActivity(Intent(this@PostView, MainActivity::class.java))
                }

                finish()
                // Returning true marks the home item as handled, so super.onOptionsItemSelected is
                // not called for it.
                return true            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Order matters here: setContentView must come before any findViewById getter, and loginPrefs,
     * mainJson and postJson must be set before the code below reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_view)


        val app = application as AppApplication
        // adView stays unassigned when ads are off, so no other code may read it in that case.
        if (app.showAds == true) {
            // Ads Code
            adView = findViewById(R.id.adView_post)
            adView.loadAd(adRequest)
        }
        setSupportActionBar(findViewById(R.id.toolbar))
        // setSupportActionBar has just installed the toolbar, so the non-null assertion holds as
        // long as the layout contains that toolbar.
        val actionBar = supportActionBar!!
        actionBar.setDisplayHomeAsUpEnabled(true)
        // The download and load methods read "arraylang" from this same store.
        loginPrefs = getSharedPreferences("Login", MODE_PRIVATE)
        val data = loginPrefs.getString("login", "{}")
        mainJson = JSONObject(data)
        val postString = intent.getStringExtra("postjason")
        // The whole post, including type, counters, media path and owner id, comes from this one
        // string extra.
        postJson = JSONObject(postString)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // Profile images use the same AppConstants.secondValue prefix as post media; the
        // placeholder shows until Glide finishes loading.
        Glide.with(this).applyDefaultRequestOptions(RequestOptions().placeholder(R.drawable.default_user_art_g_2)).load(AppConstants.secondValue + postJson.getString("profile")).into(post_user_image)
        val name = findViewById<TextView>(R.id.post_username)
        name.text = postJson.getString("fullname")
        // The delete button is shown only when a logged-in user's id equals the post's user_id;
        // otherwise it keeps its layout visibility.
        if (mainJson.has("user_id") && mainJson.getString("user_id").equals(postJson.getString("user_id"))) {
            val delete_icon = findViewById<ImageView>(R.id.delete_button)
            delete_icon.visibility = View.VISIBLE
        }

        if (postJson.has("tag_string")) {
            // Underscores become spaces, the string is split on commas, and only trailing empty
            // pieces are dropped: "a_b,c," gives ["a b", "c"], but "a,,b" keeps the empty middle
            // tag.
            val tags = postJson.getString("tag_string").replace("_", " ", false).split(",".toRegex()).dropLastWhile { it.isEmpty() }
            val mTagGroup = findViewById<TagGroup>(R.id.tag_group)
            mTagGroup.setTags(tags)
            val post_tag_click_listener = PostTagClickListener(this)
            // tag_group and mTagGroup look up the same view id, so the listener lands on the group
            // that was just filled.
            tag_group.setOnTagClickListener(post_tag_click_listener)

        }

        download_button.setOnClickListener(ShareClickListener(this))

        val whatsapp_count = findViewById<TextView>(R.id.whatsapp_count)
        whatsapp_count.text = postJson.getString("whatsapp_share")

        whatsapp_button.setOnClickListener(PostShareClickListener(this))
        like_button.setOnClickListener(LikeButtonClickListener(this))
        val deleteButton = findViewById<ImageView>(R.id.delete_button)
        deleteButton.setOnClickListener(PostViewDeleteClickListener(this))
        // Passing false as the second argument sets the state without playing the animation; any
        // value other than 1 shows the post as not liked.
        if (postJson.getInt("liked") == 1) {
            val like = findViewById<MaterialFavoriteButton>(R.id.like_button)
            like.setFavorite(true, false)
        } else {
            like_button.setFavorite(false, false)
        }

        val likeCount = findViewById<TextView>(R.id.like_count)
        likeCount.text = postJson.getString("likes")
        val commentCount = findViewById<TextView>(R.id.comment_count)
        commentCount.text = postJson.getString("comments")

        // Image and GIF posts take the same path: show the image view, load the media through
        // Glide, hide the text preview and show the description.
        if (postJson.getString("type") == "image") {
           val image = findViewById<ShareImageView>(R.id.image)
            image.visibility = View.VISIBLE
            Glide.with(this).applyDefaultRequestOptions(RequestOptions().placeholder(R.drawable.placeholder2)).load(AppConstants.secondValue + postJson.getString("post_content")).into(image)
            val post_desc = findViewById<TextView>(R.id.post_desc)
            post_desc.visibility = View.VISIBLE
            val text_preview = findViewById<AutofitTextView>(R.id.text_preview)
            text_preview.visibility = View.GONE
            val text = findViewById<TextView>(R.id.post_desc)
            text.text = postJson.getString("description")
        }
        if (postJson.getString("type") == "gif") {

            val image = findViewById<ShareImageView>(R.id.image)
            image.visibility = View.VISIBLE
            Glide.with(this).applyDefaultRequestOptions(RequestOptions().placeholder(R.drawable.placeholder2)).load(AppConstants.secondValue + postJson.getString("post_content")).into(image)
            val post_desc = findViewById<TextView>(R.id.post_desc)
            post_desc.visibility = View.VISIBLE
            val text_preview = findViewById<AutofitTextView>(R.id.text_preview)
            text_preview.visibility = View.GONE
            val text = findViewById<TextView>(R.id.post_desc)
            text.text = postJson.getString("description")

        }

        // This listener fires when the comment button's favorite animation ends, not on a plain
        // click.
        val post_comment_favorite_listener = PostViewFavoriteListener(this)
        comment_button.setOnFavoriteAnimationEndListener(post_comment_favorite_listener)
        // The first page of comments (page 0) is requested only for logged-in users. PostFeedListener
        // handles the reply and PostErrorListener handles failures.
        if (mainJson.has("user_id")) {
            val json = JSONObject()
            json.put("id", mainJson.getString("user_id"))
            json.put("token", mainJson.getString("token"))
            json.put("post_id", postJson.getString("post_id"))
            json.put("page", page)
            Volley.newRequestQueue(this).add(JsonObjectRequest(Request.Method.POST, ApiUrls.ALL_COMMENTS_URL, json, PostFeedListener(this), PostErrorListener(this)))
        }
        // The scroll listener receives this activity, which is how it can reach page and
        // canPaginate.
        findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(PostViewScrollListener(this))

        findViewById<MaterialFavoriteButton>(R.id.share_button).setOnClickListener(ShareClickListener2(this))
        // Text posts hide the image and description and show post_content in the autofit preview
        // on a gradient background.
        if (postJson.getString("type") == "text") {
            val image = findViewById<ShareImageView>(R.id.image)
            image.visibility = View.GONE
            val text_preview = findViewById<AutofitTextView>(R.id.text_preview)
            text_preview.visibility = View.VISIBLE
            val post_text = findViewById<TextView>(R.id.text_preview)
            post_text.text = postJson.getString("post_content")
            val text_image = findViewById<TextView>(R.id.post_desc)
            text_image.visibility = View.GONE
            // toInt throws NumberFormatException if "color" is not a whole number.
            val color = postJson.getString("color").toInt()
            // Values 1 to 19 pick the gradient of the same number, e.g. "7" selects gradient_7;
            // any other number leaves the holder's background unchanged.
            when (color) {
                1 ->
                    findViewById<FrameLayout>(R.id.image_holder_new).background = resources.getDrawable(R.drawable.gradient_1)
                2 ->
                    findViewById<FrameLayout>(R.id.image_holder_new).background = resources.getDrawable(R.drawable.gradient_2)
                3 ->
                    findViewById<FrameLayout>(R.id.image_holder_new).background = resources.getDrawable(R.drawable.gradient_3)
                4 ->
                    findViewById<FrameLayout>(R.id.image_holder_new).background = resources.getDrawable(R.drawable.gradient_4)
                5 ->
                    findViewById<FrameLayout>(R.id.image_holder_new).background = resources.getDrawable(R.drawable.gradient_5)
                6 ->
                    findViewById<FrameLayout>(R.id.image_holder_new).background = resources.getDrawable(R.drawable.gradient_6)
                7 ->
                    findViewById<FrameLayout>(R.id.image_holder_new).background = resources.getDrawable(R.drawable.gradient_7)
                8 ->
                    findViewById<FrameLayout>(R.id.image_holder_new).background = resources.getDrawable(R.drawable.gradient_8)
                9 ->
                    findViewById<FrameLayout>(R.id.image_holder_new).background = resources.getDrawable(R.drawable.gradient_9)
                10 ->
                    findViewById<FrameLayout>(R.id.image_holder_new).background = resources.getDrawable(R.drawable.gradient_10)
                11 ->
                    findViewById<FrameLayout>(R.id.image_holder_new).background = resources.getDrawable(R.drawable.gradient_11)
                12 ->
                    findViewById<FrameLayout>(R.id.image_holder_new).background = resources.getDrawable(R.drawable.gradient_12)
                13 ->
                    findViewById<FrameLayout>(R.id.image_holder_new).background = resources.getDrawable(R.drawable.gradient_13)
                14 ->
                    findViewById<FrameLayout>(R.id.image_holder_new).background = resources.getDrawable(R.drawable.gradient_14)
                15 ->
                    findViewById<FrameLayout>(R.id.image_holder_new).background = resources.getDrawable(R.drawable.gradient_15)
                16 ->
                    findViewById<FrameLayout>(R.id.image_holder_new).background = resources.getDrawable(R.drawable.gradient_16)
                17 ->
                    findViewById<FrameLayout>(R.id.image_holder_new).background = resources.getDrawable(R.drawable.gradient_17)
                18 ->
                    findViewById<FrameLayout>(R.id.image_holder_new).background = resources.getDrawable(R.drawable.gradient_18)
                19 ->
                    findViewById<FrameLayout>(R.id.image_holder_new).background = resources.getDrawable(R.drawable.gradient_19)
            }
        }

    }

}

// A failed share download gets the same "Fail" message as a failed save.
private fun DownloadCompleteRunnable(view: PostView) = PostViewFailMessage(view)
