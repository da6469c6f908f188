/*
 * Opens the uCrop editor on the GIF screen's image. Cropping is free-style, the output is PNG at
 * quality 100, and the accent colour is set on the widgets, status bar and toolbar. Because start
 * is given the PostGif activity, the crop result returns to that activity.
 */
package com.wellafen.status.view;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.wellafen.status.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.UUID;

final class GifCropClickListener implements View.OnClickListener {
    final PostGif gif;

    GifCropClickListener(PostGif gif) {
        this.gif = gif;
    }

    @Override
    public final void onClick(View clicked) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        options.setFreeStyleCropEnabled(true);
        options.setActiveWidgetColor(this.gif.getResources().getColor(R.color.colorAccentt));
        options.setStatusBarColor(this.gif.getResources().getColor(R.color.colorAccentt));
        options.setToolbarColor(this.gif.getResources().getColor(R.color.colorAccentt));
        options.setToolbarWidgetColor(this.gif.getResources().getColor(R.color.colorAccentt));
        // Each crop writes to a new file in the app cache, named with a random UUID, so earlier
        // crops are not overwritten.
        UCrop uCrop = UCrop.of(this.gif.getImageUri(), Uri.fromFile(new File(this.gif.getCacheDir(), UUID.randomUUID().toString() + "chat_user_profile_picture.png")));
        uCrop.withOptions(options);
        uCrop.start(this.gif);
    }
}
