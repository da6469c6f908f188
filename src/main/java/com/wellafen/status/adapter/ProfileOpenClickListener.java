/*
 * Click listener that opens ProfileView for the user at the captured position, but only when a
 * login is stored in the adapter's shared preferences; otherwise it toasts "Login First".
 */
package com.wellafen.status.adapter;

import android.content.Intent;
import android.view.View;

import com.wellafen.status.view.ProfileView;

final class ProfileOpenClickListener implements View.OnClickListener {
    final UserAdapter2 owner;
    final int position;

    ProfileOpenClickListener(UserAdapter2 userAdapter2, int position) {
        this.owner = userAdapter2;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            // A missing "login" entry defaults to "{}", so both no entry and a stored "{}" count
            // as logged out; any other string passes.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.owner.getLoginShared().getString("login", "{}"), "{}")) {
                Intent intent = new Intent(this.owner.getContext(), ProfileView.class);
                // The user's "id" field is sent under the extra key "user_id"; a missing id throws
                // JSONException before the activity starts.
                intent.putExtra("user_id", this.owner.getUsers().getJSONObject(this.position).getString("id"));
                this.owner.getContext().startActivity(intent);
                return;
            }
            org.jetbrains.anko.ToastsKt.toast(this.owner.getContext(), "Login First");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked JSON exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
