/*
 * Turns a bottom navigation selection into a fragment swap. The profile item hands ProfileFragment
 * the "message" object of the JSON given at construction. The saved, images, text and videos items
 * each build the session's id and token plus a type and hand it to PostsFragment. Either way the
 * data travels as a string under "userditails", the arguments are set, and the owning screen's
 * replaceFragment shows the result.
 */
package com.wellafen.status.feed;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView.OnNavigationItemSelectedListener;
import com.wellafen.status.R;

import org.json.JSONObject;

final class NavigationItemListener implements OnNavigationItemSelectedListener {
    final ProfileResponseListener owner;
    final JSONObject json;

    NavigationItemListener(ProfileResponseListener listener, JSONObject json) {
        this.owner = listener;
        this.json = json;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem it) {
        try {
            Bundle bundle;
            Fragment selected;
            switch (it.getItemId()) {
                case R.id.action_profile:
                    bundle = new Bundle();
                    bundle.putString("userditails", json.getJSONObject("message").toString());
                    selected = new ProfileFragment();
                    break;
                case R.id.action_saved:
                    bundle = new Bundle();
                    // This local shadows the json field for the rest of the switch block, and the
                    // later cases assign it afresh; only the profile case, written above this
                    // declaration, reads the field.
                    JSONObject json = new JSONObject();
                    json.put("id", ((JSONObject) this.owner.session.element).getString("user_id"));
                    json.put("token", ((JSONObject) this.owner.session.element).getString("token"));
                    // The saved item asks for type gif; images, text and videos send image, text
                    // and video in the same shape.
                    json.put("type", "gif");
                    bundle.putString("userditails", json.toString());
                    selected = new PostsFragment();
                    break;
                case R.id.images:
                    bundle = new Bundle();
                    json = new JSONObject();
                    json.put("id", ((JSONObject) this.owner.session.element).getString("user_id"));
                    json.put("token", ((JSONObject) this.owner.session.element).getString("token"));
                    json.put("type", "image");
                    bundle.putString("userditails", json.toString());
                    selected = new PostsFragment();
                    break;
                case R.id.text:
                    bundle = new Bundle();
                    json = new JSONObject();
                    json.put("id", ((JSONObject) this.owner.session.element).getString("user_id"));
                    json.put("token", ((JSONObject) this.owner.session.element).getString("token"));
                    json.put("type", "text");
                    bundle.putString("userditails", json.toString());
                    selected = new PostsFragment();
                    break;
                case R.id.videos:
                    bundle = new Bundle();
                    json = new JSONObject();
                    json.put("id", ((JSONObject) this.owner.session.element).getString("user_id"));
                    json.put("token", ((JSONObject) this.owner.session.element).getString("token"));
                    json.put("type", "video");
                    bundle.putString("userditails", json.toString());
                    selected = new PostsFragment();
                    break;
                // Other item ids change nothing but still return true, which tells the navigation
                // view to show the item as selected.
                default:
                    return true;
            }

            // Arguments are attached before the swap so the new fragment has them when it is
            // created.
            selected.setArguments(bundle);
            owner.owner.replaceFragment(selected);
            return true;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
