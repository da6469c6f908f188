/*
 * Plays a video post whose data arrives as JSON in the launching intent, and downloads the video
 * so it can be shared. onCreate parses the "jsonmain" extra, shows a heading and the app logo,
 * points the player at the URL in "post", and hands this activity to the back and share button
 * listeners. downloadAndShare queues the file with DownloadManager, polls it until it ends, then
 * sends the local copy through a share chooser with text from the same JSON. Playback is paused in
 * onPause and started again on resume. Leaving with back always reopens MainActivity.
 */
package com.wellafen.status.notification

import android.app.Dialog
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.github.ivbaranov.mfb.MaterialFavoriteButton
import com.halilibo.bvpkotlin.BetterVideoPlayer
import com.wellafen.status.MainActivity
import com.wellafen.status.R
import com.wellafen.status.ViewIds
import de.hdodenhof.circleimageview.CircleImageView
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import java.io.File

class NotivideoPOst : AppCompatActivity() {
    private val decelerateInterpolator = DecelerateInterpolator()
    private val accelerateInterpolator = AccelerateInterpolator()
    private var enabled = true
    /**
     * Preferences file "Login", read in onCreate; its "login" and "arraylang" entries are parsed
     * into loginJson and langJson.
     */
    lateinit var loginPrefs: SharedPreferences
    lateinit var loginJson: JSONObject
    /**
     * Notification payload, set once in onCreate and read again by downloadAndShare to build the
     * share text.
     */
    lateinit var mainJson: JSONObject
    /**
     * Assigned in onCreate, before the lifecycle callbacks below that pause and start it.
     */
    lateinit var videoPlayer: BetterVideoPlayer
    lateinit var dialog: Dialog
    lateinit var textView: TextView
    lateinit var langJson: JSONObject

