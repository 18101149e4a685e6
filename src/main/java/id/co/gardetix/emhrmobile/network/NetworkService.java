/*
 * Declares the Retrofit contract between the app and its HR back end. Each abstract method maps to
 * one relative endpoint, and the Retrofit-built implementation returns a cold RxJava 1 Observable
 * that sends the request only when subscribed. Subscribing twice sends it twice. Most calls carry
 * a session token in the Authorization header and a company value. The face-recognition calls use
 * a header named token instead, and checkCode, login, register and requestReset send no auth
 * header at all. The feature groups repeat one shape: a paged list, an approval list, a by-id
 * fetch, a params lookup, a multipart create, then approve and transfer calls.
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
import id.co.gardetix.emhrmobile.models.MedicalDetail;
import id.co.gardetix.emhrmobile.models.MedicalParamsResponse;
import id.co.gardetix.emhrmobile.models.MedicalResponse;
import id.co.gardetix.emhrmobile.models.MemoResponse;
import id.co.gardetix.emhrmobile.models.ModuleResponse;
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

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface NetworkService {
    /**
     * Sends a form-encoded POST with one company_code field and needs no token, so it can run
     * before any session exists. A null code drops the field and the form body goes out empty.
     */
    @FormUrlEncoded
    @POST("check-code")
    Observable<CompanyCodeResponse> checkCode(@Field("company_code") String code);

    /**
     * Fields are written in parameter order, and any null value is left out rather than sent
     * empty. The company and company2 parameters share the field name company, so the body holds
     * two company entries in that order. No header is sent, so the session token can only come
     * back in the LoginResponse.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<LoginResponse> login(@Field("company") String company,
                                    @Field("nik") String nik,
                                    @Field("password") String password,
                                    @Field("company") String company2,
                                    @Field("os_type") String osType,
                                    @Field("os_version") String osVersion,
                                    @Field("device_name") String deviceName,
                                    @Field("app_version") String appVersion);

    /**
     * Builds the multipart body from the map first and then the file. Each map key becomes a part
     * name as given. A null map, key or value makes Retrofit throw, while a null filePart is
     * skipped. Authentication uses the token header, not Authorization.
     */
    @Multipart
    @POST("v2/person")
    Observable<PersonResponse> addPerson(@Header("token") String token, @PartMap Map<String, RequestBody> map, @Part MultipartBody.Part filePart);

    /**
     * Has the same body shape as addPerson but posts under an existing uuid. The uuid is the last
     * parameter yet still fills the {uuid} segment, because placement follows the annotation, not
     * the argument position. A null uuid fails the call, since path values may not be null.
     */
    @Multipart
    @POST("v2/person/{uuid}")
    Observable<PersonResponse> addFaces(@Header("token") String token, @PartMap Map<String, RequestBody> map, @Part MultipartBody.Part filePart, @Path("uuid") String uuid);

    /**
     * Sends one unnamed raw part, so the MultipartBody.Part must already carry its own form-data
     * name and content type. If file is null no part is added, and OkHttp refuses to build a
     * multipart body with zero parts, so the call errors. The reply is decoded as a list of
     * Person, not a single object.
     */
    @Multipart
    @POST("photo/search/v2")
    Observable<List<Person>> recognizeFace(@Header("token") String token, @Part MultipartBody.Part file);

    /**
     * Posts one photo under the {uuid} segment and decodes a PersonVerify. The zero-part rule from
     * recognizeFace applies when file is null.
     */
    @Multipart
    @POST("photo/verify/{uuid}")
    Observable<PersonVerify> verifyPerson(@Header("token") String token, @Part MultipartBody.Part file, @Path("uuid") String uuid);

    /**
     * Posts a single raw photo part with the token header. A null file leaves the body without
     * parts, and the request then fails to build.
     */
    @Multipart
    @POST("photo/liveness")
    Observable<LivenessResponse> checkLiveness(@Header("token") String token, @Part MultipartBody.Part file);

    /**
     * Reads the same v2/person/{uuid} resource that addFaces posts to, as a plain GET with no
     * body. A null uuid fails before sending.
     */
    @GET("v2/person/{uuid}")
    Observable<Person> getFaces(@Header("token") String token, @Path("uuid") String uuid);

    /**
     * Retrofit adds parts in parameter order, so the file part comes before every map entry in the
     * body. A null file still leaves the map parts, so the request can go out without an
     * attachment.
     */
    @Multipart
    @POST("report")
    Observable<FormResponse> report(@Header("Authorization") String token,
                                    @Part MultipartBody.Part file,
                                    @PartMap Map<String, RequestBody> map);

    /**
     * The body is serialized by whatever converter the Retrofit instance has registered, since the
     * method is neither multipart nor form-encoded. No auth header is sent, and a null body throws
     * before any request.
     */
    @POST("register")
    Observable<FormResponse> register(@Body RegisterBody body);

    /**
     * The company goes in the query string even though the payload is multipart. The file list is
     * appended after the map entries, in list order. A null list or null element is skipped, and
     * an empty map with no files leaves zero parts and fails.
     */
    @Multipart
    @POST("visit")
    Observable<BaseResponse> addVisit(@Header("Authorization") String token,
                                      @Query("company") String company,
                                      @PartMap Map<String, RequestBody> map,
                                      @Part List<MultipartBody.Part> file);

    /**
     * A null company drops the query parameter instead of sending an empty value.
     */
    @GET("get-modules")
    Observable<ModuleResponse> getModules(@Header("Authorization") String token,
                                          @Query("company") String company);

    /**
     * Same pattern as getModules: the token header plus an optional company query.
     */
    @GET("profile")
    Observable<ProfileResponse> getProfile(@Header("Authorization") String token,@Query("company") String company);

    /**
     * Because page is a primitive int it is always sent, including 0. The caller owns the
     * numbering base.
     */
    @GET("notification")
    Observable<NotificationResponse> getNotification(@Header("Authorization") String token,
                                                     @Query("company") String company,
                                                     @Query("page") int page);

    /**
     * A plain GET with the token header and company query. There is no paging or filter.
     */
    @GET("shift_detail")
    Observable<ShiftResponse> getShiftDetail(@Header("Authorization") String token,
                                             @Query("company") String company);

    /**
     * Here page is a boxed Integer, so passing null drops the page parameter entirely, unlike the
     * int page used elsewhere. The date strings pass through unformatted, so their format is the
     * caller's to get right. Either date may be null to omit it.
     */
    @GET("attendance")
    Observable<AttendanceHistoryResponse> getAttendanceHistory(@Header("Authorization") String token,
                                                               @Query("start_date") String start_date,
                                                               @Query("end_date") String end_date,
                                                               @Query("page") Integer page,
                                                               @Query("company") String company);

    /**
     * A GET with only the token and company. The decoded type is OtherShifResponse.
     */
    @GET("attendance/other-shift")
    Observable<OtherShifResponse> getOtherShift(@Header("Authorization") String token,
                                                @Query("company") String company);

    /**
     * Year and month are strings passed through as given, with no padding or range check. For
     * example, month "3" and "03" produce different query values.
     */
    @GET("calendar")
    Observable<CalendarResponse> getCalendar(@Header("Authorization") String token,
                                             @Query("year") String year,
                                             @Query("month") String month,
                                             @Query("company") String company);

    /**
     * Reads the current clock state with no parameters beyond the token and company.
     */
    @GET("attendance/clock-status")
    Observable<ClockStatusResponse> getClockStatus(@Header("Authorization") String token,
                                                   @Query("company") String company);

    /**
     * The photo part precedes the map parts in the body. A null file is skipped, so a clock
     * request can go out with map fields only, as long as the map is not empty.
     */
    @Multipart
    @POST("attendance/clock")
    Observable<BaseResponse> clock(@Header("Authorization") String token,
                                   @Part MultipartBody.Part file,
                                   @PartMap Map<String, RequestBody> map);

    /**
     * Needs no token, so it works for a user who cannot log in. Both nik and company are form
     * fields, and a null drops its field.
     */
    @FormUrlEncoded
    @POST("request-reset")
    Observable<BaseResponse> requestReset(@Field("nik") String nik,
                                          @Field("company") String company);

    /**
     * A PUT with a form-encoded body, which Retrofit allows on any method that has a body. Company
     * is a form field here, not a query parameter as on most calls.
     */
    @FormUrlEncoded
    @PUT("update-firebase-token")
    Observable<BaseResponse> updateFirebaseToken(@Header("Authorization") String token,
                                          @Field("firebase_token") String firebaseToken,
                                          @Field("company") String company);

    /**
     * Sends old and new password as form fields under the token header. A null newPassword drops
     * the new_password field rather than sending an empty one.
     */
    @FormUrlEncoded
    @PUT("update_password")
    Observable<FormResponse> updatePassword(@Header("Authorization") String token,
                                            @Field("password") String password,
                                            @Field("new_password") String newPassword,
                                            @Field("company") String company);

    /**
     * Company, nik and name are all form fields. Any null among them is left out of the body.
     */
    @FormUrlEncoded
    @POST("validate")
    Observable<BaseResponse> validate(@Header("Authorization") String token,
                                      @Field("company") String company,@Field("nik") String nik,@Field("name") String name);

    /**
     * Each of the three image parts is skipped when null, so any subset of the photos can be sent
     * with the map fields. face_embeddings goes in the URL query, URL-encoded, not in the
     * multipart body, so a long value lengthens the request line.
     */
    @Multipart
    @POST("updateProfile")
    Observable<ProfileResponse> updateProfile(@Header("Authorization") String token,
                                              @Query("company") String company,
                                              @Query("face_embeddings") String face_embeddings,
                                              @Part MultipartBody.Part imagePart,
                                              @Part MultipartBody.Part imagePartFamily1,
                                              @Part MultipartBody.Part imagePartFamily2,
                                              @PartMap Map<String, RequestBody> partMap);

    /**
     * Fetches the product list with no paging parameters.
     */
    @GET("product")
    Observable<ProductResponse> getProducts(@Header("Authorization") String token,
                                              @Query("company") String company);

    /**
     * Reuses ProductResponse for a single item. A null id fails the call, because path values must
     * be present.
     */
    @GET("product/{id}")
    Observable<ProductResponse> getProduct(@Header("Authorization") String token,
                                           @Path("id") Integer id,
                                           @Query("company") String company);

    /**
     * Fetches the memo list, unpaged.
     */
    @GET("memo")
    Observable<MemoResponse> getMemos(@Header("Authorization") String token,
                                      @Query("company") String company);

    /**
     * Reads a single memo with the same MemoResponse type as the list. A null id is rejected
     * before sending.
     */
    @GET("memo/{id}")
    Observable<MemoResponse> getMemo(@Header("Authorization") String token,
                                     @Path("id") Integer id,
                                     @Query("company") String company);

    /**
     * Fetches the news list, unpaged.
     */
    @GET("news")
    Observable<NewsResponse> getNewsList(@Header("Authorization") String token,
                                         @Query("company") String company);

    /**
     * Returns one news item in the same NewsResponse wrapper. A null id fails the call.
     */
    @GET("news/{id}")
    Observable<NewsResponse> getNews(@Header("Authorization") String token,
                                     @Path("id") Integer id,
                                     @Query("company") String company);

    /**
     * Page is always sent because it is an int. A null status drops the filter entirely instead of
     * sending an empty status.
     */
    @GET("leave")
    Observable<EmployeeLeaveResponse> getEmployeeLeave(@Header("Authorization") String token,
                                                       @Query("company") String company,
                                                       @Query("page") int page,
                                                       @Query("status") String status);

    /**
     * The jenis_cuti query is fed from the leave_type argument. Both user_id and leave_type are
     * boxed, so either can be null to drop that filter.
     */
    @GET("leave/history")
    Observable<EmployeeLeaveResponse> getEmployeeLeaveHistory(@Header("Authorization") String token,
                                                       @Query("company") String company,
                                                       @Query("page") int page,
                                                       @Query("user_id") Integer user_id,
                                                       @Query("jenis_cuti") Integer leave_type);

    /**
     * The type string selects which parameter set is requested. It is sent verbatim, or omitted
     * when null.
     */
    @GET("leave/params")
    Observable<LeaveParamsResponse> getLeaveParams(@Header("Authorization") String token,
                                                   @Query("company") String company,
                                                   @Query("type") String type);

    /**
     * Company rides in the query string and the form data goes in the parts. The optional
     * attachment is appended last and skipped when null.
     */
    @Multipart
    @POST("leave")
    Observable<BaseResponse> addLeave(@Header("Authorization") String token,
                                      @Query("company") String company,
                                      @PartMap Map<String, RequestBody> partMap,
                                      @Part MultipartBody.Part imagePart);

    /**
     * Reuses EmployeeLeaveResponse for a single record. A null id makes Retrofit throw.
     */
    @GET("leave/{id}")
    Observable<EmployeeLeaveResponse> getLeaveById(@Header("Authorization") String token,
                                                   @Path("id") Integer id,
                                                   @Query("company") String company);

    /**
     * Has the same query shape as getEmployeeLeave but reads the approver's queue at
     * leave/approval.
     */
    @GET("leave/approval")
    Observable<EmployeeLeaveResponse> getEmployeeLeaveApproval(@Header("Authorization") String token,
                                               @Query("company") String company,
                                               @Query("page") int page,
                                               @Query("status") String status);

    /**
     * The LeaveApproval object is serialized as the request body by the registered converter. A
     * null body fails before sending.
     */
    @POST("leave/approve")
    Observable<BaseResponse> approveLeave(@Header("Authorization") String token,
                                          @Query("company") String company,
                                          @Body LeaveApproval body);

    /**
     * Takes the same LeaveApproval type and shape as approveLeave and differs only in path.
     */
    @POST("leave/cancel")
    Observable<BaseResponse> cancelLeave(@Header("Authorization") String token,
                                          @Query("company") String company,
                                          @Body LeaveApproval body);

    /**
     * Targets the same leave/cancel path as cancelLeave but sends multipart parts instead of a
     * serialized body. With an empty map there are no parts, and the request cannot be built.
     */
    @Multipart
    @POST("leave/cancel")
    Observable<BaseResponse> resubmitLeave(@Header("Authorization") String token,
                                           @Query("company") String company,
                                           @PartMap Map<String, RequestBody> partMap);

    /**
     * Page is always sent and status is optional. The result is the list type
     * PaymentRequestResponse.
     */
    @GET("payment-request")
    Observable<PaymentRequestResponse> getPaymentRequest(@Header("Authorization") String token,
                                               @Query("company") String company,
                                               @Query("page") int page,
                                               @Query("status") String status);

    /**
     * Decodes into PaymentRequestResponseId, a different type from the list call's
     * PaymentRequestResponse. A null id fails.
     */
    @GET("payment-request/{id}")
    Observable<PaymentRequestResponseId> getPaymentRequestById(@Header("Authorization") String token,
                                                               @Path("id") Integer id,
                                                       @Query("company") String company);

    /**
     * Attaches a list of images after the map parts, in list order. A null list or null entries
     * are skipped.
     */
    @Multipart
    @POST("payment-request")
    Observable<BaseResponse> addPaymentRequest(@Header("Authorization") String token,
                                               @Query("company") String company,
                                               @PartMap Map<String, RequestBody> partMap,
                                               @Part List<MultipartBody.Part> imagePart);

    /**
     * The type string chooses which lookup lists come back. Null omits it.
     */
    @GET("payment-request/params")
    Observable<PaymentRequestParamsResponse> getPaymentRequestParams(@Header("Authorization") String token,
                                                     @Query("company") String company,
                                                     @Query("type") String type);

    /**
     * Unlike the other params calls, user_id here is a String, so it is sent verbatim and can be
     * omitted with null.
     */
    @GET("loan/params")
    Observable<LoanParamsResponse> getLoanParams(@Header("Authorization") String token,
                                                 @Query("company") String company,
                                                 @Query("type") String type,
                                                 @Query("user_id") String user_id);

    /**
     * Has the same shape as addPaymentRequest but posts to payment-request/update. Map keys and
     * image parts follow the same rules.
     */
    @Multipart
    @POST("payment-request/update")
    Observable<BaseResponse> draftPaymentRequest(@Header("Authorization") String token,
                                               @Query("company") String company,
                                               @PartMap Map<String, RequestBody> partMap,
                                               @Part List<MultipartBody.Part> imagePart);

    /**
     * Sends the PaymentRequestApproval object as the converter-serialized body. Company stays in
     * the query.
     */
    @POST("payment-request/approve")
    Observable<BaseResponse> approvePaymentRequest(@Header("Authorization") String token,
                                                   @Query("company") String company,
                                                   @Body PaymentRequestApproval body);

    /**
     * Attaches a single image part after the map entries. A null image leaves only the map parts.
     */
    @Multipart
    @POST("payment-request/transfer")
    Observable<BaseResponse> transferPaymentRequest(@Header("Authorization") String token,
                                                    @Query("company") String company,
                                                    @PartMap Map<String, RequestBody> partMap,
                                                    @Part MultipartBody.Part imagePart);

    /**
     * Mirrors getPaymentRequest for the approver's view at payment-request/approval.
     */
    @GET("payment-request/approval")
    Observable<PaymentRequestResponse> getPaymentRequestApproval(@Header("Authorization") String token,
                                                         @Query("company") String company,
                                                         @Query("page") int page,
                                                         @Query("status") String status);

    /**
     * Fetches the recruitment list with no paging or status.
     */
    @GET("recruitment")
    Observable<InternalRecruitmentResponse> getInternalRecruitmentList(@Header("Authorization") String token,
                                                                       @Query("company") String company);

    /**
     * Reads one vacancy into the same InternalRecruitmentResponse type as the list. A null id
     * fails.
     */
    @GET("recruitment/{id}")
    Observable<InternalRecruitmentResponse> getInternalRecruitment(@Header("Authorization") String token,
                                                                   @Path("id") Integer id,
                                                                   @Query("company") String company);

    /**
     * Posts the application fields as parts, plus one optional attachment. A null imagePart is
     * skipped.
     */
    @Multipart
    @POST("recruitment")
    Observable<BaseResponse> applyVacancy(@Header("Authorization") String token,
                                          @Query("company") String company,
                                          @PartMap Map<String, RequestBody> partMap,
                                          @Part MultipartBody.Part imagePart);

    /**
     * Always sends page. A null status drops the filter.
     */
    @GET("application")
    Observable<RecruitmentApplicationResponse> getRecruitmentApplication(@Header("Authorization") String token,
                                                                         @Query("company") String company,
                                                                         @Query("page") int page,
                                                                         @Query("status") String status);

    /**
     * Reuses RecruitmentApplicationResponse for a single record. The id must be non-null.
     */
    @GET("application/{id}")
    Observable<RecruitmentApplicationResponse> getRecruitmentApplicationId(@Header("Authorization") String token,
                                                                         @Path("id") Integer id,
                                                                         @Query("company") String company);


    /**
     * Fetches the requester's list at recruitment-request.
     */
    @GET("recruitment-request")
    Observable<RecruitmentRequestResponse> getRecruitmentRequest(@Header("Authorization") String token,
                                                                 @Query("company") String company,
                                                                 @Query("page") int page,
                                                                 @Query("status") String status);

    /**
     * Uses the same query shape as getRecruitmentRequest for the approval queue.
     */
    @GET("recruitment-request/approval")
    Observable<RecruitmentRequestResponse> getRecruitmentRequestApproval(@Header("Authorization") String token,
                                                                 @Query("company") String company,
                                                                 @Query("page") int page,
                                                                 @Query("status") String status);

    /**
     * A single record keyed by path id, returned in the list wrapper type.
     */
    @GET("recruitment-request/{id}")
    Observable<RecruitmentRequestResponse> getRecruitmentRequestId(@Header("Authorization") String token,
                                                                 @Path("id") Integer id,
                                                                 @Query("company") String company);

    /**
     * The type string picks the parameter set. Null omits it.
     */
    @GET("recruitment-request/params")
    Observable<RecruitmentRequestParamsResponse> getRecruitmentRequestParams(@Header("Authorization") String token,
                                                             @Query("company") String company,
                                                             @Query("type") String type);

    /**
     * The body is built only from the map, so an empty map yields a multipart body with no parts.
     * OkHttp rejects that, and the call errors.
     */
    @Multipart
    @POST("recruitment-request")
    Observable<BaseResponse> addRecruitmentRequest(@Header("Authorization") String token,
                                                   @Query("company") String company,
                                                   @PartMap Map<String, RequestBody> partMap);

    /**
     * RecruitmentRequestApproval goes out as the serialized request body.
     */
    @POST("recruitment-request/approve")
    Observable<BaseResponse> approveRecruitmentRequest(@Header("Authorization") String token,
                                                       @Query("company") String company,
                                                       @Body RecruitmentRequestApproval body);

    /**
     * A paged list with an optional status filter. Page is always sent.
     */
    @GET("letter")
    Observable<LetterResponse> getLetter(@Header("Authorization") String token,
                                                         @Query("company") String company,
                                                         @Query("page") int page,
                                                         @Query("status") String status);

    /**
     * One letter by path id, in the same LetterResponse wrapper. A null id fails.
     */
    @GET("letter/{id}")
    Observable<LetterResponse> getLetterById(@Header("Authorization") String token,
                                     @Path("id") Integer id,
                                     @Query("company") String company);

    /**
     * The type query selects the parameter set to return.
     */
    @GET("letter/params")
    Observable<LetterParamsResponse> getLetterParams(@Header("Authorization") String token,
                                                 @Query("company") String company,
                                                 @Query("type") String type);

    /**
     * Sends only map parts. As with addRecruitmentRequest, an empty map leaves no parts and the
     * request fails to build.
     */
    @Multipart
    @POST("letter")
    Observable<BaseResponse> addLetter(@Header("Authorization") String token,
                                       @Query("company") String company,
                                       @PartMap Map<String, RequestBody> partMap);

    /**
     * Page is always sent and status is optional.
     */
    @GET("correction-attendance")
    Observable<CorrectionAttendanceResponse> getCorrectionAttendance(@Header("Authorization") String token,
                                                                     @Query("company") String company,
                                                                     @Query("page") int page,
                                                                     @Query("status") String status);

    /**
     * One correction record by id. A null id is rejected before sending.
     */
    @GET("correction-attendance/{id}")
    Observable<CorrectionAttendanceResponse> getCorrectionAttendanceId(@Header("Authorization") String token,
                                                                     @Path("id") Integer id,
                                                                     @Query("company") String company);


    /**
     * The approver's queue, with the same query shape as getCorrectionAttendance.
     */
    @GET("correction-attendance/approval")
    Observable<CorrectionAttendanceResponse> getCorrectionAttendanceApproval(@Header("Authorization") String token,
                                                                             @Query("company") String company,
                                                                             @Query("page") int page,
                                                                             @Query("status") String status);

    /**
     * The type string selects the parameter set. Null omits it.
     */
    @GET("correction-attendance/params")
    Observable<CorrectionAttendanceParamsResponse> getCorrectionAttendanceParams(@Header("Authorization") String token,
                                                                                 @Query("company") String company,
                                                                                 @Query("type") String type);

    /**
     * Date is sent as the given string. Its format must match what the server expects, because
     * nothing here converts it.
     */
    @GET("correction-attendance/params-attendance-date")
    Observable<CorrectionAttendanceDateParamsResponse> getCorrectionAttendanceDateParams(@Header("Authorization") String token,
                                                                                       @Query("company") String company,
                                                                                       @Query("date") String date);

    /**
     * Map parts come first, then the optional proof image. A null image is skipped.
     */
    @Multipart
    @POST("correction-attendance")
    Observable<BaseResponse> addCorrectionAttendance(@Header("Authorization") String token,
                                                     @Query("company") String company,
                                                     @PartMap Map<String, RequestBody> partMap,
                                                     @Part MultipartBody.Part imagePart);

    /**
     * Sends note, status and id both in the query string and as a serialized body at once. The
     * note is URL-encoded into the URL, and a null status or id drops only that query parameter
     * while the body is still required.
     */
    @POST("correction-attendance/approve")
    Observable<BaseResponse> approveCorrectionAttendance(@Header("Authorization") String token,
                                                         @Query("note") String note,
                                                         @Query("status") Integer status,
                                                         @Query("id") Integer id,
                                                         @Query("company") String company,
                                                         @Body CorrectionAttendanceApproval body);

    /**
     * The HTTP verb stays POST, and the method string is only appended as the _method query
     * parameter. For example, passing "PUT" yields ?_method=PUT on a POST request. The id fills
     * the path, and null there fails.
     */
    @Multipart
    @POST("correction-attendance/{id}")
    Observable<BaseResponse> updateCorrectionAttendance(@Header("Authorization") String token,
                                                        @Path("id") Integer id,
                                                        @Query("company") String company,
                                                        @PartMap Map<String, RequestBody> partMap,
                                                        @Part MultipartBody.Part imagePart,
                                                        @Query("_method") String method);

    /**
     * Adds a modul query beside page and status. Any null string drops its parameter, while page
     * is always sent.
     */
    @GET("overtime")
    Observable<OvertimeResponse> getOvertime(@Header("Authorization") String token,
                                             @Query("company") String company,
                                             @Query("page") int page,
                                             @Query("status") String status,
                                             @Query("modul") String modul);


    /**
     * The approval queue. Its query shape matches getOvertime but has no modul.
     */
    @GET("overtime/approval")
    Observable<OvertimeResponse> getOvertimeApproval(@Header("Authorization") String token,
                                                     @Query("company") String company,
                                                     @Query("page") int page,
                                                     @Query("status") String status);

    /**
     * One overtime record by path id. A null id fails.
     */
    @GET("overtime/{id}")
    Observable<OvertimeResponse> getOvertimeById(@Header("Authorization") String token,
                                                 @Path("id") Integer id,
                                                 @Query("company") String company);

    /**
     * Carries both a numeric company_id, which is omitted when null, and the usual company string.
     * Page is a primitive and is always present.
     */
    @GET("overtime/dashboard")
    Observable<OvertimeDashboardResponse> getOvertimeDashboard(@Header("Authorization") String token,
                                                               @Query("company_id") Integer company_id,
                                                               @Query("page") int page,
                                                               @Query("company") String company);


    /**
     * Decoded only as BaseResponse, so any params payload must be read from whatever that type
     * exposes. A null user_id drops the filter.
     */
    @GET("overtime/params")
    Observable<BaseResponse> getOvertimeParams(@Header("Authorization") String token,
                                               @Query("company") String company,
                                               @Query("type") String type,
                                               @Query("user_id") Integer user_id);

    /**
     * Sends only map parts. An empty map means no parts and a failed request.
     */
    @Multipart
    @POST("overtime")
    Observable<BaseResponse> addOvertime(@Header("Authorization") String token,
                                         @Query("company") String company,
                                         @PartMap Map<String, RequestBody> partMap);

    /**
     * Sends OvertimeApproval as the serialized request body.
     */
    @POST("overtime/approve")
    Observable<BaseResponse> approveOvertime(@Header("Authorization") String token,
                                             @Query("company") String company,
                                             @Body OvertimeApproval body);

    /**
     * The hours total is passed as a string in total_lembur, so no numeric formatting is applied.
     * For example, "1.5" goes out as-is. A null id is omitted here because it is a query
     * parameter, not a path segment.
     */
    @GET("overtime/claim/calculation")
    Observable<OTCalculatedResponse> getOvertimeClaimCalculation(@Header("Authorization") String token,
                                                                @Query("company") String company,
                                                                @Query("id") Integer id,
                                                                @Query("total_lembur") String total_lembur);

    /**
     * Posts the claim fields as parts only. An empty map fails to build.
     */
    @Multipart
    @POST("overtime/claim")
    Observable<BaseResponse> claimOvertime(@Header("Authorization") String token,
                                           @Query("company") String company,
                                           @PartMap Map<String, RequestBody> partMap);

    /**
     * Reuses the OvertimeApproval body type from approveOvertime but posts to the claim approval
     * path.
     */
    @POST("overtime/claim/approve")
    Observable<BaseResponse> approveClaimOvertime(@Header("Authorization") String token,
                                                  @Query("company") String company,
                                                  @Body OvertimeApproval body);

    //facilities
    @GET("facility")
    Observable<AssetResponse> getAssets(@Header("Authorization") String token,
                                        @Query("company") String company,
                                        @Query("page") int page,
                                        @Query("status") String status);

    /**
     * One asset by path id, in the same AssetResponse wrapper as the list. A null id fails.
     */
    @GET("facility/{id}")
    Observable<AssetResponse> getAssetsById(@Header("Authorization") String token,
                                            @Path("id") Integer id,
                                           @Query("company") String company);

    @PUT("facility/user-note")
    @FormUrlEncoded
    Observable<BaseResponse> noteAsset(@Header("Authorization") String token,
                                       @Query("company") String company,
                                       @Field("id") Integer id,
                                       @Field("user_note") String user_note);

    /**
     * Only the id travels in the form body. A null id leaves the form empty.
     */
    @PUT("facility/reject")
    @FormUrlEncoded
    Observable<BaseResponse> rejectAsset(@Header("Authorization") String token,
                                         @Query("company") String company,
                                         @Field("id") Integer id);

    /**
     * Id, return note and condition are form fields, each dropped when null.
     */
    @FormUrlEncoded
    @POST("facility/return")
    Observable<BaseResponse> returnAsset(@Header("Authorization") String token,
                                       @Query("company") String company,
                                       @Field("id") Integer id,
                                       @Field("note_return") String note_return,
                                       @Field("asset_condition_return") String asset_condition_return);

    /**
     * Receive_note and _method go in the query string, not the multipart body, so the note is
     * URL-encoded into the URL. The only body part is the image. If it is null the body has zero
     * parts and the request fails, which is the case confirmAssetWithoutFile covers.
     */
    @Multipart
    @POST("facility/confirm")
    Observable<BaseResponse> confirmAsset(@Header("Authorization") String token,
                                          @Query("id") Integer id,
                                          @Query("receive_note") String receive_note,
                                          @Part MultipartBody.Part imagePart,
                                          @Query("_method") String method,
                                          @Query("company") String company);

    /**
     * Posts to the same facility/confirm path as confirmAsset but form-encoded, with receive_note
     * moved into the body. Id, _method and company stay in the query.
     */
    @FormUrlEncoded
    @POST("facility/confirm")
    Observable<BaseResponse> confirmAssetWithoutFile(@Header("Authorization") String token,
                                          @Query("id") Integer id,
                                          @Field("receive_note") String receive_note,
                                          @Query("_method") String method,
                                          @Query("company") String company);

    //fleet management
    @GET("fleet-request")
    Observable<FleetManagementResponse> getFleetManagement(@Header("Authorization") String token,
                                                           @Query("company") String company,
                                                           @Query("page") int page,
                                                           @Query("status") String status);

    /**
     * Driver parameters for one fleet request, keyed by path id. A null id fails.
     */
    @GET("fleet-request/params-driver/{id}")
    Observable<FleetManagementDriverParamsResponse> getFleetManagementDriverParamsId(@Header("Authorization") String token,
                                                                                     @Path("id") Integer id,
                                                                                     @Query("company") String company);

    /**
     * A single fleet request, returned in the list wrapper type.
     */
    @GET("fleet-request/{id}")
    Observable<FleetManagementResponse> getFleetManagementId(@Header("Authorization") String token,
                                                             @Path("id") Integer id,
                                                             @Query("company") String company);

    /**
     * The type string chooses which parameter set comes back.
     */
    @GET("fleet-request/params")
    Observable<FleetManagementParamsResponse> getFleetManagementParams(@Header("Authorization") String token,
                                                                       @Query("company") String company,
                                                                       @Query("type") String type);

    /**
     * Builds the body from the map alone, so an empty map cannot be sent.
     */
    @Multipart
    @POST("fleet-request")
    Observable<BaseResponse> addFleetManagement(@Header("Authorization") String token,
                                                @Query("company") String company,
                                                @PartMap Map<String, RequestBody> partMap);

    /**
     * Puts the path id in the URL and the location fields in map parts. An empty map fails.
     */
    @Multipart
    @POST("fleet-request/driver/update/{id}")
    Observable<BaseResponse> changeLocationFleetManagement(@Header("Authorization") String token,
                                                @Path("id") Integer id,
                                                @Query("company") String company,
                                                @PartMap Map<String, RequestBody> partMap);

    /**
     * A confirmation carried wholly in map parts, with the same empty-map rule.
     */
    @Multipart
    @POST("fleet-request/driver/confirm")
    Observable<BaseResponse> confirmFleetManagement(@Header("Authorization") String token,
                                                           @Query("company") String company,
                                                           @PartMap Map<String, RequestBody> partMap);

    /**
     * Every value goes in the query string and there is no body parameter, so Retrofit sends the
     * POST with an empty body. A null status or id drops that parameter.
     */
    @POST("fleet-request/cancel")
    Observable<BaseResponse> cancelFleetManagement(@Header("Authorization") String token,
                                                    @Query("cancel_note") String cancel_note,
                                                    @Query("status") Integer status,
                                                    @Query("id") Integer id,
                                                    @Query("company") String company);

    /**
     * Has the same parameter set as cancelFleetManagement, including the cancel_note name, and
     * differs only in path.
     */
    @POST("fleet-request/accept")
    Observable<BaseResponse> acceptFleetManagement(@Header("Authorization") String token,
                                                   @Query("cancel_note") String cancel_note,
                                                   @Query("status") Integer status,
                                                   @Query("id") Integer id,
                                                   @Query("company") String company);

    //medical
    @GET("medical")
    Observable<MedicalResponse> getMedical(@Header("Authorization") String token,
                                                           @Query("company") String company,
                                                           @Query("page") int page,
                                                           @Query("status") String status);

    /**
     * The approver's queue. Page is always sent and status is optional.
     */
    @GET("medical/approval")
    Observable<MedicalResponse> getMedicalApproval(@Header("Authorization") String token,
                                                   @Query("company") String company,
                                                   @Query("page") int page,
                                                   @Query("status") String status);

    /**
     * One medical record by path id, in the list wrapper type. A null id fails.
     */
    @GET("medical/{id}")
    Observable<MedicalResponse> getMedicalById(@Header("Authorization") String token,
                                                             @Path("id") Integer id,
                                                             @Query("company") String company);

    /**
     * Type and user_id are optional filters, each omitted when null.
     */
    @GET("medical/params")
    Observable<MedicalParamsResponse> getMedicalParams(@Header("Authorization") String token,
                                                       @Query("company") String company,
                                                       @Query("type") String type,
                                                       @Query("user_id") Integer user_id);

    /**
     * Each MedicalDetail in details becomes its own part named details[], converted by the
     * registered converter, followed by the file parts in list order. A null details list and null
     * files are skipped. If both add nothing, the body has no parts and fails.
     */
    @Multipart
    @POST("medical")
    Observable<BaseResponse> addMedical(@Header("Authorization") String token,
                                        @Query("company") String company,
                                        @Part("details[]") List<MedicalDetail> details,
                                        @Part List<MultipartBody.Part> files);

    /**
     * Posts to medical/update with the same shape as addMedical2. The files follow the map parts.
     */
    @Multipart
    @POST("medical/update")
    Observable<BaseResponse> draftMedical(@Header("Authorization") String token,
                                        @Query("company") String company,
                                        @PartMap Map<String, RequestBody> partMap,
                                        @Part List<MultipartBody.Part> files);

    /**
     * MedicalApproval goes out as the serialized body.
     */
    @POST("medical/approve")
    Observable<BaseResponse> approveMedical(@Header("Authorization") String token,
                                            @Query("company") String company,
                                            @Body MedicalApproval medicalApproval);

    /**
     * Map parts are followed by one optional transfer image. A null image is skipped.
     */
    @Multipart
    @POST("medical/transfer")
    Observable<BaseResponse> transferMedical(@Header("Authorization") String token,
                                             @Query("company") String company,
                                             @PartMap Map<String, RequestBody> partMap,
                                             @Part MultipartBody.Part imagePart);

    /**
     * Posts to the same medical path as addMedical, but sends flat map parts in place of the typed
     * details[] list. The files are appended after the map entries.
     */
    @Multipart
    @POST("medical")
    Observable<BaseResponse> addMedical2(@Header("Authorization") String token,
                                        @Query("company") String company,
                                        @PartMap Map<String, RequestBody> partMap,
                                        @Part List<MultipartBody.Part> files);

    //polling
    @GET("polling-survey")
    Observable<PollingSurveyDashboardResponse> getPollingSurveyDashboardData(@Header("Authorization") String token,
                                                           @Query("company") String company);

    /**
     * One survey by path id. A null id fails.
     */
    @GET("polling-survey/{id}")
    Observable<PollingSurveyDetailResponse> getPollingSurveyById(@Header("Authorization") String token,
                                                                 @Path("id") Integer id,
                                                                 @Query("company") String company);

    /**
     * The answers travel as map parts only. An empty map leaves no parts and the request fails.
     */
    @Multipart
    @POST("polling-survey")
    Observable<BaseResponse> addPollingSurveyAnswer(@Header("Authorization") String token,
                                                    @Query("company") String company,
                                                    @PartMap Map<String, RequestBody> partMap);

    //training
    @GET("lms")
    Observable<TrainingDashboardResponse> getTrainingDashboardData(@Header("Authorization") String token,
                                                                             @Query("company") String company);

    /**
     * One training item by path id, decoded as TrainingDetailResponse.
     */
    @GET("lms/{id}")
    Observable<TrainingDetailResponse> getTrainingById(@Header("Authorization") String token,
                                                                 @Path("id") Integer id,
                                                                 @Query("company") String company);

    /**
     * Fetches module content by id from lms/module/{id}.
     */
    @GET("lms/module/{id}")
    Observable<ModuleTrainingResponse> getModuleTraining(@Header("Authorization") String token,
                                                       @Path("id") Integer id,
                                                       @Query("company") String company);

    /**
     * The course path returns AssessmentsResponse. The id fills the {id} segment and must not be
     * null.
     */
    @GET("lms/course/{id}")
    Observable<AssessmentsResponse> getAssessment(@Header("Authorization") String token,
                                                         @Path("id") Integer id,
                                                         @Query("company") String company);

    /**
     * The certificate for the given id. A null id is rejected before sending.
     */
    @GET("lms/certificate/{id}")
    Observable<CertificateResponse> getCertificate(@Header("Authorization") String token,
                                                  @Path("id") Integer id,
                                                  @Query("company") String company);

    /**
     * Posts answers to lms/course, the parent of the path getAssessment reads. The body is map
     * parts only.
     */
    @Multipart
    @POST("lms/course")
    Observable<BaseResponse> addAssessmentAnswer(@Header("Authorization") String token,
                                          @Query("company") String company,
                                          @PartMap Map<String, RequestBody> partMap);

    /**
     * A rating is sent as map parts. An empty map cannot form a multipart body.
     */
    @Multipart
    @POST("lms/module/rating")
    Observable<BaseResponse> addModuleRating(@Header("Authorization") String token,
                                                 @Query("company") String company,
                                                 @PartMap Map<String, RequestBody> partMap);

    //timesheet
    @GET("timesheet")
    Observable<TimesheetResponse> getTimesheets(@Header("Authorization") String token,
                                                @Query("company") String company,
                                                @Query("page") int page,
                                                @Query("status") String status);

    /**
     * The approval queue, with the same query shape as getTimesheets.
     */
    @GET("timesheet/approval")
    Observable<TimesheetResponse> getTimesheetApproval(@Header("Authorization") String token,
                                                       @Query("company") String company,
                                                       @Query("page") int page,
                                                       @Query("status") String status);

    /**
     * One timesheet by path id, in the list wrapper type. A null id fails.
     */
    @GET("timesheet/{id}")
    Observable<TimesheetResponse> getTimesheetId(@Header("Authorization") String token,
                                                       @Path("id") Integer id,
                                                       @Query("company") String company);

    /**
     * Year and month are plain strings with no formatting applied. Nulls drop their parameters.
     */
    @GET("timesheet/list-weeks")
    Observable<TimesheetWeekListResponse> getTimesheetWeekList(@Header("Authorization") String token,
                                                               @Query("company") String company,
                                                               @Query("year") String year,
                                                               @Query("month") String month);

    /**
     * Adds every entry of queryMap as an extra query parameter after type. A null map, or a null
     * key or value inside it, makes Retrofit throw instead of skipping. An empty map adds nothing.
     */
    @GET("timesheet/params")
    Observable<TimesheetParamsResponse> getTimesheetParams(@Header("Authorization") String token,
                                                           @Query("company") String company,
                                                           @Query("type") String type,
                                                           @QueryMap Map<String, String> queryMap);

    /**
     * Decodes into the same TimesheetParamsResponse type as getTimesheetParams, but takes no type
     * or extra filters.
     */
    @GET("timesheet/info")
    Observable<TimesheetParamsResponse> getTimesheetInfo(@Header("Authorization") String token,
                                                           @Query("company") String company);

    /**
     * Map parts come first, then the files in list order. A null list or null elements are
     * skipped.
     */
    @Multipart
    @POST("timesheet")
    Observable<BaseResponse> addTimesheet(@Header("Authorization") String token,
                                       @Query("company") String company,
                                       @PartMap Map<String, RequestBody> partMap,
                                          @Part List<MultipartBody.Part> files);

    /**
     * An approval sent as map parts only, so an empty map fails.
     */
    @Multipart
    @POST("timesheet/approve")
    Observable<BaseResponse> approveTimesheet(@Header("Authorization") String token,
                                              @Query("company") String company,
                                          @PartMap Map<String, RequestBody> partMap);

    /**
     * The note form field is fed from the parameter named asset_condition_approval. The asset id
     * goes out as asset_tracking_id. Any null field is left out of the form.
     */
    @FormUrlEncoded
    @POST("approval-facility/proses")
    Observable<BaseResponse> approvalAsset(@Header("Authorization") String token,
                                           @Query("company") String company,
                                         @Field("asset_tracking_id") Integer id,
                                         @Field("approval_check") Integer approval_check,
                                         @Field("note") String asset_condition_approval,
                                         @Field("asset_condition_return") String asset_condition_return);

    /**
     * Returns the same AssetResponse type as getAssets, read from the approval-facility list.
     */
    @GET("approval-facility")
    Observable<AssetResponse> getAssetsApproval(@Header("Authorization") String token,
                                            @Query("company") String company,
                                            @Query("page") int page,
                                            @Query("status") String status);

    /**
     * Decodes into AssetDetailResponse, unlike getAssetsById's AssetResponse. A null id fails.
     */
    @GET("approval-facility/detail/{id}")
    Observable<AssetDetailResponse> getAssetDetailById(@Header("Authorization") String token,
                                                 @Path("id") Integer id,
                                                 @Query("company") String company);

    /**
     * Every Integer filter and null string is left out when null, so callers can drop filters by
     * passing null.
     */
    @GET("attendance/dashboard")
    Observable<AttendanceDashboardResponse> getAttendanceDashboard(@Header("Authorization") String token,
                                                                   @Query("company_id") Integer company_id,
                                                                   @Query("position_id") Integer position_id,
                                                                   @Query("division_id") Integer division_id,
                                                                   @Query("branch_id") Integer branch_id,
                                                                   @Query("name") String name,
                                                                   @Query("date") String date,
                                                                   @Query("type") String type,
                                                                   @Query("page") int page,
                                                                   @Query("company") String company);

    /**
     * Swaps the single date and type filters of getAttendanceDashboard for start_date and
     * end_date. Boxed ids and the name string are omitted when null, while page is always sent.
     */
    @GET("attendance/dashboard-range")
    Observable<AttendanceDashboardResponse> getAttendanceDashboardRange(@Header("Authorization") String token,
                                                                   @Query("company_id") Integer company_id,
                                                                   @Query("start_date") String start_date,
                                                                   @Query("end_date") String end_date,
                                                                   @Query("position_id") Integer position_id,
                                                                   @Query("division_id") Integer division_id,
                                                                   @Query("branch_id") Integer branch_id,
                                                                   @Query("name") String name,
                                                                   @Query("page") int page,
                                                                   @Query("company") String company);


    /**
     * A numeric company_id, omitted when null, sits beside the company string.
     */
    @GET("attendance/dashboard/filter")
    Observable<AttendanceFilterResponse> getAttendanceFilter(@Header("Authorization") String token,
                                                             @Query("company_id") Integer company_id,
                                                             @Query("company") String company);

    /**
     * A comment posted as map parts. An empty map leaves no parts and fails.
     */
    @Multipart
    @POST("birthday/comment")
    Observable<BaseResponse> birthdayComment(@Header("Authorization") String token,
                                       @Query("company") String company,
                                       @PartMap Map<String, RequestBody> partMap);

    /**
     * A reply sent as map parts, with the same empty-map rule as birthdayComment.
     */
    @Multipart
    @POST("birthday/comment/reply")
    Observable<BaseResponse> birthdayCommentReply(@Header("Authorization") String token,
                                             @Query("company") String company,
                                             @PartMap Map<String, RequestBody> partMap);

    /**
     * A like on a comment, sent as map parts only.
     */
    @Multipart
    @POST("birthday/comment/like")
    Observable<BaseResponse> birthdayCommentLike(@Header("Authorization") String token,
                                             @Query("company") String company,
                                             @PartMap Map<String, RequestBody> partMap);

    /**
     * A like on the birthday entry itself, as map parts.
     */
    @Multipart
    @POST("birthday/like")
    Observable<BaseResponse> birthdayLike(@Header("Authorization") String token,
                                                  @Query("company") String company,
                                                  @PartMap Map<String, RequestBody> partMap);


    /**
     * Decodes a single birthday into EventResponse, the same type getEvent returns for the list. A
     * null id fails.
     */
    @GET("birthday/{id}")
    Observable<EventResponse> getBirthdayId(@Header("Authorization") String token,
                                              @Path("id") Integer id,
                                              @Query("company") String company);

    /**
     * Reads the wording with only the token and company.
     */
    @GET("birthday-wording")
    Observable<BirthdayWordingResponse> getBirthdayWording(@Header("Authorization") String token,
                                            @Query("company") String company);

    /**
     * Reads the birthday path as a list into EventResponse.
     */
    @GET("birthday")
    Observable<EventResponse> getEvent(@Header("Authorization") String token,
                                       @Query("company") String company);

    @GET("request-payslip")
    Observable<PayslipResponse> getPayslip(@Header("Authorization") String token,
                                            @Query("company") String company,
                                            @Query("page") int page,
                                            @Query("status") String status);

    /**
     * Decodes into PayslipResponseId, a different type from the list call. A null id fails.
     */
    @GET("request-payslip/{id}")
    Observable<PayslipResponseId> getPayslipById(@Header("Authorization") String token,
                                                 @Path("id") Integer id,
                                           @Query("company") String company);

    /**
     * Company is a form field here, not a query parameter. Each element of months is written as
     * its own months[] field, in list order. For example, ["01","02"] yields
     * months[]=01&months[]=02. Null elements are skipped, and an empty or null list sends no
     * months at all.
     */
    @FormUrlEncoded
    @POST("request-payslip")
    Observable<AddPayslipResponse> addPayslip(@Header("Authorization") String token,
                                              @Field("company") String company,
                                              @Field("months[]") List<String> months);

    /**
     * Reads one day. The date string is passed verbatim.
     */
    @GET("calendar/date")
    Observable<CalendarDateResponse> getCalendarDate(@Header("Authorization") String token,
                                                     @Query("date") String date,
                                                  @Query("company") String company);

    /**
     * Reads a date span. Both bounds are optional query strings.
     */
    @GET("calendar/dates")
    Observable<CalendarDatesResponse> getCalendarDates(@Header("Authorization") String token,
                                                     @Query("start_date") String startDate,
                                                     @Query("end_date") String endDate,
                                                     @Query("company") String company);

    /**
     * Param is a free-text query, omitted when null, and page is always sent.
     */
    @GET("leave/backup-person")
    Observable<BackupPersonResponse> getBackupPerson(@Header("Authorization") String token,
                                                 @Query("company") String company,
                                                 @Query("page") int page,
                                                 @Query("param") String param);
    // ----- Visit -----
    @GET("visit")
    Observable<VisitHistoryResponse> getVisitHistory(@Header("Authorization") String token,
                                                              @Query("start_date") String start_date,
                                                              @Query("end_date") String end_date,
                                                              @Query("cabang_id") Integer cabang_id,
                                                              @Query("master_category_visit_id") Integer master_category_visit_id,
                                                              @Query("page") Integer page,
                                                              @Query("company") String company);

    /**
     * Reads the lookup data for the visit form with only the token and company.
     */
    @GET("visit/params")
    Observable<VisitParamsResponse> getVisitParam(@Header("Authorization") String token,
                                                     @Query("company") String company);

    /**
     * Reads the filter choices used with getVisitHistory.
     */
    @GET("visit/filter-params")
    Observable<VisitFilterResponse> getVisitHistoryFilter(@Header("Authorization") String token,
                                                 @Query("company") String company);

    /**
     * The id fills the middle segment of visit/{id}/edit, and a null id fails.
     */
    @GET("visit/{id}/edit")
    Observable<VisitEditResponse> getVisitEdit(@Header("Authorization") String token,
                                               @Path("id") Integer id,
                                                     @Query("company") String company);

    /**
     * Posts to visit/{id} with map parts, then the files in list order. The verb is POST and no
     * _method override is added here.
     */
    @Multipart
    @POST("visit/{id}")
    Observable<BaseResponse> updateVisit(@Header("Authorization") String token,
                                         @Path("id") Integer id,
                                         @Query("company") String company,
                                         @PartMap Map<String, RequestBody> partMap,
                                         @Part List<MultipartBody.Part> files);

    // ----- DASHBOARD VISIT -----
    @GET("visit/dashboard/params")
    Observable<VisitFilterDashboardResponse> getVisitFilter(@Header("Authorization") String token,
                                                            @Query("company_id") Integer companyId,
                                                            @Query("company") String company);

    /**
     * All filter ids are boxed and omitted when null, as is the name string. Page is primitive and
     * always sent. The date strings pass through as given.
     */
    @GET("visit/dashboard/range")
    Observable<VisitDashboardResponse> getVisitDashboardRange(@Header("Authorization") String token,
                                                            @Query("company_id") Integer company_id,
                                                            @Query("start_date") String start_date,
                                                            @Query("end_date") String end_date,
                                                            @Query("master_category_visit_id") Integer master_category_visit_id,
                                                            @Query("master_visit_type_id") Integer master_visit_type_id,
                                                            @Query("cabang_id") Integer cabang_id,
                                                            @Query("name") String name,
                                                            @Query("page") int page,
                                                            @Query("company") String company);

    // ----- TRAVELER -----

    @GET("training/city")
    Observable<BusinessTripCityResponse> getBusinessTripCity(@Header("Authorization") String token,
                                                             @Query("word") String word,
                                                             @Query("company") String company);

    /**
     * Type, word and company are optional, each dropped when null.
     */
    @GET("training/airports")
    Observable<AirportsDataResponse> getAirports(@Header("Authorization") String token,
                                                 @Query("type") String type,
                                                 @Query("word") String word,
                                                 @Query("company") String company);

    /**
     * Type and user_id are optional filters. A null user_id drops it.
     */
    @GET("training/params")
    Observable<BusinessTripParamsResponse> getBusinessTripParams(@Header("Authorization") String token,
                                                                 @Query("company") String company,
                                                                 @Query("type") String type,
                                                                 @Query("user_id") Integer user_id);

    /**
     * Both location strings are sent verbatim and URL-encoded by Retrofit. A null drops that
     * parameter.
     */
    @GET("training/plafond")
    Observable<BusinessTripPlafondResponse> getBusinessTripPlafond(@Header("Authorization") String token,
                                                                   @Query("lokasi_kegiatan") String lokasi_kegiatan,
                                                                   @Query("tempat_tujuan") String tempat_tujuan,
                                                                   @Query("company") String company);

    /**
     * A paged list under the training path, decoded as BusinessTripResponse. Page is always sent.
     */
    @GET("training")
    Observable<BusinessTripResponse> getBusinessTrip(@Header("Authorization") String token,
                                                     @Query("company") String company,
                                                     @Query("page") int page,
                                                     @Query("status") String status);

    /**
     * A single record by path id in the same wrapper type. A null id fails.
     */
    @GET("training/{id}")
    Observable<BusinessTripResponse> getBusinessTripById(@Header("Authorization") String token,
                                                     @Path("id") Integer id,
                                                     @Query("company") String company);

    /**
     * The approval queue, with the same query shape as getBusinessTrip.
     */
    @GET("training/approval")
    Observable<BusinessTripResponse> getBusinessTripApproval(@Header("Authorization") String token,
                                                         @Query("company") String company,
                                                         @Query("page") int page,
                                                         @Query("status") String status);

    /**
     * Sends only map parts, so an empty map leaves no parts and the request fails to build.
     */
    @Multipart
    @POST("training")
    Observable<BaseResponse> addBusinessTrip(@Header("Authorization") String token,
                                             @Query("company") String company,
                                             @PartMap Map<String, RequestBody> partMap);

    /**
     * BusinessTripApproval is serialized as the request body.
     */
    @POST("training/approve")
    Observable<BaseResponse> approveBusinessTrip(@Header("Authorization") String token,
                                                 @Query("company") String company,
                                                 @Body BusinessTripApproval businessTripApproval);

    /**
     * Map parts are followed by one optional transfer image. A null image is skipped.
     */
    @Multipart
    @POST("training/transfer")
    Observable<BaseResponse> transferBusinessTrip(@Header("Authorization") String token,
                                                  @Query("company") String company,
                                                  @PartMap Map<String, RequestBody> partMap,
                                                  @Part MultipartBody.Part imagePart);

    /**
     * Claim parameters for the trip given by path id. A null id fails.
     */
    @GET("training/claim-params/{id}")
    Observable<BusinessTripClaimParamResponse> getBusinessTripClaimParams(@Header("Authorization") String token,
                                                                          @Path("id") Integer id,
                                                         @Query("company") String company);

    /**
     * Appends the seven file lists in parameter order, files1 through files7, after the map parts.
     * A null list or null element is skipped. Each Part carries its own name, so which group a
     * file belongs to is set by the names the caller gave the parts, not by which list held it.
     */
    @Multipart
    @POST("training/claim")
    Observable<BaseResponse> claimBusinessTrip(@Header("Authorization") String token,
                                               @Query("company") String company,
                                               @PartMap Map<String, RequestBody> partMap,
                                               @Part List<MultipartBody.Part> files1,
                                               @Part List<MultipartBody.Part> files2,
                                               @Part List<MultipartBody.Part> files3,
                                               @Part List<MultipartBody.Part> files4,
                                               @Part List<MultipartBody.Part> files5,
                                               @Part List<MultipartBody.Part> files6,
                                               @Part List<MultipartBody.Part> files7);

    /**
     * A claim approval sent purely as map parts.
     */
    @Multipart
    @POST("training/claim/approve")
    Observable<BaseResponse> approveClaimBusinessTrip(@Header("Authorization") String token,
                                                     @Query("company") String company,
                                                     @PartMap Map<String, RequestBody> partMap);

    /**
     * Map parts plus one image, posted to the user transfer path. A null image is skipped.
     */
    @Multipart
    @POST("training/claim/transfer/user")
    Observable<BaseResponse> transferClaimUserBusinessTrip(@Header("Authorization") String token,
                                                    @Query("company") String company,
                                                           @PartMap Map<String, RequestBody> partMap,
                                                           @Part MultipartBody.Part imagePart);

    /**
     * Has the same shape as transferClaimUserBusinessTrip without the trailing user segment.
     */
    @Multipart
    @POST("training/claim/transfer")
    Observable<BaseResponse> transferClaimBusinessTrip(@Header("Authorization") String token,
                                                              @Query("company") String company,
                                                              @PartMap Map<String, RequestBody> partMap,
                                                       @Part MultipartBody.Part imagePart);

    //--------- CASH ADVANCE --------
    @GET("cash-advance/params")
    Observable<CashAdvanceParamsResponse> getCashAdvanceParams(@Header("Authorization") String token,
                                                                     @Query("company") String company,
                                                                     @Query("type") String type);

    /**
     * Sends only map parts. An empty map fails.
     */
    @Multipart
    @POST("cash-advance")
    Observable<BaseResponse> addCashAdvance(@Header("Authorization") String token,
                                            @Query("company") String company,
                                            @PartMap Map<String, RequestBody> partMap);

    /**
     * A paged list. Page is always sent and status is optional.
     */
    @GET("cash-advance")
    Observable<CashAdvanceResponse> getCashAdvance(@Header("Authorization") String token,
                                                     @Query("company") String company,
                                                     @Query("page") int page,
                                                     @Query("status") String status);

    /**
     * One record by path id in the list wrapper type.
     */
    @GET("cash-advance/{id}")
    Observable<CashAdvanceResponse> getCashAdvanceId(@Header("Authorization") String token,
                                                   @Path("id") Integer id,
                                                   @Query("company") String company);

    /**
     * CashAdvanceApproval goes out as the serialized body.
     */
    @POST("cash-advance/approve")
    Observable<BaseResponse> approveCashAdvance(@Header("Authorization") String token,
                                                 @Query("company") String company,
                                                 @Body CashAdvanceApproval cashAdvanceApproval);

    /**
     * The approver's queue, with the same query shape as getCashAdvance.
     */
    @GET("cash-advance/approval")
    Observable<CashAdvanceResponse> getCashAdvanceApproval(@Header("Authorization") String token,
                                                         @Query("company") String company,
                                                         @Query("page") int page,
                                                         @Query("status") String status);

    /**
     * Map parts plus an optional transfer image, which is skipped when null.
     */
    @Multipart
    @POST("cash-advance/transfer")
    Observable<BaseResponse> transferCashAdvance(@Header("Authorization") String token,
                                                  @Query("company") String company,
                                                  @PartMap Map<String, RequestBody> partMap,
                                                 @Part MultipartBody.Part imagePart);

    /**
     * Posts to the user-side claim transfer path, with map parts and one image.
     */
    @Multipart
    @POST("cash-advance/claim/transfer/user")
    Observable<BaseResponse> transferClaimUserCashAdvance(@Header("Authorization") String token,
                                                    @Query("company") String company,
                                                    @PartMap Map<String, RequestBody> partMap,
                                                    @Part MultipartBody.Part imagePart);

    /**
     * Map parts, then the files in list order. Nulls in the list are skipped.
     */
    @Multipart
    @POST("cash-advance/claim")
    Observable<BaseResponse> claimCashAdvance(@Header("Authorization") String token,
                                               @Query("company") String company,
                                               @PartMap Map<String, RequestBody> partMap,
                                            @Part List<MultipartBody.Part> files);

    /**
     * A claim approval made only of map parts.
     */
    @Multipart
    @POST("cash-advance/claim/approve")
    Observable<BaseResponse> approveClaimCashAdvance(@Header("Authorization") String token,
                                                      @Query("company") String company,
                                                      @PartMap Map<String, RequestBody> partMap);

    /**
     * Has the same shape as transferClaimUserCashAdvance without the user segment.
     */
    @Multipart
    @POST("cash-advance/claim/transfer")
    Observable<BaseResponse> transferClaimCashAdvance(@Header("Authorization") String token,
                                                       @Query("company") String company,
                                                       @PartMap Map<String, RequestBody> partMap,
                                                      @Part MultipartBody.Part imagePart);

    //---------- LOAN ---------------
    @GET("loan")
    Observable<LoanResponse> getLoans(@Header("Authorization") String token,
                                                   @Query("company") String company,
                                                   @Query("page") int page,
                                                   @Query("status") String status);

    /**
     * One loan by path id. A null id fails.
     */
    @GET("loan/{id}")
    Observable<LoanResponse> getLoansId(@Header("Authorization") String token,
                                                   @Path("id") Integer id,
                                      @Query("company") String company);

    /**
     * The approval queue. Page is always sent.
     */
    @GET("loan/approval")
    Observable<LoanResponse> getLoanApproval(@Header("Authorization") String token,
                                            @Query("company") String company,
                                            @Query("page") int page,
                                            @Query("status") String status);

    /**
     * Reads loan terms with only the token and company.
     */
    @GET("loan/term")
    Observable<LoanTermResponse> getLoanTerms(@Header("Authorization") String token,
                                             @Query("company") String company);

    /**
     * Appends imageParam1, then imageParam2, then each part of imageParam3, after the map parts.
     * Any null single part or list is skipped, so the loan can be sent with only some attachments.
     */
    @Multipart
    @POST("loan")
    Observable<BaseResponse> addLoan(@Header("Authorization") String token,
                                            @Query("company") String company,
                                            @PartMap Map<String, RequestBody> partMap,
                                             @Part MultipartBody.Part imageParam1,
                                             @Part MultipartBody.Part imageParam2,
                                             @Part List<MultipartBody.Part> imageParam3);

    /**
     * An approval sent as map parts only. An empty map cannot be sent.
     */
    @Multipart
    @POST("loan/approve")
    Observable<BaseResponse> approveLoan(@Header("Authorization") String token,
                                            @Query("company") String company,
                                            @PartMap Map<String, RequestBody> partMap);

    /**
     * Payment fields go in map parts, plus one optional proof image.
     */
    @Multipart
    @POST("loan/payment")
    Observable<BaseResponse> loanPayment(@Header("Authorization") String token,
                                            @Query("company") String company,
                                            @PartMap Map<String, RequestBody> partMap,
                                         @Part MultipartBody.Part imageParam1);

    //------ EXIT INTERVIEW -----
    @GET("exit-interview")
    Observable<ExitInterviewResponse> getExitInterview(@Header("Authorization") String token,
                                                      @Query("company") String company,
                                                      @Query("page") int page,
                                                      @Query("status") String status);

    /**
     * One record by path id. A null id fails.
     */
    @GET("exit-interview/{id}")
    Observable<ExitInterviewResponse> getExitInterviewById(@Header("Authorization") String token,
                                                  @Path("id") Integer id,
                                                       @Query("company") String company);

    /**
     * The approver's queue for exit interviews.
     */
    @GET("exit-interview/approval")
    Observable<ExitInterviewResponse> getExitInterviewApproval(@Header("Authorization") String token,
                                                      @Query("company") String company,
                                                      @Query("page") int page,
                                                      @Query("status") String status);

    /**
     * Decodes clearance approvals into ExitInterviewResponse, the same type as the interview
     * lists.
     */
    @GET("exit-clearance/approval")
    Observable<ExitInterviewResponse> getExitClearanceApproval(@Header("Authorization") String token,
                                                      @Query("company") String company,
                                                      @Query("page") int page,
                                                      @Query("status") String status);

    /**
     * Map parts, then one optional attachment, which is skipped when null.
     */
    @Multipart
    @POST("exit-interview")
    Observable<BaseResponse> addExitInterview(@Header("Authorization") String token,
                                                       @Query("company") String company,
                                                       @PartMap Map<String, RequestBody> params,
                                                       @Part MultipartBody.Part imagePart);

    /**
     * Type and user_id are optional filters, each omitted when null.
     */
    @GET("exit-interview/params")
    Observable<ExitInterviewParamsResponse> getExitInterviewParams(@Header("Authorization") String token,
                                                                  @Query("company") String company,
                                                                  @Query("type") String type,
                                                                  @Query("user_id") Integer user_id);

    /**
     * ExitInterviewApproval is serialized as the request body.
     */
    @POST("exit-interview/approve")
    Observable<BaseResponse> approveExitInterview(@Header("Authorization") String token,
                                               @Query("company") String company,
                                               @Body ExitInterviewApproval exitInterviewApproval);

    /**
     * Takes a separate ExitClearanceApproval body type but has the same query and header shape as
     * approveExitInterview.
     */
    @POST("exit-clearance/approve")
    Observable<BaseResponse> approveExitClearance(@Header("Authorization") String token,
                                               @Query("company") String company,
                                               @Body ExitClearanceApproval exitClearanceApproval);
}
