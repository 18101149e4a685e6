/*
 * Declares the Dagger component that performs field injection for the app's screens, bottom sheets
 * and one list view holder, drawing its bindings from NetworkModule. Dagger generates an
 * implementation named DaggerDeps at build time, and each screen passes itself to the matching
 * inject overload to have its @Inject fields filled. One component instance holds the
 * singleton-scoped objects, so every class injected from that same instance shares them. A listed
 * class gets its dependencies only after it calls its overload; until then its injected fields
 * stay at their default of null.
 */
package id.co.gardetix.emhrmobile.deps;

import dagger.Component;

import id.co.gardetix.emhrmobile.activities.ApprovalBusinessTripActivity;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.activities.ChangePasswordActivity;
import id.co.gardetix.emhrmobile.activities.HistoryApprovalActivity;
import id.co.gardetix.emhrmobile.activities.MainActivity;
import id.co.gardetix.emhrmobile.activities.ReportActivity;
import id.co.gardetix.emhrmobile.activities.attendance.AttendanceActivity;
import id.co.gardetix.emhrmobile.activities.attendance.ClockOutActivity;
import id.co.gardetix.emhrmobile.activities.birthday.BirthdayActivity;
import id.co.gardetix.emhrmobile.activities.birthday.ReactionDetailActivity;
import id.co.gardetix.emhrmobile.activities.business_trip.AddBusinessTripActivity;
import id.co.gardetix.emhrmobile.activities.business_trip.BusinessTripActivity;
import id.co.gardetix.emhrmobile.activities.business_trip.ClaimBusinessTripActivity;
import id.co.gardetix.emhrmobile.activities.business_trip.DetailBusinessTripActivity;
import id.co.gardetix.emhrmobile.activities.calendar.CalendarActivity;
import id.co.gardetix.emhrmobile.activities.cash_advance.AddCashAdvanceActivity;
import id.co.gardetix.emhrmobile.activities.cash_advance.ApprovalCashAdvanceActivity;
import id.co.gardetix.emhrmobile.activities.cash_advance.CashAdvanceActivity;
import id.co.gardetix.emhrmobile.activities.cash_advance.ClaimCashAdvanceActivity;
import id.co.gardetix.emhrmobile.activities.cash_advance.DetailCashAdvanceActivity;
import id.co.gardetix.emhrmobile.activities.correction_attendance.AddCorrectionAttendanceActivity;
import id.co.gardetix.emhrmobile.activities.correction_attendance.ApprovalCorrectionAttendanceActivity;
import id.co.gardetix.emhrmobile.activities.correction_attendance.CorrectionAttendanceActivity;
import id.co.gardetix.emhrmobile.activities.correction_attendance.DetailCorrectionAttendanceActivity;
import id.co.gardetix.emhrmobile.activities.exit_interview.AddExitInterviewActivity;
import id.co.gardetix.emhrmobile.activities.exit_interview.ApprovalExitClearanceActivity;
import id.co.gardetix.emhrmobile.activities.exit_interview.ApprovalExitInterviewActivity;
import id.co.gardetix.emhrmobile.activities.exit_interview.DetailExitInterviewActivity;
import id.co.gardetix.emhrmobile.activities.exit_interview.ExitInterviewActivity;
import id.co.gardetix.emhrmobile.activities.face_recognition.RecognitionFaceActivity;
import id.co.gardetix.emhrmobile.activities.face_recognition.RegisterFaceActivity;
import id.co.gardetix.emhrmobile.activities.facility_management.ApprovalFacilityActivity;
import id.co.gardetix.emhrmobile.activities.facility_management.DetailFacilityActivity;
import id.co.gardetix.emhrmobile.activities.facility_management.FacilityManagementActivity;
import id.co.gardetix.emhrmobile.activities.fleet_management.AddFleetManagementActivity;
import id.co.gardetix.emhrmobile.activities.fleet_management.AvailableVehicleActivity;
import id.co.gardetix.emhrmobile.activities.fleet_management.DetailFleetManagementActivity;
import id.co.gardetix.emhrmobile.activities.fleet_management.FleetManagementActivity;
import id.co.gardetix.emhrmobile.activities.leave.AddLeaveActivity;
import id.co.gardetix.emhrmobile.activities.leave.ApprovalLeaveActivity;
import id.co.gardetix.emhrmobile.activities.leave.DetailLeaveActivity;
import id.co.gardetix.emhrmobile.activities.leave.LeaveActivity;
import id.co.gardetix.emhrmobile.activities.letter.AddLetterActivity;
import id.co.gardetix.emhrmobile.activities.letter.DetailLetterActivity;
import id.co.gardetix.emhrmobile.activities.letter.LetterActivity;
import id.co.gardetix.emhrmobile.activities.loan.AddLoanActivity;
import id.co.gardetix.emhrmobile.activities.loan.ApprovalLoanActivity;
import id.co.gardetix.emhrmobile.activities.loan.DetailLoanActivity;
import id.co.gardetix.emhrmobile.activities.loan.LoanActivity;
import id.co.gardetix.emhrmobile.activities.login.CompanyCodeActivity;
import id.co.gardetix.emhrmobile.activities.login.ForgetPasswordActivity;
import id.co.gardetix.emhrmobile.activities.login.LoginActivity;
import id.co.gardetix.emhrmobile.activities.login.RegisterActivity;
import id.co.gardetix.emhrmobile.activities.medical.AddMedicalActivity;
import id.co.gardetix.emhrmobile.activities.medical.ApprovalMedicalActivity;
import id.co.gardetix.emhrmobile.activities.medical.DetailMedicalActivity;
import id.co.gardetix.emhrmobile.activities.medical.MedicalActivity;
import id.co.gardetix.emhrmobile.activities.memo.MemoActivity;
import id.co.gardetix.emhrmobile.activities.memo.MemoDetailActivity;
import id.co.gardetix.emhrmobile.activities.news.NewsActivity;
import id.co.gardetix.emhrmobile.activities.news.NewsDetailActivity;
import id.co.gardetix.emhrmobile.activities.notification.NotificationActivity;
import id.co.gardetix.emhrmobile.activities.overtime.AddOvertimeActivity;
import id.co.gardetix.emhrmobile.activities.overtime.ApprovalOvertimeActivity;
import id.co.gardetix.emhrmobile.activities.overtime.DetailOvertimeActivity;
import id.co.gardetix.emhrmobile.activities.overtime.OvertimeActivity;
import id.co.gardetix.emhrmobile.activities.payment_request.AddPaymentRequestActivity;
import id.co.gardetix.emhrmobile.activities.payment_request.ApprovalPaymentRequestActivity;
import id.co.gardetix.emhrmobile.activities.payment_request.DetailPaymentRequestActivity;
import id.co.gardetix.emhrmobile.activities.payment_request.PaymentRequestActivity;
import id.co.gardetix.emhrmobile.activities.payslip.AddPayslipActivity;
import id.co.gardetix.emhrmobile.activities.payslip.DetailPayslipActivity;
import id.co.gardetix.emhrmobile.activities.payslip.PayslipActivity;
import id.co.gardetix.emhrmobile.activities.polling_survey.DetailPollingSurveyActivity;
import id.co.gardetix.emhrmobile.activities.polling_survey.PollingSurveyActivity;
import id.co.gardetix.emhrmobile.activities.polling_survey.PollingSurveyQuestionActivity;
import id.co.gardetix.emhrmobile.activities.product.ProductActivity;
import id.co.gardetix.emhrmobile.activities.product.ProductDetailActivity;
import id.co.gardetix.emhrmobile.activities.recruitment.DetailInternalRecruitmentActivity;
import id.co.gardetix.emhrmobile.activities.recruitment.DetailRecruitmentApplicationActivity;
import id.co.gardetix.emhrmobile.activities.recruitment.InternalRecruitmentActivity;
import id.co.gardetix.emhrmobile.activities.recruitment.RecruitmentActivity;
import id.co.gardetix.emhrmobile.activities.timesheet.AddTimesheetActivity;
import id.co.gardetix.emhrmobile.activities.timesheet.AddTimesheetNewActivity;
import id.co.gardetix.emhrmobile.activities.timesheet.ApprovalTimesheetActivity;
import id.co.gardetix.emhrmobile.activities.timesheet.ApprovalTimesheetNewActivity;
import id.co.gardetix.emhrmobile.activities.timesheet.DetailTimesheetActivity;
import id.co.gardetix.emhrmobile.activities.timesheet.DetailTimesheetNewActivity;
import id.co.gardetix.emhrmobile.activities.timesheet.TimesheetActivity;
import id.co.gardetix.emhrmobile.activities.training.AssessmentQuestionActivity;
import id.co.gardetix.emhrmobile.activities.training.DetailAssessmentActivity;
import id.co.gardetix.emhrmobile.activities.training.DetailModuleActivity;
import id.co.gardetix.emhrmobile.activities.training.DetailTrainingActivity;
import id.co.gardetix.emhrmobile.activities.training.TrainingActivity;
import id.co.gardetix.emhrmobile.activities.visit.VisitActivity;
import id.co.gardetix.emhrmobile.adapters.OvertimeItemAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetAddRecruitmentRequest;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetAddVisitFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetAirportsFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetApplyRecruitment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetAttendanceDashboardFilterFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetBackupPersonFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetCalendarDetailFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetCityFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetDetailAttendanceFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetDetailRecruitmentRequest;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetEditVisitFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetLeaveHistoryFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetTimeSheetPeriodFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetTimesheetInfoFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetVisitDashboardFilterFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetVisitHistoryFilterFragment;
import id.co.gardetix.emhrmobile.fragments.ActivityBusinessTripFragment;
import id.co.gardetix.emhrmobile.fragments.AssessmentsFragment;
import id.co.gardetix.emhrmobile.fragments.AttendanceDashboardFragment;
import id.co.gardetix.emhrmobile.fragments.AttendanceFragment;
import id.co.gardetix.emhrmobile.fragments.AttendanceHistoryFragment;
import id.co.gardetix.emhrmobile.fragments.CalendarMonthFragment;
import id.co.gardetix.emhrmobile.fragments.CalendarWeekFragment;
import id.co.gardetix.emhrmobile.fragments.ClaimAccomodationBusinessTripFragment;
import id.co.gardetix.emhrmobile.fragments.ClaimDailyBusinessTripFragment;
import id.co.gardetix.emhrmobile.fragments.ClaimMealBusinessTripFragment;
import id.co.gardetix.emhrmobile.fragments.HomeFragment;
import id.co.gardetix.emhrmobile.fragments.LoanFormFragment;
import id.co.gardetix.emhrmobile.fragments.LoanPaymentFragment;
import id.co.gardetix.emhrmobile.fragments.ModulesFragment;
import id.co.gardetix.emhrmobile.fragments.MyBirthdayFragment;
import id.co.gardetix.emhrmobile.fragments.OtherBirthdayFragment;
import id.co.gardetix.emhrmobile.fragments.OvertimeDashboardFragment;
import id.co.gardetix.emhrmobile.fragments.ProfileFragment;
import id.co.gardetix.emhrmobile.fragments.RecruitmentApplicationFragment;
import id.co.gardetix.emhrmobile.fragments.RecruitmentRequestFragment;
import id.co.gardetix.emhrmobile.fragments.VisitDashboardFragment;
import id.co.gardetix.emhrmobile.fragments.VisitFragment;
import id.co.gardetix.emhrmobile.fragments.VisitHistoryFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalBusinessTripFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalCashAdvanceFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalCorrectionAttendanceFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalExitClearanceFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalExitInterviewFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalFacilityFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalLeaveFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalLoanFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalMedicalFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalOvertimeFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalPaymentRequestFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalRecruitmentApplicationFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalRecruitmentRequestFragment;
import id.co.gardetix.emhrmobile.fragments.approval.ApprovalTimesheetFragment;
import id.co.gardetix.emhrmobile.fragments.request.RequestBusinessTripFragment;
import id.co.gardetix.emhrmobile.fragments.request.RequestCashAdvanceFragment;
import id.co.gardetix.emhrmobile.fragments.request.RequestCorrectionAttendanceFragment;
import id.co.gardetix.emhrmobile.fragments.request.RequestExitInterviewFragment;
import id.co.gardetix.emhrmobile.fragments.request.RequestFragment;
import id.co.gardetix.emhrmobile.fragments.request.RequestLeaveFragment;
import id.co.gardetix.emhrmobile.fragments.request.RequestLetterFragment;
import id.co.gardetix.emhrmobile.fragments.request.RequestLoanFragment;
import id.co.gardetix.emhrmobile.fragments.request.RequestMedicalFragment;
import id.co.gardetix.emhrmobile.fragments.request.RequestOvertimeFragment;
import id.co.gardetix.emhrmobile.fragments.request.RequestPaymentRequestFragment;
import id.co.gardetix.emhrmobile.fragments.request.RequestPayslipFragment;
import id.co.gardetix.emhrmobile.fragments.request.RequestRecruitmentRequestFragment;
import id.co.gardetix.emhrmobile.fragments.request.RequestTimesheetFragment;
import id.co.gardetix.emhrmobile.fragments.request.TripBusinessTripFragment;
import id.co.gardetix.emhrmobile.network.NetworkModule;

