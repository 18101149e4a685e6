/*
 * Extends the paged data with overtime payloads: a list under overtimes, a single record under
 * overtime, and a form type code. Each one is null when its key is absent.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OvertimeData extends PaginationData {
    @SerializedName("overtimes")
    @Expose
    private List<Overtime> overtimes = null;
    @SerializedName("overtime")
    @Expose
    private Overtime overtime = null;
    /**
     * This is a boxed Integer, so a response without overtime_form_type makes the getter return
     * null rather than 0.
     */
    @SerializedName("overtime_form_type")
    @Expose
    private Integer overtimeFormType;

    public Overtime getOvertime() {
        return overtime;
    }

    public Integer getOvertimeFormType() {
        return overtimeFormType;
    }

    public List<Overtime> getOvertimes() {
        return overtimes;
    }

    public void setOvertime(Overtime overtime) {
        this.overtime = overtime;
    }

    public void setOvertimeFormType(Integer overtimeFormType) {
        this.overtimeFormType = overtimeFormType;
    }

    public void setOvertimes(List<Overtime> overtimes) {
        this.overtimes = overtimes;
    }
}
