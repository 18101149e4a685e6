/*
 * Sends correction-attendance requests to the injected Service and publishes each outcome through
 * LiveData for the screens that observe this ViewModel. There are seven calls: fetch, fetch for
 * approval, shift params, date params, add, update and approve. Each one raises a loading flag,
 * starts a Service call and receives a callback. The callback lowers that flag and fills either a
 * result field or an error field. Fetch, fetch-for-approval and add share the same loading flag
 * and error field, and both fetches share one result field. Each returned subscription is kept in
 * one CompositeSubscription, which is cancelled when the ViewModel is cleared.
 */
package id.co.gardetix.emhrmobile.view_model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import id.co.gardetix.emhrmobile.models.BaseResponse
import id.co.gardetix.emhrmobile.models.CorrectionAttendance
import id.co.gardetix.emhrmobile.models.CorrectionAttendanceApproval
import id.co.gardetix.emhrmobile.models.CorrectionAttendanceDateParamsResponse
import id.co.gardetix.emhrmobile.models.CorrectionAttendanceParamsResponse
import id.co.gardetix.emhrmobile.models.CorrectionAttendanceResponse
import id.co.gardetix.emhrmobile.models.HistoryApprovalCorrectionAttendance
import id.co.gardetix.emhrmobile.network.NetworkError
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.Util.createPartFromString
import id.co.gardetix.emhrmobile.utils.Util.prepareFilePart

import java.util.LinkedHashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

import rx.subscriptions.CompositeSubscription

class CorrectionAttendanceViewModel(application: Application, private val service: Service) : AndroidViewModel(application) {

    /**
     * Holds every request's subscription so that onCleared can cancel all pending calls together.
     */
    private val subscriptions = CompositeSubscription()
    /**
     * Shared by getCorrectionAttendance, getCorrectionAttendanceApproval and
     * addCorrectionAttendance, so overlapping calls among these three can clear each other's
     * spinner early.
     */
    var isLoading: MutableLiveData<Boolean> = MutableLiveData()
    var isLoadingApprove: MutableLiveData<Boolean> = MutableLiveData()
    var isLoadingUpdate: MutableLiveData<Boolean> = MutableLiveData()
    var errorMessage: MutableLiveData<BaseResponse> = MutableLiveData()
    var errorMessageApprove: MutableLiveData<BaseResponse> = MutableLiveData()
    var errorMessageUpdate: MutableLiveData<BaseResponse> = MutableLiveData()
    /**
     * Receives the responses of both getCorrectionAttendance and getCorrectionAttendanceApproval,
     * so an observer sees whichever call answered last and cannot tell which one it was.
     */
    var correctionAttendance: MutableLiveData<CorrectionAttendanceResponse> = MutableLiveData()
    var correctionAttendanceApprove: MutableLiveData<BaseResponse> = MutableLiveData()
    var correctionAttendanceBaseResponse: MutableLiveData<BaseResponse> = MutableLiveData()
    var correctionAttendanceBaseUpdateResponse: MutableLiveData<BaseResponse> = MutableLiveData()

    fun getCorrectionAttendance(token: String,correctionAttendanceId: Int?, page: Int, status: String) {
        // postValue is thread-agnostic and delivers on the main thread later, while the callbacks
        // below assign value directly, which LiveData allows only on the main thread.
        isLoading.postValue(true)
        val subscription = service.getCorrectionAttendance(token,correctionAttendanceId, page, status, object : Service.CorrectionAttendanceCallback {
            // networkError is nullable here, so a null error publishes null to errorMessage and
            // observers must handle that.
            override fun onError(networkError: NetworkError?) {
                isLoading.value = false
                errorMessage.value = networkError?.appErrorMessage
            }

            override fun onSuccess(response: CorrectionAttendanceResponse?) {
                isLoading.value = false
                correctionAttendance.value = response
            }
        })
        subscriptions.add(subscription)
    }

