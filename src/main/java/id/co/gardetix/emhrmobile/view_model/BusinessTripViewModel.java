/*
 * Turns business-trip screens' actions into asynchronous calls on the injected Service and
 * publishes each result through public MutableLiveData holders that the UI observes. Write actions
 * (add, approve, claim, approve claim, three transfer variants) first flatten a BusinessTrip and
 * its line-item lists into a map of named multipart text parts, plus file parts for receipts or
 * transfer proof. Read actions pass query values straight through. Every call follows the same
 * order: raise a loading flag, start the request, and keep its Subscription in one
 * CompositeSubscription. Each callback then lowers the flag and sets either a result or an error
 * holder, and onCleared unsubscribes everything.
 */
package id.co.gardetix.emhrmobile.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import id.co.gardetix.emhrmobile.models.Accomodations;
import id.co.gardetix.emhrmobile.models.AirportsDataResponse;
import id.co.gardetix.emhrmobile.models.Allowance;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.BusinessTrip;
import id.co.gardetix.emhrmobile.models.BusinessTripApproval;
import id.co.gardetix.emhrmobile.models.BusinessTripCityResponse;
import id.co.gardetix.emhrmobile.models.BusinessTripClaimParamResponse;
import id.co.gardetix.emhrmobile.models.BusinessTripParamsResponse;
import id.co.gardetix.emhrmobile.models.BusinessTripPlafondResponse;
import id.co.gardetix.emhrmobile.models.BusinessTripResponse;
import id.co.gardetix.emhrmobile.models.Daily;
import id.co.gardetix.emhrmobile.models.HistoryApproval;
import id.co.gardetix.emhrmobile.models.HistoryApprovalBusinessTrip;
import id.co.gardetix.emhrmobile.models.Others;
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

/**
 * Extends AndroidViewModel so the Application is available, and lives as long as the owning
 * screen's ViewModel scope, which lets in-flight requests outlive configuration changes.
 */
public class BusinessTripViewModel extends AndroidViewModel {

    /**
     * Supplied from outside and used for every request, so this class never builds network clients
     * itself.
     */
    private final Service service;
    /**
     * Holds every Subscription started here, so that onCleared can cancel all outstanding requests
     * together.
     */
    private final CompositeSubscription subscriptions;

    /**
     * Shared by all the read methods (airports, trip list, approval list, city, claim params,
     * params, plafond); with two of them in flight, the first to finish sets it to false while the
     * other is still running.
     */
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    /**
     * Each write action has its own loading and error holders, so an approve, add or claim request
     * can run alongside a list load without either one changing the other's indicator.
     */
    public MutableLiveData<Boolean> isLoadingApprove = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoadingAdd = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoadingClaim = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoadingClaimApprove = new MutableLiveData<>();
    /**
     * Shared by transferBusinessTrip, transferClaimBusinessTrip and transferClaimUserBusinessTrip;
     * those three report failures through errorMessage rather than a transfer-specific holder.
     */
    public MutableLiveData<Boolean> isLoadingTransfer = new MutableLiveData<>();
    /**
     * Receives the NetworkError message for every read method and for all three transfer methods.
     */
    public MutableLiveData<BaseResponse> errorMessage = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> errorMessageApprove = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> errorMessageAdd = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> errorMessageClaim = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> errorMessageClaimApprove = new MutableLiveData<>();
    /**
     * Set by both getBusinessTrip and getBusinessTripApproval, so an observer gets the latest
     * response from either and cannot tell from the value which call produced it. Methods whose
     * parameter is also named businessTrip shadow this field and must use this.businessTrip to
     * reach it.
     */
    public MutableLiveData<BusinessTripResponse> businessTrip = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> businessTripApprove = new MutableLiveData<>();
    public MutableLiveData<BusinessTripClaimParamResponse> businessTripClaimParams = new MutableLiveData<>();
    public MutableLiveData<BusinessTripParamsResponse> businessTripParams = new MutableLiveData<>();
    public MutableLiveData<BusinessTripCityResponse> businessTripCity = new MutableLiveData<>();
    public MutableLiveData<BusinessTripPlafondResponse> businessTripPlafond = new MutableLiveData<>();
    public MutableLiveData<AirportsDataResponse> airportsDataResponse = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> businessTripAdd = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> businessTripClaim = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> businessTripClaimApprove = new MutableLiveData<>();
    /**
     * Success holder for all three transfer methods.
     */
    public MutableLiveData<BaseResponse> businessTripBaseResponse = new MutableLiveData<>();

    /**
     * The constructor takes a Service in addition to the Application, so the default
     * AndroidViewModelFactory cannot create this class; a factory that supplies the Service is
     * needed.
     */
    public BusinessTripViewModel(@NonNull Application application, Service service) {
        super(application);
        this.service = service;
        this.subscriptions = new CompositeSubscription();
    }

