/*
 * Shows one loan's details in two tabs, Form and Payment, plus a status button that opens its
 * approval history in a bottom sheet. onCreate sets the layout and calls init, which reads the
 * intent extras. A nonzero "loan_id" starts a fetch through LoanViewModel, while a serialized
 * "loan" is shown directly. Fetched loans reach showDetail through the LiveData observers set up
 * in observableChanges. showDetail colours the status button, builds the pager and tabs, and
 * prepares the approval bottom sheet that onClick later shows.
 */
package id.co.gardetix.emhrmobile.activities.loan

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.orhanobut.hawk.Hawk

import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.activities.BaseActivity
import id.co.gardetix.emhrmobile.adapters.ViewPagerAdapter
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetApprovalHistoryFragment
import id.co.gardetix.emhrmobile.fragments.LoanFormFragment
import id.co.gardetix.emhrmobile.fragments.LoanPaymentFragment
import id.co.gardetix.emhrmobile.models.HistoryApprovalLoan
import id.co.gardetix.emhrmobile.models.Loan
import id.co.gardetix.emhrmobile.models.LoanResponse
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.Util
import id.co.gardetix.emhrmobile.view_model.LoanViewModel
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory

import javax.inject.Inject

class DetailLoanActivity : BaseActivity(), View.OnClickListener {

    /**
     * The loan on screen, taken from the intent or replaced by each fetched response.
     */
    var loan: Loan? = null
    var loanViewModel: LoanViewModel? = null
    var progressdialog: ProgressDialog? = null
    /**
     * 0 means no id was passed; any other value makes init fetch the loan instead of using the
     * serialized one.
     */
    private var loanId = 0
    var viewPagerAdapter: ViewPagerAdapter? = null
    /**
     * When true, showDetail opens the pager on the Payment page (index 1) instead of Form.
     */
    var isNotifPayment: Boolean = false

    @Inject
    lateinit var service: Service
    /**
     * Stays null until showDetail has run at least once.
     */
    var bottomSheetApproval: BottomSheetApprovalHistoryFragment? = null
    private var tabLayoutMediator: TabLayoutMediator? = null

    @SuppressLint("SetTextI18n")
    private fun init() {
        findViewById<TextView>(R.id.toolbar_title).text = "Detail Loan"
        // Injection must happen before the factory below reads the lateinit service, or that read
        // throws.
        getDeps().inject(this)

        loanViewModel = ViewModelProvider(this,
                ViewModelFactory(application, service)).get(LoanViewModel::class.java)

        // Observers are attached before getLoans is called so the response emitted by the fetch
        // has a receiver.
        observableChanges()

        token = Hawk.get("token")
        loan = intent.getSerializableExtra("loan") as Loan?
        loanId = intent.getIntExtra("loan_id", 0)
        isNotifPayment = intent.getBooleanExtra("isPayment", false)

        // An id takes priority: with both extras present, the serialized loan is ignored and the
        // server copy is shown.
        if (loanId != 0) {
            loanViewModel = ViewModelProvider(this,
                    ViewModelFactory(application, service)).get(LoanViewModel::class.java)
            loanViewModel!!.getLoans(token, loanId, 0, "")
        } else if (loan != null) {
            showDetail(loan!!)
        } else {
            val intent = Intent()
            setResult(Activity.RESULT_CANCELED, intent)
            intent.putExtra("message", "Cash advance not found")
            finish()
        }

    }

    /**
     * Wires three LiveData streams to the screen: a loading flag that drives a progress dialog,
     * fetched loans that are passed to showDetail, and error messages shown as a snackbar.
     */
    private fun observableChanges() {
        loanViewModel!!.isLoading().observe(this) { aBoolean: Boolean ->
            if (aBoolean) {
                // Each true value dismisses any dialog still showing and creates a new one, which
                // is kept for dismissal.
                progressdialog?.dismiss()
                progressdialog = ProgressDialog(this@DetailLoanActivity)
                progressdialog!!.setMessage("Loading")
                progressdialog!!.show()
            } else {
                // A false value that comes before any true value has no dialog to dismiss, so it
                // is ignored.
                progressdialog ?: return@observe
                progressdialog!!.dismiss()
            }
        }

        loanViewModel!!.loans.observe(this) { loanResponse: LoanResponse ->
            loan = loanResponse.data?.loan
            // A response with no loan leaves the current view unchanged.
            loan?.let { showDetail(it) }
        }

        loanViewModel!!.errorMessage.observe(this) { errorHandler ->
            Util.showSnackbar(this@DetailLoanActivity,
                    errorHandler.message)
        }

    }

