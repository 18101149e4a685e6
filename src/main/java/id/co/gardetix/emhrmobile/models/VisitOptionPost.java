/*
 * Holds one visit option entry as Gson maps it to and from JSON: the option definition, a
 * free-text value and the id of a chosen predefined value, under the keys "option", "value" and
 * "visit_option_value_id".
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VisitOptionPost {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("option")
    @Expose
    private VisitParamOption option;

    @SerializedName("value")
    @Expose
    private String value;

    /**
     * The Java name valueID differs from the JSON key, so renaming the field is harmless, but
     * changing the annotation string breaks the mapping.
     */
    @SerializedName("visit_option_value_id")
    @Expose
    private Integer valueID;

    public Integer getId() {
        return id;
    }

    public VisitParamOption getOption() {
        return option;
    }

    public String getValue() {
        return value;
    }

    public Integer getValueID() {
        return valueID;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setOption(VisitParamOption option) {
        this.option = option;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueID(Integer valueID) {
        this.valueID = valueID;
    }
}
