/*
 * Handles the language reply. When success is 1 it saves the data object, the categories array and
 * the chosen language id into the adapter's login preferences, checks that the saved data parses,
 * and starts MainActivity. Otherwise it toasts the server's message.
 */
package com.wellafen.status.adapter;

import android.content.Intent;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.wellafen.status.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

final class LanguageResponseListener<T> implements Response.Listener<JSONObject> {

    final LanguageClickListener clickListener;

    LanguageResponseListener(LanguageClickListener parent) {
        clickListener = parent;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // Any success value other than 1 leaves the preferences untouched.
            if (response.getInt("success") == 1) {
                SharedPreferences.Editor editor = clickListener.adapter.getLoginPrefs().edit();
                editor.putString("arraylang", response.getJSONObject("data").toString());
                editor.putString("categories", response.getJSONArray("categories").toString());
                // The id is stored as an int, so an id of "3" becomes 3. A non-numeric id throws
                // NumberFormatException, which the catch does not handle, and nothing is written
                // because apply has not run yet.
                editor.putInt("langvage", Integer.parseInt(clickListener.adapter.getLanguages().getJSONObject(clickListener.position).getString("id")));
                editor.apply();
                editor.commit();
                // Throws if the stored language data is not valid JSON.
                new JSONObject(clickListener.adapter.getLoginPrefs().getString("arraylang", "{}"));
                // Starts only after the preferences are written, so the values are already stored
                // when MainActivity opens.
                clickListener.adapter.getContext().startActivity(new Intent(clickListener.adapter.getContext(), MainActivity.class));
            } else {
                org.jetbrains.anko.ToastsKt.toast(clickListener.adapter.getContext(), response.getString("message"));
            }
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
