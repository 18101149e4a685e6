package id.co.gardetix.emhrmobile.utils;

import android.view.View;

/**
 * Receives the result of DoubleClick after each 200ms window.
 */
public interface DoubleClickListener {

    /**
     * @param v click view
     */
    void onSingleClick(View v);

    /**
     * @param v click view
     */
    void onDoubleClick(View v);
}
