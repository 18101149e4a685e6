/*
 * Shows one page at a time of correction-attendance approvals for the status held in its
 * arguments, fetched through CorrectionAttendanceViewModel and rendered by observing its loading,
 * data and error LiveData. getData starts every request: a reload asks for page 1, and a scroll to
 * the exact bottom asks for the next page. The shared flags isReload and isWaiting connect the
 * request to the observers, which use them to pick the shimmer or the bottom spinner, and the full
 * error layout or a snackbar. Tapping a row opens ApprovalCorrectionAttendanceActivity, and a
 * returned result reloads the list. Each response's total count goes to the optional
 * WaitingApprovalChangeListener.
 */
package id.co.gardetix.emhrmobile.fragments.approval

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.ButterKnife
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import com.orhanobut.hawk.Hawk
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.activities.correction_attendance.ApprovalCorrectionAttendanceActivity
import id.co.gardetix.emhrmobile.adapters.CorrectionAttendanceApprovalAdapter
import id.co.gardetix.emhrmobile.fragments.BaseFragment
import id.co.gardetix.emhrmobile.interfaces.WaitingApprovalChangeListener
import id.co.gardetix.emhrmobile.models.CorrectionAttendance
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.MenuConfig
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration
import id.co.gardetix.emhrmobile.utils.Util
import id.co.gardetix.emhrmobile.view_model.CorrectionAttendanceViewModel
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory
import javax.inject.Inject

class ApprovalCorrectionAttendanceFragment(): BaseFragment(), CorrectionAttendanceApprovalAdapter.OnItemClickListener {
    // The status lives in the arguments, as the system restores the fragment through the
    // no-argument constructor and gives it back only its arguments.
    constructor(status: String) : this() {
        arguments = Bundle().apply { putString("status", status) }
    }

    /**
     * requireArguments throws when there are no arguments, and the !! throws when there is no
     * "status" key, so an instance built without the status constructor fails on first use of the
     * status.
     */
    private val status: String get() = requireArguments().getString("status")!!

    private var correctionAttendanceViewModel: CorrectionAttendanceViewModel? = null

    private var correctionAttendanceAdapter: CorrectionAttendanceApprovalAdapter? = null
    /**
     * This is the page number of the last response received, not of the last request, so it only
     * changes when a response arrives.
     */
    private var currentPage = 1
    private var totalPage = 1
    /**
     * This is true between the loading-true and loading-false events, and it stops the scroll
     * listener from firing a second request for the same page.
     */
    private var isWaiting = false
    private var isReload = false
    /**
     * This is the tab index passed back to the listener; it stays 0 until setListener is called.
     */
    private var tabPos = 0
    private var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null

    /**
     * This request code links startActivityForResult in onClick to the check in onActivityResult.
     */
    private val LAUNCH_APPROVAL_CORRECTION_ATTENDANCE = 102

    @Inject
    lateinit var service: Service

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ButterKnife.bind(this, view)
        if (activity != null) {
            Hawk.init(activity).build()
        }

