/*
 * Shows a paged list of cash advance requests for one status filter, loaded through a view model
 * and drawn in a RecyclerView. init wires the view model, the observers, swipe-to-refresh and an
 * end-of-scroll listener, then asks for the first page; getData picks the page number and records
 * whether the request is a reload. Three LiveData observers share the isReload, isWaiting,
 * currentPage and totalPage fields: loading switches between shimmer and a bottom spinner, data
 * stores the paging counts and fills the adapter, and errors become either a snackbar or a full
 * error screen. Tapping an item opens a bottom sheet with its approval history, and each
 * response's total count goes to the listener set by setListener.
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
import id.co.gardetix.emhrmobile.adapters.CashAdvanceAdapter
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetCashAdvanceHistoryFragment
import id.co.gardetix.emhrmobile.fragments.BaseFragment
import id.co.gardetix.emhrmobile.interfaces.WaitingRequestChangeListener
import id.co.gardetix.emhrmobile.models.CashAdvance
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.MenuConfig
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration
import id.co.gardetix.emhrmobile.utils.Util
import id.co.gardetix.emhrmobile.view_model.CashAdvanceViewModel
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory

import javax.inject.Inject

class RequestCashAdvanceFragment : BaseFragment(), CashAdvanceAdapter.OnItemClickListener {

    private var cashAdvanceViewModel: CashAdvanceViewModel? = null
    private var cashAdvanceAdapter: CashAdvanceAdapter? = null
    private var isReload = false
    /**
     * True while the view model reports loading; the scroll listener checks it so a second page
     * request is not sent while one is still running.
     */
    private var isWaiting = false
    /**
     * Both counts are overwritten from each response, and the scroll listener only asks for more
     * while totalPage is greater than currentPage.
     */
    private var currentPage = 1
    private var totalPage = 1

    @Inject
    lateinit var service: Service
    private var listener: WaitingRequestChangeListener? = null
    /**
     * Sent unchanged as the status argument of every getCashAdvance call.
     */
    private var status = "[1]"
    /**
     * Replaced with a new sheet on every item tap.
     */
    var bottomSheetApproval: BottomSheetCashAdvanceHistoryFragment? = null
    /**
     * Stays 0 until setListener is called, and is passed back with every count report.
     */
    private var tabPos = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_request_cash_advance, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        if (activity != null) {
            Hawk.init(activity).build()
        }
        // Injection has to happen before init, because init builds the view model factory from the
        // injected service.
        deps.inject(this)
        init()
    }

    private fun getData(isReload: Boolean) {
        // This flag is kept in a field because the loading and error observers read it later to
        // decide how to show progress and errors.
        this.isReload = isReload
        // A reload always asks for page 1; otherwise it asks for the page after the last one
        // received, e.g. currentPage 2 gives page 1 + 2 = 3.
        var page = 1
        if (!this.isReload) {
            page += currentPage
        }
        cashAdvanceViewModel?.getCashAdvance(token, null, page, status)
    }

    @OnClick(R.id.btn_reload)
    fun reload() {
        getData(true)
    }


    private fun init() {
        // Stored before the activity check and passed as the token of every getCashAdvance call.
        token = Hawk.get("token")
        if (activity == null) return
        cashAdvanceViewModel = ViewModelProvider(this, ViewModelFactory(requireActivity().application, service))
            .get(CashAdvanceViewModel::class.java)
        // Observers are attached before the first getData call at the end of init.
        observableChanges()
        cashAdvanceAdapter = CashAdvanceAdapter(this)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener { getData(true) }

        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_view)
            .addItemDecoration(SpaceItemDecoration(16, 0))

        requireView().findViewById<NestedScrollView>(R.id.nested_scroll_view).setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            if (requireView().findViewById<NestedScrollView>(R.id.nested_scroll_view) != null) {
                val view =
                                requireView().findViewById<NestedScrollView>(R.id.nested_scroll_view).getChildAt(
                                    requireView().findViewById<NestedScrollView>(R.id.nested_scroll_view).childCount - 1
                                )
                // Distance from the bottom of the scroll content to the bottom of the visible
                // area; e.g. a last child ending at 2000 with height 800 and scrollY 1200 gives 0,
                // meaning the list is scrolled to its very end.
                val diff: Int = view.bottom - (requireView().findViewById<NestedScrollView>(R.id.nested_scroll_view).height + requireView().findViewById<NestedScrollView>(
                    R.id.nested_scroll_view
                ).scrollY)
                // The next page is loaded only when the end is reached, more pages exist and
                // nothing is in flight.
                if (diff == 0 && totalPage > currentPage && !isWaiting) {
                    getData(false)
                }
            }
        })
        getData(true)
    }

    private fun observableChanges() {
        // Loading Handler
        cashAdvanceViewModel!!.isLoading().observe(viewLifecycleOwner, { loading ->
            if (!loading) {
                // Clearing the flag lets the scroll listener request the next page again.
                isWaiting = false
                requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
                requireView().findViewById<ProgressBar>(R.id.progress_circular).visibility =
                    View.GONE
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility =
                    View.GONE
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
                    .stopShimmer()
            } else {
                requireView().findViewById<LinearLayout>(R.id.error_layout).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.success_layout).visibility =
                    View.VISIBLE
                isWaiting = true
                // The swipe indicator is stopped here because the shimmer or the spinner shows
                // progress instead.
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = false
                // A reload hides the whole list behind the shimmer; loading a further page keeps
                // the list and shows a spinner below it.
                if (isReload) {
                    requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility =
                        View.VISIBLE
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).startShimmer()
                } else {

                    requireView().findViewById<ProgressBar>(R.id.progress_circular).visibility =
                        View.VISIBLE

                    // The scroll is posted so it runs after layout, so the newly visible spinner
                    // is included when scrolling to the bottom.
                    requireView().findViewById<NestedScrollView>(R.id.nested_scroll_view).post {
                        requireView().findViewById<NestedScrollView>(R.id.nested_scroll_view)
                            .fullScroll(
                                View.FOCUS_DOWN
                            )
                    }
                }
            }
        })
        cashAdvanceViewModel!!.getCashAdvance().observe(viewLifecycleOwner, {

            requireView().findViewById<LinearLayout>(R.id.success_layout).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.error_layout).visibility = View.GONE

            // The next scroll-triggered request is built from this value, so a later page response
            // moves paging forward.
            currentPage = it.data!!.currentPage.toInt()
            totalPage = it.data!!.totalPage.toInt()
            val list = it.data!!.cashAdvances

            // Whether the response is page 1 tells the adapter whether to replace its items or
            // append this page to them.
            cashAdvanceAdapter!!.setData(list, currentPage == 1)
            // The adapter is attached only once data arrives, and it is re-attached on each
            // response.
            requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = cashAdvanceAdapter
            // The host gets the total count together with the menu constant and this tab's
            // position; nothing is sent if no listener was set.
            listener?.onWaitingRequestChanged(
                MenuConfig.MENU_CASH_ADVANCE, tabPos,
                it.data!!.totalData.toInt()
            )
        })

        cashAdvanceViewModel!!.errorMessage.observe(viewLifecycleOwner, {
            if (!isSafe()) return@observe
            // A failure while paging shows a snackbar and keeps the loaded list. A failure on
            // reload, or with no activity, replaces the list with the error layout, its message
            // and a reload button.
            if (!isReload && activity != null) Util.showSnackbar(activity as AppCompatActivity, it.message) else {
                Toast.makeText(activity, it.message, Toast.LENGTH_SHORT).show()
                requireView().findViewById<LinearLayout>(R.id.success_layout).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.error_layout).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.img_empty).visibility = View.GONE
                requireView().findViewById<MaterialButton>(R.id.btn_reload).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.txt_error).text = it.message
            }
        })

    }

    /**
     * Must be called for counts to be reported, because the data observer calls the listener only
     * if it is non-null.
     */
    fun setListener(listener: WaitingRequestChangeListener, tabPos: Int) {
        this.listener = listener
        this.tabPos = tabPos
    }

    @SuppressLint("SetTextI18n")
    override fun onEmpty() {
        requireView().findViewById<LinearLayout>(R.id.success_layout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.error_layout).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.img_empty).visibility = View.VISIBLE
        requireView().findViewById<MaterialButton>(R.id.btn_reload).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.txt_error).text =
            "No Cash Advance yet!"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Builds the sheet from the item's approval history and its claim status as text, and shows it
     * only while attached to an activity.
     */
    override fun onClick(cashAdvance: CashAdvance) {
        bottomSheetApproval = BottomSheetCashAdvanceHistoryFragment(
            cashAdvance.historyApproval!!,
            cashAdvance.statusClaim.toString()
        )
        if (activity != null) {
            Util.showBottomSheet(activity, bottomSheetApproval)
        }

    }

    override fun onClickClaim(cashAdvance: CashAdvance) {
    }

    override fun onLongPress(cashAdvance: CashAdvance) {
    }
}
