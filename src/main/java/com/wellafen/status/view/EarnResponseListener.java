/*
 * Handles the JSON reply to an earnings request for the EarnMony screen. When the reply's success
 * field is 1, it copies coin, amount, max_amount_earn and current_coin from the data object into
 * four labels and hides the progress bar. Any other success value hides the bar and shows a toast
 * instead. Every field is read with the throwing JSON getters, so a missing key stops the update
 * part way through.
 */
package com.wellafen.status.view;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellafen.status.ViewIds;

import org.json.JSONException;
import org.json.JSONObject;

final class EarnResponseListener<T> implements com.android.volley.Response.Listener<JSONObject> {
    final EarnMony earnMony;

    EarnResponseListener(EarnMony earnMony) {
        this.earnMony = earnMony;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            Log.e("response", response.toString());
            if (response.getInt("success") == 1) {
                JSONObject data = response.getJSONObject("data");
                TextView label = (TextView) this.earnMony.findCachedView(ViewIds.points);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(label, "points");
                label.setText("Total Coins:-  " + data.getString("coin"));
                label = (TextView) this.earnMony.findCachedView(ViewIds.textruppe);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(label, "textruppe");
                label.setText("Total Amount:-  " + data.getString("amount"));
                label = (TextView) this.earnMony.findCachedView(ViewIds.alegableamount);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(label, "alegableamount");
                // The value goes in as the text the server sent, with no number parsing: a
                // max_amount_earn of "500" gives "To Get Complete 500₹".
                label.setText("To Get Complete " + data.getString("max_amount_earn") + "\u20b9");
                label = (TextView) this.earnMony.findCachedView(ViewIds.totalamount);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(label, "totalamount");
                // With current_coin "100" the label reads "1₹ = 100".
                label.setText("1\u20b9 = " + data.getString("current_coin"));
                ProgressBar progress = (ProgressBar) this.earnMony.findCachedView(ViewIds.progress);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(progress, "progress");
                // The bar is hidden only after all four labels are set, so a missing field leaves
                // it showing.
                progress.setVisibility(View.GONE);
            } else {
                ProgressBar progress = (ProgressBar) this.earnMony.findCachedView(ViewIds.progress);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(progress, "progress");
                progress.setVisibility(View.GONE);
                org.jetbrains.anko.ToastsKt.toast(this.earnMony, "No Data Fount");
            }
        } catch (JSONException e) {
            // A missing or mistyped key leaves the callback as an unchecked throw, skipping every
            // later view update.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // E is inferred as RuntimeException at the call site, so no throws clause is needed; the
        // erased cast lets the original exception out unchanged.
        throw (E) thrown;
    }
}
