/*
 * Runs on a background thread: it downloads the post image, stores it in the device image store,
 * then opens a share chooser with the image and a text made of the poster's name, a post link and
 * the description. Post fields come from the PostView JSON reached through the click listener, and
 * the dialog in the shared holder is dismissed both when an image is stored and when none is.
 */
package com.wellafen.status.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.wellafen.status.AppConstants;

import java.net.URL;

final class ShareImageTask implements Runnable {
    final ShareClickListener2 owner;
    final kotlin.jvm.internal.Ref.ObjectRef dialogHolder;

    ShareImageTask(ShareClickListener2 owner, kotlin.jvm.internal.Ref.ObjectRef dialogHolder) {
        this.owner = owner;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final void run() {
        try {
                Intent txtIntent = new Intent(Intent.ACTION_SEND);
                txtIntent.setType("image/*");
                Bitmap bitmap = null;
                try {
                    // The image URL is AppConstants.secondValue followed by the share_url of the post.
                    // Any download failure is only printed and leaves bitmap null.
                    URL url = new URL(AppConstants.secondValue+owner.owner.getJsonObject().getString("share_url"));
                    bitmap = BitmapFactory.decodeStream(url.openConnection().getInputStream());
                }catch (Exception e){
                    System.out.println(e);
                }
                String path = MediaStore.Images.Media.insertImage(owner.owner.getContentResolver(), bitmap, "Title",null);
                if (path == null) {
                    // No image could be stored (the download failed): close the dialog and say so.
                    ((Dialog) dialogHolder.element).dismiss();
                    // The fail message is posted to the UI thread because this code runs on a
                    // worker thread, while dismiss is called here directly.
                    owner.owner.runOnUiThread(new PostViewFailMessage(owner.owner));
                    return;
                }
                Uri uri = Uri.parse(path);
                // A missing post_id, description, fullname or username key throws after the image
                // was stored, and the dialog is then left open.
                String postId=owner.owner.getJsonObject().getString("post_id");

                String body=owner.owner.getJsonObject().getString("description");
                // The shared text reads fullname, then username in brackets, then the link, then
                // the description, with blank lines between the parts.
                String username=owner.owner.getJsonObject().getString("fullname")+" ("+owner.owner.getJsonObject().getString("username")+")";
                String link="https://www.share.example?id=sharechat"+postId;
                txtIntent .putExtra(Intent.EXTRA_STREAM, uri);
                txtIntent .putExtra(Intent.EXTRA_TEXT, username+"\n\n"+link+"\n\n"+body);
                // startActivity is called from this worker thread; the dialog is dismissed only
                // after the chooser has started.
                owner.owner.startActivity(Intent.createChooser(txtIntent,"share:"));
                ((Dialog) dialogHolder.element).dismiss();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
