/*
 * Fills the Setting screen's language dropdown from a server reply. The "data" array is stored on
 * Setting first. Then each entry's language_name is copied, in order, into a fresh list, and the
 * dropdown shows that list. LanguageSelectListener later reads the stored array by dropdown
 * position, so list index and array index must stay aligned.
 */
package com.wellafen.status;

import com.asksira.dropdownview.DropDownView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class LanguageListResponseListener<T> implements com.android.volley.Response.Listener<JSONObject> {
    final Setting setting;

    LanguageListResponseListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            Setting setting = this.setting;
            JSONArray languages = response.getJSONArray("data");
            setting.setLanguagesArray(languages);
            // A new list is made on every reply, so a second reply replaces the names instead of
            // adding to them.
            this.setting.setLanguageList(new ArrayList<String>());
            int i = 0;
            // The loop bound comes from the same "data" array that was stored, so index i always
            // points to a valid entry.
            while (i < response.getJSONArray("data").length()) {
                ArrayList<String> languageList = this.setting.getLanguageList();
                JSONObject languageJson = this.setting.getLanguagesArray().getJSONObject(i);
                String languageName = languageJson.getString("language_name");
                languageList.add(languageName);
                i++;
            }
            DropDownView dropDownView = (DropDownView) this.setting.findCachedView(ViewIds.dropdownview);
            dropDownView.setDropDownListItem(this.setting.getLanguageList());
        } catch (Throwable t) {
            // A missing key or an entry that is not an object throws here, and the exception is
            // rethrown unchanged; in that case the dropdown is not updated.
            throw rethrow(t);
        }
    }

    // Rethrows any exception unchanged, including checked ones.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
