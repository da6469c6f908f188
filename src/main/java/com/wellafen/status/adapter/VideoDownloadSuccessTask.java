/*
 * Runnable that toasts a download success message, localized from the VideoAdapter's language JSON
 * when present, then dismisses the adapter's dialog.
 */
package com.wellafen.status.adapter;

import android.content.Context;

final class VideoDownloadSuccessTask implements Runnable {
    final VideoAdapter owner;

    VideoDownloadSuccessTask(VideoAdapter videoAdapter) {
        this.owner = videoAdapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // Uses the static VideoAdapter.getContext(owner) accessor rather than an instance
            // getter.
            Context context = VideoAdapter.getContext(this.owner);
            // A language JSON without "video_download_successful" gets the plain text.
            String string = this.owner.getLanguageJson().optString("video_download_successful", "Download successful");
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(string, "LangvageJson.getString(\"…deo_download_successful\")");
            org.jetbrains.anko.ToastsKt.toast(context, string);
            // The dialog is looked up at run time, so whichever dialog the adapter holds then is
            // the one closed.
            this.owner.getDialog().dismiss();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked JSON exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
