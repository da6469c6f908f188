/*
 * Uploads one local file as a single multipart/form-data part over the HttpURLConnection handed in
 * by the creator, then reads the JSON reply and passes its "filename" value to the video service's
 * sendVideoInfo. Stream, buffer, chunk size and byte counts live in Kotlin Ref holders shared with
 * the code that built the task, so that code sees what run stores. The file is copied in chunks of
 * at most maxBufferSize bytes. Any exception ends in the service's stopForegroundService.
 */
package com.wellafen.status.Foreground;

import android.util.Log;

import kotlin.jvm.internal.Ref;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import org.json.JSONObject;

final class VideoUploadTask implements Runnable {

    final MyForeGroundServiceKotlin service;

    final Ref.ObjectRef outputHolder;

    /**
     * This must hold an HttpURLConnection that already allows output. run does not open or
     * configure it, and getOutputStream fails without that.
     */
    final Ref.ObjectRef connectionHolder;

    final String twoHyphens;

    /**
     * This has to match the boundary declared in the request's Content-Type header, since the
     * server separates parts by it.
     */
    final String boundary;

    final String lineEnd;

    final String fileName;

    final Ref.IntRef availableHolder;

    final FileInputStream fileStream;

    final Ref.IntRef bufferSizeHolder;

    /**
     * Caps the buffer length and the size of every chunk sent.
     */
    final int maxBufferSize;

    final Ref.ObjectRef bufferHolder;

    final Ref.IntRef bytesReadHolder;

    VideoUploadTask(MyForeGroundServiceKotlin myForeGroundServiceKotlin, Ref.ObjectRef outputHolder, Ref.ObjectRef connectionHolder, String twoHyphens, String boundary, String lineEnd, String fileName, Ref.IntRef availableHolder, FileInputStream fileStream, Ref.IntRef bufferSizeHolder, int maxBufferSize, Ref.ObjectRef bufferHolder, Ref.IntRef bytesReadHolder) {
        this.service = myForeGroundServiceKotlin;
        this.outputHolder = outputHolder;
        this.connectionHolder = connectionHolder;
        this.twoHyphens = twoHyphens;
        this.boundary = boundary;
        this.lineEnd = lineEnd;
        this.fileName = fileName;
        this.availableHolder = availableHolder;
        this.fileStream = fileStream;
        this.bufferSizeHolder = bufferSizeHolder;
        this.maxBufferSize = maxBufferSize;
        this.bufferHolder = bufferHolder;
        this.bytesReadHolder = bytesReadHolder;
    }

    @Override
    public final void run() {
        try {
            this.outputHolder.element = new DataOutputStream(((HttpURLConnection)this.connectionHolder.element).getOutputStream());
            ((DataOutputStream)this.outputHolder.element).writeBytes(this.twoHyphens + this.boundary + this.lineEnd);
            ((DataOutputStream)this.outputHolder.element).writeBytes("Content-Disposition: form-data; name=uploaded_file;filename=\"" + this.fileName + "\"" + this.lineEnd);
            Log.e("asdasd", "Content-Disposition: form-data; name=uploaded_file;filename=\"" + this.fileName + "\"" + this.lineEnd);
            ((DataOutputStream)this.outputHolder.element).writeBytes(this.lineEnd);
            // For a local file, available() reports the bytes remaining. The buffer is allocated
            // from that once, and no later chunk is bigger, so it is reused throughout.
            this.availableHolder.element = this.fileStream.available();
            Log.i("Huzza", "Initial .available : " + this.availableHolder.element);
            // For a 2500-byte file with a maxBufferSize of 1024, chunks of 1024, 1024 and 452
            // bytes go out. Then available() is 0, the zero-length read returns 0 and the loop
            // stops.
            this.bufferSizeHolder.element = Math.min(this.availableHolder.element, this.maxBufferSize);
            this.bufferHolder.element = new byte[this.bufferSizeHolder.element];
            this.bytesReadHolder.element = this.fileStream.read((byte[])this.bufferHolder.element, 0, this.bufferSizeHolder.element);

            while(true) {
                int bytesRead = this.bytesReadHolder.element;
                // Zero ends the loop as well as -1, since once available() is 0 the read requests
                // zero bytes and returns 0; an empty file sends an empty part.
                if (bytesRead <= 0) {
                    ((DataOutputStream)this.outputHolder.element).writeBytes(this.lineEnd);
                    ((DataOutputStream)this.outputHolder.element).writeBytes(this.twoHyphens + this.boundary + this.twoHyphens + this.lineEnd);
                    // This sends the request and waits for the reply. The status is only logged,
                    // so an error status still goes on to getInputStream. That call throws
                    // IOException, and the inner catch stops the service.
                    int serverResponseCode = ((HttpURLConnection)this.connectionHolder.element).getResponseCode();
                    Log.e("Upload file to server", "HTTP Response is : " + ((HttpURLConnection)this.connectionHolder.element).getResponseMessage() + ": " + serverResponseCode);
                    Log.e("Upload file to server", this.fileName + " File is written");
                    this.fileStream.close();
                    ((DataOutputStream)this.outputHolder.element).flush();
                    ((DataOutputStream)this.outputHolder.element).close();

                    try {
                        InputStream responseStream = ((HttpURLConnection)this.connectionHolder.element).getInputStream();
                        BufferedReader responseStreamReader = new BufferedReader(new InputStreamReader(responseStream));
                        String line = responseStreamReader.readLine();
                        JSONObject responseJson = new JSONObject();

                        // Each response line is parsed on its own; the last one wins.
                        while(line != null) {
                            Log.e("Huzza", "RES Message: " + line);
                            StringBuilder allResponce = new StringBuilder();
                            allResponce.append(line);
                            String allResponceStr = allResponce.toString();
                            // Text that is not a JSON object throws JSONException. That bypasses
                            // the IOException catch and reaches the outer catch.
                            responseJson = new JSONObject(allResponceStr);
                            line = responseStreamReader.readLine();
                        }

                        responseStreamReader.close();
                        // If the reply has no lines, the object stays empty, getString throws, and
                        // the outer catch stops the service.
                        String uploadedName = responseJson.getString("filename");
                        this.service.sendVideoInfo(uploadedName);
                    } catch (IOException e) {
                        Log.e("Huzza", "error: " + e, e);
                        this.service.stopForegroundService();
                    }
                    // Exits the loop after the single reply, whether its handling succeeded or
                    // not.
                    break;
                }

                ((DataOutputStream)this.outputHolder.element).write((byte[])this.bufferHolder.element, 0, this.bufferSizeHolder.element);
                // This is measured again after each write, so the final chunk shrinks to exactly
                // the bytes left.
                this.availableHolder.element = this.fileStream.available();
                this.bufferSizeHolder.element = Math.min(this.availableHolder.element, this.maxBufferSize);
                this.bytesReadHolder.element = this.fileStream.read((byte[])this.bufferHolder.element, 0, this.bufferSizeHolder.element);
            }
        } catch (Exception e) {
            // Stream, network and JSON errors from anywhere in run land here: each is logged and
            // the service is stopped.
            Log.e("Thred Error: ", e.toString());
            this.service.stopForegroundService();
            e.printStackTrace();
        }

    }
}
