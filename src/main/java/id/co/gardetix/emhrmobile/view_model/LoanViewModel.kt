/*
 * Sends loan requests through Service and publishes their loading state, results and errors as
 * LiveData for the UI. Every request method except getLoanTerms raises a loading flag and calls
 * one Service method with an anonymous callback. That callback lowers the flag and writes either
 * the result or the error into a matching LiveData. The submit methods first turn model fields
 * into a map of multipart text parts keyed by form field name, plus optional file parts. Each
 * returned Subscription goes into one shared CompositeSubscription, which onCleared tears down.
 */
package id.co.gardetix.emhrmobile.view_model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import id.co.gardetix.emhrmobile.models.BaseResponse
import id.co.gardetix.emhrmobile.models.HistoryApproval
import id.co.gardetix.emhrmobile.models.Loan
import id.co.gardetix.emhrmobile.models.LoanAssets
import id.co.gardetix.emhrmobile.models.LoanParamsResponse
import id.co.gardetix.emhrmobile.models.LoanPayments
import id.co.gardetix.emhrmobile.models.LoanResponse
import id.co.gardetix.emhrmobile.models.LoanTermResponse
import id.co.gardetix.emhrmobile.network.NetworkError
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.Util

import okhttp3.MultipartBody
import okhttp3.RequestBody

import rx.Subscription
import rx.subscriptions.CompositeSubscription

