/*
 * Gathers five lookup lists, each read by Gson from its own JSON key, on top of the fields
 * inherited from PaginationData. The getters hand back the stored list itself, so changes made to
 * a returned list show up in this object.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BusinessTripClaimParamData extends PaginationData {

    /**
     * Gson fills this field only from the key spelled exactly "accomodation"; changing that string
     * breaks the binding even though the Java name would still compile.
     */
    @SerializedName("accomodation") @Expose private List<Accomodations> accomodations;
    @SerializedName("allowance") @Expose private List<Allowance> allowances;
    @SerializedName("daily") @Expose private List<Daily> dailies;
    @SerializedName("other") @Expose private List<Others> others;
    /**
     * Any of these five lists is null when its key is absent from the JSON, so callers must check
     * each one before iterating.
     */
    @SerializedName("transportation_type") @Expose private List<TransportationType> transportationType;

    public List<Accomodations> getAccomodations() {
        return accomodations;
    }

    public List<Allowance> getAllowances() {
        return allowances;
    }

    public List<Daily> getDailies() {
        return dailies;
    }

    public List<Others> getOthers() {
        return others;
    }

    public List<TransportationType> getTransportationType() {
        return transportationType;
    }

    public void setAccomodations(List<Accomodations> accomodations) {
        this.accomodations = accomodations;
    }

    public void setAllowances(List<Allowance> allowances) {
        this.allowances = allowances;
    }

    public void setDailies(List<Daily> dailies) {
        this.dailies = dailies;
    }

    public void setOthers(List<Others> others) {
        this.others = others;
    }

    public void setTransportationType(List<TransportationType> transportationType) {
        this.transportationType = transportationType;
    }
}
