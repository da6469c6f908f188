/*
 * Opens the profile screen of a comment's author when clicked, reading user_id from the deletable
 * comment adapter's array at the stored position; no login is needed.
 */
package com.wellafen.status.adapter;

import android.content.Intent;
import android.view.View;

import com.wellafen.status.view.ProfileView;

import org.json.JSONException;

final class ProfileOpenListener2 implements View.OnClickListener {
    final DeletableCommentAdapter host;
    final int position;

    ProfileOpenListener2(DeletableCommentAdapter adapter, int position) {
        this.host = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        try {
            Intent intent = new Intent(this.host.getContext(), ProfileView.class);
            // The position is fixed at construction, so the array must still hold this comment at
            // that index when the click comes.
            intent.putExtra("user_id", this.host.getComments().getJSONObject(this.position).getString("user_id"));
            this.host.getContext().startActivity(intent);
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
