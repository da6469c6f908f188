/*
 * Shows a confirmation dialog when a delete control is clicked. Yes hands the click to
 * DeletePostConfirmListener, which sends the delete request for the post in json.element, and No
 * goes to the shared DismissDialogListener.
 */
package com.wellafen.status.adapter;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

final class DeleteClickListener implements View.OnClickListener {
    final kotlin.jvm.internal.Ref.ObjectRef json;
    final VideoAdapter adapter;

    DeleteClickListener(VideoAdapter parent, kotlin.jvm.internal.Ref.ObjectRef json) {
        adapter = parent;
        this.json = json;
    }

    @Override
    public final void onClick(View it) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(VideoAdapter.getContext(adapter));
        builder.title("Confirmation");
        builder.content("Are you sure do you want to Delete?");
        builder.positiveText("Yes");
        builder.negativeText("No");
        // Back presses and outside taps can't close the dialog, so the user must press one of its
        // three buttons. Cancel gets no callback here.
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.neutralText("Cancel");
        builder.onPositive(new DeletePostConfirmListener(this));
        builder.onNegative(DismissDialogListener.INSTANCE);
        builder.show();
    }
}
