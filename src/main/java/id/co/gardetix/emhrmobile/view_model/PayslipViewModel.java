/*
 * Loads payslips and submits payslip items through the injected Service, publishing results and
 * errors to LiveData that a screen observes. Each call raises isLoading, and its callback lowers
 * it and sets either the result or errorMessage. The returned Subscription is kept so onCleared
 * can release every call together.
 */
package id.co.gardetix.emhrmobile.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import id.co.gardetix.emhrmobile.models.AddPayslipResponse;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.PayslipResponse;
import id.co.gardetix.emhrmobile.models.PayslipResponseId;
import id.co.gardetix.emhrmobile.network.NetworkError;
import id.co.gardetix.emhrmobile.network.Service;

import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class PayslipViewModel extends AndroidViewModel {
    private final Service service;

    /**
     * Holds every call started below; onCleared unsubscribes them together.
     */
    private final CompositeSubscription subscriptions;

    /**
     * isLoading and errorMessage are shared by both calls, so when the calls overlap, the first to
     * finish sets isLoading to false.
     */
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> errorMessage = new MutableLiveData<>();
    public MutableLiveData<PayslipResponse> paySlip = new MutableLiveData<>();
    public MutableLiveData<PayslipResponseId> paySlipId = new MutableLiveData<>();
    public MutableLiveData<AddPayslipResponse> paySlipAdd = new MutableLiveData<>();

    public PayslipViewModel(@NonNull Application application, Service service) {
        super(application);
        this.service = service;
        subscriptions = new CompositeSubscription();
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        subscriptions.unsubscribe();
        subscriptions.clear();
    }

    /**
     * The callback delivers a list page through onSuccess into paySlip or a single-payslip result
     * through onSuccessId into paySlipId, and both paths clear isLoading first.
     */
    public void getPayslip(String accessToken, Integer id, int page, String status) {
        isLoading.setValue(true);

        Subscription subscription = service.getPayslip(accessToken, id, page, status, new Service.PayslipCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(PayslipResponse response) {
                isLoading.setValue(false);
                paySlip.setValue(response);
            }

            @Override
            public void onSuccessId(PayslipResponseId response) {
                isLoading.setValue(false);
                paySlipId.setValue(response);
            }
        });

        subscriptions.add(subscription);
    }


    /**
     * Sends the given item strings unchanged; a successful response goes to paySlipAdd.
     */
    public void addPayslip(String accessToken, List<String> payslipItems) {
        isLoading.setValue(true);

        Subscription subscription = service.addPayslip(accessToken, payslipItems, new Service.AddPayslipCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(AddPayslipResponse response) {
                isLoading.setValue(false);
                paySlipAdd.setValue(response);
            }
        });

        subscriptions.add(subscription);
    }

}
