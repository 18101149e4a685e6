/*
 * Shows the user's loans as a paged list, opens a loan's details, and starts the add-loan screen
 * with the loan parameters it fetched. init wires the views and the LoanViewModel, registers the
 * LiveData observers, then asks for the loan parameters. onResume loads page one. Scrolling to the
 * bottom fetches the next page. The isLoading, getLoans and getErrorMessage observers share the
 * isReload, isWaiting, currentPage and totalPage fields to decide between a full refresh and
 * appending a page.
 */
package id.co.gardetix.emhrmobile.activities.loan

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver.OnScrollChangedListener

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.orhanobut.hawk.Hawk

import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.activities.BaseActivity
import id.co.gardetix.emhrmobile.adapters.LoanAdapter
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetLoanInfoFragment
import id.co.gardetix.emhrmobile.models.Loan
import id.co.gardetix.emhrmobile.models.LoanParamsData
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.FirebaseTrackingManager
import id.co.gardetix.emhrmobile.utils.MenuConfig
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration
import id.co.gardetix.emhrmobile.utils.Util
import id.co.gardetix.emhrmobile.utils.UtilExtensions
import id.co.gardetix.emhrmobile.view_model.LoanViewModel
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory

import kotlinx.android.synthetic.main.activity_loan.*

import javax.inject.Inject

class LoanActivity : BaseActivity(), View.OnClickListener, LoanAdapter.OnItemClickListener {

    /**
     * Read from Hawk under "token" in init. Every fetch unwraps it with !!, so it must be stored
     * before this screen opens.
     */
    var token: String? = null
    var loanViewModel: LoanViewModel? = null
    var loanAdapter: LoanAdapter? = null
    var loanParamsData: LoanParamsData? = null
    /**
     * Mirrors the argument of the latest getData call. Observers read it to pick the shimmer
     * versus the bottom spinner, and the error screen versus a snackbar.
     */
    var isReload: Boolean = false
    /**
     * True while the view model reports loading. The scroll listener checks it so that reaching
     * the bottom twice does not request the same page twice.
     */
    var isWaiting: Boolean = false
    var bottomSheetLoanInfoFragment: BottomSheetLoanInfoFragment? = null
    /**
     * Request code for AddLoanActivity, matched in onActivityResult to show the message it
     * returns.
     */
    private val LAUNCH_ADD_LOAN = 88

    @Inject
    lateinit var service: Service

    /**
     * Both page fields are overwritten from each getLoans response. The scroll listener compares
     * them to decide whether more pages exist.
     */
    var currentPage: Int = 1
    var totalPage: Int = 1
    /**
     * Passed unchanged as the status filter of every getLoans request.
     */
    var status: String = "[1,2,3]"
    var type: String = ""

    override fun onClick(v: View?) {
        when (v?.id) {
            btn_add_data.id -> {
                // loanParamsData stays null until the getLoanParams observer fires, so the add
                // screen cannot open without its parameters.
                if (loanParamsData == null) {
                    UtilExtensions.myToast(this, "Please wait, apps is preparing loan data")
                } else {
                    val intent = Intent(this, AddLoanActivity::class.java)
                    val bundle = Bundle()
                    bundle.putSerializable("loan_params", loanParamsData)
                    intent.putExtras(bundle)
                    startActivityForResult(intent, LAUNCH_ADD_LOAN)
                }
            }

            btn_loan_info.id -> {
                Util.showBottomSheet(this, bottomSheetLoanInfoFragment)
            }

            btn_reload.id -> {
                // A manual reload refetches both page one of the list and the loan parameters.
                getData(true)
                loanViewModel!!.getLoanParams(token!!, type, null)
            }
        }
    }

