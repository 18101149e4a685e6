/*
 * Shows one loan for review or approval. The loan either arrives serialized in the launching
 * intent, or, when a nonzero loan_id is passed, is fetched through LoanViewModel, whose observers
 * then render it. Rendering colours and labels the status button, fills two ViewPager2 tabs with
 * form and payment fragments, and builds the approval-history bottom sheet that the status button
 * opens. The form fragment reports back through onApprove, which either finishes the screen with a
 * result or shows a snackbar.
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
import id.co.gardetix.emhrmobile.interfaces.LoanFormCallback
import id.co.gardetix.emhrmobile.models.BaseResponse
import id.co.gardetix.emhrmobile.models.HistoryApprovalLoan
import id.co.gardetix.emhrmobile.models.Loan
import id.co.gardetix.emhrmobile.models.LoanResponse
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.MenuConfig
import id.co.gardetix.emhrmobile.utils.Util
import id.co.gardetix.emhrmobile.view_model.LoanViewModel
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory
import javax.inject.Inject

/**
 * Holds the loan currently shown and the bottom sheet built from it; showDetail replaces both each
 * time a loan is rendered.
 */
class ApprovalLoanActivity : BaseActivity(), LoanFormCallback, View.OnClickListener {

    var loanViewModel: LoanViewModel? = null
    var loan: Loan? = null
    var progressdialog: ProgressDialog? = null
    var viewPagerAdapter: ViewPagerAdapter? = null
    @Inject
    lateinit var service: Service
    var bottomSheetApproval: BottomSheetApprovalHistoryFragment? = null
    /**
     * Zero means no id was passed, so the serialized loan from the intent is used instead of a
     * request.
     */
    private var loanId: Int = 0
    /**
     * Passed unchanged to both fragments; the value approval also turns on back-press
     * confirmation.
     */
    private var type: String = "approval"

    @SuppressLint("SetTextI18n")
    private fun init() {
        findViewById<TextView>(R.id.toolbar_title).text = "Approval ${MenuConfig.MENU_LOAN_NAME}"

        // Injection must come first because the view model factory below needs service.
        getDeps().inject(this)
        loanViewModel =
            ViewModelProvider(this, ViewModelFactory(this.application, service)).get(
                LoanViewModel::class.java
            )
        // Observers are attached before any request is made, so the loading state and the response
        // of getLoans are both caught.
        observableChanges()

        token = Hawk.get("token")

        loan = intent.getSerializableExtra("loan") as Loan?
        type = intent.getStringExtra("type").toString()
        loanId = intent.getIntExtra("loan_id", 0)

        if (type == "approval") {
            requestConfirmOnBack = true
        }

        findViewById<MaterialButton>(R.id.btn_status).setOnClickListener(this)

        if (loanId != 0) {
            // ViewModelProvider returns the instance already cached for this activity and class,
            // so the observers registered earlier stay attached.
            loanViewModel = ViewModelProvider(this, ViewModelFactory(this.application, service)).get(
                LoanViewModel::class.java
            )
            loanViewModel!!.getLoans(token, loanId, 0, "")
        } else {
            // With neither an id nor a serialized loan, the screen finishes with RESULT_CANCELED
            // and a "Loan not found" message.
            loan?.also { showDetail(it) } ?: run {
                val intentData = Intent()
                this.setResult(Activity.RESULT_CANCELED, intentData)
                intentData.putExtra("message", "Loan not found")
                this.finish()
            }
        }
    }

    private fun observableChanges() {
        // Each true value creates and shows a new dialog; a false value dismisses whichever dialog
        // was stored last.
        loanViewModel!!.isLoading().observe(this, { isLoading ->
            if (isLoading) {
                progressdialog = ProgressDialog(this)
                progressdialog?.setMessage("Loading")
                progressdialog?.show()
            } else {
                progressdialog?.dismiss()
            }
        })
        loanViewModel!!.loans.observe(this, { loans: LoanResponse ->
            loan = loans.data?.loan

            // A response without a loan leaves the field null and skips rendering, so the current
            // screen is left as it is.
            loan?.also { showDetail(it) }
        })

        loanViewModel!!.errorMessage.observe(this, { errorMessage: BaseResponse ->
            Util.showSnackbar(this, errorMessage.message)
        })
    }

