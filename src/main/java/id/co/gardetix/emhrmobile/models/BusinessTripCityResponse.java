/*
 * Wraps the city list found under the JSON key "data" and adds it to the fields BaseResponse
 * carries; the list stays null when the key is missing.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BusinessTripCityResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private List<BusinessTripCityData> cityData = null;

    public List<BusinessTripCityData> getCityData() {
        return cityData;
    }

    public void setCityData(List<BusinessTripCityData> cityData) {
        this.cityData = cityData;
    }

}
