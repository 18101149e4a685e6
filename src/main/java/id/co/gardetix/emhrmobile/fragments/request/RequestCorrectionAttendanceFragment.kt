/*
 * Shows a paged list of correction-attendance requests, loaded through a view model with the
 * stored token and a fixed status value. Once the view is created it binds views, injects the
 * service, builds the view model and its observers, then asks for page 1. Swipe-to-refresh and the
 * reload button ask for page 1 again, and reaching the bottom of the nested scroll view asks for
 * the next page. Three observers drive the screen: loading state, data, and errors. They share the
 * isReload, isWaiting, currentPage and totalPage fields with the request and scroll code.
 */
package id.co.gardetix.emhrmobile.fragments.request

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.ButterKnife
import butterknife.OnClick

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import com.orhanobut.hawk.Hawk

import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.adapters.CorrectionAttendanceAdapter
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetApprovalHistoryFragment
import id.co.gardetix.emhrmobile.fragments.BaseFragment
import id.co.gardetix.emhrmobile.interfaces.WaitingRequestChangeListener
import id.co.gardetix.emhrmobile.models.CorrectionAttendance
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.MenuConfig
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration
import id.co.gardetix.emhrmobile.utils.Util
import id.co.gardetix.emhrmobile.view_model.CorrectionAttendanceViewModel
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory

import javax.inject.Inject

/**
 * The adapter calls back into onClick and onLongPress through the item click listener this class
 * implements.
 */
class RequestCorrectionAttendanceFragment : BaseFragment(), CorrectionAttendanceAdapter.OnItemClickListener {

    /**
     * Set through setListener; null until then, in which case count updates are skipped.
     */
    private var listener: WaitingRequestChangeListener? = null
    private var tabPos: Int = 0
    /**
     * True from a loading-true emission until loading-false, and the scroll handler will not ask
     * for another page while it is set.
     */
    private var isWaiting: Boolean = false
    private var isReload: Boolean = false
    /**
     * Both counters are overwritten from each response, and more pages exist while totalPage >
     * currentPage; e.g. currentPage 2 and totalPage 3 lets the next bottom scroll request page 3.
     */
    private var currentPage = 1
    private var totalPage = 1
    /**
     * Sent unchanged with every request.
     */
    private var status = "[1]"
    var correctionAttendanceViewModel : CorrectionAttendanceViewModel? = null
    var correctionAttendanceAdapter: CorrectionAttendanceAdapter? = null
    /**
     * One bottom sheet instance is reused for every item tap, with its history list replaced each
     * time.
     */
    var bottomSheetApproval: BottomSheetApprovalHistoryFragment? = null

    @Inject
    lateinit var service: Service

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_request_correction_attendance, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        // Hawk must be initialised before init() reads the token from it.
        if(activity != null) Hawk.init(activity).build()
        // Injection has to happen before init(), which passes service to the view model factory.
        deps.inject(this)

