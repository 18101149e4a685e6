/*
 * Shows a paged list of attendance corrections for the user whose token is stored in Hawk, and
 * opens screens to add a correction or view one. Requests go through
 * CorrectionAttendanceViewModel, and its LiveData observers update the layout and paging state.
 * The isReload flag set by getData tells those observers what to do: a reload shows a shimmer and
 * reports errors full-screen, while a next-page load shows a bottom spinner and reports errors in
 * a snackbar. The page number in the response decides whether the list is replaced or added to.
 * The params object from a second request must arrive
 * before the add screen can open.
 */
package id.co.gardetix.emhrmobile.activities.correction_attendance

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
import id.co.gardetix.emhrmobile.adapters.CorrectionAttendanceAdapter
import id.co.gardetix.emhrmobile.models.CorrectionAttendance
import id.co.gardetix.emhrmobile.models.CorrectionAttendanceParamsData
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.FirebaseTrackingManager
import id.co.gardetix.emhrmobile.utils.MenuConfig
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration
import id.co.gardetix.emhrmobile.utils.Util
import id.co.gardetix.emhrmobile.utils.UtilExtensions
import id.co.gardetix.emhrmobile.view_model.CorrectionAttendanceViewModel
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory
import kotlinx.android.synthetic.main.activity_correction_attendance.*

import javax.inject.Inject

class CorrectionAttendanceActivity : BaseActivity(), View.OnClickListener, CorrectionAttendanceAdapter.OnItemClickListener {

    var correctionAttendanceAdapter: CorrectionAttendanceAdapter? = null
    var correctionAttendanceViewModel: CorrectionAttendanceViewModel? = null
    /**
     * True while a request is running, as set by the loading observer; the scroll listener checks
     * it so it does not ask for the same page twice.
     */
    var isWaiting: Boolean = false
    /**
     * Stays null until the params response arrives, and the add button refuses to open the add
     * screen until then.
     */
    var params: CorrectionAttendanceParamsData? = null
    private val LAUNCH_ADD_CORRECTION_ATTENDANCE = 88
    private val LAUNCH_DETAIL_CORRECTION_ATTENDANCE = 89

    @Inject
    lateinit var service: Service

    var token: String? = null
    /**
     * Holds the last page the server reported, not the page being requested; it changes only when
     * a response arrives.
     */
    var currentPage = 1
    var totalPage = 1
    var isReload: Boolean = false
    /**
     * Sent unchanged as the status argument of every list request.
     */
    var status = "[1,2,3,4]"

