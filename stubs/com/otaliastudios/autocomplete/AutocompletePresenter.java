// Stand-in for Autocomplete 1.1.x (com.otaliastudios:autocomplete, not served): AutocompletePresenter.
package com.otaliastudios.autocomplete;

import android.content.Context;
import android.view.ViewGroup;

/** Gives the view shown in the popup and fills it for each query. */
public abstract class AutocompletePresenter<T> {
    private final Context context;
    private ClickListener<T> clickListener;

    public AutocompletePresenter(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }

    /** The popup's content. */
    protected abstract ViewGroup getView();

    /** The popup's size; by default as wide as the screen allows and as high as its content. */
    protected PopupDimensions getPopupDimensions() {
        return new PopupDimensions();
    }

    protected void onViewShown() {
    }

    /** The query changed (or the popup opened); the presenter shows the matching items. */
    protected abstract void onQuery(CharSequence query);

    protected void onViewHidden() {
    }

    /** Tells the Autocomplete that an item was chosen. */
    protected final void dispatchClick(T item) {
        if (clickListener != null) {
            clickListener.onItemClicked(item);
        }
    }

    void setClickListener(ClickListener<T> clickListener) {
        this.clickListener = clickListener;
    }

    interface ClickListener<T> {
        void onItemClicked(T item);
    }

    /** Popup width and height: pixels, or ViewGroup.LayoutParams.MATCH_PARENT / WRAP_CONTENT. */
    public static class PopupDimensions {
        public int width = ViewGroup.LayoutParams.MATCH_PARENT;
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
