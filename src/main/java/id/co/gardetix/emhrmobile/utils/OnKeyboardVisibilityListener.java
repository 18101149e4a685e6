/*
 * Callback that receives whether the keyboard is now visible.
 */
package id.co.gardetix.emhrmobile.utils;

public interface OnKeyboardVisibilityListener {
    void onVisibilityChanged(boolean visible);
}
