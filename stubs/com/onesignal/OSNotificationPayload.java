// Stand-in for OneSignal 3.x (not served): OSNotificationPayload.
package com.onesignal;

import org.json.JSONObject;

/** The content of a push notification; the app reads only its additional data. */
public class OSNotificationPayload {
    public String notificationID;
    public String title;
    public String body;
    public JSONObject additionalData;

    public OSNotificationPayload() {
    }
}
