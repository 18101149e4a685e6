/*
 * Wraps a BaseResponse whose data key holds a JSON array, which Gson deserializes into an
 * ArrayList of Shift; it is null when the key is absent.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OtherShifResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<Shift> data;

    public ArrayList<Shift> getData() {
        return data;
    }

    public void setData(ArrayList<Shift> data) {
        this.data = data;
    }
}
