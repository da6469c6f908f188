/*
 * Binds a JSON array of feed posts to RecyclerView rows, one row per post, and each row's layout
 * also carries a trending-tag strip, a banner, a suggested-users list and an ad card that are
 * shown or hidden by position. onCreateViewHolder inflates the row and captures the Context. Each
 * bind reloads the login preferences, so the dialog methods that read loginPrefs depend on at
 * least one bind having run. Click handling goes to listener objects that receive the adapter
 * itself. showSaveProgress and showDownloadProgress open a progress dialog kept in the dialog and
 * percentText fields and start a background thread. The two private download methods enqueue a
 * DownloadManager request, poll it in a loop and post progress, dismissal and error messages back
 * through runOnUiThread.
 */
package com.wellafen.status.adapter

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
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Button

import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.ivbaranov.mfb.MaterialFavoriteButton
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.wellafen.status.AppApplication
import com.wellafen.status.AppConstants
import com.wellafen.status.R
import com.wellafen.status.view.ShareImageView
import com.luseen.autolinklibrary.AutoLinkTextView

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File

import kotlin.jvm.internal.Ref

import me.grantland.widget.AutofitTextView
import me.gujun.android.taggroup.TagGroup

import org.json.JSONArray
import org.json.JSONObject

/**
 * Feed adapter. Position 0 adds trending tags and a banner, position 1 adds suggested users, and
 * every adInterval-th row shows an ad. dialog and percentText hold the state of the most recent
 * progress dialog.
 */
class AdPostListFragment(var posts: JSONArray) : RecyclerView.Adapter<AdPostListFragment.PostViewHolder>() {


    /**
     * Set from the parent's context in onCreateViewHolder and read by every other method here; the
     * download methods cast it to Activity to post work to the UI thread.
     */
    lateinit var context: Context
    /**
     * Assigned on every bind from the "Login" preferences file. showSaveProgress,
     * showDownloadProgress, showReportDialog and saveAfterDownload read it, so calling them before
     * any row is bound throws UninitializedPropertyAccessException.
     */
    lateinit var loginPrefs: SharedPreferences
    /**
     * Parsed from the "login" preference on each bind, falling back to "{}" when the preference is
     * absent; the follow-button check reads its user_id.
     */
    lateinit var mainJson: JSONObject
    /**
     * Alias that reads and writes mainJson.
     */
    var loginJson: JSONObject get() = mainJson; set(v) { mainJson = v }
    private var initialized: Boolean = false
    /**
     * Replaced on every call to showSaveProgress, showDownloadProgress and showReportDialog, so
     * the report dialog also overwrites a progress dialog held here.
     */
    lateinit var dialog: Dialog
    /**
     * The percent label inside the current progress dialog; it starts out as the localized
     * "loading" text.
     */
    lateinit var percentText: TextView
    /**
     * Alias for percentText.
     */
    var percentView: TextView get() = percentText; set(v) { percentText = v }
    var openCount = 1

    private val decelerator = DecelerateInterpolator()
    private val accelerator = AccelerateInterpolator()

    /**
     * Built once and reused for every ad row that loads an ad.
     */
    private val adRequest = AdRequest.Builder()
        .build()

