/*
 * Each public method picks one NetworkService call, usually adds the company code read from
 * Config, and passes the resulting Observable to the private subscribe helper with the callback's
 * onSuccess and onError. Some methods choose between two endpoints: by a null id (paged list or
 * single item), by a null image part, or by comparing two dates. The returned Subscription is the
 * caller's handle to stop delivery. The class keeps no state besides the NetworkService.
 */
package id.co.gardetix.emhrmobile.network;

import id.co.gardetix.emhrmobile.models.AddPayslipResponse;
import id.co.gardetix.emhrmobile.models.AirportsDataResponse;
import id.co.gardetix.emhrmobile.models.AssetDetailResponse;
import id.co.gardetix.emhrmobile.models.AssetResponse;
import id.co.gardetix.emhrmobile.models.AttendanceDashboardResponse;
import id.co.gardetix.emhrmobile.models.AttendanceFilterResponse;
import id.co.gardetix.emhrmobile.models.AttendanceHistoryResponse;
import id.co.gardetix.emhrmobile.models.BackupPersonResponse;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.BirthdayWordingResponse;
import id.co.gardetix.emhrmobile.models.BusinessTripApproval;
import id.co.gardetix.emhrmobile.models.BusinessTripCityResponse;
import id.co.gardetix.emhrmobile.models.BusinessTripClaimParamResponse;
import id.co.gardetix.emhrmobile.models.BusinessTripParamsResponse;
import id.co.gardetix.emhrmobile.models.BusinessTripPlafondResponse;
import id.co.gardetix.emhrmobile.models.BusinessTripResponse;
import id.co.gardetix.emhrmobile.models.CalendarDateResponse;
import id.co.gardetix.emhrmobile.models.CalendarDatesResponse;
import id.co.gardetix.emhrmobile.models.CalendarResponse;
import id.co.gardetix.emhrmobile.models.CashAdvanceApproval;
import id.co.gardetix.emhrmobile.models.CashAdvanceParamsResponse;
import id.co.gardetix.emhrmobile.models.CashAdvanceResponse;
import id.co.gardetix.emhrmobile.models.ClockStatusResponse;
import id.co.gardetix.emhrmobile.models.CompanyCodeResponse;
import id.co.gardetix.emhrmobile.models.CorrectionAttendanceApproval;
import id.co.gardetix.emhrmobile.models.CorrectionAttendanceDateParamsResponse;
import id.co.gardetix.emhrmobile.models.CorrectionAttendanceParamsResponse;
import id.co.gardetix.emhrmobile.models.CorrectionAttendanceResponse;
import id.co.gardetix.emhrmobile.models.EmployeeLeaveResponse;
import id.co.gardetix.emhrmobile.models.EventResponse;
import id.co.gardetix.emhrmobile.models.ExitClearanceApproval;
import id.co.gardetix.emhrmobile.models.ExitInterviewApproval;
import id.co.gardetix.emhrmobile.models.ExitInterviewParamsResponse;
import id.co.gardetix.emhrmobile.models.ExitInterviewResponse;
import id.co.gardetix.emhrmobile.models.FleetManagementDriverParamsResponse;
import id.co.gardetix.emhrmobile.models.FleetManagementParamsResponse;
import id.co.gardetix.emhrmobile.models.FleetManagementResponse;
import id.co.gardetix.emhrmobile.models.FormResponse;
import id.co.gardetix.emhrmobile.models.InternalRecruitmentResponse;
import id.co.gardetix.emhrmobile.models.LeaveApproval;
import id.co.gardetix.emhrmobile.models.LeaveParamsResponse;
import id.co.gardetix.emhrmobile.models.LetterParamsResponse;
import id.co.gardetix.emhrmobile.models.LetterResponse;
import id.co.gardetix.emhrmobile.models.LoanParamsResponse;
import id.co.gardetix.emhrmobile.models.LoanResponse;
import id.co.gardetix.emhrmobile.models.LoanTermResponse;
import id.co.gardetix.emhrmobile.models.LoginResponse;
import id.co.gardetix.emhrmobile.models.MedicalApproval;
import id.co.gardetix.emhrmobile.models.MedicalParamsResponse;
import id.co.gardetix.emhrmobile.models.MedicalResponse;
import id.co.gardetix.emhrmobile.models.MemoResponse;
import id.co.gardetix.emhrmobile.models.NewsResponse;
import id.co.gardetix.emhrmobile.models.NotificationResponse;
import id.co.gardetix.emhrmobile.models.OTCalculatedResponse;
import id.co.gardetix.emhrmobile.models.OtherShifResponse;
import id.co.gardetix.emhrmobile.models.OvertimeApproval;
import id.co.gardetix.emhrmobile.models.OvertimeDashboardResponse;
import id.co.gardetix.emhrmobile.models.OvertimeResponse;
import id.co.gardetix.emhrmobile.models.PaymentRequestApproval;
import id.co.gardetix.emhrmobile.models.PaymentRequestParamsResponse;
import id.co.gardetix.emhrmobile.models.PaymentRequestResponse;
import id.co.gardetix.emhrmobile.models.PaymentRequestResponseId;
import id.co.gardetix.emhrmobile.models.PayslipResponse;
import id.co.gardetix.emhrmobile.models.PayslipResponseId;
import id.co.gardetix.emhrmobile.models.ProductResponse;
import id.co.gardetix.emhrmobile.models.ProfileResponse;
import id.co.gardetix.emhrmobile.models.RecruitmentApplicationResponse;
import id.co.gardetix.emhrmobile.models.RecruitmentRequestApproval;
import id.co.gardetix.emhrmobile.models.RecruitmentRequestParamsResponse;
import id.co.gardetix.emhrmobile.models.RecruitmentRequestResponse;
import id.co.gardetix.emhrmobile.models.RegisterBody;
import id.co.gardetix.emhrmobile.models.ShiftResponse;
import id.co.gardetix.emhrmobile.models.TimesheetParamsResponse;
import id.co.gardetix.emhrmobile.models.TimesheetResponse;
import id.co.gardetix.emhrmobile.models.TimesheetWeekListResponse;
import id.co.gardetix.emhrmobile.models.VisitDashboardResponse;
import id.co.gardetix.emhrmobile.models.VisitEditResponse;
import id.co.gardetix.emhrmobile.models.VisitFilterDashboardResponse;
import id.co.gardetix.emhrmobile.models.VisitFilterResponse;
import id.co.gardetix.emhrmobile.models.VisitHistoryResponse;
import id.co.gardetix.emhrmobile.models.VisitParamsResponse;
import id.co.gardetix.emhrmobile.models.face_recognition.LivenessResponse;
import id.co.gardetix.emhrmobile.models.face_recognition.Person;
import id.co.gardetix.emhrmobile.models.face_recognition.PersonResponse;
import id.co.gardetix.emhrmobile.models.face_recognition.PersonVerify;
import id.co.gardetix.emhrmobile.models.polling_survey.PollingSurveyDashboardResponse;
import id.co.gardetix.emhrmobile.models.polling_survey.PollingSurveyDetailResponse;
import id.co.gardetix.emhrmobile.models.training.AssessmentsResponse;
import id.co.gardetix.emhrmobile.models.training.CertificateResponse;
import id.co.gardetix.emhrmobile.models.training.ModuleTrainingResponse;
import id.co.gardetix.emhrmobile.models.training.TrainingDashboardResponse;
import id.co.gardetix.emhrmobile.models.training.TrainingDetailResponse;
import id.co.gardetix.emhrmobile.utils.Config;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * One method per API call the ViewModels make: runs the NetworkService call on the IO scheduler and
 * hands the result to the callback on the main thread.
 */
public class Service {
    /**
     * The only field; every public method goes through it, and it is fixed at construction, so all
     * calls share the Retrofit stack it came from.
     */
    private final NetworkService networkService;

    /**
     * NetworkModule builds this once per component from the Retrofit-made NetworkService.
     */
    public Service(NetworkService networkService) {
        this.networkService = networkService;
    }

    /**
     * Passes the company code last, after the id; cancel_note and the company code are both
     * strings, so swapping their positions would still compile and send the wrong values.
     */
    public Subscription acceptFleetManagement(String token, String cancel_note, Integer status, Integer id,
            BaseCallback callback) {
        return subscribe(networkService.acceptFleetManagement(token, cancel_note, status, id, company()),
                callback::onSuccess, callback::onError);
    }

    /**
     * Forwards the form fields unchanged; this layer adds only the token and the company code.
     */
    public Subscription addAssessmentAnswer(String token, Map<String, RequestBody> partMap,
            BaseCallback callback) {
        return subscribe(networkService.addAssessmentAnswer(token, company(), partMap),
                callback::onSuccess, callback::onError);
    }

    /**
     * Form post in the common shape of token, company code, then the field map; the reply is seen
     * only as a BaseResponse.
     */
    public Subscription addBusinessTrip(String token, Map<String, RequestBody> partMap, BaseCallback callback) {
        return subscribe(networkService.addBusinessTrip(token, company(), partMap),
                callback::onSuccess, callback::onError);
    }

    /**
     * Cash advance form post with no files, unlike claimCashAdvance, which also sends a file list.
     */
    public Subscription addCashAdvance(String token, Map<String, RequestBody> partMap, BaseCallback callback) {
        return subscribe(networkService.addCashAdvance(token, company(), partMap),
                callback::onSuccess, callback::onError);
    }

    /**
     * The single image part goes after the field map.
     */
    public Subscription addCorrectionAttendance(String token, Map<String, RequestBody> partMap,
            MultipartBody.Part imagePart, BaseCallback callback) {
        return subscribe(networkService.addCorrectionAttendance(token, company(), partMap, imagePart),
                callback::onSuccess, callback::onError);
    }

