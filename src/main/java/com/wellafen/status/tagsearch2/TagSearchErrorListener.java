package com.wellafen.status.tagsearch2;

import android.widget.Toast;

import c.b.a.s;
import c.b.a.x;

class TagSearchErrorListener implements s.a_2 {
    final TagSearchPopup owner;

    TagSearchErrorListener(TagSearchPopup tagSearchPopup) {
        this.owner = tagSearchPopup;
    }

    @Override
    public void a(x error) {
        // 0 is Toast.LENGTH_SHORT; the popup's a() supplies the Context.
        Toast.makeText(this.owner.a(), "Error on Request", 0).show();
    }
}
