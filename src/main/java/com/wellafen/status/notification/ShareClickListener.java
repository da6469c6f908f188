/*
 * Click handler for NotiPostView's share button. It shows a dialog the user cannot cancel, built
 * from the shared dialog layout. It then starts a background thread running ShareRunnable, which
 * gets the dialog through an ObjectRef holder and dismisses it.
 */
package com.wellafen.status.notification;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.wellafen.status.R;

final class ShareClickListener implements View.OnClickListener {
    final NotiPostView postView;

    ShareClickListener(NotiPostView postView) {
        this.postView = postView;
    }

    @Override
    public final void onClick(View view) {
        kotlin.jvm.internal.Ref.ObjectRef dialog = new kotlin.jvm.internal.Ref.ObjectRef();
        dialog.element = new Dialog(this.postView);
        ((Dialog) dialog.element).requestWindowFeature(Window.FEATURE_NO_TITLE);
        ((Dialog) dialog.element).setCancelable(false);
        ((Dialog) dialog.element).setContentView(R.layout.dialog);
        ((Dialog) dialog.element).show();
        (new Thread(new ShareRunnable(this, dialog))).start();
    }
}
