/*
 * Binds a JSON array of posts to video rows in a RecyclerView and downloads post videos through
 * DownloadManager. Entries without a "thumbnail" key show the ad placeholder. Other entries get
 * the author's name and avatar, like, comment and share counts, and delete and follow buttons
 * whose visibility depends on the logged-in user read from the "Login" preferences at
 * construction. Click handling is passed to separate listener classes that receive this adapter
 * and, often, a Ref wrapping the row's JSON. The two download methods poll DownloadManager on the
 * calling thread until the download succeeds or fails, and post every UI update through the
 * context, which must be an Activity.
 */
package com.wellafen.status.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.ui.PlayerView
import com.wellafen.status.AppConstants
import com.wellafen.status.R

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File
import kotlin.jvm.internal.Ref

import org.json.JSONArray
import org.json.JSONObject

/**
 * The adapter never copies the array, so it reads the caller's JSONArray directly and sees any
 * later changes to it.
 */
class VideoAdapter(mcontext: Context, jarray: JSONArray) : RecyclerView.Adapter<VideoAdapter.VideoViewHolder>() {
    @JvmField val jsonArray = jarray
    @JvmField val context = mcontext
    /**
     * Holds the logged-in user's JSON. If nothing is stored it is an empty object, which has no
     * "user_id", so the delete and follow buttons stay hidden.
     */
    lateinit var mainJson: JSONObject
    lateinit var loginPreferences: SharedPreferences
    /**
     * Parsed from the "arraylang" preference at construction, defaulting to an empty object.
     */
    lateinit var languageJson: JSONObject
    /**
     * Shared by all rows, so it holds only the like state of the row bound most recently.
     */
    var liked = false
    lateinit var textView: TextView
    /**
     * Declared lateinit and never assigned here, so reading it before some other code assigns it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var dialog: Dialog

    companion object {

        // Test ad unit ID
        private const val TEST_AD_UNIT_ID = "ca-app-pub-3940256099942544/2247696110"
        // Test app ID
        private const val TEST_APP_ID = "ca-app-pub-3940256099942544~3347511713"
        /**
         * Static accessor that gives code holding only the adapter reference its context.
         */
        @JvmStatic fun getContext(adapter: VideoAdapter): Context = adapter.context
    }

    init {
        // Both stored values default to "{}", so a fresh install parses to empty objects instead
        // of throwing on a null string.
        loginPreferences = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        var string = loginPreferences.getString("login", "{}")
        mainJson = JSONObject(string)
        string = loginPreferences.getString("arraylang", "{}")
        languageJson = JSONObject(string)
    }

    /**
     * Looks up every child view once per inflated row so binding does not repeat findViewById.
     * thumbnailImage and waImageView resolve the same id and point to one view.
     */
    inner class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val playerView: PlayerView = itemView.findViewById(R.id.playerview)
        val thumbnailImage: ImageView = itemView.findViewById(R.id.wa_imageview)
        val adPlaceholder: FrameLayout = itemView.findViewById(R.id.fl_adplaceholder)
        val videoLayout: RelativeLayout = itemView.findViewById(R.id.videolayout)
        val userImage: CircleImageView = itemView.findViewById(R.id.post_user_image)
        val userName: TextView = itemView.findViewById(R.id.post_user_name)
        val commentText: TextView = itemView.findViewById(R.id.text_comment)
        val waText: TextView = itemView.findViewById(R.id.text_wa)
        val likeText: TextView = itemView.findViewById(R.id.text_like)
        val shareText: TextView = itemView.findViewById(R.id.text_share)
        val downloadImage: ImageView = itemView.findViewById(R.id.download_imageview)
        val shareImage: ImageView = itemView.findViewById(R.id.share_imageview)
        val waImageView: ImageView = itemView.findViewById(R.id.wa_imageview)
        val backImage: ImageView = itemView.findViewById(R.id.back_imageview)
        val deleteImage: ImageView = itemView.findViewById(R.id.delete_imageview)
        val commentImage: ImageView = itemView.findViewById(R.id.comment_imageview)
        val followImage: ImageView = itemView.findViewById(R.id.follow_imageview)
        val likeImage: ImageView = itemView.findViewById(R.id.like_imageview)
        val userView: LinearLayout = itemView.findViewById(R.id.user_view)



    }

    /**
     * Ad entries count as items too, so the count always equals the array length.
     */
    override fun getItemCount() = jsonArray.length()
    /**
     * Downloads the video into the dot-prefixed HeyStatus folder, then opens a share chooser for
     * it. It blocks the calling thread until DownloadManager reports success or failure or an
     * exception ends the loop. It returns true in every case, so callers cannot tell from the
     * result whether the share happened.
     */
    fun downloadAndShare(url: String, type: String, fileName: String, json: JSONObject, whatsApp: Boolean): Boolean {
        var finalUrl = url
        val uri = Uri.parse(url)
        var downloadProgress = 0
        var downloading = true
        val request = DownloadManager.Request(uri)
        // The download shows no notification and is left out of the system Downloads UI, so the
        // progress runnables are the only visible feedback.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
        request.setVisibleInDownloadsUi(false)
        // Destination folder
        val outputFile = File(
            Environment.getExternalStorageDirectory(),
            ".HeyStatus"
        )
        // Points at the same path that setDestinationInExternalPublicDir resolves to below, so the
        // file can be handed to FileProvider once the download finishes.
        val finalOutputFile = File(
            Environment.getExternalStorageDirectory(),
            ".HeyStatus/$fileName"
        )
        // Creates the destination folder before the request is enqueued.
        if (!outputFile.exists()) {
            outputFile.mkdirs()
        }
        request.setDestinationInExternalPublicDir(".HeyStatus", fileName)
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadId = manager.enqueue(request)
        // Queries again with no pause until the loop flag clears or a catch breaks out.
        while (downloading) {
            try {
                val q = DownloadManager.Query()
                q.setFilterById(downloadId)
                // ORs together all five status flags so the row matches whatever state the
                // download is in.
                q.setFilterByStatus(
                    DownloadManager.STATUS_PAUSED or DownloadManager.STATUS_PENDING
                            or DownloadManager.STATUS_RUNNING or DownloadManager.STATUS_SUCCESSFUL
                            or DownloadManager.STATUS_FAILED
                )
                val cursor = manager.query(q)
                // If no row comes back yet, nothing happens and the loop queries again.
                if (cursor.moveToFirst()) {
                    val bytes_downloaded =
                        cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    val bytes_total =
                        cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    // Integer percentage; for example, 2,500,000 of 10,000,000 bytes gives
                    // 250,000,000 / 10,000,000 = 25.
                    downloadProgress = bytes_downloaded * 100 / bytes_total
                    (context as Activity).runOnUiThread(VideoPercentUpdater(this,Ref.IntRef().apply { element = downloadProgress }))
                    // Paused, pending and running leave the loop flag set, so only failure or
                    // success ends polling normally.
                    when (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                        DownloadManager.STATUS_FAILED -> {
                            downloading = false
                            (context as Activity).runOnUiThread(VideoFailToast(this))
                        }

                        DownloadManager.STATUS_PAUSED -> {}
                        DownloadManager.STATUS_PENDING -> {}
                        DownloadManager.STATUS_RUNNING -> {}
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            downloading = false
                            finalUrl = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                            val share = Intent(Intent.ACTION_SEND)
                            share.type = "video/*"




                            // The authority must match a FileProvider declared for this package,
                            // or getUriForFile throws IllegalArgumentException, which the first
                            // catch handles.
                            val imageUri = FileProvider.getUriForFile(context, context.applicationContext.packageName + ".my.package.name.provider", finalOutputFile)

                            // A missing key makes getString throw JSONException. The generic
                            // Exception catch handles it after the download has already finished.
                            val id = json.getString("post_id")
                            val description = json.getString("description")
                            val userName = json.getString("fullname")
                            // Builds "fullname (username)", for example "Name (handle)".
                            val userNameF = userName+" (" + json.getString("username") + ")"

                            // Builds a share link by appending the post id after the fixed
                            // "sharechat" prefix.
                            val linkF = "https://www.statusshare.example?id=sharechat$id"

                            // Without this flag, the app that receives the share cannot open the
                            // content URI.
                            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                            share.putExtra(Intent.EXTRA_STREAM, imageUri)
                            // The message text is the author line, then the link, then the
                            // description, separated by blank lines.
                            share.putExtra(Intent.EXTRA_TEXT, "$userNameF\n\n$linkF\n\n$description")

                            // When requested, the intent is limited to that one package instead of
                            // every app that accepts video.
                            if (whatsApp) {
                                share.setPackage("com.whatsapp")
                            }
                            context.startActivity(Intent.createChooser(share, "share:"))

                            (context as Activity).runOnUiThread(VideoDialogDismisser(this))
                        }
                    }
                }
                // Closes the cursor after each successful poll. Every catch breaks out of the
                // loop, so a cursor opened in a failing pass is never closed here.
                cursor.close()
            } catch (e: IllegalArgumentException) {
                (context as Activity).runOnUiThread(VideoDownloadErrorToast(this))
                Log.e("IllegalArgument", e.toString())
                break
            } catch (e: NullPointerException) {
                (context as Activity).runOnUiThread(VideoDownloadErrorToastB(this))
                Log.e("NullPointerException", e.toString())
                break
            } catch (e: Exception) {
                (context as Activity).runOnUiThread(VideoDownloadErrorToastC(this))
                Log.e("Exception", e.toString())
                break
            }
        }
        return true
    }

    /**
     * Follows the same enqueue-and-poll steps as downloadAndShare but saves into the visible
     * "HeyStatus" folder. On success it only posts VideoDownloadSuccessTask, and it uses its own
     * set of progress, failure and error runnables. It also always returns true.
     */
    fun downloadVideo(url: String, type: String, fileName: String, json: JSONObject, whatsApp: Boolean): Boolean {
        var finalUrl = url
        val uri = Uri.parse(url)
        var downloadProgress = 0
        var downloading = true
        val request = DownloadManager.Request(uri)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
        request.setVisibleInDownloadsUi(false)
        // Destination folder
        val outputFile = File(
            Environment.getExternalStorageDirectory(),
            "HeyStatus"
        )
        val finalOutputFile = File(
            Environment.getExternalStorageDirectory(),
            "HeyStatus/$fileName"
        )
        if (!outputFile.exists()) {
            outputFile.mkdirs()
        }
        request.setDestinationInExternalPublicDir("HeyStatus", fileName)
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadId = manager.enqueue(request)
        while (downloading) {
            try {
                val q = DownloadManager.Query()
                q.setFilterById(downloadId)
                q.setFilterByStatus(
                    DownloadManager.STATUS_PAUSED or DownloadManager.STATUS_PENDING
                            or DownloadManager.STATUS_RUNNING or DownloadManager.STATUS_SUCCESSFUL
                            or DownloadManager.STATUS_FAILED
                )
                val cursor = manager.query(q)
                if (cursor.moveToFirst()) {
                    val bytes_downloaded =
                        cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    val bytes_total =
                        cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    // Uses the same percentage formula as downloadAndShare. For example, 1,000,000
                    // of 4,000,000 bytes gives 25.
                    downloadProgress = bytes_downloaded * 100 / bytes_total
                    (context as Activity).runOnUiThread(VideoPercentUpdaterB(this,Ref.IntRef().apply { element = downloadProgress }))
                    when (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                        DownloadManager.STATUS_FAILED -> {
                            downloading = false
                            (context as Activity).runOnUiThread(VideoFailToastB(this))
                        }

                        DownloadManager.STATUS_PAUSED -> {}
                        DownloadManager.STATUS_PENDING -> {}
                        DownloadManager.STATUS_RUNNING -> {}
                        // On success no share intent is built; only the success runnable is posted
                        // to the UI thread.
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            downloading = false
                            finalUrl = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                            (context as Activity).runOnUiThread(VideoDownloadSuccessTask(this))
                        }
                    }
                }
                cursor.close()
            } catch (e: IllegalArgumentException) {
                (context as Activity).runOnUiThread(VideoDownloadErrorToastD(this))
                Log.e("IllegalArgument", e.toString())
                break
            } catch (e: NullPointerException) {
                (context as Activity).runOnUiThread(DownloadFailedNotifier(this))
                Log.e("NullPointerException", e.toString())
                break
            } catch (e: Exception) {
                (context as Activity).runOnUiThread(DownloadFailedReporter(this))
                Log.e("Exception", e.toString())
                break
            }
        }
        return true
    }



    /**
     * Rows are recycled, so every branch sets both visibility states explicitly. Otherwise a view
     * shown for one post could stay visible for another.
     */
    @SuppressLint("WrongConstant")
    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val json = jsonArray.getJSONObject(position)
        // Logs the entire post JSON each time a row is bound.
        Log.e("jsetter",json.toString())
        // An entry with no "thumbnail" key is treated as an ad slot and gets no listeners or text.
        if (!json.has("thumbnail")) {
            holder.adPlaceholder.visibility = View.VISIBLE
            holder.videoLayout.visibility = View.GONE
        } else {
            holder.adPlaceholder.visibility = View.GONE
            holder.videoLayout.visibility = View.VISIBLE
            val img = AppConstants.secondValue + json.getString("post_content")
            // The row's JSON is wrapped in a Ref so the listener objects all receive the same
            // post.
            val jsonRef = Ref.ObjectRef<JSONObject>().apply { element = json }


            holder.thumbnailImage.setOnClickListener(WaToastClickListener(this))
            val requestManager = Glide.with(context)
            // The placeholder drawable is shown while the avatar loads.
            requestManager.applyDefaultRequestOptions(RequestOptions().placeholder(R.drawable.default_user_art_g_2))
            val userImage = json.getString("profile")
            // The stored profile value is a relative path, prefixed here with
            // AppConstants.secondValue.
            val profileUrl = AppConstants.secondValue + userImage
            requestManager.load(profileUrl).into(holder.userImage)
            holder.userName.text = json.getString("fullname")
            holder.downloadImage.setOnClickListener(ShareVideoViaWhatsAppListener(this,jsonRef))
            // waImageView is the same view as thumbnailImage, so this listener replaces the
            // WaToastClickListener set above.
            holder.waImageView.setOnClickListener(ShareWhatsAppClickListener(this,jsonRef,position))
            holder.shareImage.setOnClickListener(ShareDialogClickListener(this,jsonRef,position))
            holder.backImage.setOnClickListener(CloseClickListener(this))

                // The delete button appears only for the post's own author. For example, logged-in
                // "user_id" "42" and post "user_id" "42" show it, and "42" against "7" hides it.
                if (mainJson.has("user_id")) {
                    if (mainJson.getString("user_id") == jsonArray.getJSONObject(position)
                            .getString("user_id")
                    ) {
                        holder.deleteImage.visibility = View.VISIBLE
                    } else {
                        holder.deleteImage.visibility = View.GONE
                    }

            } else {
                holder.deleteImage.visibility = View.GONE
            }
            holder.userView.setOnClickListener(ProfileOpenListener3(this,position))

            holder.deleteImage.setOnClickListener(DeleteClickListener(this,jsonRef))

                // The follow button appears only when a user is logged in, the post has a
                // "followed" value other than 1, and the author is someone else. For example,
                // followed 0 with ids "7" and "9" shows it. A missing "followed" key hides it.
                if (mainJson.has("user_id") && json.has("followed") && json.getInt("followed") != 1) {
                    if (mainJson.getString("user_id") != json.getString("user_id")) {
                        holder.followImage.visibility = View.VISIBLE
                    } else {
                        holder.followImage.visibility = View.GONE
                    }

            } else {
                holder.followImage.visibility = View.GONE
            }

            holder.followImage.setOnClickListener(FollowClickListener(this,jsonRef,holder))
            holder.likeImage.setOnClickListener(LikeButtonClickListener(this,holder,jsonRef))

            // getInt throws if "liked" is missing, so every non-ad entry must carry it.
            if (json.getInt("liked") == 1) {
                liked = true
                holder.likeImage.setImageDrawable(context.resources.getDrawable(R.drawable.videolike))
            } else {
                liked = false
                holder.likeImage.setImageDrawable(context.resources.getDrawable(R.drawable.videodislike))
            }
            // The counts are shown exactly as stored, with no formatting.
            holder.likeText.text = json.getString("likes")
            holder.commentText.text = json.getString("comments")

            holder.commentImage.setOnClickListener(CommentOpenListener(this,jsonRef))

            holder.shareText.text = json.getString("shares")
            holder.waText.text = json.getString("whatsapp_share")
        }
    }


    /**
     * getApplicationInfo throws NameNotFoundException for a package that is not installed, so that
     * exception is turned into false.
     */
    fun isAppInstalled(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getApplicationInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * The row is inflated with attachToRoot false because the RecyclerView attaches it to the
     * parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_video_auto_play, parent, false)
        return VideoViewHolder(itemView)
    }
}
