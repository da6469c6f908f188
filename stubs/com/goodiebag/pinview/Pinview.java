// Stand-in for Pinview (com.goodiebag:pinview, not served): Pinview and PinViewEventListener.
package com.goodiebag.pinview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A PIN entry: one EditText for digits, at most pinLength of them (4 unless the layout sets
 * app:pinLength). When the entry reaches pinLength digits the listener hears onDataEntered.
 */
public class Pinview extends LinearLayout {
    private static final String APP_NAMESPACE = "http://schemas.android.com/apk/res-auto";

    private final int pinLength;
    private final EditText editText;
    private PinViewEventListener listener;

    public Pinview(Context context) {
        this(context, null);
    }

    public Pinview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Pinview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This stub reads only pinLength from the layout, unlike Pinview, which also takes
        // attributes such as the box size and password mode.
        pinLength = attrs == null ? 4 : attrs.getAttributeIntValue(APP_NAMESPACE, "pinLength", 4);
        setGravity(Gravity.CENTER);
        // This stub takes all the digits in one EditText, unlike the library, which draws one box
        // per digit.
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinLength)});
        editText.setGravity(Gravity.CENTER);
        editText.setEms(pinLength);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == pinLength && listener != null) {
                    listener.onDataEntered(Pinview.this, true);
                }
            }
        });
        addView(editText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPinViewEventListener(PinViewEventListener listener) {
        this.listener = listener;
    }

    /** The digits entered so far. */
    public String getValue() {
        return editText.getText().toString();
    }

    public interface PinViewEventListener {
        void onDataEntered(Pinview pinview, boolean fromUser);
    }
}
