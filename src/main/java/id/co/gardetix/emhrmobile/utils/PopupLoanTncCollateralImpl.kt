/*
 * Builds and shows a dialog with a loan's collateral terms. The HTML terms in the loan have a
 * resource placeholder swapped for a list of asset names and are rendered in a WebView. Requestor
 * and approver details and signature images are then filled in. Which buttons appear depends on
 * whether a signature file exists, the `from` argument and the loan status. `showPopup` assigns
 * the dialog to `alert`, which `dismissPopup` reuses, and user actions go back through the
 * listener.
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
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.google.android.material.button.MaterialButton
import com.orhanobut.hawk.Hawk
import com.squareup.picasso.Picasso
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.models.Loan
import id.co.gardetix.emhrmobile.models.User
import java.io.File

class PopupLoanTncCollateralImpl(
    private val mActivity: Activity?,
    private val loan: Loan,
    private val mListener: PopupListener,
) {

    /**
     * `onFailure` is called only when there is no live activity to host the dialog. `onDismiss` is
     * called on every dismissal, so callers that receive `onClose` or `onClickAgree` also receive
     * it.
     */
    interface PopupListener {
        fun onClickAgree()
        fun onDismiss()
        fun onClose()
        fun onFailure()
    }

    /**
     * Only `showPopup` assigns this, so calling `dismissPopup` first throws
     * `UninitializedPropertyAccessException`. Each later `showPopup` call replaces it with a new
     * dialog.
     */
    lateinit var alert: AlertDialog

    fun dismissPopup() {
        alert.dismiss()
    }

    @SuppressLint("CheckResult", "SetTextI18n")
    fun showPopup(
        from: String,
        file: File?,
        bitmap: Bitmap?
    ) {

        // Building a dialog on a null or finishing activity is skipped entirely, and the caller is
        // told through `onFailure`.
        if (mActivity == null || mActivity.isFinishing) {
            mListener.onFailure()
            return
        }

        val builder = AlertDialog.Builder(mActivity)
        val screenHeight = Util.getScreenHeight(mActivity)
        val inflater = mActivity.layoutInflater

        // The view is inflated without a parent because the dialog provides the container. The
        // transparent window background leaves the layout's own background visible.
        val view = inflater.inflate(R.layout.popup_loan_tnc, null)
        builder.setView(view)
        alert = builder.create()
        alert.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alert.setCanceledOnTouchOutside(false)

        //referensi
        val btnIvClose: ImageView = view.findViewById(R.id.ivClose)
        val ivIndicator: View = view.findViewById(R.id.ivIndicator)
        val tvTitleTnc: TextView = view.findViewById(R.id.text_title)
        val tvLabelLoanNumber: TextView = view.findViewById(R.id.tv_label_loan_number)
        val tvLoanNumber: TextView = view.findViewById(R.id.tv_loan_number)
        val tvRequestorNumberName: TextView = view.findViewById(R.id.tv_requestor_number_name)
        val tvRequestorPosition: TextView = view.findViewById(R.id.tv_requestor_position)
        val tvLabelApprovalNumber: TextView = view.findViewById(R.id.text_purpose)
        val tvApprovalNumber: TextView = view.findViewById(R.id.tv_approval_number)
        val tvLabelTotalCredit: TextView = view.findViewById(R.id.tv_label_total_credit)
        val tvLabelTotalTenor: TextView = view.findViewById(R.id.text_total_tenor)
        val desc: TextView = view.findViewById(R.id.text_requestor_name)
        val imgRequestor: ImageView = view.findViewById(R.id.img_requestor)
        val imgApprover: ImageView = view.findViewById(R.id.img_approver)
        val layoutApprover: LinearLayout = view.findViewById(R.id.view_approver_sign)
        val btnCancel: MaterialButton = view.findViewById(R.id.btn_cancel)
        val btnAgree: MaterialButton = view.findViewById(R.id.btn_agree)
        val btnOk: MaterialButton = view.findViewById(R.id.btn_ok)
        val layoutPurpose: LinearLayout = view.findViewById(R.id.view_purpose)
        val llExtra: LinearLayout = view.findViewById(R.id.ll_extra)
        val layoutLoanNumber: LinearLayout = view.findViewById(R.id.view_loan_number)
        val textLoanNumber: TextView = view.findViewById(R.id.text_loan_number)
        val webView: WebView = view.findViewById(R.id.web_view_tnc)
        val nsBackgroundSheet: NestedScrollView =
            view.findViewById(R.id.ns_background_sheet)

        // When the reported screen height is under 1500, the scrolling sheet's height is set to
        // 500dp, converted to pixels by `Util.dpToPx`.
        if (screenHeight < 1500) {
            val params = nsBackgroundSheet.layoutParams
            params.height = Util.dpToPx(500)
        }

        //init header and hide unused sections
        ivIndicator.background = ContextCompat.getDrawable(mActivity, R.drawable.ic_home_indicator)
        btnIvClose.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_close_language))
        tvTitleTnc.text = "COLLATERAL RECEIPT"
        layoutPurpose.visibility = View.GONE
        llExtra.visibility = View.GONE

        val user: User?
        var tnc: String? = null
        var stringTnc: String? = null
        var nik: String? = null
        var position: String? = null
        var name: String? = null

        // Hawk is initialised before the fallback requestor details are read from it further down.
        Hawk.init(mActivity).build()


        //tnc
        if (loan.tncCollateral != null) {

            if (loan.tncCollateral != null) {
                tnc = loan.tncCollateral
            }

            val pattern: String = mActivity.getString(R.string.str_collateral)
            var asset = ""

            // Without a status, every `assetName` string is joined with line breaks. With a
            // status, only assets that have a photo are listed and numbered. For example, assets A
            // (photo), unnamed (photo) and C (photo) give "1. A<br>3. C".
            if (loan.assetName != null && loan.status == null) {
                val newPurpose: String =
                    loan.assetName!!.joinToString(separator = "<br>")
                asset = newPurpose
            } else if (loan.assets != null && loan.status != null) {

                val listLaon: MutableList<String> = mutableListOf()
                var no = 1
                loan.assets!!.forEach {
                    if (it.photo != null) {
                        if (it.assetName != null) {
                            listLaon.add("$no. ${it.assetName!!}")
                        }
                        // numbering counts every asset with a photo, named or not
                        no++
                    }
                }
                asset = listLaon.joinToString(separator = "<br>")
            }
            // Every occurrence of the `str_collateral` text is replaced. If neither asset branch
            // ran, `asset` is empty and the placeholder is simply removed.
            if (tnc != null) {
                stringTnc = tnc.replace(
                    pattern,
                    asset
                )
            }



            // Darkening is requested only when the WebView reports support. Any exception is
            // printed and the terms still load.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                try {
                    WebSettingsCompat.setAlgorithmicDarkeningAllowed(webView.settings, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            if (stringTnc != null && webView != null) {
                // With a null base URL, relative links inside the terms HTML have no base to
                // resolve against.
                webView.loadDataWithBaseURL(null, stringTnc, "text/html", "UTF-8", null)
            }
        }

        // The loan's own user is preferred. Otherwise the values saved in Hawk under the name,
        // employee_id and position keys are used. A missing value appears as "null" inside the
        // "$nik - $name" text.
        if (loan.user != null) {
            user = loan.user!!
            name = user.name
            nik = user.nik
            position = user.positionFull
        } else {
            name = Hawk.get<String>("name")
            nik = Hawk.get<String>("employee_id")
            position = Hawk.get<String>("position")
        }

        tvRequestorNumberName.text = "$nik - $name"
        tvRequestorPosition.text = position
        desc.text = name

        // An existing signature file means the terms were already signed, so only the OK button
        // remains. The bitmap, when given, is shown instead of loading the file.
        if (file != null){
            if (file.exists()){
                btnOk.visibility = View.VISIBLE
                btnCancel.visibility = View.GONE
                btnAgree.visibility = View.GONE
                if (bitmap != null) imgRequestor.setImageBitmap(bitmap)
                else Picasso.get().load(file).into(imgRequestor)
            }
        }

        // The "text" mode is read-only, showing only OK in the same way as an already-signed
        // popup.
        if (from == "text") {
            btnOk.visibility = View.VISIBLE
            btnCancel.visibility = View.GONE
            btnAgree.visibility = View.GONE
        }

        // These server images are requested after the local signature handling. A Picasso load
        // into `imgRequestor` therefore replaces the bitmap or file shown above.
        if (loan.status != null) {

            if (loan.collateralAssign != null) {
                Picasso.get().load(Config.getBaseUrl() + "/" + loan.collateralAssign)
                    .into(imgRequestor)

            }

            // Only status "2" reveals the approver signature and the loan number rows.
            if (loan.status == "2") {
                layoutApprover.visibility = View.VISIBLE
                layoutLoanNumber.visibility = View.VISIBLE
                if (loan.photoAssign != null) {
                    Picasso.get().load(Config.getBaseUrl() + "/" + loan.photoAssign)
                        .into(imgApprover)

                }
                textLoanNumber.text = loan.number
            }
        }


        // This listener fires for every way the dialog closes, including OK, cancel, the close
        // icon and agree.
        alert.setOnDismissListener { dialog ->
            mListener.onDismiss()
        }

        btnOk.setOnClickListener {
            if (alert.isShowing) {
                alert.dismiss()
            }
        }
        btnIvClose.setOnClickListener {
            if (alert.isShowing) {
                alert.dismiss()
                mListener.onClose()
            }
        }
        // Unlike the other buttons, agree dismisses without checking `isShowing` and then reports
        // the agreement.
        btnAgree.setOnClickListener {
            alert.dismiss()
            mListener.onClickAgree()
        }
        btnCancel.setOnClickListener {
            if (alert.isShowing) {
                alert.dismiss()
            }
        }

        // `alert` was just created above, so it is normally not showing and gets shown; the
        // dismiss branch only runs if it already is.
        if (!alert.isShowing) {
            alert.show()
        } else {
            alert.dismiss()
        }
    }
}
