/*
 * Background work behind the share button. It downloads the image at the post's "post" URL and
 * saves it to the device image store. It then opens a share chooser with that image and text taken
 * from the post JSON. The dialog in dialogRef is dismissed once the chooser starts, or early if
 * saving fails, and in that case a fail toast is posted to the UI thread.
 */
package com.wellafen.status.notification;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.net.URL;

final class ShareRunnable implements Runnable {
    final ShareClickListener clickListener;
    final kotlin.jvm.internal.Ref.ObjectRef dialogRef;

    ShareRunnable(ShareClickListener clickListener, kotlin.jvm.internal.Ref.ObjectRef dialogRef) {
        this.clickListener = clickListener;
        this.dialogRef = dialogRef;
    }

    @Override
    public final void run() {
        try {
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("image/*");
            Bitmap icon;

            try {
                URL url = new URL(clickListener.postView.getPostJson().getString("post"));
                // A bad URL or a failed connection is only printed and leaves icon null;
                // decodeStream also returns null for data it cannot decode.
                icon = BitmapFactory.decodeStream(url.openConnection().getInputStream());
            } catch (Exception e) {
                System.out.println(e);
                icon = null;
            }

            // insertImage returns the new image's content URI string, or null when it cannot store
            // the image.
            String path = MediaStore.Images.Media.insertImage(clickListener.postView.getContentResolver(), icon, "Title", null);
            if (path == null) {
                // No image could be stored (the download failed): close the dialog and say so.
                ((Dialog) dialogRef.element).dismiss();
                clickListener.postView.runOnUiThread(new ShareFailToastRunnable(clickListener.postView));
                return;
            }
            Uri uri = Uri.parse(path);
            String heading;
            String desc;
            // Posts with both "headings" and "contents" use headings as the heading and contents
            // as the body. Other posts use notification_header as the heading and the post URL as
            // the body. desc briefly holds the heading so it can be copied first.
            if (clickListener.postView.getPostJson().has("headings") && clickListener.postView.getPostJson().has("contents")) {
                desc = clickListener.postView.getPostJson().getString("headings");
                heading = desc;
                desc = clickListener.postView.getPostJson().getString("contents");
            } else {
                desc = clickListener.postView.getPostJson().getString("notification_header");
                heading = desc;
                desc = clickListener.postView.getPostJson().getString("post");
            }

            shareIntent.putExtra("android.intent.extra.STREAM", uri);
            // The body comes first, then four newlines, then the heading, e.g.
            // "body\n\n\n\nTitle".
            shareIntent.putExtra("android.intent.extra.TEXT", desc + "\n\n\n\n" + heading);
            clickListener.postView.startActivity(Intent.createChooser(shareIntent, "share:"));
            ((Dialog) dialogRef.element).dismiss();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
