/*
 * Exposes leave requests to the UI. Each public method sets a loading flag and starts one call on
 * the injected Service. When the callback fires, it clears the flag and posts either the response
 * or the error to a LiveData field that views observe. Adding and resubmitting build multipart
 * form maps from EmployeeLeave, while approving and cancelling send trimmed LeaveApproval objects.
 * Every returned Subscription goes into one CompositeSubscription, and onCleared cancels it as a
 * whole. The methods call setValue, so they must be called on the main thread.
 */
package id.co.gardetix.emhrmobile.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import id.co.gardetix.emhrmobile.models.BackupPersonResponse;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.EmployeeLeave;
import id.co.gardetix.emhrmobile.models.EmployeeLeaveResponse;
import id.co.gardetix.emhrmobile.models.HistoryApprovalEmployeeLeave;
import id.co.gardetix.emhrmobile.models.LeaveApproval;
import id.co.gardetix.emhrmobile.models.LeaveDate;
import id.co.gardetix.emhrmobile.models.LeaveParamsResponse;
import id.co.gardetix.emhrmobile.network.NetworkError;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class LeaveViewModel extends AndroidViewModel {

    /**
     * Shared by approveLeave, getBackupPerson, the three list loaders and getLeaveParams, so with
     * two of these in flight whichever finishes first turns it false.
     */
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    /**
     * Tracks only cancelLeave.
     */
    public MutableLiveData<Boolean> isLoadingCancel = new MutableLiveData<>();
    /**
     * Tracks only addLeave.
     */
    public MutableLiveData<Boolean> isLoadingAdd = new MutableLiveData<>();
    /**
     * Tracks only resubmitLeave.
     */
    public MutableLiveData<Boolean> isLoadingResubmit = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoadingId = new MutableLiveData<>();
    /**
     * Filled by getEmployeeLeave, getEmployeeLeaveApproval and getEmployeeLeaveHistory alike, so
     * observers see the page from whichever of these answered last.
     */
    public MutableLiveData<EmployeeLeaveResponse> employeeLeave = new MutableLiveData<>();
    public MutableLiveData<LeaveParamsResponse> leaveParams = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> leaveAdd = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> leaveResubmit = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> leaveApproval = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> leaveApprovalCancel = new MutableLiveData<>();
    public MutableLiveData<BackupPersonResponse> backupResponse = new MutableLiveData<>();
    /**
     * Receives failures from approve, cancel, backup search and the loaders; failures from
     * addLeave and resubmitLeave go to errorMessageLeave instead, keeping form submission errors
     * apart from list errors.
     */
    public MutableLiveData<BaseResponse> errorMessage = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> errorMessageLeave = new MutableLiveData<>();
    private final Service service;
    /**
     * Holds every request subscription so that onCleared can cancel them together.
     */
    private final CompositeSubscription subscriptions;

    /**
     * With this two-argument constructor the default AndroidViewModel factory cannot build the
     * class, so instances must come from a factory that supplies the Service.
     */
    public LeaveViewModel(@NonNull Application application, Service service) {
        super(application);
        this.service = service;
        this.subscriptions = new CompositeSubscription();
    }

    /**
     * Sends a new leave as a multipart form: fixed fields, optional fields only when their getters
     * return non-null, three parts per leave date and an optional file part. Jenis cuti id and
     * backup user id must be non-null, since toString is called on them.
     */
    public void addLeave(String authToken, EmployeeLeave data, List<LeaveDate> leaveDates){
        Map<String, RequestBody> params = new HashMap<>();
        params.put("jenis_cuti", Util.createPartFromString(data.getJenisCutiId().toString()));
        params.put("tanggal_cuti_start", Util.createPartFromString(data.getTanggalCutiStart()));
        params.put("tanggal_cuti_end", Util.createPartFromString(data.getTanggalCutiEnd()));
        params.put("total_cuti", Util.createPartFromString(data.getTotalCuti()));
        // A Boolean true is sent as 1 and false as 0, while null leaves is_halfday out of the form
        // entirely.
        if (data.getHalfday() != null) params.put("is_halfday", Util.createPartFromString(String.valueOf(data.getHalfday() ? 1 : 0)));
        if (data.getTempKuota() != null) params.put("temp_kuota", Util.createPartFromString(data.getTempKuota()));
        if (data.getTempCutiTerpakai() != null) params.put("temp_cuti_terpakai", Util.createPartFromString(data.getTempCutiTerpakai()));
        if (data.getTempSisaCuti() != null) params.put("temp_sisa_cuti", Util.createPartFromString(data.getTempSisaCuti()));
        params.put("keperluan", Util.createPartFromString(data.getKeperluan()));
        params.put("backup_user_id", Util.createPartFromString(data.getBackupUserId().toString()));
        if (data.getJamPulangCepat() != null) params.put("jam_pulang_cepat", Util.createPartFromString(data.getJamPulangCepat()));
        if (data.getJamDatangTerlambat() != null) params.put("jam_datang_terlambat", Util.createPartFromString(data.getJamDatangTerlambat()));
        // Index for the array-style keys. With two dates the map gets details[0][date],
        // details[0][type] and details[0][description], then the same three keys for details[1],
        // in list order. An empty list adds no detail keys at all.
        Integer i = 0;
        for (LeaveDate leaveDate : leaveDates){
            params.put("details["+i+"][date]", Util.createPartFromString(leaveDate.getTanggalCuti()));
            params.put("details["+i+"][type]", Util.createPartFromString(leaveDate.getType().toString()));
            params.put("details["+i+"][description]", Util.createPartFromString(leaveDate.getDescription()));
            i++;
        }
        // Stays null when there is no attachment, and that null is what gets passed to
        // service.addLeave.
        MultipartBody.Part body = null;
        if (data.getAttachmentFile() != null){
            String mediaType = "";
            if (data.getAttachmentType().equals("image")) mediaType = "image/*";
            else if (data.getAttachmentType().equals("pdf")) mediaType = "application/pdf";
            body = Util.prepareFilePart("attachment", data.getAttachmentFile(), mediaType);
        }
        // Set before the request starts, so the flag is true before any callback can clear it.
        isLoadingAdd.setValue(true);
        Subscription subscription = service.addLeave(authToken, params, body, new Service.BaseCallback(){

            @Override
            public void onError(NetworkError error) {
                isLoadingAdd.setValue(false);
                // Reported on errorMessageLeave rather than errorMessage.
                errorMessageLeave.setValue(error.getAppErrorMessage());
            }

            @Override
            public void onSuccess(BaseResponse response) {
                isLoadingAdd.setValue(false);
                leaveAdd.setValue(response);
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Builds fresh objects that copy only the leave id and the approval's id, note and approval
     * flag, so no other field of data or hist reaches the request.
     */
    public void approveLeave(String authToken, EmployeeLeave data, HistoryApprovalEmployeeLeave hist){
        EmployeeLeave leave = new EmployeeLeave();
        leave.setId(data.getId());
        HistoryApprovalEmployeeLeave approval = new HistoryApprovalEmployeeLeave();
        approval.setId(hist.getId());
        approval.setNote(hist.getNote());
        approval.setIsApproved(hist.getIsApproved());
        LeaveApproval approvalData = new LeaveApproval();
        approvalData.leave = leave;
        approvalData.approval = approval;
        // Uses the shared isLoading flag, not a dedicated approval flag.
        isLoading.setValue(true);
        Subscription subscription = service.approveLeave(authToken, approvalData, new Service.BaseCallback(){

            @Override
            public void onError(NetworkError error) {
                isLoading.setValue(false);
                errorMessage.setValue(error.getAppErrorMessage());
            }

            @Override
            public void onSuccess(BaseResponse response) {
                isLoading.setValue(false);
                leaveApproval.setValue(response);
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Sends a LeaveApproval carrying only the leave id; its approval field is left unset.
     */
    public void cancelLeave(String authToken, EmployeeLeave data){
        EmployeeLeave leave = new EmployeeLeave();
        leave.setId(data.getId());
        LeaveApproval approvalData = new LeaveApproval();
        approvalData.leave = leave;
        isLoadingCancel.setValue(true);
        Subscription subscription = service.cancelLeave(authToken, approvalData, new Service.BaseCallback(){

            @Override
            public void onError(NetworkError error) {
                isLoadingCancel.setValue(false);
                errorMessage.setValue(error.getAppErrorMessage());
            }

            @Override
            public void onSuccess(BaseResponse response) {
                isLoadingCancel.setValue(false);
                leaveApprovalCancel.setValue(response);
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Looks up backup candidates matching name and posts the result to backupResponse.
     */
    public void getBackupPerson(String authToken, String name){
        isLoading.setValue(true);
        Subscription subscription = service.getBackupPerson(authToken,  1, name,
                new Service.BackupPersonCallback(){

            @Override
            public void onError(NetworkError error) {
                isLoading.setValue(false);
                errorMessage.setValue(error.getAppErrorMessage());
            }

            @Override
            public void onSuccess(BackupPersonResponse data) {
                isLoading.setValue(false);
                backupResponse.setValue(data);
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Loads one page of leaves for the given id, filtered by status, into the shared employeeLeave
     * field.
     */
    public void getEmployeeLeave(String authToken, Integer id, int page, String status){
        isLoading.setValue(true);
        Subscription subscription = service.getEmployeeLeave(authToken,  id, page, status,
                new Service.EmployeeLeaveCallback(){

            @Override
            public void onError(NetworkError error) {
                isLoading.setValue(false);
                errorMessage.setValue(error.getAppErrorMessage());
            }

            @Override
            public void onSuccess(EmployeeLeaveResponse data) {
                isLoading.setValue(false);
                employeeLeave.setValue(data);
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Loads one page of leaves awaiting approval, filtered by status, into the same employeeLeave
     * field used by getEmployeeLeave.
     */
    public void getEmployeeLeaveApproval(String authToken, int page, String status){
        isLoading.setValue(true);
        Subscription subscription = service.getEmployeeLeaveApproval(authToken,  page, status,
                new Service.EmployeeLeaveCallback(){

            @Override
            public void onError(NetworkError error) {
                isLoading.setValue(false);
                errorMessage.setValue(error.getAppErrorMessage());
            }

            @Override
            public void onSuccess(EmployeeLeaveResponse data) {
                isLoading.setValue(false);
                employeeLeave.setValue(data);
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Loads one page of leave history for a user and leave type, again into employeeLeave.
     */
    public void getEmployeeLeaveHistory(String authToken, int page, Integer userId, Integer leaveTypeId){
        isLoading.setValue(true);
        Subscription subscription = service.getEmployeeLeaveHistory(authToken,  page, userId, leaveTypeId,
                new Service.EmployeeLeaveCallback(){

            @Override
            public void onError(NetworkError error) {
                isLoading.setValue(false);
                errorMessage.setValue(error.getAppErrorMessage());
            }

            @Override
            public void onSuccess(EmployeeLeaveResponse data) {
                isLoading.setValue(false);
                employeeLeave.setValue(data);
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Loads the leave form parameters for the given type into leaveParams.
     */
    public void getLeaveParams(String authToken, String type){
        isLoading.setValue(true);
        Subscription subscription = service.getLeaveParams(authToken, type,
                new Service.EmployeeLeaveParamsCallback(){

            @Override
            public void onError(NetworkError error) {
                isLoading.setValue(false);
                errorMessage.setValue(error.getAppErrorMessage());
            }

            @Override
            public void onSuccess(LeaveParamsResponse data) {
                isLoading.setValue(false);
                leaveParams.setValue(data);
            }
        });
        subscriptions.add(subscription);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels every pending request so that no callback writes to LiveData after the ViewModel
        // is discarded; in RxJava 1, anything added to an unsubscribed composite is also
        // unsubscribed at once.
        subscriptions.unsubscribe();
        subscriptions.clear();
    }

    /**
     * Sends the leave id, resubmit purpose and backup user id under leave[...] keys. The id and
     * backup user id must be non-null because toString is called on them. Failures go to
     * errorMessageLeave, as in addLeave.
     */
    public void resubmitLeave(String authToken, EmployeeLeave data) {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("leave[id]", Util.createPartFromString(data.getId().toString()));
        params.put("leave[resubmit_purpose]", Util.createPartFromString(data.getResubmitPurpose()));
        params.put("leave[backup_user_id]", Util.createPartFromString(data.getBackupUserId().toString()));
        isLoadingResubmit.setValue(true);
        Subscription subscription = service.resubmitLeave(authToken, params, new Service.BaseCallback(){

            @Override
            public void onError(NetworkError error) {
                isLoadingResubmit.setValue(false);
                errorMessageLeave.setValue(error.getAppErrorMessage());
            }

            @Override
            public void onSuccess(BaseResponse response) {
                isLoadingResubmit.setValue(false);
                leaveResubmit.setValue(response);
            }
        });
        subscriptions.add(subscription);
    }
}