    /**
     * Extends the server's approval history with up to three HR entries built from the loan's own
     * fields. It requires both loan and historyApproval to be non-null. Example: two server
     * entries with a collateral assigned give five rows (both entries, photo, physical, loan);
     * without a collateral they give three.
     */
    private fun setHistoryApproval() {
        val loan = this.loan!!
        var listHistoryApprovalLoan = loan.historyApproval!!
        val collateralPhotoCheck = HistoryApprovalLoan()
        collateralPhotoCheck.settingApprovalLevelId = "Collateral Photo Check"
        collateralPhotoCheck.isApprovedLoan = true
        collateralPhotoCheck.position = "HR"
        // The photo check takes its name from the loan's user, while the other two entries use
        // their own approval users.
        loan.user?.let { collateralPhotoCheck.approvalNameReceipt = it.name }
        // The status string goes through toInt, so a non-numeric value throws
        // NumberFormatException.
        loan.approvalCollateralReceiptStatus?.let { collateralPhotoCheck.setIsApproved(it.toInt()) }
        collateralPhotoCheck.note = loan.approvalCollateralReceiptNote
        collateralPhotoCheck.dateApproved = loan.approvalCollateralReceiptDate

        val collateralPhysicalCheck = HistoryApprovalLoan()
        collateralPhysicalCheck.settingApprovalLevelId = "Collateral Physical Check"
        collateralPhysicalCheck.isApprovedLoan = true
        collateralPhysicalCheck.position = "HR"
        loan.approvalCollateralPhysicalUser?.let { collateralPhysicalCheck.approvalNameReceipt = it.name }
        loan.approvalCollateralPhysicalStatus?.let { collateralPhysicalCheck.setIsApproved(it.toInt()) }
        collateralPhysicalCheck.note = loan.approvalCollateralPhysicalNote
        collateralPhysicalCheck.dateApproved = loan.approvalCollateralPhysicalDate

        val loanHistoryApproval = HistoryApprovalLoan()
        loanHistoryApproval.settingApprovalLevelId = "Loan"
        loanHistoryApproval.isApprovedLoan = true
        loanHistoryApproval.position = "HR"
        loan.approvalLoanUser?.let { loanHistoryApproval.approvalNameReceipt = it.name }
        loan.approvalLoanStatus?.let { loanHistoryApproval.setIsApproved(it.toInt()) }
        loanHistoryApproval.note = loan.approvalLoanNote
        loanHistoryApproval.dateApproved = loan.approvalLoanDate

        // Collateral checks are only listed when a collateral is assigned; the loan's own list is left untouched
        val historyApprovalList = (if (loan.collateralAssign != null) {
            listHistoryApprovalLoan + collateralPhotoCheck + collateralPhysicalCheck
        } else {
            listHistoryApprovalLoan
        }) + loanHistoryApproval

        bottomSheetApproval = BottomSheetApprovalHistoryFragment()
        bottomSheetApproval?.setHistoryApprovalList(historyApprovalList)
    }

    @SuppressLint("SetTextI18n")
    private fun setViewStatus(loan: Loan) {
        // Only the codes 1, 2 and 3 are handled; any other value leaves the button as laid out.
        when (loan.status) {
            "1" -> {
                ViewCompat.setBackgroundTintList(
                    findViewById<MaterialButton>(R.id.btn_status),
                    ContextCompat.getColorStateList(this, R.color.colorYellow)
                )
                findViewById<MaterialButton>(R.id.btn_status).text = "WAITING"
                // Only the waiting state sets the text colour; the other states keep whatever text
                // colour the button already has.
                findViewById<MaterialButton>(R.id.btn_status).setTextColor(Color.BLACK)
            }
            "2" -> {
                ViewCompat.setBackgroundTintList(
                    findViewById<MaterialButton>(R.id.btn_status),
                    ContextCompat.getColorStateList(this, R.color.colorGreen)
                )
                findViewById<MaterialButton>(R.id.btn_status).text = "APPROVED"
            }
            "3" -> {
                ViewCompat.setBackgroundTintList(
                    findViewById<MaterialButton>(R.id.btn_status),
                    ContextCompat.getColorStateList(this, R.color.colorRed)
                )
                findViewById<MaterialButton>(R.id.btn_status).text = "REJECT"
            }
        }
    }

    private fun showDetail(loan: Loan) {
        setViewStatus(loan)

        // New fragments are created on every call, so a fetched loan replaces any earlier pages
        // completely.
        var pages: MutableList<Fragment> = ArrayList()
        val title = ArrayList<String>()

        var loanForm =
            LoanFormFragment().newInstance(Bundle()).setData(loan, type)
        // Only the form fragment gets the callback, so onApprove is reached from that tab alone.
        loanForm.setCallback(this)
        val loanPayment =
            LoanPaymentFragment().newInstance(Bundle()).setData(loan, type)

        pages.add(loanForm)
        pages.add(loanPayment)

        title.add("Form")
        title.add("Payment")

        // Until this runs, bottomSheetApproval is null, so the status button has no history to
        // show before the first render.
        setHistoryApproval()

        viewPagerAdapter = ViewPagerAdapter(this@ApprovalLoanActivity, pages)
        findViewById<ViewPager2>(R.id.view_pager).adapter = viewPagerAdapter

        // Tab titles are looked up by page position, so the title list must stay in the same order
        // as pages.
        TabLayoutMediator(
            findViewById<TabLayout>(R.id.tab_layout), findViewById<ViewPager2>(R.id.view_pager),
            TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
                tab.text = title[position]
            }).attach()
    }

    /**
     * A status of 1 finishes the screen with RESULT_OK and passes the message to the caller; any
     * other status keeps the screen open and only shows the message.
     */
    override fun onApprove(status: Int, message: String) {
        when (status) {
            1 -> {
                val intent = Intent()
                this.setResult(Activity.RESULT_OK, intent)
                intent.putExtra("message", message)
                this.finish()
            }

            else -> {
                Util.showSnackbar(this, message)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_status -> {
                // The sheet passed here is whatever the last showDetail built, or null if no loan
                // has been rendered yet.
                Util.showBottomSheet(this, bottomSheetApproval)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before init, because init looks up the toolbar and the status
        // button.
        setContentView(R.layout.activity_approval_loan)

        init()
    }
}
