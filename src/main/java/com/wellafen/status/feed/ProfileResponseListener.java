/*
 * Applies the profile request reply to ProfileFragment2. On success it fills the header from the
 * reply's message object and installs a new ProfileFragment. It then attaches the edit,
 * navigation, follower and following listeners, each given this instance. On failure it shows the
 * server's text instead. A JSON key missing from the reply escapes as an unchecked rethrow of the
 * JSONException.
 */
package com.wellafen.status.feed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.wellafen.status.AppConstants;
import com.wellafen.status.ViewIds;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the profile header from a successful reply and wires its click listeners. session is shared
 * with FollowingClickListener, which reads the user id and token from session.element.
 */
final class ProfileResponseListener<T>
        implements com.android.volley.Response.Listener<JSONObject> {
    final ProfileFragment2 owner;
    /**
     * A mutable Kotlin box read by listeners when they are clicked, so they see its current
     * element and not its value when the listener was created.
     */
    final kotlin.jvm.internal.Ref.ObjectRef session;

    ProfileResponseListener(ProfileFragment2 owner, kotlin.jvm.internal.Ref.ObjectRef session) {
        this.owner = owner;
        this.session = session;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // On success, message must be an object holding profile, fullname and username, and
            // followers and following must sit beside it at the top level.
            if (response.getInt("success") == 1) {
                Log.e("jsonarrta", response.toString());
                // The skeleton is hidden and the labels are applied before any key is read. If a
                // later key is missing, the header is left partly filled.
                this.owner.getSkeletonScreen().hide();
                this.owner.applyLanguageLabels();
                // The message object is serialized twice, here for the owner and again below as
                // the new ProfileFragment's userditails argument.
                owner.setUserData(response.getJSONObject("message").toString());
                // The profile image path is relative and is appended to AppConstants.secondValue.
                com.bumptech.glide.Glide.with(this.owner.getRootView().getContext())
                        .load(AppConstants.secondValue + response.getJSONObject("message").getString("profile"))
                        .into((CircleImageView) this.owner.getRootView().findViewById(ViewIds.profile_pic));
                TextView nameView = (TextView) this.owner.getRootView().findViewById(ViewIds.name);
                nameView.setText(response.getJSONObject("message").getString("fullname"));
                TextView usernameView = (TextView) this.owner.getRootView().findViewById(ViewIds.username);
                usernameView.setText("@" + response.getJSONObject("message").getString("username"));
                ((CardView) this.owner.getRootView().findViewById(ViewIds.editnew)).setOnClickListener(new EditProfileClickListener(this));
                TextView followersView = (TextView) this.owner.getRootView().findViewById(ViewIds.folowe);
                // Android's getString turns a numeric count into its text form, so the counts may
                // arrive as numbers or strings.
                followersView.setText(response.getString("followers"));
                TextView followingView = (TextView) this.owner.getRootView().findViewById(ViewIds.following);
                followingView.setText(response.getString("following"));
                TextView followingLabel = (TextView) this.owner.getRootView().findViewById(ViewIds.foloeingtext);
                // These labels come from the owner's language JSON, which must contain the
                // following and follower keys.
                followingLabel.setText(this.owner.getLanguageJson().getString("following"));
                TextView followersLabel = (TextView) this.owner.getRootView().findViewById(ViewIds.folowetext);
                followersLabel.setText(this.owner.getLanguageJson().getString("follower"));
                Bundle bundle = new Bundle();
                bundle.putString("userditails", response.getJSONObject("message").toString());
                ProfileFragment fragment = new ProfileFragment();
                fragment.setArguments(bundle);
                // Each successful reply builds and installs a fresh ProfileFragment, so a repeated
                // reply replaces the previous one.
                this.owner.replaceFragment(fragment);
                ((BottomNavigationView) this.owner.getRootView().findViewById(ViewIds.bottom_nav)).setOnNavigationItemSelectedListener(new NavigationItemListener(this, response));
                ((LinearLayout) this.owner.getRootView().findViewById(ViewIds.followwelick)).setOnClickListener(new FollowerClickListener(this));
                ((LinearLayout) this.owner.getRootView().findViewById(ViewIds.followingclick)).setOnClickListener(new FollowingClickListener(this));

            } else {
                // On failure "message" is read as text and passed to toast.
                Context context = this.owner.getRootView().getContext();
                String message = response.getString("message");
                org.jetbrains.anko.ToastsKt.toast(context, message);
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable e) throws E {
        throw (E) e;
    }
}
