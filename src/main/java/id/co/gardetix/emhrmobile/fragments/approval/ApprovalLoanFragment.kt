/*
 * Shows a paged list of loan approval requests for one status, loading pages through LoanViewModel
 * and showing them with LoanApprovalAdapter. onViewCreated injects dependencies and calls init,
 * which wires the view model observers, the bottom-of-scroll pager and the swipe and reload
 * actions before asking for page 1. Every request goes through getData, which records whether it
 * is a reload. The loading, data and error observers read that flag to choose between shimmer and
 * progress spinner, and between a full error screen and a snackbar. Tapping an item opens
 * ApprovalLoanActivity, and a returned result triggers a fresh reload.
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
import id.co.gardetix.emhrmobile.activities.loan.ApprovalLoanActivity
import id.co.gardetix.emhrmobile.adapters.LoanApprovalAdapter
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetApprovalHistoryFragment
import id.co.gardetix.emhrmobile.fragments.BaseFragment
import id.co.gardetix.emhrmobile.interfaces.WaitingApprovalChangeListener
import id.co.gardetix.emhrmobile.models.Loan
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.MenuConfig
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration
import id.co.gardetix.emhrmobile.utils.Util
import id.co.gardetix.emhrmobile.view_model.LoanViewModel
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory
import javax.inject.Inject

class ApprovalLoanFragment() : BaseFragment(), LoanApprovalAdapter.OnItemClickListener {
    // The status lives in the arguments, as the system restores the fragment through the
    // no-argument constructor and gives it back only its arguments.
    constructor(status: String) : this() {
        arguments = Bundle().apply { putString("status", status) }
    }

    /**
     * Throws if the fragment was built without arguments or without a "status" entry, since both
     * requireArguments and the !! fail on a missing value.
     */
    private val status: String get() = requireArguments().getString("status")!!

    @Inject
    lateinit var service: Service
    var loanAdapter: LoanApprovalAdapter? = null
    var loanViewModel: LoanViewModel? = null
    var bottomSheetApproval: BottomSheetApprovalHistoryFragment? = null
    private var isReload = false
    private var isWaiting = false
    /**
     * Request code that onActivityResult matches to recognise results coming back from
     * ApprovalLoanActivity.
     */
    private val LAUNCH_APPROVAL_LOAN = 88
    /**
     * Both start at 1, so the scroll pager's totalPage > currentPage test cannot fire before the
     * first response sets the real values.
     */
    private var currentPage = 1
    private var totalPage = 1
    private var scrollListener: ViewTreeObserver.OnScrollChangedListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_approval_loan, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hawk is built before init because init reads the token from it, and injection must
        // happen before init because the view model factory needs service.
        ButterKnife.bind(this, view)
        if (activity != null) Hawk.init(activity).build()
        getDeps().inject(this)
        init()
    }

    /**
     * The listener and tab index are passed back with the total count each time a page arrives, so
     * the host can update the waiting count on that tab.
     */
    fun setListener(listener: WaitingApprovalChangeListener, tabPost: Int) {
        this.listener = listener
        tabPos = tabPost
    }

    private var listener: WaitingApprovalChangeListener? = null
    private var tabPos = 0

    override fun onClick(loan: Loan?) {
        val request = Intent(activity, ApprovalLoanActivity::class.java)
        // Any status other than "ongoing" or "history" opens the activity with no "type" extra.
        when (status) {
            "ongoing" -> {
                request.putExtra("type", "approval")
            }
            "history" -> {
                request.putExtra("type", "history")
            }
        }
        val bundle = Bundle()
        bundle.putSerializable("loan", loan)
        request.putExtras(bundle)
        // Launched for a result so that onActivityResult can show the returned message and reload
        // the list.
        startActivityForResult(request, LAUNCH_APPROVAL_LOAN)
    }

    private fun init() {
        token = Hawk.get<String>("token")
        if (activity == null) return
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
            SpaceItemDecoration(
                16,
                0
            )
        )
        loanViewModel =
            ViewModelProvider(this, ViewModelFactory(requireActivity().application, service)).get(
                LoanViewModel::class.java
            )
        observableChanges()
        loanAdapter =
            LoanApprovalAdapter(this)
        // Load the next page once the scroll view reaches the bottom
        val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
                if (requireView().findViewById<NestedScrollView>(R.id.nested_scroll_view) != null) {
                    val view =
                        requireView().findViewById<NestedScrollView>(R.id.nested_scroll_view).getChildAt(
                            requireView().findViewById<NestedScrollView>(R.id.nested_scroll_view).childCount - 1
                        )
                    val diff =
                        view.bottom - (requireView().findViewById<NestedScrollView>(R.id.nested_scroll_view)
                            .height + requireView().findViewById<NestedScrollView>(R.id.nested_scroll_view).scrollY)
                    // Example: last child bottom 2400, viewport height 800, scrollY 1600 gives
                    // diff 0, so page currentPage + 1 loads if more pages remain. isWaiting stops
                    // a second request while one is still loading.
                    if (diff == 0 && totalPage > currentPage && !isWaiting) {
                        getData(false)
                    }
                }
            }
        scrollListener = scrollChangedListener
        requireView().findViewById<NestedScrollView>(R.id.nested_scroll_view).viewTreeObserver
            .addOnScrollChangedListener(scrollChangedListener)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener { getData(true) }
        getData(true)
    }

    private fun getData(reload: Boolean) {
        // isReload is read later by the loading and error observers, so it must be set
        // before the view model request starts.
        isReload = reload
        // A reload always asks for page 1; otherwise the next page, e.g. currentPage 2 gives page
        // 3.
        val pageNo = if (isReload) 1 else currentPage + 1
        loanViewModel!!.getLoanApproval(token, pageNo, status)
    }

    private fun observableChanges() {
        loanViewModel!!.isLoading().observe(viewLifecycleOwner, { isLoading ->
            if (isLoading) {
                requireView().findViewById<LinearLayout>(R.id.error_layout).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.success_layout).visibility = View.VISIBLE
                isWaiting = true
                // The swipe indicator is cleared at once because the shimmer or bottom spinner
                // shows progress instead.
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = false
                if (isReload) {
                    // A reload hides the old list behind the shimmer placeholder, while paging
                    // keeps the list and shows a spinner below it.
                    requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility =
                        View.VISIBLE
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
                        .startShimmer()
                } else {
                    requireView().findViewById<ProgressBar>(R.id.progress_circular).visibility = View.VISIBLE
                    // Scrolls to the bottom after a short delay so the newly shown spinner comes
                    // into view. The view is looked up with nullable access because the fragment
                    // view may be gone by the time the delay runs.
                    requireView().findViewById<NestedScrollView>(R.id.nested_scroll_view).postDelayed({
                        view?.findViewById<NestedScrollView>(R.id.nested_scroll_view)?.fullScroll(
                            NestedScrollView.FOCUS_DOWN
                        )
                    }, 100)
                }
            } else {
                // Clearing isWaiting lets the scroll listener request further pages again.
                isWaiting = false
                requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
                requireView().findViewById<ProgressBar>(R.id.progress_circular).visibility = View.GONE
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility = View.GONE
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).stopShimmer()
            }
        })
        loanViewModel!!.loans.observe(viewLifecycleOwner, { response ->
            requireView().findViewById<LinearLayout>(R.id.success_layout).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.error_layout).visibility = View.GONE
            // currentPage and totalPage come from the response rather than from the requested page
            // number, so the pager follows what the server returned.
            currentPage = response.data!!.currentPage.toInt()
            totalPage = response.data!!.totalPage.toInt()
            // Whether the response is page 1 tells the adapter whether to replace its list or
            // append this page to it.
            loanAdapter!!.setData(status,response.data!!.loans!!, currentPage == 1)
            // The adapter is attached on every response, not in init, so the list only gets its
            // adapter once data exists.
            requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = loanAdapter
            listener?.onWaitingApprovalChanged(
                MenuConfig.MENU_LOAN,
                tabPos,
                response.data!!.totalData.toInt()
            )
        })
        // A failed page load after the first keeps the current list and shows a snackbar. A failed
        // reload, or an error while no activity is attached, swaps in the error layout with a
        // reload button and the message.
        loanViewModel!!.errorMessage.observe(viewLifecycleOwner, { response ->
            if (!isReload && activity != null) {
                Util.showSnackbar(requireActivity() as AppCompatActivity?, response.message)
            } else {
                requireView().findViewById<LinearLayout>(R.id.success_layout).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.error_layout).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.img_empty).visibility = View.GONE
                requireView().findViewById<MaterialButton>(R.id.btn_reload).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.txt_error).text = response.message
            }
        })
        // The reload button always starts again from page 1.
        requireView().findViewById<MaterialButton>(R.id.btn_reload)
            .setOnClickListener { getData(true) }
    }

    @SuppressLint("SetTextI18n")
    override fun onEmpty() {
        requireView().findViewById<LinearLayout>(R.id.success_layout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.error_layout).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.img_empty).visibility = View.VISIBLE
        requireView().findViewById<MaterialButton>(R.id.btn_reload).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.txt_error).text = "No Approval Loan yet!"
    }

    override fun onDestroyView() {
        scrollListener?.let { activity?.window?.decorView?.viewTreeObserver?.removeOnScrollChangedListener(it) }
        scrollListener = null
        super.onDestroyView()
    }

    /**
     * The result code is not checked. Any returned Intent triggers a reload from page 1, and its
     * "message" extra, if present, is shown in a snackbar. A null Intent leaves the list as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LAUNCH_APPROVAL_LOAN) {
            if (data != null) {
                val message = data.getStringExtra("message")
                if (message != null) {
                    if (activity != null) {
                        Util.showSnackbar(requireActivity() as AppCompatActivity?, message)
                    }
                }
                getData(true)
            }
        }
    }
}
