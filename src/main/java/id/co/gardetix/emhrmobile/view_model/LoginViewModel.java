/*
 * Validates login input locally and, only when it passes, sends the credentials and device details
 * through the Service. It then posts a LoginResponse or an error to LiveData for the login screen
 * to observe. Pending requests are cancelled in onCleared.
 */
package id.co.gardetix.emhrmobile.view_model;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.LoginResponse;
import id.co.gardetix.emhrmobile.network.NetworkError;
import id.co.gardetix.emhrmobile.network.Service;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class LoginViewModel extends AndroidViewModel {

    public MutableLiveData<LoginResponse> mutableLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> errorMessage = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    private final Service service;
    private final CompositeSubscription subscriptions;

    public LoginViewModel(@NonNull Application application, Service service) {
        super(application);
        this.service = service;
        this.subscriptions = new CompositeSubscription();
    }

    public void doLogin(String companyCode, String employeeId, String password, String osType, String osVersion, String deviceName, String appVersion){
        // Company code is checked first, so with every field empty only the company code message
        // is posted. A validation failure never sets isLoading and never calls the service.
        if (TextUtils.isEmpty(companyCode)){
            // Local errors use the same BaseResponse type that network errors deliver, so one
            // observer of errorMessage handles both.
            errorMessage.setValue(new BaseResponse("error", "Company code should not be empty!"));
        } else if (TextUtils.isEmpty(employeeId) || TextUtils.isEmpty(password)){
            errorMessage.setValue(new BaseResponse("error", "Employee ID / Password should not be empty!"));
        } else {
            // Set only on the path that actually sends a request, and cleared by either callback.
            isLoading.setValue(true);
            Subscription subscription = service.login(companyCode, employeeId, password, osType, osVersion, deviceName, appVersion, new Service.LoginCallback(){

                @Override
                public void onError(NetworkError error) {
                    isLoading.setValue(false);
                    errorMessage.setValue(error.getAppErrorMessage());
                }

                @Override
                public void onSuccess(LoginResponse data) {
                    isLoading.setValue(false);
                    mutableLiveData.setValue(data);
                }
            });
            subscriptions.add(subscription);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels an in-flight login so that its callback cannot post after the ViewModel is
        // discarded.
        subscriptions.unsubscribe();
        subscriptions.clear();
    }
}