    /**
     * Service takes the image before the map, but NetworkService takes the map first; the
     * arguments are reordered here, so keep both orders in mind when editing either signature.
     */
    public Subscription addExitInterview(String token, MultipartBody.Part imagePart,
            Map<String, RequestBody> params, BaseCallback callback) {
        return subscribe(networkService.addExitInterview(token, company(), params, imagePart),
                callback::onSuccess, callback::onError);
    }

    /**
     * Sends no company code: only the token, fields, file and uuid. The reply goes to a
     * PersonResponseCallback rather than a BaseCallback.
     */
    public Subscription addFace(String token, Map<String, RequestBody> map, MultipartBody.Part filePart,
            String uuid, PersonResponseCallback callback) {
        return subscribe(networkService.addFaces(token, map, filePart, uuid),
                callback::onSuccess, callback::onError);
    }

    /**
     * Fleet form post with the company code added.
     */
    public Subscription addFleetManagement(String token, Map<String, RequestBody> partMap,
            BaseCallback callback) {
        return subscribe(networkService.addFleetManagement(token, company(), partMap),
                callback::onSuccess, callback::onError);
    }

    /**
     * Leave form with one attachment part after the fields.
     */
    public Subscription addLeave(String token, Map<String, RequestBody> partMap,
            MultipartBody.Part imagePart, BaseCallback callback) {
        return subscribe(networkService.addLeave(token, company(), partMap, imagePart),
                callback::onSuccess, callback::onError);
    }

    /**
     * Letter form post.
     */
    public Subscription addLetter(String token, Map<String, RequestBody> partMap, BaseCallback callback) {
        return subscribe(networkService.addLetter(token, company(), partMap),
                callback::onSuccess, callback::onError);
    }

    /**
     * Two single image parts plus a list for the third slot are passed in the same order; swapping
     * imageParam1 and imageParam2 compiles and sends each file in the other's slot.
     */
    public Subscription addLoan(String token, Map<String, RequestBody> partMap,
            MultipartBody.Part imageParam1, MultipartBody.Part imageParam2,
            List<MultipartBody.Part> imageParam3, BaseCallback callback) {
        return subscribe(networkService.addLoan(token, company(), partMap, imageParam1, imageParam2, imageParam3),
                callback::onSuccess, callback::onError);
    }

    /**
     * The attachment list goes after the fields; the numbered name is the same in Service and
     * NetworkService.
     */
    public Subscription addMedical2(String token, Map<String, RequestBody> partMap,
            List<MultipartBody.Part> files, BaseCallback callback) {
        return subscribe(networkService.addMedical2(token, company(), partMap, files),
                callback::onSuccess, callback::onError);
    }

    /**
     * Module rating form post.
     */
    public Subscription addModuleRating(String token, Map<String, RequestBody> partMap, BaseCallback callback) {
        return subscribe(networkService.addModuleRating(token, company(), partMap),
                callback::onSuccess, callback::onError);
    }

    /**
     * Overtime form post without files.
     */
    public Subscription addOvertime(String token, Map<String, RequestBody> partMap, BaseCallback callback) {
        return subscribe(networkService.addOvertime(token, company(), partMap),
                callback::onSuccess, callback::onError);
    }

    /**
     * Payment request with a list of image parts; draftPaymentRequest sends the same shape to a
     * different endpoint.
     */
    public Subscription addPaymentRequest(String token, Map<String, RequestBody> partMap,
            List<MultipartBody.Part> imagePart, BaseCallback callback) {
        return subscribe(networkService.addPaymentRequest(token, company(), partMap, imagePart),
                callback::onSuccess, callback::onError);
    }

    /**
     * The months list is sent as is, and the reply is typed as AddPayslipResponse instead of the
     * shared BaseResponse.
     */
    public Subscription addPayslip(String token, List<String> months, AddPayslipCallback callback) {
        return subscribe(networkService.addPayslip(token, company(), months),
                callback::onSuccess, callback::onError);
    }

    /**
     * Like addFace, it sends no company code; it differs by having no uuid.
     */
    public Subscription addPerson(String token, Map<String, RequestBody> map, MultipartBody.Part filePart,
            PersonResponseCallback callback) {
        return subscribe(networkService.addPerson(token, map, filePart),
                callback::onSuccess, callback::onError);
    }

    /**
     * Survey answers posted as form fields.
     */
    public Subscription addPollingSurveyAnswer(String token, Map<String, RequestBody> partMap,
            BaseCallback callback) {
        return subscribe(networkService.addPollingSurveyAnswer(token, company(), partMap),
                callback::onSuccess, callback::onError);
    }

    /**
     * The form values travel as strings in the map, not as a RecruitmentRequest object.
     */
    public Subscription addRecruitmentRequest(String token, Map<String, RequestBody> partMap,
            BaseCallback callback) {
        return subscribe(networkService.addRecruitmentRequest(token, company(), partMap),
                callback::onSuccess, callback::onError);
    }

    /**
     * Timesheet fields plus an attachment list.
     */
    public Subscription addTimesheet(String token, Map<String, RequestBody> partMap,
            List<MultipartBody.Part> files, BaseCallback callback) {
        return subscribe(networkService.addTimesheet(token, company(), partMap, files),
                callback::onSuccess, callback::onError);
    }

    /**
     * Visit fields plus an attachment list; updateVisit sends the same shape with an id.
     */
    public Subscription addVisit(String token, Map<String, RequestBody> map, List<MultipartBody.Part> file,
            BaseCallback callback) {
        return subscribe(networkService.addVisit(token, company(), map, file),
                callback::onSuccess, callback::onError);
    }

    /**
     * The Service name differs from the NetworkService method it calls, applyVacancy, so search
     * for both when tracing this call.
     */
    public Subscription applyRecruitment(String token, Map<String, RequestBody> partMap,
            MultipartBody.Part imagePart, BaseCallback callback) {
        return subscribe(networkService.applyVacancy(token, company(), partMap, imagePart),
                callback::onSuccess, callback::onError);
    }

    /**
     * The two condition strings sit next to each other in the call, so their order has to match
     * NetworkService's parameters; the compiler cannot catch a swap.
     */
    public Subscription approvalAsset(String token, Integer id, Integer approval_check,
            String asset_condition_approval, String asset_condition_return, BaseCallback callback) {
        return subscribe(networkService.approvalAsset(token, company(), id, approval_check, asset_condition_approval, asset_condition_return),
                callback::onSuccess, callback::onError);
    }

    /**
     * Approval bodies like this one are Java objects that the Gson converter serializes to JSON,
     * unlike the multipart maps used by the form posts.
     */
    public Subscription approveBusinessTrip(String token, BusinessTripApproval businessTripApproval,
            BaseCallback callback) {
        return subscribe(networkService.approveBusinessTrip(token, company(), businessTripApproval),
                callback::onSuccess, callback::onError);
    }

    /**
     * Same body-object pattern, with a CashAdvanceApproval.
     */
    public Subscription approveCashAdvance(String token, CashAdvanceApproval cashAdvanceApproval,
            BaseCallback callback) {
        return subscribe(networkService.approveCashAdvance(token, company(), cashAdvanceApproval),
                callback::onSuccess, callback::onError);
    }

    /**
     * Claim approvals use a multipart map, not a body object as approveBusinessTrip does.
     */
    public Subscription approveClaimBusinessTrip(String token, Map<String, RequestBody> partMap,
            BaseCallback callback) {
        return subscribe(networkService.approveClaimBusinessTrip(token, company(), partMap),
                callback::onSuccess, callback::onError);
    }

    /**
     * Multipart map, like approveClaimBusinessTrip.
     */
    public Subscription approveClaimCashAdvance(String token, Map<String, RequestBody> partMap,
            BaseCallback callback) {
        return subscribe(networkService.approveClaimCashAdvance(token, company(), partMap),
                callback::onSuccess, callback::onError);
    }

    /**
     * Reuses OvertimeApproval, the body type of approveOvertime, but posts to the claim endpoint.
     */
    public Subscription approveClaimOvertime(String token, OvertimeApproval body, BaseCallback callback) {
        return subscribe(networkService.approveClaimOvertime(token, company(), body),
                callback::onSuccess, callback::onError);
    }

    /**
     * Sends note, status and id as separate arguments before the company code and the body; note
     * and the company code are both strings, so their positions must not be swapped.
     */
    public Subscription approveCorrectionAttendance(String token, String note, Integer status, Integer id,
            CorrectionAttendanceApproval body, BaseCallback callback) {
        return subscribe(networkService.approveCorrectionAttendance(token, note, status, id, company(), body),
                callback::onSuccess, callback::onError);
    }

    /**
     * Body-object approval.
     */
    public Subscription approveExitClearance(String token, ExitClearanceApproval exitClearanceApproval,
            BaseCallback callback) {
        return subscribe(networkService.approveExitClearance(token, company(), exitClearanceApproval),
                callback::onSuccess, callback::onError);
    }

    /**
     * Body-object approval.
     */
    public Subscription approveExitInterview(String token, ExitInterviewApproval exitInterviewApproval,
            BaseCallback callback) {
        return subscribe(networkService.approveExitInterview(token, company(), exitInterviewApproval),
                callback::onSuccess, callback::onError);
    }

    /**
     * LeaveApproval body; cancelLeave sends the same type to the cancel endpoint.
     */
    public Subscription approveLeave(String token, LeaveApproval body, BaseCallback callback) {
        return subscribe(networkService.approveLeave(token, company(), body),
                callback::onSuccess, callback::onError);
    }

    /**
     * Loan approval uses a multipart map rather than a body object.
     */
    public Subscription approveLoan(String token, Map<String, RequestBody> partMap, BaseCallback callback) {
        return subscribe(networkService.approveLoan(token, company(), partMap),
                callback::onSuccess, callback::onError);
    }