    /**
     * Builds the multipart text fields for a new trip request and posts them; the result arrives
     * in businessTripAdd, or a failure in errorMessageAdd. Inside this method businessTrip is the
     * parameter, not the LiveData field.
     */
    public void addBusinessTrip(String token, BusinessTrip businessTrip) {

        // A HashMap keeps no insertion order, so the parts are iterated in no fixed sequence; each
        // key appears once, so the server receives one value per field name.
        Map<String, RequestBody> map = new HashMap<>();

        // These six fields and tipe_perjalanan, pergi_bersama and note are put unconditionally,
        // whatever their values; the rest are added only when non-null and are left out of the
        // request otherwise.
        map.put("training_type_id", Util.createPartFromString(businessTrip.getTrainingTypeId()));
        map.put("lokasi_kegiatan", Util.createPartFromString(businessTrip.getLokasiKegiatan()));
        map.put("tempat_tujuan", Util.createPartFromString(businessTrip.getTempatTujuan()));
        map.put("topik_kegiatan", Util.createPartFromString(businessTrip.getTopikKegiatan()));
        map.put("tanggal_kegiatan_start", Util.createPartFromString(businessTrip.getTanggalKegiatanStart()));
        map.put("tanggal_kegiatan_end", Util.createPartFromString(businessTrip.getTanggalKegiatanEnd()));

        // This getter's value is not a String, so it is converted with toString() once the null
        // check passes.
        if (businessTrip.getPengambilanUangMuka() != null) {
            map.put("pengambilan_uang_muka", Util.createPartFromString(businessTrip.getPengambilanUangMuka().toString()));
        }

        if (businessTrip.getTanggalPengajuan() != null) {
            map.put("tanggal_pengajuan", Util.createPartFromString(businessTrip.getTanggalPengajuan()));
        }

        if (businessTrip.getTanggalPenyelesaian() != null) {
            map.put("tanggal_penyelesaian", Util.createPartFromString(businessTrip.getTanggalPenyelesaian()));
        }

        map.put("tipe_perjalanan", Util.createPartFromString(businessTrip.getTipePerjalanan()));

        // Each departure-leg field (transport, date, time, route from and to, class, transport
        // name) is checked on its own, so a trip can send some of them and omit others.
        if (businessTrip.getTransportasiBerangkat() != null) {
            map.put("transportasi_berangkat", Util.createPartFromString(businessTrip.getTransportasiBerangkat()));
        }

        if (businessTrip.getTanggalBerangkat() != null) {
            map.put("tanggal_berangkat", Util.createPartFromString(businessTrip.getTanggalBerangkat()));
        }

        if (businessTrip.getWaktuBerangkat() != null) {
            map.put("waktu_berangkat", Util.createPartFromString(businessTrip.getWaktuBerangkat()));
        }

        if (businessTrip.getRuteDariBerangkat() != null) {
            map.put("rute_dari_berangkat", Util.createPartFromString(businessTrip.getRuteDariBerangkat()));
        }

        if (businessTrip.getRuteTujuanBerangkat() != null) {
            map.put("rute_tujuan_berangkat", Util.createPartFromString(businessTrip.getRuteTujuanBerangkat()));
        }

        if (businessTrip.getTipeKelasBerangkat() != null) {
            map.put("tipe_kelas_berangkat", Util.createPartFromString(businessTrip.getTipeKelasBerangkat()));
        }

        if (businessTrip.getNamaTransportasiBerangkat() != null) {
            map.put("nama_transportasi_berangkat", Util.createPartFromString(businessTrip.getNamaTransportasiBerangkat()));
        }

        // The return-leg fields mirror the departure-leg group one for one under their own keys,
        // each added only when non-null.
        if (businessTrip.getTransportasiPulang() != null) {
            map.put("transportasi_pulang", Util.createPartFromString(businessTrip.getTransportasiPulang()));
        }

        if (businessTrip.getTanggalPulang() != null) {
            map.put("tanggal_pulang", Util.createPartFromString(businessTrip.getTanggalPulang()));
        }

        if (businessTrip.getWaktuPulang() != null) {
            map.put("waktu_pulang", Util.createPartFromString(businessTrip.getWaktuPulang()));
        }

        if (businessTrip.getRuteDariPulang() != null) {
            map.put("rute_dari_pulang", Util.createPartFromString(businessTrip.getRuteDariPulang()));
        }

        if (businessTrip.getRuteTujuanPulang() != null) {
            map.put("rute_tujuan_pulang", Util.createPartFromString(businessTrip.getRuteTujuanPulang()));
        }

        if (businessTrip.getTipeKelasPulang() != null) {
            map.put("tipe_kelas_pulang", Util.createPartFromString(businessTrip.getTipeKelasPulang()));
        }

        if (businessTrip.getNamaTransportasiPulang() != null) {
            map.put("nama_transportasi_pulang", Util.createPartFromString(businessTrip.getNamaTransportasiPulang()));
        }

        map.put("pergi_bersama", Util.createPartFromString(businessTrip.getPergiBersama()));
        map.put("note", Util.createPartFromString(businessTrip.getNote()));

        // The flag is raised before the request starts so the UI can show progress right away.
        // Because MutableLiveData.setValue must run on the main thread, this method and the
        // Service callbacks must both run there.
        isLoadingAdd.setValue(true);
        Subscription subscription = service.addBusinessTrip(token, map, new Service.BaseCallback() {
            @Override
            public void onError(NetworkError networkError) {

                // The flag is lowered before the result or error holder is set, so an observer
                // reacting to the result already sees loading as false.
                isLoadingAdd.setValue(false);
                errorMessageAdd.setValue(networkError.getAppErrorMessage());

            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                isLoadingAdd.setValue(false);
                businessTripAdd.setValue(baseResponse);

            }
        });

        // Registering the subscription lets onCleared cancel this request if the screen goes away
        // before a response arrives.
        subscriptions.add(subscription);

    }

