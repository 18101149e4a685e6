/*
 * Backs the medical-claim screens. Each public method starts one Service request, keeps its Rx
 * Subscription in a CompositeSubscription, and reports back only by setting LiveData fields that
 * the screen observes. The fields are grouped per flow. The list, approval-list and parameter
 * loads share isLoading and errorMessage. Add and draft share isLoadingAdd, medicalAdd and
 * errorMessageAdd, and approval has its own three fields. Transfer uses isLoadingTransfer and
 * baseResponse but sends its errors to the shared errorMessage. Every pending request is cancelled
 * together when the ViewModel is cleared.
 */
package id.co.gardetix.emhrmobile.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.HistoryApprovalMedical;
import id.co.gardetix.emhrmobile.models.Medical;
import id.co.gardetix.emhrmobile.models.MedicalApproval;
import id.co.gardetix.emhrmobile.models.MedicalDetail;
import id.co.gardetix.emhrmobile.models.MedicalParamsResponse;
import id.co.gardetix.emhrmobile.models.MedicalResponse;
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

public class MedicalViewModel extends AndroidViewModel {
    /**
     * Runs the requests and returns one Subscription per call; it is passed in rather than built
     * here.
     */
    private final Service service;
    /**
     * Holds every Subscription started here so that onCleared can cancel them all in one call.
     */
    private final CompositeSubscription subscriptions;

    /**
     * Shared by getMedical, getMedicalApproval and getMedicalParams, so it shows whichever of
     * their callbacks ran last.
     */
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoadingTransfer = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoadingAdd = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoadingApprove = new MutableLiveData<>();
    /**
     * Receives the BaseResponse from NetworkError.getAppErrorMessage when a list, params or
     * transfer request fails.
     */
    public MutableLiveData<BaseResponse> errorMessage = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> errorMessageAdd = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> errorMessageApprove = new MutableLiveData<>();
    /**
     * Both getMedical and getMedicalApproval write here, so an observer sees whichever response
     * arrived last.
     */
    public MutableLiveData<MedicalResponse> medical = new MutableLiveData<>();
    public MutableLiveData<MedicalParamsResponse> medicalParams = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> medicalAdd = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> medicalApprove = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> baseResponse = new MutableLiveData<>();

    /**
     * Because the constructor takes a Service in addition to the Application, the ViewModel has to
     * be created through a factory that can supply it.
     */
    public MedicalViewModel(@NonNull Application application, Service service) {
        super(application);
        this.service = service;
        this.subscriptions = new CompositeSubscription();
    }

