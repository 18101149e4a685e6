/*
 * Wraps the cash advance calls of Service in a ViewModel: listing, loading form parameters,
 * creating, approving, claiming, approving claims and recording transfers. Each write method first
 * turns model objects into the request body. Most build a map of bracketed form field names to
 * RequestBody parts, and a few add file parts; approveCashAdvance sends a trimmed object instead.
 * Each method then raises a loading flag and calls Service with a callback that lowers the flag
 * and puts either the response or the error message into a LiveData. Several methods share the
 * same result, loading and error LiveData. Every Subscription goes into one CompositeSubscription,
 * which is cancelled when the ViewModel is cleared.
 */
package id.co.gardetix.emhrmobile.view_model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import id.co.gardetix.emhrmobile.models.BaseResponse
import id.co.gardetix.emhrmobile.models.CashAdvance
import id.co.gardetix.emhrmobile.models.CashAdvanceApproval
import id.co.gardetix.emhrmobile.models.CashAdvanceDetail
import id.co.gardetix.emhrmobile.models.CashAdvanceParamsResponse
import id.co.gardetix.emhrmobile.models.CashAdvanceResponse
import id.co.gardetix.emhrmobile.models.HistoryApprovalCashAdvance
import id.co.gardetix.emhrmobile.network.NetworkError
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.Util.createPartFromString
import id.co.gardetix.emhrmobile.utils.Util.prepareFilePart

import java.util.Locale

import okhttp3.MultipartBody
import okhttp3.RequestBody

import rx.Subscription
import rx.subscriptions.CompositeSubscription

/**
 * Service is passed in through the constructor, and the Application goes on to AndroidViewModel.
 */
class CashAdvanceViewModel(application: Application, private val service: Service) :  AndroidViewModel(application){

    /**
     * Holds the Subscription of every request started here, so that onCleared can cancel all
     * requests still in flight in one call.
     */
    private val subscriptions: CompositeSubscription = CompositeSubscription()

    /**
     * Written by both getCashAdvance and getCashAdvanceApproval, so observers see whichever list
     * response arrived last.
     */
    private var cashAdvance: MutableLiveData<CashAdvanceResponse> = MutableLiveData()
    fun getCashAdvance() = cashAdvance

    /**
     * Receives the success response of addCashAdvance, approveClaimCashAdvance, claimCashAdvance
     * and all three transfer methods, so an observer can only tell them apart by which call it
     * started.
     */
    var cashAdvanceBaseResponse: MutableLiveData<BaseResponse> = MutableLiveData()
    /**
     * Shared by getCashAdvance, getCashAdvanceApproval and addCashAdvance.
     */
    private var isLoading: MutableLiveData<Boolean> = MutableLiveData()
    fun isLoading() = isLoading
    /**
     * Shared by transferCashAdvance, transferClaimCashAdvance and transferClaimUserCashAdvance.
     */
    var isLoadingTransfer: MutableLiveData<Boolean> = MutableLiveData()
    var isLoadingApprove: MutableLiveData<Boolean> = MutableLiveData()
    var isLoadingClaim: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Receives the errors of the list calls, addCashAdvance, claimCashAdvance and the transfer
     * methods.
     */
    var errorMessage: MutableLiveData<BaseResponse> = MutableLiveData()
    /**
     * Set only by approveClaimCashAdvance, even though claimCashAdvance also uses isLoadingClaim.
     */
    var errorMessageClaim: MutableLiveData<BaseResponse> = MutableLiveData()
    var errorMessageApprove: MutableLiveData<BaseResponse> = MutableLiveData()

    /**
     * Set only by a successful approveCashAdvance, and kept apart from cashAdvanceBaseResponse.
     */
    var cashAdvanceApprove: MutableLiveData<BaseResponse> = MutableLiveData()

    private var cashAdvanceParams: MutableLiveData<CashAdvanceParamsResponse> = MutableLiveData()
    fun getCashAdvanceParams() = cashAdvanceParams

    private var isLoadingParams: MutableLiveData<Boolean> = MutableLiveData()
    fun isLoadingParams() = isLoadingParams
    var errorMessageParams: MutableLiveData<BaseResponse> = MutableLiveData()

