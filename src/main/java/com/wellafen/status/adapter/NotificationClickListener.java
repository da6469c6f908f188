/*
 * Opens the screen that matches a tapped notification, chosen by its "type". For "image" and
 * "video", the nested "post" is sent as "postjason" to PostView or VideoViewPost. For "followed",
 * ProfileView opens with "user_id". For "post_notification", the whole notification goes as
 * "jsonmain" to NotiPostView or NotivideoPOst, chosen by "post_type". Any other type only toasts
 * its "notification_description".
 */
package com.wellafen.status.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.wellafen.status.notification.NotiPostView;
import com.wellafen.status.notification.NotivideoPOst;
import com.wellafen.status.view.PostView;
import com.wellafen.status.view.ProfileView;
import com.wellafen.status.view.VideoViewPost;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.json.JSONObject;

final class NotificationClickListener implements View.OnClickListener {
    final NotificationAdapter adapter;
    final Ref.ObjectRef notificationRef;

    NotificationClickListener(NotificationAdapter notificationAdapter, Ref.ObjectRef objectRef) {
        this.adapter = notificationAdapter;
        this.notificationRef = objectRef;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Assigned in every branch that reaches startActivity; the fallback branch returns
            // before that.
            Intent intent;
            JSONObject jsonObject = (JSONObject)this.notificationRef.element;
            Intrinsics.checkExpressionValueIsNotNull(jsonObject, "jsonObject");
            if (Intrinsics.areEqual(jsonObject.getString("type"), "image")) {
                intent = new Intent(this.adapter.getContext(), PostView.class);
                intent.putExtra("postjason", jsonObject.getJSONObject("post").toString());
                // NEW_TASK lets a context that is not an Activity start the screen.
                // REORDER_TO_FRONT brings an existing instance forward instead of stacking a copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            } else if (Intrinsics.areEqual(jsonObject.getString("type"), "video")) {
                intent = new Intent(this.adapter.getContext(), VideoViewPost.class);
                intent.putExtra("postjason", jsonObject.getJSONObject("post").toString());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            } else {
                // key and value let both inner branches share the single putExtra call below.
                String key;
                String value;
                if (Intrinsics.areEqual(jsonObject.getString("type"), "followed")) {
                    intent = new Intent(this.adapter.getContext(), ProfileView.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    key = "user_id";
                    value = jsonObject.getString("user_id");
                } else {
                    // Example: a type of "other" lands here, toasts the description and returns
                    // without building an Intent.
                    if (!Intrinsics.areEqual(jsonObject.getString("type"), "post_notification")) {
                        String description = jsonObject.getString("notification_description");
                        Intrinsics.checkExpressionValueIsNotNull(description, "jsonObject.getString(\"notification_description\")");
                        org.jetbrains.anko.ToastsKt.toast(this.adapter.getContext(), description);
                        return;
                    }
                    Log.e("jsonget", "post_notification");
                    // Any post_type other than exactly "image" opens the video screen.
                    boolean isImage = Intrinsics.areEqual(jsonObject.getString("post_type"), "image");
                    key = "jsonmain";
                    if (isImage) {
                        intent = new Intent(this.adapter.getContext(), NotiPostView.class);
                    } else {
                        Log.e("jsonget", "Video");
                        intent = new Intent(this.adapter.getContext(), NotivideoPOst.class);
                    }
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    // The whole notification is sent, not just a nested post, so the target
                    // receives every field.
                    value = jsonObject.toString();
                }
                intent.putExtra(key, value);
            }
            // Reached only for the four handled types.
            this.adapter.getContext().startActivity(intent);
        } catch (Throwable e) {
            // A missing field such as "post" or "user_id" throws a JSONException out of onClick.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
