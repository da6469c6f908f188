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
        // Length 1 is Toast.LENGTH_LONG; the click does nothing else.
        Toast.makeText(VideoAdapter.getContext(this.host), "Wa", 1).show();
    }
}
