package com.wellafen.status.tagsearch;

import android.widget.Toast;

import c.b.a.s;
import c.b.a.x;

class TagSearchErrorListener implements s.a_2 {
    final TagSearchFragment fragment;

    TagSearchErrorListener(TagSearchFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every request failure shows the same short toast, and the error details are dropped.
     */
    @Override
    public void a(x error) {
        Toast.makeText(fragment.a(), "Error on Request", Toast.LENGTH_SHORT).show();
    }
}
