/*
 * Checks a company code with the server. An empty code is rejected locally; otherwise a request
 * runs with isLoading raised, and the result goes to onCodeValid on success or to baseResponse on
 * failure.
 */
package id.co.gardetix.emhrmobile.view_model;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.CompanyCodeResponse;
import id.co.gardetix.emhrmobile.network.NetworkError;
import id.co.gardetix.emhrmobile.network.Service;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class CompanyCodeViewModel extends AndroidViewModel {
    public MutableLiveData<BaseResponse> baseResponse = new MutableLiveData<>();
    public MutableLiveData<CompanyCodeResponse> onCodeValid = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    private final Service service;
    private final CompositeSubscription subscriptions;

    public CompanyCodeViewModel(@NonNull Application application, Service service) {
        super(application);

        this.service = service;

        subscriptions = new CompositeSubscription();
    }

    public void checkCode(String code) {
        // The local rejection uses the code "error_network" and the same baseResponse field as
        // real network failures, so observers handle both alike. isLoading is not changed on this
        // path.
        if(TextUtils.isEmpty(code)) {
            baseResponse.setValue(new BaseResponse("error_network", "Company code should not be empty!"));
            return;
        }
        isLoading.setValue(true);

        Subscription subscription = service.checkCode(code,
                new Service.CompanyCallback() {
                    @Override
                    public void onError(NetworkError appErrorMessage) {
                        isLoading.setValue(false);
                        baseResponse.setValue(appErrorMessage.getAppErrorMessage());
                    }

                    @Override
                    public void onSuccess(CompanyCodeResponse companyCodeResponse) {
                        isLoading.setValue(false);
                        // Published without a null or data check, unlike most attendance requests.
                        onCodeValid.setValue(companyCodeResponse);
                    }
                });

        subscriptions.add(subscription);
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Stops a pending code check from writing into this ViewModel after it is discarded.
        subscriptions.unsubscribe();
        subscriptions.clear();
    }
}
