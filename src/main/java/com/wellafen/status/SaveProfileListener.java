/*
 * Handles the reply to the profile update post, the last step of the save chain started by
 * ProfileSubmitClickListener. When "success" is 1, it toasts the server's message, merges the new
 * mobile and username into the login JSON kept in the screen's preferences, and closes the screen.
 * Any other value shows the message and leaves the form open for another try.
 */
package com.wellafen.status;

import android.content.SharedPreferences;
import android.widget.EditText;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class SaveProfileListener<T> implements Response.Listener<JSONObject> {
    final ProfileSaveResponseListener responseListener;

    SaveProfileListener(ProfileSaveResponseListener profileSaveResponseListener) {
        this.responseListener = profileSaveResponseListener;
    }

    @Override
    public final void onResponse(JSONObject jsonObject) {
        try {
            if (jsonObject.getInt("success") == 1) {
                UpdateProfile updateProfile = this.responseListener.clickListener.profile;
                String message = jsonObject.getString("message");
                org.jetbrains.anko.ToastsKt.toast(updateProfile, message);
                // Starts from the stored login JSON, or from "{}" if none is saved, so its other
                // keys are kept and only mobile and username are overwritten.
                JSONObject loginJson = new JSONObject(this.responseListener.clickListener.profile.getLoginPrefs().getString("login", "{}"));
                EditText mobileText = (EditText) this.responseListener.clickListener.profile.findCachedView(ViewIds.phonrmnumber);
                loginJson.put("mobile", mobileText.getText().toString());
                EditText usernameText = (EditText) this.responseListener.clickListener.profile.findCachedView(ViewIds.username);
                loginJson.put("username", usernameText.getText().toString());
                // The fields are read again here, so the stored values match what is on screen
                // now.
                SharedPreferences.Editor edit = this.responseListener.clickListener.profile.getLoginPrefs().edit();
                edit.putString("login", loginJson.toString());
                edit.apply();
                // commit after apply writes the same edit again, this time synchronously, before
                // the screen is finished.
                edit.commit();
                // The screen closes only on success, so a rejected update keeps the user's input.
                this.responseListener.clickListener.profile.finish();
                return;
            }
            UpdateProfile updateProfile = this.responseListener.clickListener.profile;
            String message = jsonObject.getString("message");
            org.jetbrains.anko.ToastsKt.toast(updateProfile, message);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
