/*
 * Downloads a post's image, saves it to the MediaStore and opens a share to the com.whatsapp
 * package, then closes the PostView dialog. The share text carries the author, a share link and
 * the description. The image URL is AppConstants.secondValue followed by the post's "share_url".
 * Because it opens a network connection, it has to run off the main thread, and the failure
 * message is posted back with runOnUiThread.
 */
package com.wellafen.status.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.wellafen.status.AppConstants;

import java.net.URL;

import org.json.JSONObject;

final class SharePostImageTask implements Runnable {
    final PostView view;
    final JSONObject postData;

    SharePostImageTask(PostView view, JSONObject postData) {
        this.view = view;
        this.postData = postData;
    }

    @Override
    public final void run() {
        try {
            Intent share = new Intent("android.intent.action.SEND");
            share.setType("image/*");

            Bitmap bitmap = null;
            try {
                URL url = new URL(AppConstants.secondValue + postData.getString("share_url"));
                // Any download or decode failure is printed and leaves bitmap null, rather than
                // stopping the task.
                bitmap = BitmapFactory.decodeStream(url.openConnection().getInputStream());
            } catch (Exception e) {
                System.out.println(e);
            }

            String path = MediaStore.Images.Media.insertImage(this.view.getContentResolver(), bitmap, "Title", null);
            if (path == null) {
                // No image could be stored (the download failed): close the dialog and say so.
                this.view.getDialog().dismiss();
                this.view.runOnUiThread(new PostViewFailMessage(this.view));
                return;
            }
            Uri imageUri = Uri.parse(path);

            String shareid = this.postData.getString("post_id");
            String description = this.postData.getString("description");
            String author = this.postData.getString("fullname") + " (" + this.postData.getString("username") + ")";
            String shareuri = "https://www.statusshare.example?id=sharechat" + shareid;
            share.putExtra("android.intent.extra.STREAM", imageUri);
            // Example: fullname Jo, username jo1 and post_id 42 give "Jo (jo1)", a blank line, the
            // link ending in sharechat42, another blank line, and then the description.
            share.putExtra("android.intent.extra.TEXT", author + "\n\n" + shareuri + "\n\n" + description);
            share.setPackage("com.whatsapp");
            this.view.startActivity(Intent.createChooser(share, "share:"));
            this.view.getDialog().dismiss();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Lets checked exceptions such as JSONException pass through unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased, so the caught Throwable is rethrown as it is, without wrapping.
        throw (T) throwable;
    }
}
