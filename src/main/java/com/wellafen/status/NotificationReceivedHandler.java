package com.wellafen.status;

import android.util.Log;

import com.onesignal.eb;

public final class NotificationReceivedHandler implements eb.m {
    NotificationReceivedHandler() {
    }

    @Override
    public void a(com.onesignal.va notification) {
        // Only logs notification.d.f at error level. The notification is not acted on otherwise.
        Log.e("Notification data", notification.d.f.toString());
    }
}
