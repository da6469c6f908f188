package com.wellafen.status.notification;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wellafen.status.R;

final class DownloadClickListener implements android.view.View.OnClickListener {
    final NotivideoPOst video;

    DownloadClickListener(NotivideoPOst video) {
        this.video = video;
    }

    @Override
    public final void onClick(View view) {
        // Dialog and percent TextView are set on video before the thread starts, so worker
        // runnables can update and dismiss them.
        try {
            video.setDialog(new Dialog(video));
            video.getDialog().requestWindowFeature(1);
            video.getDialog().setCancelable(false);
            video.getDialog().setContentView(R.layout.dialog);
            View percentView = video.getDialog().findViewById(R.id.percent);
            video.setTextView((TextView) percentView);
            video.getDialog().show();

            // Read on the click thread. A missing "post" key throws here, before any download
            // thread starts.
            kotlin.jvm.internal.Ref.ObjectRef urlTake = new kotlin.jvm.internal.Ref.ObjectRef();
            urlTake.element = video.getMainJson().getString("post");
            (new Thread((Runnable) (new DownloadStartRunnable(this, urlTake)))).start();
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
