/*
 * Holds the string names used for screen and event tracking. As interface fields they are
 * implicitly public, static and final, so classes can read them by name or by implementing the
 * interface. Screen values end in _screen and event values in _event. Every value here is
 * distinct, so recorded data can tell each screen and event apart.
 */
package id.co.gardetix.emhrmobile.utils;

public interface TrackerConstant {
    String SCREEN_SPLASH = "splash_screen";
    String SCREEN_LOGIN = "login_screen";
    String SCREEN_NOTIFICATION = "notification_screen";
    String SCREEN_REGISTER = "register_screen";
    String SCREEN_PROFILE = "profile_screen";
    String SCREEN_COMPANY_CODE = "companycode_screen";
    String SCREEN_HOME = "home_screen";
    String SCREEN_FORGET_PASSWORD = "forget_screen";
    String SCREEN_ATTENDANCE = "attendance_screen";
    String SCREEN_LETTER = "letter_screen";
    String SCREEN_TIMESHEET = "timesheet_screen";
    String SCREEN_LEAVE = "leave_screen";
    String SCREEN_PAYSLIP = "payslip_screen";
    String SCREEN_REQUEST = "request_screen";
    String SCREEN_EXIT_INTERVIEW = "exitinterview_screen";
    String SCREEN_APPROVAL = "approval_screen";
    String SCREEN_CALENDAR = "calendar_screen";
    String SCREEN_FACILITY = "facility_screen";
    String SCREEN_VISIT = "visit_screen";
    String SCREEN_PAYMENT_REQUEST = "paymentrequest_screen";
    String SCREEN_CASH_ADVANCE = "cash_advance_screen";
    String SCREEN_BUSINESS_TRIP = "businesstrip_screen";
    String SCREEN_CORRECTION_ATTENDANCE = "correction_attendance_screen";
    String SCREEN_FLEET_ATTENDANCE = "fleet_attendance_screen";
    String SCREEN_MEDICAL = "medical_screen";
    String SCREEN_OVERTIME = "overtime_screen";
    /**
     * This recruitment screen has its own value, so it can be told apart from SCREEN_SPLASH
     * in recorded data.
     */
    String SCREEN_RECRUITMENT = "recruitment_screen";


    /**
     * Screens and events share one set of values, so a new constant needs a string unused by
     * either group.
     */
    String EVENT_CLOCKIN= "clockin_event";
    String EVENT_CLOCKOUT = "clockout_event";
    String EVENT_RECRUITMENT = "recruitment_event";
    String EVENT_REGISTER = "register_event";
    String EVENT_PAYMENT_REQUEST = "paymentrequest_event";
    String EVENT_BUSINESSTRIP = "businesstrip_event";

}
