/*
 * Runs a form for creating a fleet request: it loads pick-up, destination and passenger options
 * through the view model, fills three pick-only dropdowns from them and submits the shared
 * fleetManagement object once all three are set. onCreate calls init, which injects the service,
 * builds the view model, registers observers, starts location tracking if fine location is already
 * granted, and then asks for the form params. The params observer calls setupData, and every
 * dropdown selection writes into fleetManagement and calls checkForm to enable the submit button.
 * Location updates go through onLocationChanged, which reverse-geocodes the position, ends the
 * process on a mock location and redraws the user marker on both map views. The submit and params
 * observers close the activity with a result code and a "message" extra.
 */
package id.co.gardetix.emhrmobile.activities.fleet_management

import android.Manifest
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.snackbar.Snackbar
import com.orhanobut.hawk.Hawk

import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.activities.BaseActivity
import id.co.gardetix.emhrmobile.models.BaseResponse
import id.co.gardetix.emhrmobile.models.FleetDestinationAddress
import id.co.gardetix.emhrmobile.models.FleetDriver
import id.co.gardetix.emhrmobile.models.FleetManagement
import id.co.gardetix.emhrmobile.models.FleetManagementParamsData
import id.co.gardetix.emhrmobile.models.FleetManagementParamsResponse
import id.co.gardetix.emhrmobile.models.FleetPassenger
import id.co.gardetix.emhrmobile.models.FleetPickUpAddress
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.DialogAlertImpl
import id.co.gardetix.emhrmobile.utils.MenuConfig
import id.co.gardetix.emhrmobile.utils.PermissionUtils
import id.co.gardetix.emhrmobile.utils.Util
import id.co.gardetix.emhrmobile.view_model.FleetManagementViewModel
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory

import kotlinx.android.synthetic.main.activity_add_fleet_management.*

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

/**
 * Registered as the click listener only for the submit button; the other views use lambdas set up
 * in setupData and the observers.
 */
class AddFleetManagementActivity : BaseActivity(), View.OnClickListener{
    var mMap: GoogleMap? = null
    /**
     * Both map callbacks in showMaps share this flag, so once either map has added userMarker,
     * later location updates only move that one marker.
     */
    private var isShowMarker = false
    var userMarker: Marker? = null
    var userLoc: LatLng? = null
    /**
     * Non-null while the location-services snackbar is on screen; checkLocationServices uses it to
     * avoid stacking a second one, and the dismiss callback resets it to null.
     */
    private var snackbar: Snackbar? = null
    private var locationCallback: LocationCallback? = null
    private var locationRequest: LocationRequest? = null
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var location: Location? = null
    private var isLocationMocked = false
    var isFirst: Boolean = true
    /**
     * Request code that both permission checks pass to requestPermissions.
     */
    var REQUEST_ACCESS: Int = 80
    /**
     * The request being built: created in init and changed by the dropdown listeners until onClick
     * submits it, so init must run before any listener or checkForm touches it.
     */
    var fleetManagement: FleetManagement? = null
    var progressdialog: ProgressDialog? = null
    /**
     * Option lists taken from the params response; a dropdown position indexes these lists
     * directly, so their order must match the adapter items.
     */
    var fleetPickUpAddress: List<FleetPickUpAddress>? = null
    var fleetDestinationAddress: List<FleetDestinationAddress>? = null
    var fleetPassenger: List<FleetPassenger>? = null
    var fleetDriver: List<FleetDriver>? = null
    /**
     * True when the params data has isDriver == 1; it only chooses the form title in setupData.
     */
    var isDriver: Boolean = false
    var currentPos: Int = 0
    var totalPage: Int = 0
    var count: Int= 0
    /**
     * Filled by the injection call in init, which must happen before the view model factory reads
     * it.
     */
    @Inject
    lateinit var service: Service
    var fleetManagementViewModel: FleetManagementViewModel? = null
    var canSubmitForm: Boolean = false
    var canSubmitItem: Boolean = false

