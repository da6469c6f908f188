/*
 * Loads the next page of a profile's posts as the ProfileView list scrolls. On each scroll
 * callback, while canLoadMore holds, it increments the page, clears the flag and posts the
 * viewer's id and token, the profile id and the new page to GET_USER_PROFILE_URL.
 * PostsLoadListener and ProfileErrorListener handle the reply.
 */
package com.wellafen.status.view;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.wellafen.status.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileScrollListener extends RecyclerView.OnScrollListener {
    final ProfileView profileView;

    ProfileScrollListener(ProfileView profileView) {
        this.profileView = profileView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        try {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
            super.onScrolled(recyclerView, dx, dy);
            // Clearing canLoadMore before sending stops later scroll callbacks during the request
            // from sending duplicates, until something sets it again.
            if (this.profileView.isCanLoadMore()) {
                JSONObject myjson = new JSONObject();
                // The page is incremented before it is sent: at page 2 this request asks for page
                // 3. FollowerScrollListener instead sends the current page and advances it only
                // after a full reply.
                this.profileView.setPage(this.profileView.getPage() + 1);
                this.profileView.setCanLoadMore(false);
                myjson.put("id", this.profileView.getMainJson().getString("user_id"));
                myjson.put("token", this.profileView.getMainJson().getString("token"));
                myjson.put("user_id", this.profileView.getProfileId());
                myjson.put("page", this.profileView.getPage());
                // The reparsed copy without the token is what gets logged; myjson, with the token,
                // is what is sent.
                JSONObject logged = new JSONObject(myjson.toString());
                logged.remove("token");
                Log.e("request", logged.toString());
                com.android.volley.toolbox.Volley.newRequestQueue(this.profileView).add(new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, ApiUrls.GET_USER_PROFILE_URL, myjson,
                        new PostsLoadListener<>(this),
                        new ProfileErrorListener(this)));
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
