/*
 * Validates visit forms and uploads them as multipart requests, and loads visit dashboards,
 * filters, history, edit data and form parameters through the injected Service. Each result is
 * published on a public LiveData field that views observe. Every method registers the Subscription
 * that Service returns in one shared CompositeSubscription, and onCleared cancels them all. All
 * methods but getVisitParam raise isLoading before the request and lower it in the callback before
 * posting a result or error. Local validation failures in addVisit and updateVisit go to the same
 * onFailure stream as network errors, with status 400.
 */
package id.co.gardetix.emhrmobile.view_model;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.Branch;
import id.co.gardetix.emhrmobile.models.Visit;
import id.co.gardetix.emhrmobile.models.VisitDashboardResponse;
import id.co.gardetix.emhrmobile.models.VisitEditResponse;
import id.co.gardetix.emhrmobile.models.VisitFilterDashboardResponse;
import id.co.gardetix.emhrmobile.models.VisitFilterResponse;
import id.co.gardetix.emhrmobile.models.VisitHistoryResponse;
import id.co.gardetix.emhrmobile.models.VisitOptionPost;
import id.co.gardetix.emhrmobile.models.VisitParamsResponse;
import id.co.gardetix.emhrmobile.models.VisitPict;
import id.co.gardetix.emhrmobile.network.NetworkError;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import static id.co.gardetix.emhrmobile.utils.Util.createPartFromString;
import static id.co.gardetix.emhrmobile.utils.Util.prepareFilePart;

/**
 * Needs an Application and a Service, so it must be built by a factory that supplies the Service;
 * the default AndroidViewModel factory only passes the Application.
 */
public class VisitViewModel extends AndroidViewModel {
    /**
     * Collects each request Subscription so onCleared can cancel them together.
     */
    private final CompositeSubscription subscriptions;
    private final Service service;
    public MutableLiveData<VisitParamsResponse> visitResponse = new MutableLiveData<>();
    public MutableLiveData<VisitHistoryResponse> visitHistoryResponse = new MutableLiveData<>();
    public MutableLiveData<VisitEditResponse> visitEditResponse = new MutableLiveData<>();
    public MutableLiveData<VisitFilterResponse> visitFilterResponse = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> visitAdd = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> visitUpdate = new MutableLiveData<>();
    /**
     * Shared error channel for addVisit, updateVisit, getVisitHistoryFilter and getVisitParam,
     * carrying both local validation errors and network errors.
     */
    public MutableLiveData<BaseResponse> onFailure = new MutableLiveData<>();
    /**
     * Receives errors from getVisitHistory only.
     */
    public MutableLiveData<BaseResponse> onFailureHistory = new MutableLiveData<>();
    /**
     * Receives errors from getVisitEdit only.
     */
    public MutableLiveData<BaseResponse> onFailureEdit = new MutableLiveData<>();
    /**
     * True while a request is in flight; getVisitParam never sets it.
     */
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    /**
     * Error channel shared by getVisitDashboard and getVisitFilter.
     */
    public MutableLiveData<BaseResponse> errorResponse = new MutableLiveData<>();
    public MutableLiveData<VisitDashboardResponse> visitDashboardResponse = new MutableLiveData<>();
    /**
     * Filled by getVisitFilter, while getVisitHistoryFilter fills visitFilterResponse instead.
     */
    public MutableLiveData<VisitFilterDashboardResponse> visitFilterDashboardResponse = new MutableLiveData<>();

    public VisitViewModel(@NonNull Application application, Service service) {
        super(application);
        this.service = service;
        subscriptions = new CompositeSubscription();
    }

