/*
 * Volley reply handler for a JSON answer. A success flag of 1 loads HTML from the reply's data
 * object into the activity's cached web view, and any other flag shows a toast. A boolean intent
 * extra of the owning activity picks which field of the data object is loaded.
 */
package com.wellafen.status.view;

import android.webkit.WebView;

import com.wellafen.status.ViewIds;

import org.json.JSONObject;

/**
 * Shows the terms or the privacy text of the reply in the web view; the "term" extra picks which.
 */
final class TermResponseListener<T> implements com.android.volley.Response.Listener<JSONObject> {

    final TermAndPolicy termAndPolicy;

    TermResponseListener(TermAndPolicy termAndPolicy) {
        this.termAndPolicy = termAndPolicy;
    }

    @Override
    public final void onResponse(JSONObject response) {
        // Any JSON lookup failure, such as a missing success or data key, is caught and rethrown
        // unchanged, so it leaves onResponse instead of being swallowed.
        try {
            if (response.getInt("success") == 1) {
                // When the extra is absent, the default of false picks the privacy field.
                String key = this.termAndPolicy.getIntent().getBooleanExtra("term", false) ? "term" : "privacy";
                WebView webView = (WebView) this.termAndPolicy.getCachedView(ViewIds.webview);
                // The HTML string is passed to loadData as UTF-8 text with the text/html type.
                webView.loadData(response.getJSONObject("data").getString(key), "text/html", "UTF-8");
            } else {
                org.jetbrains.anko.ToastsKt.toast(this.termAndPolicy, "No Data Fount");
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
