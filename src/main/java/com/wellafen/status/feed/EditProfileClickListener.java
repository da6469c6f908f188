package com.wellafen.status.feed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.wellafen.status.UpdateProfile;

import org.json.JSONObject;

final class EditProfileClickListener implements OnClickListener {
    final ProfileResponseListener owner;

    EditProfileClickListener(ProfileResponseListener listener) {
        this.owner = listener;
    }

    @Override
    public final void onClick(View view) {
        try {
            Intent intent = new Intent(this.owner.owner.getRootView().getContext(), UpdateProfile.class);
            // session.element must be a JSONObject holding user_id and token. A missing key throws
            // JSONException, which is rethrown unchecked, and no activity starts.
            intent.putExtra("id", ((JSONObject) this.owner.session.element).getString("user_id"));
            intent.putExtra("token", ((JSONObject) this.owner.session.element).getString("token"));
            intent.putExtra("userdata", this.owner.owner.getUserData());
            this.owner.owner.startActivity(intent);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
