/*
 * WhatsApp variant of the video share flow in VideoAdapter. It shows a non-cancelable dialog whose
 * percent TextView is stored on the adapter, builds the download URL from AppConstants.secondValue
 * and post_content, and starts DownloadAndShareWhatsAppRunnable on a new thread; that runnable
 * passes true as downloadAndShare's last flag. It then POSTs the post_id at the bound position to
 * ApiUrls.USER_SHARE_POST_WHATSAPP_URL with a no-op success listener.
 */
package com.wellafen.status.adapter;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import com.wellafen.status.ApiUrls;
import com.wellafen.status.AppConstants;
import com.wellafen.status.R;

import kotlin.jvm.internal.Ref;

import org.json.JSONObject;

final class ShareWhatsAppClickListener implements View.OnClickListener {
    final VideoAdapter adapter;
    final Ref.ObjectRef jsonRef;
    final int position;

    ShareWhatsAppClickListener(VideoAdapter videoAdapter, Ref.ObjectRef jsonRef, int position) {
        this.adapter = videoAdapter;
        this.jsonRef = jsonRef;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        try {
            this.adapter.setDialog(new Dialog(this.adapter.context));
            // FEATURE_NO_TITLE has to be requested before setContentView.
            this.adapter.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back presses and outside taps cannot close this dialog.
            this.adapter.getDialog().setCancelable(false);
            this.adapter.getDialog().setContentView(R.layout.dialog);
            View findViewById = this.adapter.getDialog().findViewById(R.id.percent);
            this.adapter.setTextView((TextView) findViewById);
            this.adapter.getDialog().show();
            Ref.ObjectRef urlRef = new Ref.ObjectRef();
            // jsonRef must hold a JSONObject with post_content; otherwise this throws after the
            // dialog is already showing.
            urlRef.element = AppConstants.secondValue + ((JSONObject) this.jsonRef.element).getString("post_content");
            this.adapter.isAppInstalled(this.adapter.context, "com.whatsapp");
            // The background thread and the share-count request both start without waiting on each
            // other.
            new Thread(new DownloadAndShareWhatsAppRunnable(this, urlRef)).start();
            JSONObject params = new JSONObject();
            params.put("post_id", this.adapter.jsonArray.getJSONObject(this.position).getString("post_id"));
            Volley.newRequestQueue(this.adapter.context).add(new JsonObjectRequest(Request.Method.POST, ApiUrls.USER_SHARE_POST_WHATSAPP_URL, params, EmptyJsonResponseListener2.INSTANCE, new ShareWhatsAppErrorListener(this)));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