    /**
     * Body-object approval.
     */
    public Subscription approveMedical(String token, MedicalApproval medicalApproval, BaseCallback callback) {
        return subscribe(networkService.approveMedical(token, company(), medicalApproval),
                callback::onSuccess, callback::onError);
    }

    /**
     * Same body type as approveClaimOvertime, sent to the plain approval endpoint.
     */
    public Subscription approveOvertime(String token, OvertimeApproval body, BaseCallback callback) {
        return subscribe(networkService.approveOvertime(token, company(), body),
                callback::onSuccess, callback::onError);
    }

    /**
     * Body-object approval.
     */
    public Subscription approvePaymentRequest(String token, PaymentRequestApproval body,
            BaseCallback callback) {
        return subscribe(networkService.approvePaymentRequest(token, company(), body),
                callback::onSuccess, callback::onError);
    }

    /**
     * Gson skips null fields by default, so only the members set on the nested RecruitmentRequest
     * and HistoryApproval are sent; a request with only its id set sends just that id inside
     * "recruitment".
     */
    public Subscription approveRecruitmentRequest(String token, RecruitmentRequestApproval body,
            BaseCallback callback) {
        return subscribe(networkService.approveRecruitmentRequest(token, company(), body),
                callback::onSuccess, callback::onError);
    }

    /**
     * Timesheet approval uses a multipart map.
     */
    public Subscription approveTimesheet(String token, Map<String, RequestBody> partMap,
            BaseCallback callback) {
        return subscribe(networkService.approveTimesheet(token, company(), partMap),
                callback::onSuccess, callback::onError);
    }

    /**
     * The four birthday calls share one shape (token, company code and a field map) and differ
     * only in endpoint.
     */
    public Subscription birthdayComment(String token, Map<String, RequestBody> partMap, BaseCallback callback) {
        return subscribe(networkService.birthdayComment(token, company(), partMap),
                callback::onSuccess, callback::onError);
    }

    /**
     * Same shape as birthdayComment.
     */
    public Subscription birthdayCommentLike(String token, Map<String, RequestBody> partMap,
            BaseCallback callback) {
        return subscribe(networkService.birthdayCommentLike(token, company(), partMap),
                callback::onSuccess, callback::onError);
    }

    /**
     * Same shape as birthdayComment.
     */
    public Subscription birthdayCommentReply(String token, Map<String, RequestBody> partMap,
            BaseCallback callback) {
        return subscribe(networkService.birthdayCommentReply(token, company(), partMap),
                callback::onSuccess, callback::onError);
    }

    /**
     * Same shape as birthdayComment.
     */
    public Subscription birthdayLike(String token, Map<String, RequestBody> partMap, BaseCallback callback) {
        return subscribe(networkService.birthdayLike(token, company(), partMap),
                callback::onSuccess, callback::onError);
    }

    /**
     * Same argument order as acceptFleetManagement, with the company code last; only the endpoint
     * differs.
     */
    public Subscription cancelFleetManagement(String token, String cancel_note, Integer status, Integer id,
            BaseCallback callback) {
        return subscribe(networkService.cancelFleetManagement(token, cancel_note, status, id, company()),
                callback::onSuccess, callback::onError);
    }

    /**
     * Same LeaveApproval body type as approveLeave, sent to the cancel endpoint.
     */
    public Subscription cancelLeave(String token, LeaveApproval body, BaseCallback callback) {
        return subscribe(networkService.cancelLeave(token, company(), body),
                callback::onSuccess, callback::onError);
    }

    /**
     * The id comes before the company code here, then the field map.
     */
    public Subscription changeLocationFleetManagement(String token, Integer id,
            Map<String, RequestBody> partMap, BaseCallback callback) {
        return subscribe(networkService.changeLocationFleetManagement(token, id, company(), partMap),
                callback::onSuccess, callback::onError);
    }

    /**
     * Needs no token and adds no company code; the code being checked is the only argument.
     */
    public Subscription checkCode(String code, CompanyCallback callback) {
        return subscribe(networkService.checkCode(code), callback::onSuccess, callback::onError);
    }

    /**
     * Sends only the token and one file, with no company code.
     */
    public Subscription checkLiveness(String token, MultipartBody.Part file, LivenessCallback callback) {
        return subscribe(networkService.checkLiveness(token, file), callback::onSuccess, callback::onError);
    }

    /**
     * The seven file lists are forwarded by position to the seven matching NetworkService
     * parameters; a list passed in the wrong slot still compiles and is sent in another slot.
     */
    public Subscription claimBusinessTrip(String token, Map<String, RequestBody> partMap,
            List<MultipartBody.Part> files1, List<MultipartBody.Part> files2,
            List<MultipartBody.Part> files3, List<MultipartBody.Part> files4,
            List<MultipartBody.Part> files5, List<MultipartBody.Part> files6,
            List<MultipartBody.Part> files7, BaseCallback callback) {
        return subscribe(networkService.claimBusinessTrip(token, company(), partMap, files1, files2, files3, files4, files5, files6, files7),
                callback::onSuccess, callback::onError);
    }

    /**
     * One file list after the fields, unlike addCashAdvance.
     */
    public Subscription claimCashAdvance(String token, Map<String, RequestBody> partMap,
            List<MultipartBody.Part> files, BaseCallback callback) {
        return subscribe(networkService.claimCashAdvance(token, company(), partMap, files),
                callback::onSuccess, callback::onError);
    }

    /**
     * Overtime claim form without files.
     */
    public Subscription claimOvertime(String token, Map<String, RequestBody> partMap, BaseCallback callback) {
        return subscribe(networkService.claimOvertime(token, company(), partMap),
                callback::onSuccess, callback::onError);
    }

    /**
     * The file goes before the map, and no company code is added.
     */
    public Subscription clock(String token, MultipartBody.Part file, Map<String, RequestBody> map,
            BaseCallback callback) {
        return subscribe(networkService.clock(token, file, map), callback::onSuccess, callback::onError);
    }

    /**
     * A null imagePart selects the endpoint variant without a file; otherwise the part is sent
     * with the note. method is passed through unchanged in both cases. Example: a null part calls
     * confirmAssetWithoutFile(token, id, receive_note, method, company()).
     */
    public Subscription confirmAsset(String token, Integer id, String receive_note,
            MultipartBody.Part imagePart, String method, BaseCallback callback) {
        return subscribe(imagePart == null ? networkService.confirmAssetWithoutFile(token, id, receive_note, method, company())
                : networkService.confirmAsset(token, id, receive_note, imagePart, method, company()),
                callback::onSuccess, callback::onError);
    }

    /**
     * Fleet confirmation form post.
     */
    public Subscription confirmFleetManagement(String token, Map<String, RequestBody> partMap,
            BaseCallback callback) {
        return subscribe(networkService.confirmFleetManagement(token, company(), partMap),
                callback::onSuccess, callback::onError);
    }

    /**
     * Same argument shape as addMedical2, sent to a different endpoint.
     */
    public Subscription draftMedical(String token, Map<String, RequestBody> partMap,
            List<MultipartBody.Part> files, BaseCallback callback) {
        return subscribe(networkService.draftMedical(token, company(), partMap, files),
                callback::onSuccess, callback::onError);
    }

    /**
     * Same argument shape as addPaymentRequest, sent to a different endpoint.
     */
    public Subscription draftPaymentRequest(String token, Map<String, RequestBody> partMap,
            List<MultipartBody.Part> imagePart, BaseCallback callback) {
        return subscribe(networkService.draftPaymentRequest(token, company(), partMap, imagePart),
                callback::onSuccess, callback::onError);
    }

    /**
     * type, word and the company code are all strings passed in that order, so keep the order when
     * editing.
     */
    public Subscription getAirports(String token, String type, String word,
            BusinessTripAirportsCallback callback) {
        return subscribe(networkService.getAirports(token, type, word, company()),
                callback::onSuccess, callback::onError);
    }

    /**
     * Fetches one assessment by id; there is no list variant.
     */
    public Subscription getAssessment(String token, Integer id, AssessmentCallback callback) {
        return subscribe(networkService.getAssessment(token, id, company()),
                callback::onSuccess, callback::onError);
    }

    /**
     * The id decides the endpoint: null gives the paged list filtered by page and status, and a
     * non-null id fetches that asset and ignores page and status. Both replies go to the same
     * AssetCallback.
     */
    public Subscription getAssets(String token, Integer id, int page, String status, AssetCallback callback) {
        return subscribe(id == null ? networkService.getAssets(token, company(), page, status)
                : networkService.getAssetsById(token, id, company()), callback::onSuccess, callback::onError);
    }

    /**
     * The approval list is always paged, with no by-id branch.
     */
    public Subscription getAssetsApproval(String token, int page, String status, AssetCallback callback) {
        return subscribe(networkService.getAssetsApproval(token, company(), page, status),
                callback::onSuccess, callback::onError);
    }

    /**
     * Uses its own AssetDetailCallback, while getAssets with an id replies through AssetCallback.
     */
    public Subscription getAssetsDetailById(String token, Integer id, AssetDetailCallback callback) {
        return subscribe(networkService.getAssetDetailById(token, id, company()),
                callback::onSuccess, callback::onError);
    }

