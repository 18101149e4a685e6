/*
 * Shows a dialog for entering a user note on an Asset, prefilled from asset.noteUser when that
 * note is set. showPopup inflates the shared popup layout, wires the text field, close icon and
 * submit button, and shows the dialog. Submit is enabled only while the field holds text, and it
 * passes the typed note and the same Asset to onApprove. onClose fires from the close icon, and
 * onFailure when the activity is null or finishing. alert is assigned only inside showPopup, so
 * dismissPopup must come after it.
 */
package id.co.gardetix.emhrmobile.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.models.Asset

class PopupDialogImpl(private val mActivity: Activity?, private val asset: Asset, private val mListener : PopupListener) {
    lateinit var alert : AlertDialog

    fun dismissPopup() {
        alert.dismiss()
    }

    @SuppressLint("CheckResult")
    fun showPopup() {
        if (mActivity != null && !mActivity.isFinishing) {
            val builder : AlertDialog.Builder = AlertDialog.Builder(mActivity)

            // Get the layout inflater
            val inflater = mActivity.layoutInflater
            val customView = inflater.inflate(R.layout.popup_dialog, null)
            builder.setView(customView)
            alert = builder.create()
            alert.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            alert.setCanceledOnTouchOutside(true)

            val close = customView.findViewById<ImageView>(R.id.ivClose)
            val submit = customView.findViewById<MaterialButton>(R.id.btn_submit_note)
            val editNote = customView.findViewById<TextInputEditText>(R.id.edit_note)

            close.setImageDrawable(
                ContextCompat.getDrawable(
                    mActivity,
                    R.drawable.ic_close_language
                )
            )
            // Submit is enabled by hand because the prefill happens before the watcher exists and
            // would not trigger it.
            if (asset.noteUser != null) {
                editNote.setText(asset.noteUser)
                submit.isEnabled = true
            }

            editNote.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Empty text disables submit and any text enables it.
                    submit.isEnabled = s.toString() != ""
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })

            Util.setMaxLengthEditText(editNote)
            Util.textWatcherEdittext(editNote)

            close.setOnClickListener {
                if (alert.isShowing) {
                    alert.dismiss()
                    mListener.onClose()
                }
            }

            // Below API 23 the button does nothing; otherwise the dialog closes and the note text
            // and asset go to onApprove.
            submit.setOnClickListener {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    alert.dismiss()
                    mListener.onApprove(editNote.text.toString(),asset)
                }
            }

            // The dialog was just created, so this call shows it.
            if (!alert.isShowing) {
                alert.show()
            } else {
                alert.dismiss()
            }
        } else {
            mListener.onFailure()
        }
    }

    interface PopupListener {
        fun onApprove(note: String, asset: Asset)
        fun onFailure()
        fun onClose()
    }
}
