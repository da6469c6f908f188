/*
 * Click listener that reveals the rs card on the EarnMony screen; it only sets the card visible
 * and never hides it.
 */
package com.wellafen.status.view;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.wellafen.status.ViewIds;

final class ShowCardClickListener implements View.OnClickListener {
    final EarnMony earnMony;

    ShowCardClickListener(EarnMony earnMony) {
        this.earnMony = earnMony;
    }

    @Override
    public final void onClick(View it) {
        CardView card = (CardView) this.earnMony.findCachedView(ViewIds.rs);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(card, "rs");
        card.setVisibility(View.VISIBLE);
    }
}
