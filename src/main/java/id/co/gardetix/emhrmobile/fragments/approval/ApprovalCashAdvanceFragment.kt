/*
 * Shows a paged list of cash advance approvals for the one status held in the arguments, fetched
 * through CashAdvanceViewModel and drawn by CashAdvanceApprovalAdapter. onViewCreated injects
 * dependencies and calls init, which builds the list and view model, registers the observers and
 * then requests page 1. Swipe, the reload button and a returned activity result reload page 1, and
 * reaching the bottom of the scroll view requests the next page. The observers read the shared
 * isReload, isWaiting, currentPage and totalPage fields to switch between shimmer, spinner, list
 * and error layouts. Item taps open detail or claim activities for result, and each response's
 * total count is passed to the listener.
 */
package id.co.gardetix.emhrmobile.fragments.approval

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.ButterKnife
import com.orhanobut.hawk.Hawk
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.activities.cash_advance.ApprovalCashAdvanceActivity
import id.co.gardetix.emhrmobile.activities.cash_advance.ClaimCashAdvanceActivity
import id.co.gardetix.emhrmobile.adapters.CashAdvanceApprovalAdapter
import id.co.gardetix.emhrmobile.fragments.BaseFragment
import id.co.gardetix.emhrmobile.interfaces.WaitingApprovalChangeListener
import id.co.gardetix.emhrmobile.models.CashAdvance
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.MenuConfig
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration
import id.co.gardetix.emhrmobile.utils.Util
import id.co.gardetix.emhrmobile.view_model.CashAdvanceViewModel
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory
import kotlinx.android.synthetic.main.fragment_approval_cash_advance.*
import javax.inject.Inject

class ApprovalCashAdvanceFragment() : BaseFragment(), CashAdvanceApprovalAdapter.OnItemClickListener {
    // The status lives in the arguments, as the system restores the fragment through the
    // no-argument constructor and gives it back only its arguments.
    constructor(status: String) : this() {
        arguments = Bundle().apply { putString("status", status) }
    }

    /**
     * requireArguments throws if the fragment has no arguments, and the !! throws if the "status"
     * key is missing.
     */
    private val status: String get() = requireArguments().getString("status")!!

    /**
     * Filled by deps.inject in onViewCreated, which must run before init builds the
     * ViewModelFactory from it.
     */
    @Inject
    lateinit var service: Service
    /**
     * Set through setListener; while null, the total count from each response is not reported
     * anywhere.
     */
    private var listener: WaitingApprovalChangeListener? = null
    private var cashAdvanceViewModel: CashAdvanceViewModel? = null
    private var tabPos = 0
    private var cashAdvanceAdapter: CashAdvanceApprovalAdapter? = null
    /**
     * Used for both ApprovalCashAdvanceActivity and ClaimCashAdvanceActivity, so onActivityResult
     * treats a return from either the same way.
     */
    private val LAUNCH_APPROVAL_CASH_ADVANCE = 88
    private var isReload = false
    /**
     * True from the loading signal until loading ends; it stops the scroll listener from starting
     * a second next-page request while one is running.
     */
    private var isWaiting = false
    /**
     * Both pages are taken from the last response. After page 2 of 3 a scroll to the bottom
     * requests page 3, and after page 3 of 3 no more requests are made.
     */
    private var currentPage = 1
    private var totalPage = 1
    private var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null

    private fun getData(isReload: Boolean) {
        // isReload is kept on the fragment because the observers read it later. It decides whether
        // the shimmer or the bottom spinner shows, and whether an error becomes a snackbar or the
        // full error layout.
        this.isReload = isReload
        // For example, with currentPage 2 a load-more asks for page 3, while a reload always asks
        // for page 1.
        val page: Int = if (isReload) {
            1
        } else {
            (currentPage + 1)
        }
        cashAdvanceViewModel!!.getCashAdvanceApproval(token, page, status)
    }

