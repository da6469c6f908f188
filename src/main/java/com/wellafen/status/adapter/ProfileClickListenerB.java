/*
 * Opens ProfileView for a UserAdapter2 row once a login is stored. The "login" value in
 * getLoginShared() must be present and not "{}". Otherwise only "Login First" is toasted.
 */
package com.wellafen.status.adapter;

import android.content.Intent;
import android.view.View;

import com.wellafen.status.view.ProfileView;

import kotlin.jvm.internal.Intrinsics;

final class ProfileClickListenerB implements View.OnClickListener {
    final UserAdapter2 owner;
    final int position;

    ProfileClickListenerB(UserAdapter2 userAdapter2, int position) {
        this.owner = userAdapter2;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        try {
            // A missing key defaults to "{}", so a never-set login and an empty one both lead to
            // the toast.
            if (!Intrinsics.areEqual(this.owner.getLoginShared().getString("login", "{}"), "{}")) {
                Intent intent = new Intent(this.owner.getContext(), ProfileView.class);
                // Read from getUsers() at the stored position; a missing "id" throws.
                String userId = this.owner.getUsers().getJSONObject(this.position).getString("id");
                intent.putExtra("user_id", userId);
                this.owner.getContext().startActivity(intent);
            } else {
                org.jetbrains.anko.ToastsKt.toast(this.owner.getContext(), "Login First");
            }
        } catch (Throwable e) {
            // JSON errors, such as a bad position, leave onClick unchecked.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