    /**
     * super finishes this activity, then MainActivity is started, so back always leads to the main
     * screen rather than to whatever opened this one.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notivideo_post)


        loginPrefs = getSharedPreferences("Login", Context.MODE_PRIVATE)
        // A missing entry falls back to "{}", an empty object; a stored value that is not valid
        // JSON throws here and onCreate fails.
        loginJson = JSONObject(loginPrefs.getString("login", "{}"))
        // Has no fallback, so the intent must carry "jsonmain" as a valid JSON object string or
        // the activity cannot be created.
        mainJson = JSONObject(intent.getStringExtra("jsonmain"))
        langJson = JSONObject(loginPrefs.getString("arraylang", "{}"))
        val postUserImage = findViewById<CircleImageView>(ViewIds.post_user_image)
        postUserImage.setImageDrawable(resources.getDrawable(R.drawable.logo))
        // "headings" wins when present; otherwise "notification_header" must exist, because
        // getString throws JSONException on a missing key.
        if (mainJson.has("headings")) {
            findViewById<TextView>(ViewIds.post_username).text = mainJson.getString("headings")
        } else {
            findViewById<TextView>(ViewIds.post_username).text =
                mainJson.getString("notification_header")
        }
        videoPlayer = findViewById<BetterVideoPlayer>(R.id.bvp)!!
        // "post" holds the video URL; downloadAndShare also uses it as the share text when the
        // payload lacks "headings" or "contents".
        videoPlayer.setSource(Uri.parse(mainJson.getString("post")))
        videoPlayer.setAutoPlay(true)

        videoPlayer.setHideControlsOnPlay(true)

        videoPlayer.setCallback(VideoPlayerListener())
        findViewById<ImageView>(ViewIds.back_button).setOnClickListener(OpenMainClickListener(this))
        findViewById<MaterialFavoriteButton>(ViewIds.share_button).setOnClickListener(DownloadClickListener(this))

    }

    /**
     * Queues the download to ".HeyStatus/<fileName>" on external storage and polls it on the calling
     * thread until it succeeds or fails, then opens a share chooser. Every exit returns true, so
     * the result does not tell success from failure. dialog must be assigned before calling,
     * because every ending path dismisses it.
     */
    private fun downloadAndShare(url: String, type: String, fileName: String, json: JSONObject, whatsApp: Boolean): Boolean {
        // Hidden from the notification shade and the Downloads UI, so only the dialog shows that
        // work is in progress.
        val request = DownloadManager.Request(Uri.parse(url))
        // Holds the last computed percentage of this download.
        val progress = Ref.IntRef()
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
        request.setVisibleInDownloadsUi(false)

        val directory = File(Environment.getExternalStorageDirectory(), ".HeyStatus")

        if (!directory.exists()) {
            directory.mkdirs()
        }
        // Same path as the destination set below, so the FileProvider URI built after success
        // points at the file DownloadManager wrote.
        val downloadedFile = File(Environment.getExternalStorageDirectory(), ".HeyStatus/$fileName")

        request.setDestinationInExternalPublicDir(".HeyStatus", fileName)
        val manager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The returned id is the only link between this call and its row in the download manager's
        // table.
        val downloadId = manager.enqueue(request)
        var downloading = true
        // Poll the download manager until this download has either succeeded or failed
        while (true) {
            if (!downloading) {
                break
            }
            try {
                val q = DownloadManager.Query()
                // Restricts the query to this download, so the cursor holds at most its one row.
                q.setFilterById(downloadId)
                q.setFilterByStatus(31)
                val c = manager.query(q)
                if (c.moveToFirst()) {
                    val bytes_downloaded =
                        c.getInt(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    val bytes_total =
                        c.getInt(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    // Integer percentage, truncated: 250 of 1000 bytes gives 250 * 100 / 1000 =
                    // 25.
                    progress.element = bytes_downloaded * 100 / bytes_total
                    runOnUiThread {
                        (runnableProgres@ {
                        })() }

                    val status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        val imageloc = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                        val waIntent = Intent(Intent.ACTION_SEND)
                        waIntent.type = "video/*"
                        // getUriForFile throws IllegalArgumentException when the file is not under
                        // a path configured for that authority; that lands in the catch below,
                        // which dismisses the dialog.
                        var videoUri = FileProvider.getUriForFile(
                            this,
                            applicationContext.packageName + ".my.package.name.provider",
                            downloadedFile
                        )
                        var headings = ""
                        var descr = ""
                        // Both keys are required for the first branch; with only "headings"
                        // present, the text falls back to "notification_header" and the video URL
                        // in "post".
                        if (mainJson.has("headings") && mainJson.has("contents")) {
                            headings = mainJson.getString("headings")
                            descr = mainJson.getString("contents")
                        } else {
                            headings = mainJson.getString("notification_header")
                            descr = mainJson.getString("post")
                        }

                        // Lets the receiving app read the content URI without storage permission
                        // of its own.
                        waIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        waIntent.putExtra(Intent.EXTRA_STREAM, videoUri)
                        // Description first, then four line breaks, then the heading: descr "Hi"
                        // and headings "News" give "Hi\n\n\n\nNews".
                        val extraText =
                            "$descr\n\n\n\n${headings}"
                        waIntent.putExtra(Intent.EXTRA_TEXT, extraText)
                        // Limits the chooser to WhatsApp; otherwise every app that accepts the
                        // send intent is offered.
                        if (whatsApp) {
                            waIntent.setPackage("com.whatsapp")
                        }
                        startActivity(Intent.createChooser(waIntent, "share:"))

                        runOnUiThread {
                            (runnablAction@ {
                                dialog.dismiss()
                            })() }
                        // Ends the loop after this pass, so the chooser is started only once.
                        downloading = false
                    }
                    // A failed download ends polling without sharing; only the dialog is
                    // dismissed.
                    if (status == DownloadManager.STATUS_FAILED) {
                        runOnUiThread { dialog.dismiss() }
                        downloading = false
                    }
                    if (status == DownloadManager.STATUS_RUNNING) {
                    }
                }
                // Each pass opens a new cursor, so it is closed before the next query.
                c.close()
            } catch (e: IllegalArgumentException) {
                runOnUiThread { dialog.dismiss() }
                Log.e("IllegalArgument", e.toString())
                return true
            } catch (e: NullPointerException) {
                runOnUiThread { dialog.dismiss() }
                Log.e("NullPointerException", e.toString())
                return true
            } catch (e: Exception) {
                runOnUiThread { dialog.dismiss() }
                Log.e("Exception", e.toString())
                return true
            }

        }
        // Reached only after a pass that saw success or failure cleared downloading.
        return true
    }

    override fun onPause() {
        // Paused before super so playback stops as soon as the activity leaves the foreground.
        videoPlayer.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        videoPlayer.start()
    }

    override fun onPostResume() {
        super.onPostResume()
        // Called after onResume, so start runs a second time once resuming completes.
        videoPlayer.start()
    }

    companion object {
        /**
         * Lets code outside the class run the private method on a given activity; it runs on the
         * caller's thread and returns only after the download ends or throws.
         */
        fun downloadAndShare(
            activity: NotivideoPOst, url: String, type: String, fileName: String,
            mainJson: JSONObject, whatsApp: Boolean
        ): Boolean {
            return activity.downloadAndShare(url, type, fileName, mainJson, whatsApp)
        }

    }
}