    /**
     * Builds the bottom-sheet list by appending up to three entries to the loan's own history, all
     * marked as HR approvals. Both loan and loan.historyApproval must be non-null, or the !!
     * operators throw.
     */
    private fun setHistoryApproval() {
        val oldHistoryApproval = loan!!.historyApproval!!

        val approval = HistoryApprovalLoan()
        approval.settingApprovalLevelId = "Collateral Photo Check"
        approval.isApprovedLoan = true
        approval.position = "HR"
        if (loan!!.user != null) {
            approval.approvalNameReceipt = loan!!.user!!.name
        }
        if (loan!!.approvalCollateralReceiptStatus != null) {
            // The status string must be numeric: "2" gives 2, while an empty or non-numeric value
            // throws NumberFormatException.
            approval.isApproved = Integer.parseInt(loan!!.approvalCollateralReceiptStatus!!)
        }
        approval.note = loan!!.approvalCollateralReceiptNote
        approval.dateApproved = loan!!.approvalCollateralReceiptDate


        val approval2 = HistoryApprovalLoan()
        approval2.settingApprovalLevelId = "Collateral Physical Check"
        approval2.isApprovedLoan = true
        approval2.position = "HR"
        if (loan!!.approvalCollateralPhysicalUser != null) {
            approval2.approvalNameReceipt = loan!!.approvalCollateralPhysicalUser!!.name
        }
        if (loan!!.approvalCollateralPhysicalStatus != null) {
            approval2.isApproved = Integer.parseInt(loan!!.approvalCollateralPhysicalStatus!!)
        }
        approval2.note = loan!!.approvalCollateralPhysicalNote
        approval2.dateApproved = loan!!.approvalCollateralPhysicalDate

        val approval3 = HistoryApprovalLoan()
        approval3.settingApprovalLevelId = "Loan"
        approval3.isApprovedLoan = true
        approval3.position = "HR"
        if (loan!!.approvalLoanUser != null) {
            approval3.approvalNameReceipt = loan!!.approvalLoanUser!!.name
        }
        if (loan!!.approvalLoanStatus != null) {
            approval3.isApproved = Integer.parseInt(loan!!.approvalLoanStatus!!)
        }
        approval3.note = loan!!.approvalLoanNote
        approval3.dateApproved = loan!!.approvalLoanDate

        // Collateral checks are listed only when collateral is assigned
        val approvals = (if (loan!!.collateralAssign != null)
            oldHistoryApproval + approval + approval2
        else
            oldHistoryApproval) + approval3

        bottomSheetApproval = BottomSheetApprovalHistoryFragment()
        bottomSheetApproval!!.setHistoryApprovalList(approvals)
    }

    /**
     * Maps status "1" to a yellow WAITING button with black text, "2" to green APPROVED and "3" to
     * red REJECT. A null or other status leaves the button as the layout defines it.
     */
    @SuppressLint("SetTextI18n")
    private fun setViewStatus(loan: Loan) {

        if (loan.status != null) {
            when (loan.status) {
                "1" -> {
                    ViewCompat.setBackgroundTintList(findViewById<MaterialButton>(R.id.btn_status),
                            ContextCompat.getColorStateList(this, R.color.colorYellow))
                    findViewById<MaterialButton>(R.id.btn_status).text = "WAITING"
                    findViewById<MaterialButton>(R.id.btn_status).setTextColor(Color.BLACK)
                    return
                }
                "2" -> {
                    ViewCompat.setBackgroundTintList(findViewById<MaterialButton>(R.id.btn_status),
                            ContextCompat.getColorStateList(this, R.color.colorGreen))
                    findViewById<MaterialButton>(R.id.btn_status).text = "APPROVED"
                    return
                }
                "3" -> {
                    ViewCompat.setBackgroundTintList(findViewById<MaterialButton>(R.id.btn_status),
                            ContextCompat.getColorStateList(this, R.color.colorRed))
                    findViewById<MaterialButton>(R.id.btn_status).text = "REJECT"
                    return
                }
                else -> return
            }
        }
    }

    /**
     * Can run more than once, once per fetched response, and each run rebuilds the adapter, tab
     * mediator and bottom sheet from the given loan.
     */
    private fun showDetail(loan: Loan) {

        setViewStatus(loan)

        val fragments = ArrayList<Fragment>()
        val titles = ArrayList<String>()

        val fragmentForm = LoanFormFragment().newInstance(Bundle()).setData(loan, "detail")
        val fragmentPayment = LoanPaymentFragment().newInstance(Bundle()).setData(loan, "detail")

        // The order of fragments must match titles, because the mediator labels tab n with
        // titles[n] and index 1 is the one selected for payment notifications.
        fragments.add(fragmentForm)
        fragments.add(fragmentPayment)

        titles.add("Form")
        titles.add("Payment")

        findViewById<MaterialButton>(R.id.btn_status).setOnClickListener(this)

        viewPagerAdapter = ViewPagerAdapter(this, fragments)
        findViewById<ViewPager2>(R.id.view_pager).adapter = viewPagerAdapter
        if (isNotifPayment) findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(1)

        setHistoryApproval()

        // The pager's adapter must be set before attach, which TabLayoutMediator requires.
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(findViewById(R.id.tab_layout), findViewById(R.id.view_pager)) { tab: TabLayout.Tab, position ->
            tab.text = titles[position]
        }
        tabLayoutMediator!!.attach()

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_status -> {
                Util.showBottomSheet(this, bottomSheetApproval)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before init, since init looks up views by id.
        setContentView(R.layout.activity_detail_loan)
        init()
    }
}
