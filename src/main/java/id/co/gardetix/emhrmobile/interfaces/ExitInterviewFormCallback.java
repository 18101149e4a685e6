/*
 * Receives a form's completion state together with an int code.
 */
package id.co.gardetix.emhrmobile.interfaces;

public interface ExitInterviewFormCallback {
    void onFormStatusChanged(boolean isCompleted, int code);
}
