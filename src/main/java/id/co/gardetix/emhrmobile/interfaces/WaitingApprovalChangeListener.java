package id.co.gardetix.emhrmobile.interfaces;

/**
 * Notifies listeners of a change in the waiting approval count for a given menu and tab.
 */
@SuppressWarnings("ALL")
public interface WaitingApprovalChangeListener {
    void onWaitingApprovalChanged(String menuId, int tabPosition, int updatedApprovalCount);
}
