package com.wellafen.status.view;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the next follower page on scroll while Folower reports more.
 */
public final class FollowerScrollListener extends RecyclerView.OnScrollListener {
    final Folower folower;
    final d.c.b.j params;

    FollowerScrollListener(Folower folower, d.c.b.j params) {
        this.folower = folower;
        this.params = params;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        try {
            d.c.b.f_2.b(recyclerView, "recyclerView");
            super.onScrolled(recyclerView, dx, dy);
            // Runs on every scroll callback regardless of direction, so each callback can send a
            // request while hasMore holds.
            if (this.folower.isHasMore()) {
                ((JSONObject) this.params.a).put("page", this.folower.getPage());
                Log.e("state", ((JSONObject) this.params.a).toString());
                c.b.a.a.o.a(this.folower).a(new c.b.a.a.l(1, this.folower.getCurrentUrl(), (JSONObject) this.params.a, new FollowerPageListener<>(this, recyclerView), new FollowerErrorListener(this)));
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
