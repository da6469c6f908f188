/*
 * Opens the profile screen for the author of a post listed in AdPostListFragment. If the
 * fragment's login JSON has no user_id, it only shows a "First Login" toast. Otherwise it starts
 * ProfileView with the post's user_id as an extra.
 */
package com.wellafen.status.adapter;

import android.content.Intent;
import android.view.View;

import com.wellafen.status.view.ProfileView;

import org.json.JSONException;
import org.json.JSONObject;

final class ProfileClickListener3 implements View.OnClickListener {
    final AdPostListFragment owner;
    /**
     * Index into owner.getPosts(), fixed when the listener is created.
     */
    final int position;

    ProfileClickListener3(AdPostListFragment fragment, int position) {
        this.owner = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (!this.owner.getMainJson().has("user_id")) {
                org.jetbrains.anko.ToastsKt.toast(this.owner.getContext(), "First Login");
            } else {
                Intent intent_user = new Intent(this.owner.getContext(), ProfileView.class);
                JSONObject object = this.owner.getPosts().getJSONObject(this.position);
                // The extra key is "user_id"; a post lacking that field throws JSONException,
                // which is rethrown unchecked.
                intent_user.putExtra("user_id", object.getString("user_id"));
                this.owner.getContext().startActivity(intent_user);
            }
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
