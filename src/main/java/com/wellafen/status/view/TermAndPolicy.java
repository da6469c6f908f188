/*
 * Shows the terms or the privacy policy screen. onCreate sets the layout and an up-enabled
 * toolbar, loads the translated strings from the Login preferences and picks the title. It then
 * posts the app's package name to the share settings URL, and TermResponseListener and
 * TermErrorListener handle the result. Back and the up arrow both close the screen.
 */
package com.wellafen.status.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.wellafen.status.ApiUrls;
import com.wellafen.status.R;
import com.wellafen.status.ViewIds;

import java.util.HashMap;

import org.json.JSONObject;

public final class TermAndPolicy extends AppCompatActivity {
    /**
     * Parsed from the arraylang preference; it is an empty object when that key is absent.
     */
    public JSONObject langJson;
    /**
     * The Login preferences, kept in a field so later code can read them after onCreate.
     */
    public SharedPreferences loginPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            this.setContentView(R.layout.activity_term_and_policy);
            // setContentView must run first, or the toolbar lookup returns null.
            this.setSupportActionBar((Toolbar) this.getCachedView(ViewIds.toolbar));
            androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
            // getSupportActionBar is non-null here because the toolbar was just installed as the
            // action bar.
            actionBar.setDisplayHomeAsUpEnabled(true);
            SharedPreferences loginShared = this.getSharedPreferences("Login", Context.MODE_PRIVATE);
            this.loginPrefs = loginShared;
            String langString = this.loginPrefs.getString("arraylang", "{}");
            this.langJson = new JSONObject(langString);
            // Without the term extra, or with it false, the title becomes Privacy Policy; with
            // true, the layout's own title stays.
            if (!this.getIntent().getBooleanExtra("term", false)) {
                Toolbar toolbar = (Toolbar) this.getCachedView(ViewIds.toolbar);
                toolbar.setTitle("Privacy Policy");
            }

            JSONObject post = new JSONObject();
            // The request body has only the package name, which identifies this app to the server.
            post.put("package_name", this.getPackageName());
            com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, ApiUrls.GET_SHARE_SETTINGS_URL,
                    post, new TermResponseListener<>(this), new TermErrorListener(this));
            // A new request queue is created each time the activity is created, with the activity
            // as context.
            com.android.volley.toolbox.Volley.newRequestQueue(this).add(request);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up arrow; it closes the screen just as back does.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Looks each view up once and keeps it by id. A null result is stored too, but since get then
     * returns null, the next call searches again.
     */
    public View getCachedView(int viewId) {
        if (this.viewCache == null)
            this.viewCache = new HashMap();
        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * A raw map keyed by boxed view ids, created on the first lookup.
     */
    private HashMap viewCache;
}