    /**
     * Chooses the endpoint with Objects.equals, which is null-safe: equal strings, or both null,
     * call the single-day endpoint, which takes start_date and type; different strings call the
     * range endpoint, which takes both dates and drops type. Example: start "A" with end "A" gives
     * the single-day call for "A"; start "A" with end "B" gives the range call. The filter
     * arguments appear in a different order in the two calls.
     */
    public Subscription getAttendanceDashboard(String token, Integer company_id, String start_date,
            String end_date, String type, Integer position_id, Integer division_id, Integer branch_id,
            String name, int page, AttendanceDashboardCallback callback) {
        return subscribe(Objects.equals(start_date, end_date)
                ? networkService.getAttendanceDashboard(token, company_id, position_id, division_id, branch_id, name, start_date, type, page, company())
                : networkService.getAttendanceDashboardRange(token, company_id, start_date, end_date, position_id, division_id, branch_id, name, page, company()),
                callback::onSuccess, callback::onError);
    }

    /**
     * The caller's company_id is sent alongside the company code.
     */
    public Subscription getAttendanceFilter(String token, Integer company_id,
            AttendanceFilterCallback callback) {
        return subscribe(networkService.getAttendanceFilter(token, company_id, company()),
                callback::onSuccess, callback::onError);
    }

    /**
     * page is boxed and passed as is, null included.
     */
    public Subscription getAttendanceHistory(String token, String start_date, String end_date, Integer page,
            AttendanceHistoryCallback callback) {
        return subscribe(networkService.getAttendanceHistory(token, start_date, end_date, page, company()),
                callback::onSuccess, callback::onError);
    }

    /**
     * Paged search, with the param string after the page.
     */
    public Subscription getBackupPerson(String token, int page, String param, BackupPersonCallback callback) {
        return subscribe(networkService.getBackupPerson(token, company(), page, param),
                callback::onSuccess, callback::onError);
    }

    /**
     * Needs only the token and company code.
     */
    public Subscription getBirthdayWording(String token, BirthdayWordingCallback callback) {
        return subscribe(networkService.getBirthdayWording(token, company()),
                callback::onSuccess, callback::onError);
    }

    /**
     * Same id branch as getAssets: null gives the paged list, and non-null fetches by id.
     */
    public Subscription getBusinessTrip(String token, Integer id, int page, String status,
            BusinessTripCallback callback) {
        return subscribe(id == null ? networkService.getBusinessTrip(token, company(), page, status)
                : networkService.getBusinessTripById(token, id, company()), callback::onSuccess, callback::onError);
    }

    /**
     * Paged approval list with no by-id branch.
     */
    public Subscription getBusinessTripApproval(String token, int page, String status,
            BusinessTripCallback callback) {
        return subscribe(networkService.getBusinessTripApproval(token, company(), page, status),
                callback::onSuccess, callback::onError);
    }

    /**
     * The search word goes before the company code.
     */
    public Subscription getBusinessTripCity(String token, String word, BusinessTripCityCallback callback) {
        return subscribe(networkService.getBusinessTripCity(token, word, company()),
                callback::onSuccess, callback::onError);
    }

    /**
     * Claim options for one trip, chosen by id.
     */
    public Subscription getBusinessTripClaimParams(String token, Integer id,
            BusinessTripClaimParamsCallback callback) {
        return subscribe(networkService.getBusinessTripClaimParams(token, id, company()),
                callback::onSuccess, callback::onError);
    }

    /**
     * type and user_id go after the company code.
     */
    public Subscription getBusinessTripParams(String token, String type, Integer user_id,
            BusinessTripParamsCallback callback) {
        return subscribe(networkService.getBusinessTripParams(token, company(), type, user_id),
                callback::onSuccess, callback::onError);
    }

    /**
     * The two location strings and the company code are three strings in a row, so their order
     * must match NetworkService.
     */
    public Subscription getBusinessTripPlafond(String token, String lokasi_kegiatan, String tempat_tujuan,
            BusinessTripPlafondCallback callback) {
        return subscribe(networkService.getBusinessTripPlafond(token, lokasi_kegiatan, tempat_tujuan, company()),
                callback::onSuccess, callback::onError);
    }

    /**
     * Year and month are passed as strings.
     */
    public Subscription getCalendar(String token, String year, String month, CalendarCallback callback) {
        return subscribe(networkService.getCalendar(token, year, month, company()),
                callback::onSuccess, callback::onError);
    }

    /**
     * One date string, before the company code.
     */
    public Subscription getCalendarDate(String token, String date, CalendarDateCallback callback) {
        return subscribe(networkService.getCalendarDate(token, date, company()),
                callback::onSuccess, callback::onError);
    }

    /**
     * Start and end are passed as they are; no range check is done here.
     */
    public Subscription getCalendarDates(String token, String startDate, String endDate,
            CalendarDatesCallback callback) {
        return subscribe(networkService.getCalendarDates(token, startDate, endDate, company()),
                callback::onSuccess, callback::onError);
    }

    /**
     * Same id branch, calling getCashAdvanceId for a single item.
     */
    public Subscription getCashAdvance(String token, Integer id, int page, String status,
            CashAdvanceCallback callback) {
        return subscribe(id == null ? networkService.getCashAdvance(token, company(), page, status)
                : networkService.getCashAdvanceId(token, id, company()), callback::onSuccess, callback::onError);
    }

    /**
     * Paged approval list.
     */
    public Subscription getCashAdvanceApproval(String token, int page, String status,
            CashAdvanceCallback callback) {
        return subscribe(networkService.getCashAdvanceApproval(token, company(), page, status),
                callback::onSuccess, callback::onError);
    }

    /**
     * Form options chosen by type.
     */
    public Subscription getCashAdvanceParams(String token, String type, CashAdvanceParamsCallback callback) {
        return subscribe(networkService.getCashAdvanceParams(token, company(), type),
                callback::onSuccess, callback::onError);
    }

    /**
     * The reply's data is the certificate value as a single string.
     */
    public Subscription getCertificate(String token, Integer id, CertificateCallback callback) {
        return subscribe(networkService.getCertificate(token, id, company()),
                callback::onSuccess, callback::onError);
    }

    /**
     * Clock status alone; getDataClockModules also fetches it, merged with the modules.
     */
    public Subscription getClockStatus(String token, ClockStatusCallback callback) {
        return subscribe(networkService.getClockStatus(token, company()),
                callback::onSuccess, callback::onError);
    }

    /**
     * Same id branch, calling getCorrectionAttendanceId for a single item.
     */
    public Subscription getCorrectionAttendance(String token, Integer id, int page, String status,
            CorrectionAttendanceCallback callback) {
        return subscribe(id == null ? networkService.getCorrectionAttendance(token, company(), page, status)
                : networkService.getCorrectionAttendanceId(token, id, company()), callback::onSuccess, callback::onError);
    }

    /**
     * Paged approval list.
     */
    public Subscription getCorrectionAttendanceApproval(String token, int page, String status,
            CorrectionAttendanceCallback callback) {
        return subscribe(networkService.getCorrectionAttendanceApproval(token, company(), page, status),
                callback::onSuccess, callback::onError);
    }

    /**
     * Options for one date, sent after the company code.
     */
    public Subscription getCorrectionAttendanceDateParams(String token, String date,
            CorrectionAttendanceDateParamsCallback callback) {
        return subscribe(networkService.getCorrectionAttendanceDateParams(token, company(), date),
                callback::onSuccess, callback::onError);
    }

    /**
     * Form options chosen by type.
     */
    public Subscription getCorrectionAttendanceParams(String token, String type,
            CorrectionAttendanceParamsCallback callback) {
        return subscribe(networkService.getCorrectionAttendanceParams(token, company(), type),
                callback::onSuccess, callback::onError);
    }

    /**
     * Merges the modules call and the clock status call into one stream, so onSuccess runs once
     * for each reply that arrives and receives it as Object, and the callback must check the
     * runtime type. merge ends the stream at the first error, so one failure calls onError once
     * and can keep the other reply from being delivered.
     */
    public Subscription getDataClockModules(String token, HomeCallback callback) {
        return subscribe(Observable.merge(networkService.getModules(token, company()), networkService.getClockStatus(token, company())),
                callback::onSuccess, callback::onError);
    }

    /**
     * A non-null id calls getLeaveById; null gives the paged list.
     */
    public Subscription getEmployeeLeave(String token, Integer id, int page, String status,
            EmployeeLeaveCallback callback) {
        return subscribe(id == null ? networkService.getEmployeeLeave(token, company(), page, status)
                : networkService.getLeaveById(token, id, company()), callback::onSuccess, callback::onError);
    }

    /**
     * Paged approval list.
     */
    public Subscription getEmployeeLeaveApproval(String token, int page, String status,
            EmployeeLeaveCallback callback) {
        return subscribe(networkService.getEmployeeLeaveApproval(token, company(), page, status),
                callback::onSuccess, callback::onError);
    }

    /**
     * user_id and leave_type are boxed and forwarded as given, null included.
     */
    public Subscription getEmployeeLeaveHistory(String token, int page, Integer user_id, Integer leave_type,
            EmployeeLeaveCallback callback) {
        return subscribe(networkService.getEmployeeLeaveHistory(token, company(), page, user_id, leave_type),
                callback::onSuccess, callback::onError);
    }

    /**
     * A null id gives the event list; a non-null id calls getBirthdayId.
     */
    public Subscription getEvent(String token, Integer id, EventCallback callback) {
        return subscribe(id == null ? networkService.getEvent(token, company())
                : networkService.getBirthdayId(token, id, company()), callback::onSuccess, callback::onError);
    }

    /**
     * Replies through ExitInterviewCallback, the same response type as the exit interview lists.
     */
    public Subscription getExitClearanceApproval(String token, int page, String status,
            ExitInterviewCallback callback) {
        return subscribe(networkService.getExitClearanceApproval(token, company(), page, status),
                callback::onSuccess, callback::onError);
    }

    /**
     * Same id branch as the other list-or-item calls.
     */
    public Subscription getExitInterview(String token, Integer id, int page, String status,
            ExitInterviewCallback callback) {
        return subscribe(id == null ? networkService.getExitInterview(token, company(), page, status)
                : networkService.getExitInterviewById(token, id, company()), callback::onSuccess, callback::onError);
    }

