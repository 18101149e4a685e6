/*
 * Shows a dialog with terms-and-conditions text: the given tnc_asset rendered from HTML, or a
 * string resource when it is empty. showPopup checks the activity, builds and stores the dialog in
 * alert, then wires the close icon to the listener. dismissPopup relies on showPopup having built
 * alert first.
 */
package id.co.gardetix.emhrmobile.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import id.co.gardetix.emhrmobile.R

class PopupTncImpl(private val mActivity: Activity?, private val tnc_asset: String, private val mListener: PopupListener) {

    /**
     * Set only after the activity check in showPopup passes. Calling dismissPopup earlier throws.
     */
    lateinit var alert: AlertDialog

    interface PopupListener {
        fun onClose()
        fun onFailure()
    }

    fun dismissPopup() {
        alert.dismiss()
    }

    @SuppressLint("CheckResult")
    fun showPopup() {
        // Without a live activity the listener gets onFailure and no dialog is made.
        if (mActivity == null || mActivity.isFinishing) {
            mListener.onFailure()
            return
        }
        val builder = AlertDialog.Builder(mActivity)
        val view: View = mActivity.layoutInflater.inflate(R.layout.popup_tnc, null)

        builder.setView(view)
        alert = builder.create()
        alert.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Touching outside also closes the dialog, but only the close icon calls onClose.
        alert.setCanceledOnTouchOutside(true)


        //        bind resource to view
        val icClose: ImageView = view.findViewById(R.id.ivClose)
        val tvTnc: TextView = view.findViewById(R.id.tnc)
//        assign variable
        icClose.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_close_language))
        // Only the exact empty string selects the fallback. Any other text, even blank spaces, is
        // parsed as HTML.
        tvTnc.text = if (tnc_asset != "") {
            Html.fromHtml(tnc_asset)
        } else {
            mActivity.getString(R.string.tnc)
        }

        icClose.setOnClickListener {
            if (alert.isShowing) {
                alert.dismiss()
                mListener.onClose()
            }
        }

        if (!alert.isShowing) {
            alert.show()
        } else {
            alert.dismiss()
        }


    }
}
