/*
 * Responds to a dropdown pick on the Setting screen by posting the chosen language id to the
 * server. The id is taken from Setting's languages array at the picked position, which works only
 * because the dropdown list is built in that array's order. The position is passed on to
 * LanguageSaveResponseListener so it saves the same id.
 */
package com.wellafen.status;

import com.android.volley.Request;
import com.asksira.dropdownview.DropDownView;

import org.json.JSONObject;

final class LanguageSelectListener implements com.asksira.dropdownview.OnDropDownSelectionListener {
    final Setting setting;

    LanguageSelectListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public final void onItemSelected(DropDownView view, int position) {
        try {
            JSONObject body = new JSONObject();
            body.put("language_id", this.setting.getLanguagesArray().getJSONObject(position).getString("id"));
            // A new request queue is created for every selection. Replies go to
            // LanguageSaveResponseListener and failures go to LanguageErrorListener.
            com.android.volley.toolbox.Volley.newRequestQueue(this.setting).add(new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, ApiUrls.GET_LANGUAGE_JSON_URL, body, new LanguageSaveResponseListener<>(this, position), new LanguageErrorListener(this)));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any exception unchanged, including checked ones.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
