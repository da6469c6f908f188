/*
 * Shows one video post full screen. onCreate parses the post, which arrives as a JSON string
 * extra, together with the stored login JSON, fills in the profile, counters and icons, and starts
 * a looping player that reports buffering through onPlayerStateChanged. Click listeners made by
 * the file-level factory functions receive the activity itself. The companion functions let
 * outside code start a share download or a plain download; both enqueue a DownloadManager job,
 * poll it in a loop and post progress and outcome runnables to the UI thread. The player is
 * created in onCreate, paused in onStop and released in onDestroy.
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
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.PlaybackParameters

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.wellafen.status.AppConstants
import com.wellafen.status.MainActivity
import com.wellafen.status.R
import com.wellafen.status.ViewIds

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File

import kotlin.jvm.internal.Ref

import org.json.JSONObject

/**
 * The activity registers itself as the player's listener in onCreate. Of the listener callbacks,
 * only onPlayerStateChanged has a body.
 */
class VideoViewPost: AppCompatActivity(), Player.EventListener {

    companion object
    {
        // Static entry points that forward to the private download methods of the given activity,
        // so code outside the class can start them. Each call blocks its caller until that
        // method's polling loop ends, then returns true.
        @JvmStatic fun downloadAndShare(post: VideoViewPost, url: String, catalog: String, nameFile: String, jsonPost: JSONObject, wa: Boolean) = post.startShareDownload(url, catalog, nameFile, jsonPost, wa)
        @JvmStatic fun downloadOnlyFrom(post: VideoViewPost, url: String, catalog: String, namefile: String, jsonpost: JSONObject, wa: Boolean) = post.downloadOnly(url, catalog, namefile, jsonpost, wa)
    }

    /**
     * Read from the "ads" extra in onCreate. When it is true, the player is prepared but not
     * started automatically.
     */
    private var fromAds : Boolean = false
    /**
     * Assigned only in onCreate. onStop and onDestroy both use it, so they depend on onCreate
     * having run first.
     */
    lateinit var player: com.google.android.exoplayer2.SimpleExoPlayer

    private val decelerateInterpolator = DecelerateInterpolator()
    private val accelerateInterpolator = AccelerateInterpolator()

    /**
     * Parsed in onCreate and read there with getString/getInt. Keys it needs include profile,
     * fullname, post_content, user_id, liked, likes, comments, shares and whatsapp_share; a
     * missing key makes org.json throw JSONException.
     */
    lateinit var postJson: JSONObject
    /**
     * Becomes an empty object when no login is stored. In that case has("user_id") is false, which
     * hides both the delete and follow icons.
     */
    lateinit var loginJson: JSONObject
    lateinit var loginPrefs: SharedPreferences

    /**
     * Exposed to the JVM as isLiked(). onCreate sets it to true only when the post's liked field
     * equals 1.
     */
    @get:JvmName("isLiked")
    var liked = false

    /**
     * Each call does a fresh findViewById lookup and returns null when no view has that id.
     */
    fun findViewCached(id: Int): View? = findViewById(id)
    private var ready = true

    /**
     * Empty overrides required by Player.EventListener; these events are ignored.
     */
    override fun onSeekProcessed() {}
    override fun onPositionDiscontinuity(reason: Int) {}
    override fun onTimelineChanged(timeline: com.google.android.exoplayer2.Timeline, manifest: Any?, reason: Int) {}
    override fun onTracksChanged(trackGroups: com.google.android.exoplayer2.source.TrackGroupArray, trackSelections: com.google.android.exoplayer2.trackselection.TrackSelectionArray?) {}
    override fun onPlayerError(error: com.google.android.exoplayer2.ExoPlaybackException) {}
    override fun onLoadingChanged(isLoading: Boolean) {}
    override fun onShuffleModeEnabledChanged(enabled: Boolean) {}
    override fun onRepeatModeChanged(value: Int) {}
    override fun onPlaybackParametersChanged(value: PlaybackParameters?) {}