    private fun init() {
        // Hawk.init is called in onViewCreated before init, so the stored token can be read here.
        token = Hawk.get("token")

        // If the fragment is detached, init stops before setting up the list and no data is
        // requested.
        if (activity == null) return
        recycler_view.layoutManager = LinearLayoutManager(context)
        recycler_view.addItemDecoration(SpaceItemDecoration(16,0))
        // Passing this as owner scopes the view model to the fragment, not to the activity.
        cashAdvanceViewModel = ViewModelProvider(
            this,
            ViewModelFactory(requireActivity().application, service)
        ).get(CashAdvanceViewModel::class.java)
        // Observers are registered before the first getData so the first loading and data events
        // are received.
        observableChanges()
        cashAdvanceAdapter = CashAdvanceApprovalAdapter(this)

        // Load the next page once the list is scrolled to the bottom
        scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
            if (nested_scroll_view != null) {
                val view: View = nested_scroll_view.getChildAt(nested_scroll_view.childCount - 1)
                // diff is zero only when the last child's bottom meets the visible bottom, e.g.
                // child bottom 2000, height 800, scrollY 1200 gives 0.
                val diff: Int = view.bottom - (nested_scroll_view.height + nested_scroll_view.scrollY)
                if (diff == 0 && totalPage > currentPage && !isWaiting) {
                    getData(false)
                }
            }
        }
        nested_scroll_view.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)

        swipe.setOnRefreshListener { getData(true) }
        getData(true)

    }

    private fun observableChanges() {
        // While loading, a reload hides the list behind the shimmer, and a load-more keeps the
        // list, shows the spinner and scrolls down after 100 ms so the spinner comes into view.
        // The safe call covers a view already destroyed by then.
        cashAdvanceViewModel!!.isLoading().observe(viewLifecycleOwner, { aBoolean ->
            if (aBoolean) {
                error_layout.visibility = View.GONE
                success_layout.visibility = View.VISIBLE
                isWaiting = true
                swipe.isRefreshing = false
                if (isReload) {
                    recycler_view.visibility = View.GONE
                    shimmer_view_container.visibility = View.VISIBLE
                    shimmer_view_container.startShimmer()
                } else {
                    progress_circular.visibility = View.VISIBLE
                    nested_scroll_view.postDelayed(
                        { nested_scroll_view?.fullScroll(NestedScrollView.FOCUS_DOWN) },
                        100
                    )
                }
            } else {
                isWaiting = false
                recycler_view.visibility = View.VISIBLE
                progress_circular.visibility = View.GONE
                shimmer_view_container.visibility = View.GONE
                shimmer_view_container.stopShimmer()
            }
        })
        // A response is read with !!, so missing data or a missing list throws instead of being
        // skipped.
        cashAdvanceViewModel!!.getCashAdvance().observe(viewLifecycleOwner, { response ->
            success_layout.visibility = View.VISIBLE
            error_layout.visibility = View.GONE
            currentPage = response.data!!.currentPage.toInt()
            totalPage = response.data!!.totalPage.toInt()
            val cashAdvances = response.data!!.cashAdvances
            // With a page 1 response the adapter gets a fresh list, and otherwise the new page is
            // appended. The page comes from this response, not from the latest request.
            cashAdvanceAdapter!!.setData(status, cashAdvances!!, currentPage == 1)
            // The adapter is set again on every response; its contents come from setData above.
            recycler_view.adapter = cashAdvanceAdapter
            listener?.onWaitingApprovalChanged(
                MenuConfig.MENU_CASH_ADVANCE,
                tabPos,
                response.data!!.totalData.toInt()
            )
        })
        cashAdvanceViewModel!!.errorMessage.observe(viewLifecycleOwner, { response ->
            if (!isReload && activity != null) {
                Util.showSnackbar(activity as AppCompatActivity?, response.message)
            } else {
                success_layout.visibility = View.GONE
                error_layout.visibility = View.VISIBLE
                img_empty.visibility = View.GONE
                btn_reload.visibility = View.VISIBLE
                txt_error.text = response.message
            }
        })
        btn_reload.setOnClickListener { view: View? -> getData(true) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result under this code that carries data reloads page 1; a result without data
        // leaves the list as it is.
        if (requestCode == LAUNCH_APPROVAL_CASH_ADVANCE && data != null) {
            val message = data.getStringExtra("message")
            if (message != null && activity != null) {
                Util.showSnackbar(activity as AppCompatActivity?, message)
            }
            getData(true)
        }
    }

    override fun onClick(item: CashAdvance?) {
        val i = Intent(activity, ApprovalCashAdvanceActivity::class.java)
        // Only "ongoing" and "history" set a type extra; any other status opens the activity with
        // no type.
        if (status == "ongoing") {
            i.putExtra("type", "approval")
        } else if (status == "history") {
            i.putExtra("type", "history")
        }
        val bundle = Bundle()
        bundle.putSerializable("cash_advance", item)
        i.putExtras(bundle)
        startActivityForResult(i, LAUNCH_APPROVAL_CASH_ADVANCE)
    }

    override fun onClickClaim(item: CashAdvance?) {
        val bundle = Bundle()
        val i: Intent
        // A non-null statusClaim opens the claim screen: "1" as approval, "2" as detail on the
        // history tab or history elsewhere, and any other value as create. With no statusClaim,
        // canTransfer "yes" opens the approval screen instead, and everything else, including a
        // null item, opens the claim screen as create.
        if (item?.statusClaim != null) {
             i = Intent(activity, ClaimCashAdvanceActivity::class.java)
            if (item.statusClaim.equals("1")) {
                bundle.putSerializable("type", "approval")
            } else if (item.statusClaim.equals("2")){
                if (status == "history"){
                    bundle.putSerializable("type", "detail")
                }else{
                    bundle.putSerializable("type", "history")
                }
            }else {
                bundle.putSerializable("type", "create")
            }
        } else if (item?.canTransfer.equals("yes")){
             if (status == "history") {
                 i = Intent(activity, ApprovalCashAdvanceActivity::class.java)
                bundle.putSerializable("type", "history")
            } else {
                 i = Intent(activity, ApprovalCashAdvanceActivity::class.java)
                bundle.putSerializable("type", "approval")
            }
        }
        else {
             i = Intent(activity, ClaimCashAdvanceActivity::class.java)
            bundle.putSerializable("type", "create")
        }
        // The item is sent under the same key whichever screen was chosen.
        bundle.putSerializable("cash_advance", item)
        i.putExtras(bundle)
        startActivityForResult(i, LAUNCH_APPROVAL_CASH_ADVANCE)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_approval_cash_advance, container, false)
    }

    override fun onDestroyView() {
        // The listener is dropped and the field cleared before the view goes away.
        scrollChangedListener?.let { activity?.window?.decorView?.viewTreeObserver?.removeOnScrollChangedListener(it) }
        scrollChangedListener = null
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun onEmpty() {
        success_layout.visibility = View.GONE
        error_layout.visibility = View.VISIBLE
        img_empty.visibility = View.VISIBLE
        btn_reload.visibility = View.GONE
        txt_error.text = "No Approval Cash Advance yet!"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hawk must be ready and dependencies injected before init reads the token and the
        // service.
        ButterKnife.bind(this, view)
        if (activity != null) {
            Hawk.init(activity).build()
        }
        deps.inject(this)
        init()
    }

    /**
     * The tab position is sent back with each total count so the receiver can tell which tab
     * changed.
     */
    fun setListener(listener: WaitingApprovalChangeListener, tabPost: Int) {
        this.listener = listener
        this.tabPos = tabPost
    }
}
