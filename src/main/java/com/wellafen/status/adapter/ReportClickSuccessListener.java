/*
 * Volley success callback that ignores the response body and dismisses the dialog reached through
 * owner.owner, the object that ReportClickListener holds.
 */
package com.wellafen.status.adapter;

import org.json.JSONObject;

final class ReportClickSuccessListener implements com.android.volley.Response.Listener<JSONObject> {
    final ReportClickListener owner;

    ReportClickSuccessListener(ReportClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(JSONObject response) {
        this.owner.owner.getDialog().dismiss();
    }
}
