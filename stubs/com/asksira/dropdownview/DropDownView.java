// Stand-in for DropDownView (com.asksira.android:dropdownview, not served): DropDownView.
package com.asksira.dropdownview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down list: a text showing the placeholder, or the chosen item once one is chosen.
 * A tap opens a PopupMenu of the items; choosing one shows it and tells the listener its
 * position.
 */
public class DropDownView extends LinearLayout {
    private final TextView selectionText;
    private final List<String> items = new ArrayList<String>();
    private String placeholderText = "";
    private int selectingPosition = -1;
    private OnDropDownSelectionListener selectionListener;

    public DropDownView(Context context) {
        this(context, null);
    }

    public DropDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        selectionText = new TextView(context);
        selectionText.setGravity(Gravity.CENTER_VERTICAL);
        addView(selectionText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expand();
            }
        });
    }

    public void setDropDownListItem(List<String> dropDownList) {
        items.clear();
        if (dropDownList != null) {
            items.addAll(dropDownList);
        }
        selectingPosition = -1;
        showSelection();
    }

    public void setPlaceholderText(String placeholderText) {
        this.placeholderText = placeholderText == null ? "" : placeholderText;
        showSelection();
    }

    public void setOnSelectionListener(OnDropDownSelectionListener listener) {
        this.selectionListener = listener;
    }

    private void expand() {
        if (items.isEmpty()) {
            return;
        }
        // This stub lists the items in a platform PopupMenu anchored to the view, unlike the
        // library, which expands its own list inside the view.
        PopupMenu menu = new PopupMenu(getContext(), this);
        for (int i = 0; i < items.size(); i++) {
            menu.getMenu().add(Menu.NONE, i, i, items.get(i));
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                select(item.getItemId());
                return true;
            }
        });
        menu.show();
    }

    private void select(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        selectingPosition = position;
        showSelection();
        if (selectionListener != null) {
            selectionListener.onItemSelected(this, position);
        }
    }

    private void showSelection() {
        selectionText.setText(selectingPosition >= 0 ? items.get(selectingPosition) : placeholderText);
    }
}
