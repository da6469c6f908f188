/*
 * Sends the chosen language to the server. The body pairs the id of the entry at position in the
 * adapter's languages array with the app's package name. LanguageResponseListener stores the reply
 * and opens MainActivity, while LanguageErrorListener toasts on failure.
 */
package com.wellafen.status.adapter;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.wellafen.status.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

final class LanguageClickListener implements View.OnClickListener {

    final int position;

    final LanguageAdapter adapter;

    LanguageClickListener(LanguageAdapter parent, int position) {
        adapter = parent;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        try {
            JSONObject languageJson = new JSONObject();
            // The entry's id field goes out as language_id. LanguageResponseListener reads the
            // same entry again, through position, to save it.
            languageJson.put("language_id", adapter.getLanguages().getJSONObject(position).getString("id"));
            languageJson.put("package_name", adapter.getContext().getPackageName());
            // A new Volley queue is built on every click.
            RequestQueue mQueue = Volley.newRequestQueue(adapter.getContext());
            mQueue.add(new JsonObjectRequest(Request.Method.POST, ApiUrls.GET_LANGUAGE_JSON_URL, languageJson, new LanguageResponseListener<>(this), new LanguageErrorListener(this)));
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
