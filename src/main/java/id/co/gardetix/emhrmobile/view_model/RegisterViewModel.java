/*
 * Checks the email format locally, sends a registration request through Service.register, and
 * reports the outcome on three LiveData fields that a screen observes. isLoading brackets each
 * attempt, formResponseMutableLiveData receives a success, and errorMessage receives either the
 * local email error or a server error converted to a FormResponse. Each request's Subscription is
 * kept in one CompositeSubscription that onCleared releases, so callbacks stop once the ViewModel
 * is destroyed.
 */
package id.co.gardetix.emhrmobile.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.FormResponse;
import id.co.gardetix.emhrmobile.models.RegisterBody;
import id.co.gardetix.emhrmobile.network.NetworkError;
import id.co.gardetix.emhrmobile.network.Service;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class RegisterViewModel extends AndroidViewModel {

    private final Service service;
    public RegisterViewModel(@NonNull Application application, Service service) {
        super(application);
        this.service = service;
        subscriptions = new CompositeSubscription();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Unsubscribing the composite cancels every pending request added by register, so no
        // callback writes to LiveData after the owner is gone.
        subscriptions.unsubscribe();
        subscriptions.clear();
    }

    public MutableLiveData<FormResponse> formResponseMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<FormResponse> errorMessage = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    private final CompositeSubscription subscriptions;

    public void register(RegisterBody bodyParam, boolean isEmailValid) {
        // LiveData.setValue may only be called on the main thread, so register and the callbacks
        // below must run there.
        isLoading.setValue(true);
        if (!isEmailValid) {
            isLoading.setValue(false);
            // A failed format check never reaches the network. The loading flag is still set and
            // then cleared, so observers see true and then false.
            errorMessage.setValue(new FormResponse("001", "Invalid Email Format"));
            return;
        }
        Subscription subscription = service.register(bodyParam, new Service.RegisterCallback() {
            @Override
            public void onError(NetworkError error) {
                isLoading.setValue(false);
                BaseResponse baseResponse = error.getAppErrorMessage();
                FormResponse response;
                if (baseResponse instanceof FormResponse) {
                    response = (FormResponse) baseResponse;
                } else {
                    response = new FormResponse(baseResponse.getStatus(), baseResponse.getMessage());
                }
                errorMessage.setValue(response);
            }

            @Override
            public void onSuccess(FormResponse response) {
                isLoading.setValue(false);
                formResponseMutableLiveData.setValue(response);
            }
        });
        subscriptions.add(subscription);
    }
}
