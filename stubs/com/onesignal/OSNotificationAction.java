// Stand-in for OneSignal 3.x (not served): OSNotificationAction.
package com.onesignal;

/** What the user did with a notification: opened it, or pressed one of its buttons. */
public class OSNotificationAction {
    public ActionType type;
    public String actionID;

    public OSNotificationAction() {
    }

    public enum ActionType {
        Opened,
        ActionTaken
    }
}
