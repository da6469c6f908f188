/*
 * Binds a JSONArray of post objects to rows of a RecyclerView feed. Each row gets the author,
 * tags, counters, media or styled text, and an optional ad card, and each action button gets a
 * listener. Share and save actions open a modal progress dialog and start a background thread.
 * That thread calls back into downloadPost or downloadAndShare through the companion functions;
 * those methods poll DownloadManager and post progress and the outcome to the UI thread. State is
 * shared through fields: context is set when a view holder is created, loginPrefs and loginJson on
 * every bind, and dialog and percentView by whichever dialog opened last, so download and report
 * calls need at least one earlier bind.
 */
package com.wellafen.status.adapter

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.ivbaranov.mfb.MaterialFavoriteButton
import com.google.android.gms.ads.AdRequest
import com.wellafen.status.AppApplication
import com.wellafen.status.AppConstants
import com.wellafen.status.R
import com.wellafen.status.view.PostFromTag
import com.wellafen.status.view.PostView
import com.wellafen.status.view.ProfileView
import com.wellafen.status.view.ShareImageView
import com.luseen.autolinklibrary.AutoLinkTextView
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import me.grantland.widget.AutofitTextView
import me.gujun.android.taggroup.TagGroup
import org.json.JSONArray
import org.json.JSONObject

/**
 * posts is read by index at bind time and again inside each click lambda. Each lambda captures the
 * bound position, so it reads whatever object sits at that index in the array when the click
 * happens.
 */
@Suppress("UNUSED_VARIABLE")
class PostListAdapter(val posts: JSONArray) : RecyclerView.Adapter<PostListAdapter.FeedViewHolder>() {

    private var hasLiked: Boolean = false
    /**
     * Built once and passed to loadAd on every ad row.
     */
    private val adRequest: AdRequest = AdRequest.Builder().build()
    /**
     * Shared by the progress dialogs and the report dialog. It is lateinit, so reading it before
     * startDownloadWithProgress, startDownload or showReportDialog has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialog: Dialog
    /**
     * Set together with dialog by the two download starters. showReportDialog replaces dialog but
     * leaves this pointing at the text view of the last progress dialog.
     */
    lateinit var percentView: TextView
    /**
     * Parsed on every bind from the "login" preference. When the preference is missing it is an
     * empty object, so has("user_id") is false and the follow button stays hidden.
     */
    lateinit var loginJson: JSONObject
    /**
     * Returns the same object as loginJson, so it reflects the most recent bind.
     */
    val mainJson: JSONObject get() = loginJson
    var openCount = 1

    /**
     * Taken from the RecyclerView parent when a holder is created. Every method here casts it to
     * Activity, so the list must live inside an Activity.
     */
    lateinit var context: Context
    /**
     * Both interpolators are shared by every like animation. The decelerating one drives the
     * scale-up and the fade; the accelerating one drives the heart's shrink.
     */
    private val decelerateInterpolator = DecelerateInterpolator()
    private val accelerateInterpolator = AccelerateInterpolator()
    /**
     * Assigned in onBindViewHolder. The download and report methods read the localized "arraylang"
     * strings from it, so they rely on a bind having happened first.
     */
    lateinit var loginPrefs: SharedPreferences

    // ViewHolder class for holding references to the views in the item layout
    class FeedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {



        /**
         * All lookups run once per inflated row. Each property has a non-null declared type, so an
         * id missing from item_feed_post fails when the holder is constructed rather than later.
         */
        val profileImage: CircleImageView = itemView.findViewById(R.id.post_user_image)
        val usernameText: TextView = itemView.findViewById(R.id.post_username)
        /**
         * Glide loads the post media into this view, and its touch listener routes every gesture
         * to PostGestureListener.
         */
        val postImage: ShareImageView  = itemView.findViewById(R.id.image)
        /**
         * This view and likeImage form the like overlay. animateLike shows and animates them, and
         * hideLikeViews hides them again.
         */
        val likeBgView: View = itemView.findViewById(R.id.vBgLike1)
        val likeImage: ImageView = itemView.findViewById(R.id.ivLike1)
        val likeButton: MaterialFavoriteButton = itemView.findViewById(R.id.like_button)
        val descriptionText: AutoLinkTextView = itemView.findViewById(R.id.post_desc)
        val textPreview: AutofitTextView = itemView.findViewById(R.id.text_preview)
        val likeCount: TextView = itemView.findViewById(R.id.like_count)
        val commentCount: TextView = itemView.findViewById(R.id.comment_count)
        val textBackground: FrameLayout = itemView.findViewById(R.id.image_holder_new)
        val commentButton: MaterialFavoriteButton = itemView.findViewById(R.id.comment_button)
        val imageHolder: FrameLayout = itemView.findViewById(R.id.image_holder)
        val saveButton: MaterialFavoriteButton = itemView.findViewById(R.id.save_button)
        val playVideo: ImageView = itemView.findViewById(R.id.playvideo)
        val shareCount: TextView = itemView.findViewById(R.id.share_count)
        val shareButton: MaterialFavoriteButton = itemView.findViewById(R.id.share_button)
        val timestamp: TextView = itemView.findViewById(R.id.post_timestamp)
        val reportButton: ImageView = itemView.findViewById(R.id.report_button)
        val downloadButton: ImageView = itemView.findViewById(R.id.download_buttonitem)
        /**
         * The card wraps adView and is made visible only on ad rows.
         */
        val adsCard: CardView = itemView.findViewById(R.id.adsview)
        val adView: com.google.android.gms.ads.AdView = itemView.findViewById(R.id.adView)
        val followButton: ImageView = itemView.findViewById(R.id.follow_button)
        val tagGroup: TagGroup = itemView.findViewById(R.id.tag_group)
        val whatsappButton: MaterialFavoriteButton = itemView.findViewById(R.id.whatsapp_button)
        /**
         * onBindViewHolder sets this to GONE on every row.
         */
        val trendingLayout: RelativeLayout = itemView.findViewById(R.id.trendionglist)
        val tagGroupNew : TagGroup = itemView.findViewById(R.id.tag_groupnew)
        val whatsappCount: TextView = itemView.findViewById(R.id.whatsapp_count)

    }
    /**
     * INVISIBLE rather than GONE keeps the overlay's layout space, so the row does not reflow when
     * the overlay disappears. This runs at the end of animateLike and through the companion
     * hideViewsOf.
     */
    private fun hideLikeViews(bgView: View, imageView: ImageView) {
        bgView.visibility = View.INVISIBLE
        imageView.visibility = View.INVISIBLE
    }

