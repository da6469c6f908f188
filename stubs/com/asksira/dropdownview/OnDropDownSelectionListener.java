// Stand-in for DropDownView (com.asksira.android:dropdownview, not served): OnDropDownSelectionListener.
package com.asksira.dropdownview;

public interface OnDropDownSelectionListener {
    void onItemSelected(DropDownView view, int position);
}