    /**
     * cashAdvanceId may be null and is passed to Service unchanged; page and status are also
     * forwarded as given.
     */
    fun getCashAdvance(token: String,cashAdvanceId: Int?, page:Int, status: String){
        // postValue queues the update for the main thread, so this line may run off it, unlike the
        // setValue calls in the callbacks.
        isLoading.postValue(true)
        val subscribe: Subscription = service.getCashAdvance(
            token,
            cashAdvanceId,
            page,
                status,
            object : Service.CashAdvanceCallback{
                override fun onSuccess(response: CashAdvanceResponse?) {
                    isLoading.value = false
                    cashAdvance.value= response
                }

                override fun onError(networkError: NetworkError?) {
                    isLoading.value = false
                    errorMessage.value = networkError?.appErrorMessage
                }
            }
        )
        // Kept in the composite so onCleared can cancel the request.
        subscriptions.add(subscribe)
    }

    /**
     * Loads the parameter set for the given type into cashAdvanceParams, using its own loading and
     * error LiveData so it does not disturb the list screen's flags.
     */
    fun getCashAdvanceParams(token: String, type: String){
        isLoadingParams.value = true
        val subscribe = service.getCashAdvanceParams(
            token,
            type,
            object : Service.CashAdvanceParamsCallback{
                override fun onSuccess(response: CashAdvanceParamsResponse) {
                    isLoadingParams.value = false
                    cashAdvanceParams.value= response
                }

                override fun onError(networkError: NetworkError) {
                    isLoadingParams.value = false
                    errorMessageParams.value = networkError.appErrorMessage
                }
            }
        )
        subscriptions.add(subscribe)
    }

    /**
     * Builds one form field map for a new request. For two details where the first has typeForm
     * "Gasoline", the keys are payment_method, purpose, details[0][date] through
     * details[0][amount], details[0][gasoline][tanggal] through details[0][gasoline][cost], and
     * then details[1][date] through details[1][amount].
     */
    fun addCashAdvance(token: String?, paymentMethod: String?, purpose : String?, cashAdvanceDetail : List<CashAdvanceDetail>){

        // Every key carries the detail's index, so fields from different details never overwrite
        // each other in the map.
        val addCashAdvanceMap = mutableMapOf<String, RequestBody>()


        val paymentMethodBody = createPartFromString(paymentMethod)
        addCashAdvanceMap["payment_method"] = paymentMethodBody

        val purposeBody = createPartFromString(purpose)
        addCashAdvanceMap["purpose"] = purposeBody


        //multiple details
        var indexDetail = 0

        for(cash in cashAdvanceDetail){
            val dateKey ="details[$indexDetail][date]"
            val dateBody = createPartFromString(cash.date)
            addCashAdvanceMap[dateKey] = dateBody

            val descKey ="details[$indexDetail][description]"
            val descBody = createPartFromString(cash.description)
            addCashAdvanceMap[descKey] = descBody

            val formKey ="details[$indexDetail][type_form]"
            val formBody = createPartFromString(cash.typeForm)
            addCashAdvanceMap[formKey] = formBody

            val plafondKey ="details[$indexDetail][plafond]"
            val plafondBody = createPartFromString(cash.plafond)
            addCashAdvanceMap[plafondKey] = plafondBody

            val amountKey ="details[$indexDetail][amount]"
            // Calling toString on a null value gives the text "null", so a missing amount is still
            // sent as a field.
            val amountBody = createPartFromString(cash.amount.toString())
            addCashAdvanceMap[amountKey] = amountBody

            // typeForm must not be null for any detail, because !! throws there. The comparison
            // ignores case by lowercasing with the default locale, and the gasoline fields are
            // added only when a gasoline object is present.
            if (cash.typeForm!!.lowercase(Locale.getDefault()) == "gasoline" && cash.gasoline != null){

                val gasolineCash = cash.gasoline

                val dateGasolineKey = "details[$indexDetail][gasoline][tanggal]"
                val dateGasolineBody = createPartFromString(gasolineCash?.tanggal)
                addCashAdvanceMap[dateGasolineKey] = dateGasolineBody

                val odoStartKey = "details[$indexDetail][gasoline][odo_start]"
                // gasolineCash is known to be non-null here, but a null odoStart, odoEnd, liter or
                // cost still turns into the text "null".
                val odoStartBody = createPartFromString(gasolineCash?.odoStart.toString())
                addCashAdvanceMap[odoStartKey] = odoStartBody

                val odoEndKey = "details[$indexDetail][gasoline][odo_end]"
                val odoEndBody = createPartFromString(gasolineCash?.odoEnd.toString())
                addCashAdvanceMap[odoEndKey] = odoEndBody

                val literKey = "details[$indexDetail][gasoline][liter]"
                val literBody = createPartFromString(gasolineCash?.liter.toString())
                addCashAdvanceMap[literKey] = literBody

                val costKey = "details[$indexDetail][gasoline][cost]"
                val costBody = createPartFromString(gasolineCash?.cost.toString())
                addCashAdvanceMap[costKey] = costBody

            }

            // The match ignores case. Each overtime entry adds one field, details[d][overtime][i],
            // that holds its overtimeSheet id, so three entries give the indexes 0, 1 and 2, and
            // an empty list adds nothing.
            if(cash.typeForm.equals("transport(overtime)", true) && cash.listOvertime != null){
                if(cash.listOvertime!!.isNotEmpty()){
                    for (i in 0 until cash.listOvertime!!.size) {
                        val idOvertimeKey ="details[$indexDetail][overtime][$i]"
                        val idOvertimeBody = createPartFromString(cash.listOvertime!![i].overtimeSheet?.id.toString())
                        addCashAdvanceMap[idOvertimeKey] = idOvertimeBody
                    }
                }
            }

            indexDetail++
        }



        // The loading flag is raised only after the whole map is built, just before the request
        // starts.
        isLoading.value = true
        val subscribe = service.addCashAdvance(
            token,
            addCashAdvanceMap,
            object : Service.BaseCallback{
                override fun onSuccess(response: BaseResponse) {
                    isLoading.value = false
                    cashAdvanceBaseResponse.value= response
                }

                override fun onError(networkError: NetworkError) {
                    isLoading.value = false
                    errorMessage.value = networkError.appErrorMessage
                }
            }
        )
        subscriptions.add(subscribe)
    }

