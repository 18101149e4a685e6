/*
 * Callbacks through which the edit-history adapter reports empty or non-empty data and taps on an
 * entry.
 */
package id.co.gardetix.emhrmobile.adapters;

import id.co.gardetix.emhrmobile.models.HistoryEdit;

public interface EditHistoryListener {
    void onEmpty();
    void onNotEmpty();
    void onClick(HistoryEdit d);
}
