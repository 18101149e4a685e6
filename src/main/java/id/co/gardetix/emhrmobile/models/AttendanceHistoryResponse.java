/*
 * Response envelope that binds "data" to an AttendanceHistoryData; getData returns null when the
 * key is missing.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttendanceHistoryResponse extends BaseResponse {
    @SerializedName("data")
    @Expose
    private AttendanceHistoryData data = null;

    public AttendanceHistoryData getData() {
        return data;
    }

    public void setData(AttendanceHistoryData data) {
        this.data = data;
    }
}
