/*
 * HistoryApproval entry for a medical reimbursement, linked by the medical_reimbursement_id key
 * and kept as a String. Approver, status, note and dates come from HistoryApproval.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HistoryApprovalMedical extends HistoryApproval implements Serializable {

    @SerializedName("medical_reimbursement_id")
    @Expose
    private String medicalReimbursementId;

    public String getMedicalReimbursementId() {
        return medicalReimbursementId;
    }

    public void setMedicalReimbursementId(String medicalReimbursementId) {
        this.medicalReimbursementId = medicalReimbursementId;
    }

}