class LoanViewModel(application: Application, private val service: Service) :
    AndroidViewModel(application) {
    /**
     * Holds the Subscription of every request started here, so all of them can be cancelled
     * together when the view model is cleared.
     */
    private val subscriptions = CompositeSubscription()

    /**
     * Loading flag for getLoans, getLoanApproval, addLoan and approveLoan; isLoading() hands out
     * this same MutableLiveData object.
     */
    private var isLoading = MutableLiveData<Boolean>()
    fun isLoading() = isLoading
    /**
     * Separate flags let the payment and params requests show progress independently of the main
     * loading flag.
     */
    var isLoadingPayment = MutableLiveData<Boolean>()
    var isLoadingParams = MutableLiveData<Boolean>()

    /**
     * Filled by both getLoans and getLoanApproval, so observers see whichever response arrived
     * last.
     */
    var loans = MutableLiveData<LoanResponse>()
    /**
     * Success result shared by addLoan, approveLoan and loanPayment.
     */
    var loansBaseResponse = MutableLiveData<BaseResponse>()

    var loanParams = MutableLiveData<LoanParamsResponse>()
    var loanTerms = MutableLiveData<LoanTermResponse>()

    /**
     * Receives failures from getLoans, getLoanApproval, addLoan, approveLoan and loanPayment;
     * params and terms errors go to their own streams.
     */
    var errorMessage = MutableLiveData<BaseResponse>()
    var errorMessagePayment = MutableLiveData<BaseResponse>()
    var errorMessageParams = MutableLiveData<BaseResponse>()
    var errorMessageTerms = MutableLiveData<BaseResponse>()

    /**
     * userId is forwarded as is, so a null value reaches Service unchanged.
     */
    fun getLoanParams(token: String, type: String, userId: String?) {
        isLoadingParams.value = true

        val subscription =
            service.getLoanParams(token, type, userId, object : Service.LoanParamsCallback {
                override fun onError(networkError: NetworkError) {
                    isLoadingParams.value = false
                    errorMessageParams.value = networkError.appErrorMessage
                }

                override fun onSuccess(response: LoanParamsResponse) {
                    isLoadingParams.value = false
                    loanParams.value = response
                }
            })
        subscriptions.add(subscription)
    }

    /**
     * Sets no loading flag, and a null result on success is stored into loanTerms as null.
     */
    fun getLoanTerms(token: String) {
        val subscription =
            service.getLoanTerms(token, object : Service.LoanTermsCallback {
                override fun onError(networkError: NetworkError?) {
                    errorMessageTerms.value = networkError!!.appErrorMessage
                }

                override fun onSuccess(result: LoanTermResponse?) {
                    loanTerms.value = result
                }
            })
        subscriptions.add(subscription)
    }

    fun getLoans(token: String, loanId: Int?, page: Int, status: String) {
        isLoading.value = true

        val subscription =
            service.getLoan(token, loanId, page, status, object : Service.LoanCallback {
                override fun onError(networkError: NetworkError?) {
                    isLoading.value = false
                    // The safe call means a null networkError publishes null as the error value.
                    errorMessage.value = networkError?.appErrorMessage
                }

                override fun onSuccess(result: LoanResponse?) {
                    isLoading.value = false
                    loans.value = result
                }
            })
        subscriptions.add(subscription)
    }

    /**
     * Each text field is wrapped by Util.createPartFromString and stored under its form key; file
     * parts are kept outside the map and passed separately.
     */
    fun addLoan(token: String, loan: Loan, loanAsset: List<LoanAssets>) {
        val data: MutableMap<String, RequestBody> = HashMap()

        val loanPurpose = Util.createPartFromString(loan.loanPurpose)
        data["loan_purpose"] = loanPurpose

        val expectedDisbursementDate = Util.createPartFromString(loan.expectedDisbursementDate)
        data["expected_disbursement_date"] = expectedDisbursementDate

        val expectedFirstDueDate = Util.createPartFromString(loan.expectedFirstDueDate)
        data["expected_first_due_date"] = expectedFirstDueDate

        val amount = Util.createPartFromString(loan.amount)
        data["amount"] = amount

        // rate_id is sent as the toString text of loan.rateId.
        val rateId = Util.createPartFromString(loan.rateId.toString())
        data["rate_id"] = rateId

        val paymentType = Util.createPartFromString(loan.paymentType)
        data["payment_type"] = paymentType

        var attachmentFilePartLoan: MultipartBody.Part? = null
        var attachmentFilePartCollateral: MultipartBody.Part? = null

        if(loan.attachmentFileLoan != null) {
            val type = when {
                loan.attachmentTypeLoan == "image" -> "image/*"
                loan.attachmentTypeLoan == "pdf" -> "application/pdf"
                else -> ""
            }
            attachmentFilePartLoan = Util.prepareFilePart(
                "user_assign", loan.attachmentFileLoan!!, type
            )
        }

        if(loan.attachmentFileCollateral != null) {
            val type = when {
                loan.attachmentTypeCollateral == "image" -> "image/*"
                loan.attachmentTypeCollateral == "pdf" -> "application/pdf"
                else -> ""
            }
            attachmentFilePartCollateral = Util.prepareFilePart(
                "collateral_assign", loan.attachmentFileCollateral!!, type
            )
        }

        val attachmentFilePart: MutableList<MultipartBody.Part> = mutableListOf()

        // Keys use each asset's position in loanAsset, and assets without a file are skipped while
        // keeping their index. With three assets where only the second lacks a file, the parts are
        // photos[0] and photos[2], with names assets[0][name] and assets[2][name]. Every asset's
        // MIME type comes from the loan's attachmentTypeCollateral.
        loanAsset.forEachIndexed { index, it ->
            val type = when {
                loan.attachmentTypeCollateral == "image" -> "image/*"
                loan.attachmentTypeCollateral == "pdf" -> "application/pdf"
                else -> ""
            }
            if(it.attachmentFile != null) {
                val attachmentFile = Util.prepareFilePart("photos[${index}]", it.attachmentFile!!, type)
                attachmentFilePart.add(attachmentFile)

                // An asset's name is sent only when its file is sent.
                val name = Util.createPartFromString(it.assetName)
                data["assets[${index}][name]"] = name
            }
        }

        // The flag is raised only after all parts are built, right before the request starts.
        isLoading.value = true
        subscriptions.add(
            service.addLoan(
                token,
                data,
                attachmentFilePartLoan,
                attachmentFilePartCollateral,
                attachmentFilePart,
                object : Service.BaseCallback {
                override fun onError(networkError: NetworkError?) {
                    isLoading.value = false
                    errorMessage.value = networkError?.appErrorMessage
                }

                override fun onSuccess(result: BaseResponse?) {
                    isLoading.value = false
                    loansBaseResponse.value = result
                }
            })
        )
    }

    /**
     * Sends three text fields with bracketed keys: loan[id], approval[note] and
     * approval[is_approved]. The id and the approval value are sent as their toString text.
     */
    fun approveLoan(token: String, loan: Loan, historyApproval: HistoryApproval) {
        val data: MutableMap<String, RequestBody> = HashMap()

        val id = Util.createPartFromString(loan.id.toString())
        data["loan[id]"] = id

        val note = Util.createPartFromString(historyApproval.note)
        data["approval[note]"] = note

        val isApproved = Util.createPartFromString(historyApproval.isApproved.toString())
        data["approval[is_approved]"] = isApproved

        isLoading.value = true
        subscriptions.add(
            service.approveLoan(token, data, object : Service.BaseCallback {
                override fun onError(networkError: NetworkError?) {
                    isLoading.value = false
                    errorMessage.value = networkError?.appErrorMessage
                }

                override fun onSuccess(result: BaseResponse?) {
                    isLoading.value = false
                    loansBaseResponse.value = result
                }
            })
        )
    }

    /**
     * Fills the same loans and isLoading streams as getLoans. The start flag uses postValue, which
     * is applied later on the main thread, while the callbacks set values directly.
     */
    fun getLoanApproval(token: String, page: Int, status: String) {
        isLoading.postValue(true)

        val subscription =
            service.getLoanApproval(token, page, status, object : Service.LoanCallback {
                override fun onError(networkError: NetworkError?) {
                    isLoading.value = false
                    errorMessage.value = networkError?.appErrorMessage
                }

                override fun onSuccess(result: LoanResponse?) {
                    isLoading.value = false
                    loans.value = result
                }

            })
        subscriptions.add(subscription)
    }

    /**
     * A chosen file takes precedence and is sent as a file part named "photo". Only when
     * attachmentFile is null and photo is not is photo sent as a plain text field under the same
     * name. If both are null, neither is sent.
     */
    fun loanPayment(token: String, loanPayments: LoanPayments) {
        val data: MutableMap<String, RequestBody> = HashMap()

        val id = Util.createPartFromString(loanPayments.id.toString())
        data["id"] = id

        val userNote = Util.createPartFromString(loanPayments.userNote)
        data["user_note"] = userNote

        val paymentDate = Util.createPartFromString(loanPayments.paymentDate)
        data["payment_date"] = paymentDate

        var attachmentFilePart: MultipartBody.Part? = null

        if(loanPayments.attachmentFile != null) {

            val type = when {
                loanPayments.attachmentType == "image" -> "image/*"
                loanPayments.attachmentType == "pdf" -> "application/pdf"
                else -> ""
            }
            attachmentFilePart = Util.prepareFilePart(
                "photo", loanPayments.attachmentFile!!, type
            )
        } else if(loanPayments.photo != null) {
            val photo = Util.createPartFromString(loanPayments.photo!!)
            data["photo"] = photo
        }

        // Progress goes to isLoadingPayment, but errors go to the shared errorMessage and success
        // to loansBaseResponse.
        isLoadingPayment.value = true
        subscriptions.add(
            service.loanPayment(token, data, attachmentFilePart, object : Service.BaseCallback {
                override fun onError(networkError: NetworkError?) {
                    isLoadingPayment.value = false
                    errorMessage.value = networkError?.appErrorMessage
                }

                override fun onSuccess(result: BaseResponse?) {
                    isLoadingPayment.value = false
                    loansBaseResponse.value = result
                }
            })
        )
    }

    /**
     * unsubscribe cancels every pending request, so no callback writes LiveData after the owner is
     * gone. It also leaves the composite permanently unsubscribed, so any later add would cancel
     * the new subscription at once.
     */
    override fun onCleared() {
        super.onCleared()
        subscriptions.unsubscribe()
        subscriptions.clear()
    }
}
