/*
 * Stateless click listener whose clicks do nothing; one shared INSTANCE serves all uses.
 */
package com.wellafen.status.view;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    NoOpClickListener() {
    }

    @Override
    public final void onClick(View it) {
    }
}
