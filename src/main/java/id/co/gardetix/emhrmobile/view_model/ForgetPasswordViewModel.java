/*
 * Handles a password reset request for an employee ID. An empty or null ID is rejected locally
 * with an error BaseResponse and no network call; otherwise the Service request runs with a
 * loading flag. Local and network errors both go to baseResponse, and success goes to
 * onLoginSuccess. The subscription is kept so onCleared can cancel it.
 */
package id.co.gardetix.emhrmobile.view_model;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.network.NetworkError;
import id.co.gardetix.emhrmobile.network.Service;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ForgetPasswordViewModel extends AndroidViewModel {
    private final CompositeSubscription subscriptions;
    private final Service service;
    public MutableLiveData<BaseResponse> baseResponse = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> onLoginSuccess = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public ForgetPasswordViewModel(@NonNull Application application, Service service) {
        super(application);
        this.service = service;
        this.subscriptions = new CompositeSubscription();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        subscriptions.unsubscribe();
        subscriptions.clear();
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either input only posts the local error
     * and leaves isLoading untouched.
     */
    public void requestReset(String employeeId) {
        if (TextUtils.isEmpty(employeeId)) {
            baseResponse.setValue(new BaseResponse("error_network", "Employee ID should not be empty!"));
        } else {
            isLoading.setValue(true);
            // No token is passed, since this request is made before the user is logged in.
            Subscription subscription = service.requestReset(employeeId,new Service.BaseCallback() {
                @Override
                public void onError(NetworkError networkError) {
                    isLoading.setValue(false);
                    baseResponse.setValue(networkError.getAppErrorMessage());
                }

                @Override
                public void onSuccess(BaseResponse response) {
                    isLoading.setValue(false);
                    onLoginSuccess.setValue(response);
                }
            });
            // Added only in the branch that makes a request, so the empty-input path leaves
            // nothing to cancel.
            subscriptions.add(subscription);
        }
    }
}
