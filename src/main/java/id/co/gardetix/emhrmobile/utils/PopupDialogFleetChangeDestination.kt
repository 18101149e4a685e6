/*
 * Shows a modal dialog for choosing a fleet request's destination, either from a dropdown of known
 * addresses or through an extra "Others" entry that opens a free-text field. showPopup inflates
 * the layout, wires the dropdown, text field, close icon and submit button, and then shows the
 * dialog. Each choice is written straight into the FleetManagement passed to the constructor. The
 * listener then receives onChangeDestination on submit, onClose from the close icon, or onFailure
 * when the activity is null or finishing.
 */
package id.co.gardetix.emhrmobile.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.models.FleetDestinationAddress
import id.co.gardetix.emhrmobile.models.FleetManagement

class PopupDialogFleetChangeDestination(
    private val mActivity: Activity?,
    private val fleetManagement: FleetManagement,
    private val fleetDestinationAddress: List<FleetDestinationAddress>,
    private val mListener: PopupChangeListener
) {
    /**
     * Assigned only inside showPopup, so calling dismissPopup first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var alert: AlertDialog

    fun dismissPopup() {
        alert.dismiss()
    }

    @SuppressLint("CheckResult")
    fun showPopup() {
        // A null or finishing activity cannot host a dialog, so the caller is told through
        // onFailure instead.
        if (mActivity != null && !mActivity.isFinishing) {
            val builder = AlertDialog.Builder(mActivity)
            val inflater = mActivity.layoutInflater
            val customView = inflater.inflate(R.layout.popup_change_destination, null)
            builder.setView(customView)
            alert = builder.create()
            alert.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            alert.setCanceledOnTouchOutside(true)

            val close = customView.findViewById<ImageView>(R.id.ivClose)
            val submit = customView.findViewById<MaterialButton>(R.id.btn_submit_note)
            val editNoteFleet = customView.findViewById<TextInputEditText>(R.id.edit_note_fleet)
            val inputLayoutNoteFleet = customView.findViewById<View>(R.id.inputLayoutNoteFleet)
            val editSelectDestination = customView.findViewById<AutoCompleteTextView>(R.id.edit_select_destination)

            close.setImageDrawable(
                ContextCompat.getDrawable(mActivity, id.co.gardetix.emhrmobile.R.drawable.ic_close_language)
            )

            // With no known addresses the method stops here: the dialog has been created but is
            // never shown, and no listener method is called.
            if (fleetDestinationAddress.isEmpty()) {
                return
            }

            // Labels line up by index with fleetDestinationAddress, and "Others" is appended last.
            // For example, with 3 addresses, positions 0 to 2 are addresses and position 3 is
            // "Others".
            val itemLabels = fleetDestinationAddress.map { it.address }.toMutableList()
            itemLabels.add("Others")

            val adapter = ArrayAdapter(
                customView.context,
                id.co.gardetix.emhrmobile.R.layout.dropdown_menu_popup_item,
                itemLabels
            )
            editSelectDestination.setAdapter(adapter)
            // No input type and no focus make the field act as a pick-only selector, so the user
            // cannot type into it.
            editSelectDestination.inputType = InputType.TYPE_NULL
            editSelectDestination.isFocusable = false

            // Kept outside the click handler so that picking "Others" again replaces the previous
            // watcher instead of stacking a second one.
            var destinationTextWatcher: TextWatcher? = null

            editSelectDestination.setOnItemClickListener { _, _, position, _ ->

                Log.d("Destination", "Selected position: $position, Value: ${itemLabels[position]}")

                // "Others" lets the user type a destination address by hand
                if (itemLabels[position] == "Others") {
                    inputLayoutNoteFleet.visibility = View.VISIBLE
                    // Submit stays disabled until the hand-typed address is non-empty.
                    submit.isEnabled = false

                    // The hint is passed through the required-symbol helper again every time
                    // "Others" is picked.
                    if (inputLayoutNoteFleet is TextInputLayout) {
                        val textInputLayout = inputLayoutNoteFleet as TextInputLayout
                        val hint = textInputLayout.hint
                        textInputLayout.hint = Util.modifyTextWithRequiredSymbol(hint?.toString() ?: "")
                    }
                    if (destinationTextWatcher != null) {
                        editNoteFleet.removeTextChangedListener(destinationTextWatcher!!)
                    }
                    destinationTextWatcher = object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                            // Typed text clears the id, so the submitted FleetManagement carries
                            // only a free-text address.
                            fleetManagement?.fleetDestinationAddressId = null
                            fleetManagement?.addressDestinationRequest = s.toString()
                            submit.isEnabled = s.isNotEmpty()
                        }

                        override fun afterTextChanged(editable: Editable) {
                            Util.validationLengthEditText(editNoteFleet)
                        }
                    }
                    editNoteFleet.addTextChangedListener(destinationTextWatcher)
                } else {
                    inputLayoutNoteFleet.visibility = View.GONE
                    // The "Others" index equals the list size and is handled above, so this branch
                    // expects an index inside the address list.
                    if (position in fleetDestinationAddress.indices) {
                        val selectedItem = fleetDestinationAddress[position]
                        fleetManagement?.fleetDestinationAddressId = selectedItem.id?.toInt()
                        fleetManagement?.addressDestinationRequest = selectedItem.address
                        submit.isEnabled = true
                        Log.d("Destination", "Selected Address ID: ${selectedItem.id}, Address: ${selectedItem.address}")
                    } else {
                        Log.e("DestinationError", "Invalid position: $position, List size: ${fleetDestinationAddress.size}")
                    }

                    // Detaching before the clear below matters: if the watcher were still
                    // attached, clearing would fire onTextChanged with empty text. That would null
                    // the id just set, blank the address and disable submit.
                    if (destinationTextWatcher != null) {
                        editNoteFleet.removeTextChangedListener(destinationTextWatcher)
                        destinationTextWatcher = null
                    }

                    editNoteFleet.text?.clear()
                }
            }

            Util.setMaxLengthEditText(editNoteFleet)
            Util.textWatcherEdittext(editNoteFleet)

            close.setOnClickListener {
                if (alert.isShowing) {
                    alert.dismiss()
                    mListener.onClose()
                }
            }

            // Submit does nothing below API 23; otherwise it passes the note text and the
            // FleetManagement that the selection has already updated.
            submit.setOnClickListener {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    alert.dismiss()
                    mListener.onChangeDestination(editNoteFleet.text.toString(), fleetManagement)
                }
            }

            // The dialog was just created, so it is not yet showing and this call shows it.
            if (!alert.isShowing) {
                alert.show()
            } else {
                alert.dismiss()
            }
        } else {
            mListener.onFailure()
        }
    }

    interface PopupChangeListener {
        fun onChangeDestination(note: String, fleetManagement: FleetManagement)
        fun onFailure()
        fun onClose()
    }
}
