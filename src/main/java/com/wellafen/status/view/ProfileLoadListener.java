/*
 * Fills ProfileView from the profile API reply. When success is 1 it loads the avatar, writes the
 * name and count fields, chooses which of the follow, following and edit buttons to show, stores
 * the posts array on ProfileView and binds it to the posts list, then sets whether more posts can
 * be loaded; any other success value only toasts. ProfileView must already hold the main JSON and
 * profile id, which decide the button state.
 */
package com.wellafen.status.view;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellafen.status.AppConstants;
import com.wellafen.status.R;
import com.wellafen.status.ViewIds;
import com.wellafen.status.adapter.ProfilePostAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONArray;
import org.json.JSONObject;

final class ProfileLoadListener<T> implements com.android.volley.Response.Listener<JSONObject> {
    final ProfileView profileView;

    ProfileLoadListener(ProfileView profileView) {
        this.profileView = profileView;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // The whole response is written at error log level under the tag responce on every
            // call.
            Log.e("responce", response.toString());
            if (response.getInt("success") == 1) {
                // Glide is tied to the activity, so the load follows its lifecycle; the
                // placeholder is shown while the picture loads.
                com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this.profileView);
                requestManager.applyDefaultRequestOptions(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.default_user_art_g_2));
                // The image URL is AppConstants.secondValue with the profile path from data
                // appended directly, with no separator added here.
                requestManager.load(AppConstants.secondValue + response.getJSONObject("data").getString("profile")).into((CircleImageView) this.profileView.findCachedView(ViewIds.profile_pic));
                TextView textView = (TextView) this.profileView.findCachedView(ViewIds.username);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(textView, "username");
                // The view named username receives fullname and the view named name receives
                // username; both come from the nested data object.
                textView.setText(response.getJSONObject("data").getString("fullname"));
                textView = (TextView) this.profileView.findCachedView(ViewIds.name);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(textView, "name");
                textView.setText(response.getJSONObject("data").getString("username"));
                textView = (TextView) this.profileView.findCachedView(ViewIds.folowe);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(textView, "folowe");
                // Counts are read from the top level of the response and turned into strings,
                // since TextView.setText(int) would treat a number as a string resource id.
                textView.setText(String.valueOf(response.getInt("followers")));
                textView = (TextView) this.profileView.findCachedView(ViewIds.following);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(textView, "following");
                textView.setText(String.valueOf(response.getInt("following")));
                textView = (TextView) this.profileView.findCachedView(ViewIds.totalpost);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(textView, "totalpost");
                textView.setText(String.valueOf(response.getInt("totalpost")));
                Button buttonView;
                // Own profile: the logged-in user id and the profile id are compared with equals,
                // so both must be the same type and text; then only the edit button shows.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.profileView.getMainJson().getString("user_id"), this.profileView.getProfileId())) {
                    buttonView = (Button) this.profileView.findCachedView(ViewIds.friend_yes);
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(buttonView, "friend_yes");
                    buttonView.setVisibility(View.GONE);
                    buttonView = (Button) this.profileView.findCachedView(ViewIds.friend_no);
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(buttonView, "friend_no");
                    buttonView.setVisibility(View.GONE);
                    buttonView = (Button) this.profileView.findCachedView(ViewIds.editnew);
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(buttonView, "editnew");
                    buttonView.setVisibility(View.VISIBLE);
                } else if (response.getInt("followed") == 1) {
                    buttonView = (Button) this.profileView.findCachedView(ViewIds.friend_yes);
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(buttonView, "friend_yes");
                    buttonView.setVisibility(View.VISIBLE);
                    buttonView = (Button) this.profileView.findCachedView(ViewIds.friend_no);
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(buttonView, "friend_no");
                    buttonView.setVisibility(View.GONE);
                } else {
                    buttonView = (Button) this.profileView.findCachedView(ViewIds.friend_yes);
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(buttonView, "friend_yes");
                    buttonView.setVisibility(View.GONE);
                    buttonView = (Button) this.profileView.findCachedView(ViewIds.friend_no);
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(buttonView, "friend_no");
                    buttonView.setVisibility(View.VISIBLE);
                }
                JSONArray jsonArray = response.getJSONArray("posts");
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(jsonArray, "response.getJSONArray(\"posts\")");
                // The posts array is stored on ProfileView first, and the adapter reads it back
                // from there together with the full response and profile id.
                this.profileView.setPostJson(jsonArray);
                RecyclerView recyclerView = (RecyclerView) this.profileView.findCachedView(ViewIds.posts_recyclerview);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(recyclerView, "posts_recyclerview");
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(response, "response");
                recyclerView.setAdapter(new ProfilePostAdapter(this.profileView.getPostJson(), response, this.profileView.getProfileId()));
                // With zero posts the layout view is shown to fill the empty list.
                if (this.profileView.getPostJson().length() == 0) {
                    LinearLayout linearLayout = (LinearLayout) this.profileView.findCachedView(ViewIds.layout);
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(linearLayout, "layout");
                    linearLayout.setVisibility(View.VISIBLE);
                }
                // More can be loaded only when exactly 10 posts arrived: 10 sets true, while 9 or
                // 0 set false.
                if (this.profileView.getPostJson().length() != 10) {
                    this.profileView.setCanLoadMore(false);
                    return;
                } else {
                    this.profileView.setCanLoadMore(true);
                    return;
                }
            }
            // Any success value other than 1 shows a fixed toast; the views keep their previous
            // content.
            org.jetbrains.anko.ToastsKt.toast(this.profileView, "Problem on Get Text");
        } catch (Throwable e) {
            // Missing keys make the JSON getters throw; the exception propagates unchecked out of
            // onResponse.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
