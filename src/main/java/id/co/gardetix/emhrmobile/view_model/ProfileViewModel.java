/*
 * Serves the profile screen: one method fetches the shift detail and another submits a password
 * change. Each operation has its own result and error LiveData. Shift errors keep the BaseResponse
 * type, while password errors are always delivered as a FormResponse so one observer type can
 * handle them. Both requests are tracked in one CompositeSubscription that onCleared cancels.
 */
package id.co.gardetix.emhrmobile.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.FormResponse;
import id.co.gardetix.emhrmobile.models.ShiftResponse;
import id.co.gardetix.emhrmobile.network.NetworkError;
import id.co.gardetix.emhrmobile.network.Service;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ProfileViewModel extends AndroidViewModel {
    private final Service service;
    private final CompositeSubscription subscriptions;
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> errorMessageShift = new MutableLiveData<>();
    /**
     * Typed as FormResponse rather than BaseResponse so password errors share a type with the
     * success stream formResponse.
     */
    public MutableLiveData<FormResponse> errorMessagePassword = new MutableLiveData<>();
    public MutableLiveData<ShiftResponse> shiftResponse = new MutableLiveData<>();
    public MutableLiveData<FormResponse> formResponse = new MutableLiveData<>();

    public ProfileViewModel(@NonNull Application application, Service service) {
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

    public void getShift(String token) {
        isLoading.setValue(true);
        Subscription subscription =service.getShiftDetail(token,new Service.ShiftCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                errorMessageShift.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(ShiftResponse shiftResponse) {
                isLoading.setValue(false);
                // The qualifier is needed because the callback parameter shadows the field of the
                // same name.
                ProfileViewModel.this.shiftResponse.setValue(shiftResponse);
            }
        });
        subscriptions.add(subscription);
    }

    public void updatePassword(String oldPassword, String newPassword, String token) {
        // This call neither sets nor clears isLoading, so the password flow has no loading signal
        // from this ViewModel; the token is passed first to the service even though it is the last
        // argument here.
        Subscription subscription =service.updatePassword(token,oldPassword, newPassword,new Service.UpdatePasswordCallback() {
            @Override
            public void onError(NetworkError networkError) {
                BaseResponse baseResponse = networkError.getAppErrorMessage();
                // Plain BaseResponse errors are wrapped in a new FormResponse built from their
                // status and message; errors that are already FormResponse instances pass through
                // unchanged.
                FormResponse formResponse = (baseResponse instanceof FormResponse) ? (FormResponse) baseResponse : new FormResponse(baseResponse.getStatus(), baseResponse.getMessage());
                errorMessagePassword.setValue(formResponse);
            }

            @Override
            public void onSuccess(FormResponse userResponse) {
                formResponse.setValue(userResponse);
            }
        });
        subscriptions.add(subscription);
    }
}
