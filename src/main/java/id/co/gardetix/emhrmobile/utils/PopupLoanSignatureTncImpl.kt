/*
 * Shows a dialog where the user either draws a signature or supplies an image file, then reports
 * the result to a PopupListener. showPopup inflates the layout and assigns alert, signaturePad and
 * imgSignature, so setImage and dismissPopup depend on it having run with a usable activity. The
 * host reacts to onPickImage by obtaining a file and handing it to setImage. When no activity is
 * available the listener gets onFailure, and closing through the close icon reports onClose.
 */
package id.co.gardetix.emhrmobile.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.github.gcacace.signaturepad.views.SignaturePad
import com.google.android.material.button.MaterialButton
import com.squareup.picasso.Picasso
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.models.Loan
import java.io.File

class PopupLoanSignatureTncImpl(
    private val mActivity: Activity?,
    private val loan: Loan,
    private val mListener: PopupListener

) {

    /**
     * lateinit and set only by showPopup, so dismissPopup throws if showPopup never got past its
     * activity check.
     */
    lateinit var alert: AlertDialog
    var signaturePad: SignaturePad?= null
    /**
     * Image passed in through setImage; non-null means Done reports this file instead of any
     * drawing.
     */
    var imgSignatureFile: File? = null
    /**
     * Last file saved from a drawing; kept across dialogs built by this instance and deleted
     * before each new save.
     */
    var signatureFile: File? = null
    var imgSignature : ImageView ?= null


    interface PopupListener {
        fun onClickDone(file: File, bitmap:Bitmap?)
        fun onPickImage()
        fun onFailure()
        fun onClose()
    }

    fun dismissPopup(){
        alert.dismiss()
    }

    /**
     * Switches the dialog to image mode; a null file still hides the pad but leaves
     * imgSignatureFile null and loads nothing.
     */
    fun setImage(file: File?){
            imgSignatureFile = file
            signaturePad!!.visibility = View.GONE
            imgSignature!!.visibility = View.VISIBLE
        if(file != null){
            Picasso.get()
                .load(file)
                .into(imgSignature)
        }

    }
    @SuppressLint("CheckResult")
    fun showPopup() {
        // A null or finishing activity skips the dialog entirely and reports onFailure instead.
        if (mActivity != null && !mActivity.isFinishing) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(mActivity)
            val inflater = mActivity.layoutInflater
            val dialogView = inflater.inflate(R.layout.popup_loan_signature, null)
            builder.setView(dialogView)

            val alertDialog: AlertDialog = builder.create()
            alert = alertDialog
            alert.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Taps outside the dialog do not dismiss it.
            alert.setCanceledOnTouchOutside(false)


            val ivClose : ImageView = dialogView.findViewById(R.id.ivClose)
            val ivIndicator : View = dialogView.findViewById(R.id.ivIndicator)
            signaturePad = dialogView.findViewById(R.id.signature_pad)
            imgSignature = dialogView.findViewById(R.id.img_signature)
            val btnPickImage : CardView = dialogView.findViewById(R.id.btn_pick_image)
            val btnReset = dialogView.findViewById<MaterialButton>(R.id.btn_reset)
            val btnCancel = dialogView.findViewById<MaterialButton>(R.id.btn_cancel)
            val btnDone = dialogView.findViewById<MaterialButton>(R.id.btn_done)

            ivIndicator.background = ContextCompat.getDrawable(mActivity,R.drawable.ic_home_indicator)
            ivClose.setImageDrawable(ContextCompat.getDrawable(mActivity,R.drawable.ic_close_language))

            // onClose is reported only from this icon, and only when the dialog was showing;
            // Cancel and Done do not call it.
            ivClose.setOnClickListener {
                if (alert.isShowing) {
                    alert.dismiss()
                    mListener.onClose()
                }
            }

            imgSignature!!.setImageBitmap(null)

            // Goes back to drawing mode, deleting the supplied image from disk and clearing the
            // reference only when that file still exists.
            btnReset.setOnClickListener {
                imgSignature!!.setImageBitmap(null)
                signaturePad!!.clear()
                signaturePad!!.visibility = View.VISIBLE
                imgSignature!!.visibility = View.GONE
                if(imgSignatureFile != null){
                    if(imgSignatureFile!!.exists()){
                        imgSignatureFile!!.delete()
                        imgSignatureFile = null
                    }
                }
            }

            // Dismisses without any listener call; stored files are not touched.
            btnCancel.setOnClickListener {
                imgSignature!!.setImageBitmap(null)
                alert.dismiss()
            }

            signaturePad!!.setOnSignedListener(object : SignaturePad.OnSignedListener {
                override fun onStartSigning() {

                }

                override fun onSigned() {

                }

                override fun onClear() {

                }
            })

            // Proceeds only with a supplied image or a non-empty pad. For example, a supplied file
            // plus strokes saves the strokes to signatureFile yet reports the supplied file with a
            // null bitmap, while strokes alone report the fresh signatureFile with its bitmap.
            btnDone.setOnClickListener {

                if(imgSignatureFile != null || !signaturePad!!.isEmpty){
                    var signatureBitmap: Bitmap? = null
                    signatureBitmap = if (!signaturePad!!.isEmpty) {
                        signaturePad!!.signatureBitmap
                    } else {
                        null
                    }
                    // The previous drawn file is removed before saving so repeated Done presses
                    // across dialogs do not accumulate files.
                    if(signatureFile != null){
                        if(signatureFile!!.exists()){
                            signatureFile!!.delete()
                        }
                    }
                    if(signatureBitmap != null){
                        signatureFile = Util.saveBitmapToStorage(mActivity, signatureBitmap, Util.COMPRESS_TYPE_LOW,"loan")
                    }
                    imgSignature!!.setImageBitmap(signatureBitmap)
                    if(imgSignatureFile != null){
                        mListener.onClickDone(imgSignatureFile!!, null)
                    }else{
                        mListener.onClickDone(signatureFile!!, signatureBitmap!!)
                    }

                    alert.dismiss()
                } else {
                    UtilExtensions.myToast(mActivity, "Signature file cannot empty!")
                }
            }

            btnPickImage.setOnClickListener {
                mListener.onPickImage()
            }

            // A dialog created a few lines above is not showing yet, so this shows it.
            if (!alert.isShowing) {
                alert.show()
            } else {
                alert.dismiss()
            }
        }else{
            mListener.onFailure()

        }
    }

}
