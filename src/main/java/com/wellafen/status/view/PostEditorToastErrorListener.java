package com.wellafen.status.view;

import android.widget.Toast;

class PostEditorToastErrorListener implements c.b.a.s.a_2 {
    final TagSearch tagSearch;

    PostEditorToastErrorListener(TagSearch tagSearch) {
        this.tagSearch = tagSearch;
    }

    @Override
    public void a(c.b.a.x error) {
        // Length 0 is Toast.LENGTH_SHORT, and the message ignores the error details.
        Toast.makeText(this.tagSearch.a(), "Error on Request", 0).show();
    }
}
