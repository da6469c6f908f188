// Stand-in for Autocomplete 1.1.x (com.otaliastudios:autocomplete, not served): Autocomplete and its Builder.
package com.otaliastudios.autocomplete;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

/**
 * Watches an EditText: when the policy sees a query at the cursor, a popup (a PopupWindow below
 * the field) shows the presenter's view, and the presenter hears every change of the query
 * through onQuery. The callback hears the popup open and close, and the items clicked in it.
 */
public final class Autocomplete<T> {
    private final EditText source;
    private final AutocompletePolicy policy;
    private final AutocompletePresenter<T> presenter;
    private final AutocompleteCallback<T> callback;
    private final Drawable backgroundDrawable;
    private final float elevation;
    private PopupWindow popup;
    private boolean ignoreTextChanges;

    private Autocomplete(Builder<T> builder) {
        if (builder.policy == null || builder.presenter == null) {
            throw new IllegalStateException("Autocomplete needs a policy and a presenter");
        }
        source = builder.source;
        policy = builder.policy;
        presenter = builder.presenter;
        callback = builder.callback;
        backgroundDrawable = builder.backgroundDrawable;
        elevation = builder.elevation;
        presenter.setClickListener(new AutocompletePresenter.ClickListener<T>() {
            @Override
            public void onItemClicked(T item) {
                onPresenterItemClicked(item);
            }
        });
        // Only text edits are watched here, so moving the cursor alone neither opens nor closes
        // the popup; the library also follows selection changes.
        source.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onSourceChanged(s);
            }
        });
    }

    public static <T> Builder<T> on(EditText anchor) {
        return new Builder<T>(anchor);
    }

    public boolean isPopupShowing() {
        return popup != null && popup.isShowing();
    }

    public void dismissPopup() {
        if (isPopupShowing()) {
            popup.dismiss();
        }
    }

    private void onSourceChanged(Editable text) {
        if (ignoreTextChanges) {
            return;
        }
        int cursor = Selection.getSelectionEnd(text);
        if (cursor < 0) {
            cursor = text.length();
        }
        if (isPopupShowing()) {
            if (policy.shouldDismissPopup(text, cursor)) {
                dismissPopup();
            } else {
                presenter.onQuery(policy.getQuery(text));
            }
        } else if (policy.shouldShowPopup(text, cursor)) {
            showPopup(policy.getQuery(text));
        }
    }

    private void showPopup(CharSequence query) {
        // A popup needs the window of the field; a field that is not on screen gets none.
        if (source.getWindowToken() == null) {
            policy.onDismiss(source.getText());
            return;
        }
        if (popup == null) {
            AutocompletePresenter.PopupDimensions dimensions = presenter.getPopupDimensions();
            ViewGroup content = presenter.getView();
            popup = new PopupWindow(content, dimensions.width, dimensions.height);
            popup.setBackgroundDrawable(backgroundDrawable);
            popup.setElevation(elevation);
            popup.setOutsideTouchable(true);
            popup.setFocusable(false);
            popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    onPopupDismissed();
                }
            });
        }
        popup.showAsDropDown(source);
        presenter.onViewShown();
        presenter.onQuery(query);
        if (callback != null) {
            callback.onPopupVisibilityChanged(true);
        }
    }

    private void onPopupDismissed() {
        policy.onDismiss(source.getText());
        presenter.onViewHidden();
        if (callback != null) {
            callback.onPopupVisibilityChanged(false);
        }
    }

    private void onPresenterItemClicked(T item) {
        if (callback == null) {
            return;
        }
        boolean dismiss;
        ignoreTextChanges = true;
        try {
            dismiss = callback.onPopupItemClicked(source.getText(), item);
        } finally {
            ignoreTextChanges = false;
        }
        if (dismiss) {
            dismissPopup();
        }
    }

    public static final class Builder<T> {
        private final EditText source;
        private AutocompletePolicy policy;
        private AutocompletePresenter<T> presenter;
        private AutocompleteCallback<T> callback;
        private Drawable backgroundDrawable;
        private float elevation;

        private Builder(EditText source) {
            this.source = source;
        }

        /** The popup's elevation, in pixels. */
        public Builder<T> with(float elevation) {
            this.elevation = elevation;
            return this;
        }

        /** The popup's background. */
        public Builder<T> with(Drawable backgroundDrawable) {
            this.backgroundDrawable = backgroundDrawable;
            return this;
        }

        public Builder<T> with(AutocompletePolicy policy) {
            this.policy = policy;
            return this;
        }

        public Builder<T> with(AutocompletePresenter<T> presenter) {
            this.presenter = presenter;
            return this;
        }

        public Builder<T> with(AutocompleteCallback<T> callback) {
            this.callback = callback;
            return this;
        }

        public Autocomplete<T> build() {
            return new Autocomplete<T>(this);
        }
    }
}
