/*
 * Describes one configurable visit field and its allowed values, as Gson reads it from the
 * "options" array of VisitParamData; VisitOptionPost refers back to it when sending an answer.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VisitParamOption{

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Both flags are boxed Integer, so a missing key yields null rather than zero, and unboxing
     * them in a comparison then throws NullPointerException.
     */
    @SerializedName("is_dropdown")
    @Expose
    private Integer isDropdown;
    @SerializedName("is_required")
    @Expose
    private Integer isRequired;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("values")
    @Expose
    private List<VisitParamOptionValue> optionValues = null;

    public Integer getId() {
        return id;
    }

    public Integer getIsDropdown() {
        return isDropdown;
    }

    public Integer getIsRequired() {
        return isRequired;
    }

    public String getName() {
        return name;
    }

    public List<VisitParamOptionValue> getOptionValues() {
        return optionValues;
    }

    public void setIsDropdown(Integer isDropdown) {
        this.isDropdown = isDropdown;
    }

    public void setOptionValues(List<VisitParamOptionValue> optionValues) {
        this.optionValues = optionValues;
    }
}
