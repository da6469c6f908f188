/*
 * Opens ProfileView for the user at the bound position of UserFollowAdapter's users array, sending
 * that entry's id field as the user_id extra. No login check is made.
 */
package com.wellafen.status.adapter;

import android.content.Intent;
import android.view.View;

import com.wellafen.status.view.ProfileView;

final class OpenProfileClickListener2 implements View.OnClickListener {
    final UserFollowAdapter adapter;
    final int position;

    OpenProfileClickListener2(UserFollowAdapter userFollowAdapter, int position) {
        this.adapter = userFollowAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        try {
            Intent intent = new Intent(this.adapter.getContext(), ProfileView.class);
            // The list entries use the key id, while ProfileView receives the same value under
            // user_id.
            intent.putExtra("user_id", this.adapter.getUsers().getJSONObject(this.position).getString("id"));
            this.adapter.getContext().startActivity(intent);
        } catch (Throwable th) {
            // A bad position or a missing id escapes as an unchecked exception before any activity
            // starts.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