    /**
     * The params and date-params loads have their own flag, error and result fields, so they can
     * run alongside the list calls without touching isLoading.
     */
    var isLoadingParams: MutableLiveData<Boolean> = MutableLiveData()
    var isLoadingDateParams: MutableLiveData<Boolean> = MutableLiveData()
    var errorMessageParams: MutableLiveData<BaseResponse> = MutableLiveData()
    var errorMessageDateParams: MutableLiveData<BaseResponse> = MutableLiveData()
    var correctionAttendanceParams: MutableLiveData<CorrectionAttendanceParamsResponse> = MutableLiveData()
    var correctionAttendanceDateParams: MutableLiveData<CorrectionAttendanceDateParamsResponse> = MutableLiveData()

    fun getCorrectionAttendanceDateParams(token: String, date: String) {
        isLoadingDateParams.value = true
        val subscription = service.getCorrectionAttendanceDateParams(token, date, object : Service.CorrectionAttendanceDateParamsCallback {
            override fun onError(networkError: NetworkError) {
                isLoadingDateParams.value = false
                errorMessageDateParams.value = networkError.appErrorMessage
            }

            override fun onSuccess(response: CorrectionAttendanceDateParamsResponse) {
                isLoadingDateParams.value = false
                correctionAttendanceDateParams.value = response
            }
        })
        subscriptions.add(subscription)
    }

    fun getCorrectionAttendanceParams(token: String, type: String) {
        isLoadingParams.value = true
        val subscription = service.getCorrectionAttendanceParams(token, type, object : Service.CorrectionAttendanceParamsCallback {
            override fun onError(networkError: NetworkError) {
                isLoadingParams.value = false
                errorMessageParams.value = networkError.appErrorMessage
            }

            override fun onSuccess(response: CorrectionAttendanceParamsResponse) {
                isLoadingParams.value = false
                correctionAttendanceParams.value = response
            }
        })
        subscriptions.add(subscription)
    }

    /**
     * Builds a multipart request from the CorrectionAttendance fields plus an optional file, then
     * reports through isLoading, errorMessage and correctionAttendanceBaseResponse.
     */
    fun addCorrectionAttendance(token: String?, correctionAttendance: CorrectionAttendance) {
        // The map's keys are the form-field names of the multipart request, and LinkedHashMap
        // keeps them in insertion order.
        val map = LinkedHashMap<String, RequestBody>()

        map["attendance_date"] = createPartFromString(correctionAttendance.attendanceDate)
        map["status"] = createPartFromString(correctionAttendance.status)
        map["shift_id"] = createPartFromString(correctionAttendance.shiftId)
        map["reason"] = createPartFromString(correctionAttendance.reason)
        map["clock_in_after"] = createPartFromString(correctionAttendance.clockInAfter)
        map["clock_out_after"] = createPartFromString(correctionAttendance.clockOutAfter)
        // absensi_item_id is added only when present, while the six fields above are always put in
        // the map whatever their values.
        if(correctionAttendance.absensiItemId != null)
            map["absensi_item_id"] = createPartFromString(correctionAttendance.absensiItemId)

        var filePart: MultipartBody.Part? = null

        if (correctionAttendance.attachmentFile != null){
            val type = if (correctionAttendance.attachmentType == "image") "image/*" else if (correctionAttendance.attachmentType == "pdf" ) "application/pdf" else ""
            filePart = prepareFilePart("attachment", correctionAttendance.attachmentFile!!, type)
        }

        // The flag is raised only after the parts are built, so an exception while building them
        // leaves isLoading unchanged.
        isLoading.value = true
        val subscription = service.addCorrectionAttendance(token, map, filePart, object : Service.BaseCallback {
            override fun onError(networkError: NetworkError) {
                isLoading.value = false
                errorMessage.value = networkError.appErrorMessage
            }

            override fun onSuccess(response: BaseResponse) {
                isLoading.value = false
                correctionAttendanceBaseResponse.value = response
            }
        })
        subscriptions.add(subscription)
    }

