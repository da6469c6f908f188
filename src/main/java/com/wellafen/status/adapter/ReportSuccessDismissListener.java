/*
 * Success callback for the report request sent by ReportSubmitClickListener. It ignores the
 * response body and dismisses the PostListAdapter's dialog without any toast.
 */
package com.wellafen.status.adapter;

import org.json.JSONObject;

final class ReportSuccessDismissListener implements com.android.volley.Response.Listener<JSONObject> {
    final ReportSubmitClickListener owner;

    ReportSuccessDismissListener(ReportSubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(JSONObject response) {
        this.owner.owner.getDialog().dismiss();
    }
}
