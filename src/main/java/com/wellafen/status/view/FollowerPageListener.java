package com.wellafen.status.view;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Appends one further page of users to the Folower list.
 */
final class FollowerPageListener<T> implements com.android.volley.Response.Listener<JSONObject> {
    final FollowerScrollListener owner;
    final RecyclerView recyclerView;

    FollowerPageListener(FollowerScrollListener owner, RecyclerView recyclerView) {
        this.owner = owner;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // Non-success responses leave page as it was and hasMore cleared, as the send left it.
            if (response.getInt("success") == 1) {
                for (int i = 0; i < response.getJSONArray("data").length(); ++i) {
                    JSONObject user = response.getJSONArray("data").getJSONObject(i);
                    this.owner.folower.getUserArray().put(user);
                }

                RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
                if (adapter == null) {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                }

                adapter.notifyDataSetChanged();
                // Pages hold 20 items. A page of 7 ends paging and a page of 20 advances it and
                // lets the next scroll load on, so a final page of exactly 20 needs one more,
                // shorter response to stop.
                if (response.getJSONArray("data").length() < 20) {
                    this.owner.folower.setHasMore(false);
                } else {
                    Folower folower = this.owner.folower;
                    folower.setPage(folower.getPage() + 1);
                    folower.setHasMore(true);
                }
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
