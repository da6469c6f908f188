/*
 * Settings screen: it reads the stored login and the translated-string map from the "Login"
 * preferences, asks the server for the language list, and wires the language dropdown and the
 * rate, share and logout rows to listener objects that are each constructed with this activity.
 * The public fields and accessors expose state such as languageList, LangvagesArray and
 * langvageJson to those objects. Every visible label comes from langvageJson through
 * updateLanguageTexts, which needs langvageJson set first. Checked exceptions during setup are
 * rethrown unchecked, so a missing key stops the activity.
 */
package com.wellafen.status;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.asksira.dropdownview.DropDownView;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Setting extends AppCompatActivity {
    public SharedPreferences LoginShared;
    public JSONObject LoginJson;
    public JSONArray LangvagesArray;
    public ArrayList<String> languageList;
    public JSONObject langvageJson;
    /**
     * Cache of views by id for findCachedView, created lazily on the first lookup.
     */
    private HashMap viewCache;

    public final void setLanguageList(ArrayList<String> languageList) {
        Intrinsics.checkParameterIsNotNull(languageList, "<set-?>");
        this.languageList = languageList;
    }

    public final void setLanguagesArray(JSONArray langvagesArray) {
        Intrinsics.checkParameterIsNotNull(langvagesArray, "<set-?>");
        this.LangvagesArray = langvagesArray;
    }

    public final void setLangvageJson(JSONObject langvageJson) {
        Intrinsics.checkParameterIsNotNull(langvageJson, "<set-?>");
        this.langvageJson = langvageJson;
    }

    /**
     * Looks a view up once and reuses it; a null result is stored, but since get also returns null
     * then, the lookup repeats on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    @SuppressLint("WrongConstant")
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_setting);
            // The toolbar must be installed before getSupportActionBar is read below, or that call
            // returns null and throwNpe fires.
            setSupportActionBar((Toolbar) findCachedView(ViewIds.toolbar));

            ActionBar actionBar = getSupportActionBar();
            if (actionBar == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Shows the up arrow, whose clicks arrive as android.R.id.home in
            // onOptionsItemSelected.
            actionBar.setDisplayHomeAsUpEnabled(true);
            LoginShared = getSharedPreferences("Login", Context.MODE_PRIVATE);
            // The "{}" defaults yield empty objects when nothing is stored; then
            // getString("user_id") below throws and the activity fails to start.
            String loginString = LoginShared.getString("login", "{}");
            LoginJson = new JSONObject(loginString);
            String languageString = LoginShared.getString("arraylang", "{}");
            langvageJson = new JSONObject(languageString);
            JSONObject parameters = new JSONObject();
            parameters.put("id", LoginJson.getString("user_id"));
            parameters.put("token", LoginJson.getString("token"));
            // POST with no body; the reply goes to LanguageListResponseListener and failures go to
            // SettingNetworkErrorListener, both delivered after onCreate returns.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, ApiUrls.GET_TOTAL_LANGUAGE_URL, null,
                    new LanguageListResponseListener<>(this), new SettingNetworkErrorListener(this));
            // Each call builds and starts a new request queue for this one request.
            Volley.newRequestQueue(this).add(request);
            ((DropDownView) findCachedView(ViewIds.dropdownview)).setOnSelectionListener(new LanguageSelectListener(this));
            ((LinearLayout) findCachedView(ViewIds.cardview_rateus)).setOnClickListener(new RateUsClickListener(this));
            ((LinearLayout) findCachedView(ViewIds.cardview_share)).setOnClickListener(new ShareClickListener(this));
            ((LinearLayout) findCachedView(ViewIds.cardview_logout)).setOnClickListener(new SettingLogoutListener(this));
            // Labels are set from the stored map now, before the language list arrives.
            updateLanguageTexts();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // Only the up arrow is handled here; any other item falls through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Like the other getters, throws UninitializedPropertyAccessException when the field was never
     * set, instead of returning null.
     */
    public final ArrayList<String> getLanguageList() {
        ArrayList<String> languageList = this.languageList;
        if (languageList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("langvagef");
            throw null;
        }
        return languageList;
    }

    public final JSONArray getLanguagesArray() {
        JSONArray langvagesArray = this.LangvagesArray;
        if (langvagesArray == null) {
            Intrinsics.throwUninitializedPropertyAccessException("Langvages");
            throw null;
        }
        return langvagesArray;
    }

    public final SharedPreferences getLoginPrefs() {
        SharedPreferences loginShared = this.LoginShared;
        if (loginShared == null) {
            Intrinsics.throwUninitializedPropertyAccessException("LoginShared");
            throw null;
        }
        return loginShared;
    }

    /**
     * Reads the "settings", "select_languages" and "sign_out" entries of langvageJson; a missing
     * key throws, and a null langvageJson throws NullPointerException.
     */
    public final void updateLanguageTexts() {
        try {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            actionBar.setTitle(langvageJson.getString("settings"));
            ((DropDownView) findCachedView(ViewIds.dropdownview)).setPlaceholderText(langvageJson.getString("select_languages"));
            TextView logout = (TextView) findCachedView(ViewIds.logout);
            logout.setText(langvageJson.getString("sign_out"));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original Throwable is thrown as is; the RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
