/*
 * Opens ProfileView for the UserAdapter row at the stored position and passes its "id" as
 * "user_id". Unlike ProfileClickListener2, it checks no login.
 */
package com.wellafen.status.adapter;

import android.content.Intent;
import android.view.View;

import com.wellafen.status.view.ProfileView;

final class ProfileOpenListener implements View.OnClickListener {
    final UserAdapter owner;
    final int position;

    ProfileOpenListener(UserAdapter userAdapter, int position) {
        this.owner = userAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        try {
            Intent intent = new Intent(this.owner.getContext(), ProfileView.class);
            // getString throws when the row lacks "id", and that exception escapes onClick
            // unchecked, so no screen opens.
            String userId = this.owner.getUsers().getJSONObject(this.position).getString("id");
            intent.putExtra("user_id", userId);
            this.owner.getContext().startActivity(intent);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
