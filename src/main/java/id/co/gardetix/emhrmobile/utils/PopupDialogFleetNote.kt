/*
 * Shows a dialog asking for a reason to cancel a fleet request, prefilled from
 * FleetManagement.cancelNote when that note is set. showPopup inflates the shared popup layout,
 * wires the text field, close icon and submit button, and shows the dialog. Submit is enabled only
 * while the field holds text, and it hands the typed reason and the same FleetManagement to
 * onApprove. onClose fires from the close icon, and onFailure when the activity is null or
 * finishing. alert exists only after showPopup has run.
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
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.models.FleetManagement

class PopupDialogFleetNote(private val mActivity: Activity?, private val fleetManagement: FleetManagement, private val mListener : PopupListener) {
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
            val textNote = customView.findViewById<TextView>(R.id.text_note)

            close.setImageDrawable(
                ContextCompat.getDrawable(
                    mActivity,
                    R.drawable.ic_close_language
                )
            )

            // The shared layout's heading is overwritten with a fixed label.
            textNote.text = "Reason for Cancel"

            // Submit is enabled by hand because setText runs before the watcher below is attached,
            // so the watcher would not enable it.
            if (fleetManagement?.cancelNote != null) {
                editNote.setText(fleetManagement.cancelNote)
                submit.isEnabled = true
            }

            editNote.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Any change to the text re-checks emptiness, so clearing the field disables
                    // submit again.
                    submit.isEnabled = s.toString() != ""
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

            submit.setOnClickListener {
                // Below API 23 the button does nothing; otherwise the dialog closes before the
                // listener runs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    alert.dismiss()
                    mListener.onApprove(editNote.text.toString(),fleetManagement)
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
        fun onApprove(note: String, fleetManagement: FleetManagement)
        fun onFailure()
        fun onClose()
    }
}
