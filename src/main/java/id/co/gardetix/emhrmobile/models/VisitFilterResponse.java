/*
 * Wraps the visit filter lists under the data key on top of BaseResponse; getData returns null
 * when no data arrived.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VisitFilterResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private VisitFilterData data;

    public VisitFilterData getData() {
        return data;
    }

    public void setData(VisitFilterData data) {
        this.data = data;
    }

}
