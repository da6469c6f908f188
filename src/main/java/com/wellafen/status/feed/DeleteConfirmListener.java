/*
 * Sends the account deactivation request once Yes is pressed in the delete dialog. It rebuilds the
 * login JSON from the fragment's prefs, posts the id and token, and leaves the outcome to
 * LogoutResponseListener and LogErrorListener.
 */
package com.wellafen.status.feed;

import com.android.volley.Request;
import com.wellafen.status.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

final class DeleteConfirmListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final DeleteClickListener owner;

    DeleteConfirmListener(DeleteClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        try {
            // With no stored "login" string, the fallback "{}" parses to an empty object, so the
            // getString calls below throw JSONException, which is rethrown unchecked.
            JSONObject login = new JSONObject(owner.owner.getLoginPrefs().getString("login", "{}"));
            JSONObject params = new JSONObject();
            params.put("id", login.getString("user_id"));
            params.put("token", login.getString("token"));
            com.android.volley.toolbox.JsonObjectRequest jsonObjectRequest = new com.android.volley.toolbox.JsonObjectRequest(
                    Request.Method.POST,
                    ApiUrls.ACCOUNT_DEACTIVATE_URL, params, new LogoutResponseListener<>(this), LogErrorListener.INSTANCE
            );
            // The queue uses the fragment's view context, reached through DeleteClickListener's
            // owner.
            com.android.volley.toolbox.Volley.newRequestQueue(owner.owner.getMView().getContext()).add(jsonObjectRequest);
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
