/*
 * Opens the profile screen for the author of a video row in VideoAdapter. If the adapter's login
 * JSON has no user_id, it only shows a "Login First" toast. Otherwise it starts ProfileView with
 * the row's user_id as an extra. The context is always taken through the static
 * VideoAdapter.getContext.
 */
package com.wellafen.status.adapter;

import android.content.Intent;
import android.view.View;

import com.wellafen.status.view.ProfileView;

import org.json.JSONException;
import org.json.JSONObject;

final class ProfileOpenListener3 implements View.OnClickListener {
    final VideoAdapter owner;
    /**
     * Index into owner.jsonArray, fixed when the listener is created.
     */
    final int position;

    ProfileOpenListener3(VideoAdapter adapter, int position) {
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        try {
            if (!this.owner.getMainJson().has("user_id")) {
                org.jetbrains.anko.ToastsKt.toast(VideoAdapter.getContext(this.owner), "Login First");
            } else {
                Intent intent_user = new Intent(VideoAdapter.getContext(this.owner), ProfileView.class);
                // Rows are read straight from the adapter's jsonArray field rather than through a
                // getter.
                JSONObject object = this.owner.jsonArray.getJSONObject(this.position);
                intent_user.putExtra("user_id", object.getString("user_id"));
                VideoAdapter.getContext(this.owner).startActivity(intent_user);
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
