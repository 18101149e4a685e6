/*
 * Wraps the visit history page under the data key on top of BaseResponse; getData is null when the
 * key is missing.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VisitHistoryResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private VisitHistoryData data;

    public VisitHistoryData getData() {
        return data;
    }

    public void setData(VisitHistoryData data) {
        this.data = data;
    }
}
