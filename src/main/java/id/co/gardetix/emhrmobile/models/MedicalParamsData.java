/*
 * Holds the choice lists of a medical-parameters reply: UserFamily entries under "families" and
 * MedicalType entries under "medical_type". Both lists start as null and stay null, not empty,
 * when their key is missing, so callers must null-check them before iterating.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MedicalParamsData {

    @SerializedName("families")
    @Expose
    private List<UserFamily> families = null;
    @SerializedName("medical_type")
    @Expose
    private List<MedicalType> medicalType = null;

    public List<UserFamily> getFamilies() {
        return families;
    }

    public List<MedicalType> getMedicalType() {
        return medicalType;
    }

    public void setFamilies(List<UserFamily> families) {
        this.families = families;
    }

    public void setMedicalType(List<MedicalType> medicalType) {
        this.medicalType = medicalType;
    }
}