    /**
     * Paged approval list.
     */
    public Subscription getExitInterviewApproval(String token, int page, String status,
            ExitInterviewCallback callback) {
        return subscribe(networkService.getExitInterviewApproval(token, company(), page, status),
                callback::onSuccess, callback::onError);
    }

    /**
     * type and user_id go after the company code.
     */
    public Subscription getExitInterviewParams(String token, String type, Integer user_id,
            ExitInterviewParamsCallback callback) {
        return subscribe(networkService.getExitInterviewParams(token, company(), type, user_id),
                callback::onSuccess, callback::onError);
    }

    /**
     * The reply is a single Person, and no company code is sent.
     */
    public Subscription getFaces(String token, String uuid, PersonCallback callback) {
        return subscribe(networkService.getFaces(token, uuid), callback::onSuccess, callback::onError);
    }

    /**
     * Same id branch, calling getFleetManagementId for a single item.
     */
    public Subscription getFleetManagement(String token, Integer id, int page, String status,
            FleetManagementCallback callback) {
        return subscribe(id == null ? networkService.getFleetManagement(token, company(), page, status)
                : networkService.getFleetManagementId(token, id, company()), callback::onSuccess, callback::onError);
    }

    /**
     * Fetched only by id; there is no list form.
     */
    public Subscription getFleetManagementDriverParams(String token, Integer id,
            FleetManagementDriverParamsCallback callback) {
        return subscribe(networkService.getFleetManagementDriverParamsId(token, id, company()),
                callback::onSuccess, callback::onError);
    }

    /**
     * Form options chosen by type.
     */
    public Subscription getFleetManagementParams(String token, String type,
            FleetManagementParamsCallback callback) {
        return subscribe(networkService.getFleetManagementParams(token, company(), type),
                callback::onSuccess, callback::onError);
    }

    /**
     * No paging: a null id gives the whole list.
     */
    public Subscription getInternalRecruitment(String token, Integer id, InternalRecruitmentCallback callback) {
        return subscribe(id == null ? networkService.getInternalRecruitmentList(token, company())
                : networkService.getInternalRecruitment(token, id, company()), callback::onSuccess, callback::onError);
    }

    /**
     * Leave form options chosen by type.
     */
    public Subscription getLeaveParams(String token, String type, EmployeeLeaveParamsCallback callback) {
        return subscribe(networkService.getLeaveParams(token, company(), type),
                callback::onSuccess, callback::onError);
    }

    /**
     * Same id branch, calling getLetterById for a single item.
     */
    public Subscription getLetter(String token, Integer id, int page, String status, LetterCallback callback) {
        return subscribe(id == null ? networkService.getLetter(token, company(), page, status)
                : networkService.getLetterById(token, id, company()), callback::onSuccess, callback::onError);
    }

    /**
     * Letter form options chosen by type.
     */
    public Subscription getLetterParams(String token, String type, LetterParamsCallback callback) {
        return subscribe(networkService.getLetterParams(token, company(), type),
                callback::onSuccess, callback::onError);
    }

    /**
     * A null id calls getLoans, and a non-null id calls getLoansId.
     */
    public Subscription getLoan(String token, Integer id, int page, String status, LoanCallback callback) {
        return subscribe(id == null ? networkService.getLoans(token, company(), page, status)
                : networkService.getLoansId(token, id, company()), callback::onSuccess, callback::onError);
    }

    /**
     * Paged approval list.
     */
    public Subscription getLoanApproval(String token, int page, String status, LoanCallback callback) {
        return subscribe(networkService.getLoanApproval(token, company(), page, status),
                callback::onSuccess, callback::onError);
    }

    /**
     * user_id is a String here, unlike the Integer user ids of the other params calls.
     */
    public Subscription getLoanParams(String token, String type, String user_id, LoanParamsCallback callback) {
        return subscribe(networkService.getLoanParams(token, company(), type, user_id),
                callback::onSuccess, callback::onError);
    }

    /**
     * Needs only the token and company code.
     */
    public Subscription getLoanTerms(String token, LoanTermsCallback callback) {
        return subscribe(networkService.getLoanTerms(token, company()),
                callback::onSuccess, callback::onError);
    }

    /**
     * Same id branch, calling getMedicalById for a single item.
     */
    public Subscription getMedical(String token, Integer id, int page, String status,
            MedicalCallback callback) {
        return subscribe(id == null ? networkService.getMedical(token, company(), page, status)
                : networkService.getMedicalById(token, id, company()), callback::onSuccess, callback::onError);
    }

    /**
     * Paged approval list.
     */
    public Subscription getMedicalApproval(String token, int page, String status, MedicalCallback callback) {
        return subscribe(networkService.getMedicalApproval(token, company(), page, status),
                callback::onSuccess, callback::onError);
    }

    /**
     * type and user_id go after the company code.
     */
    public Subscription getMedicalParams(String token, String type, Integer user_id,
            MedicalParamsCallback callback) {
        return subscribe(networkService.getMedicalParams(token, company(), type, user_id),
                callback::onSuccess, callback::onError);
    }

    /**
     * No paging: a null id gives all memos.
     */
    public Subscription getMemo(String token, Integer id, MemoCallback callback) {
        return subscribe(id == null ? networkService.getMemos(token, company())
                : networkService.getMemo(token, id, company()), callback::onSuccess, callback::onError);
    }

    /**
     * One module, chosen by id.
     */
    public Subscription getModuleTraining(String token, Integer id, ModuleTrainingCallback callback) {
        return subscribe(networkService.getModuleTraining(token, id, company()),
                callback::onSuccess, callback::onError);
    }

    /**
     * No paging: a null id gives the news list.
     */
    public Subscription getNews(String token, Integer id, NewsCallback callback) {
        return subscribe(id == null ? networkService.getNewsList(token, company())
                : networkService.getNews(token, id, company()), callback::onSuccess, callback::onError);
    }

    /**
     * Paged, with no status filter.
     */
    public Subscription getNotification(String token, int page, NotificationCallback callback) {
        return subscribe(networkService.getNotification(token, company(), page),
                callback::onSuccess, callback::onError);
    }

    /**
     * Needs only the token and company code.
     */
    public Subscription getOtherShift(String token, OtherShiftCallback callback) {
        return subscribe(networkService.getOtherShift(token, company()),
                callback::onSuccess, callback::onError);
    }

    /**
     * modul is sent only on the list branch; a by-id call ignores page, status and modul.
     */
    public Subscription getOvertime(String token, Integer id, int page, String status, String modul,
            OvertimeCallback callback) {
        return subscribe(id == null ? networkService.getOvertime(token, company(), page, status, modul)
                : networkService.getOvertimeById(token, id, company()), callback::onSuccess, callback::onError);
    }

    /**
     * Paged approval list.
     */
    public Subscription getOvertimeApproval(String token, int page, String status, OvertimeCallback callback) {
        return subscribe(networkService.getOvertimeApproval(token, company(), page, status),
                callback::onSuccess, callback::onError);
    }

    /**
     * The id comes before total_lembur, which is passed as a string.
     */
    public Subscription getOvertimeClaimCalculation(String token, Integer id, String total_lembur,
            OTCalculatedCallback callback) {
        return subscribe(networkService.getOvertimeClaimCalculation(token, company(), id, total_lembur),
                callback::onSuccess, callback::onError);
    }

    /**
     * The caller's company_id and the page go before the company code.
     */
    public Subscription getOvertimeDashboard(String token, Integer company_id, int page,
            OvertimeDashboardCallback callback) {
        return subscribe(networkService.getOvertimeDashboard(token, company_id, page, company()),
                callback::onSuccess, callback::onError);
    }

    /**
     * Uses BaseCallback, so the reply is seen only as a BaseResponse.
     */
    public Subscription getOvertimeParams(String token, String type, Integer user_id, BaseCallback callback) {
        return subscribe(networkService.getOvertimeParams(token, company(), type, user_id),
                callback::onSuccess, callback::onError);
    }

    /**
     * A non-null id returns early through onSuccessId with the by-id response type; otherwise
     * onSuccess gets the paged list, so the method that fires tells the caller which call ran.
     */
    public Subscription getPaymentRequest(String token, Integer id, int page, String status,
            PaymentRequestCallback callback) {
        if (id != null) return subscribe(networkService.getPaymentRequestById(token, id, company()), callback::onSuccessId, callback::onError);
        return subscribe(networkService.getPaymentRequest(token, company(), page, status),
                callback::onSuccess, callback::onError);
    }

    /**
     * Paged approval list through onSuccess.
     */
    public Subscription getPaymentRequestApproval(String token, int page, String status,
            PaymentRequestCallback callback) {
        return subscribe(networkService.getPaymentRequestApproval(token, company(), page, status),
                callback::onSuccess, callback::onError);
    }

    /**
     * Form options chosen by type.
     */
    public Subscription getPaymentRequestParams(String token, String type,
            PaymentRequestParamsCallback callback) {
        return subscribe(networkService.getPaymentRequestParams(token, company(), type),
                callback::onSuccess, callback::onError);
    }

    /**
     * Same split as getPaymentRequest: a by-id reply goes to onSuccessId and the list to
     * onSuccess.
     */
    public Subscription getPayslip(String token, Integer id, int page, String status,
            PayslipCallback callback) {
        if (id != null) return subscribe(networkService.getPayslipById(token, id, company()), callback::onSuccessId, callback::onError);
        return subscribe(networkService.getPayslip(token, company(), page, status),
                callback::onSuccess, callback::onError);
    }