    /**
     * Treats the form as complete when pick-up, destination and passenger are all non-null. An
     * empty string from a free-text field still counts as set. When complete, it outlines the
     * container with the primary line drawable and enables submit.
     */
    private fun checkForm(){
        // Padding is read before the background is swapped because setting a drawable background
        // replaces the view's padding with the drawable's own; the saved values are put back right
        // after.
        val layoutParams = layout_form_container.paddingTop
        val layoutParamsPaddingBottom = layout_form_container.paddingBottom
        val layoutParamsPaddingLeft = layout_form_container.paddingLeft
        val layoutParamsPaddingRight = layout_form_container.paddingRight
        val isFormComplete: Boolean
        if (
            fleetManagement!!.addressPickupRequest != null && fleetManagement!!.addressDestinationRequest != null && fleetManagement!!.passengerName != null
        ) {
            isFormComplete = true
        }else{
            isFormComplete = false
        }
        layout_form_container.background =
            ContextCompat.getDrawable(
                this, if (isFormComplete){
                    R.drawable.item_rounded_line_primary
                }else{
                    R.drawable.item_rounded_line
                }
            )
        layout_form_container.setPadding(layoutParamsPaddingLeft, layoutParams, layoutParamsPaddingRight, layoutParamsPaddingBottom)
        // The button is disabled again whenever a later selection leaves a field null, for example
        // after choosing "Others" and before typing.
        btn_submit.isEnabled = isFormComplete
        if (isFormComplete){
            btn_submit.setTextColor(ContextCompat.getColor(this, R.color.color_white_text))
        }
    }

    /**
     * Returns true and schedules the process to end when the latest location comes from a mock
     * provider; for a real or null location it returns false and changes nothing.
     */
    private fun checkIfMocked(): Boolean {
        if (location?.isFromMockProvider == true) {
            if (applicationContext != null) {
                isLocationMocked = true
                Toast.makeText(
                    applicationContext,
                    "You are detected using fake GPS!, The app will be closed", Toast.LENGTH_LONG
                ).show()
                // The three-second delay lets the long toast show before System.exit ends the
                // whole process; Handler() attaches to the looper of the calling thread.
                Handler().postDelayed({ System.exit(0) }, 3000)
                return true
            }
            return false
        }
        return false
    }

