/*
 * Pairs a Medical with one HistoryApprovalMedical entry in two public fields, with no Gson
 * annotations.
 */
package id.co.gardetix.emhrmobile.models;

public class MedicalApproval {

    public Medical medical;
    public HistoryApprovalMedical approval;
}
