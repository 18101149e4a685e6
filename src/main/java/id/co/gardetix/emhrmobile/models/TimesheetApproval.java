/*
 * Gson model pairing an integer id with the transactions array, each element read as
 * ApprovalTimesheet; its two public fields have no accessors.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import id.co.gardetix.emhrmobile.adapters.ApprovalTimesheet;

import java.util.List;

public class TimesheetApproval {
    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("transactions")
    @Expose
    public List<ApprovalTimesheet> approvals;

}
