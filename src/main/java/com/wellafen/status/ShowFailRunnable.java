/*
 * Shows a fixed "Fail" toast on the main activity each time it runs.
 */
package com.wellafen.status;

final class ShowFailRunnable implements Runnable {
    final MainActivity activity;

    ShowFailRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(this.activity, "Fail");
    }
}
