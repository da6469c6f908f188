/*
 * Handles a reply that carries a profile image filename for UpdateProfile. When "success" is 1, it
 * stores the filename as the screen's profile URL, which ProfileSubmitClickListener requires and
 * ProfileSaveResponseListener sends. It then loads the image into the round profile view with
 * Glide. Otherwise it toasts the server's message.
 */
package com.wellafen.status;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

final class ProfileUpdateListener<T> implements Response.Listener<JSONObject> {
    final UpdateProfile profile;

    ProfileUpdateListener(UpdateProfile updateProfile) {
        this.profile = updateProfile;
    }

    @Override
    public final void onResponse(JSONObject jsonObject) {
        try {
            if (jsonObject.getInt("success") == 1) {
                UpdateProfile updateProfile = this.profile;
                String filename = jsonObject.getString("filename");
                updateProfile.setProfileUrl(filename);
                RequestManager requestManager = Glide.with(this.profile);
                // The default user art is shown while the image loads; because these are default
                // options on the request manager, they also apply to later loads made through it.
                requestManager.applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.default_user_art_g_2));
                // The returned filename is appended to AppConstants.secondValue to build the image
                // address.
                requestManager.load(AppConstants.secondValue + this.profile.getProfileUrl()).into((CircleImageView) this.profile.findCachedView(ViewIds.profile_image));
                return;
            }
            // Any other success value keeps the previous profile URL, so a failed upload does not
            // clear an earlier one.
            UpdateProfile updateProfile = this.profile;
            String message = jsonObject.getString("message");
            org.jetbrains.anko.ToastsKt.toast(updateProfile, message);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
