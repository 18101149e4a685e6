/*
 * Holds a business trip payload in whichever shape the JSON takes: a list under "business_trips",
 * a list under "employee_business_trips", or a single trip under "business_trip", plus the
 * PaginationData fields.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BusinessTripData extends PaginationData {

    @SerializedName("business_trips") @Expose private List<BusinessTrip> businessTrip = null;
    @SerializedName("employee_business_trips") @Expose private List<BusinessTrip> employeeBusinessTrip = null;
    /**
     * The single trip is kept in businessTrip1 because businessTrip already names the list; any of
     * the three may be null when its key is absent, so callers must check the one they expect.
     */
    @SerializedName("business_trip") @Expose private BusinessTrip businessTrip1 = null;

    public List<BusinessTrip> getBusinessTrip() {
        return businessTrip;
    }

    public BusinessTrip getBusinessTrip1() {
        return businessTrip1;
    }

    public List<BusinessTrip> getEmployeeBusinessTrip() {
        return employeeBusinessTrip;
    }

    public void setBusinessTrip(List<BusinessTrip> businessTrip) {
        this.businessTrip = businessTrip;
    }

    public void setBusinessTrip1(BusinessTrip businessTrip1) {
        this.businessTrip1 = businessTrip1;
    }

    public void setEmployeeBusinessTrip(List<BusinessTrip> employeeBusinessTrip) {
        this.employeeBusinessTrip = employeeBusinessTrip;
    }
}
