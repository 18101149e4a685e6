/*
 * Runs the asset screens: listing assets, loading one asset's detail, and acting on an asset by
 * approving, confirming receipt, noting, rejecting or returning it. Each method sets a loading
 * flag, calls the matching Service method with the token, and in the callback clears the flag and
 * posts the response or the NetworkError's app message. Every action method posts its success to
 * confirmAsset, so an observer of that field does not learn which action finished. Every
 * Subscription is added to one CompositeSubscription that onCleared unsubscribes, and every
 * LiveData update uses setValue, which must run on the main thread.
 */
package id.co.gardetix.emhrmobile.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import id.co.gardetix.emhrmobile.models.Asset;
import id.co.gardetix.emhrmobile.models.AssetDetailResponse;
import id.co.gardetix.emhrmobile.models.AssetResponse;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.network.NetworkError;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Util;

import okhttp3.MultipartBody;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class FacilityViewModel extends AndroidViewModel {
    private final CompositeSubscription       subscriptions;
    private final Service                     service;
    /**
     * Used by the list, detail, approval, confirm and reject calls; noteAsset and returnAsset use
     * isLoadingReturn instead.
     */
    public MutableLiveData<Boolean>           isLoading           = new MutableLiveData<>();
    public MutableLiveData<Boolean>           isLoadingReturn     = new MutableLiveData<>();
    public MutableLiveData<BaseResponse>      errorMessage        = new MutableLiveData<>();
    /**
     * Only approvalProcessAsset posts here; every other failure in this class goes to
     * errorMessage.
     */
    public MutableLiveData<BaseResponse>      errorMessageApproval= new MutableLiveData<>();
    /**
     * getAssets and getAssetsApproval both post here, so the response that arrives last replaces
     * the earlier one.
     */
    public MutableLiveData<AssetResponse>     assetResponse       = new MutableLiveData<>();
    public MutableLiveData<AssetDetailResponse> assetDetailResponse= new MutableLiveData<>();
    /**
     * Receives the success responses of approvalProcessAsset, confirmAsset, noteAsset, rejectAsset
     * and returnAsset alike.
     */
    public MutableLiveData<BaseResponse>      confirmAsset        = new MutableLiveData<>();

    public FacilityViewModel(@NonNull Application application, Service service) {
        super(application);
        this.service     = service;
        subscriptions     = new CompositeSubscription();
    }

    /**
     * Passes the approval check, note and condition for one asset straight to the service, without
     * checking them here.
     */
    public void approvalProcessAsset(String token, Integer assetId, Integer approvalCheck, String note, String condition) {
        isLoading.setValue(true);
        Subscription subscription = service.approvalAsset(token, assetId, approvalCheck, note, condition, new Service.BaseCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                errorMessageApproval.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(BaseResponse response) {
                isLoading.setValue(false);
                confirmAsset.setValue(response);
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Confirms receipt of an asset with a note and an optional receive_attachment file. The asset
     * argument is used only for its attachment and must be non-null.
     */
    public void confirmAsset(String token, Integer assetId, String receiveNote, Asset asset) {
        isLoading.setValue(true);
        MultipartBody.Part fileBody  = null;
        if(asset.getAttachmentFile() != null) {
            String mimeType = "";
            if(asset.getAttachmentType().equals("image")) {
                mimeType = "image/*";
            } else if (asset.getAttachmentType().equals("pdf")) {
                mimeType = "application/pdf";
            }
            fileBody = Util.prepareFilePart("receive_attachment", asset.getAttachmentFile(), mimeType);
        }
        isLoading.setValue(true);
        // fileBody is null when the asset has no attachment; the string "PUT" is passed to the
        // service along with the form data.
        Subscription subscription = service.confirmAsset(token, assetId, receiveNote, fileBody,"PUT", new Service.BaseCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(BaseResponse response) {
                isLoading.setValue(false);
                confirmAsset.setValue(response);
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Passes id, page and status through; the whole response replaces assetResponse.
     */
    public void getAssets(String token, Integer id, int page, String status) {
        isLoading.setValue(true);
        Subscription subscription = service.getAssets(token, id, page, status, new Service.AssetCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(AssetResponse response) {
                isLoading.setValue(false);
                assetResponse.setValue(response);
            }
        });
        subscriptions.add(subscription);
    }

    public void getAssetsApproval(String token, int page, String status) {
        isLoading.setValue(true);
        Subscription subscription = service.getAssetsApproval(token, page, status, new Service.AssetCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(AssetResponse response) {
                isLoading.setValue(false);
                assetResponse.setValue(response);
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Loads one asset by id into assetDetailResponse.
     */
    public void getAssetsDetailById(String token, Integer id) {
        isLoading.setValue(true);
        Subscription subscription = service.getAssetsDetailById(token, id, new Service.AssetDetailCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(AssetDetailResponse response) {
                isLoading.setValue(false);
                assetDetailResponse.setValue(response);
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Shares isLoadingReturn with returnAsset, so a screen can show separate progress for these
     * two actions.
     */
    public void noteAsset(String token, Integer id, String note) {
        isLoadingReturn.setValue(true);
        Subscription subscription = service.noteAsset(token, id, note, new Service.BaseCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoadingReturn.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(BaseResponse response) {
                isLoadingReturn.setValue(false);
                confirmAsset.setValue(response);
            }
        });
        subscriptions.add(subscription);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels every pending request so that no callback sets a LiveData after the ViewModel is
        // cleared.
        subscriptions.unsubscribe();
        subscriptions.clear();
    }

    public void rejectAsset(String token, Integer id) {
        isLoading.setValue(true);
        Subscription subscription = service.rejectAsset(token, id, new Service.BaseCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(BaseResponse response) {
                isLoading.setValue(false);
                confirmAsset.setValue(response);
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Sends the note and condition for the asset being returned, reporting progress through
     * isLoadingReturn.
     */
    public void returnAsset(String token, Integer id, String note, String condition) {
        isLoadingReturn.setValue(true);
        Subscription subscription = service.returnAsset(token, id, note, condition, new Service.BaseCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoadingReturn.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(BaseResponse response) {
                isLoadingReturn.setValue(false);
                confirmAsset.setValue(response);
            }
        });
        subscriptions.add(subscription);
    }
}
