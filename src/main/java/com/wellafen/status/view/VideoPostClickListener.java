/*
 * On click, opens a progress dialog on the VideoViewPost screen and starts a background thread
 * that downloads the post video and shares it. For a logged-in user, it also reports the share to
 * the server. The dialog's percent TextView is handed to the screen through setDialogText. The
 * video URL is AppConstants.secondValue plus the post's "post_content", kept in an ObjectRef that
 * the download task reads.
 */
package com.wellafen.status.view;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.wellafen.status.AppConstants;
import com.wellafen.status.ApiUrls;
import com.wellafen.status.R;

import kotlin.jvm.internal.Ref;

import org.json.JSONObject;

final class VideoPostClickListener implements View.OnClickListener {
    final VideoViewPost post;

    VideoPostClickListener(VideoViewPost post) {
        this.post = post;
    }

    @Override
    public final void onClick(View view) {
        try {
            post.setDialog(new Dialog(post));
            // FEATURE_NO_TITLE must be requested before setContentView.
            post.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            // With setCancelable(false), back presses and outside taps do not close the dialog, so
            // it stays until code dismisses it.
            post.getDialog().setCancelable(false);
            post.getDialog().setContentView(R.layout.dialog);
            View percentView = post.getDialog().findViewById(R.id.percent);
            post.setDialogText((TextView) percentView);
            post.getDialog().show();
            Ref.ObjectRef url = new Ref.ObjectRef();
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(AppConstants.secondValue)
                    .append(post.getPostJson().getString("post_content"));
            url.element = urlBuilder.toString();
            post.isPackageInstalled(post, "com.whatsapp");
            (new Thread(new VideoPostDownloadTask(this, url))).start();
            // The share report is sent only when the login JSON has "user_id"; its reply goes to
            // EmptyResponseListener2.INSTANCE, and a failure goes to VideoPostErrorListener's
            // toast.
            if (this.post.getLoginJson().has("user_id")) {
                JSONObject params = new JSONObject();
                params.put("id", this.post.getLoginJson().getString("user_id"));
                params.put("token", this.post.getLoginJson().getString("token"));
                params.put("post_id", this.post.getPostJson().getString("post_id"));
                RequestQueue requestQueue = Volley.newRequestQueue(this.post);
                Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST, ApiUrls.USER_SHARE_POST_WHATSAPP_URL, params,
                        EmptyResponseListener2.INSTANCE,
                        new VideoPostErrorListener(this));
                requestQueue.add(request);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Lets checked exceptions such as JSONException pass through unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