    /**
     * Sends a reduced copy instead of the given objects: each detail keeps only id,
     * nominalApproved and note, the cash advance keeps id and the rebuilt details, and the
     * approval keeps id, note and isApproved. cashAdvance.details must not be null, because !!
     * throws there.
     */
    fun approveCashAdvance(
        token: String?,
        cashAdvance: CashAdvance,
        approval: HistoryApprovalCashAdvance
    ){
            val cashAdvanceSendList = mutableListOf<CashAdvanceDetail>()

            for (x in cashAdvance.details!!) {
                val sendDetail = CashAdvanceDetail()
                sendDetail.id = x.id
                sendDetail.nominalApproved = x.nominalApproved
                sendDetail.note = x.note
                cashAdvanceSendList.add(sendDetail)
            }

            val cashAdvanceSend = CashAdvance()
            cashAdvanceSend.id = cashAdvance.id
            cashAdvanceSend.details = cashAdvanceSendList

            val approvalSend = HistoryApprovalCashAdvance()
            approvalSend.id = approval.id
            approvalSend.note = approval.note
            approvalSend.isApproved = approval.isApproved

            val cashAdvanceApprovalSend = CashAdvanceApproval()
            cashAdvanceApprovalSend.cash_advance = cashAdvanceSend
            cashAdvanceApprovalSend.approval = approvalSend

            // The result goes to cashAdvanceApprove and errors go to errorMessageApprove, both
            // kept apart from the other calls.
            isLoadingApprove.value = true
        val subscribe = service.approveCashAdvance(
            token,
            cashAdvanceApprovalSend,
            object : Service.BaseCallback{
                override fun onSuccess(response: BaseResponse) {
                    isLoadingApprove.value = false
                    cashAdvanceApprove.value= response
                }

                override fun onError(networkError: NetworkError) {
                    isLoadingApprove.value = false
                    errorMessageApprove.value = networkError.appErrorMessage
                }
            }
        )
        subscriptions.add(subscribe)
    }

