/*
 * Opens the TermAndPolicy screen from the ProfileFragment with the "term" extra set to false.
 * TermsClickListener opens the same screen with true.
 */
package com.wellafen.status.feed;

import android.content.Intent;
import android.view.View;

import com.wellafen.status.view.TermAndPolicy;

final class PrivacyClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    PrivacyClickListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.fragment.getMView().getContext(), TermAndPolicy.class);
        intent.putExtra("term", false);
        this.fragment.startActivity(intent);
    }
}