    /**
     * Shows an indefinite snackbar only when location services are off and none is already
     * showing; its action opens the system location-source settings.
     */
    private fun checkLocationServices() {
        if (!Util.isLocationEnabled(applicationContext)) {
            val view: View = window.findViewById<View>(android.R.id.content)
            if (snackbar != null) {
                return
            } else {
                snackbar =
                    Snackbar.make(view, "Please enable your location service!", Snackbar.LENGTH_INDEFINITE)
                        .addCallback(object : Snackbar.Callback() {
                            override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                                snackbar = null
                            }
                        })
                        .setAction(
                            "OK"
                        ) {
                            val gpsOptionsIntent = Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS
                            )
                            startActivity(gpsOptionsIntent)
                        }
                snackbar!!.show()
            }
        }
    }

    /**
     * On API 33 and above it uses checkPermission13, otherwise checkPermissions; both return true
     * only if fine location is already granted.
     */
    private fun checkPermissionAttendance(): Boolean {
        var isPermission = false
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            isPermission = checkPermission13()
        }else {
            isPermission = checkPermissions()
        }
        return isPermission
    }

    @SuppressLint("SetTextI18n")
    private fun init()
    {
        // Injection must come first because the ViewModelFactory on the next line reads the
        // lateinit service.
        deps.inject(this)
        fleetManagementViewModel = ViewModelProvider(this, ViewModelFactory(application, service))[FleetManagementViewModel::class.java]
        btn_submit.setOnClickListener(this)
        viewNumber.visibility = View.GONE
        // Observers are registered before the params request so the loading dialog and the
        // response reach this screen.
        observableChanges()
        // Starts location tracking only if permission is already granted; otherwise the permission
        // check prompts the user and tracking does not start from here.
        initMaps()
        // An optional driver passed in the intent fills the header and driverId; without it the
        // header and driverId come from the user values stored in Hawk.
        val fleetDriver = intent.getSerializableExtra("fleet_driver") as? FleetDriver
        fleetManagementViewModel!!.getFleetManagementParams(token, "create")
        // Asks BaseActivity to confirm before leaving, since a half-filled form would be lost.
        requestConfirmOnBack = true
        toolbar_title.text = "Add ${MenuConfig.MENU_FLEET_MANAGEMENT_NAME}"
        fleetManagement = FleetManagement()
        if (fleetDriver != null){
            txt_name.text = "${fleetDriver.nik} - ${fleetDriver.name}"
            txt_position.text = fleetDriver.positionFull
            fleetManagement?.driverId = fleetDriver.id
        }else{
            txt_name.text = "${Hawk.get<String>("employee_id")} - ${Hawk.get<String>("name")}"
            txt_position.text = Hawk.get("position")
            fleetManagement?.driverId = Hawk.get<Int>("user_id").toString()
        }
        // Shows the current local time in "yyyy-MM-dd HH:mm:ss" form as the request date; the
        // value is display only and is not stored in fleetManagement.
        val calender = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val currentDate = calender.format(Date())
        txt_date.text = currentDate
        // Appends the required marker to the three dropdown hints; the casts assume the layout
        // gives each a String hint.
        layout_pick_up_address.hint = Util.modifyTextWithRequiredSymbol(layout_pick_up_address.hint as String)
        layout_destination_address.hint = Util.modifyTextWithRequiredSymbol(layout_destination_address.hint as String)
        layout_passenger.hint = Util.modifyTextWithRequiredSymbol(layout_passenger.hint as String)
    }

    private fun initMaps() {
        val permission = checkPermissionAttendance()
        if (permission){
            startLocationRequest()
        }
    }

    /**
     * Wires the view model's six streams to the UI: params loading shows a dialog, params data
     * fills the dropdowns, a params error closes with RESULT_CANCELED, submit loading swaps the
     * button for a spinner, submit success closes with RESULT_OK, and a submit error only shows a
     * toast.
     */
    private fun observableChanges() {
        this.fleetManagementViewModel!!.isLoadingParams.observe(this
        ) { isLoading ->
            if (isLoading) {
                // A new dialog is created on every true value and only the latest one is kept for
                // dismissal.
                progressdialog = ProgressDialog(this@AddFleetManagementActivity)
                progressdialog?.setMessage("Loading")
                progressdialog?.show()
            } else {
                progressdialog?.dismiss()
            }
        }
        this.fleetManagementViewModel!!.fleetManagementParams.observe(this
        ) { response: FleetManagementParamsResponse ->
            val data: FleetManagementParamsData? = response.data
            this.fleetPickUpAddress = data?.fleetPickUpAddress
            this.fleetDestinationAddress = data?.fleetDestinationAddress
            this.fleetPassenger = data?.fleetPassenger
            // Any isDriver value other than 1, including a missing data object, gives the "Request
            // Driver" title.
            this.isDriver = data?.isDriver == 1
            setupData()
        }
        this.fleetManagementViewModel!!.errorMessageParams.observe(this
        ) { response: BaseResponse ->
            val returnIntent = Intent()
            this@AddFleetManagementActivity.setResult(RESULT_CANCELED, returnIntent)
            returnIntent.putExtra("message", response.message)
            finish()
        }
        this.fleetManagementViewModel!!.isLoading.observe(this
        ) { isLoading ->
            if (isLoading) {
                // Hiding the button while a submit is running keeps it from being pressed again
                // until the request returns.
                btn_submit.visibility = View.GONE
                progress_circular.visibility = View.VISIBLE
            } else {
                btn_submit.visibility = View.VISIBLE
                progress_circular.visibility = View.GONE
            }
        }
        this.fleetManagementViewModel!!.fleetManagementBaseResponse.observe(this
        ) { response: BaseResponse ->
            val returnIntent = Intent()
            returnIntent.putExtra("message", response.message)
            this@AddFleetManagementActivity.setResult(RESULT_OK, returnIntent)
            finish()
        }
        // A submit error keeps the form open so the user can retry.
        this.fleetManagementViewModel!!.errorMessage.observe(this
        ) { response: BaseResponse ->
            Toast.makeText(this@AddFleetManagementActivity, response.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sets the title from isDriver and fills the dropdowns. Destination is only set up when
     * pick-up options exist, and passenger only when destination options exist too, so an empty
     * pick-up list leaves all three without adapters.
     */
    private fun setupData() {
        if(isDriver) {
            titleForm.text = "Pick Up Passenger"
        } else {
            titleForm.text = "Request Driver"
        }

        // Ambil data dan tambahkan opsi "Others"
        if (!fleetPickUpAddress.isNullOrEmpty()) {
            // Appends "Others" after the server addresses. For two addresses the items are [a0,
            // a1, "Others"], so positions 0 and 1 map to fleetPickUpAddress[0] and [1], and
            // position 2 opens the free-text field.
            val pickUpAddressItems = fleetPickUpAddress?.map { item -> item.address }?.toMutableList() ?: mutableListOf()
            pickUpAddressItems.add("Others")
            val adapter: ArrayAdapter<String> = ArrayAdapter<String>(
                this, R.layout.dropdown_menu_popup_item, pickUpAddressItems
            )
            var pickUpInputWatcher: TextWatcher? = null
            edit_pick_up_address.apply {
                setAdapter(adapter)
                // inputType 0 and no focus make the field open as a pick-only list with no
                // keyboard.
                inputType = 0
                isFocusable = false
            }
            layout_pick_up_address_input.hint = Util.modifyTextWithRequiredSymbol(layout_pick_up_address_input.hint?.toString() ?: "")
            edit_pick_up_address.setOnItemClickListener { parent, view, position, id ->
                Log.d("PickUp", "Selected position: $position, Value: ${pickUpAddressItems[position]}")
                // Matches on the label text, so a server address whose text is exactly "Others" is
                // also treated as the free-text choice.
                if (pickUpAddressItems[position] == "Others") {
                    // Clearing the address disables submit until the user types a custom pick-up
                    // address, and clearing the id keeps an earlier listed choice out of the request.
                    fleetManagement?.addressPickupRequest = null
                    fleetManagement?.fleetPickupAddressId = null
                    layout_pick_up_address_input.visibility = View.VISIBLE
                    // The old watcher is removed first so that choosing "Others" again does not
                    // stack a second listener on the same field.
                    pickUpInputWatcher?.let {
                        edit_pick_up_address_input.removeTextChangedListener(it)
                    }
                    // Each edit copies the typed text into addressPickupRequest and rechecks the
                    // form.
                    pickUpInputWatcher = object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                        override fun afterTextChanged(s: Editable?) {
                            fleetManagement?.addressPickupRequest = s?.toString()
                            checkForm()
                        }
                    }
                    edit_pick_up_address_input.addTextChangedListener(pickUpInputWatcher)
                } else {
                    layout_pick_up_address_input.visibility = View.GONE
                    // Bounds check against the server list, since the adapter has one extra item.
                    if (fleetPickUpAddress != null && position >= 0 && position < fleetPickUpAddress!!.size) {
                        val selectedAddress = fleetPickUpAddress!![position]
                        // The server id is converted to Int for fleetPickupAddressId, and the
                        // address text is stored alongside it.
                        fleetManagement?.fleetPickupAddressId = selectedAddress.id?.toInt()
                        fleetManagement?.addressPickupRequest = selectedAddress.address
                        Log.d("PickUp", "Selected Address ID: ${selectedAddress.id}, Address: ${selectedAddress.address}")
                    } else {
                        Log.e("PickUpError", "Invalid position: $position, List size: ${fleetPickUpAddress?.size ?: 0}")
                    }
                    // The watcher is detached before clearing the text so the clear does not
                    // overwrite the chosen address with an empty string.
                    pickUpInputWatcher?.let {
                        edit_pick_up_address_input.removeTextChangedListener(it)
                    }
                    edit_pick_up_address_input.text?.clear()
                    pickUpInputWatcher = null
                }
                checkForm()
            }

            // Same "Others" scheme as pick-up, applied to destination addresses and their own
            // free-text field and watcher.
            if (!fleetDestinationAddress.isNullOrEmpty()) {
                val destinationAddressItems = fleetDestinationAddress?.map { item -> item.address }?.toMutableList() ?: mutableListOf()
                destinationAddressItems.add("Others")
                val destinationAdapter: ArrayAdapter<String> = ArrayAdapter<String>(
                    this, R.layout.dropdown_menu_popup_item, destinationAddressItems
                )
                var destinationInputWatcher: TextWatcher? = null
                edit_destination_address.apply {
                    setAdapter(destinationAdapter)
                    inputType = 0
                    isFocusable = false
                }
                layout_destination_address_input.hint = Util.modifyTextWithRequiredSymbol(layout_destination_address_input.hint?.toString() ?: "")
                edit_destination_address.setOnItemClickListener { parent, view, position, id ->
                    Log.d("Destination", "Selected position: $position, Value: ${destinationAddressItems[position]}")
                    // Choosing "Others" nulls addressDestinationRequest until the user types,
                    // which keeps submit disabled, and nulls the id of any earlier listed choice.
                    if (destinationAddressItems[position] == "Others") {
                        fleetManagement?.addressDestinationRequest = null
                        fleetManagement?.fleetDestinationAddressId = null
                        layout_destination_address_input.visibility = View.VISIBLE
                        destinationInputWatcher?.let {
                            edit_destination_address_input.removeTextChangedListener(it)
                        }
                        destinationInputWatcher = object : TextWatcher {
                            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                            override fun afterTextChanged(s: Editable?) {
                                fleetManagement?.addressDestinationRequest = s?.toString()
                                checkForm()
                            }
                        }
                        edit_destination_address_input.addTextChangedListener(destinationInputWatcher)
                    } else {
                        layout_destination_address_input.visibility = View.GONE
                        if (fleetDestinationAddress != null && position >= 0 && position < fleetDestinationAddress!!.size) {
                            val selectedAddress = fleetDestinationAddress!![position]
                            fleetManagement?.fleetDestinationAddressId = selectedAddress.id?.toInt()
                            fleetManagement?.addressDestinationRequest = selectedAddress.address
                            Log.d("Destination", "Selected Address ID: ${selectedAddress.id}, Address: ${selectedAddress.address}")
                        } else {
                            Log.e("DestinationError", "Invalid position: $position, List size: ${fleetDestinationAddress?.size ?: 0}")
                        }
                        // Detaching before clearing keeps the selected destination from being
                        // replaced by an empty string.
                        destinationInputWatcher?.let {
                            edit_destination_address_input.removeTextChangedListener(it)
                        }
                        edit_destination_address_input.text?.clear()
                        destinationInputWatcher = null
                    }
                    checkForm()
                }

                if (!fleetPassenger.isNullOrEmpty()) {
                    // Passenger names have no "Others" entry, so a position maps straight into
                    // fleetPassenger.
                    val passengerNames = fleetPassenger!!.map { item -> item.name }
                    val passengerAdapter: ArrayAdapter<String> = ArrayAdapter<String>(
                        this, R.layout.dropdown_menu_popup_item, passengerNames
                    )
                    edit_passenger.apply {
                        setAdapter(passengerAdapter)
                        inputType = 0
                        isFocusable = false
                    }
                    edit_passenger.setOnItemClickListener { parent, view, position, id ->
                        val selectedPassenger = fleetPassenger!![position]
                        fleetManagement?.passengerName = selectedPassenger.name
                        checkForm()
                    }
                }
            }
        }
    }

    /**
     * Asks both map views for their maps and, once a location is known, styles each for dark mode
     * and places or moves the user marker. mMap ends up holding whichever map answered last.
     */
    private fun showMaps()
    {
       // The callback runs when the map is ready, which may be after this method returns; userLoc
       // is read at that time.
       map_pickup_view.getMapAsync {
           mMap = it
           if (Util.isDarkMode(this)) {
               mMap!!.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.dark_map))
           }
           if (userLoc != null){
               if (!isShowMarker){
                   userMarker = mMap!!.addMarker(MarkerOptions().position(userLoc!!).icon(Util.getBitmapDescriptor(this, R.drawable.ic_man4)))
                   isShowMarker = true
               }
               userMarker?.position = userLoc!!
           }
       }
        // Uses the same isShowMarker flag as the pick-up map, so a marker is added only by the
        // first callback that sees a location.
        map_destination_view.getMapAsync {
            mMap = it
            if (Util.isDarkMode(this)) {
                mMap!!.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.dark_map))
            }
            if (userLoc != null){
                if (!isShowMarker){
                    userMarker = mMap!!.addMarker(MarkerOptions().position(userLoc!!).icon(Util.getBitmapDescriptor(this, R.drawable.ic_man4)))
                    isShowMarker = true
                }
                userMarker?.position = userLoc!!
            }
        }
    }

    /**
     * Builds a high-accuracy request and registers locationCallback with the fused provider. Every
     * result goes to onLocationChanged.
     */
    private fun startLocationRequest() {
        checkLocationServices()
        locationRequest = LocationRequest()
        locationRequest!!.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        // Updates are asked for every 10 seconds but may arrive as often as every 5 seconds.
        locationRequest!!.interval = 10000L
        locationRequest!!.fastestInterval = 5000L
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                onLocationChanged(locationResult.lastLocation)
            }
        }

        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(locationRequest!!)
        val locationSettingsRequest = builder.build()

        val settingsClient =
            LocationServices.getSettingsClient(applicationContext)
        // Runs the settings check; this method only starts it and does not wait for the result.
        settingsClient.checkLocationSettings(locationSettingsRequest)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(applicationContext)
        if (applicationContext == null) return
        // Returns without registering unless fine or coarse location is granted, so no callbacks
        // arrive without permission.
        if (ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // Uses the calling thread's looper; from onCreate that is the main thread, so
        // onLocationChanged can touch views.
        fusedLocationClient!!.requestLocationUpdates(
            locationRequest!!,
            locationCallback!!,
            Looper.myLooper()
        )
    }

    /**
     * Re-registers the existing request and callback on the main looper if the client exists;
     * otherwise it does the full setup in startLocationRequest.
     */
    private fun startLocationUpdates() {
        if (fusedLocationClient != null) {
            if (ContextCompat.checkSelfPermission(
                    applicationContext,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    applicationContext,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            if (locationRequest != null && locationCallback != null) fusedLocationClient!!.requestLocationUpdates(
                locationRequest!!, locationCallback!!, Looper.getMainLooper()
            )
        } else {
            startLocationRequest()
        }
    }

    /**
     * Calls the framework back handling directly when the toolbar back view is used.
     */
    override fun back(view: View?) {
        super.onBackPressed()
    }

    /**
     * Returns true only when fine location is granted. Otherwise it shows the never-ask-again
     * dialog or requests the permission with REQUEST_ACCESS, and returns false so the caller does
     * not start tracking now.
     */
    override fun checkPermission13(): Boolean {
        val ACCESS_FINE_LOCATION = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED
        if (ACCESS_FINE_LOCATION) {
            // Runtime permission prompts exist only from API 23; below that nothing is asked and
            // false is still returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (PermissionUtils.neverAskAgainSelected(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    displayNeverAskAgainDialog()
                } else {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf<String>(
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ),
                        REQUEST_ACCESS
                    )
                }
            }
            return false
        } else {
            return true
        }
    }

    /**
     * Follows the same steps as checkPermission13 for devices below API 33, also asking only for
     * fine location.
     */
    override fun checkPermissions(): Boolean {
        val ACCESS_FINE_LOCATION = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED
        if (ACCESS_FINE_LOCATION) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (PermissionUtils.neverAskAgainSelected(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    displayNeverAskAgainDialog()
                } else {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf<String>(
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ),
                        REQUEST_ACCESS
                    )
                }
            }
            return false
        } else {
            return true
        }
    }

    /**
     * Only the submit button is handled; it asks for confirmation, and only the positive choice
     * sends fleetManagement to the view model.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            if (v.id == R.id.btn_submit) {
                // The token is read at click time and captured for the dialog callback.
                val token = this.token
                if (this.fleetManagementViewModel != null) {
                    DialogAlertImpl(
                        this,
                        object : DialogAlertImpl.ActionDialogListener {
                            override fun onClickPositive() {
                                // The result comes back through the isLoading, success and error
                                // observers rather than from this call.
                                fleetManagementViewModel!!.addFleetManagement(
                                    token,
                                    fleetManagement!!
                                )
                            }

                            override fun onClickNegative() {
                            }
                        }).showMaterialDialog("Are you sure you want to submit this?", "Submit", "Cancel")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before init, since init reads the synthetic view
        // references.
        setContentView(R.layout.activity_add_fleet_management)
        super.setKeyboardVisibilityListener(this)

        init()

        MapsInitializer.initialize(this)
        // MapView needs the activity lifecycle forwarded by hand; both views are created and
        // resumed here so getMapAsync can deliver their maps.
        map_pickup_view.onCreate(savedInstanceState)
        map_pickup_view.onResume()
        map_destination_view.onCreate(savedInstanceState)
        map_destination_view.onResume()
    }

    /**
     * Stores the location, writes the first reverse-geocoded address line into both address
     * labels, then checks for a mock provider and redraws the maps. A null location only shows a
     * wait message.
     */
    fun onLocationChanged(location: Location?) {
        this.location = location

        val addresses: List<Address>
        val geocoder = Geocoder(this, Locale.getDefault())
        try {
            if (location != null) {
                // Asks for at most one result; an IOException from the geocoder is logged and the
                // map update still goes ahead.
                addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1) ?: emptyList()
                // The geocoder may find no address for the position
                if (addresses.isNotEmpty()) {
                    val address = addresses[0].getAddressLine(0)
                    // The same current address is shown under both maps.
                    findViewById<TextView>(R.id.map_pickup_address).text = address
                    findViewById<TextView>(R.id.map_destination_address).text = address
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Returns before the mock check and the map update, so userLoc keeps its last value.
        if (location == null) {
            Snackbar.make(
                findViewById(android.R.id.content), "Please wait a minutes for find your location...",
                Snackbar.LENGTH_SHORT
            )
                .show()
            return
        }

        // On a mock location the process exit is scheduled, but the marker is still updated until
        // then.
        checkIfMocked()

        userLoc = LatLng(location.latitude, location.longitude)
        // Runs on every location update, so each map callback moves the marker to the newest
        // position.
        showMaps()
    }

    /**
     * Hides the floating nav while the keyboard is up and clears the scroll padding. When the
     * keyboard hides, it shows the nav again and pads the bottom so content is not covered.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (visible){
            floating_nav.visibility = View.GONE
            nested_scroll_view.setPadding(0,0,0,0)
        }else{
            floating_nav.visibility = View.VISIBLE
            // The bottom padding is 96 - 12 = 84 dp, converted to pixels.
            var padding = 96
            padding -= 12
            nested_scroll_view.setPadding(0,0,0,Util.dpToPx(padding))
        }
    }

    override fun onResume() {
        super.onResume()
        map_pickup_view.onResume()
        map_destination_view.onResume()
    }

    override fun onPause() {
        super.onPause()
        map_pickup_view.onPause()
        map_destination_view.onPause()
    }

    override fun onDestroy() {
        locationCallback?.let { fusedLocationClient?.removeLocationUpdates(it) }
        map_pickup_view.onDestroy()
        map_destination_view.onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        map_pickup_view.onLowMemory()
        map_destination_view.onLowMemory()
    }

}
