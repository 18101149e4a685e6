package id.co.gardetix.emhrmobile.interfaces;

/**
 * Notifies listeners of a change in the waiting request count for a given menu and tab.
 */
@SuppressWarnings("ALL")
public interface WaitingRequestChangeListener {
    void onWaitingRequestChanged(String menuId, int tabPosition, int updatedRequestCount);
}
