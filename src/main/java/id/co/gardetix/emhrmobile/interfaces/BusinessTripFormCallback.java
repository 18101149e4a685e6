/*
 * Receives a form's edited Daily, Allowance, Others and Accomodations lists, each with isSubmit
 * and isChange flags, along with changes to the note, per-type approved and claimed totals, a
 * completion status with an int code, and the status and message of an approval response. Whoever
 * implements it gets every form update through these calls.
 */
package id.co.gardetix.emhrmobile.interfaces;

import id.co.gardetix.emhrmobile.models.Accomodations;
import id.co.gardetix.emhrmobile.models.Allowance;
import id.co.gardetix.emhrmobile.models.Daily;
import id.co.gardetix.emhrmobile.models.Others;

import java.util.List;

public interface BusinessTripFormCallback {
    void onFormDailies(List<Daily> data, boolean isSubmit, boolean isChange);
    void onFormAllowances(List<Allowance> data, boolean isSubmit, boolean isChange);
    void onFormOthers(List<Others> data, boolean isSubmit, boolean isChange);
    void onFormStatusChanged(boolean isCompleted, int code);
    void onFormStatusChangedClaim(List<Accomodations> data, boolean isSubmit, boolean isChange);

    void onChangeNote(String note);
    void onChangeTotalApproved(String type, int totalApproved);
    void onChangeTotalClaimed(String type, int totalClaimed);

    void onResponseApprove(int status, String message);
}
