/*
 * Exposes letter requests to the UI. Each method sets a loading flag and starts one Service call,
 * and the callback clears the flag and posts the response or the error to a LiveData field. Adding
 * a letter sends a small multipart form, while listing and parameter loading fill letter and
 * letterParams. All subscriptions are held in one CompositeSubscription that onCleared cancels.
 * The methods call setValue, so they must run on the main thread.
 */
package id.co.gardetix.emhrmobile.view_model;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.Letter;
import id.co.gardetix.emhrmobile.models.LetterParamsResponse;
import id.co.gardetix.emhrmobile.models.LetterResponse;
import id.co.gardetix.emhrmobile.network.NetworkError;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class LetterViewModel extends AndroidViewModel {

    /**
     * Shared by getLetter and getLetterParams, so whichever finishes first turns it false.
     */
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoadingCancel = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoadingAdd = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoadingResubmit = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoadingId = new MutableLiveData<>();
    public MutableLiveData<LetterResponse> letter = new MutableLiveData<>();
    public MutableLiveData<LetterParamsResponse> letterParams = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> letterAdd = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> errorMessage = new MutableLiveData<>();
    /**
     * Receives failures from addLetter only; the loaders report on errorMessage.
     */
    public MutableLiveData<BaseResponse> errorMessageLetter = new MutableLiveData<>();
    private final Service service;
    private final CompositeSubscription subscriptions;

    public LetterViewModel(@NonNull Application application, Service service) {
        super(application);
        this.service = service;
        this.subscriptions = new CompositeSubscription();
    }

    /**
     * Letter type id and status must be non-null since toString is called on them, while
     * description is passed to the part builder as it is.
     */
    public void addLetter(String authToken, Letter data){
        Map<String, RequestBody> params = new HashMap<>();
        params.put("letter_type_id", Util.createPartFromString(data.getLetterTypeId().toString()));
        params.put("description", Util.createPartFromString(data.getDescription()));
        params.put("status", Util.createPartFromString(data.getStatus().toString()));
        isLoadingAdd.setValue(true);
        Subscription subscription = service.addLetter(authToken, params, new Service.BaseCallback(){

            @Override
            public void onError(NetworkError error) {
                isLoadingAdd.setValue(false);
                errorMessageLetter.setValue(error.getAppErrorMessage());
            }

            @Override
            public void onSuccess(BaseResponse response) {
                isLoadingAdd.setValue(false);
                letterAdd.setValue(response);
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Both outcomes clear isLoadingId as well as isLoading before posting.
     */
    public void getLetter(String authToken, Integer id, int page, String status){
        isLoading.setValue(true);
        Subscription subscription = service.getLetter(authToken,  id, page, status,
                new Service.LetterCallback(){

            @Override
            public void onError(NetworkError error) {
                isLoadingId.setValue(false);
                isLoading.setValue(false);
                errorMessage.setValue(error.getAppErrorMessage());
            }

            @Override
            public void onSuccess(LetterResponse data) {
                isLoadingId.setValue(false);
                isLoading.setValue(false);
                letter.setValue(data);
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Loads the letter form parameters for the given type into letterParams.
     */
    public void getLetterParams(String authToken, String type){
        Log.d("TESS", "masukk view model");
        isLoading.setValue(true);
        Subscription subscription = service.getLetterParams(authToken, type,
                new Service.LetterParamsCallback(){

                    @Override
                    public void onError(NetworkError error) {
                        isLoading.setValue(false);
                        errorMessage.setValue(error.getAppErrorMessage());
                    }

                    @Override
                    public void onSuccess(LetterParamsResponse data) {
                        isLoading.setValue(false);
                        letterParams.setValue(data);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels pending requests so that no callback posts to LiveData once the ViewModel is
        // discarded.
        subscriptions.unsubscribe();
        subscriptions.clear();
    }
}
