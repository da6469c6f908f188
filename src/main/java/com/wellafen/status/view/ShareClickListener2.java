/*
 * Starts sharing the image of a post: it shows a progress dialog on PostView and runs
 * ShareImageTask on a new thread, passing the dialog through a holder so the task can dismiss it.
 */
package com.wellafen.status.view;

import android.app.Dialog;
import android.view.View;

import android.view.Window;
import com.wellafen.status.R;

final class ShareClickListener2 implements View.OnClickListener {
    final PostView owner;

    ShareClickListener2(PostView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        final  kotlin.jvm.internal.Ref.ObjectRef<Dialog> dialogHolder = new kotlin.jvm.internal.Ref.ObjectRef<>();
        // The dialog cannot be cancelled, so it stays up until the
        // task dismisses it.
        Dialog dialog = dialogHolder.element = new Dialog(this.owner);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHolder.element.setCancelable(false);
        dialogHolder.element.setContentView(R.layout.dialog);
        dialogHolder.element.show();

        // The download runs off the UI thread, and the task dismisses the dialog itself.
        Thread thread = new Thread(new ShareImageTask(this,dialogHolder));
        thread.start();
    }
}