    override fun back(view: View?) {
        onBackPressed()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fab -> {
                // Refresh and onResume both ask for params again, so this waits only until the
                // first params response.
                if (params == null){
                    UtilExtensions.myToast(this, "Please wait, apps is preparing loan data")
                    return
                }
                val intent = Intent(this, AddCorrectionAttendanceActivity::class.java)
                val bundle = Bundle()
                intent.putExtra("params", params)
                intent.putExtras(bundle)
                startActivityForResult(intent, LAUNCH_ADD_CORRECTION_ATTENDANCE)
            }
            R.id.btn_reload -> getData(true)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onEmpty() {
        success_layout.visibility = View.GONE
        error_layout.visibility = View.VISIBLE
        img_empty.visibility = View.VISIBLE
        btn_reload.visibility = View.GONE
        txt_error.text = "No Correction Attendance yet!"
    }

    override fun onClick(correctionAttendance: CorrectionAttendance) {
        val intent = Intent(this, DetailCorrectionAttendanceActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("correction_attendance", correctionAttendance)
        bundle.putSerializable("params", params)
        intent.putExtras(bundle)
        startActivityForResult(intent, LAUNCH_DETAIL_CORRECTION_ATTENDANCE)
    }

    override fun onLongPress(correctionAttendance: CorrectionAttendance) {
    }

    private fun getData(isReload: Boolean) {
        this.isReload = isReload
        // A reload always asks for page 1; otherwise it asks for the page after the last one
        // received, e.g. page 3 after page 2 loaded.
        val currentPage = if (isReload) 1 else this.currentPage + 1

        // token!! throws if Hawk holds no token.
        correctionAttendanceViewModel?.getCorrectionAttendance(token!!, null, currentPage, status)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The screen shows the message that the launched screen returned; if there is no data or
        // no message extra, nothing happens.
        if (requestCode == LAUNCH_ADD_CORRECTION_ATTENDANCE && data != null) {
            val result = data.getStringExtra("message") ?: return
            Util.showSnackbar(this, result)
        } else if (requestCode == LAUNCH_DETAIL_CORRECTION_ATTENDANCE && data != null) {
            val result = data.getStringExtra("message") ?: return
            Util.showSnackbar(this, result)
        }
    }


    private fun init() {

        toolbar_title.text = MenuConfig.MENU_CORRECTION_ATTENDANCE_NAME
        fab.setOnClickListener(this)
        btn_reload.setOnClickListener(this)

        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.addItemDecoration(SpaceItemDecoration(16, 0))

        // Injection must come before the ViewModel is built, because the factory reads service.
        getDeps().inject(this)
        token = Hawk.get("token")

        correctionAttendanceViewModel = ViewModelProvider(
                this,
                ViewModelFactory(this.application, service)
        ).get(CorrectionAttendanceViewModel::class.java)
        // Observers are registered right after the ViewModel exists so that no LiveData update is
        // missed.
        observableChanges()
        correctionAttendanceAdapter = CorrectionAttendanceAdapter(this)

        FirebaseTrackingManager(this, object : FirebaseTrackingManager.FirebaseTrackingListener{
            override fun onSuccessTracking() {
            }

            override fun onFailedTracking() {
            }

        }).trackingScreen("correction_attendance_screen")

        swipe.setOnRefreshListener {
            getData(true)
            correctionAttendanceViewModel?.getCorrectionAttendanceParams(token!!, "detail")

        }

        // Load the next page once the list is scrolled to the bottom
        nested_scroll_view.viewTreeObserver.addOnScrollChangedListener {
            if (nested_scroll_view != null) {
                val view = nested_scroll_view.getChildAt(nested_scroll_view.childCount - 1)
                // diff is 0 only when the bottom of the last child lines up with the bottom of the
                // visible area, that is, when the list is scrolled to the end.
                val diff = view.bottom - (nested_scroll_view.height + nested_scroll_view.scrollY)

                if (diff == 0) {
                    // For example, with page 2 of 5 loaded and nothing pending, page 3 is
                    // requested; once currentPage reaches totalPage, scrolling stops loading.
                    if (totalPage > currentPage && !isWaiting) {
                        getData(false)
                    }
                }
            }
        }
    }


    private fun observableChanges() {

        correctionAttendanceViewModel?.isLoading?.observe(this, Observer { isLoading ->
            if (isLoading) {
                error_layout.visibility = View.GONE
                success_layout.visibility = View.VISIBLE
                isWaiting = true
                swipe.isRefreshing = false

                // A reload hides the list behind a shimmer, but a next-page load keeps the list
                // visible and scrolls down so the spinner below it can be seen.
                if (isReload) {
                    recycler_view.visibility = View.GONE
                    shimmer_view_container.visibility = View.VISIBLE
                    shimmer_view_container.startShimmer()
                } else {
                    progress_circular.visibility = View.VISIBLE
                    nested_scroll_view.post {
                        nested_scroll_view.fullScroll(View.FOCUS_DOWN)
                    }
                }
            } else {
                isWaiting = false
                recycler_view.visibility = View.VISIBLE
                progress_circular.visibility = View.GONE
                shimmer_view_container.visibility = View.GONE
                shimmer_view_container.stopShimmer()
            }
        })

        correctionAttendanceViewModel?.correctionAttendance?.observe(this, Observer { correctionAttendance ->
            success_layout.visibility = View.VISIBLE
            error_layout.visibility = View.GONE
            // Paging state comes from the server response, and the code assumes data is present.
            currentPage = correctionAttendance.data!!.currentPage.toInt()
            totalPage = correctionAttendance.data!!.totalPage.toInt()

            val correctionAttendances = correctionAttendance.data!!.correctionAttendances
            // Whether the response is page 1 tells the adapter whether to replace its items or add
            // to them.
            correctionAttendanceAdapter?.setData(correctionAttendances, currentPage == 1)
            recycler_view.adapter = correctionAttendanceAdapter
        })

        correctionAttendanceViewModel?.errorMessage?.observe(this, Observer { baseResponse ->
            if (!isReload) {
                Util.showSnackbar(this, baseResponse.message)
            } else {
                success_layout.visibility = View.GONE
                error_layout.visibility = View.VISIBLE
                img_empty.visibility = View.GONE
                btn_reload.visibility = View.VISIBLE
                txt_error.text = baseResponse.message
            }
        })

        // The stored params are passed to the add and detail screens.
        correctionAttendanceViewModel?.correctionAttendanceParams?.observe(this, Observer { correctionAttendanceParams ->
            this.params = correctionAttendanceParams.data
        })
    }

    /**
     * The list and params are fetched again every time the screen comes to the front, including on
     * first start and after the add screen closes, so new entries show up without a manual
     * refresh.
     */
    override fun onResume() {
        super.onResume()
        getData(true)
        correctionAttendanceViewModel?.getCorrectionAttendanceParams(token!!, "detail")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_correction_attendance)
        init()

    }

}
