/*
 * Non-Gson holder for one picker row: a year string plus the offered and selected month lists.
 */
package id.co.gardetix.emhrmobile.models;

import java.util.ArrayList;

/**
 * One year row of the payslip month picker: the months offered and the months selected.
 */
public class PayslipItem {
    private final String year;
    private final ArrayList<Integer> months;
    private final ArrayList<Integer> selectedMonths;

    public PayslipItem(String year, ArrayList<Integer> months, ArrayList<Integer> selectedMonths) {
        this.year = year;
        // Both lists are stored as given, not copied, so the caller's lists and this row change
        // together.
        this.months = months;
        this.selectedMonths = selectedMonths;
    }

    public String getYear() {
        return year;
    }

    public ArrayList<Integer> getMonths() {
        return months;
    }

    public ArrayList<Integer> getSelectedMonths() {
        return selectedMonths;
    }

    /**
     * Appends without checking for duplicates, so adding the same month twice lists it twice.
     */
    public void addMonth(Integer month) {
        months.add(month);
    }

    public void addSelectedMonth(Integer month) {
        selectedMonths.add(month);
    }
}
