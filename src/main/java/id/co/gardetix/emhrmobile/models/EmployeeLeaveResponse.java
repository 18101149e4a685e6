package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope whose "data" holds a page of leaves or a single leave.
 */
public class EmployeeLeaveResponse extends BaseResponse {
    @SerializedName("data")
    @Expose
    private EmployeeLeaveData data;

    public EmployeeLeaveData getData() {
        return data;
    }
}
