/*
 * Backs the recruitment screens: listing internal openings and applying to them, paging
 * recruitment requests, approval queues and applications, loading form parameters, creating a
 * recruitment request, and approving one. Each operation group has its own loading flag, result
 * LiveData and error LiveData, and every request's Subscription goes into one
 * CompositeSubscription that onCleared cancels. The list and approval-queue fetches publish to the
 * same result LiveData. Create and apply calls turn model objects into multipart parts keyed by
 * the field names the Service endpoints receive.
 */
package id.co.gardetix.emhrmobile.view_model;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.HistoryApproval;
import id.co.gardetix.emhrmobile.models.InternalRecruitment;
import id.co.gardetix.emhrmobile.models.InternalRecruitmentResponse;
import id.co.gardetix.emhrmobile.models.RecruitmentApplicationResponse;
import id.co.gardetix.emhrmobile.models.RecruitmentRequest;
import id.co.gardetix.emhrmobile.models.RecruitmentRequestApproval;
import id.co.gardetix.emhrmobile.models.RecruitmentRequestParamsResponse;
import id.co.gardetix.emhrmobile.models.RecruitmentRequestResponse;
import id.co.gardetix.emhrmobile.models.RecruitmentType;
import id.co.gardetix.emhrmobile.network.NetworkError;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class RecruitmentViewModel extends AndroidViewModel {
    private final Service service;
    private final CompositeSubscription subscriptions;
    /**
     * Shared by getRecruitmentList, applyRequirement and getRecruitmentRequestParams, so
     * overlapping calls among them toggle the same flag.
     */
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public MutableLiveData<InternalRecruitmentResponse> internalResponse = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> recruitmentApply = new MutableLiveData<>();

    /**
     * Error stream for the same three operations that share isLoading.
     */
    public MutableLiveData<BaseResponse> errorMessage = new MutableLiveData<>();

    public MutableLiveData<Boolean> isLoadingRecruitmentRequest = new MutableLiveData<>();
    /**
     * This method set only ever writes false to this flag; it is cleared together with
     * isLoadingRecruitmentRequest when getRecruitmentRequest finishes.
     */
    public MutableLiveData<Boolean> isLoadingRecruitmentRequestId = new MutableLiveData<>();
    /**
     * Written by both getRecruitmentRequest and getRecruitmentRequestApproval, so an observer
     * receives whichever response arrived last.
     */
    public MutableLiveData<RecruitmentRequestResponse> recruitmentRequestResponseMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<BaseResponse> errorMessageRecruitmentRequest = new MutableLiveData<>();

    public MutableLiveData<Boolean> isLoadingRecruitmentApplication = new MutableLiveData<>();
    /**
     * Like the request id flag, this is only ever cleared here, when getRecruitmentApplication
     * completes.
     */
    public MutableLiveData<Boolean> isLoadingRecruitmentApplicationId = new MutableLiveData<>();
    public MutableLiveData<RecruitmentApplicationResponse> recruitmentApplicationResponseMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<BaseResponse> errorMessageRecruitmentApplication = new MutableLiveData<>();
    /**
     * Filled by getRecruitmentRequestParams, which reports through the shared isLoading and
     * errorMessage.
     */
    public MutableLiveData<RecruitmentRequestParamsResponse> paramsResponseMutableLiveData = new MutableLiveData<>();

    /**
     * Separate from isLoading so that creating a request can show its own progress state.
     */
    public MutableLiveData<Boolean> isLoadingAdd = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> recruitmentAdd = new MutableLiveData<>();

    public MutableLiveData<BaseResponse> errorMessageAdd = new MutableLiveData<>();

    /**
     * Tracks the approve action alone, with its own result and error streams below.
     */
    public MutableLiveData<Boolean> isLoadingApproved = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> recruitmentApproved = new MutableLiveData<>();

    public MutableLiveData<BaseResponse> errorMessageApproved = new MutableLiveData<>();

    public RecruitmentViewModel(@NonNull Application application, Service service) {
        super(application);
        this.service = service;
        this.subscriptions = new CompositeSubscription();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels every pending recruitment request so no callback fires after the ViewModel is
        // cleared.
        subscriptions.unsubscribe();
        subscriptions.clear();
    }

    public void getRecruitmentList(String token, Integer recruitmentId) {
        // A null or empty token returns before isLoading is set, so nothing is requested and no
        // LiveData changes.
        if (TextUtils.isEmpty(token)) return;
        isLoading.setValue(true);
        Subscription subscription = service.getInternalRecruitment(token,recruitmentId, new Service.InternalRecruitmentCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(InternalRecruitmentResponse internalRecruitment) {
                isLoading.setValue(false);
                internalResponse.setValue(internalRecruitment);
            }
        });
        subscriptions.add(subscription);
    }

    public void applyRequirement(String token, InternalRecruitment internalRecruitment) {
        Map<String, RequestBody> map = new HashMap<>();
        // getRecruitmendId is used exactly as the model names it.
        map.put("recruitment_id", Util.createPartFromString(internalRecruitment.getRecruitmendId()));
        map.put("cover_letter", Util.createPartFromString(internalRecruitment.getCoverLetter()));

        MultipartBody.Part cv = null;

        // Without a CV, cv stays null and null is passed to the service as the file part.
        if (internalRecruitment.getCv() != null)
            cv = Util.prepareFilePart("cv", internalRecruitment.getCv(), "application/pdf");

        isLoading.setValue(true);
        Subscription subscription = service.applyRecruitment(token, map, cv, new Service.BaseCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                isLoading.setValue(false);
                recruitmentApply.setValue(baseResponse);
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * page and status go straight to the service; on completion both the list flag and the id flag
     * are cleared.
     */
    public void getRecruitmentRequest(String token, Integer id, int page, String status) {
        isLoadingRecruitmentRequest.setValue(true);
        Subscription subscription = service.getRecruitmentRequest(token, id, page, status, new Service.RecruitmentRequestCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoadingRecruitmentRequestId.setValue(false);
                isLoadingRecruitmentRequest.setValue(false);
                errorMessageRecruitmentRequest.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(RecruitmentRequestResponse recruitmentRequestResponse) {
                isLoadingRecruitmentRequestId.setValue(false);
                isLoadingRecruitmentRequest.setValue(false);
                recruitmentRequestResponseMutableLiveData.setValue(recruitmentRequestResponse);
            }
        });
        subscriptions.add(subscription);
    }

    public void getRecruitmentRequestApproval(String token, int page, String status) {
        isLoadingRecruitmentRequest.setValue(true);
        // Shares the callback type and result LiveData with getRecruitmentRequest, but clears only
        // isLoadingRecruitmentRequest.
        Subscription subscription = service.getRecruitmentRequestApproval(token, page, status, new Service.RecruitmentRequestCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoadingRecruitmentRequest.setValue(false);
                errorMessageRecruitmentRequest.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(RecruitmentRequestResponse recruitmentRequestResponse) {
                isLoadingRecruitmentRequest.setValue(false);
                recruitmentRequestResponseMutableLiveData.setValue(recruitmentRequestResponse);
            }
        });
        subscriptions.add(subscription);
    }

    public void getRecruitmentApplication(String token, Integer id, int page, String status) {
        isLoadingRecruitmentApplication.setValue(true);
        // Both application loading flags are cleared on success and on failure, keeping them in
        // step.
        Subscription subscription = service.getRecruitmentApplication(token, id, page, status, new Service.RecruitmentApplicationCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoadingRecruitmentApplication.setValue(false);
                isLoadingRecruitmentApplicationId.setValue(false);
                errorMessageRecruitmentApplication.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(RecruitmentApplicationResponse recruitmentApplicationResponse) {
                isLoadingRecruitmentApplication.setValue(false);
                isLoadingRecruitmentApplicationId.setValue(false);
                recruitmentApplicationResponseMutableLiveData.setValue(recruitmentApplicationResponse);
            }
        });
        subscriptions.add(subscription);
    }

    public void getRecruitmentRequestParams(String token, String type) {
        isLoading.setValue(true);
        // type selects which parameter set the service returns; the result goes to
        // paramsResponseMutableLiveData.
        Subscription subscription = service.getRecruitmentRequestParams(token, type, new Service.RecruitmenRequestParamsCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(RecruitmentRequestParamsResponse recruitmentRequestParamsResponse) {
                isLoading.setValue(false);
                paramsResponseMutableLiveData.setValue(recruitmentRequestParamsResponse);
            }
        });
        subscriptions.add(subscription);
    }


    /**
     * Builds the multipart form field by field: object-valued fields such as requestor, branch,
     * grade, subgrade and employment type are sent as their ids and only when non-null, while the
     * string fields are always put.
     */
    public void addRecruitmentRequest(String token, RecruitmentRequest recruitmentRequest, List<RecruitmentType> checkedValues) {


        Map<String, RequestBody> map = new HashMap<>();
        if(recruitmentRequest.getPosition() != null) {
            // String.valueOf turns the position value into its text form for the part.
            final String position = String.valueOf(recruitmentRequest.getPosition());
            map.put("position", Util.createPartFromString(position));
        }

        final String jobPosition = recruitmentRequest.getJobPosition();
        // String fields are passed to createPartFromString as they are, with no null check in this
        // method.
        map.put("job_position", Util.createPartFromString(jobPosition));

        if(recruitmentRequest.getRequestor() != null) {
            final String requestor = String.valueOf(recruitmentRequest.getRequestor().getId());
            map.put("requestor", Util.createPartFromString(requestor));
        }

        if(recruitmentRequest.getBranch() != null) {
            final String branch = String.valueOf(recruitmentRequest.getBranch().getId());
            map.put("branch", Util.createPartFromString(branch));
        }
        if(recruitmentRequest.getGrade() != null) {
            final String grade = String.valueOf(recruitmentRequest.getGrade().getId());
            map.put("grade", Util.createPartFromString(grade));
        }
        if(recruitmentRequest.getSubgrade() != null) {
            final String subgrade = String.valueOf(recruitmentRequest.getSubgrade().getId());
            map.put("subgrade", Util.createPartFromString(subgrade));
        }
        final String minSalary = recruitmentRequest.getMinSalary();
        map.put("min_salary", Util.createPartFromString(minSalary));

        final String maxSalary = recruitmentRequest.getMaxSalary();
        map.put("max_salary", Util.createPartFromString(maxSalary));

        final String jobDesc = recruitmentRequest.getJobDesc();
        map.put("job_desc", Util.createPartFromString(jobDesc));

        final String jobRequirement = recruitmentRequest.getJobRequirement();
        map.put("job_requirement", Util.createPartFromString(jobRequirement));

        final String benefit = recruitmentRequest.getBenefit();
        map.put("benefit", Util.createPartFromString(benefit));

        final String reason = recruitmentRequest.getReason();
        map.put("reason", Util.createPartFromString(reason));

        final String headcount = recruitmentRequest.getHeadcount();
        map.put("headcount", Util.createPartFromString(headcount));

        final String expectedDate = recruitmentRequest.getExpectedDate();
        map.put("expected_date", Util.createPartFromString(expectedDate));

        if(recruitmentRequest.getEmploymentType() != null) {
            final String employmentType = String.valueOf(recruitmentRequest.getEmploymentType().getId());
            map.put("employment_type", Util.createPartFromString(employmentType));
        }
        final String contractDuration = recruitmentRequest.getContractDuration();
        map.put("contract_duration", Util.createPartFromString(contractDuration));

        final String additionalInformation = recruitmentRequest.getAdditionalInformation();
        map.put("additional_information", Util.createPartFromString(additionalInformation));

        int i=0;
        // Each checked type is sent under an index counted from zero, so types with ids 4 and 9
        // become recruitment_type[0]=4 and recruitment_type[1]=9.
        for (RecruitmentType s : checkedValues) {
            map.put("recruitment_type["+i+"]", Util.createPartFromString(String.valueOf(s.getId())));
            map.put("recruitment_type[" + i + "]", Util.createPartFromString(String.valueOf(s.getId())));
            i++;
        }

        // The loading flag is raised only once the form map is complete.
        isLoadingAdd.setValue(true);
        Subscription subscription = service.addRecruitmentRequest(token, map, new Service.BaseCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoadingAdd.setValue(false);
                errorMessageAdd.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                isLoadingAdd.setValue(false);
                recruitmentAdd.setValue(baseResponse);
            }
        });
        subscriptions.add(subscription);
    }

    public void approveRecruitmentRequest(String token,RecruitmentRequest recruitmentRequest, HistoryApproval historyApproval) {

        // Only the id is copied into a new RecruitmentRequest, so the approval payload carries
        // none of the request's other fields.
        RecruitmentRequest recruitmentRequestFragment = new RecruitmentRequest();
        recruitmentRequestFragment.setId(recruitmentRequest.getId());

        HistoryApproval historyApprovalFragment = new HistoryApproval();
        // Likewise only the approved flag is taken from the history entry.
        historyApprovalFragment.setIsApproved(historyApproval.getIsApproved());

        // The two reduced objects are combined into the single body that the approve endpoint
        // receives.
        RecruitmentRequestApproval recruitmentRequestApproval = new RecruitmentRequestApproval();
        recruitmentRequestApproval.recruitment = recruitmentRequestFragment;
        recruitmentRequestApproval.approval = historyApprovalFragment;

        isLoadingApproved.setValue(true);
        // The result and error go to the approve-specific streams, kept apart from the create and
        // list streams.
        Subscription subscription = service.approveRecruitmentRequest(token, recruitmentRequestApproval, new Service.BaseCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoadingApproved.setValue(false);
                errorMessageApproved.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                isLoadingApproved.setValue(false);
                recruitmentApproved.setValue(baseResponse);
            }
        });
        subscriptions.add(subscription);
    }
}
