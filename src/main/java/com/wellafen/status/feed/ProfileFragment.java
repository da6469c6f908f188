/*
 * Builds the user's own profile screen. It reads the "Login" shared preferences, parses the stored
 * language strings and the "userditails" argument, fills the labels, and attaches a listener to
 * each action. Every listener is handed this fragment and reaches its state through getLoginPrefs
 * and getMView, so those values exist only after onCreateView. A missing key in the language or
 * user JSON aborts view creation with an unchecked JSONException.
 */
package com.wellafen.status.feed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.wellafen.status.R;
import com.wellafen.status.ViewIds;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Own profile screen. Prefs, user details and language strings are loaded in onCreateView and reached by the
 * click listeners through the getters.
 */
public final class ProfileFragment extends androidx.fragment.app.Fragment {
    /**
     * Opened in onCreateView with MODE_PRIVATE; it is null until then.
     */
    public SharedPreferences loginPrefs;
    public JSONObject userDetails;
    /**
     * Localized labels, keyed by names such as "logout" and "posts".
     */
    public JSONObject langJson;
    public View mView;
    private HashMap cache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // With attachToRoot false, the container attaches the returned view itself.
            mView = inflater.inflate(R.layout.ownprofile, container, false);
            // DeleteConfirmListener later reads the "login" entry from this same prefs object.
            loginPrefs = mView.getContext().getSharedPreferences("Login", Context.MODE_PRIVATE);
            // With no "arraylang" entry, "{}" parses to an empty object, so the first label lookup
            // below throws.
            langJson = new JSONObject(loginPrefs.getString("arraylang", "{}"));
            // The arguments bundle must hold JSON under "userditails", and it must include
            // user_bio, totalpost and following for the labels below.
            userDetails = new JSONObject(getArguments().getString("userditails"));
            ((TextView) mView.findViewById(ViewIds.bio)).setText(userDetails.getString("user_bio"));
            ((TextView) mView.findViewById(ViewIds.userbiotext)).setText(langJson.getString("user_bio"));
            ((TextView) mView.findViewById(ViewIds.accountdetails)).setText(langJson.getString("account_details"));
            ((TextView) mView.findViewById(ViewIds.posts)).setText(langJson.getString("posts") + ":- " + userDetails.getString("totalpost"));
            ((TextView) mView.findViewById(ViewIds.friends)).setText(langJson.getString("following") + ":- " + userDetails.getString("following"));
            // The switch is pre-checked only when getDefaultNightMode() returns 2. The change listener is attached
            // after this, so the initial setChecked does not fire it.
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                ((SwitchCompat) mView.findViewById(ViewIds.switchCompat)).setChecked(true);
            }
            ((SwitchCompat) mView.findViewById(ViewIds.switchCompat)).setOnCheckedChangeListener(new ModeToggleListener(this));
            ((CardView) mView.findViewById(ViewIds.logoput)).setOnClickListener(new LogoutClickListener(this));
            ((TextView) mView.findViewById(ViewIds.notification)).setOnClickListener(new NotificationClickListener(this));
            ((TextView) mView.findViewById(ViewIds.rateus)).setOnClickListener(new ShareClickListener(this));
            ((TextView) mView.findViewById(ViewIds.sharechat)).setOnClickListener(new ShareChatClickListener(this));
            ((TextView) mView.findViewById(ViewIds.logout_test)).setText(langJson.getString("logout"));
            ((TextView) mView.findViewById(ViewIds.delete_text)).setText(langJson.getString("delete_account"));
            ((TextView) mView.findViewById(ViewIds.accountsetting_text)).setText(langJson.getString("application_setting"));
            ((TextView) mView.findViewById(ViewIds.privacy)).setOnClickListener(new PrivacyClickListener(this));
            ((TextView) mView.findViewById(ViewIds.aggrement)).setOnClickListener(new TermsClickListener(this));
            ((CardView) mView.findViewById(ViewIds.delete)).setOnClickListener(new DeleteClickListener(this));
            // The view is also kept in mView, so listeners can take its context later.
            return mView;
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    /**
     * Does nothing when the map was never created.
     */
    public void clearCache() {
        HashMap cache = this.cache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * DeleteConfirmListener uses this to read the stored login JSON; it returns null before
     * onCreateView.
     */
    public final SharedPreferences getLoginPrefs() {
        return loginPrefs;
    }

    /**
     * Gives the click listeners a view context; it returns null before onCreateView runs.
     */
    public final View getMView() {
        return mView;
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
