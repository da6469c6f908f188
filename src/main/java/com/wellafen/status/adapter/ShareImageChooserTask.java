/*
 * Shares one post's image through the system chooser for the ad post list, with no target app
 * fixed. run() downloads the image, saves it in the media store and sends ACTION_SEND with its URI
 * and a caption. It blocks on network I/O and casts getContext() to Activity to post the failure
 * toast. The AdPostListFragment's dialog is dismissed after the chooser starts, or before that
 * toast.
 */
package com.wellafen.status.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import com.wellafen.status.AppConstants;

final class ShareImageChooserTask implements Runnable {
    final AdPostListFragment owner;
    final JSONObject shareJson;

    ShareImageChooserTask(AdPostListFragment owner, JSONObject shareJson) {
        this.owner = owner;
        this.shareJson = shareJson;
    }

    @Override
    public final void run() {
        try {
            Intent share = new Intent("android.intent.action.SEND");
            share.setType("image/*");
            Bitmap bitmap;
            try {
                // The image address is AppConstants.secondValue followed directly by share_url.
                // Any failure here, including a missing share_url, leaves bitmap null.
                bitmap = BitmapFactory.decodeStream(new URL(new StringBuilder(String.valueOf(AppConstants.secondValue)).append(this.shareJson.getString("share_url")).toString()).openConnection().getInputStream());
            } catch (Exception e) {
                System.out.println(e);
                bitmap = null;
            }
            // insertImage saves the bitmap under the title "Title" with no description and returns
            // the content URI of the new entry as text, or null when nothing was saved.
            String path = MediaStore.Images.Media.insertImage(this.owner.getContext().getContentResolver(), bitmap, "Title", null);
            if (path == null) {
                // No image could be stored (the download failed): close the dialog and say so.
                this.owner.getDialog().dismiss();
                ((Activity) this.owner.getContext()).runOnUiThread(new AdPostFailToast(this.owner));
                return;
            }
            Uri screenshotUri = Uri.parse(path);

            // These keys are read only after the image is stored, so a missing one throws
            // JSONException with the image saved and the dialog still open.
            String shareId = shareJson.getString("post_id");
            String shareDescription = shareJson.getString("description");
            String shareTitle = new StringBuilder(String.valueOf(shareJson.getString("fullname"))).append(" (").append(shareJson.getString("username")).append(")").toString();
            // post_id is added directly after the fixed prefix; post_id 42 makes the link end in
            // "42".
            String shareLink = new StringBuilder(String.valueOf("https://www.status-share.example?id=sharechat")).append(shareId).toString();
            share.putExtra("android.intent.extra.STREAM", screenshotUri);
            // The caption is title, blank line, link, blank line, description. For example,
            // fullname F and username u start it with "F (u)\n\n".
            share.putExtra("android.intent.extra.TEXT", new StringBuilder(String.valueOf(new StringBuilder(String.valueOf(new StringBuilder(String.valueOf(new StringBuilder(String.valueOf(shareTitle)).append("\n\n").toString())).append(shareLink).toString())).append("\n\n").toString())).append(shareDescription).toString());
            // With no package set, the chooser lists every app that accepts an image send.
            this.owner.getContext().startActivity(Intent.createChooser(share, "share:"));
            this.owner.getDialog().dismiss();
        } catch (JSONException e) {
            // A JSONException escapes run() unchecked through sneakyThrow and skips the dismiss
            // call.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
