/*
 * String ids for the app's menu modules, with an English display name for most of them. The ids
 * are compared with equals against product ids from the server; for example Util.saveUserToLocal
 * checks admin roles against MENU_ATTENDANCE and MENU_VISIT to set the stored admin flags. The ids
 * are decimal strings from "0" up, one for each module, and the names are plain literals, not
 * string resources, so they do not follow the app language.
 */
package id.co.gardetix.emhrmobile.utils;

/**
 * Menu ids (the crm_product_id of each module returned by get-modules) and their display names.
 */
public class MenuConfig {
    /**
     * "0" is the only id with no matching name constant here.
     */
    public static final String MENU_MORE = "0";
    public static final String MENU_CALENDAR = "1";
    /**
     * Also matched in Util.saveUserToLocal: a role with this product id sets the stored
     * admin_attendance flag to 1.
     */
    public static final String MENU_ATTENDANCE = "2";
    /**
     * Also matched in Util.saveUserToLocal: a role with this product id sets the stored
     * admin_visit flag to 1.
     */
    public static final String MENU_VISIT = "3";
    public static final String MENU_TIMESHEET = "4";
    public static final String MENU_LEAVE = "5";
    public static final String MENU_OVERTIME = "6";
    public static final String MENU_PAYMENT_REQUEST = "7";
    public static final String MENU_PAYSLIP = "8";
    public static final String MENU_BUSINESS_TRIP = "9";
    public static final String MENU_MEDICAL = "10";
    public static final String MENU_EXIT_INTERVIEW = "11";
    public static final String MENU_EXIT_CLEARANCE = "12";
    public static final String MENU_FACILITY_MANAGEMENT = "13";
    public static final String MENU_RECRUITMENT = "14";
    public static final String MENU_CASH_ADVANCE = "15";
    public static final String MENU_LOAN = "16";
    public static final String MENU_LETTER = "17";
    public static final String MENU_TRAINING = "18";
    public static final String MENU_POLLING_SURVEY = "19";
    public static final String MENU_CORRECTION_ATTENDANCE = "20";
    public static final String MENU_FLEET_MANAGEMENT = "21";
    /**
     * Has no matching name constant in this class.
     */
    public static final String MENU_CAREER = "22";

    /**
     * Names are fixed English text, so they read the same whatever language the device uses.
     */
    public static final String MENU_CALENDAR_NAME = "Calendar";
    public static final String MENU_ATTENDANCE_NAME = "Attendance";
    public static final String MENU_VISIT_NAME = "Visit";
    public static final String MENU_TIMESHEET_NAME = "Timesheet";
    public static final String MENU_LEAVE_NAME = "Leave";
    public static final String MENU_OVERTIME_NAME = "Overtime";
    public static final String MENU_PAYMENT_REQUEST_NAME = "Payment Request";
    public static final String MENU_PAYSLIP_NAME = "Payslip";
    public static final String MENU_BUSINESS_TRIP_NAME = "Business Trip";
    public static final String MENU_MEDICAL_NAME = "Medical";
    public static final String MENU_EXIT_INTERVIEW_NAME = "Exit Interview";
    public static final String MENU_EXIT_CLEARANCE_NAME = "Exit Clearance";
    public static final String MENU_FACILITY_MANAGEMENT_NAME = "Facility Management";
    public static final String MENU_RECRUITMENT_NAME = "Recruitment";
    public static final String MENU_CASH_ADVANCE_NAME = "Cash Advance";
    public static final String MENU_LOAN_NAME = "Loan";
    public static final String MENU_LETTER_NAME = "Letter";
    public static final String MENU_TRAINING_NAME = "Training";
    public static final String MENU_POLLING_SURVEY_NAME = "Polling Survey";
    public static final String MENU_CORRECTION_ATTENDANCE_NAME = "Correction Attendance";
    public static final String MENU_FLEET_MANAGEMENT_NAME = "Fleet Management";
}
