/*
 * Text watchers of DetailFleetManagementActivity's driver forms: each writes its field into the
 * shared order and reruns the activity's checkForm.
 */
package id.co.gardetix.emhrmobile.activities.fleet_management

import android.text.Editable
import android.text.TextWatcher

import id.co.gardetix.emhrmobile.models.FleetManagement
import id.co.gardetix.emhrmobile.utils.NumberTextWatcher

/**
 * Works both as an Android TextWatcher and as a NumberTextWatcher listener. Both routes end in
 * onChange, so a subclass only has to say which field of the order it writes.
 */
abstract class FleetFieldWatcher(
    protected val fleetManagement: FleetManagement,
    private val activity: DetailFleetManagementActivity
) : TextWatcher, NumberTextWatcher.TextWatcherListener {
    abstract fun set(value: String)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null text is passed on as an empty string, so set never receives null.
        onChange(s ?: "")
    }

    override fun afterTextChanged(s: Editable?) {}

    override fun onChange(s: CharSequence) {
        set(s.toString())
        activity.checkForm(fleetManagement)
    }

    override fun onAfterChange() {}
}

/**
 * Writes the same purpose field as PurposeEditWatcher.
 */
class DriverPurposeWatcher(fleetManagement: FleetManagement, activity: DetailFleetManagementActivity) :
    FleetFieldWatcher(fleetManagement, activity) {
    override fun set(value: String) { fleetManagement.purpose = value }
}

class PurposeEditWatcher(fleetManagement: FleetManagement, activity: DetailFleetManagementActivity) :
    FleetFieldWatcher(fleetManagement, activity) {
    override fun set(value: String) { fleetManagement.purpose = value }
}

class NoteDriverWatcher(fleetManagement: FleetManagement, activity: DetailFleetManagementActivity) :
    FleetFieldWatcher(fleetManagement, activity) {
    override fun set(value: String) { fleetManagement.driverNote = value }
}

/**
 * Stores the meter text as given, without parsing; StartMeterListener writes the same field.
 */
class DriverStartMeterListener(fleetManagement: FleetManagement, activity: DetailFleetManagementActivity) :
    FleetFieldWatcher(fleetManagement, activity) {
    override fun set(value: String) { fleetManagement.odooMeterStart = value }
}

class StartMeterListener(fleetManagement: FleetManagement, activity: DetailFleetManagementActivity) :
    FleetFieldWatcher(fleetManagement, activity) {
    override fun set(value: String) { fleetManagement.odooMeterStart = value }
}

/**
 * Like the start meter, the end meter is kept as the raw string.
 */
class EndMeterListener(fleetManagement: FleetManagement, activity: DetailFleetManagementActivity) :
    FleetFieldWatcher(fleetManagement, activity) {
    override fun set(value: String) { fleetManagement.odooMeterEnd = value }
}
