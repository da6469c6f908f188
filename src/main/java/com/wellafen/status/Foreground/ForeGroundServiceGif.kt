/*
 * Runs an Android service that shows an upload notification, sends a file to
 * ApiUrls.UPLOAD_GIF_URL as a multipart POST, and can then post a JSON record to
 * ApiUrls.ADD_POST_URL. An ACTION_START intent reaches onStartCommand, which calls
 * startForegroundNotification. That method promotes the service to the foreground and then calls
 * uploadFile, which opens the connection and hands the body writing to GifUploadTask on a new
 * thread. postGif adds the uploaded name to jsonMain and queues the Volley request. filePath,
 * jsonMain and running live in the companion and are shared by every instance, so filePath and
 * jsonMain must be set before ACTION_START arrives, and ACTION_STOP makes later postGif calls do
 * nothing.
 */
package com.wellafen.status.Foreground

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.util.Log
import android.widget.RemoteViews
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley

import com.wellafen.status.ApiUrls
import com.wellafen.status.R

import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

import kotlin.jvm.internal.Ref

import org.json.JSONObject

class ForeGroundServiceGif : Service {
    constructor(){}

    /**
     * Writes into the companion fields rather than instance state, so the values reach the
     * instance that the system creates through the no-argument constructor when the service
     * starts.
     */
    constructor(path: String, jsonmain: JSONObject){
        filePath=path
        jsonMain=jsonmain
    }

    companion object {
        private val TAG = "FOREGROUND_SERVICE"
        private val ACTION_START = "ACTION_START_FOREGROUND_SERVICE"
        private val ACTION_STOP = "ACTION_STOP_FOREGROUND_SERVICE"
        private val ACTION_PAUSE = "ACTION_PAUSE"
        private val ACTION_PLAY = "ACTION_PLAY"
        /**
         * running lives in the companion. stopForegroundService sets it false, so postGif does
         * nothing until the next start sets it back to true.
         */
        private var running: Boolean = true
        /**
         * Reading either lateinit field before it is assigned throws
         * UninitializedPropertyAccessException; startForegroundNotification reads filePath and
         * postGif reads jsonMain.
         */
        public lateinit var filePath:String
        public lateinit var jsonMain:JSONObject
    }

    override fun onBind(intent: Intent): IBinder? {
        throw UnsupportedOperationException("Not yet implemented")
    }
    
    
    /**
     * Sets running back to true and shows the notification with startForeground, and only then
     * starts the upload of filePath, so the service is already in the foreground while the upload
     * thread runs.
     */
    private fun startForegroundNotification() {

        Log.d(TAG, "Start foreground service.")
        running = true

        var notificationIntent = Intent();

        val pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0)

        var title = "Upload Video"
        val message = "Android foreground service is a android service which can run in foreground always, it can be controlled by user via notification."

