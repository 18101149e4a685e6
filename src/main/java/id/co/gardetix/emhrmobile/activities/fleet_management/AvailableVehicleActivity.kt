/*
 * Lets the user pick a fleet location, lists the drivers available there, and passes the chosen
 * driver to AddFleetManagementActivity. On creation, init injects dependencies, builds the view
 * model and driver list, attaches the LiveData observers, and then requests the "create"
 * parameters. The returned locations fill the dropdown, and choosing one requests that location's
 * drivers, which the observer pushes into the adapter. Both parameter-loading observers share the
 * one progressdialog field. A successful result from the add screen, or a failure to load the
 * parameters, finishes this screen.
 */
package id.co.gardetix.emhrmobile.activities.fleet_management

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.activities.BaseActivity
import id.co.gardetix.emhrmobile.adapters.DriverAdapter
import id.co.gardetix.emhrmobile.models.FleetDriver
import id.co.gardetix.emhrmobile.models.FleetLocation
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration
import id.co.gardetix.emhrmobile.utils.Util
import id.co.gardetix.emhrmobile.view_model.FleetManagementViewModel
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory
import kotlinx.android.synthetic.main.activity_available_vehicle.*
import javax.inject.Inject

/**
 * Implementing DriverAdapter.OnItemClickListener lets the adapter report taps (onClick) and empty
 * lists (onEmpty) back to this activity.
 */
class AvailableVehicleActivity : BaseActivity(), DriverAdapter.OnItemClickListener {
    private var driverAdapter: DriverAdapter?=null
    var progressdialog: ProgressDialog? = null
    var fleetManagementViewModel: FleetManagementViewModel? = null
    var totalPage: Int = 0
    var currentPos: Int = 0
    var count: Int = 0
    var canSubmitForm: Boolean = false
    var canSubmitItem: Boolean = false
    var isFirst: Boolean = true
    var REQUEST_ACCESS = 80
    var paymentMethod: String?=null
    var purpose: String?=null
    private val LAUNCH_ADD_FLEET_MANAGEMENT = 88
    /**
     * Dropdown positions index straight into this list, so it must keep the same order as the
     * names handed to the dropdown adapter.
     */
    var fleetLocation: List<FleetLocation>? = null

    @Inject
    lateinit var service: Service

    override fun back(view: View?) {
        super.onBackPressed()
    }

    /**
     * Returns nothing; the drivers arrive later through the getFleetManagementDriverParams
     * observer.
     */
    private fun getParamsCar(locationId: Int) {
        fleetManagementViewModel!!.getFleetManagementDriverParams(
            token,
            locationId
        )
    }

    private fun observableChanges() {
        // Each true creates a new ProgressDialog and overwrites the shared field, so false
        // dismisses only the dialog the field holds at that moment.
        fleetManagementViewModel!!.isLoadingParams.observe(this) { isLoading ->
            if (isLoading) {
                progressdialog = ProgressDialog(this)
                progressdialog!!.setMessage("Loading")
                progressdialog!!.show()
            } else {
                progressdialog?.dismiss()
            }
        }
        fleetManagementViewModel!!.isLoadingDriverParams.observe(this) { isLoading ->
            if (isLoading) {
                progressdialog = ProgressDialog(this)
                progressdialog!!.setMessage("Loading")
                progressdialog!!.show()
            } else {
                progressdialog?.dismiss()
            }
        }

        fleetManagementViewModel!!.fleetManagementParams.observe(this) { each ->
            fleetLocation = each.data?.fleetLocation
            setupLocationDropdown()
        }
        fleetManagementViewModel!!.fleetManagementDriverParams.observe(this) { each ->
            val drivers = each.data?.drivers ?: emptyList()
            driverAdapter?.setData(drivers, true)
            recycler_view.visibility = View.VISIBLE
        }
        // A failure to load the location parameters sets RESULT_CANCELED, stores the message under
        // the "message" extra and closes the screen.
        fleetManagementViewModel!!.errorMessageParams.observe(this) { each ->
            val returnIntent = Intent()
            setResult(RESULT_CANCELED, returnIntent)
            returnIntent.putExtra("message", each.message)
            finish()
        }

        // Driver errors only show a snackbar, so the screen stays open and another location can be
        // picked.
        fleetManagementViewModel!!.errorMessageDriverParams.observe(this) { each ->
            Util.showSnackbar(this, each.message)
        }

        fleetManagementViewModel!!.isLoading.observe(this) { isLoading ->
            if (isLoading) {
                progress_circular.visibility = View.VISIBLE
            } else {
                progress_circular.visibility = View.GONE
            }
        }

        // A base response closes the screen with RESULT_OK and its message under the "message"
        // extra.
        fleetManagementViewModel!!.fleetManagementBaseResponse.observe(this) { each ->
            val returnIntent = Intent()
            setResult(RESULT_OK, returnIntent)
            returnIntent.putExtra("message", each.message)
            finish()

        }
        fleetManagementViewModel!!.errorMessage
            .observe(this@AvailableVehicleActivity) { errorMessage ->
                Toast.makeText(
                    this,
                    errorMessage.message,
                    Toast.LENGTH_SHORT
                )
                    .show()
            }

    }

