/*
 * Handles the reply to the username check sent by ProfileSubmitClickListener. When "success" is 1,
 * it fills the screen's register JSON with the form fields, the intent's id and token, and the
 * profile image filename. It then posts that JSON to the profile update endpoint, and
 * SaveProfileListener and SaveProfileErrorListener handle the second reply. The click listener
 * replaced the register JSON with a new object before sending the check, so this is the only place
 * it is filled. Any other success value shows the server's message instead.
 */
package com.wellafen.status;

import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

final class ProfileSaveResponseListener<T> implements Response.Listener<JSONObject> {
    final ProfileSubmitClickListener clickListener;

    ProfileSaveResponseListener(ProfileSubmitClickListener profileSubmitClickListener) {
        this.clickListener = profileSubmitClickListener;
    }

    @Override
    public final void onResponse(JSONObject jsonObject) {
        try {
            // "success" must be exactly 1; if the key is missing, getInt throws JSONException,
            // which is rethrown below as a RuntimeException.
            if (jsonObject.getInt("success") == 1) {
                // id and token come from the intent that opened UpdateProfile, the same extras the
                // username check sent.
                this.clickListener.profile.getRegisterJson().put("id", this.clickListener.profile.getIntent().getStringExtra("id"));
                JSONObject registerJson = this.clickListener.profile.getRegisterJson();
                // Fields are read again when the reply arrives, so text edited while the check was
                // in flight is saved even though it was never validated.
                EditText usernameText = (EditText) this.clickListener.profile.findCachedView(ViewIds.username);
                registerJson.put("username", usernameText.getText().toString());
                JSONObject registerJson2 = this.clickListener.profile.getRegisterJson();
                EditText bioText = (EditText) this.clickListener.profile.findCachedView(ViewIds.bio);
                registerJson2.put("user_bio", bioText.getText().toString());
                this.clickListener.profile.getRegisterJson().put("token", this.clickListener.profile.getIntent().getStringExtra("token"));
                JSONObject registerJson3 = this.clickListener.profile.getRegisterJson();
                EditText nameText = (EditText) this.clickListener.profile.findCachedView(ViewIds.name);
                registerJson3.put("fullname", nameText.getText().toString());
                JSONObject registerJson4 = this.clickListener.profile.getRegisterJson();
                EditText emailText = (EditText) this.clickListener.profile.findCachedView(ViewIds.email);
                registerJson4.put("email", emailText.getText().toString());
                // The profile filename was stored by ProfileUpdateListener, and the click listener
                // refused to send the check while it was an empty string.
                this.clickListener.profile.getRegisterJson().put("profile", this.clickListener.profile.getProfileUrl());
                JSONObject registerJson5 = this.clickListener.profile.getRegisterJson();
                EditText mobileText = (EditText) this.clickListener.profile.findCachedView(ViewIds.phonrmnumber);
                registerJson5.put("mobile", mobileText.getText().toString());
                // A new Volley queue is made for this request; the chained listeners keep a
                // reference back here so they can reach the UpdateProfile screen.
                Volley.newRequestQueue(this.clickListener.profile).add(new JsonObjectRequest(Request.Method.POST, ApiUrls.UPDATE_PROFILE_URL, this.clickListener.profile.getRegisterJson(), new SaveProfileListener<>(this), new SaveProfileErrorListener(this)));
                return;
            }
            // Any other success value leaves the form open and shows the reply's "message".
            UpdateProfile updateProfile = this.clickListener.profile;
            String message = jsonObject.getString("message");
            org.jetbrains.anko.ToastsKt.toast(updateProfile, message);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
