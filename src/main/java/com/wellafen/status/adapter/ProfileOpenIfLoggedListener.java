/*
 * Gate for opening a post author's profile from the post list: a viewer recognized only by a
 * user_id key in the login JSON gets the profile screen, anyone else gets a login toast.
 */
package com.wellafen.status.adapter;

import android.content.Intent;
import android.view.View;

import com.wellafen.status.view.ProfileView;

import org.json.JSONException;

final class ProfileOpenIfLoggedListener implements View.OnClickListener {
    final PostListAdapter host;
    final int position;

    ProfileOpenIfLoggedListener(PostListAdapter adapter, int position) {
        this.host = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (this.host.getLoginJson().has("user_id")) {
                Intent intent = new Intent(this.host.getContext(), ProfileView.class);
                // Two ids meet here: the key checked belongs to the viewer, while the extra
                // carries the author's id from the post at this listener's position.
                intent.putExtra("user_id", this.host.getPosts().getJSONObject(this.position).getString("user_id"));
                this.host.getContext().startActivity(intent);
                return;
            }
            org.jetbrains.anko.ToastsKt.toast(this.host.getContext(), "First Login");
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