    /**
     * Validates the form, then builds text parts keyed by the server's field names plus file parts
     * for the signature and photos, and posts them; the outcome lands on visitAdd or onFailure.
     * Once validation passes, branch is dereferenced, and the picture and option lists are
     * iterated, so all three must be non-null.
     */
    public void addVisit(String token, Visit visit, Branch branch, boolean isPhotoRequired) {

        // isLoading goes true before validation, so the early return below has to reset it.
        isLoading.setValue(true);

        List<VisitPict> visitPicts = visit.getVisitPicts();
        BaseResponse error = new BaseResponse();
        error.setStatus("400");
        String message = null;
        // Checks run in order and only the first failing one sets message; for example, a visit
        // with no activity name and no location reports only the activity name.
        if (visit.getActivityname() == null) {
            message = "Activity name should not be empty!";
        } else if (visit.getLatitude() == null || visit.getLongitude() == null) {
            message = "Your location is unknown!";
        } else if (visit.getCabangId() == null) {
            message = "Branch should be selected!";
        } else if (visit.getCabangId() != null && visit.getCabangId() != 0 && visit.getDistance() != null && branch.getRadius() != null && visit.getDistance() > branch.getRadius()) {
            message = "Your location should be within " + branch.getRadius() + "M from the branch";
        } else if (visit.getIsoutbranch() == 1 && visit.getPlaceName() == null) {
            message = "Place Name should not be empty!";
        } else if (visit.getIsoutbranch() == 1 && visit.getJustification() == null) {
            message = "Justification should not be empty!";
        } else if (visit.getLocationname() == null) {
            message = "Location name should not be empty";
        } else if (visit.getDescription() == null) {
            message = "Description name should not be empty";
        } else if (visit.isHavingPIC() == null) {
            message = "Select PIC first!";
        } else if (visit.isHavingPIC() && visit.getPicname() == null) {
            message = "PIC Name should not be empty!";
        } else if (visit.isHavingPIC() && visit.getSignatureFile() == null) {
            message = "Signature should not be empty!";
        } else if (isPhotoRequired && visitPicts.size() == 0) {
            message = "Photos should not be empty!";
        }
        // A null message means every check passed.
        error.setMessage(message);
        if (error.getMessage() != null) {
            isLoading.setValue(false);
            onFailure.setValue(error);
            return;
        }
        // LinkedHashMap keeps insertion order, so text parts reach Service in the order they are
        // put.
        Map<String, RequestBody> mapRequest = new LinkedHashMap<>();
        List<MultipartBody.Part> multipartTypedOutput = new ArrayList<>();
        // Validation already rejected a null cabang id, so this unboxing only sees a value; 0
        // leaves the field out.
        if (visit.getCabangId() != 0)
            mapRequest.put("cabang_id", createPartFromString(visit.getCabangId().toString()));
        if (visit.getMasterVisitTypeId() != null)
            mapRequest.put("master_visit_type_id", createPartFromString(visit.getMasterVisitTypeId().toString()));
        if (visit.getMasterCategoryVisitId() != null)
            mapRequest.put("master_category_visit_id", createPartFromString(visit.getMasterCategoryVisitId().toString()));
        if (visit.getVisitActivityId() != null)
            mapRequest.put("setting_visit_activity_id", createPartFromString(visit.getVisitActivityId().toString()));
        // These fields are sent for every visit, though justification and placename are only
        // validated when isoutbranch is 1.
        mapRequest.put("isoutbranch", createPartFromString(visit.getIsoutbranch().toString()));
        mapRequest.put("justification", createPartFromString(visit.getJustification()));
        mapRequest.put("placename", createPartFromString(visit.getPlaceName()));
        mapRequest.put("longitude", createPartFromString(visit.getLongitude().toString()));
        mapRequest.put("latitude", createPartFromString(visit.getLatitude().toString()));
        mapRequest.put("locationname", createPartFromString(visit.getLocationname()));
        mapRequest.put("isotheractivityname", createPartFromString(visit.getIsotheractivityname().toString()));
        mapRequest.put("activityname", createPartFromString(visit.getActivityname()));
        mapRequest.put("description", createPartFromString(visit.getDescription()));
        // PIC fields are sent only for visits with a PIC, and getIsotherpic must then be non-null.
        if (Util.compare(visit.isHavingPIC(), true)) {
            mapRequest.put("isotherpic", createPartFromString(visit.getIsotherpic().toString()));
            mapRequest.put("picname", createPartFromString(visit.getPicname()));
        }
        // Radius and branch coordinates are sent only for a non-zero branch id, and in that case
        // all three getters must return values.
        if (branch.getId() != 0) {
            mapRequest.put("radius_visit", createPartFromString(branch.getRadius().toString()));
            mapRequest.put("branchlongitude", createPartFromString(branch.getLongitude().toString()));
            mapRequest.put("branchlatitude", createPartFromString(branch.getLatitude().toString()));
        }

        // The signature part is optional here; validation already required it when a PIC is
        // chosen.
        if (visit.getSignatureFile() != null) {
            multipartTypedOutput.add(prepareFilePart("signature", visit.getSignatureFile(), "image/*"));
        }
        int photoIndex = 0;
        // Photos and captions are indexed by their position in the list
        for (VisitPict pict : visitPicts) {
            // Pictures without a file are skipped but still advance photoIndex; for example,
            // pictures [file, none, file] yield photos[0] and photos[2], each with its matching
            // caption key.
            if (pict.getAttachmentFile() != null) {
                multipartTypedOutput.add(prepareFilePart("photos[" + photoIndex + "]", pict.getAttachmentFile(), "image/*"));
                mapRequest.put("captions[" + photoIndex + "]", createPartFromString(pict.getPhotocaption()));

                Log.d("captions[" + photoIndex + "]", pict.getPhotocaption());
            }
            photoIndex++;
        }

        // As with photos, the index counts every option including skipped ones, so options[optionIndex] keys
        // may not be contiguous.
        int optionIndex = 0;
        // Options with no value, or still on the placeholder "Select an option", send nothing; for
        // dropdown options (isDropdown 1) the chosen value id is sent as well.
        for (VisitOptionPost optionPost : visit.getVisitOptionPosts()) {
            if (optionPost.getValue() != null && !optionPost.getValue().equals("Select an option")) {
                mapRequest.put("options[" + optionIndex + "][id]", createPartFromString(String.valueOf(optionPost.getId())));
                mapRequest.put("options[" + optionIndex + "][value]", createPartFromString(String.valueOf(optionPost.getValue())));
                if (optionPost.getOption() != null) {
                    if (optionPost.getOption().getIsDropdown() == 1) {
                        mapRequest.put("options[" + optionIndex + "][visit_option_value_id]", createPartFromString(String.valueOf(optionPost.getValueID())));
                    }
                }
            }
            optionIndex++;
        }

        // The token is passed through as given; a null response clears isLoading but publishes
        // nothing.
        Subscription subscription = service.addVisit(token, mapRequest, multipartTypedOutput, new Service.BaseCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                onFailure.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(BaseResponse response) {
                isLoading.setValue(false);
                if (response == null) return;
                visitAdd.setValue(response);
            }
        });
        // Registering lets onCleared cancel an upload still in progress.
        subscriptions.add(subscription);
    }

    /**
     * Fetches one page of the dashboard, with the filter arguments passed to Service unchanged. An
     * empty token returns before isLoading is set, and a response with null data only clears
     * isLoading.
     */
    public void getVisitDashboard(String token, Integer companyId, String startDate, String endDate, Integer categoryId, Integer typeId, Integer branchId, String name, int page) {
        if (TextUtils.isEmpty(token)) return;

        isLoading.setValue(true);
        Subscription subscription = service.getVisitDashboard(token, companyId, startDate, endDate, categoryId, typeId, branchId, name, page, new Service.VisitDashboardCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                errorResponse.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(VisitDashboardResponse response) {
                isLoading.setValue(false);
                if (response != null && response.getData() != null)
                    visitDashboardResponse.setValue(response);
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Loads one visit for editing, and failures go to onFailureEdit. onSuccess dereferences
     * response without a null check and publishes only when its data is non-null.
     */
    public void getVisitEdit(String token, int id) {
        if (TextUtils.isEmpty(token)) return;

        isLoading.setValue(true);

        Subscription subscription = service.getVisitEdit(token, id, new Service.VisitEditCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                onFailureEdit.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(VisitEditResponse response) {
                isLoading.setValue(false);
                Log.d("TESSS", "masuk");
                if (response.getData() == null)
                    return;
                visitEditResponse.setValue(response);
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Loads dashboard filter choices for a company and publishes them to
     * visitFilterDashboardResponse, dropping null responses or null data. Errors share
     * errorResponse with getVisitDashboard.
     */
    public void getVisitFilter(String token, Integer companyId) {
        if (TextUtils.isEmpty(token)) return;

        isLoading.setValue(true);
        Subscription subscription = service.getVisitFilter(token, companyId, new Service.VisitFilterDashboardCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                errorResponse.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(VisitFilterDashboardResponse response) {

                isLoading.setValue(false);
                if (response != null && response.getData() != null) {
                    visitFilterDashboardResponse.setValue(response);
                }
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Loads a page of visit history; errors go to onFailureHistory, and a response with null data
     * is dropped after isLoading is cleared.
     */
    public void getVisitHistory(String token, String startDate, String endDate, Integer branchId, Integer categoryId, Integer page) {
        if (TextUtils.isEmpty(token)) return;

        isLoading.setValue(true);

        Subscription subscription = service.getVisitHistory(token, startDate, endDate, branchId, categoryId, page, new Service.VisitHistoryCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                onFailureHistory.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(VisitHistoryResponse response) {
                isLoading.setValue(false);
                if (response.getData() == null)
                    return;
                visitHistoryResponse.setValue(response);
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Loads history filter choices; whatever onSuccess receives, null included, is posted to
     * visitFilterResponse.
     */
    public void getVisitHistoryFilter(String token) {
        if (TextUtils.isEmpty(token)) return;

        isLoading.setValue(true);

        Subscription subscription = service.getVisitHistoryFilter(token, new Service.VisitFilterCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                onFailure.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(VisitFilterResponse response) {
                isLoading.setValue(false);
                visitFilterResponse.setValue(response);
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Loads visit form parameters without touching isLoading; errors go to the shared onFailure,
     * and a response with null data is dropped.
     */
    public void getVisitParam(String token) {
        if (TextUtils.isEmpty(token)) return;

        Subscription subscription = service.getVisitParam(token, new Service.VisitParamCallback() {
            @Override
            public void onError(NetworkError networkError) {
                onFailure.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(VisitParamsResponse response) {
                if (response.getData() == null)
                    return;
                visitResponse.setValue(response);
            }
        });
        subscriptions.add(subscription);
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        // unsubscribe cancels every registered request; afterwards the composite stays
        // unsubscribed, so any later add is unsubscribed at once instead of kept.
        subscriptions.unsubscribe();
        subscriptions.clear();
    }

    /**
     * Validates only the editable fields and sends them for visit.getId(), with results on
     * visitUpdate or onFailure. The signature rule accepts either a new file or an existing
     * signature; for example, a PIC visit with a stored signature and no new file passes and
     * uploads no file part.
     */
    public void updateVisit(String token, Visit visit) {
        isLoading.setValue(true);
        BaseResponse error = new BaseResponse();
        error.setStatus("400");
        String message = null;
        if (visit.getDescription() == null) {
            message = "Description should not be empty";
            error.setMessage(message);
        } else if (visit.isHavingPIC() == null) {
            message = "Select PIC first!";
            error.setMessage(message);
        } else if (visit.isHavingPIC() && visit.getPicname() == null) {
            message = "PIC Name should not be empty!";
            error.setMessage(message);
        } else if (visit.isHavingPIC() && visit.getSignatureFile() == null && visit.getSignature() == null) {
            message = "Signature should not be empty!";
            error.setMessage(message);
        }

        // As in addVisit, isLoading is reset so a validation failure does not leave it true.
        if (error.getMessage() != null) {
            isLoading.setValue(false);
            onFailure.setValue(error);
            return;
        }

        Map<String, RequestBody> mapRequest = new LinkedHashMap<>();
        List<MultipartBody.Part> files = new ArrayList<>();

        mapRequest.put("description", createPartFromString(visit.getDescription()));

        // PIC fields go only with a PIC, and getIsotherpic must then be non-null.
        if (Util.compare(visit.isHavingPIC(), true)) {
            mapRequest.put("isotherpic", createPartFromString(visit.getIsotherpic().toString()));
            mapRequest.put("picname", createPartFromString(visit.getPicname()));
        }
        // Only a newly captured signature file is uploaded; the existing signature value is never
        // sent.
        if (visit.getSignatureFile() != null) {
            files.add(prepareFilePart("signature", visit.getSignatureFile(), "image/*"));
        }

        // A null response clears isLoading and publishes nothing to visitUpdate.
        Subscription subscription = service.updateVisit(token, visit.getId(), mapRequest, files, new Service.BaseCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                onFailure.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(BaseResponse response) {
                isLoading.setValue(false);
                if (response == null) return;
                visitUpdate.setValue(response);
            }
        });
        subscriptions.add(subscription);
    }
}