    /**
     * Sends the claim decision as form fields: cash_advance[id], then for each entry of
     * cashAdvances its id, nominal_claimed and note_claimed under cash_advance[details][i], then
     * approval[note_claim] and approval[is_approved_claim].
     */
    fun approveClaimCashAdvance(
        token: String?,
        cashAdvance: CashAdvance,
        cashAdvances: List<CashAdvanceDetail>,
        approvalCashAdvance: HistoryApprovalCashAdvance
    ){

            val approveClaimMap = hashMapOf<String, RequestBody>()

            val cashAdvanceIdBody = createPartFromString(cashAdvance.id.toString())
            approveClaimMap["cash_advance[id]"] = cashAdvanceIdBody

        // The index counts positions in the cashAdvances argument, not in cashAdvance.details.
        var indexCash = 0
            for(cash in cashAdvances){
                val idKey ="cash_advance[details][$indexCash][id]"
                val idBody = createPartFromString(cash.id.toString())
                approveClaimMap[idKey] = idBody

                val nominalClaimedKey = "cash_advance[details][$indexCash][nominal_claimed]"
                val nominalClaimedBody = createPartFromString(cash.nominalClaimed.toString())
                approveClaimMap[nominalClaimedKey] = nominalClaimedBody

                val approvePercentKey = "cash_advance[details][$indexCash][note_claimed]"
                val approvePercentBody = createPartFromString(cash.noteClaimed)
                approveClaimMap[approvePercentKey] = approvePercentBody

                indexCash++
            }

            val noteClaimBody = createPartFromString(approvalCashAdvance.noteClaim)
            approveClaimMap["approval[note_claim]"] = noteClaimBody

            val isApproveClaimBody = createPartFromString(approvalCashAdvance.isApprovedClaim)
            approveClaimMap["approval[is_approved_claim]"] = isApproveClaimBody


            // Success goes to the shared cashAdvanceBaseResponse, while failure goes to
            // errorMessageClaim.
            isLoadingClaim.value = true
            val subscribe = service.approveClaimCashAdvance(
                token,
                approveClaimMap,
                object : Service.BaseCallback{
                    override fun onSuccess(response: BaseResponse) {
                        isLoadingClaim.value = false
                        cashAdvanceBaseResponse.value= response
                    }

                    override fun onError(networkError: NetworkError) {
                        isLoadingClaim.value = false
                        errorMessageClaim.value = networkError.appErrorMessage
                    }
                }
            )
            subscriptions.add(subscribe)

    }

    /**
     * Sends the claim as text fields in claimCashMap plus newly picked files in
     * attachmentFilePartList. For each detail it sends id and actual_amount, and for each of its
     * files either a new upload or a reference to a file already stored. For example, files
     * [stored file with id 5, new file] give file_struk_id[0]=5, file_struk[0] taken from
     * fileStrukRaw if set, and an uploaded part file_struk[1].
     */
    fun claimCashAdvance(
        token: String?,
        cashAdvance: CashAdvance,
        cashAdvances: List<CashAdvanceDetail>
    ){
            val claimCashMap = mutableMapOf<String, RequestBody>()
            val attachmentFilePartList = mutableListOf<MultipartBody.Part>()

            val cashAdvanceIdBody = createPartFromString(cashAdvance.id.toString())
            claimCashMap["cash_advance[id]"] = cashAdvanceIdBody

            // statusClaim is taken from the cash advance itself, not from any detail.
            val statusClaimBody = createPartFromString(cashAdvance.statusClaim)
            claimCashMap["status_claim"] = statusClaimBody

            var indexCash = 0
            for(cash in cashAdvances){
                val idKey ="cash_advance[details][$indexCash][id]"
                val idBody = createPartFromString(cash.id.toString())
                claimCashMap[idKey] = idBody

                val actualAmountKey = "cash_advance[details][$indexCash][actual_amount]"
                val actualAmountBody = createPartFromString(cash.actualAmount.toString())
                claimCashMap[actualAmountKey] = actualAmountBody

                if(cash.files != null){

                    // Goes up for every file, whether or not it adds any field, so the id and file
                    // keys of one file always share the same index.
                    var indexFile = 0
                    for(file in cash.files!!){
                        // A non-null attachmentFile marks a new upload. Its id, if any, is still
                        // sent, so the upload and the stored record it goes with have the same
                        // index.
                        if(file.attachmentFile != null){

                            if(file.id !=null){
                                val fileStrukIdKey ="cash_advance[details][$indexCash][file_struk_id][$indexFile]"
                                val fileStrukIdBody = createPartFromString(file.id.toString())
                                claimCashMap[fileStrukIdKey] = fileStrukIdBody
                            }

                            // Only "image" and "pdf" are mapped to a media type; any other
                            // attachmentType leaves type at its starting value.
                            var type = ""
                            if(file.attachmentType == "image"){
                                type = "image/*"
                            }else if(file.attachmentType == "pdf"){
                                type = "application/pdf"
                            }

                            val position = file.position

                            val attachmentFilePart: MultipartBody.Part = prepareFilePart(
                                "cash_advance[details][$indexCash][file_struk][$indexFile]",
                                file.attachmentFile,
                                type
                            )
                            // File parts are collected apart from the text map because Service
                            // takes them as a separate argument.
                            attachmentFilePartList.add(attachmentFilePart)
                        }else{

                            if(file.id !=null){
                                val fileStrukIdKey ="cash_advance[details][$indexCash][file_struk_id][$indexFile]"
                                val fileStrukIdBody = createPartFromString(file.id.toString())
                                claimCashMap[fileStrukIdKey] = fileStrukIdBody
                            }

                            // A stored file's raw value is sent back as text under file_struk only
                            // when both fileStruk and fileStrukRaw are set; otherwise only its id,
                            // if any, is sent.
                            if(file.fileStruk !=null){
                                if(file.fileStrukRaw !=null){
                                    val fileStrukKey ="cash_advance[details][$indexCash][file_struk][$indexFile]"
                                    val fileStrukBody = createPartFromString(file.fileStrukRaw)
                                    claimCashMap[fileStrukKey] = fileStrukBody
                                }

                            }
                        }
                        indexFile++
                    }
                }
                indexCash++
            }


            // Uses isLoadingClaim like approveClaimCashAdvance, but failures go to errorMessage
            // rather than errorMessageClaim.
            isLoadingClaim.value = true
            val subscribe = service.claimCashAdvance(
                token,
                claimCashMap,
                attachmentFilePartList,
                object : Service.BaseCallback{
                    override fun onSuccess(response: BaseResponse) {
                        isLoadingClaim.value = false
                        cashAdvanceBaseResponse.value= response
                    }

                    override fun onError(networkError: NetworkError) {
                        isLoadingClaim.value = false
                        errorMessage.value = networkError.appErrorMessage
                    }
                }
            )
            subscriptions.add(subscribe)
    }

