/*
 * Click listener that opens the CategoryTag activity for one category row, passing the row's
 * adapter position captured when the listener was built.
 */
package com.wellafen.status.adapter;

import android.content.Intent;
import android.view.View;

import com.wellafen.status.view.CategoryTag;

final class CategoryClickListener implements View.OnClickListener {
    final int position;
    final CategoryAdapter adapter;

    CategoryClickListener(CategoryAdapter categoryAdapter, int position) {
        this.adapter = categoryAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.getContext(), CategoryTag.class);
        // Intent extras are looked up by exact key, so the receiving side has to read "posstion"
        // as spelled here.
        intent.putExtra("posstion", this.position);
        this.adapter.getContext().startActivity(intent);
    }
}
