package id.co.gardetix.emhrmobile.interfaces;

/**
 * Notifies listeners of a change in the waiting approval count for a given type.
 */
@SuppressWarnings("ALL")
public interface WaitingApprovalChangeListener {
    void onWaitingApprovalChanged(String type, int count, int updatedApprovalCount);
}