import javax.inject.Singleton;

@Singleton
@Component(
        modules = {
                NetworkModule.class
        }
)
public interface Deps {
    // Each inject overload is a members-injection method. The generated code assigns every
    // non-private @Inject field, and calls every @Inject method, of the instance passed in and of
    // its superclasses, taking values from NetworkModule or from @Inject constructors. Dagger
    // checks the bindings for every listed type at build time, so a missing binding or a private
    // @Inject field in any of these classes fails compilation rather than crashing at runtime.
    // Nothing is returned: the argument itself is modified.
    void inject(HomeFragment homeFragment);

    void inject(AttendanceFragment attendanceFragment);

    void inject(ProfileFragment profileFragment);

    void inject(AttendanceHistoryFragment attendanceHistoryFragment);

    void inject(CalendarMonthFragment calendarMonthFragment);

    void inject(CalendarWeekFragment calendarWeekFragment);

    // Activities and fragments are created by the Android framework through their no-argument
    // constructors, so constructor injection cannot reach them. These methods are how they receive
    // dependencies instead. The call has to happen before the first read of an injected field,
    // otherwise that read sees null.
    void inject(AttendanceActivity attendanceActivity);

    void inject(LoginActivity loginActivity);

    void inject(MainActivity mainActivity);

    // The overload is chosen by the static type of the argument at compile time, not by its
    // runtime class. A call written as inject(this) inside BaseActivity code binds here, and it
    // fills only the fields declared in BaseActivity and its superclasses. Fields that a subclass
    // declares stay null unless that subclass is passed through an overload declared for its own
    // type. For example, an activity class with one @Inject field of its own and one inherited
    // from BaseActivity gets only the inherited field set when it is injected through this method.
    void inject(BaseActivity baseActivity);

