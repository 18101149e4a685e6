/*
 * Loads the home screen data with one Service call that reports modules and clock status through a
 * single callback. Both loading flags are set before the call and both are cleared on any error or
 * success. The success value arrives as an Object and is sent to moduleResponse or
 * clockStatusResponse by its runtime type. Failures go to errorMessageModules only, since there is
 * no separate clock status error field.
 */
package id.co.gardetix.emhrmobile.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.ClockStatusResponse;
import id.co.gardetix.emhrmobile.models.ModuleResponse;
import id.co.gardetix.emhrmobile.network.NetworkError;
import id.co.gardetix.emhrmobile.network.Service;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class HomeViewModel extends AndroidViewModel {
    private final CompositeSubscription subscriptions;
    private final Service service;
    public MutableLiveData<Boolean> isLoadingModules = new MutableLiveData<>();
    public MutableLiveData<ModuleResponse> moduleResponse = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> errorMessageModules = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoadingClockStatus = new MutableLiveData<>();
    public MutableLiveData<ClockStatusResponse> clockStatusResponse = new MutableLiveData<>();

    public HomeViewModel(@NonNull Application application, Service service) {
        super(application);
        this.service = service;
        this.subscriptions = new CompositeSubscription();
    }

    /**
     * Sets both flags together because the one request serves both parts of the screen.
     */
    public void getDataClockModules(String token) {
        isLoadingClockStatus.setValue(true);
        isLoadingModules.setValue(true);
        Subscription subscription = service.getDataClockModules(token, new Service.HomeCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoadingModules.setValue(false);
                isLoadingClockStatus.setValue(false);
                errorMessageModules.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(Object response) {
                isLoadingModules.setValue(false);
                isLoadingClockStatus.setValue(false);
                // A null response still clears both flags but updates neither LiveData.
                if(response == null) return;
                // The callback delivers either the module list or the clock status
                if(response instanceof ModuleResponse) {
                    moduleResponse.setValue((ModuleResponse) response);
                } else if(response instanceof ClockStatusResponse) {
                    clockStatusResponse.setValue((ClockStatusResponse) response);
                }
            }
        });
        subscriptions.add(subscription);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels the pending home request so that its callback no longer sets these LiveData
        // fields after the ViewModel is cleared.
        subscriptions.unsubscribe();
        subscriptions.clear();
    }
}
