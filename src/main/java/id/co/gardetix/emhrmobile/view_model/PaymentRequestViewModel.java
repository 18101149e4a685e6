/*
 * Lets payment-request screens list requests, load form parameters, submit or draft a request with
 * its details and attachments, record a transfer and send an approval, all through the injected
 * Service. Each public method raises a loading LiveData, starts one Service call with a callback,
 * and stores the returned Subscription. The callback lowers that flag and publishes either the
 * response or the error into LiveData that the screen observes. Add and draft flatten every detail
 * into bracket-indexed multipart fields, while approval sends a trimmed object. All pending
 * subscriptions are released together in onCleared.
 */
package id.co.gardetix.emhrmobile.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.Gasoline;
import id.co.gardetix.emhrmobile.models.HistoryApprovalPaymentRequest;
import id.co.gardetix.emhrmobile.models.PaymentRequest;
import id.co.gardetix.emhrmobile.models.PaymentRequestApproval;
import id.co.gardetix.emhrmobile.models.PaymentRequestDetail;
import id.co.gardetix.emhrmobile.models.PaymentRequestOvertime;
import id.co.gardetix.emhrmobile.models.PaymentRequestParamsResponse;
import id.co.gardetix.emhrmobile.models.PaymentRequestResponse;
import id.co.gardetix.emhrmobile.models.PaymentRequestResponseId;
import id.co.gardetix.emhrmobile.network.NetworkError;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class PaymentRequestViewModel extends AndroidViewModel {
    private final Service service;

    /**
     * Collects the Subscription of every call started below so onCleared can release them in one
     * step.
     */
    private final CompositeSubscription subscriptions;

    /**
     * Each loading flag covers its own group of calls: isLoading the three list and parameter
     * loads, isLoadingTransfer the transfer, isLoadingAdd both add and draft, and
     * isLoadingApproval the approval.
     */
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoadingTransfer = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoadingAdd = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoadingApproval = new MutableLiveData<>();
    /**
     * errorMessage is shared by the list, parameter and transfer calls; add and draft report to
     * errorMessageAdd, and approval reports to errorMessageApproval.
     */
    public MutableLiveData<BaseResponse> errorMessage = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> errorMessageAdd = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> errorMessageApproval = new MutableLiveData<>();
    /**
     * paymentRequest receives list results from both getPaymentRequest and
     * getPaymentRequestApproval, so an observer cannot tell which call filled it; paymentRequestId
     * is filled only by getPaymentRequest.
     */
    public MutableLiveData<PaymentRequestResponse> paymentRequest = new MutableLiveData<>();
    public MutableLiveData<PaymentRequestResponseId> paymentRequestId = new MutableLiveData<>();
    public MutableLiveData<PaymentRequestParamsResponse> paramsResponse = new MutableLiveData<>();
    /**
     * addResponse is shared by add and draft, approvalResponse is set only by approval, and
     * baseResponse only by a successful transfer.
     */
    public MutableLiveData<BaseResponse> addResponse = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> approvalResponse = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> baseResponse = new MutableLiveData<>();

    public PaymentRequestViewModel(@NonNull Application application, Service service) {
        super(application);
        this.service = service;
        subscriptions = new CompositeSubscription();
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Unsubscribes every call started by this ViewModel once its owner is finished for good;
        // clear then empties the collection.
        subscriptions.unsubscribe();
        subscriptions.clear();
    }

    /**
     * The callback reports either a list result through onSuccess or a single-request result
     * through onSuccessId, and each path clears isLoading before it publishes.
     */
    public void getPaymentRequest(String accessToken, Integer id, int page, String status) {
        isLoading.setValue(true);

        Subscription subscription = service.getPaymentRequest(accessToken, id, page, status, new Service.PaymentRequestCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(PaymentRequestResponse response) {
                isLoading.setValue(false);
                paymentRequest.setValue(response);
            }

            @Override
            public void onSuccessId(PaymentRequestResponseId response) {
                isLoading.setValue(false);
                paymentRequestId.setValue(response);
            }
        });

        // Tracked so that onCleared releases it; a call not added here would not be unsubscribed
        // with the others.
        subscriptions.add(subscription);
    }

    /**
     * Same flow as getPaymentRequest but without an id argument; results land in the same
     * paymentRequest LiveData, and the onSuccessId callback publishes nothing.
     */
    public void getPaymentRequestApproval(String accessToken, int page, String status) {
        isLoading.setValue(true);

        Subscription subscription = service.getPaymentRequestApproval(accessToken, page, status, new Service.PaymentRequestCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(PaymentRequestResponse response) {
                isLoading.setValue(false);
                paymentRequest.setValue(response);
            }

            @Override
            public void onSuccessId(PaymentRequestResponseId response) {

            }
        });

        subscriptions.add(subscription);
    }

    /**
     * Publishes the parameters for the given type to paramsResponse. It shares isLoading and
     * errorMessage with the list loads, so when a parameter load and a list load overlap, the
     * first to finish sets the shared flag to false.
     */
    public void getPaymentRequestParams(String accessToken, String type) {
        isLoading.setValue(true);

        Subscription subscription = service.getPaymentRequestParams(accessToken, type, new Service.PaymentRequestParamsCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(PaymentRequestParamsResponse response) {
                isLoading.setValue(false);
                paramsResponse.setValue(response);
            }
        });

        subscriptions.add(subscription);
    }

    /**
     * Flattens the request and its details into a multipart form: plain fields go into an
     * insertion-ordered LinkedHashMap so they are sent in the order written, and attachments go
     * into a separate part list. Each detail i produces keys such as details[i][date]; for example
     * the second detail (idetail 1) yields details[1][date] and details[1][amount] and, with an
     * attachment, the file part files[1].
     */
    public void addPaymentRequest(String token, Integer status, String payment_method, String purpose, List<PaymentRequestDetail> listDetail) {

        Map<String, RequestBody> requestBodyMap = new LinkedHashMap<>();
        List<MultipartBody.Part> partList = new ArrayList<>();

        // The "status" field carries the status argument. A null value becomes the literal text "null"
        // through String.valueOf.
        requestBodyMap.put("status", Util.createPartFromString(String.valueOf(status)));
        requestBodyMap.put("payment_method", Util.createPartFromString(payment_method));
        requestBodyMap.put("purpose", Util.createPartFromString(purpose));

        // One index serves both the detail keys and the file part names, so a file always lines up
        // with its detail; details without a file leave gaps, e.g. files only on details 0 and 2
        // give files[0] and files[2].
        int idetail = 0;
        for(PaymentRequestDetail detail : listDetail) {
            requestBodyMap.put("details["+idetail+"]"+"[date]", Util.createPartFromString(detail.getDate()));
            requestBodyMap.put("details["+idetail+"]"+"[description]", Util.createPartFromString(detail.getDescription()));
            requestBodyMap.put("details["+idetail+"]"+"[type_form]", Util.createPartFromString(detail.getTypeForm()));
            requestBodyMap.put("details["+idetail+"]"+"[plafond]", Util.createPartFromString(detail.getTypePlafond()));
            // A null amount is passed on as null instead of calling toString on it.
            requestBodyMap.put("details["+idetail+"]"+"[amount]", Util.createPartFromString( detail.getAmount() != null ? detail.getAmount().toString() : null ));

            if (detail.getAttachmentFile() != null) {
                String mediaType = "";
                if(detail.getAttachmentType().equals("image")) {
                    mediaType = "image/*";
                }else if(detail.getAttachmentType().equals("pdf")) {
                    mediaType = "application/pdf";
                }
                partList.add(Util.prepareFilePart("files["+idetail+"]", detail.getAttachmentFile(), mediaType));
            }

            // Gasoline fields are added only when the form type matches gasoline ignoring case and
            // a Gasoline object is attached; they nest under details[i][gasoline][...].
            if (detail.getTypeForm() != null && detail.getTypeForm().equalsIgnoreCase("gasoline")) {
                if (detail.getGasoline() != null) {
                    Gasoline g = detail.getGasoline();
                    requestBodyMap.put("details["+idetail+"]"+"[gasoline][tanggal]", Util.createPartFromString(g.getTanggal()));
                    requestBodyMap.put("details["+idetail+"]"+"[gasoline][odo_start]", Util.createPartFromString(g.getOdoStart().toString()));
                    requestBodyMap.put("details["+idetail+"]"+"[gasoline][odo_end]", Util.createPartFromString(g.getOdoEnd().toString()));
                    requestBodyMap.put("details["+idetail+"]"+"[gasoline][liter]", Util.createPartFromString(g.getLiter().toString()));
                    requestBodyMap.put("details["+idetail+"]"+"[gasoline][cost]", Util.createPartFromString(g.getCost().toString()));
                }
            }

            // For "transport(overtime)" details, each linked overtime sheet is sent by id as
            // overtime[iovertime]. An empty or null list adds no keys at all.
            if (detail.getTypeForm() != null
                    && detail.getTypeForm().equalsIgnoreCase("transport(overtime)")) {
                if (detail.getListOvertime() != null ) {
                    if (!detail.getListOvertime().isEmpty()) {
                        for (int iovertime = 0; iovertime < detail.getListOvertime().size(); iovertime++) {
                            PaymentRequestOvertime po = detail.getListOvertime().get(iovertime);
                            requestBodyMap.put("details["+idetail+"]"+"[overtime]["+iovertime+"]", Util.createPartFromString(String.valueOf(po.getOvertimeSheet().getId())));
                        }
                    }
                }
            }

            idetail++;
        }

        // The flag is raised only once the whole form is built, right before the call starts.
        isLoadingAdd.setValue(true);

        // Success and failure both lower isLoadingAdd; the outcome goes to addResponse or
        // errorMessageAdd.
        Subscription subscription = service.addPaymentRequest(token, requestBodyMap, partList, new Service.BaseCallback() {

            @Override
            public void onError(NetworkError networkError) {
                isLoadingAdd.setValue(false);
                errorMessageAdd.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(BaseResponse response) {
                isLoadingAdd.setValue(false);
                addResponse.setValue(response);
            }
        });

        subscriptions.add(subscription);
    }

    /**
     * Builds the same form as addPaymentRequest, plus payment_request[id] naming the existing
     * request and one extra attachment branch for a receipt stored earlier.
     */
    public void draftPaymentRequest(String token, Integer id, Integer status, String payment_method, String purpose, List<PaymentRequestDetail> listDetail) {

        Map<String, RequestBody> requestBodyMap = new LinkedHashMap<>();
        List<MultipartBody.Part> partList = new ArrayList<>();

        requestBodyMap.put("status", Util.createPartFromString(String.valueOf(status)));
        requestBodyMap.put("payment_request[id]", Util.createPartFromString(String.valueOf(id)));
        requestBodyMap.put("payment_method", Util.createPartFromString(payment_method));
        requestBodyMap.put("purpose", Util.createPartFromString(purpose));

        int idetail = 0;
        for(PaymentRequestDetail detail : listDetail) {
            requestBodyMap.put("details["+idetail+"]"+"[date]", Util.createPartFromString(detail.getDate()));
            requestBodyMap.put("details["+idetail+"]"+"[description]", Util.createPartFromString(detail.getDescription()));
            requestBodyMap.put("details["+idetail+"]"+"[type_form]", Util.createPartFromString(detail.getTypeForm()));
            requestBodyMap.put("details["+idetail+"]"+"[plafond]", Util.createPartFromString(detail.getTypePlafond()));
            requestBodyMap.put("details["+idetail+"]"+"[amount]", Util.createPartFromString( detail.getAmount() != null ? detail.getAmount().toString() : null ));

            if (detail.getAttachmentFile() != null) {
                String mediaType = "";
                if(detail.getAttachmentType().equals("image")) {
                    mediaType = "image/*";
                }else if(detail.getAttachmentType().equals("pdf")) {
                    mediaType = "application/pdf";
                }
                partList.add(Util.prepareFilePart("files["+idetail+"]", detail.getAttachmentFile(), mediaType));
            } else if (detail.getFileStruk() != null) {
                requestBodyMap.put("files["+idetail+"]", Util.createPartFromString( detail.getFileStrukRaw()));
            }

            if (detail.getTypeForm() != null && detail.getTypeForm().equalsIgnoreCase("gasoline")) {
                if (detail.getGasoline() != null) {
                    Gasoline g = detail.getGasoline();
                    requestBodyMap.put("details["+idetail+"]"+"[gasoline][tanggal]", Util.createPartFromString(g.getTanggal()));
                    requestBodyMap.put("details["+idetail+"]"+"[gasoline][odo_start]", Util.createPartFromString(g.getOdoStart().toString()));
                    requestBodyMap.put("details["+idetail+"]"+"[gasoline][odo_end]", Util.createPartFromString(g.getOdoEnd().toString()));
                    requestBodyMap.put("details["+idetail+"]"+"[gasoline][liter]", Util.createPartFromString(g.getLiter().toString()));
                    requestBodyMap.put("details["+idetail+"]"+"[gasoline][cost]", Util.createPartFromString(g.getCost().toString()));
                }
            }

            // Overtime ids are added exactly as in addPaymentRequest, e.g. two sheets on detail 0
            // give details[0][overtime][0] and details[0][overtime][1].
            if (detail.getTypeForm() != null
                    && detail.getTypeForm().equalsIgnoreCase("transport(overtime)")) {
                if (detail.getListOvertime() != null ) {
                    if (!detail.getListOvertime().isEmpty()) {
                        for (int iovertime = 0; iovertime < detail.getListOvertime().size(); iovertime++) {
                            PaymentRequestOvertime po = detail.getListOvertime().get(iovertime);
                            requestBodyMap.put("details["+idetail+"]"+"[overtime]["+iovertime+"]", Util.createPartFromString(String.valueOf(po.getOvertimeSheet().getId())));
                        }
                    }
                }
            }

            idetail++;
        }

        isLoadingAdd.setValue(true);

        // The outcome lands in the same addResponse and errorMessageAdd as addPaymentRequest, so
        // observers handle a draft and a submit alike.
        Subscription subscription = service.draftPaymentRequest(token, requestBodyMap, partList, new Service.BaseCallback() {

            @Override
            public void onError(NetworkError networkError) {
                isLoadingAdd.setValue(false);
                errorMessageAdd.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(BaseResponse response) {
                isLoadingAdd.setValue(false);
                addResponse.setValue(response);
            }
        });

        subscriptions.add(subscription);
    }

    /**
     * Records a transfer for an existing request with three fields and an optional proof file. The
     * map here is a plain HashMap, so the order of fields is not fixed.
     */
    public void transferPaymentRequest(String accessToken, PaymentRequest paymentRequest) {

        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        requestBodyMap.put("payment_request[id]", Util.createPartFromString(paymentRequest.getId().toString()));
        requestBodyMap.put("payment_request[disbursement]", Util.createPartFromString(paymentRequest.getDisbursement()));
        requestBodyMap.put("payment_request[is_transfer]", Util.createPartFromString(paymentRequest.getIsTransfer()));

        // Stays null when there is no attachment, and is then passed to the service as null.
        MultipartBody.Part partFile = null;
        if (paymentRequest.getAttachmentFile() != null) {
            String mediaType = "";
            if(paymentRequest.getAttachmentType().equals("image")) {
                mediaType = "image/*";
            }else if(paymentRequest.getAttachmentType().equals("pdf")) {
                mediaType = "application/pdf";
            }
            partFile = Util.prepareFilePart("transfer_proof", paymentRequest.getAttachmentFile(), mediaType);
        }

        isLoadingTransfer.setValue(true);

        // Failure goes to the shared errorMessage and success to baseResponse, which no other
        // method sets.
        Subscription subscription = service.transferPaymentRequest(accessToken, requestBodyMap, partFile,  new Service.BaseCallback() {

            @Override
            public void onError(NetworkError networkError) {
                isLoadingTransfer.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(BaseResponse response) {
                isLoadingTransfer.setValue(false);
                baseResponse.setValue(response);
            }
        });

        subscriptions.add(subscription);
    }

    /**
     * Builds reduced copies instead of sending the originals. Each detail keeps only its id,
     * approved nominal and note, the request keeps its id and those details, and the approval
     * keeps id, note and approval flag. The copies are wrapped in one PaymentRequestApproval
     * object and sent as a whole, not as multipart.
     */
    public void approvePaymentRequest(String accessToken, PaymentRequest paymentRequest, HistoryApprovalPaymentRequest historyApproval) {

        List<PaymentRequestDetail> listDetails = new ArrayList<>();

        // The order of details is kept, and a request with no details sends an empty list.
        for (PaymentRequestDetail detail : paymentRequest.getDetails()){
            PaymentRequestDetail paymentRequestDetail = new PaymentRequestDetail();
            paymentRequestDetail.setId(detail.getId());
            paymentRequestDetail.setNominalApproved(detail.getNominalApproved());
            paymentRequestDetail.setNote(detail.getNote());
            listDetails.add(paymentRequestDetail);
        }

        PaymentRequest pr = new PaymentRequest();
        pr.setId(paymentRequest.getId());
        pr.setDetails(listDetails);

        HistoryApprovalPaymentRequest approval = new HistoryApprovalPaymentRequest();
        approval.setId(historyApproval.getId());
        approval.setNote(historyApproval.getNote());
        approval.setIsApproved(historyApproval.getIsApproved());

        PaymentRequestApproval paymentRequestApproval = new PaymentRequestApproval();
        paymentRequestApproval.payment_request = pr;
        paymentRequestApproval.approval = approval;

        isLoadingApproval.setValue(true);

        Subscription subscription = service.approvePaymentRequest(accessToken, paymentRequestApproval, new Service.BaseCallback() {

            @Override
            public void onError(NetworkError networkError) {
                isLoadingApproval.setValue(false);
                errorMessageApproval.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(BaseResponse response) {
                isLoadingApproval.setValue(false);
                approvalResponse.setValue(response);
            }
        });

        subscriptions.add(subscription);
    }


}