    /**
     * Item tap from LoanAdapter. It passes the whole Loan, serialized under "loan", to
     * DetailLoanActivity.
     */
    override fun onClick(loan: Loan) {
        val intent = Intent(this, DetailLoanActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("loan", loan)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun getData(isReload: Boolean) {
        this.isReload = isReload
        // A reload always asks for page 1. Otherwise it asks for the page after the last one
        // received, e.g. currentPage 2 gives page 3.
        var page = 1
        if (!isReload) {
            page += currentPage
        }
        loanViewModel?.getLoans(token!!, null, page, status)
    }

    private fun init() {
        toolbar_title.text = MenuConfig.MENU_LOAN_NAME
        btn_add_data.setOnClickListener(this)
        btn_reload.setOnClickListener(this)
        btn_loan_info.setOnClickListener(this)
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.addItemDecoration(
            SpaceItemDecoration(
                16,
                0
            )
        )
        // Injection must run before the ViewModelFactory line, which reads the lateinit service.
        deps.inject(this)
        token = Hawk.get("token")
        loanViewModel = ViewModelProvider(
            this,
            ViewModelFactory(
                application, service
            )
        ).get(LoanViewModel::class.java)
        // type is set before any getLoanParams call, since all of them send it.
        type = "create"
        // Runs after loanViewModel is assigned, because the observers are attached through
        // loanViewModel?.let.
        observableChanges()
        loanAdapter = LoanAdapter(this)
        FirebaseTrackingManager(this, object : FirebaseTrackingManager.FirebaseTrackingListener {
            override fun onFailedTracking() {
            }

            override fun onSuccessTracking() {
            }
        }).trackingScreen("cash_advance_screen")
        swipe.setOnRefreshListener {
            getData(true)
            loanViewModel!!.getLoanParams(token!!, type, null)
        }

        bottomSheetLoanInfoFragment =
            BottomSheetLoanInfoFragment(null)

        // Load the next page once the list is scrolled to the bottom
        nested_scroll_view.viewTreeObserver.addOnScrollChangedListener(
            OnScrollChangedListener {
                // The synthetic view is null-checked before use.
                if (nested_scroll_view != null) {
                    val view = nested_scroll_view.getChildAt(nested_scroll_view.childCount - 1)
                    // The distance between the content's bottom edge and the visible bottom. For
                    // example, bottom 2000, height 800 and scrollY 1200 give 0, which means the
                    // end of the list is reached.
                    val diff = view.bottom - (nested_scroll_view.height + nested_scroll_view.scrollY)

                    if (diff == 0) {
                        if (totalPage > currentPage && !isWaiting) {
                            getData(false)
                        }
                    }
                }
            })

        // The first list load is left to onResume. Here only the parameters are requested.
        loanViewModel!!.getLoanParams(token!!, type, null)

    }

    private fun observableChanges() {
        loanViewModel?.let {
            it.isLoading()?.observe(this@LoanActivity, { state ->
                if (state) {
                    // Loading hides any error screen. isWaiting stays set until the false state
                    // arrives.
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
                        // During page loads, the view scrolls down after layout so the spinner
                        // under the list is visible.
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
        }

        loanViewModel?.let {
            it.loans?.observe(this@LoanActivity, { data ->
                success_layout.visibility = View.VISIBLE
                error_layout.visibility = View.GONE
                // The page counters are updated from the response body. If data is null, !!
                // throws.
                this.currentPage = data.data!!.currentPage.toInt()
                this.totalPage = data.data!!.totalPage.toInt()

                val loans = data.data!!.loans
                // Whether the response is page 1 decides between replacing and adding to the list.
                loanAdapter?.setData(loans, this.currentPage == 1)
                recycler_view.adapter = loanAdapter
            })
        }

        loanViewModel?.let {
            it.errorMessage?.observe(this@LoanActivity, { error ->
                if (!isReload) {
                    // A failed next-page load keeps the current list and only shows a snackbar. A
                    // failed reload replaces it with the error screen and a reload button.
                    Util.showSnackbar(this, error.message)
                } else {
                    success_layout.visibility = View.GONE
                    error_layout.visibility = View.VISIBLE
                    img_empty.visibility = View.GONE
                    btn_reload.visibility = View.VISIBLE
                    txt_error.text = error.message
                }
            })
        }

        loanViewModel?.let {
            it.loanParams?.observe(
                this
            ) { response ->
                btn_loan_info.isEnabled = true
                // Both buttons are enabled only once parameters have arrived.
                btn_add_data.isEnabled = true
                loanParamsData = response.data
            }
        }

        loanViewModel?.let {
            // A failure in the parameter request only shows a toast and leaves the buttons and
            // loanParamsData as they were.
            it.errorMessageParams?.observe(
                this
            ) { response ->
                UtilExtensions.myToast(this, response.message)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            LAUNCH_ADD_LOAN -> {
                if (data != null) {
                    // AddLoanActivity can return a "message" extra. If present, it is shown as a
                    // snackbar.
                    val message = data.getStringExtra("message")
                    if (message != null) {
                        Util.showSnackbar(this, message)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loan)
        init()
    }

    @SuppressLint("SetTextI18n")
    override fun onEmpty() {
        // Empty state: it shows the empty image and hides the reload button, unlike the
        // reload-failure screen.
        success_layout.visibility = View.GONE
        error_layout.visibility = View.VISIBLE
        img_empty.visibility = View.VISIBLE
        btn_reload.visibility = View.GONE
        txt_error.text = "No Loan yet!"
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate and every time the screen is shown again, e.g. after returning from
        // the add or detail screens, so the list restarts from page one.
        getData(true)
    }
}