    /**
     * Shows the progress bar while buffering and hides it once ready. The idle and ended states
     * leave it as it was.
     */
    override fun onPlayerStateChanged(play: Boolean, state: Int) {

        Log.e("state viseio", 2.toString())

        when (state) {

            Player.STATE_BUFFERING -> findViewById<ProgressBar>(ViewIds.p_bar).setVisibility(View.VISIBLE)
            Player.STATE_READY -> findViewById<ProgressBar>(ViewIds.p_bar).setVisibility(View.GONE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.videoview_main)

        // Hides the status bar for the whole activity window.
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // The "Login" preferences hold both the login JSON and the "arraylang" JSON as strings; a
        // missing key falls back to "{}", which parses to an empty object.
        loginPrefs = getSharedPreferences("Login", Context.MODE_PRIVATE)
        loginJson  = JSONObject( loginPrefs.getString("login", "{}") )
        postJson   = JSONObject( intent.getStringExtra("postjason") )
        langJson   = JSONObject( loginPrefs.getString("arraylang", "{}") )

        fromAds    = intent.getBooleanExtra("ads", false)

        // The placeholder shows until the profile image loads. Its URL is the
        // AppConstants.secondValue prefix joined to the post's relative "profile" path.
        val imageLoader = Glide.with(this)
        imageLoader.applyDefaultRequestOptions(RequestOptions().placeholder(R.drawable.default_user_art_g_2))
        imageLoader.load(AppConstants.secondValue + postJson.getString("profile"))
                .into( findViewById<CircleImageView>(ViewIds.post_user_image) )

        findViewById<TextView>(ViewIds.post_user_name).setText( postJson.getString("fullname") )

        // One player instance per activity, released in onDestroy.
        player = ExoPlayerFactory.newSimpleInstance(this, com.google.android.exoplayer2.trackselection.DefaultTrackSelector())

        var userAgent = com.google.android.exoplayer2.util.Util.getUserAgent(this, "TikTok")
        var dataSourceFactory    = com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(this, userAgent)
        // The video URL is built the same way as the profile image URL: the same base prefix plus
        // the post's "post_content" path.
        var mediaSource = com.google.android.exoplayer2.source.ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse( AppConstants.secondValue + postJson.getString("post_content")))

        player.prepare(mediaSource)
        // Repeat-all makes the single video loop without end, so the ended state is not reached in
        // normal playback.
        player.setRepeatMode(Player.REPEAT_MODE_ALL)
        player.addListener(this)

        val playerView      = findViewById<PlayerView>(ViewIds.playerview)
        playerView.setPlayer(player)

        // Posts opened from an ad are left paused; otherwise playback starts as soon as enough
        // data is buffered.
        if (!fromAds)
            player.setPlayWhenReady(true)
        else
            player.setPlayWhenReady(false)

        // The delete icon is visible only when a user is logged in and the login user_id string
        // equals the post's user_id; in every other case it is gone.
        if (loginJson.has("user_id")) {

            if ( loginJson.getString("user_id") == postJson.getString("user_id") ) {

                findViewById<ImageView>(ViewIds.delete_imageview).setVisibility(View.VISIBLE)
            } else {

                findViewById<ImageView>(ViewIds.delete_imageview).setVisibility(View.GONE)
            }
        } else {

            findViewById<ImageView>(ViewIds.delete_imageview).setVisibility(View.GONE)
        }

        findViewById<LinearLayout>(ViewIds.user_view).setOnClickListener(UserViewClick(this))
        findViewById<ImageView>(ViewIds.delete_imageview).setOnClickListener(DeleteClick(this))

        // The follow icon shows only when all of these hold: a login exists, the post has
        // "followed", its value is not 1, and the post belongs to someone else. Example: followed
        // = 0 on another user's post shows it; followed = 1, or the user's own post, hides it.
        if (loginJson.has("user_id")) {

            if (postJson.has("followed")) {

                if ( postJson.getInt("followed") != 1 ) {

                    if ( loginJson.getString("user_id") != postJson.getString("user_id") ) {

                        findViewById<ImageView>(ViewIds.follow_imageview).setVisibility(View.VISIBLE)
                    } else {

                        findViewById<ImageView>(ViewIds.follow_imageview).setVisibility(View.GONE)
                    }

                } else {

                    findViewById<ImageView>(ViewIds.follow_imageview).setVisibility(View.GONE)
                }

            } else {

                findViewById<ImageView>(ViewIds.follow_imageview).setVisibility(View.GONE)
            }
        } else {

            findViewById<ImageView>(ViewIds.follow_imageview).setVisibility(View.GONE)
        }


        findViewById<ImageView>(ViewIds.follow_imageview).setOnClickListener(FollowClick(this))

        findViewById<ImageView>(ViewIds.like_imageview).setOnClickListener(LikeClick(this))

        // Sets the starting like state and its icon. Any value other than 1 counts as not liked.
        if ( postJson.getInt("liked") == 1 ) {

            liked = true
            findViewById<ImageView>(ViewIds.like_imageview)
                .setImageDrawable(resources.getDrawable(R.drawable.videolike))
        } else {

            liked = false
            findViewById<ImageView>(ViewIds.like_imageview)
                    .setImageDrawable(resources.getDrawable(R.drawable.videodislike))
        }

        // getString turns numeric JSON values into text, so the counters are shown exactly as the
        // server sent them.
        findViewById<TextView>(ViewIds.text_like)
                .setText( postJson.getString("likes") )
        findViewById<TextView>(ViewIds.text_comment)
                .setText( postJson.getString("comments") )

        findViewById<TextView>(ViewIds.text_share)
                .setText( postJson.getString("shares") )

        findViewById<TextView>(ViewIds.text_wa)
                .setText( postJson.getString("whatsapp_share") )

        findViewById<ImageView>(ViewIds.comment_imageview).setOnClickListener(CommentClick(this))
        findViewById<ImageView>(ViewIds.back_imageview).setOnClickListener(BackClick(this))

        findViewById<ImageView>(ViewIds.share_imageview).setOnClickListener(ShareClick(this))

        findViewById<ImageView>(ViewIds.wa_imageview).setOnClickListener(WhatsappClick(this))

        findViewById<ImageView>(ViewIds.download_imageview).setOnClickListener(DownloadClick(this))
    }

