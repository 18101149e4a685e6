/*
 * Fetches the news list for an id and publishes it through LiveData. isLoading is raised while the
 * request runs, and newsResponse or errorMessage receives the outcome. Each request's Subscription
 * goes into a CompositeSubscription that is cancelled in onCleared.
 */
package id.co.gardetix.emhrmobile.view_model;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.NewsResponse;
import id.co.gardetix.emhrmobile.network.NetworkError;
import id.co.gardetix.emhrmobile.network.Service;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class NewsViewModel extends AndroidViewModel {
    private final Service service;
    private final CompositeSubscription subscriptions;

    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public MutableLiveData<NewsResponse> newsResponse = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> errorMessage = new MutableLiveData<>();

    public NewsViewModel(@NonNull Application application, Service service) {
        super(application);
        this.service = service;
        this.subscriptions = new CompositeSubscription();
    }
    /**
     * TextUtils.isEmpty treats null and "" alike, so either token skips the request and leaves
     * every field untouched.
     */
    public void getNewsList(String token, Integer id) {
        if (TextUtils.isEmpty(token)){
            return;
        }

        isLoading.setValue(true);

        Subscription subscription = this.service.getNews(token, id, new Service.NewsCallback() {
            @Override
            public void onSuccess(NewsResponse response) {
                // Loading is turned off before newsResponse is set, so the list observer sees the
                // finished state.
                isLoading.setValue(false);
                newsResponse.setValue(response);
            }

            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());
            }
        });

      // Keeping the subscription lets onCleared cancel a request that is still pending when the
      // ViewModel is cleared.
      subscriptions.add(subscription);
    }

    @Override
    protected void onCleared(){
        super.onCleared();
        // Cancels all tracked requests; clear afterwards removes them from the composite.
        this.subscriptions.unsubscribe();
        this.subscriptions.clear();
    }
}
