/*
 * Shows a paged list of loan requests and, on tap, a loan's approval history. onViewCreated
 * injects dependencies and calls init, which builds the view model, attaches its observers, wires
 * swipe-to-refresh and a bottom-of-scroll trigger, then loads page 1. getData asks the view model
 * for a page, and the loading, loans and error observers react. They toggle layouts, replace or
 * append adapter data, update currentPage and totalPage, and report the total count to the
 * listener set through setListener. Tapping a loan appends three collateral and loan approval
 * steps to its history and shows them in a bottom sheet.
 */
package id.co.gardetix.emhrmobile.fragments.request

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.ButterKnife
import butterknife.OnClick

import com.orhanobut.hawk.Hawk

import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.adapters.LoanAdapter
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetApprovalHistoryFragment
import id.co.gardetix.emhrmobile.fragments.BaseFragment
import id.co.gardetix.emhrmobile.interfaces.WaitingRequestChangeListener
import id.co.gardetix.emhrmobile.models.HistoryApprovalLoan
import id.co.gardetix.emhrmobile.models.Loan
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.MenuConfig
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration
import id.co.gardetix.emhrmobile.utils.Util
import id.co.gardetix.emhrmobile.view_model.LoanViewModel
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_request_loan.*

class RequestLoanFragment : BaseFragment(), LoanAdapter.OnItemClickListener {
    @Inject
    lateinit var service: Service
    var loanViewModel: LoanViewModel? = null
    var loanAdapter: LoanAdapter? = null
    var bottomSheetApproval: BottomSheetApprovalHistoryFragment? = null
    // Set by getData and read by the observers: a page-1 load shows the shimmer and, on failure,
    // the full error layout, while a next-page load shows the small progress indicator and a
    // snackbar.
    private var isReload = false
    // True from the loading-start signal until loading ends, so the scroll listener cannot start a
    // second page request while one is pending.
    private var isWaiting = false
    private var listener: WaitingRequestChangeListener? = null
    private var tabPos = 0
    // Both page counters are overwritten by every loans response. Starting at 1 and 1 keeps the
    // scroll trigger idle until a response reports more pages.
    private var currentPage = 1
    private var totalPage = 1
    // Passed unchanged as the status argument of every getLoans call.
    private var status: String = "[1]"
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_request_loan, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        // Hawk is initialised here because init reads the token from it.
        if (activity != null) Hawk.init(activity).build()
        // Injection must come before init, which reads the lateinit service; reading it earlier
        // would throw.
        deps.inject(this)
        init()
    }

    private fun getData(isReload: Boolean) {
        this.isReload = isReload
        // After a response with currentPage 2, a next-page request asks for page 3, while a reload
        // always asks for page 1.
        val page = if (isReload) 1 else currentPage + 1
        if (loanViewModel!= null)
            loanViewModel?.getLoans(token, null, page, status)
    }

    private fun init() {
        token = Hawk.get("token")
        if (activity == null) return
        loanViewModel = ViewModelProvider(this,
            ViewModelFactory(requireActivity().application, service)).get(LoanViewModel::class.java)
        // Observers are attached before getData(true) at the end of init starts the first request.
        observableChanges()
        loanAdapter = LoanAdapter(this)
        swipe.setOnRefreshListener { getData(true) }
        recycler_view.layoutManager = LinearLayoutManager(context)
        recycler_view.addItemDecoration(SpaceItemDecoration(16, 0))
        bottomSheetApproval = BottomSheetApprovalHistoryFragment()

        nested_scroll_view.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            // Grabs the last child placed in the ScrollView, we need it to determine
            // when the LinearLayout ends so when hit the bottom (Grab last child's bottom), we would load more items.
            if (nested_scroll_view != null) {
                // Example: if the last child's bottom is 2000, the view height is 800 and scrollY
                // is 1200, diff is 0 and the bottom counts as reached.
                val view: View =
                    nested_scroll_view.getChildAt(nested_scroll_view.childCount - 1)
                // Calculates the diff (Bottom Fading Edge included) when on Bottom
                val diff =
                    view.bottom - (nested_scroll_view.height + nested_scroll_view.scrollY)

                // If diff is zero, then the bottom has been reached
                if (diff == 0) {
                    // With totalPage 3 and currentPage 3 nothing is requested, and no request
                    // starts while one is still pending.
                    if (totalPage > currentPage && !isWaiting) {
                        getData(false)
                    }
                }
            }
        })
        getData(true)
    }

    private fun observableChanges() {
        loanViewModel!!.isLoading().observe(viewLifecycleOwner, { isLoading ->
            if (isLoading) {
                error_layout.visibility = View.GONE
                success_layout.visibility = View.VISIBLE
                isWaiting = true
                // The swipe spinner is cleared here because the shimmer or the bottom progress
                // indicator takes over.
                swipe.isRefreshing = false
                if (isReload) {
                    recycler_view.visibility = View.GONE
                    shimmer_view_container.visibility = View.VISIBLE
                    shimmer_view_container.startShimmer()
                } else {
                    progress_circular.visibility = View.VISIBLE
                    // The scroll is posted so it runs after the progress indicator has been laid
                    // out, keeping the indicator in view.
                    nested_scroll_view.post(Runnable { nested_scroll_view.fullScroll(View.FOCUS_DOWN) })
                }
            } else {
                isWaiting = false
                recycler_view.visibility = View.VISIBLE
                progress_circular.visibility = View.GONE
                shimmer_view_container.visibility = View.GONE
                shimmer_view_container.stopShimmer()
            }
        })

        loanViewModel!!.loans.observe(viewLifecycleOwner, { response ->
                success_layout.visibility = View.VISIBLE
                error_layout.visibility = View.GONE
                // These values drive paging and the scroll trigger. A response whose data, page or
                // total is null makes the !! calls throw.
                currentPage = response.data!!.currentPage!!.toInt()
                totalPage = response.data!!.totalPage!!.toInt()
                val loans = response.data!!.loans
                // With a page 1 response the adapter's data is replaced, otherwise the new page is
                // appended.
                loanAdapter!!.setData(loans, currentPage == 1)
                // The adapter is set again on every response.
                recycler_view.adapter = loanAdapter
                // Reports the server's total item count with the menu id and this fragment's tab
                // position.
                if (listener != null) listener!!.onWaitingRequestChanged(
                    MenuConfig.MENU_LOAN,
                    tabPos,
                    response.data!!.totalData!!.toInt()
                )
            })

        loanViewModel!!.errorMessage.observe(viewLifecycleOwner, { response ->
            if (!isSafe) return@observe
            // A page-1 failure, or a missing activity, replaces the list with the error layout and
            // a reload button. A later-page failure keeps the loaded items and only shows a
            // snackbar.
            if (isReload || activity == null) {
                Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show()
                success_layout.visibility = View.GONE
                error_layout.visibility = View.VISIBLE
                img_empty.visibility = View.GONE
                btn_reload.visibility = View.VISIBLE
                txt_error.text = response.message
            } else {
                Util.showSnackbar(activity as AppCompatActivity?, response.message)
            }
        })
    }

    fun setListener(listener: WaitingRequestChangeListener, tabPos: Int) {
        this.listener = listener
        this.tabPos = tabPos
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @OnClick(R.id.btn_reload)
    fun reload() {
        // Restarts paging from page 1, the same as a swipe refresh.
        getData(isReload = true)
    }

    @SuppressLint("SetTextI18n")
    override fun onEmpty() {
        // Hides the reload button and shows the empty image instead of an error.
        success_layout.visibility = View.GONE
        error_layout.visibility = View.VISIBLE
        img_empty.visibility = View.VISIBLE
        btn_reload.visibility = View.GONE
        txt_error.text = "No Loan yet!"
    }

    override fun onClick(loan: Loan) {
        // plus returns new lists, so the loan's own history is left as it was. Three fixed HR
        // steps are appended after the existing entries in the order photo check, physical check,
        // loan. A null historyApproval makes this throw.
        val historyApproval = loan.historyApproval!!.plus(
            HistoryApprovalLoan().apply {
                settingApprovalLevelId = "Collateral Photo Check"
                isApprovedLoan = true
                position = "HR"
                // The approver name and status are set only when present, so missing ones keep
                // HistoryApprovalLoan's defaults.
                if (loan.user != null)
                    approvalNameReceipt = loan.user!!.name
                if (loan.approvalCollateralReceiptStatus != null)
                    // The status is parsed with toInt, so a non-numeric value throws
                    // NumberFormatException.
                    isApproved = loan.approvalCollateralReceiptStatus!!.toInt()
                note = loan.approvalCollateralReceiptNote
                dateApproved = loan.approvalCollateralReceiptDate
            }
        ).plus(
            HistoryApprovalLoan().apply {
                settingApprovalLevelId = "Collateral Physical Check"
                isApprovedLoan = true
                position = "HR"
                if (loan.approvalCollateralPhysicalUser != null)
                    approvalNameReceipt = loan.approvalCollateralPhysicalUser!!.name
                if (loan.approvalCollateralPhysicalStatus != null)
                    isApproved = loan.approvalCollateralPhysicalStatus!!.toInt()
                note = loan.approvalCollateralPhysicalNote
                dateApproved = loan.approvalCollateralPhysicalDate
            }
        ).plus(
            HistoryApprovalLoan().apply {
                settingApprovalLevelId = "Loan"
                isApprovedLoan = true
                position = "HR"
                if (loan.approvalLoanUser != null)
                    approvalNameReceipt = loan.approvalLoanUser!!.name
                if (loan.approvalLoanStatus != null)
                    isApproved = loan.approvalLoanStatus!!.toInt()
                note = loan.approvalLoanNote
                dateApproved = loan.approvalLoanDate
            }
        )
        // The same bottom sheet instance is reused for every tap, and its list is replaced each
        // time.
        if (bottomSheetApproval != null) bottomSheetApproval!!.setHistoryApprovalList(historyApproval)
        if (activity != null) Util.showBottomSheet(activity, bottomSheetApproval)
    }
}
