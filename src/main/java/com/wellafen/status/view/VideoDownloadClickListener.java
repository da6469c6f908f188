/*
 * Starts a video download for the current post: it shows a non-cancellable progress dialog, stores
 * its percent TextView on the owner, builds the full video URL and runs VideoDownloadTask on a new
 * thread.
 */
package com.wellafen.status.view;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.wellafen.status.AppConstants;
import com.wellafen.status.R;

final class VideoDownloadClickListener implements View.OnClickListener {
    final VideoViewPost owner;

    VideoDownloadClickListener(VideoViewPost post) {
        this.owner = post;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Each click creates a new dialog that replaces the previous one stored on the owner.
            this.owner.setDialog(new Dialog(this.owner));
            this.owner.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.owner.getDialog().setCancelable(false);
            this.owner.getDialog().setContentView(R.layout.dialog);
            View percentView = this.owner.getDialog().findViewById(R.id.percent);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(percentView, "dilog.findViewById<TextView>(R.id.percent)");
            this.owner.setDialogText((TextView) percentView);
            this.owner.getDialog().show();
            // The URL goes into a holder object, which the task keeps as its url field and reads
            // when it runs.
            final kotlin.jvm.internal.Ref.ObjectRef url = new kotlin.jvm.internal.Ref.ObjectRef<>();
            // The full URL is AppConstants.secondValue followed by the post_content of the post; a
            // missing key throws before the thread starts, with the dialog already shown.
            url.element = AppConstants.secondValue+ this.owner.getPostJson().getString("post_content");
            new Thread(new VideoDownloadTask(this,url)).start();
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
