/*
 * Starts the uCrop editor on the image held by PostImage, writing the result as a PNG to a new
 * file in the app cache directory; the result comes back to PostImage as an activity result.
 */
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
        com.yalantis.ucrop.UCrop.Options options = new com.yalantis.ucrop.UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        // Free-style cropping lets the user resize the crop frame to any ratio; every colour
        // option uses the same accent colour.
        options.setFreeStyleCropEnabled(true);
        options.setActiveWidgetColor(this.owner.getResources().getColor(R.color.colorAccentt));
        options.setStatusBarColor(this.owner.getResources().getColor(R.color.colorAccentt));
        options.setToolbarColor(this.owner.getResources().getColor(R.color.colorAccentt));
        options.setToolbarWidgetColor(this.owner.getResources().getColor(R.color.colorAccentt));
        // The random UUID prefix gives each crop its own output file.
        com.yalantis.ucrop.UCrop uCrop = com.yalantis.ucrop.UCrop.of(this.owner.getImageUri(), Uri.fromFile(new File(this.owner.getCacheDir(), UUID.randomUUID().toString() + "chat_user_profile_picture.png")));
        uCrop.withOptions(options);
        uCrop.start(this.owner);
    }
}
