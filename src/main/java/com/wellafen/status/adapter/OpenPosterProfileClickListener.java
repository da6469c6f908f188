/*
 * Opens ProfileView for the author of the post at the bound position, passing that post's user_id
 * as an extra. Only logged-in users, those whose login JSON has user_id, go through; others get a
 * First Login toast.
 */
package com.wellafen.status.adapter;

import android.content.Intent;
import android.view.View;

import com.wellafen.status.view.ProfileView;

final class OpenPosterProfileClickListener implements View.OnClickListener {
    final AdPostListFragment adapter;
    final int position;

    OpenPosterProfileClickListener(AdPostListFragment adPostListFragment, int position) {
        this.adapter = adPostListFragment;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (this.adapter.getLoginJson().has("user_id")) {
                Intent intent = new Intent(this.adapter.getContext(), ProfileView.class);
                // Throws, and so rethrows unchecked, if position is out of range or the post has
                // no user_id.
                intent.putExtra("user_id", this.adapter.getPosts().getJSONObject(this.position).getString("user_id"));
                this.adapter.getContext().startActivity(intent);
            } else {
                org.jetbrains.anko.ToastsKt.toast(this.adapter.getContext(), "First Login");
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
