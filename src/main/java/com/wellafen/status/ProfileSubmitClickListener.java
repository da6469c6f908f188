/*
 * Validates the UpdateProfile form on submit. If every check passes, it posts the username with
 * the intent's id and token to the username-check endpoint. ProfileSaveResponseListener handles
 * that reply and sends the full profile, so saving is a two-request chain that starts here. Checks
 * run in a fixed order (name, email, profile image, username length, mobile length), and only the
 * first failure is toasted.
 */
package com.wellafen.status;

import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

final class ProfileSubmitClickListener implements View.OnClickListener {
    final UpdateProfile profile;

    ProfileSubmitClickListener(UpdateProfile updateProfile) {
        this.profile = updateProfile;
    }

    public final void onClick(View view) {
        try {
            String message;
            // The register JSON is replaced on every click, before any check, so a failed submit
            // also throws away what a previous attempt built.
            this.profile.setRegisterJson(new JSONObject());
            EditText nameText = (EditText) this.profile.findCachedView(ViewIds.name);
            CharSequence name = nameText.getText();
            // Name and email only need to be non-empty; a single space passes.
            boolean hasName = name.length() > 0;
            if (hasName) {
                EditText emailText = (EditText) this.profile.findCachedView(ViewIds.email);
                CharSequence email = emailText.getText();
                boolean hasEmail = email.length() > 0;
                if (hasEmail) {
                    // The profile URL must be non-empty; ProfileUpdateListener sets it from an
                    // upload reply.
                    if (!"".equals(this.profile.getProfileUrl())) {
                        EditText usernameText = (EditText) this.profile.findCachedView(ViewIds.username);
                        // Usernames need at least 6 characters: "abcde" gets "Add long username",
                        // while "abcdef" passes.
                        if (usernameText.getText().length() >= 6) {
                            EditText mobileText = (EditText) this.profile.findCachedView(ViewIds.phonrmnumber);
                            // Only the length is checked, so any text of exactly 10 characters
                            // passes, and 9 or 11 characters get "Add Valid Mobile No.".
                            if (mobileText.getText().length() == 10) {
                                // Only the username, id and token are sent here; the other fields
                                // are gathered once the check succeeds.
                                JSONObject usernameJson = new JSONObject();
                                EditText usernameField = (EditText) this.profile.findCachedView(ViewIds.username);
                                usernameJson.put("username", usernameField.getText().toString());
                                usernameJson.put("id", this.profile.getIntent().getStringExtra("id"));
                                usernameJson.put("token", this.profile.getIntent().getStringExtra("token"));
                                Volley.newRequestQueue(this.profile).add(new JsonObjectRequest(Request.Method.POST, ApiUrls.CHECK_USERNAME_URL, usernameJson, new ProfileSaveResponseListener<>(this), new ProfileSaveErrorListener(this)));
                                return;
                            }
                            message = "Add Valid Mobile No.";
                        } else {
                            message = "Add long username";
                        }
                    } else {
                        message = "No Blank data will acceptable";
                    }
                } else {
                    message = "No Blank data will acceptable";
                }
            } else {
                message = "No Blank data will acceptable";
            }
            // Every failed check reaches this toast, while the passing path returns before it.
            org.jetbrains.anko.ToastsKt.toast(this.profile, message);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
