/*
 * Runs the overtime network requests through the injected Service and publishes each outcome into
 * public LiveData fields that screens observe. Most public methods raise a loading flag, start a
 * request with a callback, and in that callback lower the flag and post either the response or the
 * error's BaseResponse. Several requests share one loading flag, error field or result field, so
 * observers cannot always tell which call produced a value. Every returned Subscription goes into
 * one CompositeSubscription, which onCleared unsubscribes when the ViewModel is destroyed.
 * LiveData.setValue must be called on the main thread, so these methods and the Service callbacks
 * have to run there.
 */
package id.co.gardetix.emhrmobile.view_model;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.HistoryApprovalOvertime;
import id.co.gardetix.emhrmobile.models.OTCalculatedResponse;
import id.co.gardetix.emhrmobile.models.Overtime;
import id.co.gardetix.emhrmobile.models.OvertimeApproval;
import id.co.gardetix.emhrmobile.models.OvertimeDashboardResponse;
import id.co.gardetix.emhrmobile.models.OvertimeDetail;
import id.co.gardetix.emhrmobile.models.OvertimeResponse;
import id.co.gardetix.emhrmobile.network.NetworkError;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class OvertimeViewModel extends AndroidViewModel {

    /**
     * Shared by getOvertime, getOvertimeParams, getOvertimeApproval and getOvertimeDashboard, so
     * overlapping calls can clear it while another request is still running.
     */
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoadingAdd = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoadingOvertime = new MutableLiveData<>();
    /**
     * Receives failures from getOvertime, getOvertimeClaimCalculated, getOvertimeParams and
     * getOvertimeApproval; getOvertimeDashboard reports to errorResponse instead.
     */
    public MutableLiveData<BaseResponse> errorMessage = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> errorMessageApprove = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> errorMessageAdd = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> errorMessageOvertimeClaim = new MutableLiveData<>();
    /**
     * Written by both getOvertime and getOvertimeApproval, so an observer sees whichever of the
     * two finished last.
     */
    public MutableLiveData<OvertimeResponse> overtime = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> paramsOvertimeResponse = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> overtimeAddResponse = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> overtimeClainResponse = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> overtimeApprove = new MutableLiveData<>();
    public MutableLiveData<OTCalculatedResponse> calculateResponse = new MutableLiveData<>();
    public MutableLiveData<OvertimeDashboardResponse> overtimeDashboardResponse = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> errorResponse = new MutableLiveData<>();

    private final Service service;

    /**
     * Holds every in-flight request so all of them can be cancelled together in onCleared.
     */
    private final CompositeSubscription subscriptions;

    /**
     * Because the constructor takes a Service besides the Application, the default
     * AndroidViewModel factory cannot build this class and a custom factory has to supply both
     * arguments.
     */
    public OvertimeViewModel(@NonNull Application application, Service service) {
        super(application);
        this.service = service;
        subscriptions = new CompositeSubscription();
    }

    public void getOvertime(String token, Integer id, int page, String status,String modul) {
        isLoading.setValue(true);
        Subscription subscription = service.getOvertime(token, id,page, status,modul,new Service.OvertimeCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(OvertimeResponse overtimeResponse) {
                isLoading.setValue(false);
                overtime.setValue(overtimeResponse);
            }
        });

        subscriptions.add(subscription);
    }

    public void getOvertimeClaimCalculated(String token, OvertimeDetail overtimeDetail) {

        // Sends no loading flag, and its failures land in the shared errorMessage; overtimeDetail
        // must be non-null because its id and approved total are read before the request starts.
        Subscription subscription = service.getOvertimeClaimCalculation(token, overtimeDetail.getId(), overtimeDetail.getTotalLemburApproved(), new Service.OTCalculatedCallback() {
            @Override
            public void onError(NetworkError networkError) {
                errorMessage.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(OTCalculatedResponse otCalculatedResponse) {
                calculateResponse.setValue(otCalculatedResponse);
            }
        });
        subscriptions.add(subscription);
    }

    public void getOvertimeParams(String token,String type, Integer userId) {
        isLoading.setValue(true);
        Subscription subscription = service.getOvertimeParams(token, type, userId, new Service.BaseCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                isLoading.setValue(false);
                paramsOvertimeResponse.setValue(baseResponse);
            }
        });

        subscriptions.add(subscription);
    }

    public void getOvertimeApproval(String token,int page,String status) {
        isLoading.setValue(true);
        Subscription subscription = service.getOvertimeApproval(token, page, status, new Service.OvertimeCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(OvertimeResponse overtimeResponse) {
                isLoading.setValue(false);
                overtime.setValue(overtimeResponse);
            }
        });

        subscriptions.add(subscription);
    }


    /**
     * Flattens the detail list into multipart fields indexed by position, then posts them as a
     * single add request tracked by isLoadingAdd.
     */
    public void addOvertime(String token, List<OvertimeDetail> details) {
        Map map = new HashMap<>();
        int i=0;
        for (OvertimeDetail detail:details) {

            // Keys use bracket notation per row; for two details the map holds ten parts,
            // details[0][tanggal] to details[0][total_lembur] and details[1][tanggal] to
            // details[1][total_lembur].
            map.put("details["+i+"][tanggal]", Util.createPartFromString(detail.getTanggal()));
            map.put("details["+i+"][awal]", Util.createPartFromString(detail.getAwal()));
            map.put("details["+i+"][akhir]", Util.createPartFromString(detail.getAkhir()));
            map.put("details["+i+"][description]", Util.createPartFromString(detail.getDescription()));
            map.put("details["+i+"][total_lembur]", Util.createPartFromString(detail.getTotalLembur()));
            i++;
        }



        // The loading flag is raised only after the map is built, so an exception while reading a
        // detail leaves it untouched.
        isLoadingAdd.setValue(true);
        Subscription subscription = service.addOvertime(token, map,new Service.BaseCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoadingAdd.setValue(false);
                errorMessageAdd.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                isLoadingAdd.setValue(false);
                overtimeAddResponse.setValue(baseResponse);
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Builds fresh Overtime and HistoryApprovalOvertime objects that carry only the fields this
     * claim approval needs, so other fields of the caller's objects are left out of the request
     * body.
     */
    public void approveClaimOvertime(String token,Overtime overtime, HistoryApprovalOvertime approval) {
        List<OvertimeDetail> details = new ArrayList<>();
        // Copies each detail's id and its approved start, end and total, with meal allowance and
        // calculation; getDetails must not return null or the loop throws.
        for (OvertimeDetail detail:overtime.getDetails()) {
            OvertimeDetail overtimeDetail = new OvertimeDetail();
            overtimeDetail.setId(detail.getId());
            overtimeDetail.setAwalApproved(detail.getAwalApproved());
            overtimeDetail.setAkhirApproved(detail.getAkhirApproved());
            overtimeDetail.setTotalLemburApproved(detail.getTotalLemburApproved());
            // a missing meal allowance is sent as zero
            overtimeDetail.setMealAllowance(detail.getMealAllowance() == null ? "0" : detail.getMealAllowance());
            overtimeDetail.setOvertimeCalculate(detail.getOvertimeCalculate());
            details.add(overtimeDetail);
        }

        Overtime newOvertime = new Overtime();
        newOvertime.setId(overtime.getId());
        newOvertime.setDetails(details);

        // Only the approval id, claim note and claim decision are sent; the non-claim note and
        // decision are not copied here.
        HistoryApprovalOvertime newApproval = new HistoryApprovalOvertime();
        newApproval.setId(approval.getId());
        newApproval.setNoteClaim(approval.getNoteClaim());
        newApproval.setIsApprovedClaim(approval.getIsApprovedClaim());

        OvertimeApproval overtimeApproval = new OvertimeApproval();
        overtimeApproval.overtime = newOvertime;
        overtimeApproval.approval = newApproval;

        // Shares isLoadingOvertime, errorMessageApprove and overtimeApprove with approveOvertime,
        // so the screen handles both approval kinds through the same observers.
        isLoadingOvertime.setValue(true);
        Subscription subscription = service.approveClaimOvertime(token, overtimeApproval, new Service.BaseCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoadingOvertime.setValue(false);
                errorMessageApprove.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                isLoadingOvertime.setValue(false);
                overtimeApprove.setValue(baseResponse);
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Same shape as approveClaimOvertime, but each detail carries the pre-approval start, end and
     * total, and the approval carries the plain note and decision instead of the claim ones.
     */
    public void approveOvertime(String token,Overtime overtime, HistoryApprovalOvertime approval) {
        List<OvertimeDetail> details = new ArrayList<>();
        for (OvertimeDetail detail:overtime.getDetails()) {
            OvertimeDetail overtimeDetail = new OvertimeDetail();
            overtimeDetail.setId(detail.getId());
            overtimeDetail.setPreAwalApproved(detail.getPreAwalApproved());
            overtimeDetail.setPreAkhirApproved(detail.getPreAkhirApproved());
            overtimeDetail.setPreTotalApproved(detail.getPreTotalApproved());
            details.add(overtimeDetail);
        }

        Overtime newOvertime = new Overtime();
        newOvertime.setId(overtime.getId());
        newOvertime.setDetails(details);

        HistoryApprovalOvertime newApproval = new HistoryApprovalOvertime();
        newApproval.setId(approval.getId());
        newApproval.setNote(approval.getNote());
        newApproval.setIsApproved(approval.getIsApproved());

        OvertimeApproval overtimeApproval = new OvertimeApproval();
        overtimeApproval.overtime = newOvertime;
        overtimeApproval.approval = newApproval;

        isLoadingOvertime.setValue(true);
        Subscription subscription = service.approveOvertime(token, overtimeApproval, new Service.BaseCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoadingOvertime.setValue(false);
                errorMessageApprove.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                isLoadingOvertime.setValue(false);
                overtimeApprove.setValue(baseResponse);
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Sends the claimed start, end and total for each detail of overtime id as multipart fields,
     * tracked by isLoadingOvertime.
     */
    public void claimOvertime(String token,Integer id, List<OvertimeDetail> details) {

        Map map = new HashMap<>();

        int i=0;
        for (OvertimeDetail detail:details) {

            // Written on every pass with the same value, so the map ends with one id part; with an
            // empty list the map stays empty and no id part is added at all.
            map.put("id", Util.createPartFromString(id.toString()));
            // Both id and each detail's id must be non-null, since toString is called on them
            // directly.
            map.put("details["+i+"][overtime_form_id]", Util.createPartFromString(detail.getId().toString()));
            map.put("details["+i+"][awal_claim]", Util.createPartFromString(detail.getAwalClaim()));
            map.put("details["+i+"][akhir_claim]", Util.createPartFromString(detail.getAkhirClaim()));
            map.put("details["+i+"][total_lembur_claim]", Util.createPartFromString(detail.getTotalLemburClaim()));

            i++;
        }

        // Shares the loading flag with the two approve methods but reports through its own
        // errorMessageOvertimeClaim and overtimeClainResponse fields.
        isLoadingOvertime.setValue(true);
        Subscription subscription = service.claimOvertime(token, map, new Service.BaseCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoadingOvertime.setValue(false);
                errorMessageOvertimeClaim.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                isLoadingOvertime.setValue(false);
                overtimeClainResponse.setValue(baseResponse);
            }
        });

        subscriptions.add(subscription);
    }

    public void getOvertimeDashboard(String token,Integer companyId,int page){
        // A null or empty token returns at once, before the loading flag is raised, so nothing is
        // posted to any observer.
        if(TextUtils.isEmpty(token)) return;
        isLoading.setValue(true);
        Subscription subscription = service.getOvertimeDashboard(token,companyId,page, new Service.OvertimeDashboardCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                errorResponse.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(OvertimeDashboardResponse response) {
                isLoading.setValue(false);

                // A missing response or missing data lowers the loading flag but leaves
                // overtimeDashboardResponse at its previous value, so observers get no new
                // dashboard and no error.
                if(response == null || response.getData() == null){
                    return;
                }
                overtimeDashboardResponse.setValue(response);
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Unsubscribing cancels every pending request so no callback posts into a ViewModel that is
     * being destroyed.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        subscriptions.unsubscribe();
        subscriptions.clear();
    }
}
