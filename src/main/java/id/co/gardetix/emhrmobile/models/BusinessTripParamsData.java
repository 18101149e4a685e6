/*
 * Holds an int read from "settlement_duration" and a list of TraningType entries read from
 * "training_type", both filled by Gson.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BusinessTripParamsData {

    /**
     * As a primitive int this reads 0 when the key is absent, which cannot be told apart from a
     * real zero.
     */
    @SerializedName("settlement_duration")
    @Expose
    private int settlementDuration;
    @SerializedName("training_type")
    @Expose
    private List<TraningType> traningTypeList = null;

    public int getSettlementDuration() {
        return settlementDuration;
    }

    public List<TraningType> getTraningTypeList() {
        return traningTypeList;
    }

    public void setSettlementDuration(int settlementDuration) {
        this.settlementDuration = settlementDuration;
    }

    public void setTraningTypeList(List<TraningType> traningTypeList) {
        this.traningTypeList = traningTypeList;
    }

}
