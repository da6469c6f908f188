/*
 * Click handler that shows a progress dialog the user cannot cancel, then hands the download to a
 * background thread. The dialog and its percent TextView are stored on the activity so that other
 * runnables in this package can update and dismiss them. Next, the "post" value is read from the
 * activity's main JSON and passed to DownloadStartRunnable. Any exception, checked or not, is
 * rethrown unchanged.
 */
package com.wellafen.status.notification;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.wellafen.status.R;

final class DownloadClickListener implements View.OnClickListener {
    final NotivideoPOst activity;

    DownloadClickListener(NotivideoPOst activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Dialog and percent TextView are set on activity before the thread starts, so worker
        // runnables can update and dismiss them.
        try {
            activity.setDialog(new Dialog(activity));
            activity.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            activity.getDialog().setCancelable(false);
            activity.getDialog().setContentView(R.layout.dialog);
            View percentView = activity.getDialog().findViewById(R.id.percent);
            activity.setTextView((TextView) percentView);
            activity.getDialog().show();

            // A Kotlin ObjectRef holder carries the URL into the worker runnable.
            kotlin.jvm.internal.Ref.ObjectRef urlRef = new kotlin.jvm.internal.Ref.ObjectRef();
            urlRef.element = activity.getMainJson().getString("post");
            (new Thread(new DownloadStartRunnable(this, urlRef))).start();
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only lets the compiler treat this path
            // as ended.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
