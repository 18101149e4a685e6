/*
 * Loads the memos for one id and exposes the outcome through LiveData. isLoading is set while the
 * request is pending, then memoResponse is set on success or errorMessage on failure. The
 * request's Subscription is kept in a CompositeSubscription and cancelled when the ViewModel is
 * cleared.
 */
package id.co.gardetix.emhrmobile.view_model;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.MemoResponse;
import id.co.gardetix.emhrmobile.network.NetworkError;
import id.co.gardetix.emhrmobile.network.Service;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class MemoViewModel  extends AndroidViewModel {
    private final Service service;
    private final CompositeSubscription subscriptions;

    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public MutableLiveData<MemoResponse> memoResponse = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> errorMessage = new MutableLiveData<>();

    public MemoViewModel(@NonNull Application application, Service service) {
        super(application);
        this.service = service;
        this.subscriptions = new CompositeSubscription();
    }

    /**
     * A null or empty token returns before anything is set, so no request starts and isLoading
     * keeps its previous value.
     */
    public void getMemos(String token, Integer id) {
        if (TextUtils.isEmpty(token)){
            return;
        }

        isLoading.setValue(true);

        Subscription subscription = this.service.getMemo(token, id, new Service.MemoCallback() {
            @Override
            public void onSuccess(MemoResponse response) {
                // The flag is lowered before the result is published, so an observer of
                // memoResponse already reads isLoading as false.
                isLoading.setValue(false);
                memoResponse.setValue(response);
            }

            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());
            }
        });

        subscriptions.add(subscription);
    }

    @Override
    protected void onCleared(){
        // unsubscribe cancels any memo request still pending, and clear then drops the tracked
        // subscriptions.
        super.onCleared();
        this.subscriptions.unsubscribe();
        this.subscriptions.clear();
    }
}
