package com.wellafen.status.notification;

import android.app.Dialog;
import android.view.View;

import com.wellafen.status.R;

final class ShareClickListener implements android.view.View.OnClickListener {
    final NotiPostView postView;

    ShareClickListener(NotiPostView postView) {
        this.postView = postView;
    }

    @Override
    public final void onClick(View it) {
        // Shows a non-cancelable dialog, then shares on a new thread. ShareRunnable dismisses the
        // dialog after starting the chooser.
        d.c.b.j dialog = new d.c.b.j();
        dialog.a = new Dialog(this.postView);
        ((Dialog) dialog.a).requestWindowFeature(1);
        ((Dialog) dialog.a).setCancelable(false);
        ((Dialog) dialog.a).setContentView(R.layout.dialog);
        ((Dialog) dialog.a).show();
        (new Thread((Runnable) (new ShareRunnable(this, dialog)))).start();
    }
}
