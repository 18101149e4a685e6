/*
 * Read-only Gson model of a medical type. Its "plafond_list" becomes Plafond objects and is null
 * if absent.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Medical reimbursement type with its plafonds.
 */
public class MedicalType {
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("plafond_list")
    @Expose
    private List<Plafond> plafondList;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Plafond> getPlafondList() {
        return plafondList;
    }
}
