package com.wellafen.status;

import android.util.Log;

import com.onesignal.OneSignal;

public final class NotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {
    NotificationReceivedHandler() {
    }

    @Override
    public void notificationReceived(com.onesignal.OSNotification notification) {
        // Only logs notification.payload.additionalData at error level. The notification is not acted on otherwise.
        Log.e("Notification data", notification.payload.additionalData.toString());
    }
}
