/*
 * Runnable that dismisses the VideoAdapter's dialog, looked up when run rather than when this was
 * built.
 */
package com.wellafen.status.adapter;

final class VideoDialogDismisser implements Runnable {
    final VideoAdapter owner;

    VideoDialogDismisser(VideoAdapter videoAdapter) {
        this.owner = videoAdapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.getDialog().dismiss();
    }
}