    /**
     * Needs only the token and company code.
     */
    public Subscription getPollingSurveyDashboard(String token, PollingSurveyDashboardCallback callback) {
        return subscribe(networkService.getPollingSurveyDashboardData(token, company()),
                callback::onSuccess, callback::onError);
    }

    /**
     * One survey, chosen by id.
     */
    public Subscription getPollingSurveyDetail(String token, Integer id, PollingSurveyDetailCallback callback) {
        return subscribe(networkService.getPollingSurveyById(token, id, company()),
                callback::onSuccess, callback::onError);
    }

    /**
     * A null id fetches the list, which the reply holds in data.products; a non-null id fetches
     * one product, held in data.product, and the other field stays null.
     */
    public Subscription getProduct(String token, Integer id, ProductCallback callback) {
        return subscribe(id == null ? networkService.getProducts(token, company())
                : networkService.getProduct(token, id, company()), callback::onSuccess, callback::onError);
    }

    /**
     * The reply's data has the same shape as the login data.
     */
    public Subscription getProfile(String token, ProfileCallback callback) {
        return subscribe(networkService.getProfile(token, company()), callback::onSuccess, callback::onError);
    }

    /**
     * Same id branch, calling getRecruitmentApplicationId for a single item.
     */
    public Subscription getRecruitmentApplication(String token, Integer id, int page, String status,
            RecruitmentApplicationCallback callback) {
        return subscribe(id == null ? networkService.getRecruitmentApplication(token, company(), page, status)
                : networkService.getRecruitmentApplicationId(token, id, company()), callback::onSuccess, callback::onError);
    }

    /**
     * A null id fills data.recruitmentRequests with a page; a non-null id fills
     * data.recruitmentRequest.
     */
    public Subscription getRecruitmentRequest(String token, Integer id, int page, String status,
            RecruitmentRequestCallback callback) {
        return subscribe(id == null ? networkService.getRecruitmentRequest(token, company(), page, status)
                : networkService.getRecruitmentRequestId(token, id, company()), callback::onSuccess, callback::onError);
    }

    /**
     * Paged approval list.
     */
    public Subscription getRecruitmentRequestApproval(String token, int page, String status,
            RecruitmentRequestCallback callback) {
        return subscribe(networkService.getRecruitmentRequestApproval(token, company(), page, status),
                callback::onSuccess, callback::onError);
    }

    /**
     * Form options chosen by type.
     */
    public Subscription getRecruitmentRequestParams(String token, String type,
            RecruitmenRequestParamsCallback callback) {
        return subscribe(networkService.getRecruitmentRequestParams(token, company(), type),
                callback::onSuccess, callback::onError);
    }

    /**
     * Needs only the token and company code.
     */
    public Subscription getShiftDetail(String token, ShiftCallback callback) {
        return subscribe(networkService.getShiftDetail(token, company()),
                callback::onSuccess, callback::onError);
    }

    /**
     * Paged approval list.
     */
    public Subscription getTimesheetApproval(String token, int page, String status,
            TimesheetCallback callback) {
        return subscribe(networkService.getTimesheetApproval(token, company(), page, status),
                callback::onSuccess, callback::onError);
    }

    /**
     * Shares TimesheetParamsCallback with getTimesheetParam, since both return the same response
     * type.
     */
    public Subscription getTimesheetInfo(String token, TimesheetParamsCallback callback) {
        return subscribe(networkService.getTimesheetInfo(token, company()),
                callback::onSuccess, callback::onError);
    }

    /**
     * queryMap is forwarded unchanged after type.
     */
    public Subscription getTimesheetParam(String token, String type, Map<String, String> queryMap,
            TimesheetParamsCallback callback) {
        return subscribe(networkService.getTimesheetParams(token, company(), type, queryMap),
                callback::onSuccess, callback::onError);
    }

    /**
     * Year and month go after the company code.
     */
    public Subscription getTimesheetWeekList(String token, String year, String month,
            TimesheetWeekListCallback callback) {
        return subscribe(networkService.getTimesheetWeekList(token, company(), year, month),
                callback::onSuccess, callback::onError);
    }

    /**
     * Same id branch, calling getTimesheetId for a single item.
     */
    public Subscription getTimesheets(String token, Integer id, int page, String status,
            TimesheetCallback callback) {
        return subscribe(id == null ? networkService.getTimesheets(token, company(), page, status)
                : networkService.getTimesheetId(token, id, company()), callback::onSuccess, callback::onError);
    }

    /**
     * Needs only the token and company code.
     */
    public Subscription getTrainingDashboard(String token, TrainingDashboardCallback callback) {
        return subscribe(networkService.getTrainingDashboardData(token, company()),
                callback::onSuccess, callback::onError);
    }

    /**
     * One training, chosen by id.
     */
    public Subscription getTrainingDetail(String token, Integer id, TrainingDetailCallback callback) {
        return subscribe(networkService.getTrainingById(token, id, company()),
                callback::onSuccess, callback::onError);
    }

    /**
     * Always calls the range endpoint, even when both dates match, unlike getAttendanceDashboard.
     */
    public Subscription getVisitDashboard(String token, Integer company_id, String start_date,
            String end_date, Integer master_category_visit_id, Integer master_visit_type_id,
            Integer cabang_id, String name, int page, VisitDashboardCallback callback) {
        return subscribe(networkService.getVisitDashboardRange(token, company_id, start_date, end_date, master_category_visit_id,
        master_visit_type_id, cabang_id, name, page, company()), callback::onSuccess, callback::onError);
    }

    /**
     * Loads one visit, chosen by id, for editing.
     */
    public Subscription getVisitEdit(String token, Integer id, VisitEditCallback callback) {
        return subscribe(networkService.getVisitEdit(token, id, company()),
                callback::onSuccess, callback::onError);
    }

    /**
     * The caller's companyId is sent alongside the company code.
     */
    public Subscription getVisitFilter(String token, Integer companyId, VisitFilterDashboardCallback callback) {
        return subscribe(networkService.getVisitFilter(token, companyId, company()),
                callback::onSuccess, callback::onError);
    }

    /**
     * The two filters go before the page, which is boxed and may be null.
     */
    public Subscription getVisitHistory(String token, String start_date, String end_date, Integer cabang_id,
            Integer master_category_visit_id, Integer page, VisitHistoryCallback callback) {
        return subscribe(networkService.getVisitHistory(token, start_date, end_date, cabang_id, master_category_visit_id, page, company()),
                callback::onSuccess, callback::onError);
    }

    /**
     * Needs only the token and company code.
     */
    public Subscription getVisitHistoryFilter(String token, VisitFilterCallback callback) {
        return subscribe(networkService.getVisitHistoryFilter(token, company()),
                callback::onSuccess, callback::onError);
    }

    /**
     * Needs only the token and company code.
     */
    public Subscription getVisitParam(String token, VisitParamCallback callback) {
        return subscribe(networkService.getVisitParam(token, company()),
                callback::onSuccess, callback::onError);
    }

    /**
     * One image part after the fields.
     */
    public Subscription loanPayment(String token, Map<String, RequestBody> partMap,
            MultipartBody.Part imageParam1, BaseCallback callback) {
        return subscribe(networkService.loanPayment(token, company(), partMap, imageParam1),
                callback::onSuccess, callback::onError);
    }

    /**
     * Needs no token, and it sends the caller's company argument instead of company(), passing it
     * in two argument positions of NetworkService.login.
     */
    public Subscription login(String company, String nik, String password, String osType, String osVersion,
            String deviceName, String appVersion, LoginCallback callback) {
        return subscribe(networkService.login(company, nik, password, company, osType, osVersion, deviceName, appVersion),
                callback::onSuccess, callback::onError);
    }

    /**
     * The note follows the id and the company code.
     */
    public Subscription noteAsset(String token, Integer id, String user_note, BaseCallback callback) {
        return subscribe(networkService.noteAsset(token, company(), id, user_note),
                callback::onSuccess, callback::onError);
    }

    /**
     * The reply is a list of Person, and no company code is sent.
     */
    public Subscription recognizeFace(String token, MultipartBody.Part file, RecognitionCallback callback) {
        return subscribe(networkService.recognizeFace(token, file), callback::onSuccess, callback::onError);
    }

    /**
     * Needs no token and adds no company code; errors are tagged with type 1 instead of 0.
     */
    public Subscription register(RegisterBody body, RegisterCallback callback) {
        return subscribe(networkService.register(body), callback::onSuccess, callback::onError, 1);
    }

    /**
     * Only the id is sent, after the company code.
     */
    public Subscription rejectAsset(String token, Integer id, BaseCallback callback) {
        return subscribe(networkService.rejectAsset(token, company(), id),
                callback::onSuccess, callback::onError);
    }

    /**
     * Adds no company code; errors are tagged with type 1, as in register.
     */
    public Subscription report(String token, MultipartBody.Part file, Map<String, RequestBody> map,
            ReportCallback callback) {
        return subscribe(networkService.report(token, file, map), callback::onSuccess, callback::onError, 1);
    }

    /**
     * Needs no token; only nik and the company code are sent.
     */
    public Subscription requestReset(String nik, BaseCallback callback) {
        return subscribe(networkService.requestReset(nik, company()), callback::onSuccess, callback::onError);
    }

    /**
     * Leave resubmission form post.
     */
    public Subscription resubmitLeave(String token, Map<String, RequestBody> partMap, BaseCallback callback) {
        return subscribe(networkService.resubmitLeave(token, company(), partMap),
                callback::onSuccess, callback::onError);
    }

    /**
     * note_return and asset_condition_return are adjacent strings, so their order must match
     * NetworkService.
     */
    public Subscription returnAsset(String token, Integer id, String note_return,
            String asset_condition_return, BaseCallback callback) {
        return subscribe(networkService.returnAsset(token, company(), id, note_return, asset_condition_return),
                callback::onSuccess, callback::onError);
    }

