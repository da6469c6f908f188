/*
 * Shares one post's image to WhatsApp for the profile list. run() downloads the image, stores it
 * in the media store and opens an ACTION_SEND chooser with its URI and a caption. It blocks on
 * network I/O and casts getContext() to Activity for the failure toast. The ProfilePostAdapter's
 * dialog closes once the chooser starts, or before that toast.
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

final class ProfileShareWhatsAppTask implements Runnable {
    final ProfilePostAdapter owner;
    final JSONObject shareJson;

    ProfileShareWhatsAppTask(ProfilePostAdapter owner, JSONObject shareJson) {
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
                // The address is AppConstants.secondValue plus share_url. Any failure, including a
                // missing share_url, leaves bitmap null.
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
                ((Activity) this.owner.getContext()).runOnUiThread(new DownloadFailRunnable(this.owner));
                return;
            }
            Uri screenshotUri = Uri.parse(path);

            // These keys are read only after the image is saved. A post missing any of them throws
            // JSONException with the image already stored and the dialog still showing.
            String shareId = shareJson.getString("post_id");
            String shareDescription = shareJson.getString("description");
            String shareTitle = new StringBuilder(String.valueOf(shareJson.getString("fullname"))).append(" (").append(shareJson.getString("username")).append(")").toString();
            // post_id is joined straight onto the fixed prefix; post_id 42 makes the link end in
            // "42".
            String shareLink = new StringBuilder(String.valueOf("https://www.status-share.example?id=sharechat")).append(shareId).toString();
            share.putExtra("android.intent.extra.STREAM", screenshotUri);
            // The caption runs title, blank line, link, blank line, description. For example,
            // fullname F and username u give "F (u)\n\n", then the link, "\n\n" and the
            // description.
            share.putExtra("android.intent.extra.TEXT", new StringBuilder(String.valueOf(new StringBuilder(String.valueOf(new StringBuilder(String.valueOf(new StringBuilder(String.valueOf(shareTitle)).append("\n\n").toString())).append(shareLink).toString())).append("\n\n").toString())).append(shareDescription).toString());
            // Only targets in the com.whatsapp package are offered by the chooser.
            share.setPackage("com.whatsapp");
            this.owner.getContext().startActivity(Intent.createChooser(share, "share:"));
            this.owner.getDialog().dismiss();
        } catch (JSONException e) {
            // A JSONException leaves run() unchecked through sneakyThrow, so the dialog stays open
            // on that path.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
