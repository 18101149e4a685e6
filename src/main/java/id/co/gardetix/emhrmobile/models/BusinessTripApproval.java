/*
 * Pairs a BusinessTrip with one HistoryApprovalBusinessTrip record in public fields.
 */
package id.co.gardetix.emhrmobile.models;

public class BusinessTripApproval {
    public BusinessTrip business_trip;
    public HistoryApprovalBusinessTrip approval;

}
