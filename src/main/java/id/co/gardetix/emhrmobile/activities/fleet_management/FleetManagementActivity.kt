/*
 * Shows the user's fleet requests as a paged list and opens the right create flow for the user's
 * role. onCreate sets the layout and calls init, which wires the views, injects the service,
 * builds the view model and registers its observers. Each onResume then asks for page 1 and for
 * the role data. Observers read the shared isReload flag to choose between a full reload (shimmer,
 * error screen) and appending a page (bottom spinner, snackbar). A scroll listener asks for the
 * next page when the bottom is reached and no request is pending.
 */
package id.co.gardetix.emhrmobile.activities.fleet_management

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.orhanobut.hawk.Hawk
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.activities.BaseActivity
import id.co.gardetix.emhrmobile.adapters.FleetManagementAdapter
import id.co.gardetix.emhrmobile.models.BaseResponse
import id.co.gardetix.emhrmobile.models.FleetDestinationAddress
import id.co.gardetix.emhrmobile.models.FleetDriver
import id.co.gardetix.emhrmobile.models.FleetLocation
import id.co.gardetix.emhrmobile.models.FleetManagement
import id.co.gardetix.emhrmobile.models.FleetManagementParamsData
import id.co.gardetix.emhrmobile.models.FleetManagementParamsResponse
import id.co.gardetix.emhrmobile.models.FleetManagementResponse
import id.co.gardetix.emhrmobile.models.FleetPassenger
import id.co.gardetix.emhrmobile.models.FleetPickUpAddress
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.FirebaseTrackingManager
import id.co.gardetix.emhrmobile.utils.MenuConfig
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration
import id.co.gardetix.emhrmobile.utils.Util
import id.co.gardetix.emhrmobile.utils.UtilExtensions
import id.co.gardetix.emhrmobile.view_model.FleetManagementViewModel
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory
import kotlinx.android.synthetic.main.activity_fleet_management_activity.*
import javax.inject.Inject

/**
 * Acts as the click listener for its own buttons and for the adapter's items, which is why there
 * are two onClick overloads.
 */
