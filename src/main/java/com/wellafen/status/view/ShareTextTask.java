package com.wellafen.status.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.wellafen.status.AppConstants;

import java.net.URL;

import org.json.JSONObject;

/**
 * Does the same work as ShareImageTask, but it reads the post from the given JSON and dismisses
 * the dialog of the owner.
 */
final class ShareTextTask implements Runnable {
    final PostView owner;
    final JSONObject postJson;

    ShareTextTask(PostView view, JSONObject postJson) {
        this.owner = view;
        this.postJson = postJson;
    }

    @Override
    public final void run() {
        try {
            Intent txtIntent = new Intent(Intent.ACTION_SEND);
            txtIntent.setType("image/*");
            Bitmap bitmap = null;
            try {
                // The URL is AppConstants.secondValue plus share_url. A failed download is only
                // printed and leaves bitmap null.
                URL url = new URL(AppConstants.secondValue + postJson.getString("share_url"));
                bitmap = BitmapFactory.decodeStream(url.openConnection().getInputStream());
            } catch (Exception e) {
                System.out.println(e);
            }
            // The returned string becomes the EXTRA_STREAM URI.
            String path = MediaStore.Images.Media.insertImage(owner.getContentResolver(), bitmap, "Title", null);
            if (path == null) {
                // No image could be stored (the download failed): close the dialog and say so.
                owner.getDialog().dismiss();
                owner.runOnUiThread(new PostViewFailMessage(owner));
                return;
            }
            Uri uri = Uri.parse(path);
            String postId = postJson.getString("post_id");

            String body = postJson.getString("description");
            String username = postJson.getString("fullname") + " (" + postJson.getString("username") + ")";
            // The link is built from the post_id.
            String link = "https://www.share.example?id=sharechat" + postId;
            txtIntent.putExtra(Intent.EXTRA_STREAM, uri);
            txtIntent.putExtra(Intent.EXTRA_TEXT, username + "\n\n" + link + "\n\n" + body);
            owner.startActivity(Intent.createChooser(txtIntent, "share:"));
            owner.getDialog().dismiss();
        } catch (Throwable thrown) {
            // Checked exceptions pass through unchecked, because run() cannot declare them.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
