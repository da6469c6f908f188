/*
 * Asks the server for the current user's payout status and wires three buttons. onCreate reads the
 * "Login" preferences, parsing "arraylang" into languageJson and "login" into a local object. It
 * then POSTs the user id, token and stored app_id to CHECK_USER_PAYOUT_URL, with the reply going
 * to EarnResponseListener and failures to LogErrorListener.INSTANCE. The button, whtsaa and
 * convert views get EarnMonyShareListener, EarnMonyWhatsAppShareListener and
 * ShowCardClickListener, each given this activity. getLoginPrefs exposes the preferences.
 */
package com.wellafen.status.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.wellafen.status.ApiUrls;
import com.wellafen.status.R;
import com.wellafen.status.ViewIds;

import java.util.HashMap;

import org.json.JSONObject;

public final class EarnMony extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Parsed from "arraylang" in onCreate.
     */
    public JSONObject languageJson;

    /**
     * Set in onCreate; getLoginPrefs throws until then.
     */
    public SharedPreferences loginPrefs;
    private HashMap viewCache;

    /**
     * If the "login" entry is missing, the "{}" default parses, but getString("user_id") throws
     * JSONException. sneakyThrow rethrows that exception unchanged, so onCreate fails.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            setContentView(R.layout.activity_earn_mony);
            setSupportActionBar((Toolbar) findCachedView(ViewIds.toolbar));
            androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                // A missing "arraylang" or "login" entry falls back to
                // "{}".
                SharedPreferences sharedPreferences = getSharedPreferences("Login", Context.MODE_PRIVATE);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "getSharedPreferences(\"Lo\u2026n\", Context.MODE_PRIVATE)");
                this.loginPrefs = sharedPreferences;
                SharedPreferences prefsForLanguage = this.loginPrefs;
                if (prefsForLanguage != null) {
                    String languageText = prefsForLanguage.getString("arraylang", "{}");
                    this.languageJson = new JSONObject(languageText);
                    SharedPreferences prefsForLogin = this.loginPrefs;
                    if (prefsForLogin != null) {
                        String loginText = prefsForLogin.getString("login", "{}");
                        // The login JSON is used only to build this request and is not kept in a
                        // field.
                        JSONObject login = new JSONObject(loginText);
                        JSONObject request = new JSONObject();
                        request.put("id", login.getString("user_id"));
                        request.put("token", login.getString("token"));
                        SharedPreferences prefsForAppId = this.loginPrefs;
                        if (prefsForAppId != null) {
                            // A missing "app_id" entry sends 0.
                            request.put("app_id", prefsForAppId.getInt("app_id", 0));
                            // A new Volley request queue is created for this single POST.
                            com.android.volley.toolbox.Volley.newRequestQueue(this).add(new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, ApiUrls.CHECK_USER_PAYOUT_URL, request, new EarnResponseListener(this), LogErrorListener.INSTANCE));
                            findCachedView(ViewIds.button).setOnClickListener(new EarnMonyShareListener(this));
                            findCachedView(ViewIds.whtsaa).setOnClickListener(new EarnMonyWhatsAppShareListener(this));
                            findCachedView(ViewIds.convert).setOnClickListener(new ShowCardClickListener(this));
                            return;
                        }
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("LoginShared");
                        throw null;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("LoginShared");
                    throw null;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("LoginShared");
                throw null;
            }
            // Reached only when getSupportActionBar() returned null; the request and click
            // listeners are never set up.
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The up arrow finishes the activity and reports the item as handled; other items go to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(menuItem, "item");
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }

    /**
     * Back finishes this activity directly instead of calling the superclass.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Builds the id-to-view cache on first use. A null findViewById result is stored but is looked
     * up again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    public final SharedPreferences getLoginPrefs() {
        SharedPreferences sharedPreferences = this.loginPrefs;
        if (sharedPreferences != null) {
            return sharedPreferences;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("LoginShared");
        throw null;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the original throwable escape unchanged; the return type only
        // lets callers write throw.
        throw (T) thrown;
    }
}
