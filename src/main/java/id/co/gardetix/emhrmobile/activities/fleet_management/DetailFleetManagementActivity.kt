/*
 * Shows one fleet order and lets the signed-in user act on it, with screens that depend on whether
 * the user id stored in Hawk matches the order's driverId and on the order's status string. `init`
 * takes the order from the launching intent or fetches it by id through
 * `FleetManagementViewModel`, and the observers registered in `observableChanges` pass each loaded
 * order to `showDetail`. `showDetail` lays out the form for that status, starts location tracking
 * and calls `checkButton` to pick the action buttons. Location fixes go through
 * `onLocationChanged`, which reverse-geocodes the fix, writes the driver's pickup or destination
 * coordinates into the shared `fleetManagement` object and redraws the maps in `showMaps`. Form
 * edits write into the same object, `checkForm` enables Start or Finish, and each successful
 * server action closes the activity with a "message" extra in the result intent.
 */
package id.co.gardetix.emhrmobile.activities.fleet_management

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.app.TimePickerDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.orhanobut.hawk.Hawk

import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.activities.BaseActivity
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetFleetDestinationHistoryFragment
import id.co.gardetix.emhrmobile.models.FleetDestinationAddress
import id.co.gardetix.emhrmobile.models.FleetManagement
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.DialogAlertImpl
import id.co.gardetix.emhrmobile.utils.MenuConfig
import id.co.gardetix.emhrmobile.utils.NumberTextWatcher
import id.co.gardetix.emhrmobile.utils.PermissionUtils
import id.co.gardetix.emhrmobile.utils.PopupDialogFleetChangeDestination
import id.co.gardetix.emhrmobile.utils.PopupDialogFleetNote
import id.co.gardetix.emhrmobile.utils.Util
import id.co.gardetix.emhrmobile.view_model.FleetManagementViewModel
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory

import kotlinx.android.synthetic.main.activity_detail_fleet_management.*

import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlin.system.exitProcess

/**
 * Acts as the click listener for every action button and as the listener for both popup dialogs,
 * so `onApprove`, `onChangeDestination` and `onClose` are called back here when a popup is
 * confirmed or dismissed.
 */
