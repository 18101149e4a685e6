/*
 * Runs the attendance screens' server calls. Each public method takes a session token and returns
 * at once if it is empty. Otherwise it raises a loading flag, starts one Service request and keeps
 * the returned Subscription in a shared CompositeSubscription. The callbacks lower the flag and
 * publish either the response or the error message into the matching LiveData field, which the UI
 * observes. clock and clockBreak send multipart form data built with createPartFromString, while
 * the other methods pass plain parameters. onCleared ends every kept subscription when the
 * ViewModel is discarded.
 */
package id.co.gardetix.emhrmobile.view_model;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import id.co.gardetix.emhrmobile.models.AttendanceDashboardResponse;
import id.co.gardetix.emhrmobile.models.AttendanceFilterResponse;
import id.co.gardetix.emhrmobile.models.AttendanceHistoryResponse;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.ClockStatusResponse;
import id.co.gardetix.emhrmobile.models.OtherShifResponse;
import id.co.gardetix.emhrmobile.network.NetworkError;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Config;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class AttendanceViewModel extends AndroidViewModel {
    /**
     * Shared by every request here except getOtherShift. If two of them are in flight, the first
     * to finish sets it false while the other still runs.
     */
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    /**
     * Only getOtherShift uses this flag, so loading the shift list never touches the main spinner.
     */
    public MutableLiveData<Boolean> isLoadingShift = new MutableLiveData<>();
    public MutableLiveData<ClockStatusResponse> clockStatusResponse = new MutableLiveData<>();
    public MutableLiveData<OtherShifResponse> otherShiftResponse = new MutableLiveData<>();
    /**
     * Receives the success replies of both clock and clockBreak, so an observer cannot tell from
     * this field alone which call answered.
     */
    public MutableLiveData<BaseResponse> clockResponse = new MutableLiveData<>();
    public MutableLiveData<AttendanceHistoryResponse> attendHistoryResponse = new MutableLiveData<>();
    public MutableLiveData<AttendanceDashboardResponse> attendanceDashboardResponse = new MutableLiveData<>();
    public MutableLiveData<AttendanceFilterResponse> attendanceFilterResponse = new MutableLiveData<>();
    /**
     * Failures of getClockStatus land here and those of getOtherShift in errorResponseOtherShift.
     * All other failures, and the local validation errors of clock, go to errorResponse.
     */
    public MutableLiveData<BaseResponse> errorClockStatus = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> errorResponse = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> errorResponseOtherShift = new MutableLiveData<>();
    private final Service service;
    /**
     * Collects every request started here so that onCleared can cancel them together.
     */
    private final CompositeSubscription subscriptions;

    /**
     * Service comes from the caller, so a custom ViewModel factory must supply it. The default
     * AndroidViewModel factory only builds classes whose constructor takes just an Application.
     */
    public AttendanceViewModel(@NonNull Application application, Service service) {
        super(application);

        this.service = service;

        subscriptions = new CompositeSubscription();
    }

    @NonNull
    private RequestBody createPartFromString(String descriptionString){
        // A null value becomes an empty field rather than a missing one, so every key that clock
        // puts in the map reaches the server. For example, justification is sent empty when the
        // user is in the office.
        if (descriptionString == null) descriptionString = "";
        // MultipartBody.FORM is the multipart/form-data media type, so each value travels as a
        // plain text form part.
        return RequestBody.create(MultipartBody.FORM, descriptionString);
    }

    /**
     * Checks the justifications first, then sends the photo and the clock details as one multipart
     * request through service.clock.
     */
    public void clock(String token, File file, double latitude, double longitude,
                      int type, String dateShift, boolean isInOffice, String justification,
                      String address, boolean isNormalShift, Integer shiftId, String shiftJustification) {
        // An empty or null token ends the call silently: neither the loading flag nor any error is
        // published. The same guard opens each request method in this class.
        if(TextUtils.isEmpty(token)) return;

        // Loading is set before validation. If validation fails, the early returns clear isLoading
        // and post to the error LiveData.
        isLoading.setValue(true);

        // The shift check runs before the office check. If both justifications are missing, only
        // the "002" error is reported.
        String shiftStatus = "normal";
        if(!isNormalShift) {
            // Whitespace-only text counts as empty because of trim, so "   " is rejected the same
            // as null.
            if(shiftJustification == null || "".equals(shiftJustification.trim())) {
                isLoading.setValue(false);
                errorResponse.setValue(new BaseResponse("002", "Justification other shift should not be empty!"));
                return;
            }else{
                shiftStatus = "other_shift";
            }
        }

        // status stays "normal" in the office. Outside it, a non-blank justification is required
        // and status becomes "out_of_office".
        String status = "normal";
        if(!isInOffice) {
            if (justification == null || "".equals(justification.trim())) {
                isLoading.setValue(false);
                errorResponse.setValue(new BaseResponse("001", "Justification should not be empty!"));
                return;
            }else {
                status = "out_of_office";
            }
        }

        // The photo is sent as the "foto" part under the file's own name, with a wildcard image
        // media type.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("foto", file.getName(), requestFile);
        HashMap<String, RequestBody> map = new HashMap<String, RequestBody> ();
        map.put("latitude", createPartFromString(String.valueOf(latitude)));
        map.put("longitude", createPartFromString(String.valueOf(longitude)));
        map.put("type", createPartFromString(String.valueOf(type)));
        // String.valueOf turns a null dateShift or shiftId into the text "null", whereas a null
        // passed straight to createPartFromString becomes an empty part.
        map.put("date_shift", createPartFromString(String.valueOf(dateShift)));
        map.put("status", createPartFromString(status));
        map.put("justification", createPartFromString(justification));
        map.put("address", createPartFromString(address));
        // The company code from Config is added to every clock request; clockBreak adds it too.
        map.put("company", createPartFromString(Config.getCompanyCode()));
        map.put("shift_status", createPartFromString(shiftStatus));
        map.put("shift_id", createPartFromString(String.valueOf(shiftId)));
        map.put("shift_justification", createPartFromString(shiftJustification));

        Subscription subscription = service.clock(token, body,
                map,
                new Service.BaseCallback() {
                    @Override
                    public void onError(NetworkError appErrorMessage) {
                        // NetworkError supplies a BaseResponse, so network failures and the local
                        // validation errors reach observers through the same errorResponse field.
                        isLoading.setValue(false);
                        errorResponse.setValue(appErrorMessage.getAppErrorMessage());
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        isLoading.setValue(false);

                        // A success whose message is null or empty publishes nothing; only the
                        // loading flag changes.
                        if (!TextUtils.isEmpty(baseResponse.getMessage())) {
                            clockResponse.setValue(baseResponse);
                        }
                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * Sends a clock event of the given type through the same service.clock call, but with no photo
     * part and only type, date_shift, justification and company: no location, status or shift
     * fields.
     */
    public void clockBreak(String token, int type, String dateShift, String justification) {
        if(TextUtils.isEmpty(token)) return;
        isLoading.setValue(true);

        HashMap<String, RequestBody> map = new HashMap<String, RequestBody> ();
        map.put("type", createPartFromString(String.valueOf(type)));
        map.put("date_shift", createPartFromString(String.valueOf(dateShift)));
        map.put("justification", createPartFromString(justification));
        map.put("company", createPartFromString(Config.getCompanyCode()));

        Subscription subscription = service.clock(token, null,
                map,
                new Service.BaseCallback() {
                    @Override
                    public void onError(NetworkError appErrorMessage) {
                        isLoading.setValue(false);
                        errorResponse.setValue(appErrorMessage.getAppErrorMessage());
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        isLoading.setValue(false);

                        if (!TextUtils.isEmpty(baseResponse.getMessage())) {
                            clockResponse.setValue(baseResponse);
                        }
                    }
                });

        subscriptions.add(subscription);
    }

    public void getAttendanceDashboard(String token, Integer companyId, String startDate,
                                       String endDate, String type,
                                       Integer positionId, Integer divisionId,
                                       Integer branchId, String name, int page) {
        if(TextUtils.isEmpty(token)) return;
        isLoading.setValue(true);

        Subscription subscription = service.getAttendanceDashboard(token,
                companyId,
                startDate,
                endDate,
                type,
                positionId,
                divisionId,
                branchId,
                name,
                page,
                new Service.AttendanceDashboardCallback() {
                    @Override
                    public void onError(NetworkError appErrorMessage) {
                        isLoading.setValue(false);
                        errorResponse.setValue(appErrorMessage.getAppErrorMessage());
                    }

                    @Override
                    public void onSuccess(AttendanceDashboardResponse baseResponse) {
                        isLoading.setValue(false);

                        // A reply that is null or has no data clears the flag but publishes
                        // nothing, so the screen keeps its previous dashboard.
                        if (baseResponse != null && baseResponse.getData() != null) {
                            attendanceDashboardResponse.setValue(baseResponse);
                        }
                    }
                });

        subscriptions.add(subscription);
    }

    public void getAttendanceFilter(String token, Integer companyId) {
        if(TextUtils.isEmpty(token)) return;
        isLoading.setValue(true);

        Subscription subscription = service.getAttendanceFilter(token,
                companyId,
                new Service.AttendanceFilterCallback() {
                    @Override
                    public void onError(NetworkError networkError) {
                        isLoading.setValue(false);
                        errorResponse.setValue(networkError.getAppErrorMessage());
                    }

                    @Override
                    public void onSuccess(AttendanceFilterResponse attendanceFilterResponse1) {
                        isLoading.setValue(false);

                        // Same rule as the dashboard: the filter options are published only when
                        // data is present.
                        if(attendanceFilterResponse1 != null && attendanceFilterResponse1.getData() != null) {
                            attendanceFilterResponse.setValue(attendanceFilterResponse1);
                        }
                    }
                });

        subscriptions.add(subscription);
    }

    public void getClockStatus(String token) {
        if(TextUtils.isEmpty(token)) return;
        isLoading.setValue(true);

        Subscription subscription = service.getClockStatus(token,
                new Service.ClockStatusCallback() {
                    @Override
                    public void onError(NetworkError networkError) {
                        isLoading.setValue(false);
                        // Failure goes to errorClockStatus so the screen can treat a failed status
                        // check apart from other errors.
                        errorClockStatus.setValue(networkError.getAppErrorMessage());
                    }

                    @Override
                    public void onSuccess(ClockStatusResponse clockStatusResponse1) {
                        isLoading.setValue(false);

                        if(clockStatusResponse1 != null && clockStatusResponse1.getData() != null) {
                            clockStatusResponse.setValue(clockStatusResponse1);
                        }
                    }
                });

        subscriptions.add(subscription);
    }

    public void getHistory(String token, String startDate, String endDate, Integer page) {
        if(TextUtils.isEmpty(token)) return;
        isLoading.setValue(true);

        Subscription subscription = service.getAttendanceHistory(token,
                startDate,
                endDate,
                page,
                new Service.AttendanceHistoryCallback() {
                    @Override
                    public void onError(NetworkError appErrorMessage) {
                        isLoading.setValue(false);
                        errorResponse.setValue(appErrorMessage.getAppErrorMessage());
                    }

                    @Override
                    public void onSuccess(AttendanceHistoryResponse baseResponse) {
                        isLoading.setValue(false);

                        if (baseResponse != null && baseResponse.getData() != null) {
                            attendHistoryResponse.setValue(baseResponse);
                        }
                    }
                });

        subscriptions.add(subscription);
    }

    public void getOtherShift(String token) {
        if(TextUtils.isEmpty(token)) return;
        // Uses isLoadingShift instead of isLoading, so this request can run beside the others
        // without clearing their spinner.
        isLoadingShift.setValue(true);

        Subscription subscription = service.getOtherShift(token,
                new Service.OtherShiftCallback() {
                    @Override
                    public void onError(NetworkError networkError) {
                        isLoadingShift.setValue(false);
                        errorResponseOtherShift.setValue(networkError.getAppErrorMessage());
                    }

                    @Override
                    public void onSuccess(OtherShifResponse otherShifResponse) {
                        isLoadingShift.setValue(false);

                        if(otherShifResponse != null && otherShifResponse.getData() != null) {
                            otherShiftResponse.setValue(otherShifResponse);
                        }
                    }
                });

        subscriptions.add(subscription);
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Unsubscribing stops pending requests from delivering into this discarded ViewModel. In
        // RxJava 1, any subscription added after this point is unsubscribed at once.
        subscriptions.unsubscribe();
        subscriptions.clear();
    }
}
