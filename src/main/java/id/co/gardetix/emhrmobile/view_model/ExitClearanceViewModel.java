/*
 * Fetches one page of exit clearance approvals filtered by status. isLoading is raised around the
 * request, and the result or error is published to exitClearance or errorMessage.
 */
package id.co.gardetix.emhrmobile.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.ExitInterviewResponse;
import id.co.gardetix.emhrmobile.network.NetworkError;
import id.co.gardetix.emhrmobile.network.Service;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ExitClearanceViewModel extends AndroidViewModel {
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> errorMessage = new MutableLiveData<>();
    public MutableLiveData<ExitInterviewResponse> exitClearance = new MutableLiveData<>();
    private final Service service;
    private final CompositeSubscription subscriptions;

    public ExitClearanceViewModel(@NonNull Application application, Service service) {
        super(application);

        this.service = service;

        subscriptions = new CompositeSubscription();
    }

    /**
     * page and status are passed through as given and the token is not checked. Each call replaces
     * the value in exitClearance, so loading the next page does not append to the previous one.
     */
    public void getExitClearanceApproval(String token, int page, String status) {
        isLoading.setValue(true);

        Subscription subscription = service.getExitClearanceApproval(token, page, status,
                new Service.ExitInterviewCallback() {
                    @Override
                    public void onError(NetworkError appErrorMessage) {
                        isLoading.setValue(false);
                        errorMessage.setValue(appErrorMessage.getAppErrorMessage());
                    }

                    @Override
                    public void onSuccess(ExitInterviewResponse exitInterviewResponse) {
                        isLoading.setValue(false);
                        // Published even when the response is null, so observers must check the
                        // value themselves.
                        exitClearance.setValue(exitInterviewResponse);
                    }
                });

        subscriptions.add(subscription);
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Stops a pending approval request from writing into this ViewModel after it is discarded.
        subscriptions.unsubscribe();
        subscriptions.clear();
    }
}
