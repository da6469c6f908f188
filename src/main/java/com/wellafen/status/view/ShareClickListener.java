/*
 * Click handler on PostView that starts sharing the shown post: it puts up a dialog with a percent
 * label, then hands the download to ShareRunnable on a new thread.
 */
package com.wellafen.status.view;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.wellafen.status.AppConstants;
import com.wellafen.status.R;

import org.json.JSONException;

final class ShareClickListener implements View.OnClickListener {
    final PostView view;

    ShareClickListener(PostView view) {
        super();
        this.view = view;
    }

    public final void onClick(View it) {
        try {
            Dialog dialog = new Dialog(this.view);
            // Stored on PostView, and every later step reads it back through getDialog;
            // setCancelable(false) means the user cannot close it with back.
            this.view.setDialog(dialog);
            // The no-title feature has to be requested before setContentView, or Android throws.
            this.view.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.view.getDialog().setCancelable(false);
            this.view.getDialog().setContentView(R.layout.dialog);
            View percentView = this.view.getDialog().findViewById(R.id.percent);
            this.view.setPercentView((TextView)percentView);
            this.view.getDialog().show();
            kotlin.jvm.internal.Ref.ObjectRef url = new kotlin.jvm.internal.Ref.ObjectRef();
            // The starting URL is the base value followed by the post's share_url; ShareRunnable
            // may replace it.
            url.element = new StringBuilder().append(AppConstants.secondValue).append(view.getJsonObject().getString("share_url")).toString();
            view.isPackageInstalled(view, "com.whatsapp");
            (new Thread(new ShareRunnable(this, url))).start();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
