/*
 * Binds posts from a JSONArray into cards showing a thumbnail loaded with Glide, share and like
 * counts, and a like toggle, and sends taps to listener objects built from this adapter and the
 * row position. Downloading for sharing enters through the static downloadAndShare, which reaches
 * the private startDownload. That method enqueues a hidden DownloadManager job into a folder on
 * external storage and polls it in a loop. Progress goes to dialogTextView and the job ends by
 * dismissing dialog, so both must be assigned before a download starts. On success it sends the
 * file through a FileProvider URI in an ACTION_SEND chooser.
 */
package com.wellafen.status.adapter

import android.app.Activity
import android.app.Dialog
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.ivbaranov.mfb.MaterialFavoriteButton
import com.wellafen.status.AppConstants
import com.wellafen.status.R
import com.wellafen.status.view.ShareImageView
import java.io.File
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

class ShareAdapter(
        val context: Context,
        val postList: JSONArray,
        val bitmapJson: JSONObject
) :
        RecyclerView.Adapter<ShareAdapter.ShareViewHolder>() {

    /**
     * Both are lateinit and are never set in this class, so they must be assigned before
     * startDownload runs; the polling loop writes progress into the text view and dismisses the
     * dialog.
     */
    lateinit var dialog: Dialog
    lateinit var dialogTextView: TextView
    override fun getItemCount() = postList.length()


    override fun onBindViewHolder(holder: ShareViewHolder, position: Int) {

        val json = postList.getJSONObject(position)
        // Reloaded on every bind. Parsing falls back to "{}", so with no saved login mainJson is
        // an empty object rather than null.
        loginPrefs = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        mainJson = JSONObject(loginPrefs.getString("login", "{}"))
        // A post without "thumbnail" hides its whole card, and its image and count texts are left
        // unset.
        if (!json.has("thumbnail")) {
            holder.cardLayout.visibility = View.GONE

        } else {
            holder.cardLayout.visibility = View.VISIBLE


            val requestManager = Glide.with(context)
            requestManager.applyDefaultRequestOptions(RequestOptions().placeholder(R.drawable.placeholder2))
            requestManager.load(AppConstants.secondValue + "upload/thumb/" + json.getString("thumbnail"))
                    .into(holder.shareImage)

            // Both labels read their counts as strings, so the server values are shown exactly as
            // sent.
            holder.shareText.text = json.getString("shares")

            holder.whatsappText.text = json.getString("whatsapp_share")


        }
        if (json.has("liked")) {
            if (json.getInt("liked") == 1) {
                holder.likeButton.setFavorite(true, false)
            } else {
                holder.likeButton.setFavorite(false, false)
            }
            // Runs after the thumbnail branch, so when "liked" is present shareText ends up
            // showing the like count, overwriting the share count set above.
            holder.shareText.text = json.getString("likes")
        }



        holder.shareImage.setOnClickListener(OpenVerticalPagerClickListener(this, position))


        holder.whatsappIcon.setOnClickListener(
                DownloadClickListener(
                        this, Ref.ObjectRef<JSONObject>().apply { element = json }, position
                )
        )
        holder.likeButton.setOnClickListener(LikeClickListener(this, holder, position))


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_layout, parent, false)
        return ShareViewHolder(view)
    }


    private fun startDownload(
            url: String, title: String, fileName: String,
            postJson: JSONObject, whatsApp: Boolean
    ): Boolean {


        val uri = Uri.parse(url)
        var dl_progress = 0

        val request = DownloadManager.Request(uri)
        // The job stays out of the notification shade and the downloads UI; the dialog's
        // percentage text is its only visible progress.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
        request.setVisibleInDownloadsUi(false)

        // The folder is created first so the destination below exists. file is built from the same
        // folder and name as the download destination, so the FileProvider URI later points at the
        // downloaded file.
        val folder = File(Environment.getExternalStorageDirectory(), ".HeyStatus")
        if (!folder.exists()) {
            folder.mkdirs()
        }
        val file = File(
                Environment.getExternalStorageDirectory(),
                ".HeyStatus/$fileName"
        ) // Path where you want to download file.

        request.setDestinationInExternalPublicDir(
                ".HeyStatus",
                fileName
        )

        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The returned id is the only handle used to query this job's row in the loop below.
        val downloadId = manager.enqueue(request)


        // Poll the download status until it succeeds or fails.
        var downloading = true

        // Each pass opens a fresh query and cursor. The loop ends only on a success or failure
        // status or on an exception; paused, pending and running states keep it going.
        while (downloading) {
            try {
                val query = DownloadManager.Query()
                query.setFilterById(downloadId)
                // OR-ing all five status flags filters nothing out, so the row matches whatever
                // state the job is in.
                query.setFilterByStatus(DownloadManager.STATUS_FAILED or DownloadManager.STATUS_PAUSED or DownloadManager.STATUS_PENDING or DownloadManager.STATUS_RUNNING or DownloadManager.STATUS_SUCCESSFUL)
                val cursor: Cursor = manager.query(query)
                if (cursor.moveToFirst()) {
                    val bytesDownloaded =
                            cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    val bytesTotal =
                            cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    // Integer percentage; for example 512 of 2048 bytes gives 512 * 100 / 2048 =
                    // 25. The text view is updated through runOnUiThread so it is changed on the
                    // UI thread.
                    dl_progress = bytesDownloaded * 100 / bytesTotal
                    (context as Activity).runOnUiThread { dialogTextView.text = "$dl_progress%" }

                    val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        val downloadedPackageUriString =
                                cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))


                        val share = Intent(Intent.ACTION_SEND)
                        share.type = "video/*"

                        // getUriForFile needs an authority matching a FileProvider declared for
                        // the app, here the package name with a fixed suffix.
                        // FLAG_GRANT_READ_URI_PERMISSION below lets the receiving app read that
                        // URI.
                        val uri = FileProvider.getUriForFile(
                                context,
                                context.applicationContext.packageName + ".my.package.name.provider",
                                file
                        )


                        val id = postJson.getString("post_id")
                        val msg = postJson.getString("description")
                        // The shared text is built as the user line, a link ending with post_id,
                        // then the description, separated by blank lines.
                        val user = postJson.getString("fullname") + " (" + postJson.getString("username") + ")"

                        var text = "https://www.share.example?id=sharechat" + id


                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        share.putExtra(Intent.EXTRA_STREAM, uri)
                        share.putExtra(Intent.EXTRA_TEXT, user + "\n\n" + text + "\n\n" + msg)

                        // When whatsApp is true the intent is limited to that one package;
                        // otherwise the chooser lists every app that accepts the send.
                        if (whatsApp) {
                            share.setPackage("com.whatsapp")
                        }
                        context.startActivity(Intent.createChooser(share, "share:"))

                        (context as Activity).runOnUiThread { dialog.dismiss() }
                        downloading = false
                    }
                    // A failed job dismisses the dialog and ends the loop without sharing.
                    if (status == DownloadManager.STATUS_FAILED) {
                        (context as Activity).runOnUiThread { dialog.dismiss() }
                        downloading = false
                    }
                    if (status == DownloadManager.STATUS_RUNNING) {
                        val runningProgress = dl_progress
                    }
                }
                // The cursor is closed at the end of each pass.
                cursor.close()
            } catch (e: java.lang.IllegalArgumentException) {

                (context as Activity).runOnUiThread { dialog.dismiss() }

                // Every exception path dismisses the dialog and breaks the loop, and the method
                // still returns true.
                Log.e("IllegalArgument", e.toString())
                break

            } catch (e: java.lang.NullPointerException) {
                (context as Activity).runOnUiThread { dialog.dismiss() }


                Log.e("NullPointerException", e.toString())
                break

            } catch (e: java.lang.Exception) {
                (context as Activity).runOnUiThread { dialog.dismiss() }

                Log.e("Exception", e.toString())
                break

            }
        }



        // This is reached after a successful share, a failed job, or any caught exception.
        return true


    }


    /**
     * getApplicationInfo throws NameNotFoundException when the package is absent, and that
     * exception is turned into false.
     */
    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        return try {
            val pm = context.packageManager
            pm.getApplicationInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    }


    lateinit var loginPrefs: SharedPreferences
    lateinit var mainJson: JSONObject


    inner class ShareViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var shareImage: ImageView = itemView.findViewById<View>(R.id.imageset) as ShareImageView
        var whatsappIcon: ImageView = itemView.findViewById<View>(R.id.image_whatapp) as ImageView
        var likeButton: MaterialFavoriteButton = itemView.findViewById<View>(R.id.like_button) as MaterialFavoriteButton
        var whatsappText: TextView = itemView.findViewById<View>(R.id.textview_whatapp) as TextView
        var shareText: TextView = itemView.findViewById<View>(R.id.textview_share) as TextView
        var cardLayout: CardView = itemView.findViewById<View>(R.id.card_layout) as CardView

    }


    companion object {

        /**
         * Exposes the private startDownload to callers outside the class through an explicit
         * adapter argument, and returns its result unchanged.
         */
        @JvmStatic fun downloadAndShare(
                adapter: ShareAdapter, url: String, title: String, fileName: String,
                postJson: JSONObject, whatsApp: Boolean
        ): Boolean {
            return adapter.startDownload(url, title, fileName, postJson, whatsApp)

        }
    }


}
