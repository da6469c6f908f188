/*
 * Handles the server reply to a language choice. When success is 1, it saves the returned data,
 * the categories and the chosen language id to the login prefs. It then reloads Setting's language
 * JSON from those prefs, refreshes the texts and moves on to MainActivity. Any other success value
 * only shows the server's message.
 */
package com.wellafen.status;

import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONObject;

final class LanguageSaveResponseListener<T> implements com.android.volley.Response.Listener<JSONObject> {
    final LanguageSelectListener listener;
    /**
     * Dropdown index of the choice; the Setting languages array at this index supplies the id that
     * is saved.
     */
    final int position;

    LanguageSaveResponseListener(LanguageSelectListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            if (response.getInt("success") == 1) {
                SharedPreferences.Editor editor = this.listener.setting.getLoginPrefs().edit();
                editor.putString("arraylang", response.getJSONObject("data").toString());
                editor.putString("categories", response.getJSONArray("categories").toString());
                // The id is stored in the array as a string and parsed to an int here. A
                // non-numeric id throws NumberFormatException before apply runs, so none of these
                // puts is saved.
                editor.putInt("langvage", Integer.parseInt(this.listener.setting.getLanguagesArray().getJSONObject(this.position).getString("id")));
                editor.apply();
                editor.commit();
                Setting setting = this.listener.setting;
                // Reading the value back with a "{}" default gives Setting the same copy that was
                // just saved.
                String languageJson = setting.getLoginPrefs().getString("arraylang", "{}");
                setting.setLangvageJson(new JSONObject(languageJson));
                // Texts are updated only after setLangvageJson, so they use the new language.
                this.listener.setting.updateLanguageTexts();
                // MainActivity starts before Setting finishes, so the user lands on the main
                // screen with the new language.
                this.listener.setting.startActivity(new Intent(this.listener.setting, MainActivity.class));
                this.listener.setting.finish();
                return;
            }
            Setting setting = this.listener.setting;
            String message = response.getString("message");
            org.jetbrains.anko.ToastsKt.toast(setting, message);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any exception unchanged, including checked ones.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
