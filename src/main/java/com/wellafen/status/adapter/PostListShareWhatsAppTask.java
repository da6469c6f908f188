/*
 * Shares one post's image to WhatsApp for the post list. run() downloads the image, stores it in
 * the media store and opens an ACTION_SEND chooser with its URI and a caption. It blocks on
 * network I/O and casts getContext() to Activity for the failure toast. The dialog closes once the
 * chooser starts, or before that toast.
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

final class PostListShareWhatsAppTask implements Runnable {
    final PostListAdapter owner;
    final JSONObject shareJson;

    PostListShareWhatsAppTask(PostListAdapter owner, JSONObject shareJson) {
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
            // insertImage stores the bitmap under the title "Title" with no description. It
            // returns the new item's content URI as text, or null when nothing was stored.
            String path = MediaStore.Images.Media.insertImage(this.owner.getContext().getContentResolver(), bitmap, "Title", null);
            if (path == null) {
                // No image could be stored (the download failed): close the dialog and say so.
                this.owner.getDialog().dismiss();
                ((Activity) this.owner.getContext()).runOnUiThread(new PostListFailToast(this.owner));
                return;
            }
            Uri screenshotUri = Uri.parse(path);

            // These keys are read only after the image is stored. A post missing any of them
            // throws JSONException with the image already saved and the dialog still open.
            String shareId = shareJson.getString("post_id");
            String shareDescription = shareJson.getString("description");
            String shareTitle = new StringBuilder(String.valueOf(shareJson.getString("fullname"))).append(" (").append(shareJson.getString("username")).append(")").toString();
            // post_id is appended straight to the fixed prefix with no separator; post_id 42 makes
            // the link end in "42".
            String shareLink = new StringBuilder(String.valueOf("https://www.status-share.example?id=sharechat")).append(shareId).toString();
            share.putExtra("android.intent.extra.STREAM", screenshotUri);
            // The caption is laid out as title, blank line, link, blank line, description. For
            // example, fullname F and username u give "F (u)\n\n", then the link, "\n\n" and the
            // description.
            share.putExtra("android.intent.extra.TEXT", new StringBuilder(String.valueOf(new StringBuilder(String.valueOf(new StringBuilder(String.valueOf(new StringBuilder(String.valueOf(shareTitle)).append("\n\n").toString())).append(shareLink).toString())).append("\n\n").toString())).append(shareDescription).toString());
            // Limits the chooser's targets to the com.whatsapp package.
            share.setPackage("com.whatsapp");
            this.owner.getContext().startActivity(Intent.createChooser(share, "share:"));
            this.owner.getDialog().dismiss();
        } catch (JSONException e) {
            // A JSONException leaves run() unchecked through sneakyThrow, so the dialog is not
            // dismissed on that path.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