    /**
     * super.onBackPressed runs first, then MainActivity is started when the activity was opened
     * with the "url" or "fromnotification" extra set to true. finish() runs in every case.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        if (intent.getBooleanExtra("url",false)) {

            val s = Intent(this, MainActivity::class.java)
            startActivity(s)
        }

        if (intent.getBooleanExtra("fromnotification", false)) {

            val s = Intent(this, MainActivity::class.java)
            startActivity(s)
        }

        finish()
    }

    /**
     * Only pauses the player, without releasing it. Nothing in this file sets playWhenReady back
     * to true on return, so the video stays paused.
     */
    override fun onStop() {
        super.onStop()

        player.setPlayWhenReady(false)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPostResume() {
        super.onPostResume()
    }

    /**
     * Frees the player's decoders and buffers. The player must not be used after this.
     */
    override fun onDestroy() {
        super.onDestroy()

        player.release()
    }

    /**
     * Loaded from "arraylang" in onCreate; nothing in this file reads it.
     */
    lateinit var langJson    : JSONObject

    /**
     * Not assigned anywhere in this file. Reading either one before other code sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialog: Dialog
    lateinit var dialogText: TextView

    /**
     * Returns the same result as isPackageInstalled and starts nothing.
     */
    fun shareWithPackage(context: Context, packageName: String) = isPackageInstalled(context, packageName)

    /**
     * getApplicationInfo throws NameNotFoundException for a package that is not installed; that
     * exception becomes false.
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
     * Downloads the video into a hidden folder, then opens a share chooser with the file and a
     * text built from jsonPost. The loop below blocks the calling thread until the download ends
     * or an exception occurs.
     */
    private fun startShareDownload(url: String, catalog: String, nameFile: String, jsonPost: JSONObject, wa: Boolean): Boolean {

        val uriObj = Uri.parse(url)
        // A mutable holder rather than a plain Int, so the same object can go to the progress
        // runnable. That runnable reads element when it runs on the UI thread, which may show a
        // newer value than the one set for it.
        var download_progress = Ref.IntRef()
        download_progress.element = 0
        val request = DownloadManager.Request(uriObj)
        // Hides the system notification and the Downloads app entry, so the runnables posted below
        // are the only sign of progress.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
        request.setVisibleInDownloadsUi(false)

        // The folder is created before enqueueing. Its leading dot makes it a hidden directory.
        val path = File(Environment.getExternalStorageDirectory(), ".HeyStatus")

        if (!path.exists()) {
            path.mkdirs()
        }

        // This File must point to the same place as the request destination, because FileProvider
        // later maps this path, not the DownloadManager URI.
        val uripath = File(Environment.getExternalStorageDirectory(), ".HeyStatus/" + nameFile)
        request.setDestinationInExternalPublicDir(".HeyStatus", nameFile )

        val manager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        val downloadId = manager.enqueue(request)

        val query = DownloadManager.Query()
        var polling = true

        // Ends on a successful or failed status, or on the first exception. While the download is
        // pending, paused or running, it queries again at once, with no delay between passes.
        while (polling) {
            try {
                query.setFilterById(downloadId)
                // The filter lists all five statuses, so the query returns the row whatever state
                // the download is in.
                query.setFilterByStatus(
                        DownloadManager.STATUS_PAUSED or
                                DownloadManager.STATUS_PENDING or
                                DownloadManager.STATUS_RUNNING or
                                DownloadManager.STATUS_SUCCESSFUL or
                                DownloadManager.STATUS_FAILED)
                val c = manager.query(query)
                if (c.moveToFirst()) {
                    val sizeIndex = c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                    val downloadedBytes = c.getInt(sizeIndex)
                    val sizeIndexTotal = c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                    val totalBytes = c.getInt(sizeIndexTotal)
                    // Integer percentage. Example: 512000 of 2048000 bytes gives 512000 * 100 /
                    // 2048000 = 25.
                    download_progress.element = downloadedBytes * 100 / totalBytes
                    runOnUiThread(ShareProgress(this, download_progress))

                    val status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))



                    // Only this branch shares anything. The chooser opens once, after which
                    // polling stops.
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        val uri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))


                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.type = "video/*"
                        // The authority is the app package name plus a fixed suffix. It must match
                        // a FileProvider declared in the manifest, or getUriForFile throws
                        // IllegalArgumentException, which the catch below reports.
                        val contentUri = FileProvider.getUriForFile(this, applicationContext.packageName+".my.package.name.provider", uripath)
                        val idPost       = jsonPost.getString("post_id")
                        val titleShare   = jsonPost.getString("description")
                        var nameProfile  = jsonPost.getString("fullname")
                        nameProfile     += " (" + jsonPost.getString("username") + ")"
                        val urlShare     = "https://www.videoshare.example?id=sharechat$idPost"
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)

