/*
 * Sends a tapped OneSignal notification to a screen. It reads the payload's additionalData and
 * picks the target activity by "type". Image and video get the nested post, followed gets a user
 * id, post_notification gets the whole payload, and any other type opens Spalsh. Every intent is
 * started from the application context with FLAG_ACTIVITY_NEW_TASK, and every target except Spalsh
 * also gets fromnotification=true.
 */
package com.wellafen.status;

import android.content.Intent;
import android.util.Log;

import com.wellafen.status.notification.NotiPostView;
import com.wellafen.status.notification.NotivideoPOst;
import com.wellafen.status.view.PostView;
import com.wellafen.status.view.ProfileView;
import com.wellafen.status.view.VideoViewPost;
import com.onesignal.OneSignal;

import org.json.JSONObject;

/**
 * Chooses the activity to open from the "type" field of result.notification.payload.additionalData.
 */
public final class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
    /**
     * Supplies the application context that is used both to build and to start each intent.
     */
    final AppApplication application;

    NotificationOpenedHandler(AppApplication application) {
        this.application = application;
    }

    @Override
    public void notificationOpened(com.onesignal.OSNotificationOpenResult result) {
        try {
            Intent intent;
            com.onesignal.OSNotificationAction.ActionType actionType = result.action.type;
            JSONObject additionalData = result.notification.payload.additionalData;
            // A notification with no additionalData throws here, before any routing, and the
            // exception leaves through rethrow.
            Log.e("jsonget", additionalData.toString());
            Intent activityIntent;
            // Each branch calls getString("type") again. A payload without a "type" key throws
            // JSONException instead of falling through to the Spalsh branch.
            if (additionalData.getString("type").equals("image")) {
                activityIntent = new Intent(this.application.getApplicationContext(), PostView.class);
                intent = activityIntent;
                // For image and video, only the nested "post" object is passed, as text under
                // "postjason".
                String post = additionalData.getJSONObject("post").toString();
                activityIntent.putExtra("postjason", post);
                intent.putExtra("fromnotification", true);
                // NEW_TASK is required to start an activity from a non-activity context.
                // REORDER_TO_FRONT brings an existing instance of the target forward instead of
                // adding another.
                activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            } else if (additionalData.getString("type").equals("video")) {
                activityIntent = new Intent(this.application.getApplicationContext(), VideoViewPost.class);
                intent = activityIntent;
                String post = additionalData.getJSONObject("post").toString();
                activityIntent.putExtra("postjason", post);
                intent.putExtra("fromnotification", true);
                activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            } else if (additionalData.getString("type").equals("followed")) {
                activityIntent = new Intent(this.application.getApplicationContext(), ProfileView.class);
                intent = activityIntent;
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                String userId = additionalData.getString("user_id");
                intent.putExtra("user_id", userId);
                intent.putExtra("fromnotification", true);
            } else if (additionalData.getString("type").equals("post_notification")) {
                Log.e("jsonget", "post_notification");
                // Only the exact value "image" opens NotiPostView; any other post_type, including
                // an unknown one, opens NotivideoPOst.
                if (additionalData.getString("post_type").equals("image")) {
                    activityIntent = new Intent(this.application.getApplicationContext(), NotiPostView.class);
                } else {
                    Log.e("jsonget", "Video");
                    activityIntent = new Intent(this.application.getApplicationContext(), NotivideoPOst.class);
                }
                intent = activityIntent;
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // Unlike the image and video branches, this one passes the whole additionalData
                // under "jsonmain" rather than only the nested post.
                String payload = additionalData.toString();
                intent.putExtra("jsonmain", payload);
                intent.putExtra("fromnotification", true);
            } else {
                // Unknown types open Spalsh with no extras and start it here, then return early so
                // the shared start below does not run as well.
                intent = new Intent(this.application.getApplicationContext(), Spalsh.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                this.application.getApplicationContext().startActivity(intent);
                return;
            }
            this.application.getApplicationContext().startActivity(intent);
        } catch (Throwable t) {
            // A missing key throws JSONException, which is rethrown unchanged, so no activity
            // starts.
            throw rethrow(t);
        }
    }

    // Rethrows any exception unchanged, including checked ones.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