    /**
     * Public entry point so listener classes outside the adapter can start the private like
     * animation.
     */
    fun playLikeAnimation(bgView: View, imageView: ImageView, likeButton: MaterialFavoriteButton) = animateLike(bgView, imageView, likeButton)

    /**
     * Timeline of the animation. From 0 to 300 ms the background and heart grow from 0.1 to full
     * size. The background fades from 1 to 0 between 150 and 450 ms. The heart shrinks from full
     * size to 0 between 300 and 600 ms. When the set ends, both views are hidden and the like
     * button is marked favorite.
     */
    private fun animateLike(bgView: View, imageView: ImageView, likeButton: MaterialFavoriteButton) {
        bgView.visibility = View.VISIBLE
        imageView.visibility = View.VISIBLE

        // Start values are reset on each run because a previous run leaves the heart at scale 0
        // and the background at alpha 0.
        bgView.scaleY = 0.1f
        bgView.scaleX = 0.1f
        bgView.alpha = 1f

        imageView.scaleY = 0.1f
        imageView.scaleX = 0.1f

        val animatorSet = AnimatorSet()

        val bgScaleYAnim = ObjectAnimator.ofFloat(bgView, "scaleY", 0.1f, 1f)
        bgScaleYAnim.duration = 300
        bgScaleYAnim.interpolator = decelerateInterpolator

        val bgScaleXAnim = ObjectAnimator.ofFloat(bgView, "scaleX", 0.1f, 1f)
        bgScaleXAnim.duration = 300
        bgScaleXAnim.interpolator = decelerateInterpolator

        val bgAlphaAnim = ObjectAnimator.ofFloat(bgView, "alpha", 1f, 0f)
        bgAlphaAnim.duration = 300
        bgAlphaAnim.startDelay = 150
        bgAlphaAnim.interpolator = decelerateInterpolator

        val imgScaleUpYAnim = ObjectAnimator.ofFloat(imageView, "scaleY", 0.1f, 1f)
        imgScaleUpYAnim.duration = 300
        imgScaleUpYAnim.interpolator = decelerateInterpolator

        val imgScaleUpXAnim = ObjectAnimator.ofFloat(imageView, "scaleX", 0.1f, 1f)
        imgScaleUpXAnim.duration = 300
        imgScaleUpXAnim.interpolator = decelerateInterpolator

        val imgScaleDownYAnim = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 0f)
        imgScaleDownYAnim.duration = 300
        imgScaleDownYAnim.interpolator = accelerateInterpolator

