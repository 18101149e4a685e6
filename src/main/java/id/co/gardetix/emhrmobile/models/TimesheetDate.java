/*
 * Groups the timesheet items of one date in start-time order and sums their total time.
 * TimesheetItem.setTimesheetDate stores the back-link and then calls addTimesheetItem, and getType
 * marks this object as a date entry in a TimesheetListItem list.
 */
package id.co.gardetix.emhrmobile.models;

import id.co.gardetix.emhrmobile.utils.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimesheetDate implements TimesheetListItem {
    private final String date;
    private final List<TimesheetItem> timesheetItems;

    public TimesheetDate(String date) {
        this.date = date;
        timesheetItems = new ArrayList<>();
    }

    // Inserts the item ordered by start time; returns its index
    public int addTimesheetItem(TimesheetItem timesheetItem) {
        int size = timesheetItems.size();
        if (size == 0) {
            timesheetItems.add(timesheetItem);
            return 0;
        }

        // A new item goes before the first item whose start is strictly later, so equal times land
        // after existing ones; e.g. with 08:00 and 10:00 present, 09:00 fails at index 0, passes
        // at index 1, and 1 is returned.
        int i = 0;

        for (TimesheetItem ti : timesheetItems) {
            Calendar cal = Util.dateStringToCalendar(ti.getStartTime(), "HH:mm");
            Calendar cal2 = Util.dateStringToCalendar(timesheetItem.getStartTime(), "HH:mm");

            // A time that fails to parse skips this element, including the last-index append
            // check.
            if (cal == null || cal2 == null) {
                i++;
                continue;
            }

            if (cal2.getTimeInMillis() < cal.getTimeInMillis()) {
                // Returning straight after the add keeps the for-each from stepping over the
                // changed list.
                timesheetItems.add(i, timesheetItem);
                return i;
            } else if (i == timesheetItems.size() - 1) {
                timesheetItems.add(timesheetItem);
                return timesheetItems.size() - 1;
            }

            i++;
        }
        // Reached when the last element's time failed to parse.
        timesheetItems.add(timesheetItem);
        return timesheetItems.size() - 1;
    }

    public String getDate() {
        return date;
    }

    public String getTimesheetHours() {
        int output = 0;
        // Recomputed on each call from every item, so later setTotalTime changes show up.
        for (TimesheetItem ti : timesheetItems)
            output += Util.hhmmToMinutes(ti.getTotalTime());
        return Util.minutesToHHmm(output);
    }

    public int getTimesheetItemCount() {
        return timesheetItems != null ? timesheetItems.size() : 0;
    }

    public List<TimesheetItem> getTimesheetItems() {
        return timesheetItems;
    }

    @Override
    public int getType() {
        return TYPE_DATE;
    }
}