        // Injection has to run before init, because init passes the injected service to
        // ViewModelFactory.
        deps.inject(this)
        init()
    }

    private fun init() {
        // The token is read before the activity check, so it is set even when init returns early.
        token = Hawk.get("token")

        if (activity == null)
            return

        view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(SpaceItemDecoration(16, 0))

        // The view model is scoped to this fragment, so each tab instance keeps its own data and
        // request state.
        correctionAttendanceViewModel = ViewModelProvider(this, ViewModelFactory(requireActivity().application, service)).get(
            CorrectionAttendanceViewModel::class.java)

        observableChanges()

        correctionAttendanceAdapter = CorrectionAttendanceApprovalAdapter(this)

        // Load the next page once the list is scrolled to the bottom
        val scrollListener = ViewTreeObserver.OnScrollChangedListener {
            // Example: if lastChild.bottom is 2000, height is 800 and scrollY is 1200, then diff
            // is 0 and the next page loads. At scrollY 1199, diff is 1 and nothing happens,
            // because only an exact zero counts as the bottom.
            if (view!!.findViewById<NestedScrollView>(R.id.nested_scroll_view) != null) {
                val lastChild = view!!.findViewById<NestedScrollView>(R.id.nested_scroll_view).getChildAt(view!!.findViewById<NestedScrollView>(R.id.nested_scroll_view).childCount - 1)

                val diff = lastChild.bottom - (view!!.findViewById<NestedScrollView>(R.id.nested_scroll_view).height + view!!.findViewById<NestedScrollView>(R.id.nested_scroll_view).scrollY)

                if (diff == 0) {
                    if (totalPage > currentPage && !isWaiting) {
                        getData(false)
                    }
                }
            }
        }
        scrollChangedListener = scrollListener
        view!!.findViewById<NestedScrollView>(R.id.nested_scroll_view).viewTreeObserver.addOnScrollChangedListener(scrollListener)

        view!!.findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener {
            getData(true)
        }

        getData(true)
    }

    private fun observableChanges() {
        // The observers are bound to viewLifecycleOwner, so they stop delivering when the view is
        // destroyed and are added again on the next onViewCreated.
        correctionAttendanceViewModel!!.isLoading.observe(viewLifecycleOwner, {
            if (it) {
                view!!.findViewById<LinearLayout>(R.id.error_layout).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.success_layout).visibility = View.VISIBLE

                isWaiting = true

                view!!.findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = false

                // A reload hides the list behind the shimmer. A page load keeps the existing rows
                // and shows the spinner below them instead.
                if (isReload) {
                    view!!.findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
                    view!!.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility = View.VISIBLE
                    view!!.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).startShimmer()
                } else {
                    view!!.findViewById<ProgressBar>(R.id.progress_circular).visibility = View.VISIBLE

                    // The scroll waits 100 ms so the newly shown spinner has been laid out before
                    // scrolling down to it. It uses ?. because the view may be gone by then.
                    view!!.findViewById<NestedScrollView>(R.id.nested_scroll_view).postDelayed({
                        view?.findViewById<NestedScrollView>(R.id.nested_scroll_view)?.fullScroll(View.FOCUS_DOWN)
                    }, 100)
                }
            } else {
                isWaiting = false

                view!!.findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
                view!!.findViewById<ProgressBar>(R.id.progress_circular).visibility = View.GONE
                view!!.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility = View.GONE
                view!!.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).stopShimmer()
            }
        })

        correctionAttendanceViewModel!!.correctionAttendance.observe(viewLifecycleOwner, {
            view!!.findViewById<LinearLayout>(R.id.success_layout).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.error_layout).visibility = View.GONE

            // The page numbers come from the response. After this, the scroll listener compares
            // totalPage against the page just received.
            currentPage = it.data!!.currentPage.toInt()
            totalPage = it.data!!.totalPage.toInt()

            val datas = it.data!!.datas!!
            // Whether the response is page 1 decides whether the adapter replaces or appends the
            // rows.
            correctionAttendanceAdapter!!.setData(status, datas, currentPage == 1)
            // The adapter is set again on every response, including appended pages.
            view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = correctionAttendanceAdapter

            // The count is the server's totalData for this status, reported with tabPos. Nothing
            // is sent if setListener was never called.
            listener?.onWaitingApprovalChanged(MenuConfig.MENU_CORRECTION_ATTENDANCE, tabPos, it.data!!.totalData.toInt())
        })

        correctionAttendanceViewModel!!.errorMessage.observe(viewLifecycleOwner, {
            // A failed next-page load keeps the visible rows and shows a snackbar. A failed
            // reload, or any error while detached from the activity, replaces the content with the
            // error text and the reload button.
            if (!isReload && activity != null) {
                Util.showSnackbar(activity as AppCompatActivity, it.message)
            } else {
                view!!.findViewById<LinearLayout>(R.id.success_layout).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.error_layout).visibility = View.VISIBLE
                view!!.findViewById<ImageView>(R.id.img_empty).visibility = View.GONE
                view!!.findViewById<MaterialButton>(R.id.btn_reload).visibility = View.VISIBLE

                view!!.findViewById<TextView>(R.id.txt_error).text = it.message
            }
        })

        // The reload button, swipe-to-refresh and the initial call all go through getData(true),
        // which requests page 1 again.
        view!!.findViewById<MaterialButton>(R.id.btn_reload).setOnClickListener {
            getData(true)
        }
    }

    private fun getData(isReload: Boolean) {
        // Stored so the observers know whether loading shows the shimmer or the bottom spinner,
        // and whether an error goes to a full error layout or a snackbar.
        this.isReload = isReload

        // Example: if currentPage is 2, a page load requests 3 and a reload requests 1. status
        // decides which list the server returns.
        correctionAttendanceViewModel!!.getCorrectionAttendanceApproval(token, if (isReload) 1 else currentPage + 1, status)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // resultCode is not checked here. Any result from the detail screen that carries an Intent
        // shows its optional "message" and reloads from page 1.
        if (requestCode == LAUNCH_APPROVAL_CORRECTION_ATTENDANCE) {
            if (data != null) {
                val message = data.getStringExtra("message")
                if (message != null && activity != null) {
                    Util.showSnackbar(activity as AppCompatActivity, message)
                }

                getData(true)
            }
        }
    }

    override fun onClick(item: CorrectionAttendance?) {
        val intent = Intent(activity, ApprovalCorrectionAttendanceActivity::class.java)

        // "ongoing" opens the detail screen in approval mode and "history" opens it in history
        // mode. Any other status sends no type extra.
        if (status == "ongoing") {
            intent.putExtra("type", "approval")
        } else if (status == "history") {
            intent.putExtra("type", "history")
        }

        val bundle = Bundle()
        // The tapped item is passed as a Serializable extra, so CorrectionAttendance must be
        // serializable for the Intent to carry it.
        bundle.putSerializable("correction_attendance", item)
        intent.putExtras(bundle)
        startActivityForResult(intent, LAUNCH_APPROVAL_CORRECTION_ATTENDANCE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_approval_correction_attendance, container, false)
    }

    override fun onDestroyView() {
        scrollChangedListener?.let {
            activity?.window?.decorView?.viewTreeObserver?.removeOnScrollChangedListener(it)
        }
        scrollChangedListener = null
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun onEmpty() {
        view!!.findViewById<LinearLayout>(R.id.success_layout).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.error_layout).visibility = View.VISIBLE

        view!!.findViewById<ImageView>(R.id.img_empty).visibility = View.VISIBLE
        view!!.findViewById<MaterialButton>(R.id.btn_reload).visibility = View.GONE

        view!!.findViewById<TextView>(R.id.txt_error).text = "No Approval Correction Attendance yet!"
    }

    private var listener: WaitingApprovalChangeListener? = null

    /**
     * This should be called before the first response arrives, or that response's count is not
     * reported and tabPos stays at 0.
     */
    fun setListener(listener: WaitingApprovalChangeListener, tabPost: Int) {
        this.listener = listener
        this.tabPos = tabPost
    }
}
