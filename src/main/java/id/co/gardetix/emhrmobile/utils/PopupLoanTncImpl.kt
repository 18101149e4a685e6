/*
 * Builds and shows a dialog that summarises a loan request: its terms and conditions as HTML,
 * purpose, amount, refund method, tenor and requestor, plus approval details and a payment
 * schedule once the loan has status "2". showPopup inflates the layout, fills it from the Loan and
 * from values stored in Hawk, picks which buttons appear, wires their clicks to PopupListener and
 * then shows the dialog. The dialog is kept in alert, so showPopup must run before dismissPopup.
 * The caller learns the outcome only through the listener: agree, close, dismiss, or failure when
 * no usable activity exists.
 */
package id.co.gardetix.emhrmobile.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

import com.google.android.material.button.MaterialButton
import com.orhanobut.hawk.Hawk
import com.squareup.picasso.Picasso

import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.adapters.LoanPaymentTncAdapter
import id.co.gardetix.emhrmobile.models.Loan
import id.co.gardetix.emhrmobile.models.LoanPayments

import java.io.File

class PopupLoanTncImpl(
    private val mActivity: Activity?,
    private val loan: Loan,
    private val mListener: PopupListener
) {

    /**
     * Set only inside showPopup after the activity check passes; calling dismissPopup before that,
     * or after showPopup returned early, throws because the property is still uninitialised.
     */
    lateinit var alert: AlertDialog
    /**
     * Assigned only when the loan status is "2", otherwise it stays null.
     */
    var adapter: LoanPaymentTncAdapter? = null

    /**
     * onClickAgree comes only from the agree button and onClose only from the close icon.
     * onFailure comes when no usable activity exists, and onDismiss comes on every dismissal of
     * the dialog.
     */
    interface PopupListener {
        fun onClickAgree()
        fun onClose()
        fun onFailure()
        fun onDismiss()
    }

    fun dismissPopup() {
        alert.dismiss()
    }

    @SuppressLint("CheckResult", "SetTextI18n")
    @Suppress("DEPRECATION")
    fun showPopup(from: String, file: File?, bitmap: Bitmap?) {
        // A null or finishing activity cannot host a dialog, so the listener is told and nothing
        // is built.
        if (mActivity == null || mActivity.isFinishing) {
            mListener.onFailure()
            return
        }
        val builder = AlertDialog.Builder(mActivity)
        val screenHeight = Util.getScreenHeight(mActivity)

        val view: View = mActivity.layoutInflater.inflate(R.layout.popup_loan_tnc, null)


        builder.setView(view)
        alert = builder.create()
        alert.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Touches outside the dialog do not close it.
        alert.setCanceledOnTouchOutside(false)


        //        bind resource to view
        val icClose: ImageView = view.findViewById(R.id.ivClose)
        val ivIndicator: View = view.findViewById(R.id.ivIndicator)
        val tvTitle: TextView = view.findViewById(R.id.text_title)
        val tvDate: TextView = view.findViewById(R.id.text_date)
        val tvRequestorNik: TextView = view.findViewById(R.id.text_requestor_nik)
        val textRequestorPosition: TextView = view.findViewById(R.id.text_requestor_position)
        val tvPurpose: TextView = view.findViewById(R.id.text_purpose)
        val textAmount: TextView = view.findViewById(R.id.text_amount)
        val textRefundMethod: TextView = view.findViewById(R.id.text_refund_method)
        val textTotalTenor: TextView = view.findViewById(R.id.text_total_tenor)
        val textRequestorName: TextView = view.findViewById(R.id.text_requestor_name)
        val imgRequestor: ImageView = view.findViewById(R.id.img_requestor)
        val textApproverName: TextView = view.findViewById(R.id.text_approver_name)
        val imgApprover: ImageView = view.findViewById(R.id.img_approver)
        val viewApproverSign: LinearLayout = view.findViewById(R.id.view_approver_sign)
        val btnNo: MaterialButton = view.findViewById(R.id.btn_cancel)
        val btnYes: MaterialButton = view.findViewById(R.id.btn_agree)
        val btnOk: MaterialButton = view.findViewById(R.id.btn_dismiss)
        val viewPurpose: LinearLayout = view.findViewById(R.id.view_purpose)
        val viewExtra: LinearLayout = view.findViewById(R.id.view_extra)
        val viewDueDate: LinearLayout = view.findViewById(R.id.view_due_date)
        val viewLoanNumber: LinearLayout = view.findViewById(R.id.view_loan_number)
        val viewDueDateMonthly: LinearLayout = view.findViewById(R.id.view_due_datemonhtly)
        val rvTnc: RecyclerView = view.findViewById(R.id.rv_term)
        val textActualCash: TextView = view.findViewById(R.id.text_actual_cash)
        val textFirstPayment: TextView = view.findViewById(R.id.text_first_payment)
        val textLoanNumber: TextView = view.findViewById(R.id.text_loan_number)
        val webViewTnc: WebView = view.findViewById(R.id.web_view_tnc)
        val nestedScrollView: NestedScrollView = view.findViewById(R.id.nestedScrollView)

        // On screens shorter than 1500 as reported by Util.getScreenHeight, the scroll area's
        // height is set to 500 dp through its existing layout params, so the buttons below it stay
        // reachable.
        if (screenHeight < 1500){
            val nestedScrollLayoutParams = nestedScrollView.layoutParams
            nestedScrollLayoutParams.height = Util.dpToPx(500)
        }

//        assign variable
        ivIndicator.background = ContextCompat.getDrawable(mActivity, R.drawable.ic_home_indicator)
        icClose.setImageDrawable(
            ContextCompat.getDrawable(
                mActivity,
                R.drawable.ic_close_language
            )
        )
        // The terms are HTML; algorithmic darkening is turned on only where the WebView supports
        // it, and an exception there is printed without stopping the load.
        if (loan.tncTerm != null) {
            webViewTnc?.apply {
                if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                    try {
                        WebSettingsCompat.setAlgorithmicDarkeningAllowed(settings, true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
            webViewTnc?.loadDataWithBaseURL(null, loan.tncTerm!!, "text/html", "UTF-8", null)
        }
        if (loan.loanPurpose != null) tvPurpose.text = loan.loanPurpose
        // Falls back from paymentTypeName to paymentType to a prompt text; for example, a null
        // name with paymentType "x" shows "x".
        textRefundMethod.text = if (loan.paymentTypeName != null) loan.paymentTypeName else if (loan.paymentType != null) loan.paymentType else "Choose Refund Method"
        // The amount passes through Double to Int, so a fraction is dropped before formatting:
        // 1500.75 becomes 1500.
        if (loan.amount != null) textAmount.text = Util.transformRp(loan.amount!!.toDouble().toInt())
        textTotalTenor.text = if (loan.rateName != null) loan.rateName else if (loan.rate != null) loan.rate else "Choose Tenor"

//        load profile
        Hawk.init(mActivity).build()
        val name: String
        val nik: String
        val posision: String?
        if (loan.user != null) {
            name = loan.user!!.name
            nik = loan.user!!.nik
            posision = loan.user!!.positionFull
        } else {
            name = Hawk.get<String>("name")
            nik = Hawk.get<String>("employee_id")
            posision = Hawk.get<String>("position")
        }
        // Shown as "nik - name", for example "123 - Ana".
        tvRequestorNik.text = "$nik - $name"
        textRequestorPosition.text  = posision
        textRequestorName.text = name

        // An existing file switches the dialog to view-only, showing just the OK button. The given
        // bitmap is preferred over decoding the file.
        if (file != null) {
            if (file.exists()) {
                btnOk.visibility = View.VISIBLE
                btnNo.visibility = View.GONE
                btnYes.visibility = View.GONE
                if (bitmap != null) imgRequestor.setImageBitmap(bitmap)
                else Picasso.get().load(file).into(imgRequestor)
            }
        }

        // The "text" caller gets the same view-only button set, whatever the file is.
        if (from == "text") {
            btnOk.visibility = View.VISIBLE
            btnNo.visibility = View.GONE
            btnYes.visibility = View.GONE

        }


        if (loan.status != null) {
            if (loan.userAssign != null) {
                // This loads into the same imgRequestor, so it can replace the image set from the
                // file or bitmap above.
                Picasso.get().load(Config.getBaseUrl()+"/"+loan.userAssign)
                    .into(imgRequestor)
            }
            // Status "2" reveals the approver signature, due dates, loan number and payment list.
            // Here loan.payment must be non-null or the !! throws.
            if (loan.status == "2") {
                viewApproverSign.visibility = View.VISIBLE
                viewDueDate.visibility = View.VISIBLE
                viewLoanNumber.visibility = View.VISIBLE
                viewDueDateMonthly.visibility = View.VISIBLE

                if (loan.approverAssign != null) {
                    Picasso.get().load(Config.getBaseUrl() + "/" + loan.approverAssign).into(imgApprover)
                }
                textActualCash.text = loan.disbursementDate
                textFirstPayment.text = loan.firstDueDate
                textLoanNumber.text = loan.number
                rvTnc.layoutManager = LinearLayoutManager(mActivity)
                rvTnc.addItemDecoration(SpaceItemDecoration(16, 0))
                // Both callbacks are empty, so the payment list is display-only.
                adapter = LoanPaymentTncAdapter(object :
                    LoanPaymentTncAdapter.OnItemClickListener {
                    override fun onClick(loan: LoanPayments) {
                    }

                    override fun onEmpty() {

                    }
                })
                adapter!!.setData(loan.payment!!)
                rvTnc.adapter = adapter
            }

        }


        // Fires for every dismissal path, so the close icon yields onClose and onDismiss, and the
        // agree button yields onDismiss and onClickAgree.
        alert.setOnDismissListener {
            mListener.onDismiss()
        }

        btnOk.setOnClickListener {
            if (alert.isShowing) {
                alert.dismiss()
            }
        }

        icClose.setOnClickListener {
            if (alert.isShowing) {
                alert.dismiss()
                mListener.onClose()
            }
        }

        btnYes.setOnClickListener {
            // The agree button does not check isShowing before dismissing, unlike the other
            // buttons.
            alert.dismiss()
            mListener.onClickAgree()
        }

        btnNo.setOnClickListener {
            if (alert.isShowing) {
                alert.dismiss()
            }
        }

        // The dialog was created a few lines above in this call, so this is where it first
        // appears.
        if (!alert.isShowing) {
            alert.show()
        } else {
            alert.dismiss()
        }


    }
}