        // Init...
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun init(){
        token = Hawk.get("token")
        if (activity == null) return
        // The view model is scoped to this fragment, and the factory supplies the application and
        // the injected service.
        correctionAttendanceViewModel = ViewModelProvider(this, ViewModelFactory(requireActivity().application, service))[CorrectionAttendanceViewModel::class.java]
        // Observers use viewLifecycleOwner, so they stop receiving updates once the view is
        // destroyed.
        observableChanges()
        correctionAttendanceAdapter = CorrectionAttendanceAdapter(this)

        // set swipe refresh
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener { getData(true) }

        // recycler view
        val rvId = R.id.recycler_view
        view!!.findViewById<RecyclerView>(rvId).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(rvId).addItemDecoration(SpaceItemDecoration(16, 0))
        bottomSheetApproval = BottomSheetApprovalHistoryFragment()

        // Set scroll listener: load the next page once the bottom is reached
        view!!.findViewById<NestedScrollView>(R.id.nested_scroll_view)
            .setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                val nestedScrollViewId = R.id.nested_scroll_view
                if (view!!.findViewById<NestedScrollView>(nestedScrollViewId) != null) {
                    val lastChild =
                        view!!.findViewById<NestedScrollView>(nestedScrollViewId).getChildAt(
                            view!!.findViewById<NestedScrollView>(nestedScrollViewId).childCount - 1
                        )
                    // Zero means the bottom of the content lines up with the bottom of the visible
                    // area; e.g. a last child ending at 2000, a height of 800 and scrollY 1200
                    // give 0 and trigger the next page.
                    val diff =
                        (lastChild.bottom - (view!!.findViewById<NestedScrollView>(nestedScrollViewId).height + view!!.findViewById<NestedScrollView>(
                            nestedScrollViewId
                        ).scrollY))
                    if (diff == 0) {
                        // The page and waiting checks keep repeated scroll events at the bottom
                        // from asking past the last page or sending a second request while one is
                        // still loading.
                        if (totalPage > currentPage && !isWaiting) getData(false)
                    }
                }
            })

        // Get data
        getData(true)
    }

    private fun getData(isReload: Boolean){
        // The observers read this flag later to choose between shimmer and spinner, and full
        // error layout or snackbar. It must be set before the request starts.
        this.isReload = isReload
        // A reload always restarts at page 1, and otherwise the page after the last one received
        // is requested.
        val page = if (isReload) 1 else (currentPage + 1)
        correctionAttendanceViewModel?.getCorrectionAttendance(token, null, page, status)
    }


    private fun observableChanges(){
        correctionAttendanceViewModel!!.isLoading.observe(viewLifecycleOwner) {
            // Loading on a reload hides the list behind the shimmer, while loading a later page
            // keeps the list and shows a spinner below it.
            if(it){
                view!!.findViewById<LinearLayout>(R.id.error_layout).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.success_layout).visibility = View.VISIBLE
                isWaiting = true
                // The swipe indicator is cleared at once because the shimmer or the spinner shows
                // progress instead.
                view!!.findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = false
                if(isReload){
                    view!!.findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
                    val shimmerId = R.id.shimmer_view_container
                    view!!.findViewById<ShimmerFrameLayout>(shimmerId).visibility =
                        View.VISIBLE
                    view!!.findViewById<ShimmerFrameLayout>(shimmerId).startShimmer()
                } else {
                    view!!.findViewById<ProgressBar>(R.id.progress_circular).visibility =
                        View.VISIBLE
                    // Posting defers the scroll until the spinner has been laid out, so the view
                    // scrolls far enough to show it.
                    view!!.findViewById<NestedScrollView>(R.id.nested_scroll_view).post {
                        view!!.findViewById<NestedScrollView>(R.id.nested_scroll_view).fullScroll(
                            View.FOCUS_DOWN
                        )
                    }
                }
            } else {
                // Both indicators are hidden whichever one was shown, and the list is made visible
                // again.
                isWaiting = false
                view!!.findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
                view!!.findViewById<ProgressBar>(R.id.progress_circular).visibility = View.GONE
                val shimmerId = R.id.shimmer_view_container
                val shimmer = view!!.findViewById<ShimmerFrameLayout>(shimmerId)
                shimmer.visibility = View.GONE
                shimmer.stopShimmer()
            }
        }

        correctionAttendanceViewModel!!.correctionAttendance.observe(viewLifecycleOwner) {
            view!!.findViewById<LinearLayout>(R.id.success_layout).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.error_layout).visibility = View.GONE
            //pagination Page
            currentPage = it.data!!.currentPage!!.toInt()
            totalPage = it.data!!.totalPage!!.toInt()

            val items = it.data!!.correctionAttendances!!
            // Whether the response is page 1 decides whether the adapter replaces its items or
            // adds these to the existing list.
            correctionAttendanceAdapter!!.setData(items, currentPage == 1)
            // The adapter is set again on every emission, and its setData call decides between
            // replacing and appending.
            view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = correctionAttendanceAdapter

            // The total count is reported with the menu id and this fragment's tab position so the
            // listener can update the matching tab.
            listener?.onWaitingRequestChanged(MenuConfig.MENU_CORRECTION_ATTENDANCE, tabPos, it.data!!.totalData!!.toInt())
        }

        correctionAttendanceViewModel!!.errorMessage.observe(viewLifecycleOwner) {
            if(!isSafe()) return@observe
            // A failed reload replaces the list with the error layout and a reload button, while a
            // failed next-page load keeps the list shown and only shows a snackbar.
            if (isReload || activity == null) {
                Toast.makeText(activity, it.message, Toast.LENGTH_SHORT).show()
                view!!.findViewById<LinearLayout>(R.id.success_layout).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.error_layout).visibility = View.VISIBLE
                view!!.findViewById<ImageView>(R.id.img_empty).visibility = View.GONE
                view!!.findViewById<MaterialButton>(R.id.btn_reload).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.txt_error).text = it.message
            } else Util.showSnackbar(activity as AppCompatActivity, it.message)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onEmpty() {
        view!!.findViewById<LinearLayout>(R.id.success_layout).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.error_layout).visibility = View.VISIBLE
        view!!.findViewById<ImageView>(R.id.img_empty).visibility = View.VISIBLE
        view!!.findViewById<MaterialButton>(R.id.btn_reload).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.txt_error).text = "No Correction Attendance yet!"
    }

    @OnClick(R.id.btn_reload)
    fun reload() {
        getData(true)
    }

    override fun onClick(correctionAttendance: CorrectionAttendance) {
        // Each tapped item is expected to carry an approval history, since the assertion throws
        // when it is null.
        val historyApproval = correctionAttendance.historyApproval!!
        bottomSheetApproval?.setHistoryApprovalList(historyApproval)
        if (activity != null) Util.showBottomSheet(activity, bottomSheetApproval)
    }

    /**
     * Long presses are received but do nothing.
     */
    override fun onLongPress(correctionAttendance: CorrectionAttendance) {

    }

    /**
     * Call this before the first response arrives, or that response's count is not reported.
     */
    fun setListener(listener: WaitingRequestChangeListener, tabPos: Int){
        this.listener = listener
        this.tabPos = tabPos
    }
}
