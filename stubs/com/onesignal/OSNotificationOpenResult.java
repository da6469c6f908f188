// Stand-in for OneSignal 3.x (not served): OSNotificationOpenResult.
package com.onesignal;

/** A notification the user opened, with the action taken. */
public class OSNotificationOpenResult {
    public OSNotification notification;
    public OSNotificationAction action;

    public OSNotificationOpenResult() {
    }
}
