/*
 * Serializable Gson model of a payslip request. It holds a boxed status, a note, the requested
 * month items, and the creation and update times kept as unparsed strings.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A payslip request for one or more months.
 */
public class Payslip implements Serializable {
    /**
     * The status is boxed and null if absent, so compare it with equals or check for null before
     * unboxing.
     */
    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("note")
    @Expose
    private String note;

    /**
     * Null if "items" is absent, rather than an empty list.
     */
    @SerializedName("items")
    @Expose
    private List<PayslipDetail> items;

    @SerializedName("created_at")
    @Expose
    private String createdAt;

    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public Integer getStatus() {
        return status;
    }

    public String getNote() {
        return note;
    }

    public List<PayslipDetail> getItems() {
        return items;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
