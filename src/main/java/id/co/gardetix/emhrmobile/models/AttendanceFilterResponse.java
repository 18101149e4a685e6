/*
 * Response envelope that binds "data" to an AttendanceFilterData; getData returns null when the
 * key is missing.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttendanceFilterResponse extends BaseResponse {
    @SerializedName("data")
    @Expose
    private AttendanceFilterData data = null;

    public AttendanceFilterData getData() {
        return data;
    }

    public void setData(AttendanceFilterData data) {
        this.data = data;
    }
}