    /**
     * Looks up all row views once when the holder is created, so binds only reassign content.
     * Properties declared with a non-null type fail at construction if their id is missing from
     * the inflated layout.
     */
    class PostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: CircleImageView = itemView.findViewById(R.id.post_user_image)
        val username: TextView = itemView.findViewById(R.id.post_username)
        val shareImage: ShareImageView = itemView.findViewById(R.id.image)
        val likeIcon: ImageView = itemView.findViewById(R.id.ivLike1)
        val likeBackground: View = itemView.findViewById(R.id.vBgLike1)
        val likeButton: MaterialFavoriteButton = itemView.findViewById(R.id.like_button)
        val description: AutoLinkTextView = itemView.findViewById(R.id.post_desc)
        val previewText: AutofitTextView = itemView.findViewById(R.id.text_preview)
        val likeCount: TextView = itemView.findViewById(R.id.like_count)
        val commentCount: TextView = itemView.findViewById(R.id.comment_count)
        val imageHolderNew: FrameLayout = itemView.findViewById(R.id.image_holder_new)
        val commentButton: MaterialFavoriteButton = itemView.findViewById(R.id.comment_button)
        val imageHolder: FrameLayout = itemView.findViewById(R.id.image_holder)
        val saveButton: MaterialFavoriteButton = itemView.findViewById(R.id.save_button)
        val playVideo: ImageView = itemView.findViewById(R.id.playvideo)
        val shareCount: TextView = itemView.findViewById(R.id.share_count)
        val shareButton: MaterialFavoriteButton = itemView.findViewById(R.id.share_button)
        val timestamp: TextView = itemView.findViewById(R.id.post_timestamp)
        val reportButton: ImageView =  itemView.findViewById(R.id.report_button)
        val downloadButton: ImageView =  itemView.findViewById(R.id.download_buttonitem)
        val adsCard = itemView.findViewById<CardView>(R.id.adsview)
        val adView: AdView = itemView.findViewById(R.id.adView)
        val followButton: ImageView = itemView.findViewById(R.id.follow_button)
        val tagGroup: TagGroup = itemView.findViewById(R.id.tag_group)
        val whatsappButton: MaterialFavoriteButton = itemView.findViewById(R.id.whatsapp_button)
        val trendingList: RelativeLayout = itemView.findViewById(R.id.trendionglist)
        val tagGroupNew: TagGroup = itemView.findViewById(R.id.tag_groupnew)
        val adViewNew: ImageView = itemView.findViewById(R.id.adViewnew)
        val friendCard: CardView = itemView.findViewById(R.id.frend)
        val postsRecyclerView: RecyclerView = itemView.findViewById(R.id.posts_recyclerview)
    }

    /**
     * Downloads url into the .HeyStatus folder under external storage with the given name and
     * blocks until DownloadManager reports success or failure. On success it sends an ACTION_SEND
     * chooser with the file and a caption. It returns true whatever the outcome; the user learns
     * the result only from the runnables posted to the UI thread.
     */
    private fun shareAfterDownload(url: String, extra: String, name: String,  finalJson: JSONObject, whatsApp: Boolean): Boolean {
        val uri = Uri.parse(url)
        var finished = false
        var progress = 0
        val request = DownloadManager.Request(uri)
        // With the notification hidden and no Downloads UI entry, the progress dialog is the only
        // feedback the user gets.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
        request.setVisibleInDownloadsUi(false)
        val myDir = File(Environment.getExternalStorageDirectory().toString())
        // The name starts with a dot, so this folder is separate from the HeyStatus folder that
        // saveAfterDownload uses.
        val folder = File(myDir, ".HeyStatus")
        if(!folder.exists()){
            folder.mkdirs()
        }
        var fileName = name

        // Must name the same path as setDestinationInExternalPublicDir below, because FileProvider
        // builds the shared URI from this File and not from the cursor's local URI.
        val file = File(Environment.getExternalStorageDirectory().toString() + "/.HeyStatus/" + fileName)
        request.setDestinationInExternalPublicDir(".HeyStatus", fileName)
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        // enqueue returns at once; the id it gives is the only handle the polling loop uses.
        val downloadId = manager.enqueue(request)

        // poll the download until it has finished or failed
        while (!finished) {
            try {
                val query = DownloadManager.Query()
                query.setFilterById(downloadId)
                // All five status flags are ORed together, so the status filter excludes nothing
                // and only the id filter narrows the result to this download.
                query.setFilterByStatus(DownloadManager.STATUS_FAILED or DownloadManager.STATUS_PAUSED or DownloadManager.STATUS_PENDING or DownloadManager.STATUS_RUNNING or DownloadManager.STATUS_SUCCESSFUL)
                val c = manager.query(query)
                // When no row comes back, nothing is reported this round and the loop simply
                // queries again.
                if (c.moveToFirst()) {
                    val sizeIndex = c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                    val downloadedIndex = c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                    val size = c.getInt(sizeIndex)
                    val downloaded = c.getInt(downloadedIndex)
                    // Example: 2,500,000 of 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25.
                    // A total size of 0 makes the integer division throw ArithmeticException,
                    // which the last catch turns into an error toast and the end of the loop.
                    progress = (downloaded * 100 / size)
                    (context as Activity).runOnUiThread(AdPostPercentUpdater(this, Ref.IntRef().apply { element = progress }))
                    when (c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            val uriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                            val share = Intent()
                            share.action = Intent.ACTION_SEND
                            share.type = "video/*"

                            // The authority is the package name plus a fixed suffix and has to
                            // match a FileProvider the app declares. getUriForFile throws
                            // IllegalArgumentException when the file is outside that provider's
                            // configured paths, and the first catch below handles it.
                            val photoURI = FileProvider.getUriForFile(context,
                                context.applicationContext
                                    .packageName + ".my.package.name.provider", file)

                            val id = finalJson.getString("post_id")
                            var title = finalJson.getString("description")
                            // Example: fullname X and username y give "X (y)". The caption is that
                            // text, a link carrying post_id and the description, separated by
                            // blank lines.
                            var username = finalJson.getString("fullname") + " (" + finalJson.getString(
                                "username"
                            ) + ")"
                            val message = "https://www.statusfeed.example?id=sharechat$id"
                            // Lets the receiving app read the content URI without storage
                            // permission of its own.
                            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            share.putExtra(Intent.EXTRA_STREAM, photoURI)
                            share.putExtra(Intent.EXTRA_TEXT, "$username\n\n$message\n\n$title")
                            // Limits the intent to the WhatsApp package; otherwise the chooser
                            // lists every app that accepts the send.
                            if (whatsApp) {
                                share.setPackage("com.whatsapp")
                            }
                            context.startActivity(Intent.createChooser(share, "share:"))
                            (context as Activity).runOnUiThread(AdPostDialogDismisser(this))
                            finished = true
                        }
                        DownloadManager.STATUS_FAILED -> {
                            (context as Activity).runOnUiThread(AdPostFailToast(this))
                            finished = true
                        }
                        // Paused, pending and running statuses change nothing, so the loop keeps
                        // polling until it sees a terminal status.
                        DownloadManager.STATUS_PAUSED -> {
                        }
                        DownloadManager.STATUS_PENDING -> {
                        }
                        DownloadManager.STATUS_RUNNING -> {
                        }
                    }

                }
                c.close()
            }
            catch (e: IllegalArgumentException) {
                (context as Activity).runOnUiThread(AdPostDownloadErrorToast(this))
                val error = e.toString()
                finished = true
                Log.e("IllegalArgument", error)
            }
            catch (e: NullPointerException) {
                (context as Activity).runOnUiThread(AdPostDownloadErrorToastB(this))
                val error = e.toString()
                finished = true
                Log.e("NullPointerException", error)
            }
            catch (e: Exception) {
                (context as Activity).runOnUiThread(AdPostDownloadErrorToastC(this))
                val error = e.toString()
                finished = true
                Log.e("Exception", error)
            }
        }
        // true is returned on success, failure and exception alike.
        return true
    }

    /**
     * Follows the same enqueue-and-poll flow as shareAfterDownload, but it writes into the
     * HeyStatus folder without a leading dot, and on success it only posts a dismissal instead of
     * sharing.
     */
    private fun saveAfterDownload(url: String, extra: String, name: String, finalJson: JSONObject,@Suppress("UNUSED_PARAMETER")whatsApp: Boolean): Boolean {
        val uri = Uri.parse(url)
        var finished = false
        var progress = 0

        val request = DownloadManager.Request(uri)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
        request.setVisibleInDownloadsUi(false)

        val myDir = File(Environment.getExternalStorageDirectory().toString())
        val folder = File(myDir, "HeyStatus")
        if(!folder.exists()){
            folder.mkdirs()
        }

        var fileName = name

        val file = File(Environment.getExternalStorageDirectory(), "HeyStatus/" + fileName)

        request.setDestinationInExternalPublicDir("HeyStatus", fileName)
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadId = manager.enqueue(request)

        val arrayLang = loginPrefs.getString("arraylang", "{}")
        val jsonLang = JSONObject(arrayLang)

        // poll the download until it has finished or failed
        while (!finished) {
            try {
                val query = DownloadManager.Query()
                query.setFilterById(downloadId)
                query.setFilterByStatus(DownloadManager.STATUS_FAILED or DownloadManager.STATUS_PAUSED or DownloadManager.STATUS_PENDING or DownloadManager.STATUS_RUNNING or DownloadManager.STATUS_SUCCESSFUL)
                val c = manager.query(query)
                if (c.moveToFirst()) {
                    val sizeIndex = c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                    val downloadedIndex = c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                    val size = c.getInt(sizeIndex)
                    val downloaded = c.getInt(downloadedIndex)
                    // Uses the same percentage formula and zero-size behavior as
                    // shareAfterDownload, posted through a different updater.
                    progress = (downloaded * 100 / size)

                    (context as Activity).runOnUiThread(AdPostPercentUpdaterB(this, Ref.IntRef().apply { element = progress }))

                    when (c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            val uriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))

                            (context as Activity).runOnUiThread(AdPostDownloadSuccessDismisser(this))
                            finished = true
                        }
                        DownloadManager.STATUS_FAILED -> {

                            (context as Activity).runOnUiThread(AdPostFailToastB(this))
                            finished = true

                        }
                        DownloadManager.STATUS_PAUSED -> {
                        }
                        DownloadManager.STATUS_PENDING -> {
                        }
                        DownloadManager.STATUS_RUNNING -> {
                        }
                    }
                }
                c.close()
            }
            catch (e: IllegalArgumentException) {
                val error = e.toString()
                finished = true

                (context as Activity).runOnUiThread(AdPostDownloadErrorToastD(this))
                Log.e("IllegalArgument", error)
            }
            catch (e: NullPointerException) {
                val error = e.toString()
                finished = true

                (context as Activity).runOnUiThread(AdPostDownloadErrorToastE(this))
                Log.e("NullPointerException", error)
            }
            catch (e: Exception) {
                val error = e.toString()
                finished = true

                (context as Activity).runOnUiThread(DownloadFailedToast(this))
                Log.e("Exception", error)
            }
        }
        return true
    }

    /**
     * Delegates to isPackageInstalled.
     */
    fun isAppInstalled(context: Context, packageName: String) = isPackageInstalled(context, packageName)

    /**
     * Asks the PackageManager for the package's application info. The lookup throws
     * NameNotFoundException when the package is absent, and that becomes false.
     */
    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        try {
            val packageManager = context.packageManager
            packageManager.getApplicationInfo(packageName, 0)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }

    /**
     * One row per post. The tag strip, banner, user list and ads sit inside post rows, so they
     * never add to this count and the adapter uses a single view type.
     */
    override fun getItemCount(): Int {
        return posts.length()
    }

    /**
     * Clears any pending Glide load on the main image, so a slow request for an old post cannot
     * land in a holder that now shows another post.
     */
    override fun onViewRecycled(holder: PostViewHolder) {
        super.onViewRecycled(holder)
        Glide.with(context).clear(holder.shareImage)
    }

    /**
     * Reads all of its data from posts[position] and sets most visible parts in both branches,
     * because holders are reused across posts with different types and flags.
     */
    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        try {
        val jsonPost = posts.getJSONObject(position)
        // Refreshed on each bind, so a changed login shows up on the next bind without a new
        // adapter.
        loginPrefs = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        mainJson = JSONObject(loginPrefs.getString("login", "{}"))

        val avatarRequests = Glide.with(context)

        // Placeholder shown in the avatar while the profile image loads.
        val requestOptionspro = RequestOptions()
            .placeholder(R.drawable.default_user_art_g_2)

        avatarRequests.applyDefaultRequestOptions(requestOptionspro)

        val profileName = jsonPost.getString("profile")
        // profile is a path relative to AppConstants.secondValue, which is also the base for the
        // banner, post images, thumbnails and downloaded files in this class.
        val profileUrl = AppConstants.secondValue + profileName

        avatarRequests.load(profileUrl)
            .into(holder.avatar)

        holder.username.text = posts.getJSONObject(position).getString("fullname")

        // Row 0 carries the trending tags and the banner; the tags and the click data come from
        // the application object's trendingList and trending.
        if(position == 0){
            holder.trendingList.visibility = View.VISIBLE
            val mApp = (context as Activity).application as AppApplication
            val trendList = mApp.trendingList
            holder.tagGroupNew.setTags(trendList)
            holder.tagGroupNew.setOnTagClickListener(PostTagClickListener(this, trendList, mApp.trending))
            holder.adViewNew.visibility = View.VISIBLE
            val bannerRequests = Glide.with(context)
            bannerRequests.applyDefaultRequestOptions(RequestOptions()
                    .placeholder(R.drawable.placeholder2))
            // The as_image preference names the banner file under upload/; when it is missing, a
            // single space is appended instead.
            val link = AppConstants.secondValue +  "upload/" + loginPrefs.getString("as_image", " ")
            bannerRequests.load(link)
                .into(holder.adViewNew)
        }
        else{
            holder.trendingList.visibility = View.GONE
            holder.adViewNew.visibility = View.GONE
        }

        // The listener is set on every row, but the banner is visible only on row 0.
        holder.adViewNew.setOnClickListener(OpenLinkClickListener(this))

        holder.avatar.setOnClickListener(OpenPosterProfileClickListener(this,position))

        // position + 1 == 2 holds only for position 1.
        if(position + 1 == 2) {
           // users
            val mApp = (context as Activity).application as AppApplication
            val userArray = mApp.userJson

            Log.e("datatatatatat", userArray.toString())

            // The horizontal list and its card appear only when the application's user array is
            // non-empty, and each such bind builds a new UserAdapter2.
            if(userArray.length()> 0){
                holder.postsRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                holder.postsRecyclerView.adapter = UserAdapter2(userArray)
                holder.friendCard.visibility = View.VISIBLE
            }
        }
        else{
            holder.friendCard.visibility = View.GONE
        }
        val mApp = (context as Activity).application as AppApplication
        val adInterval = mApp.adInterval

        // Example: "funny_cats,love," becomes "funny cats,love," and then ["funny cats", "love"]
        // after the trailing empty entry is dropped. Without tag_string a recycled holder drops
        // its earlier tags.
        if(jsonPost.has("tag_string")) {
            val tagsList = jsonPost.getString("tag_string").replace("_", " ")
                .split(",".toRegex()).dropLastWhile { it.isEmpty() }

            val list = tagsList
                .dropLastWhile { it.isEmpty() }
                .toList()

            holder.tagGroup.setTags(list)
            holder.tagGroup.setOnTagClickListener(TagClickListener4(this, jsonPost))
        } else {
            holder.tagGroup.setTags(emptyList())
        }

        // One ad row every adInterval rows: with adInterval 5, positions 4, 9, 14. An adInterval of 0 throws
        // ArithmeticException, and the outer catch stops binding here.
        if((position + 1) % adInterval == 0 && mApp.showAds){
            holder.adView.loadAd(adRequest)
            holder.adsCard.visibility = View.VISIBLE
        }
        else{
            holder.adsCard.visibility = View.GONE
        }

        // Each listener gets the adapter and either the position or the post object; the like
        // listener also gets the holder so it can update that row.
        holder.username.setOnClickListener(ProfileClickListener3(this, position))
        holder.likeButton.setOnClickListener(PostLikeClickListener(this, position, holder))
        holder.shareButton.setOnClickListener(ItemTypeClickListener(this, jsonPost))
        holder.whatsappButton.setOnClickListener(WhatsAppTypeClickListener(this, jsonPost))

        // setFavorite's second argument is false, so rebinding sets the state without playing the
        // animation. Both branches are needed because a recycled holder keeps the previous post's
        // state.
        if(jsonPost.getInt("liked") == 1){
            holder.likeButton.setFavorite(true, false)
        }
        else{
            holder.likeButton.setFavorite(false, false)
        }

            initialized = true

        if(jsonPost.getInt("saved") == 1){
            holder.saveButton.setFavorite(true, false)
        }
        else{
            holder.saveButton.setFavorite(false, false)
        }

        if(jsonPost.getString("type") == "video") {
            holder.playVideo.visibility = View.VISIBLE
        }
        else{
            holder.playVideo.visibility = View.GONE
        }

        // Example: followed 0, viewer user_id 7 and post user_id 9 show the button. followed 1, a
        // missing followed key, a missing viewer user_id or equal ids hide it.
        val shouldShowFollow = jsonPost.has("followed") && mainJson.has("user_id") &&
                jsonPost.getInt("followed") != 1 && mainJson.getString("user_id") != posts.getJSONObject(position).getString("user_id")

        holder.followButton.visibility = if (shouldShowFollow) View.VISIBLE else View.GONE

        holder.followButton.setOnClickListener(FollowUserClickListener(this, position,holder))

        // A new GestureDetector is made on every bind, so touches on the image reach a listener
        // that holds this row's post and position.
        val listener = FeedTapListener(this, jsonPost, position)
        val detector = GestureDetector(context, listener)
        holder.shareImage.setOnTouchListener(GestureTouchListener3(detector))

        // The counts are shown as the raw strings stored in the post.
        holder.likeCount.text = jsonPost.getString("likes")
        holder.commentCount.text = jsonPost.getString("comments")
        holder.shareCount.text = jsonPost.getString("shares")

        holder.timestamp.text = jsonPost.getString("user_bio")

            // Each media block makes the image visible and the preview text gone, and the text
            // block further down does the reverse, so a holder reused across these types ends in
            // the matching state.
            if (jsonPost.getString("type") == "image") {
                holder.shareImage.visibility = View.VISIBLE

                val imageRequests = Glide.with(context)

                val requestOptions = RequestOptions()
                    .placeholder(R.drawable.placeholder2)

                imageRequests.applyDefaultRequestOptions(requestOptions)

                // Image and gif posts load post_content directly from the base URL.
                val imgName = jsonPost.getString("post_content")
                val imageUrl = AppConstants.secondValue + imgName

                imageRequests.load(imageUrl)
                    .into(holder.shareImage)

                holder.description.visibility = View.VISIBLE
                holder.previewText.visibility = View.GONE

                holder.description.text = posts.getJSONObject(position).getString("description")
            }

            if (jsonPost.getString("type") == "gif") {
                holder.shareImage.visibility = View.VISIBLE

                val imageRequests = Glide.with(context)

                val requestOptions = RequestOptions()
                    .placeholder(R.drawable.placeholder2)

                imageRequests.applyDefaultRequestOptions(requestOptions)

                val imgName = jsonPost.getString("post_content")
                val imageUrl = AppConstants.secondValue + imgName

                imageRequests.load(imageUrl)
                    .into(holder.shareImage)

                holder.description.visibility = View.VISIBLE
                holder.previewText.visibility = View.GONE
                holder.description.text = posts.getJSONObject(position).getString("description")
            }
            // Video posts show the thumbnail from upload/thumb/, with playVideo already made
            // visible above; the video file itself is not loaded here.
            if (jsonPost.getString("type") == "video") {
                holder.shareImage.visibility = View.VISIBLE

                val imageRequests = Glide.with(context)

                val requestOptions = RequestOptions()
                    .placeholder(R.drawable.placeholder2)

                imageRequests.applyDefaultRequestOptions(requestOptions)

                val imgName = jsonPost.getString("thumbnail")
                val imageUrl = AppConstants.secondValue + "upload/thumb/" + imgName

                imageRequests.load(imageUrl)
                    .into(holder.shareImage)

                holder.description.visibility = View.VISIBLE
                holder.previewText.visibility = View.GONE
                holder.description.text = posts.getJSONObject(position).getString("description")
            }

        // Inside apply, this is the holder, so the adapter is passed as this@AdPostListFragment.
        holder.apply {

            reportButton.setOnClickListener(PostOpenClickListener3(this@AdPostListFragment, position))

            // The post is handed over wrapped in an ObjectRef.
            downloadButton.setOnClickListener(ShareAdPostViaWhatsAppListener(this@AdPostListFragment, Ref.ObjectRef<JSONObject>().apply { element = jsonPost }))

            // Fires when the comment button's animation ends, not on the click itself.
            commentButton.setOnFavoriteAnimationEndListener(FavoriteCommentOpenerIfLoggedListener(this@AdPostListFragment, position))

            imageHolder.setOnClickListener(AdPostClickListener(this@AdPostListFragment, position))

            saveButton.setOnClickListener(FavoriteClickListener(this@AdPostListFragment, this, position))

            if (jsonPost.getString("type") == "text") {
                shareImage.visibility = View.GONE
                previewText.visibility = View.VISIBLE

                previewText.text = jsonPost.getString("post_content")

                description.visibility = View.GONE

                // color is stored as a string; for example "3" selects gradient_3. A non-numeric
                // value throws NumberFormatException, and the outer catch stops the bind there.
                val color = jsonPost.getString("color").toInt()

                // Values outside 1 to 19 leave imageHolderNew's background as it was.
                when(color){
                    1 ->  imageHolderNew.background = context.resources.getDrawable(R.drawable.gradient_1)
                    2 ->  imageHolderNew.background = context.resources.getDrawable(R.drawable.gradient_2)
                    3 ->  imageHolderNew.background = context.resources.getDrawable(R.drawable.gradient_3)
                    4 ->  imageHolderNew.background = context.resources.getDrawable(R.drawable.gradient_4)
                    5 ->  imageHolderNew.background = context.resources.getDrawable(R.drawable.gradient_5)
                    6 ->  imageHolderNew.background = context.resources.getDrawable(R.drawable.gradient_6)
                    7 ->  imageHolderNew.background = context.resources.getDrawable(R.drawable.gradient_7)
                    8 ->  imageHolderNew.background = context.resources.getDrawable(R.drawable.gradient_8)
                    9 ->  imageHolderNew.background = context.resources.getDrawable(R.drawable.gradient_9)
                    10 -> imageHolderNew.background = context.resources.getDrawable(R.drawable.gradient_10)
                    11 -> imageHolderNew.background = context.resources.getDrawable(R.drawable.gradient_11)
                    12 -> imageHolderNew.background = context.resources.getDrawable(R.drawable.gradient_12)
                    13 -> imageHolderNew.background = context.resources.getDrawable(R.drawable.gradient_13)
                    14 -> imageHolderNew.background = context.resources.getDrawable(R.drawable.gradient_14)
                    15 -> imageHolderNew.background = context.resources.getDrawable(R.drawable.gradient_15)
                    16 -> imageHolderNew.background = context.resources.getDrawable(R.drawable.gradient_16)
                    17 -> imageHolderNew.background = context.resources.getDrawable(R.drawable.gradient_17)
                    18 -> imageHolderNew.background = context.resources.getDrawable(R.drawable.gradient_18)
                    19 -> imageHolderNew.background = context.resources.getDrawable(R.drawable.gradient_19)

                }
            }
        }

        } catch (ex: Exception) {
            // a post with missing or malformed fields stays partly bound
        }

    }

    /**
     * Every row uses item_feed_post. The context captured here is the one that later binds,
     * dialogs and downloads use.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_feed_post, parent, false)
        context = parent.context
        return PostViewHolder(view)
    }

    /**
     * Public names that delegate to the two progress methods.
     */
    fun shareToWhatsApp(type: String, jsonPost: JSONObject) = showSaveProgress(type, jsonPost)
    fun downloadPost(type: String, jsonPost: JSONObject) = showDownloadProgress(type, jsonPost)

    /**
     * Shows a dialog the user cannot cancel and starts one background thread chosen by type. Image
     * and text go to ShareImageWhatsAppTask, while video and gif go to tasks given the full file
     * URL; any other type starts no thread.
     */
    fun showSaveProgress(type: String, jsonPost: JSONObject){

        dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog)

        percentText = dialog.findViewById(R.id.percent)

        dialog.show()

        // getString throws JSONException when "loading" is missing, which includes the "{}"
        // default, and then no thread is started.
        val arrayLang = loginPrefs.getString("arraylang", "{}")
        val languageJson = JSONObject(arrayLang)
        percentText.text = languageJson.getString("loading")

        if(type == "image" || type == "text"){
            // The work runs on a new Thread, so any blocking it does stays off the main thread.
            val thread = Thread(ShareImageWhatsAppTask(this, jsonPost))
            thread.start()
        }
        if(type == "video"){

            val imgName = jsonPost.getString("post_content")
            val url = AppConstants.secondValue + imgName

            val thread = Thread(SaveThemeMp4ShareTask(this, url, jsonPost))
            thread.start()
        }
        if(type == "gif"){
            val imgName = jsonPost.getString("post_content")
            val url = AppConstants.secondValue + imgName

            val thread = Thread(SaveThemeGifShareTask(this, url, jsonPost))
            thread.start()
        }
    }

    /**
     * Sets up the dialog the same way as showSaveProgress, but dispatches to
     * ShareImageChooserTask, SaveThemeMp4Task and SaveThemeGifTask.
     */
    fun showDownloadProgress(type: String, jsonPost: JSONObject){

        dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog)

        percentText = dialog.findViewById(R.id.percent)

        dialog.show()

        val arrayLang = loginPrefs.getString("arraylang", "{}")
        val languageJson = JSONObject(arrayLang)
        percentText.text = languageJson.getString("loading")

        if(type == "image" || type == "text"){
            val thread = Thread(ShareImageChooserTask(this, jsonPost))
            thread.start()
        }
        if(type == "video"){

            val imgName = jsonPost.getString("post_content")
            val url = AppConstants.secondValue + imgName

            val thread = Thread(SaveThemeMp4Task(this, url, jsonPost))
            thread.start()
        }
        if(type == "gif"){
            val imgName = jsonPost.getString("post_content")
            val url = AppConstants.secondValue + imgName

            val thread = Thread(SaveThemeGifTask(this, url, jsonPost))
            thread.start()
        }
    }

    /**
     * Unlike the progress dialogs, the report dialog can be cancelled; it also replaces the dialog
     * field.
     */
    fun showReportDialog(postid: String){

        dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.report)

        val arrayLang = loginPrefs.getString("arraylang", "{}")
        val languageJson = JSONObject(arrayLang)

        // All eight labels come from the language JSON; a missing key throws JSONException before
        // the dialog is shown.
        dialog.findViewById<RadioButton>(R.id.report_wrong_tag).text = languageJson.getString("report_wrong_tag")
        dialog.findViewById<RadioButton>(R.id.report_spam).text = languageJson.getString("report_spam")
        dialog.findViewById<RadioButton>(R.id.report_adult).text = languageJson.getString("report_adult")
        dialog.findViewById<RadioButton>(R.id.report_violence).text = languageJson.getString("report_violence")
        dialog.findViewById<RadioButton>(R.id.report_wrong_message).text = languageJson.getString("report_wrong_message")
        dialog.findViewById<RadioButton>(R.id.report_personal_message).text = languageJson.getString("report_personal_message")
        dialog.findViewById<RadioButton>(R.id.report_i_dont_agree_with_you).text = languageJson.getString("report_i_dont_agree_with_you")
        dialog.findViewById<RadioButton>(R.id.report_other).text = languageJson.getString("report_other")

        val radioGroup = dialog.findViewById<RadioGroup>(R.id.radioSex)
        val reportButton = dialog.findViewById<Button>(R.id.btnDisplay)

        // The listener gets the radio group and the post id, so the chosen reason is read when the
        // button is pressed.
        reportButton.setOnClickListener(ReportClickListener(this,reportButton,radioGroup,postid))

        dialog.show()

    }

    /**
     * Static entry points to the private download methods. The fragment argument supplies the
     * context, preferences and dialog state that they use.
     */
    companion object {
        @JvmStatic fun downloadAndShare(fragment: AdPostListFragment, url: String, extra: String, name: String, finalJson: JSONObject, whatsApp: Boolean) = fragment.shareAfterDownload(url, extra, name, finalJson, whatsApp)
        @JvmStatic fun downloadVideoFileOf(fragment: AdPostListFragment, url: String, extra: String, name: String, finalJson: JSONObject, whatsApp: Boolean) = fragment.saveAfterDownload(url, extra, name, finalJson, whatsApp)
    }
}