    void inject(CalendarActivity calendarActivity);

    void inject(ModulesFragment modulesFragment);

    void inject(BirthdayActivity birthdayActivity);

    void inject(OtherBirthdayFragment otherBirthdayFragment);

    void inject(OvertimeActivity overtimeActivity);

    void inject(OvertimeDashboardFragment overtimeDashboardFragment);

    void inject(AddOvertimeActivity addOvertimeActivity);

    void inject(ApprovalOvertimeActivity approvalOvertimeActivity);

    // Every parameter type must be distinct. Two inject methods taking the same class would have
    // identical signatures, and Java rejects that at compile time, so each class is listed once.
    void inject(ApprovalFragment approvalFragment);

    void inject(RequestFragment requestFragment);

    void inject(RequestOvertimeFragment requestOvertimeFragment);

    void inject(ApprovalOvertimeFragment approvalOvertimeFragment);

    void inject(RegisterActivity registerActivity);

    // Field injection is not limited to framework components. This nested view holder class is
    // injected through the same mechanism. Each holder object needs its own call: if ten holders
    // are created and injected, @Singleton bindings hand all ten the same instance, while an
    // unscoped binding constructs ten separate objects, one per call.
    void inject(OvertimeItemAdapter.ViewHolder holder);

    void inject(TimesheetActivity timesheetActivity);