    /**
     * Sends an approval decision by building fresh objects that carry only the needed fields: the
     * attendance copy has just its id, and the approval copy has id, note and isApproved.
     */
    fun approveCorrectionAttendance(token: String?, correctionAttendance: CorrectionAttendance, approval:HistoryApprovalCorrectionAttendance) {

        val attendance = CorrectionAttendance()
        attendance.id = correctionAttendance.id

        val historyApproval = HistoryApprovalCorrectionAttendance()
        historyApproval.id = approval.id
        historyApproval.note = approval.note
        historyApproval.isApproved = approval.isApproved

        val correctionAttendanceApproval = CorrectionAttendanceApproval()
        correctionAttendanceApproval.correction_attendance = attendance
        correctionAttendanceApproval.approval = historyApproval

        isLoadingApprove.value = true
        // The note, approval flag and correction id are passed as separate arguments and also
        // inside the correctionAttendanceApproval body built above.
        val subscription = service.approveCorrectionAttendance(token, approval.note, approval.isApproved, correctionAttendance.id, correctionAttendanceApproval, object : Service.BaseCallback {
            override fun onError(networkError: NetworkError) {
                isLoadingApprove.value = false
                errorMessageApprove.value = networkError.appErrorMessage
            }

            override fun onSuccess(response: BaseResponse) {
                isLoadingApprove.value = false
                correctionAttendanceApprove.value = response
            }
        })
        subscriptions.add(subscription)
    }

    /**
     * Uses the same loading, error and result fields as getCorrectionAttendance, so only one of
     * the two lists should be on screen at a time.
     */
    fun getCorrectionAttendanceApproval(token: String, page: Int, status: String) {
        isLoading.postValue(true)
        val subscription = service.getCorrectionAttendanceApproval(token, page, status, object : Service.CorrectionAttendanceCallback {
            override fun onError(networkError: NetworkError?) {
                isLoading.value = false
                errorMessage.value = networkError?.appErrorMessage
            }

            override fun onSuccess(response: CorrectionAttendanceResponse?) {
                isLoading.value = false
                correctionAttendance.value = response
            }
        })
        subscriptions.add(subscription)
    }

    override fun onCleared() {
        super.onCleared()

        // Unsubscribing cancels every pending call, so no callback writes into this ViewModel's
        // LiveData after it is cleared. In RxJava 1 an unsubscribed CompositeSubscription also
        // unsubscribes anything added to it later.
        subscriptions.unsubscribe()
        subscriptions.clear()
    }

    /**
     * Builds the same multipart fields and attachment as addCorrectionAttendance, but adds the
     * record id and reports through its own update flag, error and response fields, so an update
     * never touches isLoading.
     */
    fun updateCorrectionAttendance(token: String?, correctionAttendance: CorrectionAttendance) {
        val map = LinkedHashMap<String, RequestBody>()

        map["attendance_date"] = createPartFromString(correctionAttendance.attendanceDate)
        map["status"] = createPartFromString(correctionAttendance.status)
        map["shift_id"] = createPartFromString(correctionAttendance.shiftId)
        map["reason"] = createPartFromString(correctionAttendance.reason)
        map["clock_in_after"] = createPartFromString(correctionAttendance.clockInAfter)
        map["clock_out_after"] = createPartFromString(correctionAttendance.clockOutAfter)
        if(correctionAttendance.absensiItemId != null)
            map["absensi_item_id"] = createPartFromString(correctionAttendance.absensiItemId)

        var filePart: MultipartBody.Part? = null

        if (correctionAttendance.attachmentFile != null){
            // The attachment type mapping is the same as in addCorrectionAttendance: "image" or
            // "pdf" give a MIME type and any other value gives an empty string.
            val type = if (correctionAttendance.attachmentType == "image") "image/*" else if (correctionAttendance.attachmentType == "pdf" ) "application/pdf" else ""
            filePart = prepareFilePart("attachment", correctionAttendance.attachmentFile!!, type)
        }

        isLoadingUpdate.value = true
        // correctionAttendance.id is passed outside the multipart map, so it is not one of the
        // form fields above.
        val subscription = service.updateCorrectionAttendance(token, correctionAttendance.id, map, filePart, object : Service.BaseCallback {
            override fun onError(networkError: NetworkError) {
                isLoadingUpdate.value = false
                errorMessageUpdate.value = networkError.appErrorMessage
            }

            override fun onSuccess(response: BaseResponse) {
                isLoadingUpdate.value = false
                correctionAttendanceBaseUpdateResponse.value = response
            }
        })
        subscriptions.add(subscription)
    }
}
