/*
 * Shows a confirmation dialog before the post on VideoViewPost is deleted. Back presses and
 * outside touches cannot cancel it. Yes runs VideoPostDeleteConfirmListener, No goes to the shared
 * cancel dismiss callback, and Cancel gets no callback of its own.
 */
package com.wellafen.status.view;

import android.view.View;

final class VideoPostDeleteClickListener implements View.OnClickListener {
    final VideoViewPost post;

    VideoPostDeleteClickListener(VideoViewPost post) {
        this.post = post;
    }

    @Override
    public final void onClick(View clicked) {
        com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(this.post);
        builder.title("Confirmation");
        builder.content("Are you sure do you want to Delete?");
        builder.positiveText("Yes");
        builder.negativeText("No");
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.neutralText("Cancel");
        builder.onPositive(new VideoPostDeleteConfirmListener(this));
        builder.onNegative(DismissCancelClickListener.INSTANCE);
        builder.show();
    }
}
