/*
 * Receives a clicked HistoryApproval item, plus separate signals for when a list becomes empty or
 * not empty.
 */
package id.co.gardetix.emhrmobile.interfaces;

import id.co.gardetix.emhrmobile.models.HistoryApproval;

@SuppressWarnings("ALL")
public interface ApprovalHistoryListener {
    void onClick(HistoryApproval historyApproval);

    void onEmpty();
    void onNotEmpty();
}