    void inject(RequestTimesheetFragment requestTimesheetFragment);

    void inject(ApprovalTimesheetFragment approvalTimesheetFragment);

    void inject(ApprovalTimesheetActivity approvalTimesheetActivity);

    void inject(DetailTimesheetActivity detailTimesheetActivity);

    void inject(AddTimesheetActivity addTimesheetActivity);

    void inject(ApprovalLoanActivity approvalLoanActivity);

    void inject(RequestLoanFragment requestLoanFragment);

    void inject(LoanActivity loanActivity);

    void inject(DetailLoanActivity detailLoanActivity);

    void inject(BusinessTripActivity businessTripActivity);

    void inject(RequestBusinessTripFragment requestBusinessTripFragment);

    void inject(DetailBusinessTripActivity detailBusinessTripActivity);

    void inject(AddBusinessTripActivity addBusinessTripActivity);

    void inject(AddLetterActivity addLetterActivity);

    void inject(DetailLetterActivity detailLetterActivity);

    void inject(LetterActivity letterActivity);

    // Fragments are listed separately from the activities that may host them. Injecting an
    // activity does not touch the fields of any fragment it holds, so each fragment must be passed
    // to its own overload.
    void inject(AssessmentsFragment assessmentsFragment);

    void inject(AttendanceDashboardFragment attendanceDashboardFragment);

