/*
 * Handles a tap on a ShareAdapter row by showing a progress dialog and starting a background
 * download of the post's content. The dialog has no title, cannot be cancelled, and is stored on
 * the adapter together with its percent TextView. A DownloadClickSaveThemeTask thread then reads
 * the download URL from a shared holder. In parallel, the row's post_id is POSTed with Volley; the
 * reply is ignored and errors go to DownloadClickErrorListener.
 */
package com.wellafen.status.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.volley.Request;
import com.wellafen.status.AppConstants;
import com.wellafen.status.ApiUrls;
import com.wellafen.status.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.json.JSONObject;

final class DownloadClickListener implements View.OnClickListener {
    final ShareAdapter adapter;
    final Ref.ObjectRef jsonObject;
    final int position;

    DownloadClickListener(ShareAdapter shareAdapter, Ref.ObjectRef postRef, int position) {
        this.adapter = shareAdapter;
        this.jsonObject = postRef;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            // A new Dialog is built on every tap and replaces the adapter's previous one, so later
            // calls to getDialog() act on this dialog.
            this.adapter.setDialog(new Dialog(this.adapter.getContext()));
            // Must be requested before setContentView.
            this.adapter.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back and outside touches cannot close it, so only code can dismiss it.
            this.adapter.getDialog().setCancelable(false);
            this.adapter.getDialog().setContentView(R.layout.dialog);
            View percentView = this.adapter.getDialog().findViewById(R.id.percent);
            Intrinsics.checkExpressionValueIsNotNull(percentView, "dilog.findViewById<TextView>(R.id.percent)");
            // Keeps the percent view on the adapter so other code can write progress text into it.
            this.adapter.setDialogTextView((TextView) percentView);
            this.adapter.getDialog().show();
            // Holds the URL that is shared with the background task started below.
            final Ref.ObjectRef urlRef = new Ref.ObjectRef();
            StringBuilder append = new StringBuilder().append(AppConstants.secondValue);
            Object post = this.jsonObject.element;
            Intrinsics.checkExpressionValueIsNotNull(post, "jsonObject");
            String postContent = ((JSONObject) post).getString("post_content");
            Intrinsics.checkExpressionValueIsNotNull(postContent, "jsonObject.getString(\"post_content\")");
            // The two parts are joined with no separator: a prefix P and a post_content of "a.mp4"
            // give "Pa.mp4". A missing post_content throws a JSONException here, before any thread
            // starts.
            urlRef.element = append.append(postContent).toString();
            Context context = this.adapter.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            this.adapter.isPackageInstalled(context, "com.whatsapp");
            // The download runs off the UI thread, and onClick returns without waiting for it.
            new Thread(new DownloadClickSaveThemeTask(this, urlRef)).start();
            JSONObject params = new JSONObject();
            // post_id is read from the adapter's list at the stored position, not from the
            // captured jsonObject, so both must describe the same row.
            params.put("post_id", this.adapter.getPostList().getJSONObject(this.position).getString("post_id"));
            // Each tap creates a new request queue, and a successful reply is dropped by
            // NoOpResponseListener.
            com.android.volley.toolbox.Volley.newRequestQueue(this.adapter.getContext()).add(new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, ApiUrls.USER_SHARE_POST_WHATSAPP_URL, params, NoOpResponseListener.INSTANCE, new DownloadClickErrorListener(this)));
        } catch (Throwable e) {
            // Any exception, including a JSONException for a missing key, leaves onClick
            // unchecked.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
