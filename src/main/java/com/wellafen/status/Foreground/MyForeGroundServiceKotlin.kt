/*
 * Runs a foreground service that shows a custom notification with a cancel button and uses FFmpeg
 * to stamp the user's name, username and a logo onto a video. It also has helpers that post the
 * result. The video path, the request JSON and the screen size live in companion fields, so the
 * four-argument constructor must set them before the start action arrives. Starting the service
 * calls processVideo, which first checks that the logo and font exist under .HeyStatus and fetches
 * any missing one through downloadVideo on a background thread. Each successful download calls
 * processVideo again, so the logo, the font and the FFmpeg run happen in turn. sendVideoInfo posts
 * JsonMain and stops the service on success, and the running flag stops it from posting after a
 * stop.
 */
package com.wellafen.status.Foreground

import android.app.DownloadManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.util.Log
import android.widget.RemoteViews
import android.widget.Toast

import androidx.core.app.NotificationCompat

import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley

import com.github.hiteshsondhi88.libffmpeg.FFmpeg

import com.wellafen.status.ApiUrls
import com.wellafen.status.AppConstants
import com.wellafen.status.R

import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.ArrayList

import kotlin.jvm.internal.Ref
import kotlin.math.sqrt

import org.json.JSONObject

class MyForeGroundServiceKotlin : Service {


    constructor()

    /**
     * Writes into the companion fields rather than the instance, so an instance the system creates
     * with the empty constructor sees the same path, JSON and screen size. Path and JsonMain are
     * lateinit, so reading them before this constructor has run throws
     * UninitializedPropertyAccessException.
     */
    constructor(path: String, jsonmain: JSONObject, screen_width: Int, screen_height: Int) {
        Path = path
        JsonMain = jsonmain
        MyForeGroundServiceKotlin.screen_width = screen_width
        MyForeGroundServiceKotlin.screen_height = screen_height
    }