    void inject(VisitDashboardFragment visitDashboardFragment);

    void inject(AddLoanActivity addLoanActivity);

    void inject(ApprovalFacilityFragment approvalFacilityFragment);

    void inject(ApprovalFacilityActivity approvalFacilityActivity);

    void inject(AddFleetManagementActivity addFleetManagementActivity);

    void inject(FleetManagementActivity fleetManagementActivity);

    void inject(ApprovalCorrectionAttendanceFragment approvalCorrectionAttendanceFragment);

    void inject(RequestCorrectionAttendanceFragment requestCorrectionAttendanceFragment);

    void inject(HistoryApprovalActivity historyApprovalActivity);

    void inject(ReportActivity reportActivity);

    // Bottom sheet fragments follow the same rule as other fragments. A sheet's @Inject fields are
    // only set once that sheet instance is passed here; showing the sheet does not inject it
    // automatically.
    void inject(BottomSheetAttendanceDashboardFilterFragment bottomSheetAttendanceDashboardFilterFragment);

    void inject(TrainingActivity trainingActivity);

    void inject(AddCashAdvanceActivity addCashAdvanceActivity);

    void inject(DetailCashAdvanceActivity detailCashAdvanceActivity);

    void inject(CashAdvanceActivity cashAdvanceActivity);

    void inject(ClaimCashAdvanceActivity claimCashAdvanceActivity);

    void inject(ApprovalLoanFragment approvalLoanFragment);

    void inject(LoanPaymentFragment loanPaymentFragment);

    void inject(BottomSheetBackupPersonFragment bottomSheetBackupPersonFragment);

    void inject(AddExitInterviewActivity addExitInterviewActivity);

    void inject(ApprovalExitInterviewFragment approvalExitInterviewFragment);

    void inject(RequestExitInterviewFragment requestExitInterviewFragment);

    void inject(ApprovalLeaveFragment approvalLeaveFragment);

    void inject(LoanFormFragment loanFormFragment);

    void inject(RequestCashAdvanceFragment requestCashAdvanceFragment);

    void inject(RequestLetterFragment requestLetterFragment);

    void inject(RegisterFaceActivity registerFaceActivity);

    void inject(AvailableVehicleActivity availableVehicleActivity);

    void inject(ApprovalExitClearanceFragment approvalExitClearanceFragment);

    void inject(PollingSurveyActivity pollingSurveyActivity);