    /**
     * Same flow as getCashAdvance, with no id argument; it fills the same cashAdvance, isLoading
     * and errorMessage LiveData.
     */
    fun getCashAdvanceApproval(token: String,page:Int, status: String){
        isLoading.postValue(true)
        val subscribe: Subscription = service.getCashAdvanceApproval(
            token,
            page,
            status,
            object : Service.CashAdvanceCallback{
                override fun onSuccess(response: CashAdvanceResponse?) {
                    isLoading.value = false
                    cashAdvance.value= response
                }
                override fun onError(networkError: NetworkError?) {
                    isLoading.value = false
                    errorMessage.value = networkError?.appErrorMessage

                }
            }
        )
        subscriptions.add(subscribe)
    }

    /**
     * Runs when the ViewModel is destroyed. In RxJava 1, unsubscribe cancels every request held by
     * the composite, and any Subscription added to it afterwards is unsubscribed at once.
     */
    override fun onCleared() {
        super.onCleared()
        subscriptions.unsubscribe()
        subscriptions.clear()
    }

    /**
     * Records a disbursement: it sends cash_advance[id], disbursement and is_transfer, plus an
     * optional proof file under transfer_proof. When attachmentFile is null, Service gets a null
     * file part.
     */
    fun transferCashAdvance(
        token: String?,
        cashAdvance: CashAdvance
    ){
        val transferMap = hashMapOf<String, RequestBody>()
        var attachmentFilePart : MultipartBody.Part? = null

        val cashAdvanceIdBody = createPartFromString(cashAdvance.id.toString())
        transferMap["cash_advance[id]"] = cashAdvanceIdBody

        val disbursementBody = createPartFromString(cashAdvance.disbursement.toString())
        transferMap["cash_advance[disbursement]"] = disbursementBody

        val isTransferBody = createPartFromString(cashAdvance.isTransfer.toString())
        transferMap["cash_advance[is_transfer]"] = isTransferBody

        if(cashAdvance.attachmentFile != null){

            var type = ""
            if(cashAdvance.attachmentType == "image"){
                type = "image/*"
            }else if(cashAdvance.attachmentType == "pdf"){
                type = "application/pdf"
            }

            attachmentFilePart = prepareFilePart(
                "transfer_proof",
                cashAdvance.attachmentFile,
                type
            )
        }

        // All three transfer methods share isLoadingTransfer, cashAdvanceBaseResponse and
        // errorMessage.
        isLoadingTransfer.value = true
        val subscribe = service.transferCashAdvance(
            token,
            transferMap,
            attachmentFilePart,
            object : Service.BaseCallback{
                override fun onSuccess(response: BaseResponse) {
                    isLoadingTransfer.value = false
                    cashAdvanceBaseResponse.value = response
                }

                override fun onError(networkError: NetworkError) {
                    isLoadingTransfer.value = false
                    errorMessage.value = networkError.appErrorMessage
                }
            }
        )
        subscriptions.add(subscribe)
    }

