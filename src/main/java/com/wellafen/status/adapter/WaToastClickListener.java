/*
 * Shows a long-duration toast reading Wa through the video adapter's context, calling Toast
 * directly instead of the toast helper the other listeners use.
 */
package com.wellafen.status.adapter;

import android.view.View;
import android.widget.Toast;

final class WaToastClickListener implements View.OnClickListener {
    final VideoAdapter host;

    WaToastClickListener(VideoAdapter adapter) {
        this.host = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The click does nothing else.
        Toast.makeText(VideoAdapter.getContext(this.host), "Wa", Toast.LENGTH_LONG).show();
    }
}
