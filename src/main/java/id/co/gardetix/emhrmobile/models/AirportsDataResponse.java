/*
 * Wraps a response whose "data" key holds a list of Airports, on top of whatever fields
 * BaseResponse declares; the list is null when the key is absent.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AirportsDataResponse extends BaseResponse {
    @SerializedName("data")
    @Expose
    private List<Airports> airportsData;

    public List<Airports> getAirportsData() {
        return airportsData;
    }

    public void setAirportsData(List<Airports> airportsData) {
        this.airportsData = airportsData;
    }
}
