/*
 * Runs the employee exit interview and exit clearance flows. Each public method builds a request
 * from the caller's model objects, passes it with the auth token to the matching Service call, and
 * reports the outcome through public LiveData fields that the screens observe. Every call sets a
 * loading flag to true first and back to false in both callback branches, then posts either the
 * response or the NetworkError's app message. Every Subscription goes into one
 * CompositeSubscription, which onCleared unsubscribes. LiveData.setValue must run on the main
 * thread, so the callers and the callbacks need to run there.
 */
package id.co.gardetix.emhrmobile.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import id.co.gardetix.emhrmobile.models.Asset;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.ExitAsset;
import id.co.gardetix.emhrmobile.models.ExitClearanceApproval;
import id.co.gardetix.emhrmobile.models.ExitInterview;
import id.co.gardetix.emhrmobile.models.ExitInterviewApproval;
import id.co.gardetix.emhrmobile.models.ExitInterviewParamsResponse;
import id.co.gardetix.emhrmobile.models.ExitInterviewResponse;
import id.co.gardetix.emhrmobile.models.HistoryApprovalExitInterview;
import id.co.gardetix.emhrmobile.network.NetworkError;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ExitInterviewClearanceViewModel extends AndroidViewModel {
    /**
     * Holds every request started by this ViewModel so onCleared can unsubscribe them all at once.
     */
    private final CompositeSubscription   subscriptions;
    private final Service                 service;
    /**
     * Shared by approveExitInterview and the three get methods, so a screen that starts several of
     * them sees one flag, cleared by whichever call finishes first.
     */
    public MutableLiveData<Boolean>       isLoading            = new MutableLiveData<>();
    public MutableLiveData<Boolean>       isLoadingAdd         = new MutableLiveData<>();
    public MutableLiveData<Boolean>       isLoadingApprove     = new MutableLiveData<>();
    public MutableLiveData<BaseResponse>  errorMessage         = new MutableLiveData<>();
    public MutableLiveData<BaseResponse>  errorMessageAdd      = new MutableLiveData<>();
    public MutableLiveData<BaseResponse>  errorMessageApprove  = new MutableLiveData<>();
    /**
     * getExitInterview and getExitInterviewApproval both post here, so the response that arrives
     * last replaces the earlier one.
     */
    public MutableLiveData<ExitInterviewResponse>  exitInterview = new MutableLiveData<>();
    /**
     * Receives the success response of both approveExitClearance and approveExitInterview.
     */
    public MutableLiveData<BaseResponse>  exitInterviewApprove = new MutableLiveData<>();
    public MutableLiveData<BaseResponse>  exitInterviewAdd     = new MutableLiveData<>();
    public MutableLiveData<ExitInterviewParamsResponse>   exitInterviewParams  = new MutableLiveData<>();

    public ExitInterviewClearanceViewModel(@NonNull Application application, Service service) {
        super(application);
        this.service = service;
        this.subscriptions = new CompositeSubscription();
    }

    /**
     * Sends the new exit interview as a multipart form: text fields go into the map and the
     * optional attachment goes into fileBody. getReasonId() must be non-null, since its toString()
     * runs before any request starts.
     */
    public void addExitInterview(String token, ExitInterview exitInterview, List<Asset> assets) {
        Map<String, RequestBody> map        = new HashMap<>();
        // Stays null when there is no attachment, and is passed to the service as null in that
        // case.
        MultipartBody.Part       fileBody  = null;
        map.put("resign_date", Util.createPartFromString(exitInterview.getResignDate()));
        map.put("last_work_date", Util.createPartFromString(exitInterview.getLastWorkDate()));
        map.put("exit_interview_reason", Util.createPartFromString(exitInterview.getReasonId().toString()));
        // other_reason, tujuan_perusahaan_baru and jenis_bidang_usaha are left out of the form
        // when null, while hal_berkesan and masukan below are always put in.
        if (exitInterview.getOtherReason() != null) {
            map.put("other_reason", Util.createPartFromString(exitInterview.getOtherReason()));
        }
        if (exitInterview.getTujuanPerusahaanBaru() != null) {
            map.put("tujuan_perusahaan_baru", Util.createPartFromString(exitInterview.getTujuanPerusahaanBaru()));
        }
        if (exitInterview.getJenisBidangUsaha() != null) {
            map.put("jenis_bidang_usaha", Util.createPartFromString(exitInterview.getJenisBidangUsaha()));
        }
        if (exitInterview.getAttachmentFileAdd() != null) {
            String mimeType = "";
            if (exitInterview.getAttachmentTypeAdd().equals("image")) {
                mimeType = "image/*";
            } else if (exitInterview.getAttachmentTypeAdd().equals("pdf")) {
                mimeType = "application/pdf";
            }
            fileBody = Util.prepareFilePart("file_attachment", exitInterview.getAttachmentFileAdd(), mimeType);
        }
        map.put("hal_berkesan", Util.createPartFromString(exitInterview.getHalBerkesan()));
        map.put("masukan", Util.createPartFromString(exitInterview.getMasukan()));
        // Builds indexed keys for each asset. For two assets this gives assets[0][id],
        // assets[0][asset_condition], assets[1][id] and assets[1][asset_condition], plus
        // assets[i][catatan_user] only for assets whose user note is non-null.
        int  index = 0;
        for (Asset asset : assets) {
            map.put("assets[" + index + "][id]", Util.createPartFromString(asset.getId().toString()));
            map.put("assets[" + index + "][asset_condition]", Util.createPartFromString(asset.getAssetConditionReturned()));
            if (asset.getNoteUser() != null) {
                map.put("assets[" + index + "][catatan_user]", Util.createPartFromString(asset.getNoteUser()));
            }
            index++;
        }
        // The loading flag is set only after the form is built, so an exception while building
        // leaves it unchanged.
        isLoadingAdd.setValue(true);
        Subscription subscription = service.addExitInterview(token, fileBody, map, new Service.BaseCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoadingAdd.setValue(false);
                errorMessageAdd.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(BaseResponse response) {
                isLoadingAdd.setValue(false);
                exitInterviewAdd.setValue(response);
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Sends a trimmed copy of the clearance: the exit interview id, the filtered assets and the
     * approval decision, not the full caller objects.
     */
    public void approveExitClearance(String token, ExitInterview exitInterview, List<ExitAsset> exitAssets, List<String> assetPics, HistoryApprovalExitInterview historyApprovalExitInterview) {
        ExitInterview             _exit                         = new ExitInterview();
        _exit.setId(exitInterview.getId());
        List<ExitAsset> _assets                                 = new ArrayList<>();
        // Only send the assets whose PIC is among the given ones
        for (ExitAsset exitAsset : exitAssets) {
            // Each exit asset must have a non-null getAsset(). For example, with assetPics ["A"]
            // an asset whose PIC is "B" is dropped from the request.
            if(assetPics.contains(exitAsset.getAsset().getAssetPic())) {
                ExitAsset _asset = new ExitAsset();
                _asset.setId(exitAsset.getId());
                _asset.setCatatan(exitAsset.getCatatan());
                // The value the user chose in the form, read from getApprovalCheck_form, is sent
                // as the asset's approval check.
                _asset.setApprovalCheck(exitAsset.getApprovalCheck_form());
                _asset.setAssetCondition(exitAsset.getAssetCondition());
                _assets.add(_asset);
            }
        }
        // Only isApproved is copied into this approval; approveExitInterview also copies the id
        // and the note.
        HistoryApprovalExitInterview _historyApprovalExitInterview = new HistoryApprovalExitInterview();
        _historyApprovalExitInterview.setIsApproved(historyApprovalExitInterview.getIsApproved());
        ExitClearanceApproval        exitClearanceApproval         = new ExitClearanceApproval();
        exitClearanceApproval.exit = _exit;
        exitClearanceApproval.assets = _assets;
        exitClearanceApproval.approval = _historyApprovalExitInterview;
        // Uses its own loading and error pair, apart from the general isLoading and errorMessage.
        isLoadingApprove.setValue(true);
        Subscription subscription = service.approveExitClearance(token, exitClearanceApproval, new Service.BaseCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoadingApprove.setValue(false);
                errorMessageApprove.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(BaseResponse response) {
                isLoadingApprove.setValue(false);
                exitInterviewApprove.setValue(response);
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Sends the exit interview id with the approval's id, note and isApproved. It reports through
     * the general isLoading and errorMessage, but its success goes to exitInterviewApprove.
     */
    public void approveExitInterview(String token, ExitInterview exitInterview, HistoryApprovalExitInterview historyApprovalExitInterview) {
        ExitInterview                   _exit                   = new ExitInterview();
        _exit.setId(exitInterview.getId());
        HistoryApprovalExitInterview    _historyApprovalExitInterview = new HistoryApprovalExitInterview();
        _historyApprovalExitInterview.setId(historyApprovalExitInterview.getId());
        _historyApprovalExitInterview.setNote(historyApprovalExitInterview.getNote());
        _historyApprovalExitInterview.setIsApproved(historyApprovalExitInterview.getIsApproved());
        ExitInterviewApproval           exitInterviewApproval   = new ExitInterviewApproval();
        exitInterviewApproval.exit = _exit;
        exitInterviewApproval.approval = _historyApprovalExitInterview;
        isLoading.setValue(true);
        Subscription subscription = service.approveExitInterview(token, exitInterviewApproval, new Service.BaseCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(BaseResponse response) {
                isLoading.setValue(false);
                exitInterviewApprove.setValue(response);
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Passes id, page and status straight to the service; the response replaces exitInterview
     * whole rather than adding a page to it.
     */
    public void getExitInterview(String token, Integer id, int page, String status) {
        isLoading.setValue(true);
        Subscription subscription = service.getExitInterview(token, id, page, status, new Service.ExitInterviewCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(ExitInterviewResponse response) {
                isLoading.setValue(false);
                exitInterview.setValue(response);
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Same as getExitInterview but without an id, reporting through the same isLoading,
     * errorMessage and exitInterview fields.
     */
    public void getExitInterviewApproval(String token, int page, String status) {
        isLoading.setValue(true);
        Subscription subscription = service.getExitInterviewApproval(token, page, status, new Service.ExitInterviewCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(ExitInterviewResponse response) {
                isLoading.setValue(false);
                exitInterview.setValue(response);
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Loads the form options for the given type and user into exitInterviewParams.
     */
    public void getExitInterviewParams(String token, String type, Integer userId) {
        isLoading.setValue(true);
        Subscription subscription = service.getExitInterviewParams(token, type, userId, new Service.ExitInterviewParamsCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(ExitInterviewParamsResponse response) {
                isLoading.setValue(false);
                exitInterviewParams.setValue(response);
            }
        });
        subscriptions.add(subscription);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Unsubscribing cancels every pending request, so no callback sets a LiveData after the
        // ViewModel is gone; clear then drops the held subscriptions.
        subscriptions.unsubscribe();
        subscriptions.clear();
    }
}
