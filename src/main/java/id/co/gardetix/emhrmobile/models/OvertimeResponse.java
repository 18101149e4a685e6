/*
 * Adds to the fields inherited from BaseResponse a data member that Gson parses into an
 * OvertimeData.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OvertimeResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private OvertimeData data;

    public OvertimeData getData() {
        return data;
    }

    public void setData(OvertimeData data) {
        this.data = data;
    }
}
