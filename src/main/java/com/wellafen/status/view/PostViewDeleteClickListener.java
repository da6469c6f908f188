/*
 * Shows a confirmation dialog before the post on PostView is deleted. Back presses and outside
 * touches cannot cancel it. Yes runs PostViewDeleteConfirmListener, No goes to the shared dismiss
 * callback, and Cancel gets no callback of its own.
 */
package com.wellafen.status.view;

import android.view.View;

final class PostViewDeleteClickListener implements View.OnClickListener {
    final PostView view;

    PostViewDeleteClickListener(PostView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(this.view);
        builder.title("Confirmation");
        builder.content("Are you sure do you want to Delete?");
        builder.positiveText("Yes");
        builder.negativeText("No");
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.neutralText("Cancel");
        builder.onPositive(new PostViewDeleteConfirmListener(this));
        builder.onNegative(DismissDialogClickListener.INSTANCE);
        builder.show();
    }
}
