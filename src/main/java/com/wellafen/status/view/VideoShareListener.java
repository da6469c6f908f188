/*
 * Starts sharing a video post when clicked. It replaces VideoViewPost's dialog with a new,
 * untitled, non-cancelable one built from R.layout.dialog and stores that dialog's percent view on
 * the screen. After showing the dialog it builds the content URL, calls shareWithPackage with a
 * fixed package name and starts a background thread that runs VideoPostThemeTask with the URL.
 */
package com.wellafen.status.view;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.wellafen.status.AppConstants;
import com.wellafen.status.R;

import org.json.JSONException;

final class VideoShareListener implements View.OnClickListener {
    final VideoViewPost videoPost;
    
    VideoShareListener(VideoViewPost videoPost) {
        this.videoPost = videoPost;
    }
    
    @Override
    public final void onClick(View it) {
        try {
            // A new dialog replaces any earlier one on each click.
            videoPost.setDialog(new Dialog(videoPost));
            videoPost.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back presses and outside taps cannot close this dialog, so only code can dismiss it.
            videoPost.getDialog().setCancelable(false);

            videoPost.getDialog().setContentView(R.layout.dialog);
            View percentView = videoPost.getDialog().findViewById(R.id.percent);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(percentView, "dilog.findViewById<TextView>(R.id.percent)");
            // The percent view is stored through setDialogText before the dialog is shown.
            videoPost.setDialogText((TextView) percentView);
            videoPost.getDialog().show();
            // The URL travels to VideoPostThemeTask inside this holder, not as a plain string.
            kotlin.jvm.internal.Ref.ObjectRef contentUrl = new kotlin.jvm.internal.Ref.ObjectRef();
            // The URL is AppConstants.secondValue followed directly by "post_content", with no separator
            // added.
            contentUrl.element = AppConstants.secondValue + this.videoPost.getPostJson().getString("post_content");
            // shareWithPackage is called on the click thread before the background thread is
            // started.
            videoPost.shareWithPackage(videoPost, "com.whatsapp");
            (new Thread(new VideoPostThemeTask(this, contentUrl))).start();
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
