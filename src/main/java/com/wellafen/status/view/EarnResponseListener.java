package com.wellafen.status.view;

import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellafen.status.ViewIds;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the earnings labels from the "data" object when success is 1.
 */
final class EarnResponseListener<T> implements c.b.a.s.b_2<JSONObject> {
    final EarnMony earnMony;

    EarnResponseListener(EarnMony earnMony) {
        this.earnMony = earnMony;
    }

    @Override
    public final void a(JSONObject response) {
        try {
            Log.e("response", response.toString());
            // Any other success value hides the progress bar and reports no data. A missing key
            // throws unchecked.
            if (response.getInt("success") == 1) {
                JSONObject obj = response.getJSONObject("data");
                TextView label = (TextView) this.earnMony.findCachedView(ViewIds.points);
                d.c.b.f_2.a(label, "points");
                // getString renders numbers as text, so a coin value of 250 shows "Total Coins:-
                // 250".
                label.setText("Total Coins:-  " + obj.getString("coin"));
                label = (TextView) this.earnMony.findCachedView(ViewIds.textruppe);
                d.c.b.f_2.a(label, "textruppe");
                label.setText("Total Amount:-  " + obj.getString("amount"));
                label = (TextView) this.earnMony.findCachedView(ViewIds.alegableamount);
                d.c.b.f_2.a(label, "alegableamount");
                label.setText("To Get Complete " + obj.getString("max_amount_earn") + "\u20b9");
                label = (TextView) this.earnMony.findCachedView(ViewIds.totalamount);
                d.c.b.f_2.a(label, "totalamount");
                // A current_coin of 100 displays as "1₹ = 100".
                label.setText("1\u20b9 = " + obj.getString("current_coin"));
                ProgressBar progress = (ProgressBar) this.earnMony.findCachedView(ViewIds.progress);
                d.c.b.f_2.a(progress, "progress");
                // The bar is hidden only after all four fields were read, so a missing field
                // leaves it visible.
                progress.setVisibility(8);
            } else {
                ProgressBar progress = (ProgressBar) this.earnMony.findCachedView(ViewIds.progress);
                d.c.b.f_2.a(progress, "progress");
                progress.setVisibility(8);
                g.b.a.a_2.a(this.earnMony, "No Data Fount");
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
