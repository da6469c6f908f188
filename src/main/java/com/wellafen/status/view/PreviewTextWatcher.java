/*
 * Mirrors the description field into the autofit text preview on PostText after each edit.
 */
package com.wellafen.status.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.wellafen.status.ViewIds;

import me.grantland.widget.AutofitTextView;

public final class PreviewTextWatcher implements TextWatcher {
    final PostText postText;

    PreviewTextWatcher(PostText postText) {
        this.postText = postText;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(editable, "editable");
        // The view is cast to AutofitTextView but used only through TextView methods.
        TextView preview = (AutofitTextView) this.postText.getCachedView(ViewIds.text_preview);
        EditText description = (EditText) this.postText.getCachedView(ViewIds.descriptiontext);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(description, "descriptiontext");
        // The field's full current text is copied each time, so the preview matches even after a
        // paste or a deletion of many characters at once.
        preview.setText(description.getText());
    }

    /**
     * The other two callbacks only check that their argument is not null; all the work happens
     * once the change has been applied.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(charSequence, "charSequence");
    }
}