    void inject(BottomSheetDetailAttendanceFragment bottomSheetDetailAttendanceFragment);

    void inject(NewsActivity newsActivity);

    void inject(ProductActivity productActivity);

    // Similarly named classes, such as the timesheet screens with and without the New suffix, each
    // need their own method. The generated code injects the declared type and its supertypes,
    // never its subclasses, so one overload cannot serve both unless the argument's static type is
    // the one whose fields are needed.
    void inject(ApprovalTimesheetNewActivity approvalTimesheetNewActivity);

    void inject(RequestPaymentRequestFragment requestPaymentRequestFragment);

    void inject(NewsDetailActivity newsDetailActivity);

    void inject(FacilityManagementActivity facilityManagementActivity);

    void inject(DetailPaymentRequestActivity detailPaymentRequestActivity);

    void inject(ProductDetailActivity productDetailActivity);

    void inject(ApprovalPaymentRequestFragment approvalPaymentRequestFragment);

    void inject(BottomSheetTimeSheetPeriodFragment bottomSheetTimeSheetPeriodFragment);

    // Parameter names play no part in Dagger's matching. Only the parameter type decides which
    // class is injected, so a name that differs from the type, as here, changes nothing.
    void inject(BottomSheetEditVisitFragment editVisitFragment);

    void inject(DetailPayslipActivity detailPayslipActivity);

    void inject(ExitInterviewActivity exitInterviewActivity);

    void inject(DetailTimesheetNewActivity detailTimesheetNewActivity);

    void inject(BottomSheetVisitHistoryFilterFragment bottomSheetVisitHistoryFilterFragment);

    void inject(PayslipActivity payslipActivity);

    void inject(DetailExitInterviewActivity detailExitInterviewActivity);

    void inject(BottomSheetDetailRecruitmentRequest bottomSheetDetailRecruitmentRequest);

    void inject(BottomSheetCityFragment bottomSheetCityFragment);

    void inject(DetailLeaveActivity detailLeaveActivity);

    void inject(ChangePasswordActivity changePasswordActivity);

    void inject(BottomSheetApplyRecruitment bottomSheetApplyRecruitment);

    void inject(BottomSheetAddRecruitmentRequest bottomSheetAddRecruitmentRequest);

    void inject(BottomSheetAirportsFragment bottomSheetAirportsFragment);

    void inject(ApprovalRecruitmentRequestFragment approvalRecruitmentRequestFragment);

    void inject(RequestRecruitmentRequestFragment requestRecruitmentRequestFragment);

    void inject(ApprovalBusinessTripFragment approvalBusinessTripFragment);

    void inject(MyBirthdayFragment myBirthdayFragment);

    void inject(MemoActivity memoActivity);

    void inject(PollingSurveyQuestionActivity pollingSurveyQuestionActivity);

    void inject(RecruitmentActivity recruitmentActivity);

    void inject(AssessmentQuestionActivity assessmentQuestionActivity);

    void inject(RecruitmentApplicationFragment recruitmentApplicationFragment);

    void inject(DetailRecruitmentApplicationActivity detailRecruitmentApplicationActivity);

    void inject(ApprovalCashAdvanceFragment approvalCashAdvanceFragment);

    // Adding a new injected screen takes two steps: declare an overload here with its exact class
    // as the parameter, and have that class call it on the component instance. Without the
    // declaration the call resolves to a supertype overload, or does not compile at all.
    void inject(AddPayslipActivity addPayslipActivity);

    void inject(ApprovalRecruitmentApplicationFragment approvalRecruitmentApplicationFragment);

    void inject(AddTimesheetNewActivity addTimesheetNewActivity);

    void inject(MedicalActivity medicalActivity);

    void inject(ClaimBusinessTripActivity claimBusinessTripActivity);

    void inject(RecognitionFaceActivity recognitionFaceActivity);

    void inject(RequestLeaveFragment requestLeaveFragment);

    void inject(ApprovalMedicalActivity approvalMedicalActivity);

    void inject(DetailInternalRecruitmentActivity detailInternalRecruitmentActivity);

