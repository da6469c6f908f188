package com.wellafen.status.adapter;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.wellafen.status.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs when the confirmation dialog calls it, and sends a POST deleting the post held in the click
 * listener's json.a.
 */
final class DeletePostConfirmListener implements c.a.a.l.j {
    final DeleteClickListener owner;

    DeletePostConfirmListener(DeleteClickListener parent) {
        owner = parent;
    }

    @Override
    public final void a(c.a.a.l dialog, c.a.a.c_2 which) {
        try {
            JSONObject jsonObject=new JSONObject();
            // A login JSON without user_id or token throws here, before any request is sent.
            jsonObject.put("id", owner.owner.getMainJson().getString("user_id"));
            jsonObject.put("token", owner.owner.getMainJson().getString("token"));
            jsonObject.put("post_id", ((JSONObject) owner.json.a).getString("post_id"));

            Volley.newRequestQueue(VideoAdapter.getContext(owner.owner)).add(new JsonObjectRequest(1, ApiUrls.DELETE_POST_URL, jsonObject, new FinishOnResponseListener<>(this), new DeletePostErrorListener(this)));
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }

}
