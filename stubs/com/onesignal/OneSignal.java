// Stand-in for OneSignal 3.x (not served): OneSignal with its Builder and handler interfaces.
package com.onesignal;

import android.content.Context;

/**
 * Push notifications without a network: init keeps the handlers the app registers, and
 * notificationOpened / notificationReceived (stand-in only, for tests) hand them a notification
 * the way the SDK would when one arrives or is tapped.
 */
public class OneSignal {
    private static NotificationOpenedHandler notificationOpenedHandler;
    private static NotificationReceivedHandler notificationReceivedHandler;

    private OneSignal() {
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    /** How a notification is shown while the app is in front. */
    public enum OSInFocusDisplayOption {
        None,
        InAppAlert,
        Notification
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    /** Logs the user's e-mail out of OneSignal. No e-mail is ever set here, so there is nothing to undo. */
    public static void logoutEmail() {
    }

    /** Stand-in only: delivers a tap on a notification to the registered handler, if any. */
    public static void notificationOpened(OSNotificationOpenResult result) {
        NotificationOpenedHandler handler = notificationOpenedHandler;
        if (handler != null) {
            handler.notificationOpened(result);
        }
    }

    /** Stand-in only: delivers a received notification to the registered handler, if any. */
    public static void notificationReceived(OSNotification notification) {
        NotificationReceivedHandler handler = notificationReceivedHandler;
        if (handler != null) {
            handler.notificationReceived(notification);
        }
    }

    public static class Builder {
        private final Context context;
        private NotificationOpenedHandler openedHandler;
        private NotificationReceivedHandler receivedHandler;
        /**
         * Only kept: nothing is ever displayed here, so this option has no effect, unlike the SDK.
         */
        private OSInFocusDisplayOption displayOption = OSInFocusDisplayOption.InAppAlert;
        /**
         * Only kept; the SDK would unsubscribe the device when notifications are disabled in
         * settings.
         */
        private boolean unsubscribeWhenNotificationsAreDisabled;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.openedHandler = handler;
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            this.receivedHandler = handler;
            return this;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            this.displayOption = displayOption;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            this.unsubscribeWhenNotificationsAreDisabled = set;
            return this;
        }

        /** Registers the handlers; no device registration happens here. */
        public void init() {
            notificationOpenedHandler = openedHandler;
            notificationReceivedHandler = receivedHandler;
        }
    }
}