        val channelId =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel("com.wellafen.status", "Video Upload Service")
            } else {
                // If earlier version channel ID is not used
                ""
            }

        val contentView = RemoteViews(packageName, R.layout.notificartionload)
        val alarmSound: Uri? = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The builder uses the same literal channel id that createNotificationChannel registers on
        // Android O and later, so the value held in channelId is not needed here.
        val notificationBuilder = NotificationCompat.Builder(this, "com.wellafen.status")

        // cancel button intent

        var intent = Intent("Download_Cancelled")
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Tapping the view with id cancle in the custom layout sends a broadcast with the action
        // Download_Cancelled.
        val pIntent = PendingIntent.getBroadcast(applicationContext, 0, intent, 0)
        contentView.setOnClickPendingIntent(R.id.cancle, pIntent)
        val style = NotificationCompat.BigTextStyle()
        style.setBigContentTitle(title)
        style.bigText(message)
        notificationBuilder.setStyle(style)
        notificationBuilder.setWhen(System.currentTimeMillis())
        notificationBuilder.setSmallIcon(R.drawable.logo)
        notificationBuilder.setCustomContentView(contentView)
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.logo))
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX)
        notificationBuilder.setFullScreenIntent(pendingIntent, true)
        // Notification id 1 is the one that stopForeground(true) in stopForegroundService removes
        // again.
        startForeground(1, notificationBuilder.build())
        uploadFile(filePath)
    }

    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "My foreground service onCreate().")
    }

    /**
     * A null intent, or an action other than the four constants, is ignored; the return value is
     * whatever the base Service gives.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            val action = intent.getAction()

            when (action) {

                ACTION_START -> startForegroundNotification()

                ACTION_STOP -> stopForegroundService()

                ACTION_PLAY -> {
                    Toast.makeText(getApplicationContext(), "You click Play button.", Toast.LENGTH_LONG).show()
                }

                ACTION_PAUSE -> Toast.makeText(getApplicationContext(), "You click Pause button.", Toast.LENGTH_LONG).show()
            }
        }

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Clearing running first means a postGif that arrives after the stop sends nothing, while an
     * upload thread that was already started keeps running.
     */
    fun stopForegroundService() {
        Log.d(TAG, "Stop foreground service.")

        // Stop foreground service and remove the notification.
        running = false;
        stopForeground(true)

        // Stop the foreground service.
        stopSelf()
    }

    /**
     * Creates the channel with low importance and returns the id unchanged; registering an id that
     * already exists does not add a second channel.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(channelId: String, channelName: String): String {
        val chan = NotificationChannel(channelId,
            channelName, NotificationManager.IMPORTANCE_LOW)
        val service = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        service.createNotificationChannel(chan)
        return channelId
    }

    /**
     * Returns "no" when no file exists at sourceFileUri and "" otherwise. The server's answer is
     * not part of the result, because GifUploadTask writes and sends the request body after this
     * method has returned.
     */
    fun uploadFile(sourceFileUri: String): String {
        var upLoadServerUri = ApiUrls.UPLOAD_GIF_URL

        val dos: DataOutputStream? = null
        val conn: HttpURLConnection? = null
        val lineEnd = "\r\n"
        val twoHyphens = "--"
        val boundary = "*****"
        var bytesAvailable:Int= 0
        var bufferSize:Int =0
        var buffer: ByteArray?=null
        // 1 * 1024 * 1024 = 1,048,576 bytes, passed to GifUploadTask as maxBufferSize.
        val maxBufferSize = 1 * 1024 * 1024
        val sourceFile = File(sourceFileUri)
        var serverResponseCode:Int=0
        Log.e("Huzza", sourceFileUri)
        // сhecks if the file exists
        if (!sourceFile.exists()) { // сhecks if the file exists
            Log.e("Huzza", "Source File Does not exist")
            return "no"
        }
        // Each value handed to GifUploadTask is copied into a new Ref box, so whatever the task
        // stores there never reaches the locals of this method. A file that cannot be opened, a
        // bad URL or a failed openConnection is caught below and logged, and the method still
        // returns "".
        try {
            // open a URL connection
            val fileInputStream = FileInputStream(sourceFile) // open a file input stream in order to read the file
            val url = URL(upLoadServerUri) // create a new URL
            val conn = url.openConnection() as HttpURLConnection // открываем соединение
            conn.doInput = true
            conn.doOutput = true // Allow Outputs
            conn.useCaches = false // Don't use a cached copy.
            conn.requestMethod = "POST"
            conn.setRequestProperty("ENCTYPE", "multipart/form-data")
            conn.setRequestProperty("enctype", "multipart/form-data")
            // The boundary in this header is the same string passed to GifUploadTask, so the parts
            // it writes can be told apart at the receiving end.
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=$boundary")
            conn.setRequestProperty("uploaded_file", sourceFileUri)
            // the multipart body is written on a background thread
            Thread(GifUploadTask(this, Ref.ObjectRef<DataOutputStream?>().apply { element = dos }, Ref.ObjectRef<HttpURLConnection>().apply { element = conn },
                twoHyphens, boundary, lineEnd,
                sourceFileUri,
                Ref.IntRef().apply { element = bytesAvailable }, fileInputStream,
                Ref.IntRef().apply { element = bufferSize }, maxBufferSize, Ref.ObjectRef<ByteArray?>().apply { element = buffer },
                Ref.IntRef().apply { element = serverResponseCode })).start();

        } catch (ex: MalformedURLException) {
            ex.printStackTrace()
            Log.e("Upload file to server",
                "error: $ex", ex)
        } catch (e: Exception) {
            Log.e("Main Error: ", e.toString())
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Mutates the shared jsonMain, so the "gif" value stays in it for any later call; each call
     * also creates a new Volley queue.
     */
    fun postGif(uploadedName:String) {
        if(running) {
            jsonMain.put("gif", uploadedName)
            // The token is left out of the log; the copy leaves the body that is sent untouched.
            Log.e("setup", JSONObject(jsonMain.toString()).apply { remove("token") }.toString())
            Volley.newRequestQueue(applicationContext).add(JsonObjectRequest(Request.Method.POST, ApiUrls.ADD_POST_URL, jsonMain, GifUploadSuccessListener(this), GifUploadErrorListener.instance))
        }
    }
}