    /**
     * Binding is not supported, so the service is driven only through start intents.
     */
    override fun onBind(intent: Intent): IBinder {
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun onCreate() {
        super.onCreate()
        Log.d(log_tag, "My foreground service onCreate().")
    }

    /**
     * Chooses what to do from the intent action; a null intent or an unknown action does nothing,
     * and the return value is whatever the base Service returns.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        if (intent != null) {
            val action = intent.getAction()

            if (action == action_start_service) {
                startForegroundNotification();
            } else if (action == action_stop_service) {
                stopForegroundService();
            } else if (action == action_play) {
                // Play and pause only show a toast; they don't touch the video processing.
                Toast.makeText(getApplicationContext(), "You click Play button.", Toast.LENGTH_LONG).show();
            } else if (action == action_pause) {
                Toast.makeText(getApplicationContext(), "You click Pause button.", Toast.LENGTH_LONG)
                    .show();
            }
        }

        return super.onStartCommand(intent, flags, startId)
    }

    private fun startForegroundNotification() {

        Log.d(log_tag, "Start foreground service.")
        // Marks the service as active so sendVideoInfo will post; stopForegroundService clears it
        // again.
        running = true

        val notification_id = 1;
        val notifyPendingIntent =
            PendingIntent.getActivity(
                this, 0, Intent(),
                0
            )
        // From Android O on, a notification must belong to an existing channel, and this channel
        // id has to match the one given to the builder below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel("com.wellafen.status", "Video Upload Service", NotificationManager.IMPORTANCE_LOW)
            // Configure the notification channel.
            val notificationManager =
                getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
        val views =
            RemoteViews(packageName, R.layout.notificartionload)
        val alarmSound =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
       // The cancel button sends a broadcast with this action; DownloadCancelReceiver, when it
       // receives a broadcast, starts the service with the stop action.
       var intent: Intent = Intent("Download_Cancelled")
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        views.setOnClickPendingIntent(
            R.id.cancle,
            PendingIntent.getBroadcast(getApplicationContext(), 0, intent, 0)
        )
        val mNotifyBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(this, "com.wellafen.status")
        val bigTextStyle: NotificationCompat.BigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.setBigContentTitle("Upload Video")
        bigTextStyle.bigText("Android foreground service is a android service which can run in foreground always, it can be controlled by user via notification.")
        mNotifyBuilder.setStyle(bigTextStyle)
        mNotifyBuilder.setWhen(System.currentTimeMillis())
        mNotifyBuilder.setSmallIcon(R.drawable.logo)
        mNotifyBuilder.setCustomContentView(views)

       val icon = BitmapFactory.decodeResource(resources, R.drawable.logo)
        mNotifyBuilder.setLargeIcon(icon)
        mNotifyBuilder.setPriority(NotificationCompat.PRIORITY_MAX)
        mNotifyBuilder.setFullScreenIntent(notifyPendingIntent, true)
        // Promotes the service with notification id 1, and stopForeground(true) later removes this
        // same notification.
        startForeground(notification_id, mNotifyBuilder.build())
        val videourl = Path
        val filename = File(Path).getName()
        // This runs on the thread that delivered onStartCommand; only the logo and font downloads
        // are moved to background threads.
        processVideo(videourl, filename)
        return
    }

    fun stopForegroundService() {

        Log.d(log_tag, "Stop foreground service.")
        // Stop foreground service and remove the notification.
        running = false
        // The notification is removed before stopSelf ends the service, and with running false a
        // later sendVideoInfo call posts nothing.
        stopForeground(true)
        // Stop the foreground service.
        stopSelf()
    }

    /**
     * These fields are process-wide state shared by every instance of the service; running starts
     * true, so sendVideoInfo posts even before the start action has been handled.
     */
    companion object {
        private var log_tag = "FOREGROUND_SERVICE"
        private var action_start_service = "ACTION_START_FOREGROUND_SERVICE"
        private var action_stop_service = "ACTION_STOP_FOREGROUND_SERVICE"
        private var action_play = "ACTION_PLAY"
        private var action_pause = "ACTION_PAUSE"
        lateinit var Path: String
        private var screen_width = 0
        private var screen_height = 0
        lateinit var JsonMain: JSONObject
        private var running = true
    }

    class DownloadCancelReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val service = Intent(context, MyForeGroundServiceKotlin::class.java)
            // This string must stay equal to action_stop_service, because onStartCommand compares
            // the action against that value.
            service.setAction("ACTION_STOP_FOREGROUND_SERVICE")
            context.startService(service)
            println("Received Cancelled Event")
        }
    }

    /**
     * Enqueues a hidden DownloadManager download into .HeyStatus under the given name, then blocks
     * the calling thread, querying its status with no pause between queries until it succeeds or
     * fails. Every path, including failure and caught exceptions, returns true, so the result
     * doesn't tell the caller whether the file arrived.
     */
    fun downloadVideo(
        Videolink: String,
        type: String,
        DownLoadVideoName: String,
    ): Boolean {

        val uri = Uri.parse(Videolink)
        val downloadManager: DownloadManager
        val request = DownloadManager.Request(uri)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
        request.setVisibleInDownloadsUi(false)

        // The folder is created up front; setDestinationInExternalPublicDir resolves the same
        // .HeyStatus folder in external storage.
        val file = File(Environment.getExternalStorageDirectory(), ".HeyStatus")

        if (!file.exists()) {
            file.mkdirs()
        }

        val destination =
            (File(Environment.getExternalStorageDirectory(), ".HeyStatus/" + DownLoadVideoName))
        request.setDestinationInExternalPublicDir(
            ".HeyStatus",
            DownLoadVideoName
        )
        downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadId = downloadManager.enqueue(request)
        var isDownloading = true

        // Poll the download until it succeeds or fails
        while (isDownloading) {
            try {
                val q = DownloadManager.Query()
                q.setFilterById(downloadId)
                // The status constants are separate bit flags, so or-ing them matches a download
                // in any of these five states.
                q.setFilterByStatus(
                    DownloadManager.STATUS_PAUSED or DownloadManager.STATUS_PENDING or
                            DownloadManager.STATUS_RUNNING or DownloadManager.STATUS_SUCCESSFUL or
                            DownloadManager.STATUS_FAILED
                )
                val c: Cursor = downloadManager.query(q)

                // The query is filtered by this download's id, so the first row is this download.
                if (c.moveToFirst()) {
                    val bytes_downloaded =
                        c.getInt(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    val bytes_total =
                        c.getInt(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))

                    // Integer percentage, for example 512000 of 2048000 bytes gives 51200000 /
                    // 2048000 = 25; it is only printed while the status is running.
                    val dl_progress = (bytes_downloaded * 100) / bytes_total
                    val status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))

                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        val file_uri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                        val filepath = Path
                        val filename = File(filepath).getName()
                        // On success, processVideo reruns with the service's video Path rather
                        // than the file just fetched, and that is how a logo or font fetch resumes
                        // the video job; the next missing asset, if any, is then fetched in turn.
                        processVideo(filepath, filename)
                        isDownloading = false
                    }

                    if (status == DownloadManager.STATUS_FAILED) {
                        isDownloading = false
                    }

                    if (status == DownloadManager.STATUS_RUNNING) {
                        print("start $dl_progress")
                    }
                }

                c.close()

            } catch (e: IllegalArgumentException) {
                Log.e("IllegalArgument", e.toString())
                return true
            } catch (e: NullPointerException) {
                Log.e("NullPointerException", e.toString())
                return true
            } catch (e: Exception) {
                Log.e("Exception", e.toString())
                return true
            }

        }

        return true
    }

    /**
     * Adds the uploaded name to the shared JsonMain, so the object stays changed for later calls,
     * and posts it to the add-post URL. Only a successful response stops the service; an error is
     * logged and the service keeps running.
     */
    fun sendVideoInfo(uploadedName: String) {

        if (running) {
            JsonMain.put("video", uploadedName)
            // The token is left out of the log; the copy leaves the body that is sent untouched.
            Log.e("setup", JSONObject(JsonMain.toString()).apply { remove("token") }.toString())
            Volley.newRequestQueue(getApplicationContext())
                .add(
                    JsonObjectRequest(
                        Request.Method.POST,
                        ApiUrls.ADD_POST_URL,
                        JsonMain,
                        { response ->
                            Log.e("response", response.toString())
                            stopForegroundService()
                        },
                        { error -> Log.e("error", error.toString()) }
                    )
                )
        }
        return
    }

    fun processVideo(videourl: String, filename: String) {
        val preferences = getSharedPreferences("Login", MODE_PRIVATE)
        // The '{}' defaults hold none of the keys read below, so a missing login or download entry
        // makes org.json getString throw JSONException for fullname, username, logo or fontfile.
        val loginJsonobject = JSONObject(preferences.getString("login", "{}"))

        var downloadJsonobject = JSONObject(preferences.getString("download", "{}"))

        val UserFullName = loginJsonobject.getString("fullname")
        val Username = loginJsonobject.getString("username")
        val videoFile = File(videourl)
        // Output goes to the external storage root under the input's file name, and the -y option
        // later lets FFmpeg overwrite a file already there.
        val sourcePath = Environment.getExternalStorageDirectory().getPath() + "/" + filename
        val ffmpeg = FFmpeg.getInstance(getApplicationContext())
        val Logo =
            Environment.getExternalStorageDirectory().getPath() + "/.HeyStatus/logo.gif"
        // The logo is checked before the font. When neither is present, the first run fetches the
        // logo and reruns, the second fetches the font and reruns, and only the third run reaches
        // FFmpeg.
        if (!File(Logo).exists()) {
            // Fetch the overlay logo first; processing runs again once the download completes
            Thread {
                downloadVideo(AppConstants.secondValue + downloadJsonobject.getString("logo"), "", "logo.gif")
            }.start()
            return
        }
        val font =
            Environment.getExternalStorageDirectory().getPath() + "/.HeyStatus/font.ttf"
        if (!File(font).exists()) {
            // Fetch the font first; processing runs again once the download completes
            val thread = Thread {
                downloadVideo(AppConstants.secondValue + downloadJsonobject.getString("fontfile"), "", "font.ttf")
            }
            Log.e("folnt", AppConstants.secondValue + downloadJsonobject.getString("fontfile"))
            thread.start()
            return
        }
        val root =
            Environment.getExternalStorageDirectory()
                .path
        val myDir = File(root, ".HeyStatus")
        if (!myDir.exists()) {
            myDir.mkdir()
        }
        // Font size scales with the screen diagonal against 2203 pixels. For 1080 by 1920 the
        // diagonal is about 2202.9, and 2202.9 / 2203 * 54 = 53.99, truncated to 53. With the
        // default width and height of 0 the size is 0.
        val diagonal = sqrt((screen_width * screen_width + screen_height * screen_height).toDouble())
        val initialTextsize = ((diagonal / 2203 * 54).toInt())
        // Both names are escaped before they are spliced into the quoted text values, so colons,
        // quotes, backslashes and percent signs in user data can't end the option or the filter.
        val usernameText = escapeDrawtextValue(Username)
        val fullNameText = escapeDrawtextValue(UserFullName)
        // Input 0 gets the username, prefixed with @, at y=40 and the full name at y=15, both at
        // x=12 with a 2-pixel black shadow, and the result is labelled [text]. Input 1, the logo,
        // is overlaid 5 pixels from the top-right corner, and shortest=1 ends the output with the
        // shorter input.
        var filterGraph =
        "[0:v]drawtext=fontfile=$font:text='@$usernameText':fontcolor=white@1.0:fontsize=$initialTextsize:x=12:y=40:shadowcolor=black:shadowx=2:shadowy=2,drawtext=fontfile=$font:text='$fullNameText':fontcolor=white@1.0:fontsize=$initialTextsize:x=12:y=15:shadowcolor=black:shadowx=2:shadowy=2[text];[text][1:v]overlay=main_w-overlay_w-5:5:shortest=1"

        val options: MutableList<String> = ArrayList()
        options.add("-i")
        options.add(videourl)

        // -ignore_loop 0 applies to the next input and makes the GIF demuxer honour the GIF's own
        // loop setting instead of playing it only once.
        options.add("-ignore_loop")
        options.add("0")
        options.add("-i")
        options.add(Logo)

        options.add("-filter_complex")
        options.addAll(
            (mutableListOf(filterGraph)))
        // Audio is copied unchanged, while video is re-encoded with libx264 because the drawn text
        // and logo produce new frames.
        options.addAll(
            mutableListOf(
            "-codec:a",
            "copy",
            "-vcodec",
            "libx264",
            "-y",
            sourcePath)
        )
        // The assembled arguments run through the FFmpeg wrapper, with FfmpegProgressHandler given
        // this service and the output path.
        ffmpeg.execute(options.toTypedArray<String>(), FfmpegProgressHandler(this,  sourcePath))



    }


    // Escapes a value for the drawtext text expansion, the filter option list
    // and the single-quoted filtergraph argument it is placed in.
    private fun escapeDrawtextValue(value: String): String {
        // For a:b'c% the first step gives a:b'c\%, the second a\:b\'c\\% and the third
        // a\:b\'\''c\\%. The second step must run after the first so that the backslash added
        // before % is itself escaped at the option level.
        val expanded = value.replace("\\", "\\\\").replace("%", "\\%")
        val option = expanded.replace(Regex("[\\\\':]")) { "\\" + it.value }
        return option.replace("'", "'\\''")
    }

    /**
     * Checks the file, opens it and a POST connection with multipart headers, then hands
     * everything to VideoUploadTask on a new thread. It returns "no" only when the file is missing
     * and "" in every other case, even before the upload has finished, so the result doesn't
     * report the upload's outcome.
     */
    fun uploadFile(sourceFileUri: String): String {
        val upLoadServerUri = ApiUrls.UPLOAD_VIDEO_URL
        val fileName = sourceFileUri
        // The Ref boxes are mutable holders passed to VideoUploadTask, so the task can assign the
        // stream, the connection and the counters declared here.
        val conn = Ref.ObjectRef<HttpURLConnection?>()
        conn.element = null
        val dos = Ref.ObjectRef<DataOutputStream?>()
        dos.element = null
        val lineEnd = "\r\n"
        val twoHyphens = "--"
        val boundary = "*****"
        val bytesRead = Ref.IntRef()
        val bytesAvailable = Ref.IntRef()
        val bufferSize = Ref.IntRef()
        // 1 * 1024 * 1024 caps each chunk at 1048576 bytes.
        val maxBufferSize = 1 * 1024 * 1024
        val buffer = Ref.ObjectRef<ByteArray>()
        val sourceFile = File(sourceFileUri)
        Log.e("Huzza", "" + sourceFileUri)
        if (!sourceFile.exists()) {
            //Here you can handle your case if file does not exist in given path.
            Log.e("Huzza", "Source File Does not exist")
            return "no"
        }
        try {
            val fileInputStream = FileInputStream(sourceFile)
            val theURL = URL(upLoadServerUri)
            conn.element = theURL.openConnection() as HttpURLConnection
            conn.element!!.doInput = true // Allow Inputs
            conn.element!!.doOutput = true // Allow Outputs
            conn.element!!.useCaches = false // Don't use a Cached Copy
            conn.element!!.requestMethod = "POST"

            conn.element!!.setRequestProperty("ENCTYPE", "multipart/form-data")
            conn.element!!.setRequestProperty("enctype", "multipart/form-data")
            // The boundary announced here is the same ***** string passed to the task, so the body
            // parts must be framed with it for the server to split them.
            conn.element!!.setRequestProperty(
                "Content-Type",
                "multipart/form-data;boundary=$boundary"
            )
            // fileName is the whole source path, so this header carries the full path and not just
            // the file name.
            conn.element!!.setRequestProperty("uploaded_file", fileName)
            // The multipart body is written on a background thread
            Thread(
                VideoUploadTask(
                    this,
                    dos,
                    conn,
                    twoHyphens,
                    boundary,
                    lineEnd,
                    fileName,
                    bytesAvailable,
                    fileInputStream,
                    bufferSize,
                    maxBufferSize,
                    buffer,
                    bytesRead
                )
            ).start()
            return ""
        } catch (ex: MalformedURLException) {
            ex.printStackTrace()
            Log.e("Upload file to server", "error: $ex", ex)
            return ""
        } catch (e: Exception) {
            Log.e("Main Error: ", e.toString())
            e.printStackTrace()
            return ""
        }
    }

}
