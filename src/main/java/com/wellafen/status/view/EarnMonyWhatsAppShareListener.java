/*
 * On click, shares the promotional image and invitation text to the com.whatsapp package only. The
 * user id from the stored "login" JSON is appended to the link in the text. The share_image
 * drawable is decoded and saved to the MediaStore, and its URI is attached before the chooser is
 * started.
 */
package com.wellafen.status.view;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.wellafen.status.R;

import org.json.JSONObject;

final class EarnMonyWhatsAppShareListener implements View.OnClickListener {
    final EarnMony earnMony;

    EarnMonyWhatsAppShareListener(EarnMony earnMony) {
        this.earnMony = earnMony;
    }

    @Override
    public final void onClick(View view) {
        try {
            String userId = new JSONObject(this.earnMony.getLoginPrefs().getString("login", "{}")).getString("user_id");

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            // With setPackage, only activities inside this one package can receive the intent.
            share.setPackage("com.whatsapp");
            share.putExtra("android.intent.extra.TEXT",
                    "\uD83D\uDD90 शेयर करे Hey ऍप को अपने प्रिय जानो के साथ,\nऔर पाइये पैसे \uD83D\uDCB0 सीधे अपने Paytm में\nआसानी से पैसे \uD83D\uDCB0 कमाइए Hey ऍप की मदद से \uD83D\uDE0E\n\uD83D\uDC47\uD83D\uDC47 निचे दी गयी लिंक से अभी डाउनलोड करे\n https://www.statusshare.example/?share=share_"
                    + userId);

            // insertImage returns the new content URI as a string, or null if the image could not
            // be stored, and Uri.parse needs a non-null string.
            Uri bmpUri = Uri.parse(MediaStore.Images.Media.insertImage(this.earnMony.getApplicationContext().getContentResolver(), BitmapFactory.decodeResource(earnMony.getResources(), R.drawable.share_image), null, null));
            share.putExtra(Intent.EXTRA_STREAM, bmpUri);
            earnMony.startActivity(Intent.createChooser(share, "share:"));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Lets checked exceptions such as JSONException pass through unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