    void inject(ClaimAccomodationBusinessTripFragment claimAccomodationBusinessTripFragment);

    void inject(AddPaymentRequestActivity addPaymentRequestActivity);

    void inject(VisitFragment visitFragment);

    void inject(DetailFleetManagementActivity detailFleetManagementActivity);

    void inject(BottomSheetLeaveHistoryFragment bottomSheetLeaveHistoryFragment);

    void inject(ApprovalBusinessTripActivity approvalBusinessTripActivity);

    void inject(ClockOutActivity clockOutActivity);

    void inject(ReactionDetailActivity reactionDetailActivity);

    void inject(ApprovalCashAdvanceActivity approvalCashAdvanceActivity);

    void inject(AddCorrectionAttendanceActivity addCorrectionAttendanceActivity);

    void inject(ApprovalCorrectionAttendanceActivity approvalCorrectionAttendanceActivity);

    void inject(CorrectionAttendanceActivity correctionAttendanceActivity);

    void inject(DetailCorrectionAttendanceActivity detailCorrectionAttendanceActivity);

    void inject(ApprovalExitClearanceActivity approvalExitClearanceActivity);

    void inject(ApprovalExitInterviewActivity approvalExitInterviewActivity);

    void inject(DetailFacilityActivity detailFacilityActivity);

    void inject(AddLeaveActivity addLeaveActivity);

    void inject(ApprovalLeaveActivity approvalLeaveActivity);

    void inject(LeaveActivity leaveActivity);

    // Classes reached before or during sign-in are injected from the same component as the rest,
    // so they receive the same @Singleton instances as the screens shown later. The exception is a
    // component that is rebuilt in between, which would carry its own set.
    void inject(CompanyCodeActivity companyCodeActivity);

    void inject(ForgetPasswordActivity forgetPasswordActivity);

    void inject(AddMedicalActivity addMedicalActivity);

    void inject(DetailMedicalActivity detailMedicalActivity);

    void inject(MemoDetailActivity memoDetailActivity);

    void inject(NotificationActivity notificationActivity);

    void inject(DetailOvertimeActivity detailOvertimeActivity);

    void inject(ApprovalPaymentRequestActivity approvalPaymentRequestActivity);

    void inject(PaymentRequestActivity paymentRequestActivity);

    void inject(DetailPollingSurveyActivity detailPollingSurveyActivity);

    void inject(InternalRecruitmentActivity internalRecruitmentActivity);

    void inject(DetailAssessmentActivity detailAssessmentActivity);

    void inject(DetailModuleActivity detailModuleActivity);

    void inject(DetailTrainingActivity detailTrainingActivity);

    void inject(VisitActivity visitActivity);

    // Each of these bottom sheet overloads is subject to the build-time check. If a new @Inject
    // field is added to one of these sheets, its type needs a binding from NetworkModule or an
    // @Inject constructor, or the build fails.
    void inject(BottomSheetAddVisitFragment bottomSheetAddVisitFragment);

    void inject(BottomSheetCalendarDetailFragment bottomSheetCalendarDetailFragment);

    void inject(BottomSheetTimesheetInfoFragment bottomSheetTimesheetInfoFragment);

    void inject(BottomSheetVisitDashboardFilterFragment bottomSheetVisitDashboardFilterFragment);

    void inject(ActivityBusinessTripFragment activityBusinessTripFragment);

    void inject(ClaimDailyBusinessTripFragment claimDailyBusinessTripFragment);

    void inject(ClaimMealBusinessTripFragment claimMealBusinessTripFragment);

    void inject(RecruitmentRequestFragment recruitmentRequestFragment);

    void inject(VisitHistoryFragment visitHistoryFragment);

    void inject(ApprovalMedicalFragment approvalMedicalFragment);

    void inject(RequestMedicalFragment requestMedicalFragment);

    void inject(RequestPayslipFragment requestPayslipFragment);

    // Methods within the interface can appear in any order. Dagger generates one implementation
    // per method, independent of position, so appending or reordering overloads does not change
    // how any existing class is injected.
    void inject(TripBusinessTripFragment tripBusinessTripFragment);
}
