/*
 * Builds a multipart problem report from user input and device details, checks the required
 * contact fields first, then sends it through Service.report with an optional image. isLoading,
 * formResponse and errorMessage carry the state to the screen. Each early return clears isLoading
 * after setting it, so a screen showing a spinner for true gets false back on every path. Pending
 * requests live in the CompositeSubscription and are cancelled in onCleared.
 */
package id.co.gardetix.emhrmobile.view_model;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.FormResponse;
import id.co.gardetix.emhrmobile.network.NetworkError;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Config;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ReportViewModel extends AndroidViewModel {

    private final Service service;
    public ReportViewModel(@NonNull Application application, Service service) {
        super(application);
        this.service = service;
        subscriptions = new CompositeSubscription();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        subscriptions.unsubscribe();
        subscriptions.clear();
    }

    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public MutableLiveData<FormResponse> formResponse = new MutableLiveData<>();
    public MutableLiveData<FormResponse> errorMessage = new MutableLiveData<>();

    private final CompositeSubscription subscriptions;

    @NonNull
    private RequestBody createPartFromString(String param) {
        // Wraps a text value as a body with media type multipart/form-data (MultipartBody.FORM),
        // and is used for every text field of the report.
        return RequestBody.create(MultipartBody.FORM, param);
    }

    public void report(String authToken, File file, String email, String phoneNumber, String type, String description,
                       String deviceName, String osVersion, String appVersion,
                       boolean isEmailValid) {

        isLoading.setValue(true);
        // Checks run in a fixed order and stop at the first failure: email present (002), email
        // format (004), phone present (003). For example, an email of "  " trims to empty and
        // yields 002 even when isEmailValid is false.
        if (email == null || "".equals(email.trim())) {
            isLoading.setValue(false);
            errorMessage.setValue(new FormResponse("002", "The email field is required."));
            return;
        }

        if (!isEmailValid) {
            isLoading.setValue(false);
            errorMessage.setValue(new FormResponse("004", "Invalid Email Format"));
            return;
        }

        if (phoneNumber == null || "".equals(phoneNumber.trim())) {
            isLoading.setValue(false);
            errorMessage.setValue(new FormResponse("003", "The phone number field is required."));
            return;
        }

        MultipartBody.Part image = null;
        if (file != null) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            image = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        }

        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("email", createPartFromString(email));
        map.put("phone_number", createPartFromString(phoneNumber));
        // String.valueOf on a null String yields the text "null", so type and description are
        // always sent as some text. The other fields go to createPartFromString unchanged.
        map.put("type", createPartFromString(String.valueOf(type)));
        map.put("description", createPartFromString(String.valueOf(description)));
        map.put("platform", createPartFromString("Android"));
        map.put("os_version", createPartFromString(osVersion));
        map.put("app_version", createPartFromString(appVersion));
        map.put("device_name", createPartFromString(deviceName));
        map.put("company", createPartFromString(Config.getCompanyCode()));

        Subscription subscription = service.report(authToken, image, map, new Service.ReportCallback() {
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
                // A server error missing either a message or a status is not published. isLoading
                // is still cleared above, so the screen sees only the loading end.
                if (!TextUtils.isEmpty(response.getMessage()) && !TextUtils.isEmpty(response.getStatus())) {
                    errorMessage.setValue(response);
                }
            }

            @Override
            public void onSuccess(FormResponse response) {
                isLoading.setValue(false);
                // A null response, or one with an empty message, leaves formResponse unchanged.
                if(response == null) return;
                if (!TextUtils.isEmpty(response.getMessage())) {
                    formResponse.setValue(response);
                }
            }
        });
        subscriptions.add(subscription);
    }
}
