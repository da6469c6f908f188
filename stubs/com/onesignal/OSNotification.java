// Stand-in for OneSignal 3.x (not served): OSNotification.
package com.onesignal;

/** A received push notification. */
public class OSNotification {
    public boolean isAppInFocus;
    public boolean shown;
    public int androidNotificationId;
    public OSNotificationPayload payload;

    public OSNotification() {
    }
}