class DetailFleetManagementActivity: BaseActivity(), View.OnClickListener,
    PopupDialogFleetNote.PopupListener, PopupDialogFleetChangeDestination.PopupChangeListener {

    /**
     * Filled by `deps.inject(this)` at the start of `init`, which must run before the
     * `ViewModelFactory` is built from it.
     */
    @Inject
    lateinit var service: Service
    /**
     * Created in `init`; the observers and click handlers dereference it with `!!`, so nothing
     * that uses it may run before `init`.
     */
    var fleetManagementViewModel: FleetManagementViewModel? = null
    /**
     * The order on screen. Every viewmodel publish replaces it, text watchers and pickers change
     * its fields in place, and the same object is sent back in the accept, cancel, confirm and
     * change-location calls.
     */
    var fleetManagement: FleetManagement? = null
    /**
     * Zero means the intent carried no id. In that case the order comes from the serialized extra,
     * and `observableChanges` also attaches the general `isLoading` observer.
     */
    private var fleetManagementId: Int = 0
    /**
     * Built only for completed orders that have a non-empty destination history; `btn_history`
     * opens it as a bottom sheet.
     */
    var bottomSheetApproval: BottomSheetFleetDestinationHistoryFragment? = null
    /**
     * Filled from the params response. The change-destination click dereferences it with `!!`, so
     * that response has to arrive before the button is tapped.
     */
    var fleetDestinationAddress: List<FleetDestinationAddress>? = null


    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var locationRequest: LocationRequest? = null
    private var locationCallback: LocationCallback? = null
    /**
     * Latest fix set by `onLocationChanged`. `checkIfMocked` reads it, so mock detection has no
     * effect until the first fix arrives.
     */
    private var location: Location? = null
    /**
     * Non-null while the "enable location" snackbar is on screen, so repeated provider-change
     * broadcasts don't stack several indefinite snackbars.
     */
    private var snackbar: Snackbar? = null

    /**
     * Shared by the `isLoading` and `isLoadingParams` observers. Each `true` creates a new dialog
     * and overwrites this reference, so only the most recent one can be dismissed through it.
     */
    var progressdialog: ProgressDialog? = null

    private var popupDialog: PopupDialogFleetNote? = null
    private var popupDialogDestination: PopupDialogFleetChangeDestination? = null

    /**
     * After the first marker has been added to the live-location map, later fixes move that marker
     * instead of adding another one.
     */
    private var isShowMarker = false
    /**
     * Set to true when `checkIfMocked` detects a mock provider, just before the process exit is
     * scheduled.
     */
    private var isLocationMocked = false
    /**
     * Map that shows the live position. In status "5" it is the pickup view's map and in status
     * "2" the destination view's map, so `userMarker` and `isShowMarker` follow whichever view was
     * bound last.
     */
    var mMap: GoogleMap? = null
    var mMapDestination: GoogleMap? = null
    var mMapPickup: GoogleMap? = null
    var userMarker: Marker? = null
    var userMarkerPickup: Marker? = null
    var userMarkerDestination: Marker? = null
    /**
     * Latest live position, rebuilt on every non-null fix before `showMaps` runs.
     */
    var userLoc: LatLng? = null
    /**
     * Destination and pickup points read back from the coordinates stored on the order, not from
     * live fixes.
     */
    var userLocDestination: LatLng? = null
    var userLocPickup: LatLng? = null
    private var isShowMarkerPickup = false
    private var isShowMarkerDestination = false

    /**
     * Created anew on every `showDetail` call and registered by `registerBroadcast`. `onPause`
     * unregisters it and `onResume` registers it again.
     */
    private var locationSwitchStateReceiver: BroadcastReceiver? = null

    /**
     * Sets the action buttons and the status label. A user whose id differs from driverId gets a
     * read-only status chip, with Reject allowed only while the order is pending. The driver gets
     * approve and reject while pending, finish and change-destination once started, and start once
     * confirmed. It never hides `btn_finish` or `btn_start`; `checkButtonGone` does that.
     */
    private fun checkButton(fleetManagement: FleetManagement) {
        val user_id = Hawk.get<Int>("user_id")
        btn_reject.visibility = View.GONE
        btn_approve.visibility = View.GONE
        btn_status.visibility = View.GONE
        btn_approve.visibility = View.GONE
        btn_change_destination.visibility = View.GONE
        // Hawk returns an Int, while driverId is compared as a String, so the id is turned into
        // text first. For example user 42 matches driverId "42".
        if (user_id.toString() != fleetManagement.driverId) {
            btn_reject.visibility = View.GONE
            btn_approve.visibility = View.GONE
            // Status strings map to labels as follows: "1" Pending Confirmation, "2" Order
            // Started, "3" Order Completed, "4" Order Canceled and "5" Order Confirmed. Any other
            // value leaves the chip text as it was, but the chip is still shown.
            if (fleetManagement.status == "1") {
                ViewCompat.setBackgroundTintList(btn_status, resources.getColorStateList(R.color.colorYellow))
                btn_status.text = "Pending Confirmation"
                btn_status.setTextColor(Color.BLACK)
                btn_reject.visibility = View.VISIBLE
            }
            else if (fleetManagement.status == "2") {
                ViewCompat.setBackgroundTintList(btn_status, resources.getColorStateList(R.color.colorYellow))
                btn_status.text = "Order Started"
                btn_status.setTextColor(Color.BLACK)
            }
            else if (fleetManagement.status == "3") {
                ViewCompat.setBackgroundTintList(btn_status, resources.getColorStateList(R.color.colorGreen))
                // The history button is wired only when the list exists and has at least one
                // entry. An empty list leaves it hidden.
                if (fleetManagement.fleetDestinationHistory != null) {
                    if (fleetManagement.fleetDestinationHistory!!.size > 0) {
                        btn_history.visibility = View.VISIBLE
                        bottomSheetApproval = fleetManagement.fleetDestinationHistory?.let { BottomSheetFleetDestinationHistoryFragment(
                            it
                        ) }
                        btn_history.setOnClickListener {
                            Util.showBottomSheet(
                                this@DetailFleetManagementActivity,
                                bottomSheetApproval
                            )
                        }
                    }
                }
                btn_status.text = "Order Completed"

            }
            else if (fleetManagement.status == "4") {
                ViewCompat.setBackgroundTintList(btn_status, resources.getColorStateList(R.color.colorGrey))
                btn_status.text = "Order Canceled"

            }
            else if (fleetManagement.status == "5") {
                ViewCompat.setBackgroundTintList(btn_status, resources.getColorStateList(R.color.colorGreen))
                btn_status.text = "Order Confirmed"

            }

            // In the non-driver branch the status chip is always shown, whichever status branch
            // ran.
            btn_status.visibility = View.VISIBLE

        }
        else {
            if (fleetManagement.status == "1") {
                btn_reject.visibility = View.VISIBLE
                btn_approve.visibility = View.VISIBLE
                btn_status.visibility = View.GONE
            }
            else if (fleetManagement.status == "2") {
                btn_finish.visibility = View.VISIBLE
                btn_change_destination.visibility = View.VISIBLE
            }
            else if (fleetManagement.status == "3") {
                ViewCompat.setBackgroundTintList(btn_status, resources.getColorStateList(R.color.colorGreen))
                btn_status.visibility = View.VISIBLE
                if (fleetManagement.fleetDestinationHistory != null) {
                    if (fleetManagement.fleetDestinationHistory!!.size > 0) {
                        btn_history.visibility = View.VISIBLE
                        bottomSheetApproval = fleetManagement.fleetDestinationHistory?.let { BottomSheetFleetDestinationHistoryFragment(
                            it
                        ) }
                        btn_history.setOnClickListener {
                            Util.showBottomSheet(
                                this@DetailFleetManagementActivity,
                                bottomSheetApproval
                            )
                        }
                    }
                }
                btn_status.text = "Order Completed"
                // For a completed order the driver sees the approval outcome, which replaces
                // "Order Completed": "1" waiting (yellow), "2" approved (green) and "3" rejected
                // (red). Any other value keeps the completed label.
                if (fleetManagement.approvalStatus == "1") {
                    btn_status.text = "Waiting Approval"
                    btn_status.setTextColor(Color.BLACK)
                    ViewCompat.setBackgroundTintList(btn_status, resources.getColorStateList(R.color.colorYellow))
                }
                else if (fleetManagement.approvalStatus == "2") {
                    btn_status.text = "Approved"
                    ViewCompat.setBackgroundTintList(btn_status, resources.getColorStateList(R.color.colorGreen))
                }
                else if (fleetManagement.approvalStatus == "3") {
                    btn_status.text = "Rejected"
                    ViewCompat.setBackgroundTintList(btn_status, resources.getColorStateList(R.color.colorRed))
                }
            }
            else if (fleetManagement.status == "4") {
                ViewCompat.setBackgroundTintList(btn_status, resources.getColorStateList(R.color.colorGrey))
                btn_status.visibility = View.VISIBLE
                btn_status.text = "Order Canceled"

            }
            else if (fleetManagement.status == "5") {
                // A confirmed order shows only Start to the driver. `checkForm` then enables it
                // once the purpose and start meter are filled.
                btn_start.visibility = View.VISIBLE
            }

        }

    }

    /**
     * Hides every action button while a cancel or confirm request is in flight, so the same action
     * cannot be sent twice. The matching loading-false observer restores them through
     * `checkButton`. `btn_history` is left as it is.
     */
    private fun checkButtonGone(fleetManagement: FleetManagement) {
        val user_id = Hawk.get<Int>("user_id")
        btn_reject.visibility = View.GONE
        btn_approve.visibility = View.GONE
        btn_status.visibility = View.GONE
        btn_finish.visibility = View.GONE
        btn_start.visibility = View.GONE
        btn_change_destination.visibility = View.GONE

    }

    /**
     * Validates the editable form for the current status. It outlines the container in the primary
     * color when the form is valid and enables Start (status "5") or Finish (status "2"). Other
     * statuses are left untouched.
     */
    fun checkForm(fleetManagement: FleetManagement) {
        // Padding is saved before the background is replaced and restored after, because setting a
        // background drawable can reset a view's padding to the drawable's own padding.
        val paddingTop = layout_form_container.getPaddingTop()
        val paddingBottom = layout_form_container.getPaddingBottom()
        val paddingLeft = layout_form_container.getPaddingLeft()
        val paddingRight = layout_form_container.getPaddingRight()
        if (fleetManagement.status == "5") {
            // Start needs a non-null start meter (an empty string passes) and a non-empty purpose.
            val isValid = fleetManagement.odooMeterStart != null && fleetManagement.purpose != null && fleetManagement.purpose != ""
            layout_form_container.background =
                if (isValid) ContextCompat.getDrawable(this,
                    R.drawable.item_rounded_line_primary)
                else ContextCompat.getDrawable(this,
                    R.drawable.item_rounded_line)
            layout_form_container.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            btn_start.isEnabled = isValid

            // An invalid form returns before the text color is set, so white text set by an
            // earlier valid pass stays on the now-disabled button.
            if (!isValid) return
            btn_start.setTextColor(ContextCompat.getColor(this,
                R.color.color_white_text))
        }
        else if (fleetManagement.status == "2") {
            // Finish needs a non-empty purpose and both meter readings, plus non-null start and
            // end dates and times.
            var isValid = fleetManagement.odooMeterStart != null && fleetManagement.odooMeterStart != "" && fleetManagement.purpose != null && fleetManagement.purpose != "" && fleetManagement.odooMeterEnd != null
                    && fleetManagement.odooMeterEnd != "" && fleetManagement.dateStart != null && fleetManagement.dateEnd != null && fleetManagement.timeStart != null && fleetManagement.timeEnd != null

            if (isValid) {
                // Elvis binds tighter than `>=`, so this reads (end or 0) >= (start or 0). An end
                // of "1200" against a start of "1000" passes. An equal reading passes. A
                // non-numeric end against a start of "500" becomes 0 >= 500 and fails.
                isValid = fleetManagement.odooMeterEnd!!.toIntOrNull() ?: 0 >= fleetManagement.odooMeterStart!!.toIntOrNull() ?: 0
            }

            layout_form_container.background =
                if (isValid) ContextCompat.getDrawable(this,
                    R.drawable.item_rounded_line_primary)
                else ContextCompat.getDrawable(this,
                    R.drawable.item_rounded_line)
            layout_form_container.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            btn_finish.isEnabled = isValid

            if (!isValid) return
            btn_finish.setTextColor(ContextCompat.getColor(this,
                R.color.color_white_text))
        }

    }

    /**
     * Returns true when the latest fix comes from a mock provider. It warns the user, schedules
     * `exitProcess(0)` three seconds later and leaves the caller to finish or return. It returns
     * false before any fix exists, for a real provider, and when `applicationContext` is null.
     */
    private fun checkIfMocked(): Boolean {
        if (location != null) {
            if (location!!.isFromMockProvider) {
                if (applicationContext != null) {
                    isLocationMocked = true
                    Toast.makeText(applicationContext, "You are detected using fake GPS!, The app will be closed", Toast.LENGTH_LONG).show()
                    // `Handler()` binds to the calling thread's looper. Callers here are UI
                    // callbacks and location results on the main looper, so the delayed exit runs
                    // on the main thread.
                    Handler().postDelayed({
                        exitProcess(0)
                    }, 3000)
                    return true
                }
                return false
            } else return false
        } else return false
    }

    /**
     * Runs on every provider-change broadcast and on resume. A missing fine-location permission
     * closes the screen. A disabled location service shows a snackbar that stays until dismissed,
     * and its OK action opens the system location settings.
     */
    private fun checkLocationServices() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "Please enable your location service", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        if (!Util.isLocationEnabled(applicationContext)) {

            val view = window.findViewById<View>(android.R.id.content)
            if (snackbar == null) {
                snackbar = Snackbar.make(view, "Please enable your location service!",
                    Snackbar.LENGTH_INDEFINITE)
                    .addCallback(object : Snackbar.Callback() {
                        // Clearing the reference on dismissal lets the next check show a fresh
                        // snackbar if location is still off.
                        override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                            snackbar = null
                        }
                    })
                    .setAction("OK") {
                        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    }
                snackbar!!.show()
            }

        }

    }

    /**
     * Picks the permission check by API level: `checkPermission13` on Android 13 and later,
     * `checkPermissions` otherwise. Both return true only when fine location is already granted.
     */
    private fun checkPermissionAttendance(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkPermission13()
        } else {
            checkPermissions()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun init() {
        deps.inject(this)
        btn_approve.setOnClickListener(this)
        btn_reject.setOnClickListener(this)
        btn_start.setOnClickListener(this)
        btn_finish.setOnClickListener(this)
        btn_change_destination.setOnClickListener(this)
        val intent: Intent = intent

        // The extra is used only when it really is a `FleetManagement`; any other serializable
        // leaves `fleetManagement` null.
        var data = intent.getSerializableExtra("fleet_management")
        if (data != null && data is FleetManagement) {
            fleetManagement = data
        }
        fleetManagementId = intent.getIntExtra("fleet_management_id", 0)
        fleetManagementViewModel = ViewModelProvider(this,
            ViewModelFactory(application,
                service)).get(FleetManagementViewModel::class.java)
        observableChanges()

        val colorEnabledEditText = ContextCompat.getColor(this, R.color.colorGrey9)
        val colorDisabledEditText = ContextCompat.getColor(this, R.color.colorBackgroundGrey)
        // The second `setBackgroundColor` overrides the first, so the pickup, destination and
        // passenger fields end up on the disabled grey and cannot take focus.
        edit_pick_up_address.setBackgroundColor(colorEnabledEditText)
        edit_pick_up_address.setFocusable(false)

        edit_pick_up_address.setBackgroundColor(colorDisabledEditText)

        edit_destination_address.setBackgroundColor(colorEnabledEditText)
        edit_destination_address.setFocusable(false)
        edit_destination_address.setBackgroundColor(colorDisabledEditText)

        edit_passenger.setBackgroundColor(colorEnabledEditText)
        edit_passenger.setFocusable(false)
        edit_passenger.setBackgroundColor(colorDisabledEditText)

        // A non-zero id wins over a passed object and triggers a fresh fetch; `showDetail` then
        // runs from the observer. A passed object alone is shown straight away. With neither, the
        // activity closes with `RESULT_CANCELED` and a "Fleet Management not found" message.
        if (fleetManagementId != 0) {
            fleetManagementViewModel!!.getFleetManagement(token, fleetManagementId, 0, "")
        } else if (fleetManagement != null) {
            fleetManagement?.let { showDetail(it) }
        } else {
            val resultIntent = Intent()
            resultIntent.putExtra("message", "Fleet Management not found")
            setResult(Activity.RESULT_CANCELED, resultIntent)
            finish()
        }

        // Requested whatever the source of the order; this request fills the destination list that
        // the change-destination popup needs.
        fleetManagementViewModel!!.getFleetManagementParams(token, "detail")

        toolbar_title.text = "Detail ${MenuConfig.MENU_FLEET_MANAGEMENT_NAME}"

    }

    /**
     * Starts location tracking only when the permission is already held. Otherwise the check asks
     * for it and tracking waits for a later `showDetail` or `onResume`.
     */
    private fun initMaps(fleetManagement: FleetManagement) {
        if (checkPermissionAttendance()) startLocationRequest(fleetManagement)
    }

    /**
     * Connects every viewmodel LiveData to the screen. Loading flags drive the spinners and button
     * visibility. Data results refresh the order or finish the activity with `RESULT_OK`. Load
     * errors finish with `RESULT_CANCELED`. Action errors (approve, cancel, confirm) only show a
     * snackbar and keep the screen open.
     */
    private fun observableChanges() {
        // The blocking progress dialog for the order load is attached only when the order came
        // from the intent, so a fetch by id runs without it.
        if (fleetManagementId == 0) {
            fleetManagementViewModel!!.isLoading.observe(this, Observer {
                if (it) {
                    progressdialog = ProgressDialog(this)
                    progressdialog?.setMessage("Loading")
                    progressdialog?.show()
                } else {
                    progressdialog?.let {
                        if (it.isShowing) progressdialog?.dismiss()
                    }

                }

            })
        }
        // Each published order replaces the held one and rebuilds the whole screen through
        // `showDetail`. A response with no `fleetRequest` sets `fleetManagement` to null and
        // leaves the screen as it was.
        fleetManagementViewModel!!.fleetManagement.observe(this, {
            fleetManagement = it.data?.fleetRequest
            fleetManagement?.let {
                showDetail(it)
            }
        })
        fleetManagementViewModel!!.isLoadingParams.observe(this, {
            if (it) {
                progressdialog = ProgressDialog(this)
                progressdialog?.setMessage("Loading")
                progressdialog?.show()
            } else {
                progressdialog?.dismiss()
            }
        })
        fleetManagementViewModel!!.fleetManagementParams.observe(this, {
            val response = it.data
            // Only the destination address list is kept from the params response; it feeds the
            // change-destination popup.
            fleetDestinationAddress = response?.fleetDestinationAddress

        })

        // A failed params load closes the screen. The message is put into `resultIntent` after
        // `setResult`, and since the same Intent object is passed, the extra still goes back with
        // the result.
        fleetManagementViewModel!!.errorMessageParams.observe(this, {
            val resultIntent = Intent()
            setResult(Activity.RESULT_CANCELED, resultIntent)
            resultIntent.putExtra("message", it.message)
            finish()
        })

        // A successful change-location request closes the screen with `RESULT_OK` and the server's
        // message.
        fleetManagementViewModel!!.fleetManagementBaseResponse.observe(this, {
            val resultIntent = Intent()
            setResult(Activity.RESULT_OK, resultIntent)
            resultIntent.putExtra("message", it.message)
            finish()
        })

        fleetManagementViewModel!!.errorMessage.observe(this, {
            val resultIntent = Intent()
            setResult(Activity.RESULT_CANCELED, resultIntent)
            resultIntent.putExtra("message", it.message)
            finish()
        })

        // After an accept request the spinner is hidden and the buttons are recomputed. This
        // dereferences `fleetManagement` with `!!`, so it relies on an order already being loaded
        // whenever the flag is published.
        fleetManagementViewModel!!.isLoadingApprove.observe(this, {
            if (!it) {
                progress_circular.visibility = View.GONE
            }
            checkButton(fleetManagement!!)
        })

        fleetManagementViewModel!!.fleetManagementApprove.observe(this, {
            val resultIntent = Intent()
            setResult(Activity.RESULT_OK, resultIntent)
            resultIntent.putExtra("message", it.message)
            finish()
        })

        fleetManagementViewModel!!.errorMessageApprove.observe(this, {
            Util.showSnackbar(this, it.message)
        })

        // The cancel flow (reject popup) hides all buttons and shows the inline spinner while
        // running, then restores the buttons for the current status.
        fleetManagementViewModel!!.isLoadingCancel.observe(this, {
            if (it) {
                progress_circular.visibility = View.VISIBLE
                checkButtonGone(fleetManagement!!)
            } else {
                progress_circular.visibility = View.GONE
                checkButton(fleetManagement!!)
            }
        })

        fleetManagementViewModel!!.fleetManagementCancel.observe(this, {
            val resultIntent = Intent()
            setResult(Activity.RESULT_OK, resultIntent)
            resultIntent.putExtra("message", it.message)
            finish()
        })

        fleetManagementViewModel!!.errorMessageCancel.observe(this, {
            Util.showSnackbar(this, it.message)
        })

        // Covers both Start and Finish, since both send `confirmFleetManagement` and differ only
        // in the order's type field.
        fleetManagementViewModel!!.isLoadingConfirm.observe(this, {
            if (it) {
                progress_circular.visibility = View.VISIBLE
                checkButtonGone(fleetManagement!!)
            } else {
                progress_circular.visibility = View.GONE
                checkButton(fleetManagement!!)
            }
        })

        fleetManagementViewModel!!.fleetManagementConfirm.observe(this, {
            val resultIntent = Intent()
            setResult(Activity.RESULT_OK, resultIntent)
            resultIntent.putExtra("message", it.message)
            finish()
        })

        fleetManagementViewModel!!.errorMessageConfirm.observe(this, {
            Util.showSnackbar(this, it.message)
        })
    }

    /**
     * Does nothing until `showDetail` has created the receiver. It listens for location-provider
     * changes so that `checkLocationServices` reacts when the user turns location off. On API 34
     * and later the receiver is marked not exported, and any registration error is printed rather
     * than thrown.
     */
    private fun registerBroadcast() {
        if (locationSwitchStateReceiver != null) {
            try {
                val filter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
                filter.addAction("android.intent.action.PROVIDER_CHANGED")

                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    registerReceiver(locationSwitchStateReceiver,
                        filter,
                        RECEIVER_NOT_EXPORTED)
                } else {
                    registerReceiver(locationSwitchStateReceiver, filter)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForColorStateLists")
    private fun showDetail(fleetManagement: FleetManagement) {
        if (checkPermissionAttendance()) startLocationRequest(fleetManagement)
        // `location` here is the last fix seen so far, so the check passes on a first load and
        // only stops the screen when an earlier fix was mocked.
        if (checkIfMocked()) {
            finish()
            return
        }
        locationSwitchStateReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (LocationManager.PROVIDERS_CHANGED_ACTION == intent.action) {
                    checkLocationServices()
                }
            }
        }
        registerBroadcast()

        val user_id = Hawk.get<Int>("user_id")
        // The header shows "nik - name" when a nik exists; for example nik "E01" and name "X" give
        // "E01 - X". A missing driver falls back to "Unknown" for name and position.
        val nik = fleetManagement.driver?.nik ?: ""
        val name = fleetManagement.driver?.name ?: "Unknown"
        val position = fleetManagement.driver?.positionFull ?: "Unknown"
        txt_name.text = if (nik.isNotEmpty()) {
            nik + " - " + name
        } else name
        txt_position.text = position
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // Parses and re-formats with the same pattern, so createdAt must match "yyyy-MM-dd
        // HH:mm:ss" or `parse` throws a ParseException.
        txt_date.text = format.format(format.parse(fleetManagement.createdAt))

        // Two viewer cases share this layout. The driver of a confirmed order fills in the start
        // form, and anyone other than the driver watches a started order read-only.
        if ((fleetManagement.status == "5" && user_id.toString() == fleetManagement.driverId) || (fleetManagement.status == "2" && user_id.toString() != fleetManagement.driverId)) {
            initMaps(fleetManagement)
            layout_maps.visibility = View.VISIBLE
            layout_start_datetime.visibility = View.VISIBLE
            layout_start_datetime.hint = Util.modifyTextWithRequiredSymbol(layout_start_datetime.hint as String)
            // For a confirmed order the start time is taken from the device clock when the screen
            // is built, and a started order shows its recorded start; neither can be edited here.
            val currentDateTime = if (fleetManagement.status == "2") fleetManagement.dateStart + " " + fleetManagement.timeStart
            else SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
                Date()
            )
            edit_start_datetime.setText(currentDateTime)
            edit_start_datetime.setBackgroundColor(resources.getColor(R.color.colorGrey9))
            edit_start_datetime.setFocusable(false)
            edit_start_datetime.setBackgroundColor(resources.getColor(R.color.colorBackgroundGrey))

            layout_purpose.visibility = View.VISIBLE
            layout_purpose.hint = Util.modifyTextWithRequiredSymbol(layout_purpose.hint as String)

            layout_start_meter.visibility = View.VISIBLE
            layout_start_meter.hint = Util.modifyTextWithRequiredSymbol(layout_start_meter.hint as String)

            // Only the driver of a confirmed order gets editable purpose and start-meter fields;
            // their watchers receive the order and this activity. In the other case both fields
            // show the stored values and cannot take focus.
            if (fleetManagement.status == "5") {
                edit_purpose.addTextChangedListener(
                    DriverPurposeWatcher(fleetManagement,
                        this@DetailFleetManagementActivity))
                edit_start_meter.addTextChangedListener(NumberTextWatcher(edit_start_meter, DriverStartMeterListener(fleetManagement,
                    this@DetailFleetManagementActivity)))
            }
            else {
                edit_purpose.setBackgroundColor(resources.getColor(R.color.colorGrey9))
                edit_purpose.setFocusable(false)
                edit_purpose.setBackgroundColor(resources.getColor(R.color.colorBackgroundGrey))
                edit_purpose.setText(fleetManagement.purpose)

                edit_start_meter.setBackgroundColor(resources.getColor(R.color.colorGrey9))
                edit_start_meter.setFocusable(false)
                edit_start_meter.setBackgroundColor(resources.getColor(R.color.colorBackgroundGrey))
                edit_start_meter.setText(fleetManagement.odooMeterStart)
            }
        }
        else if (fleetManagement.status == "2" && user_id.toString() == fleetManagement.driverId) {
            initMaps(fleetManagement)
            layout_maps.visibility = View.VISIBLE
            layout_start_datetime.visibility = View.VISIBLE
            layout_start_datetime.hint = Util.modifyTextWithRequiredSymbol(layout_start_datetime.hint as String)

            layout_maps_2.visibility = View.VISIBLE
            layout_finish_datetime.visibility = View.VISIBLE
            layout_finish_datetime.hint = Util.modifyTextWithRequiredSymbol(layout_finish_datetime.hint as String)

            layout_purpose.visibility = View.VISIBLE
            layout_purpose.hint = Util.modifyTextWithRequiredSymbol(layout_purpose.hint as String)

            layout_start_meter.visibility = View.VISIBLE
            layout_start_meter.hint = Util.modifyTextWithRequiredSymbol(layout_start_meter.hint as String)

            layout_end_meter.visibility = View.VISIBLE
            layout_end_meter.hint = Util.modifyTextWithRequiredSymbol(layout_end_meter.hint as String)

            edit_purpose.setText(fleetManagement.purpose)
            edit_start_meter.setText(fleetManagement.odooMeterStart)
            edit_start_datetime.setText(
                fleetManagement.dateStart + " " + fleetManagement.timeStart
            )
            // `timeStart` is a local var so that a start-time change picked below is also the
            // value the next picker opens with.
            val dateStart = fleetManagement.dateStart
            var timeStart = fleetManagement.timeStart
            val sdfDM =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            // `rightNow` is captured once, so the default finish time and the initial picker
            // values all come from the moment the screen was built.
            val rightNow = Calendar.getInstance()
            // The formatted timestamp is split on its single space: index 0 is the date part and
            // index 1 the time part, and both are written to the order as its end.
            var datePart = sdfDM.format(rightNow.time).split(" ")[0]
            var timePart = sdfDM.format(rightNow.time).split(" ")[1]

            fleetManagement.dateEnd = datePart
            fleetManagement.timeEnd = timePart
            edit_finish_datetime.setText(
                fleetManagement.dateEnd + " " + fleetManagement.timeEnd
            )
            edit_purpose.addTextChangedListener(PurposeEditWatcher(fleetManagement,
                this@DetailFleetManagementActivity))

            edit_start_datetime.setOnClickListener {
                Calendar.getInstance()
                // The picker opens at the currently selected start time
                val timeParts = timeStart?.split(":")
                // The stored start time must be "HH:mm..." with numeric parts; `toInt` throws
                // otherwise. A null start time means the picker simply does not open.
                val hour = timeParts?.get(0)?.toInt()
                val minute = timeParts?.get(1)?.toInt()
                if (hour != null && minute != null) {
                    val tpd =
                        TimePickerDialog(this@DetailFleetManagementActivity, { timePicker, hod, mod ->
                            val modifiedTime = String.format("%02d:%02d:00", hod, mod)
                            val modifiedDateTime =
                                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(
                                    dateStart + " " + modifiedTime)
                            val finishText = edit_finish_datetime.text.toString()
                            val finishDate = if (finishText.isNotEmpty())
                                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(
                                    finishText) else null

                            // A start later than the current finish text is refused with a toast.
                            // An equal time is accepted, and so is any time when the finish field
                            // is empty.
                            if (finishDate != null && modifiedDateTime.compareTo(finishDate) > 0) {
                                Toast.makeText(
                                    this@DetailFleetManagementActivity,
                                    "Start time cannot be greater than Finish time!",
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                timeStart = modifiedTime
                                edit_start_datetime.setText(dateStart + " " + timeStart)
                                fleetManagement.dateStart = dateStart
                                fleetManagement.timeStart = timeStart
                                checkForm(fleetManagement)
                            }
                        }, hour, minute, true)
                    tpd.show()
                }
            }

            edit_finish_datetime.setOnClickListener {
                // Holds the start timestamp read from the start field; a finish is checked against
                // it, not against the clock.
                val now =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(
                        edit_start_datetime.text.toString())

                val datePickerDialog = DatePickerDialog(
                    this@DetailFleetManagementActivity,
                    { _, y, m, d ->
                        val date = String.format("%04d-%02d-%02d", y, m + 1, d)
                        TimePickerDialog(
                            this@DetailFleetManagementActivity,
                            { _, hod, mod ->
                                val modifiedTime = String.format("%02d:%02d:00", hod, mod)
                                val modifiedDateTime =
                                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(
                                        date + " " + modifiedTime)
                                // A finish equal to the start is accepted. Anything earlier is
                                // refused and leaves the order's end fields unchanged.
                                if (modifiedDateTime.compareTo(now) >= 0) {
                                    datePart = date
                                    timePart = modifiedTime
                                    edit_finish_datetime.setText(datePart + " " + timePart)
                                    fleetManagement.dateEnd = datePart
                                    fleetManagement.timeEnd = timePart
                                    checkForm(fleetManagement)
                                } else {
                                    Toast.makeText(
                                        this@DetailFleetManagementActivity,
                                        "Finish time cannot be less than Start time!",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            },
                            rightNow.get(Calendar.HOUR_OF_DAY),
                            rightNow.get(Calendar.MINUTE),
                            true
                        ).show()
                    },
                    rightNow.get(Calendar.YEAR),
                    rightNow.get(Calendar.MONTH),
                    rightNow.get(Calendar.DAY_OF_MONTH)
                )

                datePickerDialog.show()
            }

            // Meter input goes through `NumberTextWatcher`, and the listeners receive the shared
            // order and this activity.
            edit_start_meter.addTextChangedListener(
                NumberTextWatcher(edit_start_meter,
                    StartMeterListener(fleetManagement,
                        this@DetailFleetManagementActivity)))

            edit_end_meter.addTextChangedListener(
                NumberTextWatcher(edit_end_meter,
                    EndMeterListener(fleetManagement,
                        this@DetailFleetManagementActivity)))

            // The driver note field is shown only in the finish form, and its watcher receives the
            // same order object.
            layout_note_driver.visibility = View.VISIBLE
            val editTextNoteDriver = findViewById<TextInputEditText>(R.id.edit_note_driver)
            editTextNoteDriver.addTextChangedListener(
                NoteDriverWatcher(fleetManagement,
                    this@DetailFleetManagementActivity))

        }
        else if (fleetManagement.status == "3") {
            initMaps(fleetManagement)
            layout_maps.visibility = View.VISIBLE
            layout_start_datetime.visibility = View.VISIBLE
            layout_start_datetime.hint = Util.modifyTextWithRequiredSymbol(layout_start_datetime.hint as String)
            edit_start_datetime.setText(fleetManagement.dateStart + " " + fleetManagement.timeStart)
            edit_start_datetime.setBackgroundColor(resources.getColor(R.color.colorGrey9))
            edit_start_datetime.setFocusable(false)
            edit_start_datetime.setBackgroundColor(resources.getColor(R.color.colorBackgroundGrey))

            layout_maps_2.visibility = View.VISIBLE
            layout_finish_datetime.visibility = View.VISIBLE
            layout_finish_datetime.hint = Util.modifyTextWithRequiredSymbol(layout_finish_datetime.hint as String)
            edit_finish_datetime.setText(fleetManagement.dateEnd + " " + fleetManagement.timeEnd)
            edit_finish_datetime.setBackgroundColor(resources.getColor(R.color.colorGrey9))
            edit_finish_datetime.setFocusable(false)
            edit_finish_datetime.setBackgroundColor(resources.getColor(R.color.colorBackgroundGrey))

            layout_purpose.visibility = View.VISIBLE
            edit_purpose.setText(fleetManagement.purpose)
            edit_purpose.setBackgroundColor(resources.getColor(R.color.colorGrey9))
            edit_purpose.setFocusable(false)
            edit_purpose.setBackgroundColor(resources.getColor(R.color.colorBackgroundGrey))


            layout_start_meter.visibility = View.VISIBLE
            edit_start_meter.setText(fleetManagement.odooMeterStart)
            edit_start_meter.setBackgroundColor(resources.getColor(R.color.colorGrey9))
            edit_start_meter.setFocusable(false)
            edit_start_meter.setBackgroundColor(resources.getColor(R.color.colorBackgroundGrey))

            layout_end_meter.visibility = View.VISIBLE
            edit_end_meter.setText(fleetManagement.odooMeterEnd)
            edit_end_meter.setBackgroundColor(resources.getColor(R.color.colorGrey9))
            edit_end_meter.setFocusable(false)
            edit_end_meter.setBackgroundColor(resources.getColor(R.color.colorBackgroundGrey))

            layout_total_meter.visibility = View.VISIBLE
            edit_total_meter.setText(fleetManagement.totalRange)
            edit_total_meter.setBackgroundColor(resources.getColor(R.color.colorGrey9))
            edit_total_meter.setFocusable(false)
            edit_total_meter.setBackgroundColor(resources.getColor(R.color.colorBackgroundGrey))

            layout_duration.visibility = View.VISIBLE
            edit_duration.setText(fleetManagement.timeTotal)
            edit_duration.setBackgroundColor(resources.getColor(R.color.colorGrey9))
            edit_duration.setFocusable(false)
            edit_duration.setBackgroundColor(resources.getColor(R.color.colorBackgroundGrey))

            layout_note_driver.visibility = View.VISIBLE
            edit_note_driver.setText(fleetManagement.driverNote)
            edit_note_driver.setBackgroundColor(resources.getColor(R.color.colorGrey9))
            edit_note_driver.setFocusable(false)
            edit_note_driver.setBackgroundColor(resources.getColor(R.color.colorBackgroundGrey))

            // Inside this branch the status is "3", so the approval note is always shown.
            if (fleetManagement.status == "2" || fleetManagement.status == "3") {
                layout_note.visibility = View.VISIBLE
                edit_note.setText(fleetManagement.approvalNote)
                edit_note.setBackgroundColor(resources.getColor(R.color.colorGrey9))
                edit_note.setFocusable(false)
                edit_note.setBackgroundColor(resources.getColor(R.color.colorBackgroundGrey))
            }
        }
        else if (fleetManagement.status == "4") {
            layout_cancel_note.visibility = View.VISIBLE
            edit_cancel_note.setText(fleetManagement.cancelNote)
            edit_cancel_note.setBackgroundColor(resources.getColor(R.color.colorGrey9))
            edit_cancel_note.setFocusable(false)
            edit_cancel_note.setBackgroundColor(resources.getColor(R.color.colorBackgroundGrey))
        }
        // Keeps the previous number text when the order has none.
        if (fleetManagement.number != null) {
            txt_number.text = fleetManagement.number
        }
        edit_pick_up_address.setText(fleetManagement.addressPickupRequest)
        edit_destination_address.setText(fleetManagement.addressDestinationRequest)
        edit_passenger.setText(fleetManagement.passengerName)
        // When the requestor is also the driver the form is titled as a passenger pickup;
        // otherwise it is titled as a driver request.
        if (fleetManagement.requestorId == fleetManagement.driverId) {
            titleForm.setText("Pick Up Passenger")
        }
        else {
            titleForm.setText("Request Driver")
        }

        // Buttons are set last, after every status branch has laid out its fields.
        checkButton(fleetManagement)
    }

    /**
     * Request code passed with the location permission request, so the permission result can be
     * matched to it.
     */
    var REQUEST_ACCESS = 80

    /**
     * Returns true only when fine location is already granted. Otherwise it shows the
     * never-ask-again dialog when the user has blocked the prompt, asks for the permission in any
     * other case, and returns false at once without waiting for the answer.
     */
    override fun checkPermission13(): Boolean {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            //Permission not granted
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (PermissionUtils.neverAskAgainSelected(this,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                ) {
                    displayNeverAskAgainDialog()
                } else {
                    ActivityCompat.requestPermissions(this,
                        arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION),
                        REQUEST_ACCESS)
                }
            }
            return false
        } else {
            //permission granted
            return true
        }
    }

    /**
     * Same check as `checkPermission13`, used below API 33. On API levels below 23 it returns
     * false without requesting anything.
     */
    override fun checkPermissions(): Boolean {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            //Permission not granted
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (PermissionUtils.neverAskAgainSelected(this,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                ) {
                    displayNeverAskAgainDialog()
                } else {
                    ActivityCompat.requestPermissions(this,
                        arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION),
                        REQUEST_ACCESS)
                }
            }
            return false
        } else {
            //permission granted
            return true
        }
    }

    /**
     * When a launched screen returns `RESULT_OK` with data, its "message" is shown as a snackbar
     * and the current order is fetched again. A result without data, or with any other code, is
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            if (resultCode == Activity.RESULT_OK) {
                data.getStringExtra("message")?.let { Util.showSnackbar(this, it) }
                if (fleetManagement != null) {
                    // The refetch uses the held order's own id and publishes through the same
                    // observer, which rebuilds the screen through `showDetail`.
                    fleetManagementViewModel!!.getFleetManagement(token, fleetManagement!!.id, 0, "")
                }
            }
        }
    }

    /**
     * Called by the note popup opened from Reject. The typed note is stored as the order's cancel
     * note and the order is sent to the cancel request.
     */
    override fun onApprove(note: String, fleetManagement: FleetManagement) {
        fleetManagement.cancelNote = note
        fleetManagementViewModel?.cancelFleetManagement(token, fleetManagement)
    }

    /**
     * Called by the change-destination popup. Its note is stored in the same cancel-note field
     * before the change-location request goes out.
     */
    override fun onChangeDestination(note: String, fleetManagement: FleetManagement) {
        fleetManagement.cancelNote = note
        fleetManagementViewModel?.changeLocationFleetManagement(token, fleetManagement)
    }

    /**
     * Routes the action buttons. Start and Finish first stop on a mock location and then ask for
     * confirmation. Reject opens the note popup, Approve asks for confirmation, and Change
     * Destination opens the destination popup.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.btn_start -> {
                    if (checkIfMocked()) return
                    DialogAlertImpl(this, object : DialogAlertImpl.ActionDialogListener {
                        override fun onClickNegative() {

                        }

                        override fun onClickPositive() {
                            // Start and Finish send the same confirm request; the type field ("0"
                            // for start, "1" for finish) is all that tells them apart.
                            fleetManagement?.type = "0"
                            fleetManagementViewModel!!.confirmFleetManagement(token, fleetManagement!!)
                        }

                    }).showMaterialDialog("Are you sure you want to start this order?",
                        "Start",
                        "Cancel")

                }
                R.id.btn_finish -> {
                    if (checkIfMocked()) return
                    DialogAlertImpl(this, object : DialogAlertImpl.ActionDialogListener {
                        override fun onClickNegative() {

                        }

                        override fun onClickPositive() {
                            fleetManagement?.type = "1"
                            fleetManagementViewModel!!.confirmFleetManagement(token, fleetManagement!!)
                        }

                    }).showMaterialDialog("Are you sure you want to finish this order?",
                        "Finish",
                        "Cancel")

                }
                // `fleetManagement` is dereferenced with `!!`; the button is only visible after
                // `checkButton` has run on a loaded order.
                R.id.btn_reject -> {
                    popupDialog = PopupDialogFleetNote(this,
                        fleetManagement!!,
                        this)
                    popupDialog!!.showPopup()
                }
                R.id.btn_approve -> {

                    DialogAlertImpl(this, object : DialogAlertImpl.ActionDialogListener {
                        override fun onClickNegative() {

                        }

                        override fun onClickPositive() {
                            fleetManagementViewModel!!.acceptFleetManagement(token,
                                fleetManagement!!)
                        }

                    }).showMaterialDialog("Are you sure you want to accept this?", "Accept", "Cancel")

                }
                // Needs both the order and the destination list from the params request; either
                // one being null throws.
                R.id.btn_change_destination -> {
                    popupDialogDestination = PopupDialogFleetChangeDestination(this,
                        fleetManagement!!,
                        fleetDestinationAddress!!,
                        this)
                    popupDialogDestination!!.showPopup()
                }
            }
        }
    }

    /**
     * Closing the popup needs no follow-up; nothing has been sent at that point.
     */
    override fun onClose() {

    }

    /**
     * `init` runs before the map views are created, but maps are only touched later from location
     * callbacks. The two map views get their `onCreate` and `onResume` right away so that
     * `getMapAsync` can deliver a map.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_fleet_management)
        init()
        MapsInitializer.initialize(this);

        map_pickup_view.onCreate(savedInstanceState)
        map_pickup_view.onResume()

        map_destination_view.onCreate(savedInstanceState)
        map_destination_view.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onFailure() {

    }

    /**
     * Handles each fix. It stores the fix, reverse-geocodes it to one address line and writes it
     * into the order by status. Confirmed orders record it as the driver pickup, started orders as
     * the driver destination, and completed orders only show the stored addresses. It then redraws
     * the maps.
     */
    fun onLocationChanged(location: Location?, fleetManagement: FleetManagement) {
        this.location = location
        val geocoder = Geocoder(this, Locale.getDefault())
        var currentAddress = ""
        try {
            // Only the first geocoder result is used. A geocoder error, an empty result or a
            // missing fix skips the address and coordinate writes, but the map update below still
            // runs.
            val addresses = geocoder.getFromLocation(location!!.latitude, location.longitude, 1)
            val address = addresses!![0]
            currentAddress = address.getAddressLine(0)
            // For a confirmed order the live fix becomes the driver pickup point, so the order
            // sent on Start carries it.
            if (fleetManagement.status == "5") {
                map_pickup_address.setText(currentAddress)
                fleetManagement.latPickupDriver = location.latitude.toString()
                fleetManagement.longPickupDriver = location.longitude.toString()
                fleetManagement.addressPickupDriver = currentAddress
            }
            else if (fleetManagement.status == "2") {
                // For a started order the pickup shows the stored driver pickup, and the live fix
                // becomes the destination sent on Finish.
                map_pickup_address.setText(fleetManagement.addressPickupDriver)
                map_destination_address.setText(currentAddress)
                fleetManagement.latDestinationDriver = location.latitude.toString()
                fleetManagement.longDestinationDriver = location.longitude.toString()
                fleetManagement.addressDestinationDriver = currentAddress
            }
            else if (fleetManagement.status == "3") {
                map_pickup_address.setText(fleetManagement.addressPickupDriver)
                map_destination_address.setText(fleetManagement.addressDestinationDriver)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Each non-null fix also runs the mock check, so a mocked fix arriving mid-session
        // schedules the exit.
        if (location != null) {
            checkIfMocked()
            userLoc = LatLng(location.latitude, location.longitude)
            showMaps(fleetManagement)
        } else {
            Snackbar.make(findViewById(android.R.id.content),
                "Please wait a minutes for find your location...",
                Snackbar.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Unregistering an unregistered receiver throws, for example when no order has been shown yet;
     * that is caught and printed. Location updates stop while the screen is paused.
     */
    override fun onPause() {
        super.onPause()
        try {
            unregisterReceiver(locationSwitchStateReceiver)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        stopLocationUpdates()
    }

    override fun onResume() {
        super.onResume()
        // Resumes tracking only when an order is already held and its status is neither "3"
        // nor "4". On the first resume after a fetch by id the order is still null, so tracking
        // starts from `showDetail` instead.
        if (fleetManagement != null && fleetManagement!!.status != "3" && fleetManagement!!.status != "4") {
            registerBroadcast()
            startLocationUpdates(fleetManagement = fleetManagement!!)
            checkLocationServices()
        }
    }

    /**
     * Draws the map markers by status. A confirmed order shows the live position on the pickup
     * map. A started order shows the stored pickup on the pickup map and the live position on the
     * destination map. A completed order shows both stored points. Each map moves its existing
     * marker after the first one is added and zooms to level 15.
     */
    private fun showMaps(fleetManagement: FleetManagement) {
        if (fleetManagement.status == "5") {
            // `getMapAsync` runs on every fix, so the callback re-applies the dark style and moves
            // or adds the marker each time.
            map_pickup_view.getMapAsync(OnMapReadyCallback { googleMap: GoogleMap ->
                mMap = googleMap
                if (Util.isDarkMode(this@DetailFleetManagementActivity)) {
                    mMap!!.setMapStyle(
                        MapStyleOptions.loadRawResourceStyle(
                            this@DetailFleetManagementActivity, R.raw.dark_map
                        )
                    )
                }
                if (userLoc != null) {
                    if (!isShowMarker) {
                        userMarker = mMap!!.addMarker(
                            MarkerOptions().position(userLoc!!)
                                .icon(
                                    Util.getBitmapDescriptor(
                                        this@DetailFleetManagementActivity,
                                        R.drawable.ic_man4
                                    )
                                )
                        )
                        isShowMarker = true
                    }
                    if (userMarker != null) {
                        userMarker!!.position = userLoc!!
                    }

                    mMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(userLoc!!, 15.0f))
                }
            })
        } else if (fleetManagement.status == "2") {

            userLocPickup = if (fleetManagement.latPickupDriver != null && fleetManagement.longPickupDriver != null) LatLng(
                    fleetManagement.latPickupDriver!!.toDouble(), fleetManagement.longPickupDriver!!.toDouble()) else null

            map_pickup_view.getMapAsync(OnMapReadyCallback { googleMap: GoogleMap ->
                mMapPickup = googleMap
                if (Util.isDarkMode(this@DetailFleetManagementActivity)) {
                    mMapPickup!!.setMapStyle(
                        MapStyleOptions.loadRawResourceStyle(
                            this@DetailFleetManagementActivity, R.raw.dark_map
                        )
                    )
                }
                if (userLocPickup != null) {
                    if (!isShowMarkerPickup) {
                        userMarkerPickup = mMapPickup!!.addMarker(
                            MarkerOptions().position(userLocPickup!!)
                                .icon(
                                    Util.getBitmapDescriptor(
                                        this@DetailFleetManagementActivity,
                                        R.drawable.ic_man4
                                    )
                                )
                        )
                        isShowMarkerPickup = true
                    }
                    if (userMarkerPickup != null) {
                        userMarkerPickup!!.position = userLocPickup!!
                    }

                    mMapPickup!!.animateCamera(CameraUpdateFactory.newLatLngZoom(userLocPickup!!, 15.0f))
                }
            })

            // The destination view reuses `mMap`, `userMarker` and `isShowMarker` for the live
            // position, the same fields the pickup view uses for confirmed orders.
            map_destination_view.getMapAsync(OnMapReadyCallback { googleMap: GoogleMap ->
                mMap = googleMap
                if (Util.isDarkMode(this@DetailFleetManagementActivity)) {
                    mMap!!.setMapStyle(
                        MapStyleOptions.loadRawResourceStyle(
                            this@DetailFleetManagementActivity, R.raw.dark_map
                        )
                    )
                }
                if (userLoc != null) {
                    if (!isShowMarker) {
                        userMarker = mMap!!.addMarker(
                            MarkerOptions().position(userLoc!!)
                                .icon(
                                    Util.getBitmapDescriptor(
                                        this@DetailFleetManagementActivity,
                                        R.drawable.ic_man4
                                    )
                                )
                        )
                        isShowMarker = true
                    }
                    if (userMarker != null) {
                        userMarker!!.position = userLoc!!
                    }

                    mMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(userLoc!!, 15.0f))
                }
            })
        } else if (fleetManagement.status == "3") {
            val latPickupDriver: String? = fleetManagement.latPickupDriver
            val longPickupDriver: String? = fleetManagement.longPickupDriver
            userLocPickup = if (latPickupDriver != null && longPickupDriver != null) LatLng(
                    latPickupDriver.toDouble(), longPickupDriver.toDouble()) else null

            map_pickup_view.getMapAsync(OnMapReadyCallback { googleMap: GoogleMap ->
                mMapPickup = googleMap
                if (Util.isDarkMode(this@DetailFleetManagementActivity)) {
                    mMapPickup!!.setMapStyle(
                        MapStyleOptions.loadRawResourceStyle(
                            this@DetailFleetManagementActivity, R.raw.dark_map
                        )
                    )
                }
                if (userLocPickup != null) {
                    if (!isShowMarkerPickup) {
                        userMarkerPickup = mMapPickup!!.addMarker(
                            MarkerOptions().position(userLocPickup!!)
                                .icon(
                                    Util.getBitmapDescriptor(
                                        this@DetailFleetManagementActivity,
                                        R.drawable.ic_man4
                                    )
                                )
                        )
                        isShowMarkerPickup = true
                    }
                    if (userMarkerPickup != null) {
                        userMarkerPickup!!.position = userLocPickup!!
                    }

                    mMapPickup!!.animateCamera(CameraUpdateFactory.newLatLngZoom(userLocPickup!!, 15.0f))
                }
            })

            val latDestinationDriver: String? = fleetManagement.latDestinationDriver
            val longDestinationDriver: String? = fleetManagement.longDestinationDriver
            userLocDestination =
                if (latDestinationDriver != null && longDestinationDriver != null) LatLng(
                    latDestinationDriver.toDouble(),
                    longDestinationDriver.toDouble()) else null

            map_destination_view.getMapAsync(OnMapReadyCallback { googleMap: GoogleMap ->
                mMapDestination = googleMap
                if (Util.isDarkMode(this@DetailFleetManagementActivity)) {
                    mMapDestination!!.setMapStyle(
                        MapStyleOptions.loadRawResourceStyle(
                            this@DetailFleetManagementActivity, R.raw.dark_map
                        )
                    )
                }
                if (userLocDestination != null) {
                    if (!isShowMarkerDestination) {
                        userMarkerDestination = mMapDestination!!.addMarker(
                            MarkerOptions().position(userLocDestination!!)
                                .icon(
                                    Util.getBitmapDescriptor(
                                        this@DetailFleetManagementActivity,
                                        R.drawable.ic_man4
                                    )
                                )
                        )
                        isShowMarkerDestination = true
                    }
                    if (userMarkerDestination != null) {
                        userMarkerDestination!!.position = userLocDestination!!
                    }

                    mMapDestination!!.animateCamera(CameraUpdateFactory.newLatLngZoom(userLocDestination!!, 15.0f))
                }
            })
        }

    }

    /**
     * Builds a high-accuracy request with a 10-second interval and a 5-second fastest interval.
     * Its callback passes each fix, together with the order captured at this call, to
     * `onLocationChanged`. Updates are requested only if fine or coarse location is granted. Each
     * call replaces the request, callback and client held in the fields.
     */
    private fun startLocationRequest(fleetManagement: FleetManagement) {
        checkLocationServices()
        stopLocationUpdates()
        locationRequest = LocationRequest()

        locationRequest!!.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest!!.interval = 10000
        locationRequest!!.fastestInterval = 5000
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                onLocationChanged(locationResult.lastLocation, fleetManagement)
            }
        }
        // Create LocationSettingsRequest object using location request
        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(locationRequest!!)
        val locationSettingsRequest = builder.build()
        // Check whether location settings are satisfied
        val settingsClient: SettingsClient = LocationServices.getSettingsClient(applicationContext)
        // The settings check is started but its result task is not observed here, so updates are
        // requested whatever it reports.
        settingsClient.checkLocationSettings(locationSettingsRequest)
        fusedLocationClient =
            LocationServices.getFusedLocationProviderClient(applicationContext)

        if (applicationContext == null) return
        // Either fine or coarse permission is enough to proceed; only when both are missing does
        // it return without requesting updates.
        if (ContextCompat.checkSelfPermission(applicationContext,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(applicationContext,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) return

        // `Looper.myLooper()` is the calling thread's looper; this is called from UI code, so
        // fixes arrive on the main thread.
        fusedLocationClient!!.requestLocationUpdates(locationRequest!!,
            locationCallback!!,
            Looper.myLooper())
    }

    /**
     * Reuses the existing request and callback when a client already exists, for example after a
     * pause. With no client yet it builds everything through `startLocationRequest`.
     */
    private fun startLocationUpdates(fleetManagement: FleetManagement) {
        if (fusedLocationClient != null) {
            if (ContextCompat.checkSelfPermission(applicationContext,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(applicationContext,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) return
            if (locationRequest != null && locationCallback != null) fusedLocationClient!!.requestLocationUpdates(
                locationRequest!!,
                locationCallback!!,
                Looper.getMainLooper())
        } else {
            startLocationRequest(fleetManagement)
        }
    }

    /**
     * A client is only created after the callback in `startLocationRequest`, so a non-null client
     * means the callback is set too.
     */
    private fun stopLocationUpdates() {
        if (fusedLocationClient != null) {
            fusedLocationClient!!.removeLocationUpdates(locationCallback!!)
        }
    }
}
