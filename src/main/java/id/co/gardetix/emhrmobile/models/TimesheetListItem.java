/*
 * Lets TimesheetDate and TimesheetItem share one list, told apart by getType.
 */
package id.co.gardetix.emhrmobile.models;

public interface TimesheetListItem {

    int TYPE_DATE = 0;
    int TYPE_TIMESHEET = 1;

    int getType();

}
