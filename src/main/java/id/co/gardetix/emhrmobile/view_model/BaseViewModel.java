/*
 * Handles account-level calls: registering a Firebase token, validating a nik and name pair, and
 * reading or updating the profile. Each method starts one Service request, keeps its Subscription
 * in a CompositeSubscription that onCleared ends, and publishes the callback result to LiveData.
 * No method here checks the token or changes isLoading.
 */
package id.co.gardetix.emhrmobile.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.ProfileResponse;
import id.co.gardetix.emhrmobile.models.User;
import id.co.gardetix.emhrmobile.network.NetworkError;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BaseViewModel extends AndroidViewModel {
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    /**
     * The shared success field for updateFirebaseToken, validate and updateProfile, so an observer
     * cannot tell from it which call answered. errorMessage is shared by the same three calls.
     */
    public MutableLiveData<BaseResponse> baseResponse = new MutableLiveData<>();
    public MutableLiveData<ProfileResponse> profileResponse = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> errorMessage = new MutableLiveData<>();
    /**
     * Only getProfile failures land here, which keeps profile load errors apart from the update
     * and validate errors in errorMessage.
     */
    public MutableLiveData<BaseResponse> errorMessageProfile = new MutableLiveData<>();
    private final Service service;
    private final CompositeSubscription subscriptions;

    /**
     * Service comes from the caller, so a custom ViewModel factory has to supply it.
     */
    public BaseViewModel(@NonNull Application application, Service service) {
        super(application);

        this.service = service;

        subscriptions = new CompositeSubscription();
    }

    /**
     * The token is passed straight to the service without the empty check that AttendanceViewModel
     * performs.
     */
    public void updateFirebaseToken(String token, String firebaseToken) {
        Subscription subscription = service.updateFirebaseToken(token, firebaseToken,
                new Service.BaseCallback() {
                    @Override
                    public void onError(NetworkError networkError) {
                        errorMessage.setValue(networkError.getAppErrorMessage());
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse1) {
                        baseResponse.setValue(baseResponse1);
                    }
                });

        subscriptions.add(subscription);
    }

    public void validate(String token, String nik, String name) {
        Subscription subscription = service.validate(token, nik, name,
                new Service.BaseCallback() {
                    @Override
                    public void onError(NetworkError networkError) {
                        errorMessage.setValue(networkError.getAppErrorMessage());
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse1) {
                        baseResponse.setValue(baseResponse1);
                    }
                });

        subscriptions.add(subscription);
    }

    public void getProfile(String token) {
        Subscription subscription = service.getProfile(token,
                new Service.ProfileCallback() {
                    @Override
                    public void onError(NetworkError networkError) {
                        errorMessageProfile.setValue(networkError.getAppErrorMessage());
                    }

                    @Override
                    public void onSuccess(ProfileResponse profileResponse1) {
                        profileResponse.setValue(profileResponse1);
                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * user must be non-null, since its getters run before any request is built.
     */
    public void updateProfile(String token, User user, String pin) {
        // Each face part stays null when its image is absent and is then passed to the service as
        // null.
        MultipartBody.Part face1 = null;
        MultipartBody.Part face2 = null;
        MultipartBody.Part face3 = null;
        if(user.getImageFace1() != null) {
            face1 = Util.prepareFilePart("face_1", user.getImageFace1(), "image/*");
        }
        if(user.getImageFace2() != null) {
            face2 = Util.prepareFilePart("face_2", user.getImageFace2(), "image/*");
        }
        if(user.getImageFace3() != null) {
            face3 = Util.prepareFilePart("face_3", user.getImageFace3(), "image/*");
        }

        // Device fields are added only when non-null, so a missing value leaves its key out of the
        // form instead of sending an empty part.
        Map<String, RequestBody> userData = new HashMap<>();
        if (user.getOsType() != null)
            userData.put("os_type", Util.createPartFromString(user.getOsType()));
        if (user.getOsVersion() != null)
            userData.put("os_version", Util.createPartFromString(user.getOsVersion()));
        if (user.getDeviceName() != null)
            userData.put("device_name", Util.createPartFromString(user.getDeviceName()));
        if (user.getAppVersion() != null)
            userData.put("app_version", Util.createPartFromString(user.getAppVersion()));

        Subscription subscription = service.updateProfile(token, pin, face1, face2, face3, userData,
                new Service.BaseCallback() {
                    @Override
                    public void onError(NetworkError networkError) {
                        errorMessage.setValue(networkError.getAppErrorMessage());
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse1) {
                        baseResponse.setValue(baseResponse1);
                    }
                });

        subscriptions.add(subscription);
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Stops pending requests from writing into this ViewModel after it is discarded.
        subscriptions.unsubscribe();
        subscriptions.clear();
    }
}
