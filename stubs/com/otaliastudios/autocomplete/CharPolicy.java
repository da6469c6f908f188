// Stand-in for Autocomplete 1.1.x (com.otaliastudios:autocomplete, not served): CharPolicy.
package com.otaliastudios.autocomplete;

import android.text.Spannable;
import android.text.Spanned;

/**
 * Opens the popup when the cursor is in a word that starts with the trigger character (at the
 * start of the text or after a space), e.g. "#mus" for '#'. The query is the rest of that word
 * ("mus"). The trigger character is marked with a span while the popup shows, so
 * getQueryRange can find the query again, e.g. to replace it with the chosen item.
 */
public class CharPolicy implements AutocompletePolicy {
    private final char trigger;

    public CharPolicy(char trigger) {
        this.trigger = trigger;
    }

    @Override
    public boolean shouldShowPopup(Spannable text, int cursorPos) {
        int triggerIndex = findTrigger(text, cursorPos);
        if (triggerIndex < 0) {
            return false;
        }
        clearMarks(text);
        text.setSpan(new QueryMark(), triggerIndex, triggerIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    @Override
    public boolean shouldDismissPopup(Spannable text, int cursorPos) {
        QueryMark[] marks = text.getSpans(0, text.length(), QueryMark.class);
        if (marks.length == 0) {
            return true;
        }
        int triggerIndex = text.getSpanStart(marks[0]);
        return triggerIndex < 0 || findTrigger(text, cursorPos) != triggerIndex;
    }

    @Override
    public CharSequence getQuery(Spannable text) {
        int[] range = getQueryRange(text);
        return range == null ? "" : text.subSequence(range[0], range[1]);
    }

    @Override
    public void onDismiss(Spannable text) {
        clearMarks(text);
    }

    /**
     * The start (just after the trigger) and end of the current query, or null when no query is
     * marked.
     */
    public static int[] getQueryRange(Spannable text) {
        QueryMark[] marks = text.getSpans(0, text.length(), QueryMark.class);
        if (marks.length == 0) {
            return null;
        }
        int triggerIndex = text.getSpanStart(marks[0]);
        if (triggerIndex < 0) {
            return null;
        }
        int start = triggerIndex + 1;
        int end = start;
        while (end < text.length() && !Character.isWhitespace(text.charAt(end))) {
            end++;
        }
        return new int[]{start, end};
    }

    /**
     * The index of the trigger that starts the word the cursor is in, or -1. The word may not
     * hold another trigger, and the trigger must open the text or follow whitespace.
     */
    private int findTrigger(CharSequence text, int cursorPos) {
        if (cursorPos > text.length()) {
            cursorPos = text.length();
        }
        for (int i = cursorPos - 1; i >= 0; i--) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                return -1;
            }
            if (c == trigger) {
                return i == 0 || Character.isWhitespace(text.charAt(i - 1)) ? i : -1;
            }
        }
        return -1;
    }

    private static void clearMarks(Spannable text) {
        for (QueryMark mark : text.getSpans(0, text.length(), QueryMark.class)) {
            text.removeSpan(mark);
        }
    }

    /** Marks the trigger character of the current query. */
    private static final class QueryMark {
    }
}
