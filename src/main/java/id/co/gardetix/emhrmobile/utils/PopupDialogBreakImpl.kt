/*
 * Shows a dialog where the user types a reason for a break and reports the outcome through
 * PopupListener. showPopup builds a new dialog on each call, pre-fills an existing break
 * justification from the clock status, and enables submit only while the note is not empty. Submit
 * dismisses the dialog and passes the note to onSuccess; the close icon dismisses it and calls
 * onClose; with no usable activity only onFailure is called.
 */
package id.co.gardetix.emhrmobile.utils

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.models.ClockStatusData

/**
 * Dialog that collects the note for starting a break and passes it to the listener.
 */
class PopupDialogBreakImpl(private val mActivity: Activity?, private val clockStatusData: ClockStatusData, private val mListener: PopupListener) {
    /**
     * Assigned only inside showPopup, so calling dismissPopup before a successful showPopup throws
     * UninitializedPropertyAccessException.
     */
    lateinit var alert: AlertDialog

    fun dismissPopup() {
        alert.dismiss()
    }

    fun showPopup() {
        // A null or finishing activity cannot host a dialog, so the listener gets onFailure
        // instead.
        if (mActivity != null && !mActivity.isFinishing) {
            val customView = mActivity.layoutInflater.inflate(R.layout.popup_dialog, null)
            alert = AlertDialog.Builder(mActivity).setView(customView).create()
            // A transparent window background lets the inflated layout's own background show
            // without the default dialog frame.
            alert.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            alert.setCanceledOnTouchOutside(true)

            val close = customView.findViewById<ImageView>(R.id.ivClose)
            val submit = customView.findViewById<MaterialButton>(R.id.btn_submit_note)
            val editNote = customView.findViewById<TextInputEditText>(R.id.edit_note)
            val textNote = customView.findViewById<TextView>(R.id.text_note)

            close.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_close_language))
            // The same popup_dialog layout is given a break-specific title here.
            textNote.text = "Reason for Break"

            // Safe calls because absensiItem may be null; either null leaves the note empty, and
            // the submit button keeps the state set in the layout.
            val justification = clockStatusData.absensiItem?.breakJustification
            if (justification != null) {
                editNote.setText(justification)
                // A pre-filled reason can be submitted unchanged, so submit is enabled without
                // waiting for a text change.
                submit.isEnabled = true
            }

            editNote.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Any non-empty text enables submit, including text made only of spaces.
                    submit.isEnabled = s.toString() != ""
                }
            })

            // Adds a 255-character cap to the note and shows an error once the cap is reached.
            Util.setMaxLengthEditText(editNote)
            Util.textWatcherEdittext(editNote)

            // onClose fires only when the dialog is on screen, so a second tap during dismissal
            // does not report twice.
            close.setOnClickListener {
                if (alert.isShowing) {
                    alert.dismiss()
                    mListener.onClose()
                }
            }

            // Dismisses first, then passes the note exactly as typed, without trimming.
            submit.setOnClickListener {
                alert.dismiss()
                mListener.onSuccess(editNote.text.toString())
            }

            // The dialog was created just above and is not showing yet, so this shows it.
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
        fun onSuccess(note: String)
        fun onFailure()
        fun onClose()
    }
}