    /**
     * The transfer calls share one shape (fields and one image part after the company code) and
     * differ only in endpoint.
     */
    public Subscription transferBusinessTrip(String token, Map<String, RequestBody> partMap,
            MultipartBody.Part imagePart, BaseCallback callback) {
        return subscribe(networkService.transferBusinessTrip(token, company(), partMap, imagePart),
                callback::onSuccess, callback::onError);
    }

    /**
     * Same shape as transferBusinessTrip.
     */
    public Subscription transferCashAdvance(String token, Map<String, RequestBody> partMap,
            MultipartBody.Part imagePart, BaseCallback callback) {
        return subscribe(networkService.transferCashAdvance(token, company(), partMap, imagePart),
                callback::onSuccess, callback::onError);
    }

    /**
     * Same shape as transferBusinessTrip.
     */
    public Subscription transferClaimBusinessTrip(String token, Map<String, RequestBody> partMap,
            MultipartBody.Part imagePart, BaseCallback callback) {
        return subscribe(networkService.transferClaimBusinessTrip(token, company(), partMap, imagePart),
                callback::onSuccess, callback::onError);
    }

    /**
     * Same shape as transferBusinessTrip.
     */
    public Subscription transferClaimCashAdvance(String token, Map<String, RequestBody> partMap,
            MultipartBody.Part imagePart, BaseCallback callback) {
        return subscribe(networkService.transferClaimCashAdvance(token, company(), partMap, imagePart),
                callback::onSuccess, callback::onError);
    }

    /**
     * Same shape as transferBusinessTrip.
     */
    public Subscription transferClaimUserBusinessTrip(String token, Map<String, RequestBody> partMap,
            MultipartBody.Part imagePart, BaseCallback callback) {
        return subscribe(networkService.transferClaimUserBusinessTrip(token, company(), partMap, imagePart),
                callback::onSuccess, callback::onError);
    }

    /**
     * Same shape as transferBusinessTrip.
     */
    public Subscription transferClaimUserCashAdvance(String token, Map<String, RequestBody> partMap,
            MultipartBody.Part imagePart, BaseCallback callback) {
        return subscribe(networkService.transferClaimUserCashAdvance(token, company(), partMap, imagePart),
                callback::onSuccess, callback::onError);
    }

    /**
     * Same shape as transferBusinessTrip.
     */
    public Subscription transferMedical(String token, Map<String, RequestBody> partMap,
            MultipartBody.Part imagePart, BaseCallback callback) {
        return subscribe(networkService.transferMedical(token, company(), partMap, imagePart),
                callback::onSuccess, callback::onError);
    }

    /**
     * Same shape as transferBusinessTrip.
     */
    public Subscription transferPaymentRequest(String token, Map<String, RequestBody> partMap,
            MultipartBody.Part imagePart, BaseCallback callback) {
        return subscribe(networkService.transferPaymentRequest(token, company(), partMap, imagePart),
                callback::onSuccess, callback::onError);
    }

    public Subscription updateCorrectionAttendance(String token, Integer id,
            Map<String, RequestBody> partMap, MultipartBody.Part imagePart, BaseCallback callback) {
        // Passes the literal "PUT" as the last argument; how it is used in the request is set by
        // NetworkService's annotations.
        return subscribe(networkService.updateCorrectionAttendance(token, id, company(), partMap, imagePart, "PUT"),
                callback::onSuccess, callback::onError);
    }

    public Subscription updateFirebaseToken(String token, String firebaseToken, BaseCallback callback) {
        // The new push token goes before the company code.
        return subscribe(networkService.updateFirebaseToken(token, firebaseToken, company()),
                callback::onSuccess, callback::onError);
    }

    public Subscription updatePassword(String token, String password, String newPassword,
            UpdatePasswordCallback callback) {
        // Errors are tagged with type 1, as in register and report.
        return subscribe(networkService.updatePassword(token, password, newPassword, company()), callback::onSuccess, callback::onError, 1);
    }

    public Subscription updateProfile(String token, String face_embeddings, MultipartBody.Part imagePart,
            MultipartBody.Part imagePartFamily1, MultipartBody.Part imagePartFamily2,
            Map<String, RequestBody> partMap, BaseCallback callback) {
        // face_embeddings is a string sent before the three image parts, and the field map comes
        // last in both signatures.
        return subscribe(networkService.updateProfile(token, company(), face_embeddings, imagePart, imagePartFamily1, imagePartFamily2, partMap),
                callback::onSuccess, callback::onError);
    }

    public Subscription updateVisit(String token, Integer id, Map<String, RequestBody> partMap,
            List<MultipartBody.Part> files, BaseCallback callback) {
        // The id goes before the company code, then the fields and files.
        return subscribe(networkService.updateVisit(token, id, company(), partMap, files),
                callback::onSuccess, callback::onError);
    }

    public Subscription validate(String token, String nik, String name, BaseCallback callback) {
        // nik and name go after the company code.
        return subscribe(networkService.validate(token, company(), nik, name),
                callback::onSuccess, callback::onError);
    }

    public Subscription verifyFace(String token, MultipartBody.Part file, String uuid,
            PersonVerifyCallback callback) {
        // uuid follows the file, and no company code is sent.
        return subscribe(networkService.verifyPerson(token, file, uuid),
                callback::onSuccess, callback::onError);
    }

    /**
     * Reads Config.getCompanyCode() on every call; the public methods evaluate it while building
     * the Observable, so the code in effect when the method runs is the one sent, even if it
     * changes before the request leaves.
     */
    private String company() {
        return Config.getCompanyCode();
    }

    /**
     * The overload almost every method uses, with errorType 0; only register, report and
     * updatePassword call the four-argument form, passing 1.
     */
    private <T> Subscription subscribe(Observable<T> observable, Action1<? super T> onSuccess,
                                       Action1<NetworkError> onError) {
        return subscribe(observable, onSuccess, onError, 0);
    }

