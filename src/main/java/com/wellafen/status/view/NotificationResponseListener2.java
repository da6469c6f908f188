/*
 * Volley success callback that loads notifications into NotificationHistory, replacing its array
 * and adapter rather than appending to them.
 */
package com.wellafen.status.view;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.wellafen.status.ViewIds;
import com.wellafen.status.adapter.NotificationAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class NotificationResponseListener2<T> implements com.android.volley.Response.Listener<JSONObject> {
    final NotificationHistory history;

    NotificationResponseListener2(NotificationHistory history) {
        super();
        this.history = history;
    }

    public final void onResponse(JSONObject response) {
        try {
            Log.e("response", response.toString());
            int success = response.getInt("success");
            if (success == 1) {
                JSONArray array = response.getJSONArray("data");
                // The whole list is replaced, so earlier rows are dropped.
                this.history.setNotificationJson(array);
                RecyclerView postsRecyclerview = (RecyclerView) this.history.findCachedViewById(ViewIds.posts_recyclerview);

                postsRecyclerview.setAdapter(new NotificationAdapter(this.history.getNotificationJson()));
                // A full page of 10 or more rows advances the page and allows more loading; with 7
                // rows the page stays put and canLoadMore keeps whatever value it had.
                if(this.history.getNotificationJson().length()>=10){
                    this.history.setPage(this.history.getPage()+1);
                    this.history.setCanLoadMore(true);
                }
            }else{
                org.jetbrains.anko.ToastsKt.toast(this.history, "No Data Fount");
            }

            // The bar is hidden on both branches, but a reply missing "success" or "data" throws
            // before this point and leaves it visible.
            ProgressBar progress = (ProgressBar)this.history.findCachedViewById(ViewIds.progress);
            progress.setVisibility(View.GONE);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