                        // The shared text has three blocks separated by blank lines: "fullname
                        // (username)", the link with post_id appended, and the post description.
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "$nameProfile\n\n$urlShare\n\n$titleShare")
                        // When wa is true, the intent is limited to that one messaging app's
                        // package instead of any app that accepts video.
                        if (wa)
                            shareIntent.setPackage("com.whatsapp")
                        startActivity(Intent.createChooser(shareIntent, "share:"))


                        runOnUiThread(ShareComplete(this))
                        polling = false

                    }
                    // A failed download posts the failure runnable and ends polling; no share
                    // happens.
                    if (status == DownloadManager.STATUS_FAILED) {
                        //download failed
                        runOnUiThread(ShareFailed(this))
                        polling = false

                    }

                    // This branch only reads the progress value and changes nothing. Progress is
                    // already posted earlier on every pass.
                    if (status == DownloadManager.STATUS_RUNNING) {
                        //download running
                        run {

                            val tmp = download_progress.element

                        }
                    }

                }
                // Closed on each pass, since a new cursor is queried every iteration.
                c.close()
            } catch (e: IllegalArgumentException) {
                // Each exception type posts its own UI runnable, logs the exception and leaves the
                // loop. Without the break, the same error would repeat on every pass.
                runOnUiThread(ErrorIllegalArgument(this))
                Log.e("IllegalArgument", e.toString())
                break
            } catch (e: NullPointerException) {
                runOnUiThread(ErrorNullPointer(this))
                Log.e("NullPointerException", e.toString())
                break
            }catch (e: Exception) {
                runOnUiThread(ErrorGeneric(this))
                Log.e("Exception", e.toString())
                break
            }
        }
        // Returns true whatever the outcome; success or failure is reported only through the
        // posted runnables.
        return true
    }

    /**
     * Same enqueue-and-poll flow as startShareDownload, except the file goes to a visible folder
     * (no leading dot) and success only posts a completion runnable, without sharing.
     */
    private fun downloadOnly(url: String, catalog: String, namefile: String, jsonpost: JSONObject, wa: Boolean): Boolean {

        val uriObj = Uri.parse(url)
        var download_progress = Ref.IntRef()
        download_progress.element = 0
        val request = DownloadManager.Request(uriObj)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
        request.setVisibleInDownloadsUi(false)

        // A different folder from the share download, so shared copies and saved copies are kept
        // apart.
        val path = File(Environment.getExternalStorageDirectory(), "HeyStatus")

        if (!path.exists()) {
            path.mkdirs()
        }

        val uripath = File(Environment.getExternalStorageDirectory(), "HeyStatus/" + namefile)
        // The destination must agree with uripath above for the file to end up where this code
        // expects it.
        request.setDestinationInExternalPublicDir("HeyStatus", namefile )

        val manager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        val downloadId = manager.enqueue(request)

        val query = DownloadManager.Query()
        var polling = true

        // The stop conditions match startShareDownload: a terminal status or the first exception.
        while (polling) {
            try {
                query.setFilterById(downloadId)
                query.setFilterByStatus(
                        DownloadManager.STATUS_PAUSED or
                                DownloadManager.STATUS_PENDING or
                                DownloadManager.STATUS_RUNNING or
                                DownloadManager.STATUS_SUCCESSFUL or
                                DownloadManager.STATUS_FAILED)
                val c = manager.query(query)
                if (c.moveToFirst()) {
                    val sizeIndex = c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                    val downloadedBytes = c.getInt(sizeIndex)
                    val sizeIndexTotal = c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                    val totalBytes = c.getInt(sizeIndexTotal)
                    // Same integer percentage as in the share loop. Example: 300 of 1200 bytes
                    // gives 25.
                    download_progress.element = downloadedBytes * 100 / totalBytes
                    // Uses the download-only progress runnable, so the two flows can update
                    // different UI.
                    runOnUiThread(DownloadProgress(this, download_progress))

                    val status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))


                    // On success, the loop ends after the completion runnable is posted.
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        val uri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))

                        runOnUiThread(DownloadComplete(this))
                        polling = false

                    }
                    // A failed status posts the download-only failure runnable and ends polling.
                    if (status == DownloadManager.STATUS_FAILED) {
                        //download failed
                        runOnUiThread(DownloadFailed(this))
                        polling = false

                    }

                    if (status == DownloadManager.STATUS_RUNNING) {
                        //download running
                        run {

                            val tmp = download_progress.element

                        }
                    }

                }
                c.close()
            } catch (e: IllegalArgumentException) {
                // The three download-only error runnables mirror the share flow's, one for each
                // caught exception type, and each is followed by break.
                runOnUiThread(DownloadErrorIllegalArgument(this))
                Log.e("IllegalArgument", e.toString())
                break
            } catch (e: NullPointerException) {
                runOnUiThread(DownloadErrorNullPointer(this))
                Log.e("NullPointerException", e.toString())
                break
            }catch (e: Exception) {
                runOnUiThread(DownloadErrorGeneric(this))
                Log.e("Exception", e.toString())
                break
            }
        }
        // Like the share flow, this always returns true.
        return true
    }

}