    /**
     * subscribeOn(Schedulers.io()) runs the request on an IO thread once subscribed, and
     * observeOn(mainThread) moves both callbacks to the Android main thread. Any Throwable is
     * wrapped in a NetworkError tagged with errorType before onError sees it. No onCompleted
     * action is given, so a stream that completes without an item calls neither callback. RxJava 1
     * wraps subscribers in SafeSubscriber, so an exception thrown inside onSuccess also reaches
     * onError.
     */
    private <T> Subscription subscribe(Observable<T> observable, Action1<? super T> onSuccess,
                                       Action1<NetworkError> onError, int errorType) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, e -> onError.call(new NetworkError(e).type(errorType)));
    }

    /**
     * Receives the typed AddPayslipResponse instead of the shared BaseResponse.
     */
    public interface AddPayslipCallback {
        void onError(NetworkError networkError);
        void onSuccess(AddPayslipResponse response);
    }

    public interface AssessmentCallback {
        void onError(NetworkError networkError);
        void onSuccess(AssessmentsResponse response);
    }

    public interface AssetCallback {
        void onError(NetworkError networkError);
        void onSuccess(AssetResponse response);
    }

    public interface AssetDetailCallback {
        void onError(NetworkError networkError);
        void onSuccess(AssetDetailResponse response);
    }

    public interface AttendanceDashboardCallback {
        void onError(NetworkError networkError);
        void onSuccess(AttendanceDashboardResponse response);
    }

    public interface AttendanceFilterCallback {
        void onError(NetworkError networkError);
        void onSuccess(AttendanceFilterResponse response);
    }

    public interface AttendanceHistoryCallback {
        void onError(NetworkError networkError);
        void onSuccess(AttendanceHistoryResponse response);
    }

    public interface BackupPersonCallback {
        void onError(NetworkError networkError);
        void onSuccess(BackupPersonResponse response);
    }

    /**
     * Used by most writes and some reads; the callback sees the reply only as BaseResponse, so it
     * reads nothing beyond the shared envelope.
     */
    public interface BaseCallback {
        void onError(NetworkError networkError);
        void onSuccess(BaseResponse response);
    }

    public interface BirthdayWordingCallback {
        void onError(NetworkError networkError);
        void onSuccess(BirthdayWordingResponse response);
    }

    public interface BusinessTripAirportsCallback {
        void onError(NetworkError networkError);
        void onSuccess(AirportsDataResponse response);
    }

    public interface BusinessTripCallback {
        void onError(NetworkError networkError);
        void onSuccess(BusinessTripResponse response);
    }

    public interface BusinessTripCityCallback {
        void onError(NetworkError networkError);
        void onSuccess(BusinessTripCityResponse response);
    }

    public interface BusinessTripClaimParamsCallback {
        void onError(NetworkError networkError);
        void onSuccess(BusinessTripClaimParamResponse response);
    }

    public interface BusinessTripParamsCallback {
        void onError(NetworkError networkError);
        void onSuccess(BusinessTripParamsResponse response);
    }

    public interface BusinessTripPlafondCallback {
        void onError(NetworkError networkError);
        void onSuccess(BusinessTripPlafondResponse response);
    }

    public interface CalendarCallback {
        void onError(NetworkError networkError);
        void onSuccess(CalendarResponse response);
    }

    public interface CalendarDateCallback {
        void onError(NetworkError networkError);
        void onSuccess(CalendarDateResponse response);
    }

    public interface CalendarDatesCallback {
        void onError(NetworkError networkError);
        void onSuccess(CalendarDatesResponse response);
    }

    /**
     * Declares onSuccess before onError; the order has no effect, since Service binds the methods
     * by name through method references.
     */
    public interface CashAdvanceCallback {
        void onSuccess(CashAdvanceResponse response);
        void onError(NetworkError networkError);
    }

    /**
     * The same reversed declaration order as CashAdvanceCallback, with no effect on binding.
     */
    public interface CashAdvanceParamsCallback {
        void onSuccess(CashAdvanceParamsResponse response);
        void onError(NetworkError networkError);
    }

    /**
     * Its reply carries the certificate value as a plain string in data.
     */
    public interface CertificateCallback {
        void onError(NetworkError networkError);
        void onSuccess(CertificateResponse response);
    }

    public interface ClockStatusCallback {
        void onError(NetworkError networkError);
        void onSuccess(ClockStatusResponse response);
    }

    public interface CompanyCallback {
        void onError(NetworkError networkError);
        void onSuccess(CompanyCodeResponse response);
    }

    public interface CorrectionAttendanceCallback {
        void onError(NetworkError networkError);
        void onSuccess(CorrectionAttendanceResponse response);
    }

    public interface CorrectionAttendanceDateParamsCallback {
        void onError(NetworkError networkError);
        void onSuccess(CorrectionAttendanceDateParamsResponse response);
    }

    public interface CorrectionAttendanceParamsCallback {
        void onError(NetworkError networkError);
        void onSuccess(CorrectionAttendanceParamsResponse response);
    }

    public interface EmployeeLeaveCallback {
        void onError(NetworkError networkError);
        void onSuccess(EmployeeLeaveResponse response);
    }

    public interface EmployeeLeaveParamsCallback {
        void onError(NetworkError networkError);
        void onSuccess(LeaveParamsResponse response);
    }

    public interface EventCallback {
        void onError(NetworkError networkError);
        void onSuccess(EventResponse response);
    }

    public interface ExitInterviewCallback {
        void onError(NetworkError networkError);
        void onSuccess(ExitInterviewResponse response);
    }

    public interface ExitInterviewParamsCallback {
        void onError(NetworkError networkError);
        void onSuccess(ExitInterviewParamsResponse response);
    }

    public interface FleetManagementCallback {
        void onError(NetworkError networkError);
        void onSuccess(FleetManagementResponse response);
    }

    public interface FleetManagementDriverParamsCallback {
        void onError(NetworkError networkError);
        void onSuccess(FleetManagementDriverParamsResponse response);
    }

    public interface FleetManagementParamsCallback {
        void onError(NetworkError networkError);
        void onSuccess(FleetManagementParamsResponse response);
    }

    /**
     * Takes Object because getDataClockModules merges two different reply types into one stream,
     * and this method runs once for each of them.
     */
    public interface HomeCallback {
        void onError(NetworkError networkError);
        void onSuccess(Object response);
    }

    public interface InternalRecruitmentCallback {
        void onError(NetworkError networkError);
        void onSuccess(InternalRecruitmentResponse response);
    }

    public interface LetterCallback {
        void onError(NetworkError networkError);
        void onSuccess(LetterResponse response);
    }

    public interface LetterParamsCallback {
        void onError(NetworkError networkError);
        void onSuccess(LetterParamsResponse response);
    }

    public interface LivenessCallback {
        void onError(NetworkError networkError);
        void onSuccess(LivenessResponse response);
    }

    public interface LoanCallback {
        void onError(NetworkError networkError);
        void onSuccess(LoanResponse response);
    }

    public interface LoanParamsCallback {
        void onError(NetworkError networkError);
        void onSuccess(LoanParamsResponse response);
    }

    public interface LoanTermsCallback {
        void onError(NetworkError networkError);
        void onSuccess(LoanTermResponse response);
    }

    /**
     * Called after login, which needs no token.
     */
    public interface LoginCallback {
        void onError(NetworkError networkError);
        void onSuccess(LoginResponse response);
    }

    public interface MedicalCallback {
        void onError(NetworkError networkError);
        void onSuccess(MedicalResponse response);
    }

    public interface MedicalParamsCallback {
        void onError(NetworkError networkError);
        void onSuccess(MedicalParamsResponse response);
    }

    public interface MemoCallback {
        void onError(NetworkError networkError);
        void onSuccess(MemoResponse response);
    }

    public interface ModuleTrainingCallback {
        void onError(NetworkError networkError);
        void onSuccess(ModuleTrainingResponse response);
    }

    public interface NewsCallback {
        void onError(NetworkError networkError);
        void onSuccess(NewsResponse response);
    }

    public interface NotificationCallback {
        void onError(NetworkError networkError);
        void onSuccess(NotificationResponse response);
    }

    public interface OTCalculatedCallback {
        void onError(NetworkError networkError);
        void onSuccess(OTCalculatedResponse response);
    }

    public interface OtherShiftCallback {
        void onError(NetworkError networkError);
        void onSuccess(OtherShifResponse response);
    }

    public interface OvertimeCallback {
        void onError(NetworkError networkError);
        void onSuccess(OvertimeResponse response);
    }

    public interface OvertimeDashboardCallback {
        void onError(NetworkError networkError);
        void onSuccess(OvertimeDashboardResponse response);
    }

    /**
     * Has two success methods: onSuccess for the paged list and onSuccessId for the by-id reply,
     * which has its own type.
     */
    public interface PaymentRequestCallback {
        void onError(NetworkError networkError);
        void onSuccess(PaymentRequestResponse response);
        void onSuccessId(PaymentRequestResponseId response);
    }

    public interface PaymentRequestParamsCallback {
        void onError(NetworkError networkError);
        void onSuccess(PaymentRequestParamsResponse response);
    }

    /**
     * Same two-method split as PaymentRequestCallback, for payslips.
     */
    public interface PayslipCallback {
        void onError(NetworkError networkError);
        void onSuccess(PayslipResponse response);
        void onSuccessId(PayslipResponseId response);
    }

    /**
     * Receives a single Person, from getFaces.
     */
    public interface PersonCallback {
        void onError(NetworkError networkError);
        void onSuccess(Person response);
    }

    /**
     * Receives the PersonResponse from addPerson and addFace.
     */
    public interface PersonResponseCallback {
        void onError(NetworkError networkError);
        void onSuccess(PersonResponse response);
    }

    /**
     * Receives the verification result from verifyFace.
     */
    public interface PersonVerifyCallback {
        void onError(NetworkError networkError);
        void onSuccess(PersonVerify response);
    }

    public interface PollingSurveyDashboardCallback {
        void onError(NetworkError networkError);
        void onSuccess(PollingSurveyDashboardResponse response);
    }

    public interface PollingSurveyDetailCallback {
        void onError(NetworkError networkError);
        void onSuccess(PollingSurveyDetailResponse response);
    }

    public interface ProductCallback {
        void onError(NetworkError networkError);
        void onSuccess(ProductResponse response);
    }

    public interface ProfileCallback {
        void onError(NetworkError networkError);
        void onSuccess(ProfileResponse response);
    }

    /**
     * Receives a list of Person, from recognizeFace.
     */
    public interface RecognitionCallback {
        void onError(NetworkError networkError);
        void onSuccess(List<Person> response);
    }

    /**
     * Used by getRecruitmentRequestParams; the interface name stays as spelled.
     */
    public interface RecruitmenRequestParamsCallback {
        void onError(NetworkError networkError);
        void onSuccess(RecruitmentRequestParamsResponse response);
    }

    public interface RecruitmentApplicationCallback {
        void onError(NetworkError networkError);
        void onSuccess(RecruitmentApplicationResponse response);
    }

    public interface RecruitmentRequestCallback {
        void onError(NetworkError networkError);
        void onSuccess(RecruitmentRequestResponse response);
    }

    /**
     * Gets FormResponse and, through register, errors tagged with type 1.
     */
    public interface RegisterCallback {
        void onError(NetworkError networkError);
        void onSuccess(FormResponse response);
    }

    /**
     * Gets FormResponse and errors tagged with type 1, like RegisterCallback.
     */
    public interface ReportCallback {
        void onError(NetworkError networkError);
        void onSuccess(FormResponse response);
    }

    public interface ShiftCallback {
        void onError(NetworkError networkError);
        void onSuccess(ShiftResponse response);
    }

    public interface TimesheetCallback {
        void onError(NetworkError networkError);
        void onSuccess(TimesheetResponse response);
    }

    /**
     * Shared by getTimesheetInfo and getTimesheetParam.
     */
    public interface TimesheetParamsCallback {
        void onError(NetworkError networkError);
        void onSuccess(TimesheetParamsResponse response);
    }

    public interface TimesheetWeekListCallback {
        void onError(NetworkError networkError);
        void onSuccess(TimesheetWeekListResponse response);
    }

    public interface TrainingDashboardCallback {
        void onError(NetworkError networkError);
        void onSuccess(TrainingDashboardResponse response);
    }

    public interface TrainingDetailCallback {
        void onError(NetworkError networkError);
        void onSuccess(TrainingDetailResponse response);
    }

    /**
     * Gets FormResponse and errors tagged with type 1, like RegisterCallback and ReportCallback.
     */
    public interface UpdatePasswordCallback {
        void onError(NetworkError networkError);
        void onSuccess(FormResponse response);
    }

    public interface VisitDashboardCallback {
        void onError(NetworkError networkError);
        void onSuccess(VisitDashboardResponse response);
    }

    public interface VisitEditCallback {
        void onError(NetworkError networkError);
        void onSuccess(VisitEditResponse response);
    }

    public interface VisitFilterCallback {
        void onError(NetworkError networkError);
        void onSuccess(VisitFilterResponse response);
    }

    public interface VisitFilterDashboardCallback {
        void onError(NetworkError networkError);
        void onSuccess(VisitFilterDashboardResponse response);
    }

    public interface VisitHistoryCallback {
        void onError(NetworkError networkError);
        void onSuccess(VisitHistoryResponse response);
    }

    public interface VisitParamCallback {
        void onError(NetworkError networkError);
        void onSuccess(VisitParamsResponse response);
    }
}