    /**
     * Claim version of transferCashAdvance: it sends disbursement_claim and is_transfer_claim, and
     * the optional proof goes under transfer_proof_claim.
     */
    fun transferClaimCashAdvance(
        token: String?,
        cashAdvance: CashAdvance
    ){

        val transferClaimMap = hashMapOf<String, RequestBody>()
        var attachmentFilePart : MultipartBody.Part? = null

        val cashAdvanceIdBody = createPartFromString(cashAdvance.id.toString())
        transferClaimMap["cash_advance[id]"] = cashAdvanceIdBody

        val disbursementClaimBody = createPartFromString(cashAdvance.disbursementClaim.toString())
        transferClaimMap["cash_advance[disbursement_claim]"] = disbursementClaimBody

        val transferClaimBody = createPartFromString(cashAdvance.isTransferClaim.toString())
        transferClaimMap["cash_advance[is_transfer_claim]"] = transferClaimBody


        if(cashAdvance.attachmentFile != null){

            var type = ""
            if(cashAdvance.attachmentType == "image"){
                type = "image/*"
            }else if(cashAdvance.attachmentType == "pdf"){
                type = "application/pdf"
            }

            attachmentFilePart = prepareFilePart(
                "transfer_proof_claim",
                cashAdvance.attachmentFile,
                type
            )
        }

        isLoadingTransfer.value = true
        val subscribe = service.transferClaimCashAdvance(
            token,
            transferClaimMap,
            attachmentFilePart,
            object : Service.BaseCallback{
                override fun onSuccess(response: BaseResponse) {
                    isLoadingTransfer.value = false
                    cashAdvanceBaseResponse.value = response
                }

                override fun onError(networkError: NetworkError) {
                    isLoadingTransfer.value = false
                    errorMessage.value = networkError.appErrorMessage
                }
            }
        )
        subscriptions.add(subscribe)
    }

    /**
     * Same as transferClaimCashAdvance but without the disbursement_claim field, and it calls a
     * different Service method.
     */
    fun transferClaimUserCashAdvance(
        token: String?,
        cashAdvance: CashAdvance
    ){

        val transferClaimMap = hashMapOf<String, RequestBody>()
        var attachmentFilePart : MultipartBody.Part? = null

        val cashAdvanceIdBody = createPartFromString(cashAdvance.id.toString())
        transferClaimMap["cash_advance[id]"] = cashAdvanceIdBody

        val transferClaimBody = createPartFromString(cashAdvance.isTransferClaim.toString())
        transferClaimMap["cash_advance[is_transfer_claim]"] = transferClaimBody


        if(cashAdvance.attachmentFile != null){

            var type = ""
            if(cashAdvance.attachmentType == "image"){
                type = "image/*"
            }else if(cashAdvance.attachmentType == "pdf"){
                type = "application/pdf"
            }

            // Uses the same part name, transfer_proof_claim, as transferClaimCashAdvance.
            attachmentFilePart = prepareFilePart(
                "transfer_proof_claim",
                cashAdvance.attachmentFile,
                type
            )
        }

        isLoadingTransfer.value = true
        val subscribe = service.transferClaimUserCashAdvance(
            token,
            transferClaimMap,
            attachmentFilePart,
            object : Service.BaseCallback{
                override fun onSuccess(response: BaseResponse) {
                    isLoadingTransfer.value = false
                    cashAdvanceBaseResponse.value = response
                }

                override fun onError(networkError: NetworkError) {
                    isLoadingTransfer.value = false
                    errorMessage.value = networkError.appErrorMessage
                }
            }
        )
        subscriptions.add(subscribe)
    }

}