    /**
     * Loads one page of claims for id, filtered by status. isLoading is raised before the call and
     * lowered first in both callbacks, so observers of medical or errorMessage already read it as
     * false.
     */
    public void getMedical(String token, Integer id, int page, String status) {
        isLoading.setValue(true);
        Subscription subscription = this.service.getMedical(token, id, page, status, new Service.MedicalCallback() {
            @Override
            public void onSuccess(MedicalResponse response) {
                isLoading.setValue(false);
                medical.setValue(response);
            }

            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());
            }
        });

        // Tracking the subscription lets onCleared cancel the request if the ViewModel is cleared
        // before it finishes.
        subscriptions.add(subscription);
    }

    /**
     * Same flow as getMedical without an id argument, and the result goes to the same medical
     * field.
     */
    public void getMedicalApproval(String token, int page, String status) {
        isLoading.setValue(true);

        Subscription subscription = this.service.getMedicalApproval(token, page, status, new Service.MedicalCallback() {
            @Override
            public void onSuccess(MedicalResponse response) {
                isLoading.setValue(false);
                medical.setValue(response);
            }

            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());
            }
        });

        subscriptions.add(subscription);
    }

    /**
     * Fetches the form options for the given type and user and publishes them to medicalParams.
     */
    public void getMedicalParams(String token, String type, Integer userId) {
        isLoading.setValue(true);
        Subscription subscription = this.service.getMedicalParams(token, type, userId, new Service.MedicalParamsCallback(){
            @Override
            public void onSuccess(MedicalParamsResponse response) {
                isLoading.setValue(false);
                medicalParams.setValue(response);
            }

            @Override
            public void onError(NetworkError networkError) {
                isLoading.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());
            }
        });

        subscriptions.add(subscription);
    }

    /**
     * Builds a multipart request from the claim details. Text fields go into params under
     * bracketed keys and picked files go into partFiles, while status is sent once for the whole
     * claim. Example: two details give the keys details[0][no_kwitansi] and
     * details[1][no_kwitansi], plus files[0] and files[1] if both details have a picked file.
     */
    public void addMedical2(String token, Integer status, List<MedicalDetail> medicalDetail) {
        Map<String, RequestBody> params = new HashMap<>();
        List<MultipartBody.Part> partFiles = new ArrayList<>();
        MultipartBody.Part partFile;

        // String.valueOf turns a null status into the text "null" instead of throwing.
        params.put("status",  Util.createPartFromString(String.valueOf(status)));

        // index follows the list position and appears in every key for that detail, so each
        // detail's fields stay grouped under one number. It is advanced exactly once per item, at
        // the end of the loop.
        int index = 0;
        for (MedicalDetail item: medicalDetail) {
            params.put("details["+index+"][tanggal_kwitansi]",  Util.createPartFromString(item.getTanggalKwitansi()));
            params.put("details["+index+"][no_kwitansi]",  Util.createPartFromString(item.getNoKwitansi()));
            // The three numeric fields are converted with toString only when present. When a field
            // is absent its key is still put, with null passed to createPartFromString, so every
            // detail index carries the same set of keys.
            if (item.getMedicalTypeId() != null) {
                params.put("details["+index+"][medical_type_id]",  Util.createPartFromString(item.getMedicalTypeId().toString()));
            } else {
                params.put("details["+index+"][medical_type_id]",  Util.createPartFromString(null));
            }
            if (item.getJumlah() != null) {
                params.put("details["+index+"][jumlah]",  Util.createPartFromString(item.getJumlah().toString()));
            } else {
                params.put("details["+index+"][jumlah]",  Util.createPartFromString(null));
            }
            if (item.getUserFamilyId() != null) {
                params.put("details["+index+"][user_family_id]",  Util.createPartFromString(item.getUserFamilyId().toString()));
            } else {
                params.put("details["+index+"][user_family_id]",  Util.createPartFromString(null));
            }

            // Maps the attachment types "image" and "pdf" to the MIME type passed to
            // prepareFilePart; any other type leaves this string as initialised.
            String attachmentType = "";
            // A newly picked file is sent as a file part under files[index]. Otherwise, if
            // getFileBuktiTransaksi is set, the getFileStrukRaw string is sent as a text field
            // under the same key. At most one of the two is added per detail.
            if (item.getAttachmentFile() != null) {
                if(item.getAttachmentType().equals("image")){
                    attachmentType = "image/*";
                }else if(item.getAttachmentType().equals("pdf")){
                    attachmentType = "application/pdf";
                }
                partFile = Util.prepareFilePart("files["+index+"]", item.getAttachmentFile(), attachmentType);
                partFiles.add(partFile);

            } else {

                if (item.getFileBuktiTransaksi() != null) {
                    params.put("files["+index+"]",  Util.createPartFromString(item.getFileStrukRaw()));
                }
            }
            index++;

        }

        // The flag is raised only after all parts are built, so an exception while building leaves
        // it untouched.
        isLoadingAdd.setValue(true);
        Subscription subscription = this.service.addMedical2(token, params, partFiles, new Service.BaseCallback() {
            @Override
            public void onSuccess(BaseResponse response) {
                isLoadingAdd.setValue(false);
                medicalAdd.setValue(response);
            }

            @Override
            public void onError(NetworkError networkError) {
                isLoadingAdd.setValue(false);
                errorMessageAdd.setValue(networkError.getAppErrorMessage());
            }
        });
        subscriptions.add(subscription);

    }

    /**
     * Uses the same part layout as addMedical2 plus a medical[id] key naming the existing claim,
     * and sends it through draftMedical. Results share medicalAdd and errorMessageAdd with
     * addMedical2, so an observer cannot tell the two flows apart by field.
     */
    public void draftMedical(String token, Integer id, Integer status, List<MedicalDetail> medicalDetail) {
        Map<String, RequestBody> params = new HashMap<>();
        List<MultipartBody.Part> partFiles = new ArrayList<>();
        MultipartBody.Part partFile;

        params.put("status",  Util.createPartFromString(String.valueOf(status)));
        // String.valueOf gives the text "null" for a null id, as it does for status.
        params.put("medical[id]",  Util.createPartFromString(String.valueOf(id)));

        int index = 0;
        for (MedicalDetail item: medicalDetail) {
            params.put("details["+index+"][tanggal_kwitansi]",  Util.createPartFromString(item.getTanggalKwitansi()));
            params.put("details["+index+"][no_kwitansi]",  Util.createPartFromString(item.getNoKwitansi()));
            if (item.getMedicalTypeId() != null) {
                params.put("details["+index+"][medical_type_id]",  Util.createPartFromString(item.getMedicalTypeId().toString()));
            } else {
                params.put("details["+index+"][medical_type_id]",  Util.createPartFromString(null));
            }
            if (item.getJumlah() != null) {
                params.put("details["+index+"][jumlah]",  Util.createPartFromString(item.getJumlah().toString()));
            } else {
                params.put("details["+index+"][jumlah]",  Util.createPartFromString(null));
            }
            if (item.getUserFamilyId() != null) {
                params.put("details["+index+"][user_family_id]",  Util.createPartFromString(item.getUserFamilyId().toString()));
            } else {
                params.put("details["+index+"][user_family_id]",  Util.createPartFromString(null));
            }

            String attachmentType = "";
            if (item.getAttachmentFile() != null) {
                if(item.getAttachmentType().equals("image")){
                    attachmentType = "image/*";
                }else if(item.getAttachmentType().equals("pdf")){
                    attachmentType = "application/pdf";
                }
                partFile = Util.prepareFilePart("files["+index+"]", item.getAttachmentFile(), attachmentType);
                partFiles.add(partFile);

            } else {

                // Falls back to the already stored value only when no new file was picked, so one
                // detail never gets both a file part and a text field.
                if (item.getFileBuktiTransaksi() != null) {
                    params.put("files["+index+"]",  Util.createPartFromString(item.getFileStrukRaw()));
                }
            }
            index++;

        }

        isLoadingAdd.setValue(true);
        Subscription subscription = this.service.draftMedical(token, params, partFiles, new Service.BaseCallback() {
            @Override
            public void onSuccess(BaseResponse response) {
                isLoadingAdd.setValue(false);
                medicalAdd.setValue(response);
            }

            @Override
            public void onError(NetworkError networkError) {
                isLoadingAdd.setValue(false);
                errorMessageAdd.setValue(networkError.getAppErrorMessage());
            }
        });
        subscriptions.add(subscription);

    }

    /**
     * Builds a reduced copy of the claim for the approval request. Each detail carries only its
     * id, approved nominal and approval note, and the approval carries only its id, note and
     * approval flag; every other field stays as a new object leaves it. medical.getDetails() must
     * be non-null, because the for-each loop throws on null.
     */
    public void approveMedical(String token, Medical medical,HistoryApprovalMedical approval) {

        List<MedicalDetail> medicalDetails = new ArrayList<>();
        for (MedicalDetail item: medical.getDetails()) {
            MedicalDetail medicalDetail = new MedicalDetail();
            medicalDetail.setId(item.getId());
            medicalDetail.setNominalApprove(item.getNominalApprove());
            medicalDetail.setNoteApprove(item.getNoteApprove());

            medicalDetails.add(medicalDetail);
        }

        Medical medicalReq = new Medical();
        medicalReq.setId(medical.getId());
        medicalReq.setDetails(medicalDetails);

        HistoryApprovalMedical approval2 = new HistoryApprovalMedical();
        approval2.setId(approval.getId());
        approval2.setNote(approval.getNote());
        approval2.setIsApproved(approval.getIsApproved());

        // Puts both reduced copies into one MedicalApproval body by assigning its fields directly.
        MedicalApproval medicalApproval = new MedicalApproval();
        medicalApproval.medical = medicalReq;
        medicalApproval.approval = approval2;

        // The flag is raised after the request body is built, just before the call, as in the add
        // and draft flows.
        isLoadingApprove.setValue(true);
        Subscription subscription = this.service.approveMedical(token, medicalApproval, new Service.BaseCallback() {
            @Override
            public void onSuccess(BaseResponse response) {
                isLoadingApprove.setValue(false);
                medicalApprove.setValue(response);
            }

            @Override
            public void onError(NetworkError networkError) {
                isLoadingApprove.setValue(false);
                errorMessageApprove.setValue(networkError.getAppErrorMessage());
            }
        });
        subscriptions.add(subscription);
    }



    /**
     * Sends the disbursement decision as multipart: three text fields and an optional
     * transfer_proof file part. medical.getId() must be non-null, because toString is called on
     * it.
     */
    public void transferMedical(String token, Medical medical) {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("medical[id]",  Util.createPartFromString(medical.getId().toString()));
        params.put("medical[disbursement]",  Util.createPartFromString(medical.getDisbursement()));
        params.put("medical[is_transfer]",  Util.createPartFromString(medical.getIsTransfer()));

        String attachmentType = "";
        // Stays null when no attachment was chosen, and that null is passed on to transferMedical
        // as the file argument.
        MultipartBody.Part file = null;
        if (medical.getAttachmentFile() != null) {
            if(medical.getAttachmentType().equals("image")){
                attachmentType = "image/*";
            }else if(medical.getAttachmentType().equals("pdf")){
                attachmentType = "application/pdf";
            }
            file = Util.prepareFilePart("transfer_proof", medical.getAttachmentFile(), attachmentType);
        }

        isLoadingTransfer.setValue(true);
        Subscription subscription = this.service.transferMedical(token, params, file, new Service.BaseCallback() {
            @Override
            public void onSuccess(BaseResponse response) {
                isLoadingTransfer.setValue(false);
                baseResponse.setValue(response);
            }

            @Override
            public void onError(NetworkError networkError) {
                isLoadingTransfer.setValue(false);
                // Transfer failures go to the shared errorMessage rather than to a
                // transfer-specific field.
                errorMessage.setValue(networkError.getAppErrorMessage());
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Runs when the owning screen is finished for good. unsubscribe cancels every tracked request
     * and makes the composite cancel any subscription added to it later; clear then empties it.
     */
    @Override
    protected void onCleared(){
        super.onCleared();
        this.subscriptions.unsubscribe();
        this.subscriptions.clear();
    }
}
