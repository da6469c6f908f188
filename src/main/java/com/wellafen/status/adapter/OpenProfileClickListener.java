/*
 * Opens ProfileView for the author of the post at position in ProfilePostAdapter's list, passing
 * the author's user_id as an extra. Users without user_id in the login JSON get a First Login
 * toast instead.
 */
package com.wellafen.status.adapter;

import android.content.Intent;
import android.view.View;

import com.wellafen.status.view.ProfileView;

import org.json.JSONException;

final class OpenProfileClickListener implements View.OnClickListener {

    final int position;

    final ProfilePostAdapter adapter;

    OpenProfileClickListener(ProfilePostAdapter parent, int position) {
        adapter = parent;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        try {
            // Uses the same login check as the feed like click, while ProfileClickListener opens
            // the profile without any check.
            if (adapter.getLoginJson().has("user_id")) {
                Intent intent = new Intent(adapter.getContext(), ProfileView.class);
                // A post without user_id throws before the activity starts.
                intent.putExtra("user_id", adapter.getPosts().getJSONObject(position).getString("user_id"));
                adapter.getContext().startActivity(intent);
            } else {
                org.jetbrains.anko.ToastsKt.toast(adapter.getContext(), "First Login");
            }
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
