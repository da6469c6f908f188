/*
 * Opens the TermAndPolicy screen from the ProfileFragment with the "term" extra set to true.
 * PrivacyClickListener opens the same screen with false.
 */
package com.wellafen.status.feed;

import android.content.Intent;
import android.view.View;

import com.wellafen.status.view.TermAndPolicy;

final class TermsClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    TermsClickListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.fragment.getMView().getContext(), TermAndPolicy.class);
        intent.putExtra("term", true);
        this.fragment.startActivity(intent);
    }
}
