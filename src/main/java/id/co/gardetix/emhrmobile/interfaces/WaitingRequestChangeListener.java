package id.co.gardetix.emhrmobile.interfaces;

/**
 * Notifies listeners of a change in the waiting request count for a given type.
 */
@SuppressWarnings("ALL")
public interface WaitingRequestChangeListener {
    void onWaitingRequestChanged(String type, int count, int updatedRequestCount);
}
