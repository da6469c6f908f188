package com.wellafen.status.view;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.wellafen.status.R;

import java.io.File;
import java.util.UUID;

final class CropClickListener implements View.OnClickListener {
    final PostImage owner;

    CropClickListener(PostImage owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        com.yalantis.ucrop.i.a_2 options = new com.yalantis.ucrop.i.a_2();
        options.a(Bitmap.CompressFormat.PNG);
        options.b(100);
        options.a(true);
        options.a(this.owner.getResources().getColor(R.color.colorAccentt));
        options.c(this.owner.getResources().getColor(R.color.colorAccentt));
        options.d(this.owner.getResources().getColor(R.color.colorAccentt));
        options.e(this.owner.getResources().getColor(R.color.colorAccentt));
        // The output goes to a new PNG file in the cache directory. The random UUID prefix gives
        // every crop its own file, so earlier results are never overwritten.
        com.yalantis.ucrop.i uCrop = com.yalantis.ucrop.i.a(this.owner.getImageUri(), Uri.fromFile(new File(this.owner.getCacheDir(), UUID.randomUUID().toString() + "chat_user_profile_picture.png")));
        uCrop.a(options);
        uCrop.a(this.owner);
    }
}
