/*
 * Checks each edit to a text field by building the text the edit would produce and parsing it as
 * an int, letting the edit through only when the number lies in the inclusive range min to max.
 */
package id.co.gardetix.emhrmobile.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Rejects an edit whose resulting text is not a whole number between min and max.
 */
public class MinMaxFilter implements InputFilter {
    private final int min;
    private final int max;

    public MinMaxFilter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Rebuilds the text after the edit: the part before the edit, the new characters, then
            // the rest. Example: dest "12" with "3" typed at the end gives "123", which max 100
            // rejects.
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
            int input = Integer.parseInt(result);
            if (input >= min && input <= max) {
                // Null tells the framework to keep the edit as typed.
                return null;
            }
        } catch (NumberFormatException ignored) {
        }
        // The empty string drops inserted characters; for a deletion the replacement is already
        // empty, so deletions still go through, even when they leave an empty or out-of-range
        // value.
        return "";
    }
}
