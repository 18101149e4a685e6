/*
 * Shows a dialog where the user either draws a signature on a SignaturePad or supplies an image
 * file, then hands the result to a PopupListenerCollateral. showPopup builds the dialog and
 * assigns alert, signaturePad and imgSignature, so dismissPopup and setImage must only be called
 * after it. The host answers onPickImageColl by getting a file and passing it to setImage, which
 * swaps the pad for an image preview. On Done a supplied image takes precedence over a drawing,
 * and a drawing is first saved to storage with its file kept in signatureFile.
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

class PopupLoanSignatureTncCollateralImpl(
    private val mActivity: Activity?,
    private val loan: Loan,
    private val mListener: PopupListenerCollateral

) {

    /**
     * Assigned only inside showPopup; because it is lateinit, reading it earlier, as dismissPopup
     * does, throws.
     */
    lateinit var alert: AlertDialog
    var signaturePad: SignaturePad?= null
    /**
     * Image supplied through setImage; when non-null it wins over any drawing when Done is
     * pressed.
     */
    var imgSignatureFile: File? = null
    /**
     * File written from the last drawn signature; it outlives each dialog on this instance and is
     * deleted before the next one is written.
     */
    var signatureFile: File? = null
    var imgSignature : ImageView ?= null


    interface PopupListenerCollateral {
        fun onClickDoneColl(file: File, bitmap:Bitmap?)
        fun onPickImageColl()
    }

    fun dismissPopup(){
        alert.dismiss()
    }

    /**
     * Hides the pad and shows the preview even when file is null, in which case imgSignatureFile
     * is also cleared and nothing is loaded.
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
        // With no activity, or one that is finishing, nothing is shown and no listener method is
        // called.
        if (mActivity != null && !mActivity.isFinishing) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(mActivity)
            val inflater = mActivity.layoutInflater
            val dialogView = inflater.inflate(R.layout.popup_loan_signature, null)
            builder.setView(dialogView)

            val alertDialog: AlertDialog = builder.create()
            alert = alertDialog;
            // A transparent window background leaves only the inflated layout's own background
            // visible.
            alert.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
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

            ivClose.setOnClickListener {
                if (alert.isShowing) alert.dismiss()
            }

            imgSignature!!.setImageBitmap(null)

            // Reset returns to drawing mode; the supplied image file is deleted from disk and
            // forgotten only when it still exists, while signatureFile is left as it is.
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

            // Cancel closes without calling the listener, and both stored files keep their values.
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

            // Done needs a supplied image or strokes on the pad. With both present, the strokes
            // are still saved to signatureFile, but the listener gets the supplied file and a null
            // bitmap; with only strokes, it gets the newly saved file and the bitmap.
            btnDone.setOnClickListener {
                if(imgSignatureFile != null || !signaturePad!!.isEmpty){
                    var signatureBitmap: Bitmap? = null
                    signatureBitmap = if (!signaturePad!!.isEmpty) {
                        signaturePad!!.signatureBitmap
                    } else {
                        null
                    }
                    // Removing the earlier drawn file first keeps at most one drawn file from this
                    // instance on disk.
                    if(signatureFile != null){
                        if(signatureFile!!.exists()){
                            signatureFile!!.delete()
                        }
                    }
                    if(signatureBitmap != null){
                        signatureFile = Util.saveBitmapToStorage(mActivity, signatureBitmap, Util.COMPRESS_TYPE_LOW,"collateral")
                    }
                    imgSignature!!.setImageBitmap(signatureBitmap)
                    if(imgSignatureFile != null){
                        mListener.onClickDoneColl(imgSignatureFile!!, null)
                    }else{
                        mListener.onClickDoneColl(signatureFile!!, signatureBitmap!!)
                    }

                    alert.dismiss()
                } else {
                    UtilExtensions.myToast(mActivity, "Signature file cannot empty!")
                }
            }

            btnPickImage.setOnClickListener {
                mListener.onPickImageColl()
            }

            // The dialog was created just above and is not yet showing, so this branch shows it.
            if (!alert.isShowing) {
                alert.show()
            } else {
                alert.dismiss()
            }
        }
    }

}
