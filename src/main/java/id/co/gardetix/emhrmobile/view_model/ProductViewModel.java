/*
 * Loads product data for a given id and publishes it through LiveData together with a loading flag
 * and an error stream. The single request is tracked in a CompositeSubscription that onCleared
 * cancels, so a response arriving after the ViewModel is gone is dropped.
 */
package id.co.gardetix.emhrmobile.view_model;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.ProductResponse;
import id.co.gardetix.emhrmobile.network.NetworkError;
import id.co.gardetix.emhrmobile.network.Service;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ProductViewModel extends AndroidViewModel {
    private final Service service;
    private final CompositeSubscription subscriptions;
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public MutableLiveData<ProductResponse> productResponse = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> errorMessage = new MutableLiveData<>();

    public ProductViewModel(@NonNull Application application, Service service) {
        super(application);
        this.service = service;
        this.subscriptions = new CompositeSubscription();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels a product request that is still pending.
        subscriptions.unsubscribe();
        subscriptions.clear();
    }

    public void getProducts(String token, Integer id) {
        // TextUtils.isEmpty is true for both null and "", so without a token nothing is requested
        // and isLoading keeps its previous value.
        if (TextUtils.isEmpty(token)) return;
        isLoading.setValue(true);
        Subscription subscription = service.getProduct(token, id, new Service.ProductCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(ProductResponse product) {
                isLoading.setValue(false);
                // The response is published only after the loading flag is cleared, so observers
                // see the flag drop first.
                productResponse.setValue(product);
            }
        });
        subscriptions.add(subscription);
    }

}
