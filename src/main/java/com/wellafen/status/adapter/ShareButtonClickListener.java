/*
 * Click handler for sharing a post from the PostListAdapter. It opens a fresh progress dialog that
 * cannot be cancelled, registers its percent TextView with the adapter, builds the download URL
 * from AppConstants.secondValue and the post's share_url, then starts ShareDownloadTask on a new
 * thread with the post and URL holders.
 */
package com.wellafen.status.adapter;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.wellafen.status.AppConstants;
import com.wellafen.status.R;

import org.json.JSONObject;

final class ShareButtonClickListener implements View.OnClickListener {
    final kotlin.jvm.internal.Ref.ObjectRef postHolder;
    final PostListAdapter owner;

    ShareButtonClickListener(PostListAdapter postListAdapter, kotlin.jvm.internal.Ref.ObjectRef postHolder) {
        this.owner = postListAdapter;
        this.postHolder = postHolder;
    }

    /**
     * Wraps the post in a new ObjectRef, which ShareDownloadTask reads through owner.postHolder.
     */
    ShareButtonClickListener(PostListAdapter postListAdapter, JSONObject post) {
        this(postListAdapter, new kotlin.jvm.internal.Ref.ObjectRef());
        this.postHolder.element = post;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Each click replaces the adapter's dialog, so dismiss runnables act on the newest
            // one.
            this.owner.setDialog(new Dialog(this.owner.getContext()));
            // FEATURE_NO_TITLE must be requested before setContentView.
            this.owner.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back presses and outside taps cannot close it; it goes away through a dismiss call
            // such as PostListDownloadSuccessDismisser's.
            this.owner.getDialog().setCancelable(false);
            this.owner.getDialog().setContentView(R.layout.dialog);
            View findViewById = this.owner.getDialog().findViewById(R.id.percent);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(findViewById, "dilog.findViewById<TextView>(R.id.percent)");
            // Stored before the thread starts so percent updates target this dialog's view.
            this.owner.setPercentView((TextView) findViewById);
            this.owner.getDialog().show();
            kotlin.jvm.internal.Ref.ObjectRef urlHolder = new kotlin.jvm.internal.Ref.ObjectRef();
            // For a post that is neither video nor gif this is the URL ShareDownloadTask
            // downloads; for video and gif it is replaced there.
            urlHolder.element = String.valueOf(AppConstants.secondValue) + ((JSONObject) this.postHolder.element).getString("share_url");
            this.owner.isPackageInstalled(this.owner.getContext(), "com.whatsapp");
            new Thread(new ShareDownloadTask(this, urlHolder)).start();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked JSON exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
