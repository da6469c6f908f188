package com.wellafen.status.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.wellafen.status.AppConstants;

import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

final class ShareImageRunnable implements Runnable {

    final JSONObject post;

    final PostListAdapter owner;

    ShareImageRunnable(PostListAdapter parent, JSONObject post) {
        owner = parent;
        this.post = post;
    }

    @Override
    public final void run() {
        try {
            Intent share = new Intent("android.intent.action.SEND");
            share.setType("image/*");
            Bitmap bitmap = null;
            try {
                // Any exception here, including a missing share_url or a failed network read, is
                // only printed and leaves bitmap null.
                bitmap = BitmapFactory.decodeStream(new URL(AppConstants.secondValue + post.getString("share_url")).openConnection().getInputStream());
            } catch (Exception e) {
                System.out.println(e);
            }
            String path = MediaStore.Images.Media.insertImage(owner.getContext().getContentResolver(), bitmap, "Title", null);
            if (path == null) {
                // No image could be stored (the download failed): close the dialog and say so.
                owner.getDialog().dismiss();
                ((Activity) owner.getContext()).runOnUiThread(new PostListFailToast(owner));
                return;
            }
            Uri bmpUri = Uri.parse(path);

            String postId = post.getString("post_id");
            String description = post.getString("description");
            // For example, fullname A and username b give "A (b)".
            String name = post.getString("fullname") + " (" + post.getString("username") + ")";
            // The link is the post_id appended to a fixed prefix.
            String sharelink = "https://www.share-host.example?id=sharechat" + postId;
            share.putExtra(Intent.EXTRA_STREAM, bmpUri);
            share.putExtra(Intent.EXTRA_TEXT, name + "\n\n" + sharelink + "\n\n" + description);
            owner.getContext().startActivity(Intent.createChooser(share, "share:"));
            // The dialog closes only after the chooser starts. If a post field is missing, the
            // call throws before this line and the dialog stays open.
            owner.getDialog().dismiss();
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }

}
