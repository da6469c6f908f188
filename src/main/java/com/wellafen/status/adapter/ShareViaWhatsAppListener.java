/*
 * Share entry point for profile posts. On click it shows a progress dialog owned by the adapter,
 * stores the dialog's percent view on the adapter, builds the share URL from
 * AppConstants.secondValue and the post's share_url, then starts a ShareMediaTask thread with a
 * new ref around that URL. The post comes either in a shared ref or, through the second
 * constructor, as a plain JSONObject wrapped in a fresh ref.
 */
package com.wellafen.status.adapter;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.wellafen.status.AppConstants;
import com.wellafen.status.R;

import kotlin.jvm.internal.Ref;

import org.json.JSONException;
import org.json.JSONObject;

final class ShareViaWhatsAppListener implements View.OnClickListener {
    final ProfilePostAdapter host;
    final Ref.ObjectRef holder;

    ShareViaWhatsAppListener(ProfilePostAdapter adapter, Ref.ObjectRef postRef) {
        this.host = adapter;
        this.holder = postRef;
    }

    ShareViaWhatsAppListener(ProfilePostAdapter adapter, JSONObject post) {
        // Delegates to the ref constructor and then fills the new ref, so both constructors leave
        // holder pointing at a ref.
        this(adapter, new Ref.ObjectRef());
        this.holder.element = post;
    }

    @Override
    public final void onClick(View view) {
        try {
            this.host.setDialog(new Dialog(this.host.getContext()));
            // FEATURE_NO_TITLE must come before setContentView, or the platform
            // throws.
            this.host.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog cannot be dismissed by the user; it stays until code closes it.
            this.host.getDialog().setCancelable(false);
            this.host.getDialog().setContentView(R.layout.dialog);
            View findViewById = this.host.getDialog().findViewById(R.id.percent);
            this.host.setPercentView((TextView) findViewById);
            this.host.getDialog().show();
            Ref.ObjectRef urlRef = new Ref.ObjectRef();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(AppConstants.secondValue);
            // A post without share_url throws here after the dialog is already shown, and then no
            // thread is started.
            stringBuilder.append(((JSONObject) this.holder.element).getString("share_url"));
            urlRef.element = stringBuilder.toString();
            this.host.isPackageInstalled(this.host.getContext(), "com.whatsapp");
            new Thread(new ShareMediaTask(this, urlRef)).start();
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
