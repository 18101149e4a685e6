/*
 * Holds one cached chain of network objects and hands the resulting Service to activities,
 * fragments, bottom sheets and one list view holder that ask for it. Builder.build takes a
 * required NetworkModule, and initialize then wires three cached providers so that Retrofit feeds
 * NetworkService and NetworkService feeds Service. Each public inject overload forwards to a
 * private helper that reads the cached Service and passes it to one or two member injectors.
 * Activity helpers fill the BaseActivity part first and then the class's own part; fragment,
 * bottom sheet and view holder helpers call only their own injector. Because every provider caches
 * its first result, all injections through one container share the same Service object, and four
 * overloads set nothing at all.
 */
package id.co.gardetix.emhrmobile.deps;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import id.co.gardetix.emhrmobile.activities.ApprovalBusinessTripActivity;
import id.co.gardetix.emhrmobile.activities.ApprovalBusinessTripActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.activities.BaseActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.ChangePasswordActivity;
import id.co.gardetix.emhrmobile.activities.ChangePasswordActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.HistoryApprovalActivity;
import id.co.gardetix.emhrmobile.activities.MainActivity;
import id.co.gardetix.emhrmobile.activities.MainActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.ReportActivity;
import id.co.gardetix.emhrmobile.activities.ReportActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.attendance.AttendanceActivity;
import id.co.gardetix.emhrmobile.activities.attendance.ClockOutActivity;
import id.co.gardetix.emhrmobile.activities.attendance.ClockOutActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.birthday.BirthdayActivity;
import id.co.gardetix.emhrmobile.activities.birthday.BirthdayActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.birthday.ReactionDetailActivity;
import id.co.gardetix.emhrmobile.activities.birthday.ReactionDetailActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.business_trip.AddBusinessTripActivity;
import id.co.gardetix.emhrmobile.activities.business_trip.AddBusinessTripActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.business_trip.BusinessTripActivity;
import id.co.gardetix.emhrmobile.activities.business_trip.BusinessTripActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.business_trip.ClaimBusinessTripActivity;
import id.co.gardetix.emhrmobile.activities.business_trip.ClaimBusinessTripActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.business_trip.DetailBusinessTripActivity;
import id.co.gardetix.emhrmobile.activities.business_trip.DetailBusinessTripActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.calendar.CalendarActivity;
import id.co.gardetix.emhrmobile.activities.cash_advance.AddCashAdvanceActivity;
import id.co.gardetix.emhrmobile.activities.cash_advance.AddCashAdvanceActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.cash_advance.ApprovalCashAdvanceActivity;
import id.co.gardetix.emhrmobile.activities.cash_advance.ApprovalCashAdvanceActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.cash_advance.CashAdvanceActivity;
import id.co.gardetix.emhrmobile.activities.cash_advance.CashAdvanceActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.cash_advance.ClaimCashAdvanceActivity;
import id.co.gardetix.emhrmobile.activities.cash_advance.ClaimCashAdvanceActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.cash_advance.DetailCashAdvanceActivity;
import id.co.gardetix.emhrmobile.activities.cash_advance.DetailCashAdvanceActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.correction_attendance.AddCorrectionAttendanceActivity;
import id.co.gardetix.emhrmobile.activities.correction_attendance.AddCorrectionAttendanceActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.correction_attendance.ApprovalCorrectionAttendanceActivity;
import id.co.gardetix.emhrmobile.activities.correction_attendance.ApprovalCorrectionAttendanceActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.correction_attendance.CorrectionAttendanceActivity;
import id.co.gardetix.emhrmobile.activities.correction_attendance.CorrectionAttendanceActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.correction_attendance.DetailCorrectionAttendanceActivity;
import id.co.gardetix.emhrmobile.activities.correction_attendance.DetailCorrectionAttendanceActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.exit_interview.AddExitInterviewActivity;
import id.co.gardetix.emhrmobile.activities.exit_interview.AddExitInterviewActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.exit_interview.ApprovalExitClearanceActivity;
import id.co.gardetix.emhrmobile.activities.exit_interview.ApprovalExitClearanceActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.exit_interview.ApprovalExitInterviewActivity;
import id.co.gardetix.emhrmobile.activities.exit_interview.ApprovalExitInterviewActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.exit_interview.DetailExitInterviewActivity;
import id.co.gardetix.emhrmobile.activities.exit_interview.DetailExitInterviewActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.exit_interview.ExitInterviewActivity;
import id.co.gardetix.emhrmobile.activities.exit_interview.ExitInterviewActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.face_recognition.RecognitionFaceActivity;
import id.co.gardetix.emhrmobile.activities.face_recognition.RecognitionFaceActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.face_recognition.RegisterFaceActivity;
import id.co.gardetix.emhrmobile.activities.face_recognition.RegisterFaceActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.facility_management.ApprovalFacilityActivity;
import id.co.gardetix.emhrmobile.activities.facility_management.ApprovalFacilityActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.facility_management.DetailFacilityActivity;
import id.co.gardetix.emhrmobile.activities.facility_management.DetailFacilityActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.facility_management.FacilityManagementActivity;
import id.co.gardetix.emhrmobile.activities.facility_management.FacilityManagementActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.fleet_management.AddFleetManagementActivity;
import id.co.gardetix.emhrmobile.activities.fleet_management.AddFleetManagementActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.fleet_management.AvailableVehicleActivity;
import id.co.gardetix.emhrmobile.activities.fleet_management.AvailableVehicleActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.fleet_management.DetailFleetManagementActivity;
import id.co.gardetix.emhrmobile.activities.fleet_management.DetailFleetManagementActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.fleet_management.FleetManagementActivity;
import id.co.gardetix.emhrmobile.activities.fleet_management.FleetManagementActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.leave.AddLeaveActivity;
import id.co.gardetix.emhrmobile.activities.leave.AddLeaveActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.leave.ApprovalLeaveActivity;
import id.co.gardetix.emhrmobile.activities.leave.ApprovalLeaveActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.leave.DetailLeaveActivity;
import id.co.gardetix.emhrmobile.activities.leave.DetailLeaveActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.leave.LeaveActivity;
import id.co.gardetix.emhrmobile.activities.leave.LeaveActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.letter.AddLetterActivity;
import id.co.gardetix.emhrmobile.activities.letter.AddLetterActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.letter.DetailLetterActivity;
import id.co.gardetix.emhrmobile.activities.letter.DetailLetterActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.letter.LetterActivity;
import id.co.gardetix.emhrmobile.activities.letter.LetterActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.loan.AddLoanActivity;
import id.co.gardetix.emhrmobile.activities.loan.AddLoanActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.loan.ApprovalLoanActivity;
import id.co.gardetix.emhrmobile.activities.loan.ApprovalLoanActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.loan.DetailLoanActivity;
import id.co.gardetix.emhrmobile.activities.loan.DetailLoanActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.loan.LoanActivity;
import id.co.gardetix.emhrmobile.activities.loan.LoanActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.login.CompanyCodeActivity;
import id.co.gardetix.emhrmobile.activities.login.CompanyCodeActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.login.ForgetPasswordActivity;
import id.co.gardetix.emhrmobile.activities.login.ForgetPasswordActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.login.LoginActivity;
import id.co.gardetix.emhrmobile.activities.login.LoginActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.login.RegisterActivity;
import id.co.gardetix.emhrmobile.activities.login.RegisterActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.medical.AddMedicalActivity;
import id.co.gardetix.emhrmobile.activities.medical.AddMedicalActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.medical.ApprovalMedicalActivity;
import id.co.gardetix.emhrmobile.activities.medical.ApprovalMedicalActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.medical.DetailMedicalActivity;
import id.co.gardetix.emhrmobile.activities.medical.DetailMedicalActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.medical.MedicalActivity;
import id.co.gardetix.emhrmobile.activities.medical.MedicalActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.memo.MemoActivity;
import id.co.gardetix.emhrmobile.activities.memo.MemoActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.memo.MemoDetailActivity;
import id.co.gardetix.emhrmobile.activities.memo.MemoDetailActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.news.NewsActivity;
import id.co.gardetix.emhrmobile.activities.news.NewsActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.news.NewsDetailActivity;
import id.co.gardetix.emhrmobile.activities.news.NewsDetailActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.notification.NotificationActivity;
import id.co.gardetix.emhrmobile.activities.notification.NotificationActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.overtime.AddOvertimeActivity;
import id.co.gardetix.emhrmobile.activities.overtime.AddOvertimeActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.overtime.ApprovalOvertimeActivity;
import id.co.gardetix.emhrmobile.activities.overtime.ApprovalOvertimeActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.overtime.DetailOvertimeActivity;
import id.co.gardetix.emhrmobile.activities.overtime.DetailOvertimeActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.overtime.OvertimeActivity;
import id.co.gardetix.emhrmobile.activities.overtime.OvertimeActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.payment_request.AddPaymentRequestActivity;
import id.co.gardetix.emhrmobile.activities.payment_request.AddPaymentRequestActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.payment_request.ApprovalPaymentRequestActivity;
import id.co.gardetix.emhrmobile.activities.payment_request.ApprovalPaymentRequestActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.payment_request.DetailPaymentRequestActivity;
import id.co.gardetix.emhrmobile.activities.payment_request.DetailPaymentRequestActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.payment_request.PaymentRequestActivity;
import id.co.gardetix.emhrmobile.activities.payment_request.PaymentRequestActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.payslip.AddPayslipActivity;
import id.co.gardetix.emhrmobile.activities.payslip.AddPayslipActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.payslip.DetailPayslipActivity;
import id.co.gardetix.emhrmobile.activities.payslip.DetailPayslipActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.payslip.PayslipActivity;
import id.co.gardetix.emhrmobile.activities.payslip.PayslipActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.polling_survey.DetailPollingSurveyActivity;
import id.co.gardetix.emhrmobile.activities.polling_survey.DetailPollingSurveyActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.polling_survey.PollingSurveyActivity;
import id.co.gardetix.emhrmobile.activities.polling_survey.PollingSurveyActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.polling_survey.PollingSurveyQuestionActivity;
import id.co.gardetix.emhrmobile.activities.polling_survey.PollingSurveyQuestionActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.product.ProductActivity;
import id.co.gardetix.emhrmobile.activities.product.ProductActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.product.ProductDetailActivity;
import id.co.gardetix.emhrmobile.activities.product.ProductDetailActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.recruitment.DetailInternalRecruitmentActivity;
import id.co.gardetix.emhrmobile.activities.recruitment.DetailInternalRecruitmentActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.recruitment.DetailRecruitmentApplicationActivity;
import id.co.gardetix.emhrmobile.activities.recruitment.DetailRecruitmentApplicationActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.recruitment.InternalRecruitmentActivity;
import id.co.gardetix.emhrmobile.activities.recruitment.InternalRecruitmentActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.recruitment.RecruitmentActivity;
import id.co.gardetix.emhrmobile.activities.timesheet.AddTimesheetActivity;
import id.co.gardetix.emhrmobile.activities.timesheet.AddTimesheetActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.timesheet.AddTimesheetNewActivity;
import id.co.gardetix.emhrmobile.activities.timesheet.AddTimesheetNewActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.timesheet.ApprovalTimesheetActivity;
import id.co.gardetix.emhrmobile.activities.timesheet.ApprovalTimesheetActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.timesheet.ApprovalTimesheetNewActivity;
import id.co.gardetix.emhrmobile.activities.timesheet.ApprovalTimesheetNewActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.timesheet.DetailTimesheetActivity;
import id.co.gardetix.emhrmobile.activities.timesheet.DetailTimesheetActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.timesheet.DetailTimesheetNewActivity;
import id.co.gardetix.emhrmobile.activities.timesheet.DetailTimesheetNewActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.timesheet.TimesheetActivity;
import id.co.gardetix.emhrmobile.activities.timesheet.TimesheetActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.training.AssessmentQuestionActivity;
import id.co.gardetix.emhrmobile.activities.training.AssessmentQuestionActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.training.DetailAssessmentActivity;
import id.co.gardetix.emhrmobile.activities.training.DetailAssessmentActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.training.DetailModuleActivity;
import id.co.gardetix.emhrmobile.activities.training.DetailModuleActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.training.DetailTrainingActivity;
import id.co.gardetix.emhrmobile.activities.training.DetailTrainingActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.training.TrainingActivity;
import id.co.gardetix.emhrmobile.activities.training.TrainingActivity_MembersInjector;
import id.co.gardetix.emhrmobile.activities.visit.VisitActivity;
import id.co.gardetix.emhrmobile.adapters.OvertimeItemAdapter;
import id.co.gardetix.emhrmobile.adapters.OvertimeItemAdapter_ViewHolder_MembersInjector;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetAddRecruitmentRequest;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetAddRecruitmentRequest_MembersInjector;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetAddVisitFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetAddVisitFragment_MembersInjector;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetAirportsFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetAirportsFragment_MembersInjector;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetApplyRecruitment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetApplyRecruitment_MembersInjector;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetAttendanceDashboardFilterFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetAttendanceDashboardFilterFragment_MembersInjector;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetBackupPersonFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetBackupPersonFragment_MembersInjector;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetCalendarDetailFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetCalendarDetailFragment_MembersInjector;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetCityFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetCityFragment_MembersInjector;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetDetailAttendanceFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetDetailRecruitmentRequest;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetDetailRecruitmentRequest_MembersInjector;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetEditVisitFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetEditVisitFragment_MembersInjector;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetLeaveHistoryFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetLeaveHistoryFragment_MembersInjector;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetTimeSheetPeriodFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetTimeSheetPeriodFragment_MembersInjector;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetTimesheetInfoFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetTimesheetInfoFragment_MembersInjector;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetVisitDashboardFilterFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetVisitDashboardFilterFragment_MembersInjector;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetVisitHistoryFilterFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetVisitHistoryFilterFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.ActivityBusinessTripFragment;
import id.co.gardetix.emhrmobile.fragments.ActivityBusinessTripFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.AssessmentsFragment;
import id.co.gardetix.emhrmobile.fragments.AssessmentsFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.AttendanceDashboardFragment;
import id.co.gardetix.emhrmobile.fragments.AttendanceDashboardFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.AttendanceFragment;
import id.co.gardetix.emhrmobile.fragments.AttendanceFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.AttendanceHistoryFragment;
import id.co.gardetix.emhrmobile.fragments.AttendanceHistoryFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.CalendarMonthFragment;
import id.co.gardetix.emhrmobile.fragments.CalendarMonthFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.CalendarWeekFragment;
import id.co.gardetix.emhrmobile.fragments.CalendarWeekFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.ClaimAccomodationBusinessTripFragment;
import id.co.gardetix.emhrmobile.fragments.ClaimAccomodationBusinessTripFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.ClaimDailyBusinessTripFragment;
import id.co.gardetix.emhrmobile.fragments.ClaimDailyBusinessTripFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.ClaimMealBusinessTripFragment;
import id.co.gardetix.emhrmobile.fragments.ClaimMealBusinessTripFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.HomeFragment;
import id.co.gardetix.emhrmobile.fragments.HomeFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.LoanFormFragment;
import id.co.gardetix.emhrmobile.fragments.LoanFormFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.LoanPaymentFragment;
import id.co.gardetix.emhrmobile.fragments.LoanPaymentFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.ModulesFragment;
import id.co.gardetix.emhrmobile.fragments.ModulesFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.MyBirthdayFragment;
import id.co.gardetix.emhrmobile.fragments.MyBirthdayFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.OtherBirthdayFragment;
import id.co.gardetix.emhrmobile.fragments.OtherBirthdayFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.OvertimeDashboardFragment;
import id.co.gardetix.emhrmobile.fragments.OvertimeDashboardFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.ProfileFragment;
import id.co.gardetix.emhrmobile.fragments.ProfileFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.RecruitmentApplicationFragment;
import id.co.gardetix.emhrmobile.fragments.RecruitmentApplicationFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.RecruitmentRequestFragment;
import id.co.gardetix.emhrmobile.fragments.RecruitmentRequestFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.VisitDashboardFragment;
import id.co.gardetix.emhrmobile.fragments.VisitDashboardFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.VisitFragment;
import id.co.gardetix.emhrmobile.fragments.VisitFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.VisitHistoryFragment;
import id.co.gardetix.emhrmobile.fragments.VisitHistoryFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalBusinessTripFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalBusinessTripFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalCashAdvanceFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalCashAdvanceFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalCorrectionAttendanceFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalCorrectionAttendanceFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalExitClearanceFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalExitClearanceFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalExitInterviewFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalExitInterviewFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalFacilityFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalFacilityFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalLeaveFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalLeaveFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalLoanFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalLoanFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalMedicalFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalMedicalFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalOvertimeFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalOvertimeFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalPaymentRequestFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalPaymentRequestFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalRecruitmentApplicationFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalRecruitmentRequestFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalRecruitmentRequestFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalTimesheetFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalTimesheetFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.request.RequestBusinessTripFragment;
import id.co.gardetix.emhrmobile.fragments.request.RequestBusinessTripFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.request.RequestCashAdvanceFragment;
import id.co.gardetix.emhrmobile.fragments.request.RequestCashAdvanceFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.request.RequestCorrectionAttendanceFragment;
import id.co.gardetix.emhrmobile.fragments.request.RequestCorrectionAttendanceFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.request.RequestExitInterviewFragment;
import id.co.gardetix.emhrmobile.fragments.request.RequestExitInterviewFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.request.RequestFragment;
import id.co.gardetix.emhrmobile.fragments.request.RequestLeaveFragment;
import id.co.gardetix.emhrmobile.fragments.request.RequestLeaveFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.request.RequestLetterFragment;
import id.co.gardetix.emhrmobile.fragments.request.RequestLetterFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.request.RequestLoanFragment;
import id.co.gardetix.emhrmobile.fragments.request.RequestLoanFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.request.RequestMedicalFragment;
import id.co.gardetix.emhrmobile.fragments.request.RequestMedicalFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.request.RequestOvertimeFragment;
import id.co.gardetix.emhrmobile.fragments.request.RequestOvertimeFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.request.RequestPaymentRequestFragment;
import id.co.gardetix.emhrmobile.fragments.request.RequestPaymentRequestFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.request.RequestPayslipFragment;
import id.co.gardetix.emhrmobile.fragments.request.RequestPayslipFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.request.RequestRecruitmentRequestFragment;
import id.co.gardetix.emhrmobile.fragments.request.RequestRecruitmentRequestFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.request.RequestTimesheetFragment;
import id.co.gardetix.emhrmobile.fragments.request.RequestTimesheetFragment_MembersInjector;
import id.co.gardetix.emhrmobile.fragments.request.TripBusinessTripFragment;
import id.co.gardetix.emhrmobile.fragments.request.TripBusinessTripFragment_MembersInjector;
import id.co.gardetix.emhrmobile.network.NetworkModule;
import id.co.gardetix.emhrmobile.network.NetworkModule_ProvideCallFactory;
import id.co.gardetix.emhrmobile.network.NetworkModule_ProvidesNetworkServiceFactory;
import id.co.gardetix.emhrmobile.network.NetworkModule_ProvidesServiceFactory;
import id.co.gardetix.emhrmobile.network.NetworkService;
import id.co.gardetix.emhrmobile.network.Service;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Silences the unchecked and rawtypes warnings raised by the generic provider wiring below; the
 * annotation has no effect on behaviour at run time.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerDeps implements Deps {
  // Cached provider for the Retrofit instance at the root of the chain. Only the NetworkService
  // factory in initialize reads it, and no inject helper uses it directly.
  private Provider<Retrofit> provideCallProvider;

  // Cached provider for NetworkService, built from the Retrofit provider. Only the Service factory
  // reads it, so no class injected here receives a NetworkService from this container.
  private Provider<NetworkService> providesNetworkServiceProvider;

  // Cached provider for the Service that every inject helper hands out. It is wrapped in
  // DoubleCheck, so each get() after the first returns the same object for the life of this
  // container instance.
  private Provider<id.co.gardetix.emhrmobile.network.Service> providesServiceProvider;

  // Private, so Builder.build is the only way to create an instance, and build has already
  // rejected a missing module before it gets here. The constructor's only job is to wire the
  // providers.
  private DaggerDeps(NetworkModule networkModuleParam) {

    // Wiring finishes before the constructor returns, so the three provider fields are non-null by
    // the time any inject method can be called on this instance.
    initialize(networkModuleParam);

  }

  // Each call returns a fresh Builder with no module set. Calling build() on it fails until
  // networkModule(...) has supplied one.
  public static Builder builder() {
    return new Builder();
  }

  // Each step wraps a factory in DoubleCheck.provider, a well-known Dagger wrapper. It calls its
  // delegate on the first get(), stores the result under double-checked locking, and returns that
  // stored value on every later call from any thread. The three assignments must stay in this
  // order: each factory is handed the provider field set on the line above, and moving a line up
  // would pass a null provider into its factory.
  @SuppressWarnings("unchecked")
  private void initialize(final NetworkModule networkModuleParam) {
    // The Retrofit provider needs only the module. It must be assigned first because the next
    // statement reads this field.
    this.provideCallProvider = DoubleCheck.provider(NetworkModule_ProvideCallFactory.create(networkModuleParam));
    // The NetworkService factory receives the module and the cached Retrofit provider, not a
    // Retrofit object. Whatever Retrofit it obtains is therefore the single cached one for this
    // container.
    this.providesNetworkServiceProvider = DoubleCheck.provider(NetworkModule_ProvidesNetworkServiceFactory.create(networkModuleParam, provideCallProvider));
    // The Service factory receives the cached NetworkService provider. This field is the one every
    // private inject helper reads, so the whole chain is reached through it.
    this.providesServiceProvider = DoubleCheck.provider(NetworkModule_ProvidesServiceFactory.create(networkModuleParam, providesNetworkServiceProvider));
  }

  // Each public overload is chosen at compile time by the static type of its argument and forwards
  // to the matching private helper. This one handles ApprovalBusinessTripActivity, which receives
  // the Service through both the base and its own injector.
  @Override
  public void inject(ApprovalBusinessTripActivity approvalBusinessTripActivity) {
    injectApprovalBusinessTripActivity(approvalBusinessTripActivity);
  }

  // Overloads are resolved by static type. A MainActivity passed in a variable typed BaseActivity
  // lands here, and only its base part is filled, not the fields its own injector would set.
  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  @Override
  public void inject(ChangePasswordActivity changePasswordActivity) {
    injectChangePasswordActivity(changePasswordActivity);
  }

  // HistoryApprovalActivity goes through a helper that runs only the BaseActivity injector.
  @Override
  public void inject(HistoryApprovalActivity historyApprovalActivity) {
    injectHistoryApprovalActivity(historyApprovalActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(ReportActivity reportActivity) {
    injectReportActivity(reportActivity);
  }

  // AttendanceActivity, like HistoryApprovalActivity, has only its BaseActivity part filled.
  @Override
  public void inject(AttendanceActivity attendanceActivity) {
    injectAttendanceActivity(attendanceActivity);
  }

  // ClockOutActivity receives the Service through both the base injector and its own.
  @Override
  public void inject(ClockOutActivity clockOutActivity) {
    injectClockOutActivity(clockOutActivity);
  }

  // Both birthday screens forward to helpers that run the base injector and then the screen's own
  // injector.
  @Override
  public void inject(BirthdayActivity birthdayActivity) {
    injectBirthdayActivity(birthdayActivity);
  }

  @Override
  public void inject(ReactionDetailActivity reactionDetailActivity) {
    injectReactionDetailActivity(reactionDetailActivity);
  }

  // The four business trip activity overloads that follow all use the same two-step base-then-own
  // pattern.
  @Override
  public void inject(AddBusinessTripActivity addBusinessTripActivity) {
    injectAddBusinessTripActivity(addBusinessTripActivity);
  }

  @Override
  public void inject(BusinessTripActivity businessTripActivity) {
    injectBusinessTripActivity(businessTripActivity);
  }

  @Override
  public void inject(ClaimBusinessTripActivity claimBusinessTripActivity) {
    injectClaimBusinessTripActivity(claimBusinessTripActivity);
  }

  @Override
  public void inject(DetailBusinessTripActivity detailBusinessTripActivity) {
    injectDetailBusinessTripActivity(detailBusinessTripActivity);
  }

  // CalendarActivity's helper fills only the BaseActivity part; no calendar-specific injector is
  // called.
  @Override
  public void inject(CalendarActivity calendarActivity) {
    injectCalendarActivity(calendarActivity);
  }

  // Cash advance activities from here through DetailCashAdvanceActivity each get two injector
  // calls.
  @Override
  public void inject(AddCashAdvanceActivity addCashAdvanceActivity) {
    injectAddCashAdvanceActivity(addCashAdvanceActivity);
  }

  @Override
  public void inject(ApprovalCashAdvanceActivity approvalCashAdvanceActivity) {
    injectApprovalCashAdvanceActivity(approvalCashAdvanceActivity);
  }

  @Override
  public void inject(CashAdvanceActivity cashAdvanceActivity) {
    injectCashAdvanceActivity(cashAdvanceActivity);
  }

  @Override
  public void inject(ClaimCashAdvanceActivity claimCashAdvanceActivity) {
    injectClaimCashAdvanceActivity(claimCashAdvanceActivity);
  }

  @Override
  public void inject(DetailCashAdvanceActivity detailCashAdvanceActivity) {
    injectDetailCashAdvanceActivity(detailCashAdvanceActivity);
  }

  // The correction attendance group below follows the same pattern: base part first, then the
  // class's own part.
  @Override
  public void inject(AddCorrectionAttendanceActivity addCorrectionAttendanceActivity) {
    injectAddCorrectionAttendanceActivity(addCorrectionAttendanceActivity);
  }

  @Override
  public void inject(ApprovalCorrectionAttendanceActivity approvalCorrectionAttendanceActivity) {
    injectApprovalCorrectionAttendanceActivity(approvalCorrectionAttendanceActivity);
  }

  @Override
  public void inject(CorrectionAttendanceActivity correctionAttendanceActivity) {
    injectCorrectionAttendanceActivity(correctionAttendanceActivity);
  }

  @Override
  public void inject(DetailCorrectionAttendanceActivity detailCorrectionAttendanceActivity) {
    injectDetailCorrectionAttendanceActivity(detailCorrectionAttendanceActivity);
  }

  // The exit interview and exit clearance activities each forward to a two-injector helper.
  @Override
  public void inject(AddExitInterviewActivity addExitInterviewActivity) {
    injectAddExitInterviewActivity(addExitInterviewActivity);
  }

  @Override
  public void inject(ApprovalExitClearanceActivity approvalExitClearanceActivity) {
    injectApprovalExitClearanceActivity(approvalExitClearanceActivity);
  }

  @Override
  public void inject(ApprovalExitInterviewActivity approvalExitInterviewActivity) {
    injectApprovalExitInterviewActivity(approvalExitInterviewActivity);
  }

  @Override
  public void inject(DetailExitInterviewActivity detailExitInterviewActivity) {
    injectDetailExitInterviewActivity(detailExitInterviewActivity);
  }

  @Override
  public void inject(ExitInterviewActivity exitInterviewActivity) {
    injectExitInterviewActivity(exitInterviewActivity);
  }

  // Both face recognition activities receive the cached Service twice, once per injector.
  @Override
  public void inject(RecognitionFaceActivity recognitionFaceActivity) {
    injectRecognitionFaceActivity(recognitionFaceActivity);
  }

  @Override
  public void inject(RegisterFaceActivity registerFaceActivity) {
    injectRegisterFaceActivity(registerFaceActivity);
  }

  // The facility management activities use two-step helpers.
  @Override
  public void inject(ApprovalFacilityActivity approvalFacilityActivity) {
    injectApprovalFacilityActivity(approvalFacilityActivity);
  }

  @Override
  public void inject(DetailFacilityActivity detailFacilityActivity) {
    injectDetailFacilityActivity(detailFacilityActivity);
  }

  @Override
  public void inject(FacilityManagementActivity facilityManagementActivity) {
    injectFacilityManagementActivity(facilityManagementActivity);
  }

  // The fleet management overloads, including AvailableVehicleActivity, forward to two-step
  // helpers.
  @Override
  public void inject(AddFleetManagementActivity addFleetManagementActivity) {
    injectAddFleetManagementActivity(addFleetManagementActivity);
  }

  @Override
  public void inject(AvailableVehicleActivity availableVehicleActivity) {
    injectAvailableVehicleActivity(availableVehicleActivity);
  }

  @Override
  public void inject(DetailFleetManagementActivity detailFleetManagementActivity) {
    injectDetailFleetManagementActivity(detailFleetManagementActivity);
  }

  @Override
  public void inject(FleetManagementActivity fleetManagementActivity) {
    injectFleetManagementActivity(fleetManagementActivity);
  }

  // The leave activities follow, each with the base and own injector.
  @Override
  public void inject(AddLeaveActivity addLeaveActivity) {
    injectAddLeaveActivity(addLeaveActivity);
  }

  @Override
  public void inject(ApprovalLeaveActivity approvalLeaveActivity) {
    injectApprovalLeaveActivity(approvalLeaveActivity);
  }

  @Override
  public void inject(DetailLeaveActivity detailLeaveActivity) {
    injectDetailLeaveActivity(detailLeaveActivity);
  }

  @Override
  public void inject(LeaveActivity leaveActivity) {
    injectLeaveActivity(leaveActivity);
  }

  // The three letter activities use the same two-step helpers.
  @Override
  public void inject(AddLetterActivity addLetterActivity) {
    injectAddLetterActivity(addLetterActivity);
  }

  @Override
  public void inject(DetailLetterActivity detailLetterActivity) {
    injectDetailLetterActivity(detailLetterActivity);
  }

  @Override
  public void inject(LetterActivity letterActivity) {
    injectLetterActivity(letterActivity);
  }

  // The loan activities follow. LoanFormFragment and LoanPaymentFragment are handled further down
  // through single-injector helpers.
  @Override
  public void inject(AddLoanActivity addLoanActivity) {
    injectAddLoanActivity(addLoanActivity);
  }

  @Override
  public void inject(ApprovalLoanActivity approvalLoanActivity) {
    injectApprovalLoanActivity(approvalLoanActivity);
  }

  @Override
  public void inject(DetailLoanActivity detailLoanActivity) {
    injectDetailLoanActivity(detailLoanActivity);
  }

  @Override
  public void inject(LoanActivity loanActivity) {
    injectLoanActivity(loanActivity);
  }

  // The login-related activities, including the company code, password reset and register screens,
  // each get the base and own injector.
  @Override
  public void inject(CompanyCodeActivity companyCodeActivity) {
    injectCompanyCodeActivity(companyCodeActivity);
  }

  @Override
  public void inject(ForgetPasswordActivity forgetPasswordActivity) {
    injectForgetPasswordActivity(forgetPasswordActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(RegisterActivity registerActivity) {
    injectRegisterActivity(registerActivity);
  }

  // The medical activities use two-step helpers.
  @Override
  public void inject(AddMedicalActivity addMedicalActivity) {
    injectAddMedicalActivity(addMedicalActivity);
  }

  @Override
  public void inject(ApprovalMedicalActivity approvalMedicalActivity) {
    injectApprovalMedicalActivity(approvalMedicalActivity);
  }

  @Override
  public void inject(DetailMedicalActivity detailMedicalActivity) {
    injectDetailMedicalActivity(detailMedicalActivity);
  }

  @Override
  public void inject(MedicalActivity medicalActivity) {
    injectMedicalActivity(medicalActivity);
  }

  // The memo, news and notification overloads below each forward to a two-step helper.
  @Override
  public void inject(MemoActivity memoActivity) {
    injectMemoActivity(memoActivity);
  }

  @Override
  public void inject(MemoDetailActivity memoDetailActivity) {
    injectMemoDetailActivity(memoDetailActivity);
  }

  @Override
  public void inject(NewsActivity newsActivity) {
    injectNewsActivity(newsActivity);
  }

  @Override
  public void inject(NewsDetailActivity newsDetailActivity) {
    injectNewsDetailActivity(newsDetailActivity);
  }

  @Override
  public void inject(NotificationActivity notificationActivity) {
    injectNotificationActivity(notificationActivity);
  }

  // The overtime activities are here. OvertimeItemAdapter.ViewHolder and the overtime dashboard
  // fragment have their own overloads further down.
  @Override
  public void inject(AddOvertimeActivity addOvertimeActivity) {
    injectAddOvertimeActivity(addOvertimeActivity);
  }

  @Override
  public void inject(ApprovalOvertimeActivity approvalOvertimeActivity) {
    injectApprovalOvertimeActivity(approvalOvertimeActivity);
  }

  @Override
  public void inject(DetailOvertimeActivity detailOvertimeActivity) {
    injectDetailOvertimeActivity(detailOvertimeActivity);
  }

  @Override
  public void inject(OvertimeActivity overtimeActivity) {
    injectOvertimeActivity(overtimeActivity);
  }

  // The payment request activities use two-step helpers.
  @Override
  public void inject(AddPaymentRequestActivity addPaymentRequestActivity) {
    injectAddPaymentRequestActivity(addPaymentRequestActivity);
  }

  @Override
  public void inject(ApprovalPaymentRequestActivity approvalPaymentRequestActivity) {
    injectApprovalPaymentRequestActivity(approvalPaymentRequestActivity);
  }

  @Override
  public void inject(DetailPaymentRequestActivity detailPaymentRequestActivity) {
    injectDetailPaymentRequestActivity(detailPaymentRequestActivity);
  }

  @Override
  public void inject(PaymentRequestActivity paymentRequestActivity) {
    injectPaymentRequestActivity(paymentRequestActivity);
  }

  // The payslip activities use two-step helpers.
  @Override
  public void inject(AddPayslipActivity addPayslipActivity) {
    injectAddPayslipActivity(addPayslipActivity);
  }

  @Override
  public void inject(DetailPayslipActivity detailPayslipActivity) {
    injectDetailPayslipActivity(detailPayslipActivity);
  }

  @Override
  public void inject(PayslipActivity payslipActivity) {
    injectPayslipActivity(payslipActivity);
  }

  // The polling survey activities, including the question screen, use two-step helpers.
  @Override
  public void inject(DetailPollingSurveyActivity detailPollingSurveyActivity) {
    injectDetailPollingSurveyActivity(detailPollingSurveyActivity);
  }

  @Override
  public void inject(PollingSurveyActivity pollingSurveyActivity) {
    injectPollingSurveyActivity(pollingSurveyActivity);
  }

  @Override
  public void inject(PollingSurveyQuestionActivity pollingSurveyQuestionActivity) {
    injectPollingSurveyQuestionActivity(pollingSurveyQuestionActivity);
  }

  // The product list and detail activities use two-step helpers.
  @Override
  public void inject(ProductActivity productActivity) {
    injectProductActivity(productActivity);
  }

  @Override
  public void inject(ProductDetailActivity productDetailActivity) {
    injectProductDetailActivity(productDetailActivity);
  }

  // Three recruitment activities get both injectors. RecruitmentActivity, four overloads below,
  // gets only the base one.
  @Override
  public void inject(DetailInternalRecruitmentActivity detailInternalRecruitmentActivity) {
    injectDetailInternalRecruitmentActivity(detailInternalRecruitmentActivity);
  }

  @Override
  public void inject(DetailRecruitmentApplicationActivity detailRecruitmentApplicationActivity) {
    injectDetailRecruitmentApplicationActivity(detailRecruitmentApplicationActivity);
  }

  @Override
  public void inject(InternalRecruitmentActivity internalRecruitmentActivity) {
    injectInternalRecruitmentActivity(internalRecruitmentActivity);
  }

  // RecruitmentActivity's helper runs only the BaseActivity injector, unlike the other recruitment
  // activities above.
  @Override
  public void inject(RecruitmentActivity recruitmentActivity) {
    injectRecruitmentActivity(recruitmentActivity);
  }

  // The timesheet group covers both the older and the "New" variants, and every one of them
  // forwards to a two-step helper.
  @Override
  public void inject(AddTimesheetActivity addTimesheetActivity) {
    injectAddTimesheetActivity(addTimesheetActivity);
  }

  @Override
  public void inject(AddTimesheetNewActivity addTimesheetNewActivity) {
    injectAddTimesheetNewActivity(addTimesheetNewActivity);
  }

  @Override
  public void inject(ApprovalTimesheetActivity approvalTimesheetActivity) {
    injectApprovalTimesheetActivity(approvalTimesheetActivity);
  }

  @Override
  public void inject(ApprovalTimesheetNewActivity approvalTimesheetNewActivity) {
    injectApprovalTimesheetNewActivity(approvalTimesheetNewActivity);
  }

  @Override
  public void inject(DetailTimesheetActivity detailTimesheetActivity) {
    injectDetailTimesheetActivity(detailTimesheetActivity);
  }

  @Override
  public void inject(DetailTimesheetNewActivity detailTimesheetNewActivity) {
    injectDetailTimesheetNewActivity(detailTimesheetNewActivity);
  }

  @Override
  public void inject(TimesheetActivity timesheetActivity) {
    injectTimesheetActivity(timesheetActivity);
  }

  // The training activities, including assessment and module screens, use two-step helpers.
  @Override
  public void inject(AssessmentQuestionActivity assessmentQuestionActivity) {
    injectAssessmentQuestionActivity(assessmentQuestionActivity);
  }

  @Override
  public void inject(DetailAssessmentActivity detailAssessmentActivity) {
    injectDetailAssessmentActivity(detailAssessmentActivity);
  }

  @Override
  public void inject(DetailModuleActivity detailModuleActivity) {
    injectDetailModuleActivity(detailModuleActivity);
  }

  @Override
  public void inject(DetailTrainingActivity detailTrainingActivity) {
    injectDetailTrainingActivity(detailTrainingActivity);
  }

  @Override
  public void inject(TrainingActivity trainingActivity) {
    injectTrainingActivity(trainingActivity);
  }

  // VisitActivity gets only its BaseActivity part filled. The visit fragments and bottom sheets
  // below have their own injectors.
  @Override
  public void inject(VisitActivity visitActivity) {
    injectVisitActivity(visitActivity);
  }

  // Targets a nested class of the overtime item adapter. Its helper calls the ViewHolder's own
  // injector only, with no BaseActivity step, so each holder injected through this container
  // shares the one cached Service.
  @Override
  public void inject(OvertimeItemAdapter.ViewHolder holder) {
    injectViewHolder(holder);
  }

  // Bottom sheet overloads start here. Their helpers call exactly one injector, the sheet's own,
  // and run no BaseActivity step.
  @Override
  public void inject(BottomSheetAddRecruitmentRequest addRecruitmentRequest) {
    injectBottomSheetAddRecruitmentRequest(addRecruitmentRequest);
  }

  @Override
  public void inject(BottomSheetAddVisitFragment addVisitFragment) {
    injectBottomSheetAddVisitFragment(addVisitFragment);
  }

  @Override
  public void inject(BottomSheetAirportsFragment airportsFragment) {
    injectBottomSheetAirportsFragment(airportsFragment);
  }

  @Override
  public void inject(BottomSheetApplyRecruitment applyRecruitment) {
    injectBottomSheetApplyRecruitment(applyRecruitment);
  }

  @Override
  public void inject(BottomSheetAttendanceDashboardFilterFragment attendanceDashboardFilterFragment) {
    injectBottomSheetAttendanceDashboardFilterFragment(attendanceDashboardFilterFragment);
  }

  @Override
  public void inject(BottomSheetBackupPersonFragment backupPersonFragment) {
    injectBottomSheetBackupPersonFragment(backupPersonFragment);
  }

  @Override
  public void inject(BottomSheetCalendarDetailFragment calendarDetailFragment) {
    injectBottomSheetCalendarDetailFragment(calendarDetailFragment);
  }

  @Override
  public void inject(BottomSheetCityFragment cityFragment) {
    injectBottomSheetCityFragment(cityFragment);
  }

  // Empty body: BottomSheetDetailAttendanceFragment passed here is left unchanged, and nothing is
  // read from the provider, so this call does not create any network object.
  @Override
  public void inject(BottomSheetDetailAttendanceFragment detailAttendanceFragment) {
  }

  @Override
  public void inject(BottomSheetDetailRecruitmentRequest detailRecruitmentRequest) {
    injectBottomSheetDetailRecruitmentRequest(detailRecruitmentRequest);
  }

  @Override
  public void inject(BottomSheetEditVisitFragment editVisitFragment) {
    injectBottomSheetEditVisitFragment(editVisitFragment);
  }

  @Override
  public void inject(BottomSheetLeaveHistoryFragment leaveHistoryFragment) {
    injectBottomSheetLeaveHistoryFragment(leaveHistoryFragment);
  }

  @Override
  public void inject(BottomSheetTimeSheetPeriodFragment timeSheetPeriodFragment) {
    injectBottomSheetTimeSheetPeriodFragment(timeSheetPeriodFragment);
  }

  @Override
  public void inject(BottomSheetTimesheetInfoFragment timesheetInfoFragment) {
    injectBottomSheetTimesheetInfoFragment(timesheetInfoFragment);
  }

  @Override
  public void inject(BottomSheetVisitDashboardFilterFragment visitDashboardFilterFragment) {
    injectBottomSheetVisitDashboardFilterFragment(visitDashboardFilterFragment);
  }

  @Override
  public void inject(BottomSheetVisitHistoryFilterFragment visitHistoryFilterFragment) {
    injectBottomSheetVisitHistoryFilterFragment(visitHistoryFilterFragment);
  }

  // Fragment overloads start here. Each forwards to a helper that calls only the fragment's own
  // injector.
  @Override
  public void inject(ActivityBusinessTripFragment activityBusinessTripFragment) {
    injectActivityBusinessTripFragment(activityBusinessTripFragment);
  }

  @Override
  public void inject(AssessmentsFragment assessmentsFragment) {
    injectAssessmentsFragment(assessmentsFragment);
  }

  @Override
  public void inject(AttendanceDashboardFragment attendanceDashboardFragment) {
    injectAttendanceDashboardFragment(attendanceDashboardFragment);
  }

  @Override
  public void inject(AttendanceFragment attendanceFragment) {
    injectAttendanceFragment(attendanceFragment);
  }

  @Override
  public void inject(AttendanceHistoryFragment attendanceHistoryFragment) {
    injectAttendanceHistoryFragment(attendanceHistoryFragment);
  }

  @Override
  public void inject(CalendarMonthFragment calendarMonthFragment) {
    injectCalendarMonthFragment(calendarMonthFragment);
  }

  @Override
  public void inject(CalendarWeekFragment calendarWeekFragment) {
    injectCalendarWeekFragment(calendarWeekFragment);
  }

  @Override
  public void inject(ClaimAccomodationBusinessTripFragment claimAccomodationBusinessTripFragment) {
    injectClaimAccomodationBusinessTripFragment(claimAccomodationBusinessTripFragment);
  }

  @Override
  public void inject(ClaimDailyBusinessTripFragment claimDailyBusinessTripFragment) {
    injectClaimDailyBusinessTripFragment(claimDailyBusinessTripFragment);
  }

  @Override
  public void inject(ClaimMealBusinessTripFragment claimMealBusinessTripFragment) {
    injectClaimMealBusinessTripFragment(claimMealBusinessTripFragment);
  }

  // HomeFragment is filled through its own injector alone, like the other fragments in this group.
  @Override
  public void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  @Override
  public void inject(LoanFormFragment loanFormFragment) {
    injectLoanFormFragment(loanFormFragment);
  }

  @Override
  public void inject(LoanPaymentFragment loanPaymentFragment) {
    injectLoanPaymentFragment(loanPaymentFragment);
  }

  @Override
  public void inject(ModulesFragment modulesFragment) {
    injectModulesFragment(modulesFragment);
  }

  @Override
  public void inject(MyBirthdayFragment myBirthdayFragment) {
    injectMyBirthdayFragment(myBirthdayFragment);
  }

  @Override
  public void inject(OtherBirthdayFragment otherBirthdayFragment) {
    injectOtherBirthdayFragment(otherBirthdayFragment);
  }

  @Override
  public void inject(OvertimeDashboardFragment overtimeDashboardFragment) {
    injectOvertimeDashboardFragment(overtimeDashboardFragment);
  }

  @Override
  public void inject(ProfileFragment profileFragment) {
    injectProfileFragment(profileFragment);
  }

  @Override
  public void inject(RecruitmentApplicationFragment recruitmentApplicationFragment) {
    injectRecruitmentApplicationFragment(recruitmentApplicationFragment);
  }

  @Override
  public void inject(RecruitmentRequestFragment recruitmentRequestFragment) {
    injectRecruitmentRequestFragment(recruitmentRequestFragment);
  }

  @Override
  public void inject(VisitDashboardFragment visitDashboardFragment) {
    injectVisitDashboardFragment(visitDashboardFragment);
  }

  @Override
  public void inject(VisitFragment visitFragment) {
    injectVisitFragment(visitFragment);
  }

  @Override
  public void inject(VisitHistoryFragment visitHistoryFragment) {
    injectVisitHistoryFragment(visitHistoryFragment);
  }

  // Approval fragment overloads start here. Each one that does work calls a single injector with
  // the cached Service.
  @Override
  public void inject(ApprovalBusinessTripFragment approvalBusinessTripFragment) {
    injectApprovalBusinessTripFragment(approvalBusinessTripFragment);
  }

  @Override
  public void inject(ApprovalCashAdvanceFragment approvalCashAdvanceFragment) {
    injectApprovalCashAdvanceFragment(approvalCashAdvanceFragment);
  }

  @Override
  public void inject(ApprovalCorrectionAttendanceFragment approvalCorrectionAttendanceFragment) {
    injectApprovalCorrectionAttendanceFragment(approvalCorrectionAttendanceFragment);
  }

  @Override
  public void inject(ApprovalExitClearanceFragment approvalExitClearanceFragment) {
    injectApprovalExitClearanceFragment(approvalExitClearanceFragment);
  }

  @Override
  public void inject(ApprovalExitInterviewFragment approvalExitInterviewFragment) {
    injectApprovalExitInterviewFragment(approvalExitInterviewFragment);
  }

  @Override
  public void inject(ApprovalFacilityFragment approvalFacilityFragment) {
    injectApprovalFacilityFragment(approvalFacilityFragment);
  }

  // Empty body: an ApprovalFragment passed here receives nothing, and the Service provider is not
  // touched.
  @Override
  public void inject(ApprovalFragment approvalFragment) {
  }

  @Override
  public void inject(ApprovalLeaveFragment approvalLeaveFragment) {
    injectApprovalLeaveFragment(approvalLeaveFragment);
  }

  @Override
  public void inject(ApprovalLoanFragment approvalLoanFragment) {
    injectApprovalLoanFragment(approvalLoanFragment);
  }

  @Override
  public void inject(ApprovalMedicalFragment approvalMedicalFragment) {
    injectApprovalMedicalFragment(approvalMedicalFragment);
  }

  @Override
  public void inject(ApprovalOvertimeFragment approvalOvertimeFragment) {
    injectApprovalOvertimeFragment(approvalOvertimeFragment);
  }

  @Override
  public void inject(ApprovalPaymentRequestFragment approvalPaymentRequestFragment) {
    injectApprovalPaymentRequestFragment(approvalPaymentRequestFragment);
  }

  // Empty body: ApprovalRecruitmentApplicationFragment is left as passed in.
  // ApprovalRecruitmentRequestFragment, just below, does get the Service.
  @Override
  public void inject(ApprovalRecruitmentApplicationFragment approvalRecruitmentApplicationFragment) {
  }

  @Override
  public void inject(ApprovalRecruitmentRequestFragment approvalRecruitmentRequestFragment) {
    injectApprovalRecruitmentRequestFragment(approvalRecruitmentRequestFragment);
  }

  @Override
  public void inject(ApprovalTimesheetFragment approvalTimesheetFragment) {
    injectApprovalTimesheetFragment(approvalTimesheetFragment);
  }

  // Request fragment overloads start here. Each forwards to a single-injector helper.
  @Override
  public void inject(RequestBusinessTripFragment requestBusinessTripFragment) {
    injectRequestBusinessTripFragment(requestBusinessTripFragment);
  }

  @Override
  public void inject(RequestCashAdvanceFragment requestCashAdvanceFragment) {
    injectRequestCashAdvanceFragment(requestCashAdvanceFragment);
  }

  @Override
  public void inject(RequestCorrectionAttendanceFragment requestCorrectionAttendanceFragment) {
    injectRequestCorrectionAttendanceFragment(requestCorrectionAttendanceFragment);
  }

  @Override
  public void inject(RequestExitInterviewFragment requestExitInterviewFragment) {
    injectRequestExitInterviewFragment(requestExitInterviewFragment);
  }

  // Empty body: a RequestFragment passed here is left unchanged, while the specific request
  // fragments around it each get the Service.
  @Override
  public void inject(RequestFragment requestFragment) {
  }

  @Override
  public void inject(RequestLeaveFragment requestLeaveFragment) {
    injectRequestLeaveFragment(requestLeaveFragment);
  }

  @Override
  public void inject(RequestLetterFragment requestLetterFragment) {
    injectRequestLetterFragment(requestLetterFragment);
  }

  @Override
  public void inject(RequestLoanFragment requestLoanFragment) {
    injectRequestLoanFragment(requestLoanFragment);
  }

  @Override
  public void inject(RequestMedicalFragment requestMedicalFragment) {
    injectRequestMedicalFragment(requestMedicalFragment);
  }

  @Override
  public void inject(RequestOvertimeFragment requestOvertimeFragment) {
    injectRequestOvertimeFragment(requestOvertimeFragment);
  }

  @Override
  public void inject(RequestPaymentRequestFragment requestPaymentRequestFragment) {
    injectRequestPaymentRequestFragment(requestPaymentRequestFragment);
  }

  @Override
  public void inject(RequestPayslipFragment requestPayslipFragment) {
    injectRequestPayslipFragment(requestPayslipFragment);
  }

  @Override
  public void inject(RequestRecruitmentRequestFragment requestRecruitmentRequestFragment) {
    injectRequestRecruitmentRequestFragment(requestRecruitmentRequestFragment);
  }

  @Override
  public void inject(RequestTimesheetFragment requestTimesheetFragment) {
    injectRequestTimesheetFragment(requestTimesheetFragment);
  }

  // Last overload in the container. TripBusinessTripFragment forwards to a single-injector helper
  // like the other request fragments.
  @Override
  public void inject(TripBusinessTripFragment tripBusinessTripFragment) {
    injectTripBusinessTripFragment(tripBusinessTripFragment);
  }

  // Fills the instance in two steps: the BaseActivity injector first, then the class's own
  // injector. Both get() calls return the one cached Service, so the two references end up
  // pointing at the same object. The instance is returned so calls can be chained, and inject(...)
  // ignores it, which @CanIgnoreReturnValue permits.
  @CanIgnoreReturnValue
  private ApprovalBusinessTripActivity injectApprovalBusinessTripActivity(
      ApprovalBusinessTripActivity instance) {
    // The base part runs first. With a cached provider, the order decides only which injector runs
    // first, not which object each one receives.
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    // The second get() does not create a new Service; DoubleCheck returns the value stored by the
    // first call.
    ApprovalBusinessTripActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // Only the BaseActivity injector runs here. A subclass reaching this helper through the
  // BaseActivity overload gets its base part filled and nothing else.
  @CanIgnoreReturnValue
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // ChangePasswordActivity is filled through the base injector and then its own, and both receive
  // the same cached Service.
  @CanIgnoreReturnValue
  private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    ChangePasswordActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // HistoryApprovalActivity gets a single base-injector call; no injector of its own is invoked
  // here.
  @CanIgnoreReturnValue
  private HistoryApprovalActivity injectHistoryApprovalActivity(HistoryApprovalActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // MainActivity is filled base part first, then through its own injector, with one shared Service
  // for both.
  @CanIgnoreReturnValue
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    MainActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // ReportActivity follows the two-step pattern, base part then own part.
  @CanIgnoreReturnValue
  private ReportActivity injectReportActivity(ReportActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    ReportActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // AttendanceActivity is filled only through the BaseActivity injector. ClockOutActivity, in the
  // same package, also gets its own injector.
  @CanIgnoreReturnValue
  private AttendanceActivity injectAttendanceActivity(AttendanceActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // ClockOutActivity receives the Service through both injectors.
  @CanIgnoreReturnValue
  private ClockOutActivity injectClockOutActivity(ClockOutActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    ClockOutActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // BirthdayActivity is filled base first, then through its own injector.
  @CanIgnoreReturnValue
  private BirthdayActivity injectBirthdayActivity(BirthdayActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    BirthdayActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // ReactionDetailActivity follows the same two-step pattern as BirthdayActivity.
  @CanIgnoreReturnValue
  private ReactionDetailActivity injectReactionDetailActivity(ReactionDetailActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    ReactionDetailActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // AddBusinessTripActivity receives the cached Service twice, first for the base part and then
  // for its own.
  @CanIgnoreReturnValue
  private AddBusinessTripActivity injectAddBusinessTripActivity(AddBusinessTripActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    AddBusinessTripActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // BusinessTripActivity gets two injector calls, base first.
  @CanIgnoreReturnValue
  private BusinessTripActivity injectBusinessTripActivity(BusinessTripActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    BusinessTripActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // ClaimBusinessTripActivity is filled in two steps. The claim fragments it may host are injected
  // separately through their own overloads.
  @CanIgnoreReturnValue
  private ClaimBusinessTripActivity injectClaimBusinessTripActivity(
      ClaimBusinessTripActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    ClaimBusinessTripActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // DetailBusinessTripActivity is filled through both injectors with the same Service.
  @CanIgnoreReturnValue
  private DetailBusinessTripActivity injectDetailBusinessTripActivity(
      DetailBusinessTripActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    DetailBusinessTripActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // CalendarActivity gets only the base injector. The calendar month and week fragments are
  // handled by their own helpers below.
  @CanIgnoreReturnValue
  private CalendarActivity injectCalendarActivity(CalendarActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // AddCashAdvanceActivity gets the base part, then its own, with one shared Service.
  @CanIgnoreReturnValue
  private AddCashAdvanceActivity injectAddCashAdvanceActivity(AddCashAdvanceActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    AddCashAdvanceActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // ApprovalCashAdvanceActivity follows the two-step pattern.
  @CanIgnoreReturnValue
  private ApprovalCashAdvanceActivity injectApprovalCashAdvanceActivity(
      ApprovalCashAdvanceActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    ApprovalCashAdvanceActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // CashAdvanceActivity is filled through both injectors.
  @CanIgnoreReturnValue
  private CashAdvanceActivity injectCashAdvanceActivity(CashAdvanceActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    CashAdvanceActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // ClaimCashAdvanceActivity is filled through both injectors, base first.
  @CanIgnoreReturnValue
  private ClaimCashAdvanceActivity injectClaimCashAdvanceActivity(ClaimCashAdvanceActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    ClaimCashAdvanceActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // DetailCashAdvanceActivity is filled in two steps from the same cached provider.
  @CanIgnoreReturnValue
  private DetailCashAdvanceActivity injectDetailCashAdvanceActivity(
      DetailCashAdvanceActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    DetailCashAdvanceActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // AddCorrectionAttendanceActivity gets the base, then its own injector.
  @CanIgnoreReturnValue
  private AddCorrectionAttendanceActivity injectAddCorrectionAttendanceActivity(
      AddCorrectionAttendanceActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    AddCorrectionAttendanceActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // ApprovalCorrectionAttendanceActivity follows the same two-step pattern.
  @CanIgnoreReturnValue
  private ApprovalCorrectionAttendanceActivity injectApprovalCorrectionAttendanceActivity(
      ApprovalCorrectionAttendanceActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    ApprovalCorrectionAttendanceActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // CorrectionAttendanceActivity gets two injector calls sharing one Service.
  @CanIgnoreReturnValue
  private CorrectionAttendanceActivity injectCorrectionAttendanceActivity(
      CorrectionAttendanceActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    CorrectionAttendanceActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // DetailCorrectionAttendanceActivity is filled base first, then its own part.
  @CanIgnoreReturnValue
  private DetailCorrectionAttendanceActivity injectDetailCorrectionAttendanceActivity(
      DetailCorrectionAttendanceActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    DetailCorrectionAttendanceActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // AddExitInterviewActivity gets the base injector, then its own.
  @CanIgnoreReturnValue
  private AddExitInterviewActivity injectAddExitInterviewActivity(
      AddExitInterviewActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    AddExitInterviewActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // ApprovalExitClearanceActivity gets two-step injection with the shared Service.
  @CanIgnoreReturnValue
  private ApprovalExitClearanceActivity injectApprovalExitClearanceActivity(
      ApprovalExitClearanceActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    ApprovalExitClearanceActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // ApprovalExitInterviewActivity follows the same two-step pattern.
  @CanIgnoreReturnValue
  private ApprovalExitInterviewActivity injectApprovalExitInterviewActivity(
      ApprovalExitInterviewActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    ApprovalExitInterviewActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // DetailExitInterviewActivity receives the cached Service through both injectors.
  @CanIgnoreReturnValue
  private DetailExitInterviewActivity injectDetailExitInterviewActivity(
      DetailExitInterviewActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    DetailExitInterviewActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // ExitInterviewActivity is filled base first, then its own part.
  @CanIgnoreReturnValue
  private ExitInterviewActivity injectExitInterviewActivity(ExitInterviewActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    ExitInterviewActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // RecognitionFaceActivity gets both injector calls, and the two fields share one Service.
  @CanIgnoreReturnValue
  private RecognitionFaceActivity injectRecognitionFaceActivity(RecognitionFaceActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    RecognitionFaceActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // RegisterFaceActivity follows the same two-step pattern as RecognitionFaceActivity.
  @CanIgnoreReturnValue
  private RegisterFaceActivity injectRegisterFaceActivity(RegisterFaceActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    RegisterFaceActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // ApprovalFacilityActivity is filled through both injectors.
  @CanIgnoreReturnValue
  private ApprovalFacilityActivity injectApprovalFacilityActivity(ApprovalFacilityActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    ApprovalFacilityActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // DetailFacilityActivity gets the base part, then its own.
  @CanIgnoreReturnValue
  private DetailFacilityActivity injectDetailFacilityActivity(DetailFacilityActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    DetailFacilityActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // FacilityManagementActivity follows the two-step pattern.
  @CanIgnoreReturnValue
  private FacilityManagementActivity injectFacilityManagementActivity(
      FacilityManagementActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    FacilityManagementActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // AddFleetManagementActivity gets two injector calls with the same Service.
  @CanIgnoreReturnValue
  private AddFleetManagementActivity injectAddFleetManagementActivity(
      AddFleetManagementActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    AddFleetManagementActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // AvailableVehicleActivity is filled base first, then through its own injector.
  @CanIgnoreReturnValue
  private AvailableVehicleActivity injectAvailableVehicleActivity(AvailableVehicleActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    AvailableVehicleActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // DetailFleetManagementActivity follows the two-step pattern.
  @CanIgnoreReturnValue
  private DetailFleetManagementActivity injectDetailFleetManagementActivity(
      DetailFleetManagementActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    DetailFleetManagementActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // FleetManagementActivity is filled through both injectors.
  @CanIgnoreReturnValue
  private FleetManagementActivity injectFleetManagementActivity(FleetManagementActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    FleetManagementActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // AddLeaveActivity gets the base, then its own injector.
  @CanIgnoreReturnValue
  private AddLeaveActivity injectAddLeaveActivity(AddLeaveActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    AddLeaveActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // ApprovalLeaveActivity follows the two-step pattern with the shared Service.
  @CanIgnoreReturnValue
  private ApprovalLeaveActivity injectApprovalLeaveActivity(ApprovalLeaveActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    ApprovalLeaveActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // DetailLeaveActivity is filled through both injectors.
  @CanIgnoreReturnValue
  private DetailLeaveActivity injectDetailLeaveActivity(DetailLeaveActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    DetailLeaveActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // LeaveActivity receives the cached Service twice, base part first.
  @CanIgnoreReturnValue
  private LeaveActivity injectLeaveActivity(LeaveActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    LeaveActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // AddLetterActivity follows the two-step pattern.
  @CanIgnoreReturnValue
  private AddLetterActivity injectAddLetterActivity(AddLetterActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    AddLetterActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // DetailLetterActivity gets the base, then its own injector.
  @CanIgnoreReturnValue
  private DetailLetterActivity injectDetailLetterActivity(DetailLetterActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    DetailLetterActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // LetterActivity is filled through both injectors.
  @CanIgnoreReturnValue
  private LetterActivity injectLetterActivity(LetterActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    LetterActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // AddLoanActivity gets two injector calls. The loan form and payment fragments are injected
  // separately.
  @CanIgnoreReturnValue
  private AddLoanActivity injectAddLoanActivity(AddLoanActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    AddLoanActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // ApprovalLoanActivity follows the two-step pattern.
  @CanIgnoreReturnValue
  private ApprovalLoanActivity injectApprovalLoanActivity(ApprovalLoanActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    ApprovalLoanActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // DetailLoanActivity is filled base first, then its own part.
  @CanIgnoreReturnValue
  private DetailLoanActivity injectDetailLoanActivity(DetailLoanActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    DetailLoanActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // LoanActivity receives the shared Service through both injectors.
  @CanIgnoreReturnValue
  private LoanActivity injectLoanActivity(LoanActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    LoanActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // CompanyCodeActivity gets the base, then its own injector. Its Service comes from the same
  // chain as every screen after login.
  @CanIgnoreReturnValue
  private CompanyCodeActivity injectCompanyCodeActivity(CompanyCodeActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    CompanyCodeActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // ForgetPasswordActivity follows the two-step pattern.
  @CanIgnoreReturnValue
  private ForgetPasswordActivity injectForgetPasswordActivity(ForgetPasswordActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    ForgetPasswordActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // LoginActivity is filled through both injectors, and both share the one cached Service.
  @CanIgnoreReturnValue
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    LoginActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // RegisterActivity gets the base, then its own injector.
  @CanIgnoreReturnValue
  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    RegisterActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // AddMedicalActivity follows the two-step pattern.
  @CanIgnoreReturnValue
  private AddMedicalActivity injectAddMedicalActivity(AddMedicalActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    AddMedicalActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // ApprovalMedicalActivity is filled through both injectors.
  @CanIgnoreReturnValue
  private ApprovalMedicalActivity injectApprovalMedicalActivity(ApprovalMedicalActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    ApprovalMedicalActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // DetailMedicalActivity gets the base part, then its own.
  @CanIgnoreReturnValue
  private DetailMedicalActivity injectDetailMedicalActivity(DetailMedicalActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    DetailMedicalActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // MedicalActivity receives the cached Service twice.
  @CanIgnoreReturnValue
  private MedicalActivity injectMedicalActivity(MedicalActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    MedicalActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // MemoActivity follows the two-step pattern.
  @CanIgnoreReturnValue
  private MemoActivity injectMemoActivity(MemoActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    MemoActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // MemoDetailActivity gets the base, then its own injector.
  @CanIgnoreReturnValue
  private MemoDetailActivity injectMemoDetailActivity(MemoDetailActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    MemoDetailActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // NewsActivity is filled through both injectors.
  @CanIgnoreReturnValue
  private NewsActivity injectNewsActivity(NewsActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    NewsActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // NewsDetailActivity follows the same two-step pattern as NewsActivity.
  @CanIgnoreReturnValue
  private NewsDetailActivity injectNewsDetailActivity(NewsDetailActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    NewsDetailActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // NotificationActivity gets both injector calls with one shared Service.
  @CanIgnoreReturnValue
  private NotificationActivity injectNotificationActivity(NotificationActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    NotificationActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // AddOvertimeActivity is filled base first, then its own part.
  @CanIgnoreReturnValue
  private AddOvertimeActivity injectAddOvertimeActivity(AddOvertimeActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    AddOvertimeActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // ApprovalOvertimeActivity follows the two-step pattern.
  @CanIgnoreReturnValue
  private ApprovalOvertimeActivity injectApprovalOvertimeActivity(ApprovalOvertimeActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    ApprovalOvertimeActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // DetailOvertimeActivity is filled through both injectors.
  @CanIgnoreReturnValue
  private DetailOvertimeActivity injectDetailOvertimeActivity(DetailOvertimeActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    DetailOvertimeActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // OvertimeActivity gets the base, then its own injector.
  @CanIgnoreReturnValue
  private OvertimeActivity injectOvertimeActivity(OvertimeActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    OvertimeActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // AddPaymentRequestActivity follows the two-step pattern.
  @CanIgnoreReturnValue
  private AddPaymentRequestActivity injectAddPaymentRequestActivity(
      AddPaymentRequestActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    AddPaymentRequestActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // ApprovalPaymentRequestActivity is filled through both injectors.
  @CanIgnoreReturnValue
  private ApprovalPaymentRequestActivity injectApprovalPaymentRequestActivity(
      ApprovalPaymentRequestActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    ApprovalPaymentRequestActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // DetailPaymentRequestActivity gets the base part, then its own.
  @CanIgnoreReturnValue
  private DetailPaymentRequestActivity injectDetailPaymentRequestActivity(
      DetailPaymentRequestActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    DetailPaymentRequestActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // PaymentRequestActivity receives the cached Service twice.
  @CanIgnoreReturnValue
  private PaymentRequestActivity injectPaymentRequestActivity(PaymentRequestActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    PaymentRequestActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // AddPayslipActivity follows the two-step pattern.
  @CanIgnoreReturnValue
  private AddPayslipActivity injectAddPayslipActivity(AddPayslipActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    AddPayslipActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // DetailPayslipActivity is filled through both injectors.
  @CanIgnoreReturnValue
  private DetailPayslipActivity injectDetailPayslipActivity(DetailPayslipActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    DetailPayslipActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // PayslipActivity gets the base, then its own injector.
  @CanIgnoreReturnValue
  private PayslipActivity injectPayslipActivity(PayslipActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    PayslipActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // DetailPollingSurveyActivity follows the two-step pattern.
  @CanIgnoreReturnValue
  private DetailPollingSurveyActivity injectDetailPollingSurveyActivity(
      DetailPollingSurveyActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    DetailPollingSurveyActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // PollingSurveyActivity is filled through both injectors.
  @CanIgnoreReturnValue
  private PollingSurveyActivity injectPollingSurveyActivity(PollingSurveyActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    PollingSurveyActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // PollingSurveyQuestionActivity gets the base part, then its own, from one cached Service.
  @CanIgnoreReturnValue
  private PollingSurveyQuestionActivity injectPollingSurveyQuestionActivity(
      PollingSurveyQuestionActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    PollingSurveyQuestionActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // ProductActivity follows the two-step pattern.
  @CanIgnoreReturnValue
  private ProductActivity injectProductActivity(ProductActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    ProductActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // ProductDetailActivity is filled through both injectors.
  @CanIgnoreReturnValue
  private ProductDetailActivity injectProductDetailActivity(ProductDetailActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    ProductDetailActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // DetailInternalRecruitmentActivity gets the base, then its own injector.
  @CanIgnoreReturnValue
  private DetailInternalRecruitmentActivity injectDetailInternalRecruitmentActivity(
      DetailInternalRecruitmentActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    DetailInternalRecruitmentActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // DetailRecruitmentApplicationActivity follows the two-step pattern.
  @CanIgnoreReturnValue
  private DetailRecruitmentApplicationActivity injectDetailRecruitmentApplicationActivity(
      DetailRecruitmentApplicationActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    DetailRecruitmentApplicationActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // InternalRecruitmentActivity is filled through both injectors.
  @CanIgnoreReturnValue
  private InternalRecruitmentActivity injectInternalRecruitmentActivity(
      InternalRecruitmentActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    InternalRecruitmentActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // RecruitmentActivity is filled only through the BaseActivity injector, unlike the three
  // recruitment activities above it.
  @CanIgnoreReturnValue
  private RecruitmentActivity injectRecruitmentActivity(RecruitmentActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // AddTimesheetActivity gets the base, then its own injector.
  @CanIgnoreReturnValue
  private AddTimesheetActivity injectAddTimesheetActivity(AddTimesheetActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    AddTimesheetActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // AddTimesheetNewActivity has its own injector separate from AddTimesheetActivity's, and both
  // receive the same cached Service.
  @CanIgnoreReturnValue
  private AddTimesheetNewActivity injectAddTimesheetNewActivity(AddTimesheetNewActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    AddTimesheetNewActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // ApprovalTimesheetActivity follows the two-step pattern.
  @CanIgnoreReturnValue
  private ApprovalTimesheetActivity injectApprovalTimesheetActivity(
      ApprovalTimesheetActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    ApprovalTimesheetActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // ApprovalTimesheetNewActivity is filled through both injectors, independently of the older
  // approval screen.
  @CanIgnoreReturnValue
  private ApprovalTimesheetNewActivity injectApprovalTimesheetNewActivity(
      ApprovalTimesheetNewActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    ApprovalTimesheetNewActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // DetailTimesheetActivity gets the base part, then its own.
  @CanIgnoreReturnValue
  private DetailTimesheetActivity injectDetailTimesheetActivity(DetailTimesheetActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    DetailTimesheetActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // DetailTimesheetNewActivity follows the two-step pattern with its own injector.
  @CanIgnoreReturnValue
  private DetailTimesheetNewActivity injectDetailTimesheetNewActivity(
      DetailTimesheetNewActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    DetailTimesheetNewActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // TimesheetActivity is filled through both injectors.
  @CanIgnoreReturnValue
  private TimesheetActivity injectTimesheetActivity(TimesheetActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    TimesheetActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // AssessmentQuestionActivity gets the base, then its own injector.
  @CanIgnoreReturnValue
  private AssessmentQuestionActivity injectAssessmentQuestionActivity(
      AssessmentQuestionActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    AssessmentQuestionActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // DetailAssessmentActivity follows the two-step pattern.
  @CanIgnoreReturnValue
  private DetailAssessmentActivity injectDetailAssessmentActivity(
      DetailAssessmentActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    DetailAssessmentActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // DetailModuleActivity is filled through both injectors.
  @CanIgnoreReturnValue
  private DetailModuleActivity injectDetailModuleActivity(DetailModuleActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    DetailModuleActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // DetailTrainingActivity gets the base part, then its own.
  @CanIgnoreReturnValue
  private DetailTrainingActivity injectDetailTrainingActivity(DetailTrainingActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    DetailTrainingActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // TrainingActivity follows the two-step pattern. AssessmentsFragment and ModulesFragment are
  // injected by their own helpers.
  @CanIgnoreReturnValue
  private TrainingActivity injectTrainingActivity(TrainingActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    TrainingActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // VisitActivity gets only the base injector. The visit fragments and sheets each receive the
  // same Service through their own helpers.
  @CanIgnoreReturnValue
  private VisitActivity injectVisitActivity(VisitActivity instance) {
    BaseActivity_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // Calls a single injector on the adapter's nested ViewHolder. Every holder injected through this
  // container gets the same cached Service rather than a new one per row.
  @CanIgnoreReturnValue
  private OvertimeItemAdapter.ViewHolder injectViewHolder(OvertimeItemAdapter.ViewHolder instance) {
    OvertimeItemAdapter_ViewHolder_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // Bottom sheet helpers run one injector each with the cached Service, and none of them runs the
  // BaseActivity step.
  @CanIgnoreReturnValue
  private BottomSheetAddRecruitmentRequest injectBottomSheetAddRecruitmentRequest(
      BottomSheetAddRecruitmentRequest instance) {
    BottomSheetAddRecruitmentRequest_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // BottomSheetAddVisitFragment receives the shared Service through its own injector.
  @CanIgnoreReturnValue
  private BottomSheetAddVisitFragment injectBottomSheetAddVisitFragment(
      BottomSheetAddVisitFragment instance) {
    BottomSheetAddVisitFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // BottomSheetAirportsFragment gets one injector call.
  @CanIgnoreReturnValue
  private BottomSheetAirportsFragment injectBottomSheetAirportsFragment(
      BottomSheetAirportsFragment instance) {
    BottomSheetAirportsFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // BottomSheetApplyRecruitment is filled through its own injector only.
  @CanIgnoreReturnValue
  private BottomSheetApplyRecruitment injectBottomSheetApplyRecruitment(
      BottomSheetApplyRecruitment instance) {
    BottomSheetApplyRecruitment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // BottomSheetAttendanceDashboardFilterFragment gets the shared Service in a single call.
  @CanIgnoreReturnValue
  private BottomSheetAttendanceDashboardFilterFragment injectBottomSheetAttendanceDashboardFilterFragment(
      BottomSheetAttendanceDashboardFilterFragment instance) {
    BottomSheetAttendanceDashboardFilterFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // BottomSheetBackupPersonFragment is filled through its own injector.
  @CanIgnoreReturnValue
  private BottomSheetBackupPersonFragment injectBottomSheetBackupPersonFragment(
      BottomSheetBackupPersonFragment instance) {
    BottomSheetBackupPersonFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // BottomSheetCalendarDetailFragment gets one injector call with the cached Service.
  @CanIgnoreReturnValue
  private BottomSheetCalendarDetailFragment injectBottomSheetCalendarDetailFragment(
      BottomSheetCalendarDetailFragment instance) {
    BottomSheetCalendarDetailFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // BottomSheetCityFragment is filled through its own injector.
  @CanIgnoreReturnValue
  private BottomSheetCityFragment injectBottomSheetCityFragment(BottomSheetCityFragment instance) {
    BottomSheetCityFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // BottomSheetDetailRecruitmentRequest gets the shared Service. This differs from
  // BottomSheetDetailAttendanceFragment, whose overload does nothing.
  @CanIgnoreReturnValue
  private BottomSheetDetailRecruitmentRequest injectBottomSheetDetailRecruitmentRequest(
      BottomSheetDetailRecruitmentRequest instance) {
    BottomSheetDetailRecruitmentRequest_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // BottomSheetEditVisitFragment is filled through its own injector, with the same Service as the
  // add-visit sheet.
  @CanIgnoreReturnValue
  private BottomSheetEditVisitFragment injectBottomSheetEditVisitFragment(
      BottomSheetEditVisitFragment instance) {
    BottomSheetEditVisitFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // BottomSheetLeaveHistoryFragment gets one injector call.
  @CanIgnoreReturnValue
  private BottomSheetLeaveHistoryFragment injectBottomSheetLeaveHistoryFragment(
      BottomSheetLeaveHistoryFragment instance) {
    BottomSheetLeaveHistoryFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // BottomSheetTimeSheetPeriodFragment is filled through its own injector.
  @CanIgnoreReturnValue
  private BottomSheetTimeSheetPeriodFragment injectBottomSheetTimeSheetPeriodFragment(
      BottomSheetTimeSheetPeriodFragment instance) {
    BottomSheetTimeSheetPeriodFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // BottomSheetTimesheetInfoFragment gets the shared Service in a single call.
  @CanIgnoreReturnValue
  private BottomSheetTimesheetInfoFragment injectBottomSheetTimesheetInfoFragment(
      BottomSheetTimesheetInfoFragment instance) {
    BottomSheetTimesheetInfoFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // BottomSheetVisitDashboardFilterFragment is filled through its own injector.
  @CanIgnoreReturnValue
  private BottomSheetVisitDashboardFilterFragment injectBottomSheetVisitDashboardFilterFragment(
      BottomSheetVisitDashboardFilterFragment instance) {
    BottomSheetVisitDashboardFilterFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // BottomSheetVisitHistoryFilterFragment gets one injector call, the last of the bottom sheet
  // helpers.
  @CanIgnoreReturnValue
  private BottomSheetVisitHistoryFilterFragment injectBottomSheetVisitHistoryFilterFragment(
      BottomSheetVisitHistoryFilterFragment instance) {
    BottomSheetVisitHistoryFilterFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // Fragment helpers from here on call only the fragment's own injector.
  // ActivityBusinessTripFragment receives the cached Service once.
  @CanIgnoreReturnValue
  private ActivityBusinessTripFragment injectActivityBusinessTripFragment(
      ActivityBusinessTripFragment instance) {
    ActivityBusinessTripFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // AssessmentsFragment is filled through its own injector.
  @CanIgnoreReturnValue
  private AssessmentsFragment injectAssessmentsFragment(AssessmentsFragment instance) {
    AssessmentsFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // AttendanceDashboardFragment gets the shared Service in a single call.
  @CanIgnoreReturnValue
  private AttendanceDashboardFragment injectAttendanceDashboardFragment(
      AttendanceDashboardFragment instance) {
    AttendanceDashboardFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // AttendanceFragment is filled through its own injector.
  @CanIgnoreReturnValue
  private AttendanceFragment injectAttendanceFragment(AttendanceFragment instance) {
    AttendanceFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // AttendanceHistoryFragment gets one injector call.
  @CanIgnoreReturnValue
  private AttendanceHistoryFragment injectAttendanceHistoryFragment(
      AttendanceHistoryFragment instance) {
    AttendanceHistoryFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // CalendarMonthFragment is filled through its own injector.
  @CanIgnoreReturnValue
  private CalendarMonthFragment injectCalendarMonthFragment(CalendarMonthFragment instance) {
    CalendarMonthFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // CalendarWeekFragment gets the same cached Service as the month view.
  @CanIgnoreReturnValue
  private CalendarWeekFragment injectCalendarWeekFragment(CalendarWeekFragment instance) {
    CalendarWeekFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // ClaimAccomodationBusinessTripFragment is filled through its own injector.
  @CanIgnoreReturnValue
  private ClaimAccomodationBusinessTripFragment injectClaimAccomodationBusinessTripFragment(
      ClaimAccomodationBusinessTripFragment instance) {
    ClaimAccomodationBusinessTripFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // ClaimDailyBusinessTripFragment gets one injector call.
  @CanIgnoreReturnValue
  private ClaimDailyBusinessTripFragment injectClaimDailyBusinessTripFragment(
      ClaimDailyBusinessTripFragment instance) {
    ClaimDailyBusinessTripFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // ClaimMealBusinessTripFragment is filled through its own injector.
  @CanIgnoreReturnValue
  private ClaimMealBusinessTripFragment injectClaimMealBusinessTripFragment(
      ClaimMealBusinessTripFragment instance) {
    ClaimMealBusinessTripFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // HomeFragment gets the shared Service in a single call.
  @CanIgnoreReturnValue
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    HomeFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // LoanFormFragment is filled through its own injector.
  @CanIgnoreReturnValue
  private LoanFormFragment injectLoanFormFragment(LoanFormFragment instance) {
    LoanFormFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // LoanPaymentFragment gets one injector call.
  @CanIgnoreReturnValue
  private LoanPaymentFragment injectLoanPaymentFragment(LoanPaymentFragment instance) {
    LoanPaymentFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // ModulesFragment is filled through its own injector.
  @CanIgnoreReturnValue
  private ModulesFragment injectModulesFragment(ModulesFragment instance) {
    ModulesFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // MyBirthdayFragment gets the cached Service.
  @CanIgnoreReturnValue
  private MyBirthdayFragment injectMyBirthdayFragment(MyBirthdayFragment instance) {
    MyBirthdayFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // OtherBirthdayFragment is filled through its own injector.
  @CanIgnoreReturnValue
  private OtherBirthdayFragment injectOtherBirthdayFragment(OtherBirthdayFragment instance) {
    OtherBirthdayFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // OvertimeDashboardFragment gets one injector call.
  @CanIgnoreReturnValue
  private OvertimeDashboardFragment injectOvertimeDashboardFragment(
      OvertimeDashboardFragment instance) {
    OvertimeDashboardFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // ProfileFragment is filled through its own injector.
  @CanIgnoreReturnValue
  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    ProfileFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // RecruitmentApplicationFragment gets the shared Service. The approval variant of this fragment
  // gets nothing.
  @CanIgnoreReturnValue
  private RecruitmentApplicationFragment injectRecruitmentApplicationFragment(
      RecruitmentApplicationFragment instance) {
    RecruitmentApplicationFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // RecruitmentRequestFragment is filled through its own injector.
  @CanIgnoreReturnValue
  private RecruitmentRequestFragment injectRecruitmentRequestFragment(
      RecruitmentRequestFragment instance) {
    RecruitmentRequestFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // VisitDashboardFragment gets one injector call.
  @CanIgnoreReturnValue
  private VisitDashboardFragment injectVisitDashboardFragment(VisitDashboardFragment instance) {
    VisitDashboardFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // VisitFragment is filled through its own injector.
  @CanIgnoreReturnValue
  private VisitFragment injectVisitFragment(VisitFragment instance) {
    VisitFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // VisitHistoryFragment gets the shared Service in a single call.
  @CanIgnoreReturnValue
  private VisitHistoryFragment injectVisitHistoryFragment(VisitHistoryFragment instance) {
    VisitHistoryFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // Approval fragment helpers start here. ApprovalBusinessTripFragment is filled through its own
  // injector.
  @CanIgnoreReturnValue
  private ApprovalBusinessTripFragment injectApprovalBusinessTripFragment(
      ApprovalBusinessTripFragment instance) {
    ApprovalBusinessTripFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // ApprovalCashAdvanceFragment gets one injector call.
  @CanIgnoreReturnValue
  private ApprovalCashAdvanceFragment injectApprovalCashAdvanceFragment(
      ApprovalCashAdvanceFragment instance) {
    ApprovalCashAdvanceFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // ApprovalCorrectionAttendanceFragment is filled through its own injector.
  @CanIgnoreReturnValue
  private ApprovalCorrectionAttendanceFragment injectApprovalCorrectionAttendanceFragment(
      ApprovalCorrectionAttendanceFragment instance) {
    ApprovalCorrectionAttendanceFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // ApprovalExitClearanceFragment gets the cached Service.
  @CanIgnoreReturnValue
  private ApprovalExitClearanceFragment injectApprovalExitClearanceFragment(
      ApprovalExitClearanceFragment instance) {
    ApprovalExitClearanceFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // ApprovalExitInterviewFragment is filled through its own injector.
  @CanIgnoreReturnValue
  private ApprovalExitInterviewFragment injectApprovalExitInterviewFragment(
      ApprovalExitInterviewFragment instance) {
    ApprovalExitInterviewFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // ApprovalFacilityFragment gets one injector call.
  @CanIgnoreReturnValue
  private ApprovalFacilityFragment injectApprovalFacilityFragment(
      ApprovalFacilityFragment instance) {
    ApprovalFacilityFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // ApprovalLeaveFragment is filled through its own injector.
  @CanIgnoreReturnValue
  private ApprovalLeaveFragment injectApprovalLeaveFragment(ApprovalLeaveFragment instance) {
    ApprovalLeaveFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // ApprovalLoanFragment gets the shared Service in a single call.
  @CanIgnoreReturnValue
  private ApprovalLoanFragment injectApprovalLoanFragment(ApprovalLoanFragment instance) {
    ApprovalLoanFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // ApprovalMedicalFragment is filled through its own injector.
  @CanIgnoreReturnValue
  private ApprovalMedicalFragment injectApprovalMedicalFragment(ApprovalMedicalFragment instance) {
    ApprovalMedicalFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // ApprovalOvertimeFragment gets one injector call.
  @CanIgnoreReturnValue
  private ApprovalOvertimeFragment injectApprovalOvertimeFragment(ApprovalOvertimeFragment instance) {
    ApprovalOvertimeFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // ApprovalPaymentRequestFragment is filled through its own injector.
  @CanIgnoreReturnValue
  private ApprovalPaymentRequestFragment injectApprovalPaymentRequestFragment(
      ApprovalPaymentRequestFragment instance) {
    ApprovalPaymentRequestFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // ApprovalRecruitmentRequestFragment gets the cached Service. There is no helper for
  // ApprovalRecruitmentApplicationFragment because its overload does nothing.
  @CanIgnoreReturnValue
  private ApprovalRecruitmentRequestFragment injectApprovalRecruitmentRequestFragment(
      ApprovalRecruitmentRequestFragment instance) {
    ApprovalRecruitmentRequestFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // ApprovalTimesheetFragment is filled through its own injector.
  @CanIgnoreReturnValue
  private ApprovalTimesheetFragment injectApprovalTimesheetFragment(
      ApprovalTimesheetFragment instance) {
    ApprovalTimesheetFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // Request fragment helpers start here. RequestBusinessTripFragment gets one injector call.
  @CanIgnoreReturnValue
  private RequestBusinessTripFragment injectRequestBusinessTripFragment(
      RequestBusinessTripFragment instance) {
    RequestBusinessTripFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // RequestCashAdvanceFragment is filled through its own injector.
  @CanIgnoreReturnValue
  private RequestCashAdvanceFragment injectRequestCashAdvanceFragment(
      RequestCashAdvanceFragment instance) {
    RequestCashAdvanceFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // RequestCorrectionAttendanceFragment gets the shared Service.
  @CanIgnoreReturnValue
  private RequestCorrectionAttendanceFragment injectRequestCorrectionAttendanceFragment(
      RequestCorrectionAttendanceFragment instance) {
    RequestCorrectionAttendanceFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // RequestExitInterviewFragment is filled through its own injector.
  @CanIgnoreReturnValue
  private RequestExitInterviewFragment injectRequestExitInterviewFragment(
      RequestExitInterviewFragment instance) {
    RequestExitInterviewFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // RequestLeaveFragment gets one injector call.
  @CanIgnoreReturnValue
  private RequestLeaveFragment injectRequestLeaveFragment(RequestLeaveFragment instance) {
    RequestLeaveFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // RequestLetterFragment is filled through its own injector.
  @CanIgnoreReturnValue
  private RequestLetterFragment injectRequestLetterFragment(RequestLetterFragment instance) {
    RequestLetterFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // RequestLoanFragment gets the cached Service.
  @CanIgnoreReturnValue
  private RequestLoanFragment injectRequestLoanFragment(RequestLoanFragment instance) {
    RequestLoanFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // RequestMedicalFragment is filled through its own injector.
  @CanIgnoreReturnValue
  private RequestMedicalFragment injectRequestMedicalFragment(RequestMedicalFragment instance) {
    RequestMedicalFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // RequestOvertimeFragment gets one injector call.
  @CanIgnoreReturnValue
  private RequestOvertimeFragment injectRequestOvertimeFragment(RequestOvertimeFragment instance) {
    RequestOvertimeFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // RequestPaymentRequestFragment is filled through its own injector.
  @CanIgnoreReturnValue
  private RequestPaymentRequestFragment injectRequestPaymentRequestFragment(
      RequestPaymentRequestFragment instance) {
    RequestPaymentRequestFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // RequestPayslipFragment gets the shared Service in a single call.
  @CanIgnoreReturnValue
  private RequestPayslipFragment injectRequestPayslipFragment(RequestPayslipFragment instance) {
    RequestPayslipFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // RequestRecruitmentRequestFragment is filled through its own injector.
  @CanIgnoreReturnValue
  private RequestRecruitmentRequestFragment injectRequestRecruitmentRequestFragment(
      RequestRecruitmentRequestFragment instance) {
    RequestRecruitmentRequestFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // RequestTimesheetFragment gets one injector call.
  @CanIgnoreReturnValue
  private RequestTimesheetFragment injectRequestTimesheetFragment(RequestTimesheetFragment instance) {
    RequestTimesheetFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // TripBusinessTripFragment is the last helper and is filled through its own injector.
  @CanIgnoreReturnValue
  private TripBusinessTripFragment injectTripBusinessTripFragment(TripBusinessTripFragment instance) {
    TripBusinessTripFragment_MembersInjector.injectService(instance, providesServiceProvider.get());
    return instance;
  }

  // Collects the one required NetworkModule and produces a container from it. Its constructor is
  // private, so a Builder is obtained only from DaggerDeps.builder().
  public static final class Builder {
    /**
     * Stays null until networkModule(...) is called, and build() refuses to proceed while it is
     * null.
     */
    private NetworkModule networkModule;

    /**
     * Private so that outside code cannot create a Builder except through DaggerDeps.builder().
     */
    private Builder() {
    }

    /**
     * Rejects null right away with a NullPointerException from checkNotNull, so a bad argument
     * fails at this call rather than at build(). A second call replaces the module set earlier.
     * The method returns this so calls can be chained.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Each call creates a new container with its own three DoubleCheck providers. Two build()
     * calls on one Builder share the NetworkModule object, but each container keeps its own cache,
     * so objects are shared within a container and not across containers.
     */
    public Deps build() {
      // If networkModule(...) was never called, checkBuilderRequirement throws
      // IllegalStateException naming NetworkModule, and no container is created.
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      return new DaggerDeps(networkModule);
    }
  }
}
