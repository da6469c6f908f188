/*
 * Opens the profile screen of one comment's author when clicked, taking user_id from the adapter's
 * comment array at the position fixed when the listener was made. No login check is done.
 */
package com.wellafen.status.adapter;

import android.content.Intent;
import android.view.View;

import com.wellafen.status.view.ProfileView;

import org.json.JSONException;

final class CommentProfileOpenListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final int position;

    CommentProfileOpenListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        try {
            Intent intent = new Intent(this.adapter.getContext(), ProfileView.class);
            // A position past the array's end, or a comment without user_id, throws a
            // JSONException that is rethrown unchecked.
            intent.putExtra("user_id", this.adapter.getComments().getJSONObject(this.position).getString("user_id"));
            this.adapter.getContext().startActivity(intent);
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
