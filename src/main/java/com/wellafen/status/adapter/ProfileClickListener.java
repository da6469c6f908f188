/*
 * Opens ProfileView for the author of the post at position in ProfilePostAdapter's list, passing
 * user_id as an intent extra, with no login check.
 */
package com.wellafen.status.adapter;

import android.content.Intent;
import android.view.View;

import com.wellafen.status.view.ProfileView;

import org.json.JSONException;

final class ProfileClickListener implements View.OnClickListener {
    final ProfilePostAdapter owner;
    final int position;

    ProfileClickListener(ProfilePostAdapter parent, int position) {
        owner = parent;
        this.position = position;
    }

    @Override
    public void onClick(View it) {
        try {
            Intent intent = new Intent(owner.getContext(), ProfileView.class);
            // A post without user_id throws a JSONException, which is rethrown unchecked, and no
            // activity starts.
            intent.putExtra("user_id", owner.getPosts().getJSONObject(position).getString("user_id"));
            owner.getContext().startActivity(intent);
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
