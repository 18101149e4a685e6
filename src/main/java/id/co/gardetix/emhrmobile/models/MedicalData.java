/*
 * Carries a medical reply's "data" object plus PaginationData's paging fields: "medicals" for a
 * list and "medical" for a single record. Whichever key is absent leaves its field null.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MedicalData extends PaginationData {

    @SerializedName("medical")
    @Expose
    private Medical medical = null;
    @SerializedName("medicals")
    @Expose
    private List<Medical> medicals = null;

    public Medical getMedical() {
        return medical;
    }

    public List<Medical> getMedicals() {
        return medicals;
    }

    public void setMedical(Medical medical) {
        this.medical = medical;
    }

    public void setMedicals(List<Medical> medicals) {
        this.medicals = medicals;
    }
}
