package com.wellafen.status.adapter;

import android.content.Intent;
import android.view.View;

import com.wellafen.status.view.ProfileView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens a user profile, but only when a login is stored in getLoginShared.
 */
final class ProfileClickListenerB implements View.OnClickListener {
    final UserAdapter2 this$0;
    final int $position;

    ProfileClickListenerB(UserAdapter2 userAdapter2, int n) {
        this.this$0 = userAdapter2;
        this.$position = n;
    }

    @Override
    public final void onClick(View view) {
        try {
            // A missing "login" key reads as "{}" and gets the login message. Any other value
            // counts as logged in.
            if (!Intrinsics.areEqual(this.this$0.getLoginShared().getString("login", "{}"), "{}")) {
                Intent intent = new Intent(this.this$0.getContext1(), ProfileView.class);
                // A user without "id" throws here, and the exception propagates from onClick.
                Object o = this.this$0.getName().getJSONObject(this.$position).getString("id");
                intent.putExtra("user_id", (String)o);
                this.this$0.getContext1().startActivity(intent);
            } else {
                org.jetbrains.anko.ToastsKt.toast(this.this$0.getContext1(), "Login First");
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