class FleetManagementActivity : BaseActivity(), View.OnClickListener,
    FleetManagementAdapter.OnItemClickListener {

    @Inject
    lateinit var service: Service
    /**
     * Role flags start false and are set only by the params observer, so the fab refuses every
     * action until role data has arrived.
     */
    var isDriver = false
    var isClockedIn = false
    var isRequestor = false
    var token: String? = null
    /**
     * Holds the mode of the latest list request; the observers read it when loading or error
     * arrives.
     */
    var isReload = false
    private val LAUNCH_ADD_FLEET_MANAGEMENT = 88
    private val LAUNCH_DETAIL_FLEET_MANAGEMENT = 89
    private val LAUNCH_AVAILABLE_VEHICLE = 103
    /**
     * True while a request is loading, so the scroll listener cannot start a second page request
     * over a pending one.
     */
    var isWaiting = false
    /**
     * Both start at 1, so the scroll listener asks for no extra page before the first response
     * sets real values.
     */
    var currentPage = 1
    var totalPage = 1
    var fleetManagementAdapter: FleetManagementAdapter? = null
    var fleetManagementViewModel: FleetManagementViewModel? = null
    /**
     * Sent unchanged as the status filter with every list request.
     */
    var status: String = "[1,2,3,4,5]"

    var fleetLocation: MutableList<FleetLocation>? = null
    var fleetPassenger: MutableList<FleetPassenger>? = null
    var fleetDestinationAddress: MutableList<FleetDestinationAddress>? = null
    var fleetDriver: MutableList<FleetDriver>? = null
    var fleetPickUpAddress: MutableList<FleetPickUpAddress>? = null
    var fleetManagementParamsData: FleetManagementParamsData? = null

    @SuppressLint("SetTextI18n")
    override fun onEmpty() {
        success_layout.visibility = View.GONE
        error_layout.visibility = View.VISIBLE
        img_empty.visibility = View.VISIBLE
        btn_reload.visibility = View.GONE
        txt_error.text = "No Fleet Management yet!"
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_reload -> getData(true)

            R.id.fab -> {
                // Example: no driver and no requestor role gives the permission toast; a driver
                // who is not clocked in gives the clock-in toast; a requestor who is not a driver
                // passes.
                if ((!isDriver && !isRequestor) || (isDriver && !isClockedIn)) {
                    UtilExtensions.myToast(
                        this, if (!isDriver && !isRequestor) {
                            "You don't have permission to perform this action!"
                        } else {
                            "Please clock in first to create request as driver!"
                        }
                    )
                    return
                }

                // Role data is still null before the first params response, or after a response
                // with no data.
                if (fleetManagementParamsData == null) {
                    UtilExtensions.myToast(this, "Please wait, apps is preparing data")
                    return
                }

                // Drivers go straight to the add screen, while requestors first choose a vehicle;
                // each result comes back through onActivityResult.
                if (isDriver) {
                    val intent = Intent(applicationContext, AddFleetManagementActivity::class.java)
                    startActivityForResult(intent, LAUNCH_ADD_FLEET_MANAGEMENT)
                } else {
                    val intent = Intent(applicationContext, AvailableVehicleActivity::class.java)
                    startActivityForResult(intent, LAUNCH_AVAILABLE_VEHICLE)
                }
            }
        }
    }

    override fun onLongPress(fleetManagement: FleetManagement) {

    }

    /**
     * Passes the whole item, serialized under "fleet_management", for the detail screen to read.
     */
    override fun onClick(fleetManagement: FleetManagement) {
        val intent = Intent(this, DetailFleetManagementActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("fleet_management", fleetManagement)
        intent.putExtras(bundle)
        startActivityForResult(intent, LAUNCH_DETAIL_FLEET_MANAGEMENT)
    }

    override fun back(view: View?) {
        onBackPressed()
    }

    /**
     * A reload always asks for page 1; otherwise it asks for the next page, e.g. currentPage 2
     * asks for page 3. token!! throws if no token was stored.
     */
    private fun getData(isReload: Boolean) {
        // Set before the request so the loading and result observers see the mode of this call.
        this.isReload = isReload
        fleetManagementViewModel?.getFleetManagement(
            token!!, null,
            if (isReload) 1 else currentPage + 1,
            status
        )
    }

    private fun init() {
        toolbar_title.text = MenuConfig.MENU_FLEET_MANAGEMENT_NAME
        fab.setOnClickListener(this)
        btn_reload.setOnClickListener(this)
        btn_info.visibility = View.GONE
        btn_info.setOnClickListener(this)
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.addItemDecoration(SpaceItemDecoration(16, 0))
        // Must run before service is read to build the view model factory.
        getDeps().inject(this)

        token = Hawk.get("token")
        fleetManagementViewModel = ViewModelProvider(
            this, ViewModelFactory(application, service)
        ).get(FleetManagementViewModel::class.java)
        // Observers are registered here, before onResume makes the first request, so no result
        // goes unhandled.
        observableChanges()

        fleetManagementAdapter = FleetManagementAdapter(this)
        val firebase = FirebaseTrackingManager(
            this,
            object : FirebaseTrackingManager.FirebaseTrackingListener {
                override fun onFailedTracking() {

                }

                override fun onSuccessTracking() {

                }
            })
        firebase.trackingScreen("fleet_attendance_screen")

        // A pull refresh reloads the list and also re-reads the role flags.
        swipe.setOnRefreshListener {
            getData(true)
            fleetManagementViewModel?.getFleetManagementParams(
                token!!, "detail"
            )
        }

        // Load the next page once the scroll view reaches its bottom
        nested_scroll_view.viewTreeObserver
            .addOnScrollChangedListener {
                // The null check guards against a callback after the views are gone.
                if (nested_scroll_view != null) {
                    val view: View =
                        nested_scroll_view.getChildAt(nested_scroll_view.childCount - 1)
                    val diff =
                        view.bottom - (nested_scroll_view.height + nested_scroll_view.scrollY)
                    // diff is 0 when the last child's bottom meets the visible bottom, e.g. child
                    // bottom 2000, height 800, scrollY 1200; then the next page is loaded if one
                    // exists and nothing is pending.
                    if (diff == 0 && totalPage > currentPage && !isWaiting) {
                        getData(false)
                    }
                }
            }
    }

    private fun observableChanges() {
        fleetManagementViewModel?.isLoading?.observe(this, Observer<Boolean> { isLoading ->
            if (isLoading!!) {
                error_layout.visibility = View.GONE
                success_layout.visibility = View.VISIBLE
                isWaiting = true
                // Hides the pull indicator once a request starts, because the shimmer or spinner
                // takes over.
                swipe.isRefreshing = false
                if (isReload) {
                    recycler_view.visibility = View.GONE
                    shimmer_view_container.visibility = View.VISIBLE
                    shimmer_view_container.startShimmer()
                } else {
                    progress_circular.visibility = View.VISIBLE
                    // Posted so the scroll runs after layout, keeping the newly shown bottom
                    // spinner in view.
                    nested_scroll_view.post { nested_scroll_view.fullScroll(View.FOCUS_DOWN) }
                }
            } else {
                isWaiting = false
                recycler_view.visibility = View.VISIBLE
                progress_circular.visibility = View.GONE
                shimmer_view_container.visibility = View.GONE
                shimmer_view_container.stopShimmer()
            }
        })

        fleetManagementViewModel?.fleetManagement
            ?.observe(this, Observer<FleetManagementResponse> { response ->
                success_layout.visibility = View.VISIBLE
                error_layout.visibility = View.GONE
                // Paging state always follows the server's reply, not the page that was requested.
                currentPage = response.data!!.currentPage.toInt()
                totalPage = response.data!!.totalPage.toInt()
                // Whether the response is page 1 tells the adapter whether this page starts a new
                // list or follows the current one.
                fleetManagementAdapter?.setData(response.data!!.fleetRequests, currentPage == 1, isDriver)
                recycler_view.adapter = fleetManagementAdapter
            })

        fleetManagementViewModel?.errorMessage
            ?.observe(this, Observer<BaseResponse> { response ->
                if (!isReload) {
                    Util.showSnackbar(this, response.message)
                } else {
                    success_layout.visibility = View.GONE
                    error_layout.visibility = View.VISIBLE
                    img_empty.visibility = View.GONE
                    btn_reload.visibility = View.VISIBLE
                    txt_error.text = response.message
                }
            })

        fleetManagementViewModel?.fleetManagementParams
            ?.observe(this, Observer<FleetManagementParamsResponse> { response ->
                isDriver = response.data != null && response.data!!.isDriver == 1
                isRequestor = response.data != null && response.data!!.isRequestor == 1
                isClockedIn = response.data != null && response.data!!.isClockedIn == 1
                fleetManagementParamsData = response.data
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All three branches only show the returned message; the list is refreshed by onResume,
        // which follows on return.
        when {
            (requestCode == LAUNCH_ADD_FLEET_MANAGEMENT && data != null) -> {
                val message = data.getStringExtra("message")
                if (message != null) {
                    Util.showSnackbar(this, message)
                }
            }

            (requestCode == LAUNCH_AVAILABLE_VEHICLE && data != null) -> {
                val message = data.getStringExtra("message")
                if (message != null) {
                    Util.showSnackbar(this, message)
                }
            }

            (requestCode == LAUNCH_DETAIL_FLEET_MANAGEMENT && data != null) -> {
                val message = data.getStringExtra("message")
                if (message != null) {
                    Util.showSnackbar(this, message)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before init reads its synthetic views.
        setContentView(R.layout.activity_fleet_management_activity)
        init()
    }

    /**
     * Runs on first show and on every return from a child screen, so the list goes back to page 1
     * each time.
     */
    override fun onResume() {
        super.onResume()
        getData(true)
        fleetManagementViewModel?.getFleetManagementParams(
            token!!, "detail"
        )
    }
}