    private fun setupLocationDropdown() {
        fleetLocation?.let {
            if (it.isNotEmpty()) {
                // Names are mapped in list order, so the clicked position equals the index into
                // fleetLocation.
                val itemVal = it.map { it.name }
                val adapter = ArrayAdapter(
                    this,
                    R.layout.dropdown_menu_popup_item,
                    itemVal
                )
                edit_location.setAdapter(adapter)
                // With no input type and no focus, the keyboard does not open and the field acts
                // only as a picker.
                edit_location.inputType = InputType.TYPE_NULL
                edit_location.isFocusable = false
                // A null id skips the request; otherwise the id is converted to Int before the
                // drivers are fetched.
                edit_location.setOnItemClickListener { _, _, position, _ ->
                    fleetLocation!![position].id?.let { it1 -> getParamsCar(it1.toInt()) }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun init() {
        deps.inject(this)
        // service is assigned only by the inject call above, so that call must come before the
        // factory is built.
        fleetManagementViewModel = ViewModelProvider(this, ViewModelFactory(application, service)).get(FleetManagementViewModel::class.java)
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.addItemDecoration(
            SpaceItemDecoration(
                16,
                0
            )
        )
        driverAdapter = DriverAdapter(this)
        recycler_view.adapter = driverAdapter
        // Observers are attached before the initial "create" request is sent.
        observableChanges()
        fleetManagementViewModel!!.getFleetManagementParams(token, "create")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK from the add screen matters here: a non-empty message is shown, the message
        // is passed back with RESULT_OK, then this screen closes. Any other result leaves the driver
        // list open.
        if (requestCode == LAUNCH_ADD_FLEET_MANAGEMENT) {
            if (resultCode == RESULT_OK) {
                val message = data?.getStringExtra("message")
                if (!message.isNullOrEmpty()) {
                    Util.showSnackbar(this, message)
                }
                val returnIntent = Intent()
                returnIntent.putExtra("message", message)
                setResult(RESULT_OK, returnIntent)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_available_vehicle)
        // Registering here is what makes onVisibilityChanged fire; init runs after setContentView
        // because the synthetic views need the inflated layout.
        super.setKeyboardVisibilityListener(this)
        init()
    }

    override fun onClick(fleetDriver: FleetDriver) {
        var intent = (Intent(this, AddFleetManagementActivity::class.java))
        intent.putExtra("fleet_driver", fleetDriver)

        this.startActivityForResult(
            intent, LAUNCH_ADD_FLEET_MANAGEMENT
        )
    }

    override fun onEmpty() {
        Toast.makeText(this, "No available drivers", Toast.LENGTH_SHORT).show()
    }

    /**
     * With the keyboard shown the scroll view loses its padding; once hidden it gets 84dp of
     * bottom padding back, converted to pixels by Util.dpToPx.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (visible) {
            nested_scroll_view.setPadding(
                0,
                0,
                0,
                0
            )
        } else {
            nested_scroll_view.setPadding(
                0,
                0,
                0,
                Util.dpToPx(84)
            )
        }
    }
}
