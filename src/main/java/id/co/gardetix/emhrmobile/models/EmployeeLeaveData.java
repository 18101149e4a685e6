/*
 * Extends PaginationData and adds either a list under employee_leaves or a single record under
 * employee_leave, so one class reads both response shapes; Gson leaves whichever key the response
 * lacks as null.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmployeeLeaveData extends PaginationData {

    @Expose
    @SerializedName("employee_leaves")
    private List<EmployeeLeave> employeeLeaves = null;
    @Expose
    @SerializedName("employee_leave")
    private EmployeeLeave employeeLeave = null;

    public List<EmployeeLeave> getEmployeeLeaves() {
        return employeeLeaves;
    }

    public void setEmployeeLeaves(List<EmployeeLeave> employeeLeaves) {
        this.employeeLeaves = employeeLeaves;
    }

    public EmployeeLeave getEmployeeLeave() {
        return employeeLeave;
    }

    public void setEmployeeLeave(EmployeeLeave employeeLeave) {
        this.employeeLeave = employeeLeave;
    }
}
