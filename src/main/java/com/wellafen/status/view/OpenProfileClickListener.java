/*
 * Click handler on the video post screen that opens ProfileView for the post's author, but only
 * when the viewer is logged in; otherwise it shows a toast.
 */
package com.wellafen.status.view;

import android.content.Intent;
import android.view.View;

//Opens the profile of the post's author.
final class OpenProfileClickListener implements View.OnClickListener {
    final VideoViewPost videoView;
    OpenProfileClickListener(VideoViewPost videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (this.videoView.getLoginJson().has("user_id")) {
                Intent profileIntent = new Intent(this.videoView, ProfileView.class);
                // The extra is the author's id taken from the post JSON, not the viewer's own id.
                // ProfileView reads it back as the profile to load.
                profileIntent.putExtra("user_id", this.videoView.getPostJson().getString("user_id"));
                this.videoView.startActivity(profileIntent);
            } else
                org.jetbrains.anko.ToastsKt.toast(this.videoView, "Login First");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
