/*
 * Wraps the edit payload under the data key on top of BaseResponse; getData returns null when the
 * response carried no data.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VisitEditResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private VisitEditData data;

    public VisitEditData getData() {
        return data;
    }

    public void setData(VisitEditData data) {
        this.data = data;
    }
}
