/*
 * Builds the delete body from the adapter's main JSON (user_id and token) and from the post JSON.
 * It then queues a Volley POST to DELETE_POST_URL, with FinishOnResponseListener for replies and
 * DeletePostErrorListener, which toasts, for failures.
 */
package com.wellafen.status.adapter;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.wellafen.status.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs when the confirmation dialog calls it, and sends a POST deleting the post held in the click
 * listener's json.element.
 */
final class DeletePostConfirmListener implements MaterialDialog.SingleButtonCallback {
    final DeleteClickListener clickListener;

    DeletePostConfirmListener(DeleteClickListener parent) {
        clickListener = parent;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        try {
            JSONObject jsonObject=new JSONObject();
            // The field id carries the signed-in user's user_id. If user_id, token or post_id is
            // missing, the call throws before any request is queued.
            jsonObject.put("id", clickListener.adapter.getMainJson().getString("user_id"));
            jsonObject.put("token", clickListener.adapter.getMainJson().getString("token"));
            jsonObject.put("post_id", ((JSONObject) clickListener.json.element).getString("post_id"));

            // A new request queue is built on each confirm rather than taken from the app's shared
            // queue.
            Volley.newRequestQueue(VideoAdapter.getContext(clickListener.adapter)).add(new JsonObjectRequest(Request.Method.POST, ApiUrls.DELETE_POST_URL, jsonObject, new FinishOnResponseListener(this), new DeletePostErrorListener(this)));
        } catch (JSONException e) {
            // The JSONException is rethrown unchecked, so it leaves the dialog callback as is.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }

}