// The names this file uses for its listeners and runnables, joined to the classes that do the work.
private fun UserViewClick(post: VideoViewPost) = OpenProfileClickListener(post)
/**
 * Each factory returns a new listener bound to the activity; onCreate calls each one once, for its
 * own view.
 */
private fun DeleteClick(post: VideoViewPost) = VideoPostDeleteClickListener(post)
private fun FollowClick(post: VideoViewPost) = FollowClickListener(post)
private fun LikeClick(post: VideoViewPost) = LikeClickListener(post)
private fun CommentClick(post: VideoViewPost) = CommentClickListener(post)
private fun BackClick(post: VideoViewPost) = BackClickListener(post)
private fun ShareClick(post: VideoViewPost) = VideoDownloadClickListener(post)
private fun WhatsappClick(post: VideoViewPost) = VideoPostClickListener(post)
private fun DownloadClick(post: VideoViewPost) = VideoShareListener(post)
/**
 * Progress runnables get the shared IntRef instead of a number, so they read whatever percentage
 * is current when the UI thread runs them.
 */
private fun ShareProgress(post: VideoViewPost, progress: Ref.IntRef) = VideoViewProgressText(post, progress)
private fun ShareComplete(post: VideoViewPost) = VideoViewDismissDialog(post)
private fun ShareFailed(post: VideoViewPost) = VideoViewFailMessage(post)
/**
 * The three error runnables for startShareDownload, matched to IllegalArgumentException,
 * NullPointerException and any other Exception, in that order.
 */
private fun ErrorIllegalArgument(post: VideoViewPost) = VideoViewRetryMessage(post)
private fun ErrorNullPointer(post: VideoViewPost) = VideoViewDownloadMessage(post)
private fun ErrorGeneric(post: VideoViewPost) = VideoViewTimeoutMessage(post)
/**
 * The download-only counterparts: the progress, completion and failure runnables posted by
 * downloadOnly.
 */
private fun DownloadProgress(post: VideoViewPost, progress: Ref.IntRef) = VideoViewProgressTextUpdater(post, progress)
private fun DownloadComplete(post: VideoViewPost) = VideoViewSuccessMessage(post)
private fun DownloadFailed(post: VideoViewPost) = VideoViewFailureMessage(post)
/**
 * The downloadOnly error runnables, in the same exception order as the share set above.
 */
private fun DownloadErrorIllegalArgument(post: VideoViewPost) = DownloadRetryNotice(post)
private fun DownloadErrorNullPointer(post: VideoViewPost) = DownloadRetryNoticeTwo(post)
private fun DownloadErrorGeneric(post: VideoViewPost) = DownloadRetryNoticeThree(post)