        val imgScaleDownXAnim = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0f)
        imgScaleDownXAnim.duration = 300
        imgScaleDownXAnim.interpolator = accelerateInterpolator

        animatorSet.playTogether(bgScaleYAnim, bgScaleXAnim, bgAlphaAnim, imgScaleUpYAnim, imgScaleUpXAnim)
        // The shrink pair is chained after imgScaleUpYAnim, so it starts when the scale-up
        // finishes at 300 ms, not at time zero.
        animatorSet.play(imgScaleDownYAnim).with(imgScaleDownXAnim).after(imgScaleUpYAnim)

        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator?) {
                hideLikeViews(bgView, imageView)
                // The button flips to favorite only after the whole set has finished, not when the
                // tap happens.
                likeButton.isFavorite = true
            }

            override fun onAnimationStart(animation: Animator?) {}
            override fun onAnimationCancel(animation: Animator?) {}
            override fun onAnimationRepeat(animation: Animator?) {}
        })

        animatorSet.start()
    }


    /**
     * Same as showReportDialog; kept for callers that select a post by id.
     */
    fun onPostSelected(postid: String) = showReportDialog(postid)

    /**
     * The share button uses this for image and text posts. It shows a dialog that the user cannot
     * dismiss, fills it with the localized "loading" text, and then starts a worker thread chosen
     * by type: PostListShareWhatsAppTask for image or text, PostListSaveThemeMp4Task for video,
     * PostListSaveThemeGifTask for gif. Any other type shows the dialog and starts no thread.
     */
    @SuppressLint("WrongThread")
    fun startDownloadWithProgress(type:String, item:JSONObject){
        // Every call replaces the shared dialog and percentView fields, so later updates and
        // dismissals reach only the most recent dialog.
        dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // With cancelable off, neither back nor an outside touch closes the dialog; only a posted
        // runnable can dismiss it.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog)

        percentView = dialog.findViewById(R.id.percent) as TextView

        dialog.show()
        // "arraylang" holds the localized UI strings as a JSON object. getString throws
        // JSONException when "loading" is absent, including for the empty default, and in that
        // case no thread is started.
        val langjsonString = loginPrefs.getString("arraylang","{}")
        val langjsonObject = JSONObject(langjsonString)
        percentView.text = langjsonObject.getString("loading")
        if (type=="image"  || type =="text"){
            Thread(PostListShareWhatsAppTask(this, item)).start()
        }

        if (type=="video"){
            // The URL is the AppConstants.secondValue prefix joined directly to post_content, with
            // no separator added between them.
            val fileUrl = AppConstants.secondValue+item.getString("post_content")
            Thread(PostListSaveThemeMp4Task(this, fileUrl, item)).start()
        }
        if (type=="gif"){
            val fileUrl = AppConstants.secondValue+item.getString("post_content")
            Thread(PostListSaveThemeGifTask(this, fileUrl, item)).start()
        }


    }

    /**
     * Runs on a worker thread and blocks there until the download ends. It enqueues the URL into a
     * public external folder, then loops over DownloadManager queries. Each pass posts a
     * percentage update; success posts a dialog dismisser, and failure posts a toast. It is
     * reached through the companion downloadVideoFileOf.
     */
    private fun downloadPost(url: String, title: String, fileName: String, item:JSONObject, isWhatsapp: Boolean): Boolean {
        val uri = Uri.parse(url)
        // A one-element array lets the posted updater read the value through a shared reference.
        // The updater sees whatever perc[0] holds when it runs, which may be a later pass's value.
        val perc = IntArray(1)
        val downloadRequest = DownloadManager.Request(uri)
        // The download is hidden from the system notification and the Downloads UI, so the
        // adapter's dialog is the only progress display.
        downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
        downloadRequest.setVisibleInDownloadsUi(false)
        // The folder is created up front under external storage. setDestinationInExternalPublicDir
        // below targets the same folder name there.
        val folder = File(Environment.getExternalStorageDirectory(), "HeyStatus")
        if (!folder.exists()) {
            folder.mkdirs()
        }
        val outputFile = File(Environment.getExternalStorageDirectory(), "HeyStatus/$fileName")
        downloadRequest.setDestinationInExternalPublicDir("HeyStatus",fileName)
        val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The returned id is the filter key for every query in the loop.
        val downloadId = dm.enqueue(downloadRequest)
        var downloading = true
        val jsonString = loginPrefs.getString("arraylang","{}")
        val jsonObject = JSONObject(jsonString)

        // Poll the download manager until the download has finished or failed
        while (downloading) {
            try {
                val q = DownloadManager.Query()
                q.setFilterById(downloadId)
                // The filter includes all five statuses, so the query matches the download
                // whatever state it is in.
                q.setFilterByStatus(DownloadManager.STATUS_PAUSED or DownloadManager.STATUS_PENDING or DownloadManager.STATUS_RUNNING or DownloadManager.STATUS_SUCCESSFUL or DownloadManager.STATUS_FAILED)
                val cursor = dm.query(q)
                // When the query returns no row, nothing is posted for that pass and the loop
                // queries again.
                if (cursor.moveToFirst()) {
                    val bytes_downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    val bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    // Integer arithmetic: 250 of 1000 bytes gives 250*100/1000 = 25, and 999 of
                    // 1000 gives 99 because the division truncates.
                    perc[0] = (bytes_downloaded * 100 / bytes_total)
                    (context as Activity).runOnUiThread(PostListPercentUpdater(this, perc))
                    // On success the loop ends after this pass and the dismisser is posted to the
                    // UI thread.
                    if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                        downloading = false
                        val downloadUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))

                        (context as Activity).runOnUiThread(PostListDownloadSuccessDismisser(this))
                    }
                    // On failure the loop ends and the failure toast runnable is posted.
                    if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                        downloading = false
                        (context as Activity).runOnUiThread(PostListFailToast(this))
                    }
                    if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_RUNNING) {
                        perc[0]
                    }
                }
                // The cursor is closed at the end of each pass. An exception thrown earlier in the
                // pass leaves the method through a catch block instead.
                cursor.close()

            } catch (e: IllegalArgumentException) {
                (context as Activity).runOnUiThread(PostListDownloadErrorToast(this))
                // Each catch block posts its own toast runnable, logs the exception, and leaves
                // the method at once.
                Log.e("IllegalArgument",e.toString())
                return true
            }
            /**
             * Exception Handling
             */
            catch (e: NullPointerException) {
                (context as Activity).runOnUiThread(PostListDownloadErrorToastB(this))
                Log.e("NullPointerException",e.toString())
                return true

            }
            /**
             * Exception Handling
             */
            catch (e: Exception) {
                (context as Activity).runOnUiThread(PostListDownloadErrorToastC(this))
                Log.e("Exception",e.toString())
                return true

            }
        }
        // Every path returns true, so a caller cannot tell success from failure by the return
        // value.
        return true
    }

    /**
     * Same dialog setup as startDownloadWithProgress, but it dispatches to ShareImageRunnable,
     * ShareVideoRunnable or ShareGifRunnable. The share button in onBindViewHolder calls it for
     * every type other than image and text.
     */
    fun startDownload(type:String, item:JSONObject){
        dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog)

        percentView = dialog.findViewById(R.id.percent) as TextView

        dialog.show()
        val langjsonString = loginPrefs.getString("arraylang","{}")
        val langjsonObject = JSONObject(langjsonString)
        percentView.text = langjsonObject.getString("loading")
        if (type=="image" || type == "text"){
            Thread(ShareImageRunnable(this, item)).start()
        }
        if (type=="video"){
            val fileUrl = AppConstants.secondValue+item.getString("post_content")
            Thread(ShareVideoRunnable(this, fileUrl, item)).start()
        }
        if (type=="gif"){
            val fileUrl = AppConstants.secondValue+item.getString("post_content")
            Thread(ShareGifRunnable(this, fileUrl, item)).start()
        }
    }

    /**
     * Works like downloadPost, but writes into a dot-prefixed folder. On success it builds an
     * ACTION_SEND intent that carries the file and a text block, opens a chooser, and posts
     * DismissRunnable. It is reached through the companion downloadAndShare and downloadFile.
     */
    private fun downloadAndShare(url: String, title: String, fileName: String, item:JSONObject, isWhatsapp: Boolean): Boolean {
        val uri = Uri.parse(url)
        val perc = IntArray(1)
        val downloadRequest = DownloadManager.Request(uri)
        downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
        downloadRequest.setVisibleInDownloadsUi(false)
        // The leading dot in the folder name marks it hidden on Unix-style file listings.
        val folder = File(Environment.getExternalStorageDirectory(), ".HeyStatus")
        if (!folder.exists()) {
            folder.mkdirs()
        }
        // This File is handed to FileProvider after the download. It names the same path the
        // download request writes to, because both join the same folder and fileName.
        val outputFile = File(Environment.getExternalStorageDirectory(), ".HeyStatus/$fileName")
        downloadRequest.setDestinationInExternalPublicDir(".HeyStatus",fileName)
        val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadId = dm.enqueue(downloadRequest)
        var downloading = true
        // Poll the download manager until the download has finished or failed
        while (downloading) {
            try {
                val q = DownloadManager.Query()
                q.setFilterById(downloadId)
                q.setFilterByStatus(DownloadManager.STATUS_PAUSED or DownloadManager.STATUS_PENDING or DownloadManager.STATUS_RUNNING or DownloadManager.STATUS_SUCCESSFUL or DownloadManager.STATUS_FAILED)
                val cursor = dm.query(q)
                if (cursor.moveToFirst()) {
                    val bytes_downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    val bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    perc[0] = (bytes_downloaded * 100 / bytes_total)
                    (context as Activity).runOnUiThread(ProgressTextUpdater(this, perc))
                    if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                        downloading = false
                        val downloadUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                        // The two branches build the same intent. The only difference is that this
                        // branch calls setPackage, which limits the chooser to that one package.
                        if (isWhatsapp){
                            val previewIntent = Intent(Intent.ACTION_SEND)
                            previewIntent.type = "video/*"
                            // The authority is the package name plus a fixed suffix, and it must
                            // match a provider declared in the manifest whose paths cover this
                            // folder. Otherwise getUriForFile throws IllegalArgumentException,
                            // which the first catch block handles.
                            val photoURI = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".my.package.name.provider", outputFile)
                            val postId = item.getString("post_id")
                            val description = item.getString("description")
                            // For fullname "A" and username "a1" this gives "A (a1)".
                            val username = item.getString("fullname")+" ("+item.getString("username")+")"
                            // post_id is appended directly to a fixed link with no separator.
                            val shareLink = "https://www.statusfeed.example?id=sharechat"+postId
                            previewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            previewIntent.putExtra(Intent.EXTRA_STREAM, photoURI)
                            // The shared text is the name line, a blank line, the link, a blank
                            // line, and then the description.
                            previewIntent.putExtra(Intent.EXTRA_TEXT,username+"\n\n"+shareLink+"\n\n"+description)
                            previewIntent.setPackage("com.whatsapp")
                            // context is the Activity, so starting the chooser from here needs no
                            // new-task flag.
                            context.startActivity(Intent.createChooser(previewIntent, "share:"))
                            (context as Activity).runOnUiThread(DismissRunnable(this))

                        }
                        else{

                            val previewIntent = Intent(Intent.ACTION_SEND)
                            previewIntent.type = "video/*"
                            // Same provider authority rule as the other branch.
                            val photoURI = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".my.package.name.provider", outputFile)
                            val postId = item.getString("post_id")
                            val description = item.getString("description")
                            val username = item.getString("fullname")+" ("+item.getString("username")+")"
                            val shareLink = "https://www.statusfeed.example?id=sharechat"+postId
                            previewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            previewIntent.putExtra(Intent.EXTRA_STREAM, photoURI)
                            previewIntent.putExtra(Intent.EXTRA_TEXT,username+"\n\n"+shareLink+"\n\n"+description)
                            context.startActivity(Intent.createChooser(previewIntent, "share:"))
                            (context as Activity).runOnUiThread(DismissRunnable(this))
                        }

                    }
                    // Failure ends the loop and posts FailToastRunnable2.
                    if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                        downloading = false
                        (context as Activity).runOnUiThread(FailToastRunnable2(this))
                    }
                    if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_RUNNING) {
                        perc[0]
                    }
                }
                // Closed on every pass that reaches this point.
                cursor.close()

            } catch (e: IllegalArgumentException) {
                (context as Activity).runOnUiThread(DownloadRetryRunnableC(this))
                // Each catch block posts a different retry runnable, logs, and returns true.
                Log.e("IllegalArgument",e.toString())
                return true
            }
            /**
             * Exception Handling
             */
            catch (e: NullPointerException) {
                (context as Activity).runOnUiThread(DownloadRetryRunnableD(this))
                Log.e("NullPointerException",e.toString())
                return true

            }
            /**
             * Exception Handling
             */
            catch (e: Exception) {
                (context as Activity).runOnUiThread(DownloadRetryRunnableE(this))
                Log.e("Exception",e.toString())
                return true

            }
        }
        // As in downloadPost, true is returned on every path.
        return true
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package is absent, which maps to
     * false. On platform versions with package visibility filtering, the package must also be
     * visible to this app for the result to be true.
     */
    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        val pm = context.packageManager
        try {
            pm.getApplicationInfo(packageName, 0)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }

    /**
     * activeNetworkInfo is null when there is no default network. isConnectedOrConnecting is also
     * true while a link is still coming up, so that state counts as available.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }

    /**
     * Overwrites the shared context each time a holder is created. Holders from the same
     * RecyclerView all supply the same parent context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_feed_post, parent, false)
        context = parent.context
        return FeedViewHolder(view)
    }



    /**
     * Ads are a card inside a post row, not separate items, so adapter positions map one-to-one
     * onto posts indexes.
     */
    override fun getItemCount(): Int {
        return posts.length()
    }

    /**
     * Clearing the Glide request stops an in-flight load for the old post from landing in the
     * reused row.
     */
    override fun onViewRecycled(holder: FeedViewHolder) {
        super.onViewRecycled(holder)
        Glide.with(context).clear(holder.postImage)
    }


    /**
     * The whole bind runs inside one try block. Any exception, such as a missing JSON key or a
     * non-numeric color, is logged, and the remaining steps are skipped, so views not yet set keep
     * the values of the row's previous post.
     */
    override fun onBindViewHolder(holder: FeedViewHolder, position: Int) {
        try {

            // Most steps below fetch the same post again through posts.getJSONObject(position),
            // which returns the same object as postItem.
            val postItem = posts.getJSONObject(position)
            // loginPrefs and loginJson are reloaded on every bind, so the follow check below
            // always sees the current stored login.
            loginPrefs = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
            val jsonString = loginPrefs.getString("login","{}")
            loginJson = JSONObject(jsonString)

            // The profile URL is the AppConstants.secondValue prefix joined directly to the
            // "profile" field, with a default avatar shown while loading.
            Glide.with(context)
                .applyDefaultRequestOptions(RequestOptions().placeholder(R.drawable.default_user_art_g_2))
                .load(AppConstants.secondValue+postItem.getString("profile"))
                .into(holder.profileImage)
            holder.usernameText.text = posts.getJSONObject(position).getString("fullname")
            holder.trendingLayout.visibility = View.GONE

            // Opens the author's profile, with the user id read from the post at this position
            // when tapped.
            holder.profileImage.setOnClickListener {
                val intent =Intent(context, ProfileView::class.java)
                intent.putExtra("user_id", posts.getJSONObject(position).getString("user_id"))
                context.startActivity(intent)
            }
            // The cast requires the Activity's application object to be an AppApplication.
            // adInterval is read on every bind, so a changed value applies to the next rows bound.
            val application = (context as Activity).application as AppApplication
            val adInterval = application.adInterval
            // Posts without a "tag_string" key take the else branch and show no tags.
            if (postItem.has("tag_string")) {

                // Example: "funny_cats,news," becomes "funny cats,news,". Splitting gives ["funny
                // cats", "news", ""], and dropping trailing empties leaves two tags.
                val tagString = postItem.getString("tag_string")
                val spacedTags = tagString.replace("_"," ")
                // Split into tags, dropping trailing empty entries
                val tagNames = spacedTags.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                holder.tagGroup.setTags(tagNames)
                holder.tagGroup.setOnTagClickListener {
                    val tagString = postItem.getString("tag_string")
                    val spacedTags = tagString.replace("_"," ")

                    val intent = Intent(context, PostFromTag::class.java)
                    intent.putExtra("name",it)
                    // The clicked tag's index in the comma list of tag_string picks the entry at
                    // the same index in tag_id. For tag_string "a_b,c" and tag_id "7,9", clicking
                    // "c" gives index 1 and sends "9". Both lists must have the same order and
                    // length.
                    intent.putExtra("tagid",postItem.getString("tag_id").split(",")[spacedTags.split(",").indexOf(it)])
                    // The receiving screen gets both the clicked tag and the full space-separated
                    // tag list.
                    intent.putExtra("tag_id2",spacedTags)
                    // The tag screen always receives the same fixed color string.
                    intent.putExtra("color","#ffffff")
                    context.startActivity(intent)
                }
            } else {
                // A recycled row drops the tags of the post it showed before.
                holder.tagGroup.setTags(emptyList())
            }

            // An ad is shown on every adInterval-th row, counted from 1. With adInterval = 5, the ad card
            // appears at positions 4, 9, 14 and so on.
            if ((position+1)%adInterval == 0){
                // showAds is read again here, so a change takes effect on the next bind. loadAd
                // runs on every bind of an ad row, including when the row scrolls back into view.
                val application = (context as Activity).application as AppApplication
                if (application.showAds){
                    holder.adView.loadAd(adRequest)
                    holder.adsCard.visibility = View.VISIBLE
                }
                else{
                    // Hiding the card in both non-ad cases keeps a recycled ad row from showing a
                    // stale card.
                    holder.adsCard.visibility = View.GONE
                }
            }
            else{
                holder.adsCard.visibility = View.GONE
            }

            // A tap opens the profile only when isPackageInstalled finds the checked package and
            // the Activity is neither destroyed nor finishing. If the package is missing, a toast
            // is shown; if the Activity is closing, nothing happens.
            holder.usernameText.setOnClickListener {

                // The nullable cast followed by !! throws if the context is not an Activity.
                val activity = (context as Activity?)!!
                if (isPackageInstalled(context,"com.whatsapp")){
                    if (activity.isDestroyed||activity.isFinishing){

                    }
                    else{
                        val intent =Intent(context, ProfileView::class.java)
                        intent.putExtra("user_id", posts.getJSONObject(position).getString("user_id"))
                        context.startActivity(intent)
                    }
                }
                else{
                    Toast.makeText(context,"Please install WhatsApp to share this post",Toast.LENGTH_SHORT).show()
                }

            }

            // Like taps are handled by PostLikeClickListener2, which receives this adapter, the
            // holder and the bound position.
            holder.likeButton.setOnClickListener(PostLikeClickListener2(this, holder, position))

            // Checks run in order: package installed, Activity alive, network available. Only then
            // does the post's type pick the download starter.
            holder.shareButton.setOnClickListener {

                val activity = (context as Activity?)!!
                if (isPackageInstalled(context,"com.whatsapp")){
                    if (activity.isDestroyed|| activity.isFinishing){

                    }
                    else{
                        if (isNetworkAvailable()){
                            // image and text go to startDownloadWithProgress; every other type
                            // goes to startDownload.
                            if (posts.getJSONObject(position).getString("type")=="image" || posts.getJSONObject(position).getString("type")=="text"){
                                startDownloadWithProgress(posts.getJSONObject(position).getString("type"), posts.getJSONObject(position))

                            }
                            else{
                                startDownload(posts.getJSONObject(position).getString("type"), posts.getJSONObject(position))
                            }
                        }
                        else{
                            Toast.makeText(context,"Please connect to the internet",Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                else{
                    Toast.makeText(context,"Please install WhatsApp to share this post",Toast.LENGTH_SHORT).show()
                }

            }

            // The listener receives the postItem object read at bind time, not a fresh lookup on
            // click.
            holder.whatsappButton.setOnClickListener(ShareCheckClickListener(this, postItem, position))

            // The second argument to setFavorite turns off the button's animation, so binding only
            // restores state. Any "liked" value other than 1 counts as not liked.
            if(posts.getJSONObject(position).getInt("liked")==1){
                holder.likeButton.setFavorite(true,false)
                hasLiked = true
            }
            else{
                holder.likeButton.setFavorite(false, false)
                hasLiked = true
            }

            // Same rule for "saved": only 1 marks the button.
            if(posts.getJSONObject(position).getInt("saved")==1){
                holder.saveButton.setFavorite(true, false)
            }
            else{
                holder.saveButton.setFavorite(false,false)
            }


            // The play overlay is shown for video posts only.
            if(posts.getJSONObject(position).getString("type")== "video"){
                holder.playVideo.visibility = View.VISIBLE
            }
            else{
                holder.playVideo.visibility = View.GONE
            }

            // The follow button is shown only when all of these hold: the post has "followed", the
            // stored login has a user_id, followed is not 1, and the author is not the logged-in
            // user. Every other case hides it.
            if (postItem.has("followed")){
                if (loginJson.has("user_id")){
                    if (posts.getJSONObject(position).getInt("followed")!=1){
                        // Ids are compared as strings, so "7" and "07" count as different users.
                        if(loginJson.getString("user_id")!=posts.getJSONObject(position).getString("user_id")){
                            holder.followButton.visibility = View.VISIBLE
                        }
                        else{
                            holder.followButton.visibility = View.GONE
                        }
                    }
                    else{
                        holder.followButton.visibility = View.GONE
                    }
                }
                else{
                    holder.followButton.visibility = View.GONE
                }
            }
            else{
                holder.followButton.visibility = View.GONE
            }

            // The listener is attached even when the button is hidden.
            holder.followButton.setOnClickListener(FollowClickListener4(this, position, holder))

            // A new detector is built on each bind, so gestures always go to the listener for the
            // post now in the row.
            val gestureDetector = GestureDetector(context, PostGestureListener(this, postItem, position, holder))
            // The listener returns true for every event, so postImage consumes all touches and
            // only the gesture listener reacts to them.
            holder.postImage.setOnTouchListener{ _, event ->
                gestureDetector.onTouchEvent(event)
                true
            }


            // Counters are shown exactly as the server strings. getString throws when a key is
            // missing, which ends the bind in the catch block.
            holder.likeCount.text = posts.getJSONObject(position).getString("likes")
            holder.commentCount.text = posts.getJSONObject(position).getString("comments")
            holder.shareCount.text = posts.getJSONObject(position).getString("shares")
            holder.timestamp.text = posts.getJSONObject(position).getString("user_bio")
            holder.whatsappCount.text = posts.getJSONObject(position).getString("whatsapp_share")

            // The three media branches differ only in the URL. Image and gif load post_content,
            // and video loads its thumbnail from the "upload/thumb/" path under the same prefix.
            if (posts.getJSONObject(position).getString("type")=="image"){

                holder.postImage.visibility = View.VISIBLE
                Glide.with(context)
                    .applyDefaultRequestOptions(RequestOptions().placeholder(R.drawable.placeholder2))
                    .load(AppConstants.secondValue+postItem.getString("post_content"))
                    .into(holder.postImage)


                holder.descriptionText.visibility = View.VISIBLE
                holder.textPreview.visibility = View.GONE
                holder.descriptionText.text = posts.getJSONObject(position).getString("description")
            }


            // Gif posts load through the same Glide call as images, with the same placeholder.
            if (posts.getJSONObject(position).getString("type")=="gif"){

                holder.postImage.visibility = View.VISIBLE

                Glide.with(context)
                    .applyDefaultRequestOptions(RequestOptions().placeholder(R.drawable.placeholder2))
                    .load(AppConstants.secondValue+postItem.getString("post_content"))
                    .into(holder.postImage)


                holder.descriptionText.visibility = View.VISIBLE
                holder.textPreview.visibility = View.GONE
                holder.descriptionText.text = posts.getJSONObject(position).getString("description")
            }

            // Video rows show only a still thumbnail here; the play overlay was set above.
            if (posts.getJSONObject(position).getString("type")=="video"){

                holder.postImage.visibility = View.VISIBLE

                Glide.with(context)
                    .applyDefaultRequestOptions(RequestOptions().placeholder(R.drawable.placeholder2))
                    .load(AppConstants.secondValue+"upload/thumb/"+postItem.getString("thumbnail"))
                    .into(holder.postImage)


                holder.descriptionText.visibility = View.VISIBLE
                holder.textPreview.visibility = View.GONE
                holder.descriptionText.text = posts.getJSONObject(position).getString("description")
            }

            // The soft keyboard is hidden before the dialog opens. If nothing has focus, a null
            // token is passed.
            holder.reportButton.setOnClickListener{
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow((context as Activity).currentFocus?.windowToken, 0)
                showReportDialog(posts.getJSONObject(position).getString("post_id"))

            }
            // This fires when the button's favorite animation ends, not on the tap itself, so
            // CommentClickListener runs after the animation.
            holder.commentButton.setOnFavoriteAnimationEndListener(CommentClickListener(this, position))

            // The download button passes the postItem captured at bind time.
            holder.downloadButton.setOnClickListener(ShareButtonClickListener(this, postItem))


            // Opens PostView with the whole post serialized as a JSON string under the "postjason"
            // extra. The same package and Activity checks apply as for the username tap.
            holder.imageHolder.setOnClickListener{
                val activity = (context as Activity?)!!
                if (isPackageInstalled(context,"com.whatsapp")){
                    if (activity.isDestroyed|| activity.isFinishing){

                    }
                    else{
                        val intent = Intent(context, PostView::class.java)
                        intent.putExtra("postjason",posts.getJSONObject(position).toString())
                        context.startActivity(intent)
                    }
                }
                else{
                    Toast.makeText(context,"Please install WhatsApp to share this post",Toast.LENGTH_SHORT).show()
                }

            }


            // Save taps go to LikeButtonClickListener2 with the holder and position.
            holder.saveButton.setOnClickListener(LikeButtonClickListener2(this, holder, position))

            // Text posts hide the image and description and show post_content in the autofit view.
            if (postItem.getString("type")=="text"){
                holder.postImage.visibility = View.GONE
                holder.textPreview.visibility = View.VISIBLE
                holder.textPreview.text = postItem.getString("post_content")
                holder.descriptionText.visibility = View.GONE
                // The "color" value selects the gradient drawn behind the text
                when (postItem.getString("color").toInt()) {
                    1 -> holder.textBackground.background = context.resources.getDrawable(R.drawable.gradient_1)
                    2 -> holder.textBackground.background = context.resources.getDrawable(R.drawable.gradient_2)
                    3 -> holder.textBackground.background = context.resources.getDrawable(R.drawable.gradient_3)
                    4 -> holder.textBackground.background = context.resources.getDrawable(R.drawable.gradient_4)
                    5 -> holder.textBackground.background = context.resources.getDrawable(R.drawable.gradient_5)
                    6 -> holder.textBackground.background = context.resources.getDrawable(R.drawable.gradient_6)
                    7 -> holder.textBackground.background = context.resources.getDrawable(R.drawable.gradient_7)
                    8 -> holder.textBackground.background = context.resources.getDrawable(R.drawable.gradient_8)
                    9 -> holder.textBackground.background = context.resources.getDrawable(R.drawable.gradient_9)
                    10 -> holder.textBackground.background = context.resources.getDrawable(R.drawable.gradient_10)
                    11 -> holder.textBackground.background = context.resources.getDrawable(R.drawable.gradient_11)
                    12 -> holder.textBackground.background = context.resources.getDrawable(R.drawable.gradient_12)
                    13 -> holder.textBackground.background = context.resources.getDrawable(R.drawable.gradient_13)
                    14 -> holder.textBackground.background = context.resources.getDrawable(R.drawable.gradient_14)
                    15 -> holder.textBackground.background = context.resources.getDrawable(R.drawable.gradient_15)
                    16 -> holder.textBackground.background = context.resources.getDrawable(R.drawable.gradient_16)
                    17 -> holder.textBackground.background = context.resources.getDrawable(R.drawable.gradient_17)
                    18 -> holder.textBackground.background = context.resources.getDrawable(R.drawable.gradient_18)
                    19 -> holder.textBackground.background = context.resources.getDrawable(R.drawable.gradient_19)
                }
            }
        } catch ( e : Exception) {
            // Logs the failure of any step in the bind; the row keeps whatever was set before the
            // exception.
            Log.e("error",e.toString())
        }
    }


    /**
     * Replaces the shared dialog with a cancelable report form and fills eight radio labels from
     * the "arraylang" strings. A missing key throws JSONException before the dialog is shown.
     * ReportSubmitClickListener receives the button, the radio group and the post id, and handles
     * the submit.
     */
    fun showReportDialog(postid: String) {

        // custom dialog
        dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.report)
        val jsonString = loginPrefs.getString("arraylang","{}")
        val jsonObject = JSONObject(jsonString)
        dialog.findViewById<RadioButton>(R.id.report_wrong_tag).text = jsonObject.getString("report_wrong_tag")
        dialog.findViewById<RadioButton>(R.id.report_spam).text = jsonObject.getString("report_spam")
        dialog.findViewById<RadioButton>(R.id.report_adult).text = jsonObject.getString("report_adult")
        dialog.findViewById<RadioButton>(R.id.report_violence).text = jsonObject.getString("report_violence")
        dialog.findViewById<RadioButton>(R.id.report_wrong_message).text = jsonObject.getString("report_wrong_message")
        dialog.findViewById<RadioButton>(R.id.report_personal_message).text = jsonObject.getString("report_personal_message")
        dialog.findViewById<RadioButton>(R.id.report_i_dont_agree_with_you).text = jsonObject.getString("report_i_dont_agree_with_you")
        dialog.findViewById<RadioButton>(R.id.report_other).text = jsonObject.getString("report_other")

        // The group holding the eight report reasons, looked up by its layout id radioSex.
        val radioGroup = dialog.findViewById(R.id.radioSex) as RadioGroup

        val button = dialog.findViewById(R.id.btnDisplay) as Button

        button.setOnClickListener(ReportSubmitClickListener(this, button, radioGroup, postid))
        dialog .show()
    }

    companion object {
        @JvmStatic fun hideViewsOf(adapter: PostListAdapter, bgView: View, imageView: ImageView) = adapter.hideLikeViews(bgView, imageView)
        /**
         * Forwards to downloadPost, which saves into the visible public folder without sharing.
         */
        @JvmStatic fun downloadVideoFileOf(adapter: PostListAdapter, url: String, title: String, fileName: String, item: JSONObject, isWhatsapp: Boolean) = adapter.downloadPost(url, title, fileName, item, isWhatsapp)
        /**
         * Forwards to downloadAndShare, which downloads into the hidden folder and then opens a
         * share chooser.
         */
        @JvmStatic fun downloadAndShare(adapter: PostListAdapter, url: String, title: String, fileName: String, item: JSONObject, isWhatsapp: Boolean) = adapter.downloadAndShare(url, title, fileName, item, isWhatsapp)
        /**
         * Calls the same method as downloadAndShare above, with the same arguments.
         */
        @JvmStatic fun downloadFile(adapter: PostListAdapter, url: String, title: String, fileName: String, item: JSONObject, isWhatsapp: Boolean) = adapter.downloadAndShare(url, title, fileName, item, isWhatsapp)
    }
}
