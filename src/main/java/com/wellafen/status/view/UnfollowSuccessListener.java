/*
 * Handles the unfollow reply. With success 1 it sets the not-following button state again, which
 * repeats the change made before the request, and toasts the name shown on the profile; any other
 * value toasts a fixed error text.
 */
package com.wellafen.status.view;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wellafen.status.ViewIds;

import org.json.JSONObject;

final class UnfollowSuccessListener<T> implements com.android.volley.Response.Listener<JSONObject> {
    final UnfollowConfirmListener dialogListener;

    UnfollowSuccessListener(UnfollowConfirmListener unfollowConfirmListener) {
        this.dialogListener = unfollowConfirmListener;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // Each reply is logged at error level under the tag foolowno.
            Log.e("foolowno", response.toString());
            if (response.getInt("success") == 1) {
                Button buttonView = (Button) this.dialogListener.clickListener.profileView.findCachedView(ViewIds.friend_yes);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(buttonView, "friend_yes");
                buttonView.setVisibility(View.GONE);
                buttonView = (Button) this.dialogListener.clickListener.profileView.findCachedView(ViewIds.friend_no);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(buttonView, "friend_no");
                buttonView.setVisibility(View.VISIBLE);
                ProfileView profileView = this.dialogListener.clickListener.profileView;
                // The toast text is built from the username view, which ProfileLoadListener filled
                // with fullname; for a fullname of Sam the toast reads " UnFollowing Sam" with the
                // leading space kept.
                StringBuilder append = new StringBuilder().append(" UnFollowing ");
                View findCachedView = (TextView) this.dialogListener.clickListener.profileView.findCachedView(ViewIds.username);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(findCachedView, "username");
                org.jetbrains.anko.ToastsKt.toast(profileView, append.append(((TextView) findCachedView).getText()).toString());
                return;
            }
            // Any success other than 1, for example 0, reaches this toast.
            org.jetbrains.anko.ToastsKt.toast(this.dialogListener.clickListener.profileView, "error in follow");
        } catch (Throwable e) {
            // A missing success key makes getInt throw, and the exception leaves onResponse
            // unchecked.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
