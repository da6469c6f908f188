package com.wellafen.status.Foreground;

import android.util.Log;

import d.c.b.j;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import org.json.JSONObject;

/**
 * Streams one file as a multipart/form-data body over a connection the caller prepared. It then
 * passes the "filename" field of the server's JSON reply to sendVideoInfo. Working state lives in
 * the holders passed in, not in locals.
 */
final class VideoUploadTask implements Runnable {

    final MyForeGroundServiceKotlin service;

    final j outputHolder;

    final j connectionHolder;

    final String twoHyphens;

    final String boundary;

    final String lineEnd;

    final String fileName;

    final d.c.b.i availableHolder;

    final FileInputStream fileStream;

    final d.c.b.i bufferSizeHolder;

    final int maxBufferSize;

    final j bufferHolder;

    final d.c.b.i bytesReadHolder;

    VideoUploadTask(MyForeGroundServiceKotlin myForeGroundServiceKotlin, j outputHolder, j connectionHolder, String twoHyphens, String boundary, String lineEnd, String fileName, d.c.b.i availableHolder, FileInputStream fileStream, d.c.b.i bufferSizeHolder, int maxBufferSize, j bufferHolder, d.c.b.i bytesReadHolder) {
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
            // Network failures from opening the output stream reach the outer catch and stop the
            // service.
            this.outputHolder.a = new DataOutputStream(((HttpURLConnection)this.connectionHolder.a).getOutputStream());
            ((DataOutputStream)this.outputHolder.a).writeBytes(this.twoHyphens + this.boundary + this.lineEnd);
            StringBuilder disposition = new StringBuilder();
            ((DataOutputStream)this.outputHolder.a).writeBytes(disposition.append("Content-Disposition: form-data; name=uploaded_file;filename=")
                    .append(this.fileName).append(this.lineEnd).toString());
            ((DataOutputStream)this.outputHolder.a).writeBytes("Content-Disposition: form-data; name=uploaded_file;filename=\"" + this.fileName + "\"" + this.lineEnd);
            Log.e("asdasd", "Content-Disposition: form-data; name=uploaded_file;filename=\"" + this.fileName + "\"" + this.lineEnd);
            ((DataOutputStream)this.outputHolder.a).writeBytes(this.lineEnd);
            // available() gives the chunk size, capped at maxBufferSize. With 2,500,000 bytes
            // available and a cap of 1,048,576, the buffer is 1,048,576 bytes. The buffer is
            // allocated once here and reused for every chunk.
            this.availableHolder.a = this.fileStream.available();
            Log.i("Huzza", "Initial .available : " + this.availableHolder.a);
            this.bufferSizeHolder.a = Math.min(this.availableHolder.a, this.maxBufferSize);
            this.bufferHolder.a = new byte[this.bufferSizeHolder.a];
            this.bytesReadHolder.a = this.fileStream.read((byte[])this.bufferHolder.a, 0, this.bufferSizeHolder.a);

            while(true) {
                int bytesRead = this.bytesReadHolder.a;
                // A read of 0 or -1 ends the body. If available() reports nothing left, the
                // requested length is 0, so read returns 0. An empty file therefore closes the
                // part at once with no data.
                if (bytesRead <= 0) {
                    ((DataOutputStream)this.outputHolder.a).writeBytes(this.lineEnd);
                    ((DataOutputStream)this.outputHolder.a).writeBytes(this.twoHyphens + this.boundary + this.twoHyphens + this.lineEnd);
                    // This sends the request and waits for the reply. The status is only logged,
                    // so an error status still goes on to getInputStream. That call throws
                    // IOException, which the inner catch only logs.
                    int serverResponseCode = ((HttpURLConnection)this.connectionHolder.a).getResponseCode();
                    Log.e("Upload file to server", "HTTP Response is : " + ((HttpURLConnection)this.connectionHolder.a).getResponseMessage() + ": " + serverResponseCode);
                    Log.e("Upload file to server", this.fileName + " File is written");
                    this.fileStream.close();
                    ((DataOutputStream)this.outputHolder.a).flush();
                    ((DataOutputStream)this.outputHolder.a).close();

                    try {
                        InputStream responseStream = ((HttpURLConnection)this.connectionHolder.a).getInputStream();
                        BufferedReader responseStreamReader = new BufferedReader(new InputStreamReader(responseStream));
                        String line = responseStreamReader.readLine();
                        // Starts empty, so a reply with no lines reaches getString("filename") and
                        // throws JSONException. That is not an IOException, so the outer catch
                        // stops the service.
                        JSONObject responcejsomn = new JSONObject();

                        // Each response line is parsed on its own; the last one wins.
                        while(line != null) {
                            Log.e("Huzza", "RES Message: " + line);
                            StringBuilder allResponce = new StringBuilder();
                            allResponce.append(line);
                            String allResponceStr = allResponce.toString();
                            // A line that is not valid JSON throws here and takes the same outer
                            // path.
                            responcejsomn = new JSONObject(allResponceStr);
                            line = responseStreamReader.readLine();
                        }

                        responseStreamReader.close();
                        MyForeGroundServiceKotlin videoService = this.service;
                        String uploadedName = responcejsomn.getString("filename");
                        videoService.sendVideoInfo(uploadedName);
                    } catch (IOException e) {
                        Log.e("Huzza", "error: " + e, e);
                    }
                    break;
                }

                ((DataOutputStream)this.outputHolder.a).write((byte[])this.bufferHolder.a, 0, this.bufferSizeHolder.a);
                // The next chunk size is worked out again on each pass, so the loop ends once
                // available() reports 0.
                this.availableHolder.a = this.fileStream.available();
                this.bufferSizeHolder.a = Math.min(this.availableHolder.a, this.maxBufferSize);
                this.bytesReadHolder.a = this.fileStream.read((byte[])this.bufferHolder.a, 0, this.bufferSizeHolder.a);
            }
        } catch (Exception e) {
            // Any failure not caught inside stops the foreground service, including JSON errors
            // after the upload.
            Log.e("Thred Error: ", e.toString());
            this.service.stopForegroundService();
            e.printStackTrace();
        }

    }
}