    /**
     * Approves or rejects the trip's request, as opposed to its claim, and publishes into
     * businessTripApprove or errorMessageApprove.
     */
    public void approveBusinessTrip(String token, BusinessTrip businessTrip, HistoryApproval historyApproval) {

        // Only the id and the cash-advance-approved value are copied into a fresh BusinessTrip, so
        // the other fields of the given trip are not passed to the service.
        BusinessTrip businessTripParam = new BusinessTrip();
        businessTripParam.setId(businessTrip.getId());
        businessTripParam.setCashAdvanceApproved(businessTrip.getCashAdvanceApproved());

        // Likewise, only the note and the is-approved value are copied from the HistoryApproval.
        HistoryApprovalBusinessTrip historyApprovalBusinessTrip = new HistoryApprovalBusinessTrip();
        historyApprovalBusinessTrip.setNote(historyApproval.getNote());
        historyApprovalBusinessTrip.setIsApproved(historyApproval.getIsApproved());

        // The request object is filled through its public business_trip and approval fields, with
        // no setters.
        BusinessTripApproval params = new BusinessTripApproval();
        params.business_trip = businessTripParam;
        params.approval = historyApprovalBusinessTrip;

        isLoadingApprove.setValue(true);
        Subscription subscription = service.approveBusinessTrip(token, params, new Service.BaseCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoadingApprove.setValue(false);
                errorMessageApprove.setValue(networkError.getAppErrorMessage());

            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                isLoadingApprove.setValue(false);
                businessTripApprove.setValue(baseResponse);

            }
        });

        subscriptions.add(subscription);

    }

    /**
     * Sends the approver's figures for a claim. The trip's approved subtotals and, for each line
     * item, its id, approved amounts and approval note are sent as indexed multipart text fields,
     * together with the claim decision from historyApprovalBusinessTrip.
     */
    public void approveClaimBusinessTrip(String token, BusinessTrip businessTrip, List<Accomodations> accomodations, List<Allowance> allowances, List<Daily> dailies, List<Others> others, HistoryApprovalBusinessTrip historyApprovalBusinessTrip) {

        // Keys use bracket notation such as business_trip[id] or acomodation[0][id], so the server
        // can rebuild nested objects and arrays from flat part names.
        Map<String, RequestBody> map = new HashMap<>();

        // The trip id is required here because getId() is dereferenced without a null check.
        map.put("business_trip[id]", Util.createPartFromString(businessTrip.getId().toString()));

        // Each of the four approved subtotals is sent only when set; a null subtotal is left out
        // of the request rather than sent as zero.
        if (businessTrip.getSubTotal1Disetujui() != null) {
            map.put("business_trip[sub_total_1_approved]", Util.createPartFromString(businessTrip.getSubTotal1Disetujui().toString()));
        }

        if (businessTrip.getSubTotal2Disetujui() != null) {
            map.put("business_trip[sub_total_2_approved]", Util.createPartFromString(businessTrip.getSubTotal2Disetujui().toString()));
        }

        if (businessTrip.getSubTotal3Disetujui() != null) {
            map.put("business_trip[sub_total_3_approved]", Util.createPartFromString(businessTrip.getSubTotal3Disetujui().toString()));
        }

        if (businessTrip.getSubTotal4Disetujui() != null) {
            map.put("business_trip[sub_total_4_approved]", Util.createPartFromString(businessTrip.getSubTotal4Disetujui().toString()));
        }

        // A null or empty list adds nothing. Otherwise index counts the list position, not the
        // item id: three accommodations produce keys acomodation[0][...], acomodation[1][...] and
        // acomodation[2][...].
        if (accomodations != null && accomodations.size() != 0) {
            int index = 0;

            for (Accomodations accomodation : accomodations) {

                // An item without an id gets no id key, but its approved note is still sent under
                // the same index.
                if (accomodation.getId() != null) {
                    map.put("acomodation[" + index + "][id]", Util.createPartFromString(accomodation.getId().toString()));
                }

                // The approved nominal is only sent when non-null, while the approval note on the
                // next step is put for every item.
                if (accomodation.getNominalApproved() != null) {
                    map.put("acomodation[" + index + "][nominal_acomodation_approved]", Util.createPartFromString(accomodation.getNominalApproved()));
                }

                map.put("acomodation[" + index + "][note_acomodation_approved]", Util.createPartFromString(accomodation.getNoteApproval()));

                index++;
            }
        }

        // Per allowance, the three approved meal amounts (morning, afternoon, evening) and the
        // approval note are put without null checks; only the id is optional.
        if (allowances != null && allowances.size() != 0) {
            int index = 0;

            for (Allowance allowance : allowances) {

                if (allowance.getId() != null) {
                    map.put("allowance[" + index + "][id]", Util.createPartFromString(allowance.getId().toString()));
                }

                // The afternoon value comes from getAfternoon_approved, which is named unlike its
                // two siblings; the server key is still afternoon_approved.
                map.put("allowance[" + index + "][morning_approved]", Util.createPartFromString(allowance.getMorningApproved()));
                map.put("allowance[" + index + "][afternoon_approved]", Util.createPartFromString(allowance.getAfternoon_approved()));
                map.put("allowance[" + index + "][evening_approved]", Util.createPartFromString(allowance.getEveningApproved()));
                map.put("allowance[" + index + "][note_allowance_approved]", Util.createPartFromString(allowance.getNoteApproval()));

                index++;
            }
        }

        // Each daily item carries the approved daily nominal and note under daily[i]; the id is
        // again the only optional key.
        if (dailies != null && dailies.size() != 0) {
            int index = 0;

            for (Daily daily : dailies) {

                if (daily.getId() != null) {
                    map.put("daily[" + index + "][id]", Util.createPartFromString(daily.getId().toString()));
                }

                map.put("daily[" + index + "][nominal_daily_approved]", Util.createPartFromString(daily.getDailyApproved()));
                map.put("daily[" + index + "][note_daily_approved]", Util.createPartFromString(daily.getNoteApproval()));

                index++;
            }
        }

        // The list parameter and loop variable are named others and others1; each item maps to
        // other[i] keys with its approved nominal and note.
        if (others != null && others.size() != 0) {
            int index = 0;

            for (Others others1 : others) {

                if (others1.getId() != null) {
                    map.put("other[" + index + "][id]", Util.createPartFromString(others1.getId().toString()));
                }

                map.put("other[" + index + "][nominal_other_approved]", Util.createPartFromString(others1.getNominalApproved()));
                map.put("other[" + index + "][note_other_approved]", Util.createPartFromString(others1.getNoteApproval()));

                index++;
            }
        }

        // The claim decision and note are put unconditionally, after all line items, from the
        // HistoryApprovalBusinessTrip passed in.
        map.put("approval[note_claim]", Util.createPartFromString(historyApprovalBusinessTrip.getNoteClaim()));
        map.put("approval[is_approved_claim]", Util.createPartFromString(historyApprovalBusinessTrip.getIsApprovedClaim()));


        // Claim approval uses its own isLoadingClaimApprove, errorMessageClaimApprove and
        // businessTripClaimApprove holders, apart from claimBusinessTrip.
        isLoadingClaimApprove.setValue(true);
        // The service receives only the text-part map; claim approval sends no files.
        Subscription subscription = service.approveClaimBusinessTrip(token, map, new Service.BaseCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoadingClaimApprove.setValue(false);
                errorMessageClaimApprove.setValue(networkError.getAppErrorMessage());

            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                isLoadingClaimApprove.setValue(false);
                businessTripClaimApprove.setValue(baseResponse);

            }
        });

        subscriptions.add(subscription);

    }

    /**
     * Submits the employee's claim, meaning actual costs per line item with receipts. Text fields
     * go into the map, new receipt files go into the part lists, and all of them are sent in one
     * request whose result lands in businessTripClaim or errorMessageClaim. The four lists and
     * trip must reflect the form's current state when this is called.
     */
    public void claimBusinessTrip(String token, BusinessTrip businessTrip, List<Accomodations> accomodations, List<Allowance> allowances, List<Daily> dailies, List<Others> others) {

        // A LinkedHashMap keeps insertion order, so the parts iterate trip fields first, then
        // accommodations, allowances, dailies and others, in list order.
        Map<String, RequestBody> map = new LinkedHashMap<>();

        // Receipt files are grouped by kind: part0 takes accommodation receipts, part2, part3 and
        // part4 take the allowance morning, afternoon and evening receipts, and part5 takes daily
        // receipts. The lists are passed to the service in this order.
        List<MultipartBody.Part> part0 = new ArrayList<>();
        List<MultipartBody.Part> part1 = new ArrayList<>();
        List<MultipartBody.Part> part2 = new ArrayList<>();
        List<MultipartBody.Part> part3 = new ArrayList<>();
        List<MultipartBody.Part> part4 = new ArrayList<>();
        List<MultipartBody.Part> part5 = new ArrayList<>();
        List<MultipartBody.Part> part6 = new ArrayList<>();
        // Reused as a temporary for each newly prepared file part before it is appended to its
        // list.
        MultipartBody.Part part;

        // As in the approval path, the trip id must be set because it is dereferenced without a
        // null check.
        map.put("business_trip[id]", Util.createPartFromString(businessTrip.getId().toString()));

        // Besides being sent itself, a non-null status-actual-bill is what lets the else branches
        // below resend receipts that are already stored.
        if (businessTrip.getStatusActualBill() != null) {
            map.put("business_trip[status_actual_bill]", Util.createPartFromString(businessTrip.getStatusActualBill().toString()));
        }

        if (businessTrip.getSubTotal1() != null) {
            map.put("business_trip[sub_total_1]", Util.createPartFromString(businessTrip.getSubTotal1().toString()));
        }

        if (businessTrip.getSubTotal2() != null) {
            map.put("business_trip[sub_total_2]", Util.createPartFromString(businessTrip.getSubTotal2().toString()));
        }

        if (businessTrip.getSubTotal3() != null) {
            map.put("business_trip[sub_total_3]", Util.createPartFromString(businessTrip.getSubTotal3().toString()));
        }

        if (businessTrip.getSubTotal4() != null) {
            map.put("business_trip[sub_total_4]", Util.createPartFromString(businessTrip.getSubTotal4().toString()));
        }

        // Each accommodation contributes date, nominal and note unconditionally, an optional
        // transport type id, and at most one receipt, either a new file or a stored reference.
        if (accomodations != null && accomodations.size() != 0) {
            int index = 0;

            for (Accomodations accomodation : accomodations) {

                map.put("acomodation[" + index + "][date_acomodation]", Util.createPartFromString(accomodation.getDate()));

                // Both the transportation type object and its id must be non-null before the key
                // is added, so an item with a type but no id sends no transport key.
                if (accomodation.getTransportationType() != null && accomodation.getTransportationType().getId() != null) {
                    map.put("acomodation[" + index + "][training_transportation_type_id]", Util.createPartFromString(accomodation.getTransportationType().getId()));
                }

                map.put("acomodation[" + index + "][nominal_acomodation]", Util.createPartFromString(accomodation.getNominal()));
                map.put("acomodation[" + index + "][note_acomodation]", Util.createPartFromString(accomodation.getNote()));

                // A newly attached file takes precedence: when getAttachmentFile() is set, the
                // stored receipt reference for that item is not sent, so the server sees either a
                // file part or a text field under this name, never both.
                if (accomodation.getAttachmentFile() != null) {
                    String mediaType = "";
                    if (accomodation.getAttachmentType().equals("image")) {
                        mediaType = "image/*";
                    } else if (accomodation.getAttachmentType().equals("pdf")) {
                        mediaType = "application/pdf";
                    }
                    // The part name repeats the item index, for example file_struk_acomodation[1],
                    // so the server can match each receipt file to the accommodation at the same
                    // position.
                    part = Util.prepareFilePart("file_struk_acomodation[" + index + "]", accomodation.getAttachmentFile(), mediaType);
                    part0.add(part);
                } else {
                    // With no new file, the stored receipt is resent as text from
                    // getFileStrukRaw(), but only when the trip has a status-actual-bill and the
                    // item has an existing getFileStruk(); otherwise no receipt key is sent for
                    // that index.
                    if (businessTrip.getStatusActualBill() != null) {
                        if (accomodation.getFileStruk() != null) {
                            map.put("file_struk_acomodation[" + index + "]", Util.createPartFromString(accomodation.getFileStrukRaw()));
                        }
                    }
                }

                index++;
            }
        }

        // Each allowance has three meal slots, each with its own amount and receipt, plus a date,
        // the plafond value and a note.
        if (allowances != null && allowances.size() != 0) {
            int index = 0;

            for (Allowance allowance : allowances) {

                map.put("allowance[" + index + "][date_allowance]", Util.createPartFromString(allowance.getDate()));
                // The plafond value is put as returned from the getter, with no null check or
                // default.
                map.put("allowance[" + index + "][meal_plafond]", Util.createPartFromString(allowance.getMealPlafond()));

                // A missing morning amount is sent as the string "0" instead of being left out: an
                // allowance whose getMorning() is null gets allowance[i][morning] = "0".
                if (allowance.getMorning() != null) {
                    map.put("allowance[" + index + "][morning]", Util.createPartFromString(allowance.getMorning()));
                } else {
                    map.put("allowance[" + index + "][morning]", Util.createPartFromString("0"));
                }

                // The morning, afternoon and evening receipts each use the same new-file-first,
                // stored-reference-second rule as accommodations, with separate type getters, part
                // names and lists (part2, part3, part4).
                if (allowance.getAttachmentFileMorning() != null) {
                    String mediaType = "";
                    if (allowance.getAttachmentTypeMorning().equals("image")) {
                        mediaType = "image/*";
                    } else if (allowance.getAttachmentTypeMorning().equals("pdf")) {
                        mediaType = "application/pdf";
                    }
                    part = Util.prepareFilePart("file_struk_allowance_morning[" + index + "]", allowance.getAttachmentFileMorning(), mediaType);
                    part2.add(part);
                } else {
                    if (businessTrip.getStatusActualBill() != null) {
                        if (allowance.getFileStrukMorning() != null) {
                            map.put("file_struk_allowance_morning[" + index + "]", Util.createPartFromString(allowance.getFileStrukMorningRaw()));
                        }
                    }
                }

                // The afternoon receipt is checked independently of the morning one, so one slot
                // can send a new file while another resends its stored reference.
                if (allowance.getAttachmentFileAfternoon() != null) {
                    String mediaType = "";
                    if (allowance.getAttachmentTypeAfternoon().equals("image")) {
                        mediaType = "image/*";
                    } else if (allowance.getAttachmentTypeAfternoon().equals("pdf")) {
                        mediaType = "application/pdf";
                    }
                    part = Util.prepareFilePart("file_struk_allowance_afternoon[" + index + "]", allowance.getAttachmentFileAfternoon(), mediaType);
                    part3.add(part);
                } else {
                    if (businessTrip.getStatusActualBill() != null) {
                        if (allowance.getFileStrukAfternoon() != null) {
                            map.put("file_struk_allowance_afternoon[" + index + "]", Util.createPartFromString(allowance.getFileStrukAfternoonRaw()));
                        }
                    }
                }

                // Evening receipt files go to part4 under file_struk_allowance_evening[i].
                if (allowance.getAttachmentFileEvening() != null) {
                    String mediaType = "";
                    if (allowance.getAttachmentTypeEvening().equals("image")) {
                        mediaType = "image/*";
                    } else if (allowance.getAttachmentTypeEvening().equals("pdf")) {
                        mediaType = "application/pdf";
                    }
                    part = Util.prepareFilePart("file_struk_allowance_evening[" + index + "]", allowance.getAttachmentFileEvening(), mediaType);
                    part4.add(part);
                } else {
                    if (businessTrip.getStatusActualBill() != null) {
                        if (allowance.getFileStrukEvening() != null) {
                            map.put("file_struk_allowance_evening[" + index + "]", Util.createPartFromString(allowance.getFileStrukEveningRaw()));
                        }
                    }
                }

                // The afternoon and evening amounts get the same "0" default as morning. They are
                // put after the receipts, so in the map's insertion order they follow the receipt
                // text fields for that index.
                if (allowance.getAfternoon() != null) {
                    map.put("allowance[" + index + "][afternoon]", Util.createPartFromString(allowance.getAfternoon()));
                } else {
                    map.put("allowance[" + index + "][afternoon]", Util.createPartFromString("0"));
                }

                if (allowance.getEvening() != null) {
                    map.put("allowance[" + index + "][evening]", Util.createPartFromString(allowance.getEvening()));
                } else {
                    map.put("allowance[" + index + "][evening]", Util.createPartFromString("0"));
                }

                // The note is put for every allowance with no null check.
                map.put("allowance[" + index + "][note_allowance]", Util.createPartFromString(allowance.getNote()));

                index++;
            }
        }

        // Each daily item sends its start and end dates, plafond, nominal and note without null
        // checks, then its receipt.
        if (dailies != null && dailies.size() != 0) {
            int index = 0;

            for (Daily daily : dailies) {

                map.put("daily[" + index + "][start_date_daily]", Util.createPartFromString(daily.getStartDateDaily()));
                map.put("daily[" + index + "][end_date_daily]", Util.createPartFromString(daily.getEndDateDaily()));
                map.put("daily[" + index + "][daily_plafond]", Util.createPartFromString(daily.getDailyPlafond()));
                map.put("daily[" + index + "][nominal_daily]", Util.createPartFromString(daily.getNominalDaily()));
                map.put("daily[" + index + "][note_daily]", Util.createPartFromString(daily.getNote()));

                // Daily receipt files go to part5 under file_struk_daily[i]; the stored-reference
                // fallback follows the same two conditions as the other kinds.
                if (daily.getAttachmentFile() != null) {
                    String mediaType = "";
                    if (daily.getAttachmentType().equals("image")) {
                        mediaType = "image/*";
                    } else if (daily.getAttachmentType().equals("pdf")) {
                        mediaType = "application/pdf";
                    }
                    part = Util.prepareFilePart("file_struk_daily[" + index + "]", daily.getAttachmentFile(), mediaType);
                    part5.add(part);
                } else {
                    if (businessTrip.getStatusActualBill() != null) {
                        if (daily.getFileStruk() != null) {
                            map.put("file_struk_daily[" + index + "]", Util.createPartFromString(daily.getFileStrukRaw()));
                        }
                    }
                }

                index++;
            }
        }

        // Each other-cost item sends date, description, nominal and note under other[i], then its
        // receipt, following the same rules.
        if (others != null && others.size() != 0) {
            int index = 0;

            for (Others others1 : others) {

                map.put("other[" + index + "][date_other]", Util.createPartFromString(others1.getDate()));
                map.put("other[" + index + "][description_other]", Util.createPartFromString(others1.getDescription()));
                map.put("other[" + index + "][nominal_other]", Util.createPartFromString(others1.getNominal()));
                map.put("other[" + index + "][note_other]", Util.createPartFromString(others1.getNote()));

                // New receipt files for other costs are named file_struk_other[i], so each one
                // stays tied to its item by index.
                if (others1.getAttachmentFile() != null) {
                    String mediaType = "";
                    if (others1.getAttachmentType().equals("image")) {
                        mediaType = "image/*";
                    } else if (others1.getAttachmentType().equals("pdf")) {
                        mediaType = "application/pdf";
                    }
                    part = Util.prepareFilePart("file_struk_other[" + index + "]", others1.getAttachmentFile(), mediaType);
                    part5.add(part);
                } else {
                    if (businessTrip.getStatusActualBill() != null) {
                        if (others1.getFileStruk() != null) {
                            map.put("file_struk_other[" + index + "]", Util.createPartFromString(others1.getFileStrukRaw()));
                        }
                    }
                }

                index++;
            }
        }

        // Claim submission has its own loading, error and result holders, so it does not affect
        // isLoading or errorMessage.
        isLoadingClaim.setValue(true);
        // The text-part map and every file list go in one call, so the claim's fields and receipts
        // travel in one request.
        Subscription subscription = service.claimBusinessTrip(token, map, part0, part1, part2, part3, part4, part5, part6, new Service.BaseCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoadingClaim.setValue(false);
                errorMessageClaim.setValue(networkError.getAppErrorMessage());

            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                isLoadingClaim.setValue(false);
                businessTripClaim.setValue(baseResponse);

            }
        });

        subscriptions.add(subscription);

    }

    /**
     * Fetches the airport list filtered by the type and departure city given, and publishes it
     * into airportsDataResponse, sharing isLoading and errorMessage with the other read methods.
     */
    public void getAirports(String token, String type, String departureCity) {

        isLoading.setValue(true);
        Subscription subscription = service.getAirports(token, type, departureCity, new Service.BusinessTripAirportsCallback() {
            @Override
            public void onError(NetworkError networkError) {

                isLoading.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());

            }

            @Override
            public void onSuccess(AirportsDataResponse response) {
                isLoading.setValue(false);
                airportsDataResponse.setValue(response);
            }
        });

        subscriptions.add(subscription);

    }

    /**
     * Loads one page of the user's trips filtered by status; the id, page and status are passed to
     * the service unchanged, and the response replaces whatever value businessTrip held.
     */
    public void getBusinessTrip(String token, Integer id, int page, String status) {

        isLoading.setValue(true);
        Subscription subscription = service.getBusinessTrip(token, id, page, status, new Service.BusinessTripCallback() {
            @Override
            public void onError(NetworkError networkError) {

                isLoading.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());

            }

            @Override
            public void onSuccess(BusinessTripResponse response) {
                isLoading.setValue(false);
                businessTrip.setValue(response);
            }
        });

        subscriptions.add(subscription);

    }

    /**
     * Loads the page of trips awaiting this user's approval. The result goes into the same
     * businessTrip holder as getBusinessTrip, so calling both leaves the holder with whichever
     * response finished last.
     */
    public void getBusinessTripApproval(String token, int page, String status) {

        isLoading.setValue(true);
        Subscription subscription = service.getBusinessTripApproval(token, page, status, new Service.BusinessTripCallback() {
            @Override
            public void onError(NetworkError networkError) {

                isLoading.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());

            }

            @Override
            public void onSuccess(BusinessTripResponse response) {
                isLoading.setValue(false);
                businessTrip.setValue(response);
            }
        });

        subscriptions.add(subscription);

    }

    /**
     * Looks up city data for an airport code and publishes it into businessTripCity.
     */
    public void getBusinessTripCity(String token, String airportCode) {

        isLoading.setValue(true);
        Subscription subscription = service.getBusinessTripCity(token, airportCode, new Service.BusinessTripCityCallback() {
            @Override
            public void onError(NetworkError networkError) {

                isLoading.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());

            }

            @Override
            public void onSuccess(BusinessTripCityResponse response) {
                isLoading.setValue(false);
                businessTripCity.setValue(response);
            }
        });

        subscriptions.add(subscription);

    }

    /**
     * Loads the parameters needed to build a claim for the given trip.
     */
    public void getBusinessTripClaimParams(String token, Integer id) {

        // Uses the shared isLoading and errorMessage, so a failure here is reported the same way
        // as any other read; on success the response goes into businessTripClaimParams.
        isLoading.setValue(true);
        Subscription subscription = service.getBusinessTripClaimParams(token, id, new Service.BusinessTripClaimParamsCallback() {
            @Override
            public void onError(NetworkError networkError) {

                isLoading.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());

            }

            @Override
            public void onSuccess(BusinessTripClaimParamResponse response) {
                isLoading.setValue(false);
                businessTripClaimParams.setValue(response);
            }
        });

        subscriptions.add(subscription);

    }

    /**
     * Fetches the form parameters for a trip type and user, published into businessTripParams.
     */
    public void getBusinessTripParams(String token, String type, Integer userId) {

        isLoading.setValue(true);
        Subscription subscription = service.getBusinessTripParams(token, type, userId, new Service.BusinessTripParamsCallback() {
            @Override
            public void onError(NetworkError networkError) {

                isLoading.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());

            }

            @Override
            public void onSuccess(BusinessTripParamsResponse response) {
                isLoading.setValue(false);
                businessTripParams.setValue(response);
            }
        });

        subscriptions.add(subscription);

    }

    /**
     * Fetches the plafond data for a training type and branch id, published into
     * businessTripPlafond.
     */
    public void getBusinessTripPlafond(String token, String trainingTypeId, String userCabangId) {

        isLoading.setValue(true);
        Subscription subscription = service.getBusinessTripPlafond(token, trainingTypeId, userCabangId, new Service.BusinessTripPlafondCallback() {
            @Override
            public void onError(NetworkError networkError) {

                isLoading.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());

            }

            @Override
            public void onSuccess(BusinessTripPlafondResponse response) {
                isLoading.setValue(false);
                businessTripPlafond.setValue(response);
            }
        });

        subscriptions.add(subscription);

    }

    /**
     * Called when the ViewModel's owner is finished for good; cancelling here stops callbacks from
     * setting LiveData that no screen observes any more.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        // unsubscribe cancels every registered request and marks the composite as unsubscribed. In
        // RxJava 1, any subscription added afterwards is unsubscribed at once, so no request can
        // be started from this instance after onCleared.
        subscriptions.unsubscribe();
        // clear runs after unsubscribe, so it has nothing left to cancel; it leaves the composite
        // empty.
        subscriptions.clear();
    }

    /**
     * Records the cash-advance transfer for a trip. It sends the id, the disbursement and the
     * is-transfer flag, plus an optional proof file named transfer_proof, and publishes into
     * businessTripBaseResponse.
     */
    public void transferBusinessTrip(String token, BusinessTrip businessTrip) {

        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        // Stays null when the trip has no attachment, and null is passed to the service as the
        // file part in that case.
        MultipartBody.Part attachmentFilePart = null;

        // All three text fields are put without null checks; getId() must be non-null because
        // toString() is called on it.
        requestBodyMap.put("business_trip[id]", Util.createPartFromString(businessTrip.getId().toString()));
        requestBodyMap.put("business_trip[disbursement]", Util.createPartFromString(businessTrip.getDisbursement()));
        requestBodyMap.put("business_trip[is_transfer]", Util.createPartFromString(businessTrip.getIsTransfer()));

        // As with claim receipts, getAttachmentType() must be non-null once a file is set, and
        // only "image" or "pdf" map to a concrete media type.
        if (businessTrip.getAttachmentFile() != null) {
            String fileType = "";
            MultipartBody.Part part;

            if (businessTrip.getAttachmentType().equals("image")) {
                fileType = "image/*";
            } else if (businessTrip.getAttachmentType().equals("pdf")) {
                fileType = "application/pdf";
            }

            // The proof part is built only when a file exists, and there is only ever one proof
            // part, so no index appears in its name.
            part = Util.prepareFilePart("transfer_proof", businessTrip.getAttachmentFile(), fileType);
            attachmentFilePart = part;
        }

        // isLoadingTransfer is used by all three transfer methods, so running two transfers at
        // once shares one indicator.
        isLoadingTransfer.setValue(true);
        Subscription subscription = service.transferBusinessTrip(token, requestBodyMap, attachmentFilePart, new Service.BaseCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoadingTransfer.setValue(false);
                // Transfer failures go to the general errorMessage holder, where read-method
                // failures also appear.
                errorMessage.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                isLoadingTransfer.setValue(false);
                businessTripBaseResponse.setValue(baseResponse);
            }
        });

        subscriptions.add(subscription);

    }

    /**
     * Records the transfer for the claim rather than the cash advance. It uses the claim variants
     * of the disbursement and transfer fields and names the proof part transfer_proof_claim; the
     * flags and holders are the same as in transferBusinessTrip.
     */
    public void transferClaimBusinessTrip(String token, BusinessTrip businessTrip) {

        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        MultipartBody.Part attachmentFilePart = null;

        requestBodyMap.put("business_trip[id]", Util.createPartFromString(businessTrip.getId().toString()));
        // Claim disbursement and transfer status use the _claim keys, which keeps them separate
        // from the cash-advance fields that transferBusinessTrip sends.
        requestBodyMap.put("business_trip[disbursement_claim]", Util.createPartFromString(businessTrip.getDisbursementClaim()));
        requestBodyMap.put("business_trip[is_transfer_claim]", Util.createPartFromString(businessTrip.getIsTransferClaim()));

        if (businessTrip.getAttachmentFile() != null) {
            String fileType = "";
            MultipartBody.Part part;

            if (businessTrip.getAttachmentType().equals("image")) {
                fileType = "image/*";
            } else if (businessTrip.getAttachmentType().equals("pdf")) {
                fileType = "application/pdf";
            }

            // transferClaimUserBusinessTrip uses this same part name, so both claim transfer paths
            // upload their proof under one field.
            part = Util.prepareFilePart("transfer_proof_claim", businessTrip.getAttachmentFile(), fileType);
            attachmentFilePart = part;
        }

        isLoadingTransfer.setValue(true);
        Subscription subscription = service.transferClaimBusinessTrip(token, requestBodyMap, attachmentFilePart, new Service.BaseCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoadingTransfer.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                isLoadingTransfer.setValue(false);
                businessTripBaseResponse.setValue(baseResponse);
            }
        });

        subscriptions.add(subscription);

    }

    /**
     * A claim-transfer variant that sends only the trip id and the is-transfer-claim flag, with no
     * disbursement_claim field, plus the optional proof file, through its own service method.
     */
    public void transferClaimUserBusinessTrip(String token, BusinessTrip businessTrip) {

        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        MultipartBody.Part attachmentFilePart = null;

        requestBodyMap.put("business_trip[id]", Util.createPartFromString(businessTrip.getId().toString()));
        // Unlike transferClaimBusinessTrip, no disbursement value is put, so the request carries
        // only these two text fields.
        requestBodyMap.put("business_trip[is_transfer_claim]", Util.createPartFromString(businessTrip.getIsTransferClaim()));

        if (businessTrip.getAttachmentFile() != null) {
            String fileType = "";
            MultipartBody.Part part;

            if (businessTrip.getAttachmentType().equals("image")) {
                fileType = "image/*";
            } else if (businessTrip.getAttachmentType().equals("pdf")) {
                fileType = "application/pdf";
            }

            part = Util.prepareFilePart("transfer_proof_claim", businessTrip.getAttachmentFile(), fileType);
            attachmentFilePart = part;
        }

        isLoadingTransfer.setValue(true);
        // The result and error holders are the same as in the other two transfers, so observers
        // cannot tell which transfer variant produced a given response.
        Subscription subscription = service.transferClaimUserBusinessTrip(token, requestBodyMap, attachmentFilePart, new Service.BaseCallback() {
            @Override
            public void onError(NetworkError networkError) {
                isLoadingTransfer.setValue(false);
                errorMessage.setValue(networkError.getAppErrorMessage());
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                isLoadingTransfer.setValue(false);
                businessTripBaseResponse.setValue(baseResponse);
            }
        });

        subscriptions.add(subscription);

    }

}
