/*
 * Shows a read-only detail screen for one cash advance, taken either as a serialized object from
 * the launching intent or fetched by id through CashAdvanceViewModel. init registers the view
 * model observers in observableChanges, then either requests the record or calls showDetail
 * directly. showDetail fills the form, requests the item parameters and styles the status and
 * settlement buttons. The params response then builds the item adapter from the cashAdvance and
 * items fields that showDetail has already set. A successful result from the settlement screen
 * sets isFromDetail and refetches the record, so the screen redraws without requesting params
 * again.
 */
package id.co.gardetix.emhrmobile.activities.cash_advance

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.orhanobut.hawk.Hawk
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.activities.BaseActivity
import id.co.gardetix.emhrmobile.activities.ImageDetailActivity
import id.co.gardetix.emhrmobile.adapters.CashAdvanceItemAdapter
import id.co.gardetix.emhrmobile.adapters.PaymentRequestItemAdapter
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetCashAdvanceHistoryFragment
import id.co.gardetix.emhrmobile.models.BaseResponse
import id.co.gardetix.emhrmobile.models.CashAdvance
import id.co.gardetix.emhrmobile.models.CashAdvanceDetail
import id.co.gardetix.emhrmobile.models.CashAdvanceParamsResponse
import id.co.gardetix.emhrmobile.models.CashAdvanceResponse
import id.co.gardetix.emhrmobile.models.HistoryApproval
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.Config
import id.co.gardetix.emhrmobile.utils.MenuConfig
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration
import id.co.gardetix.emhrmobile.utils.Util
import id.co.gardetix.emhrmobile.view_model.CashAdvanceViewModel
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory
import kotlinx.android.synthetic.main.activity_detail_cash_advance.*
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject

/**
 * Both clickable views registered in init are handled by the single onClick below, dispatched on
 * view id.
 */
class DetailCashAdvanceActivity : BaseActivity(), View.OnClickListener {

    /**
     * Created in init and later dereferenced with !! in observableChanges and onActivityResult, so
     * those paths depend on init having run first.
     */
    var cashAdvanceViewModel: CashAdvanceViewModel? = null
    /**
     * Current record, replaced on every getCashAdvance emission; it is also the object handed to
     * the settlement screen.
     */
    var cashAdvance: CashAdvance? = null
    /**
     * Detail lines copied from the record in showDetail; null until then, and passed to the
     * adapter when params arrive.
     */
    var items: List<CashAdvanceDetail>? = null

    /**
     * Rebuilt on each showDetail from the record's approval history; btn_status opens it.
     */
    var bottomSheetApproval: BottomSheetCashAdvanceHistoryFragment? = null
    var adapter: CashAdvanceItemAdapter? = null

    /**
     * Request code that onActivityResult matches to recognise a return from the settlement screen.
     */
    val LAUNCH_CLAIM_CA = 103

    /**
     * Read from the intent; 0 means no id was passed, which also decides whether the loading
     * dialogs are observed.
     */
    private var cashAdvanceId = 0

    @Inject
    lateinit var service: Service

    var historyApprovals: List<HistoryApproval> = ArrayList()

    /**
     * Becomes true only after the settlement screen returns OK; from then on showDetail skips the
     * params request and keeps the existing adapter.
     */
    var isFromDetail = false
    @SuppressLint("SetTextI18n")
    private fun init() {
        // Injection has to come before the ViewModelFactory below, because the factory receives
        // the injected service.
        getDeps().inject(this)

        tvViewFile.setOnClickListener(this)
        btn_status_transferred.setOnClickListener(this)

        // A missing extra yields null from the cast and 0 from getIntExtra, which feeds the source
        // choice further down.
        cashAdvance = intent.getSerializableExtra("cash_advance") as CashAdvance?
        cashAdvanceId = intent.getIntExtra("cash_advance_id", 0)

        cashAdvanceViewModel = ViewModelProvider(this, ViewModelFactory(application, service)).get(CashAdvanceViewModel::class.java)
        observableChanges()

        edit_purpose.setBackgroundColor(resources.getColor(R.color.colorGrey9))
        // Making the purpose field non-focusable keeps it display-only.
        edit_purpose.setFocusable(false)
        edit_purpose.setBackgroundColor(resources.getColor(R.color.colorBackgroundGrey))

        val count = radio_payment_method.getChildCount()
        // Each radio child is disabled so the user cannot change it, while the programmatic check
        // in showDetail still marks the stored method.
        for (i in 0 until count) {
            radio_payment_method.getChildAt(i).setEnabled(false)
        }

        // A non-zero id takes precedence over a passed object; the fetched record reaches
        // showDetail through the getCashAdvance observer. With neither, the screen closes with
        // RESULT_CANCELED and a message extra.
        if (cashAdvanceId != 0) {
            cashAdvanceViewModel = ViewModelProvider(this, ViewModelFactory(application, service)).get(CashAdvanceViewModel::class.java)
            cashAdvanceViewModel!!.getCashAdvance(token, cashAdvanceId, 0, "")
        } else if (cashAdvance != null) {
            showDetail(cashAdvance!!)
        } else {
            val resultIntent = Intent()
            setResult(Activity.RESULT_CANCELED, resultIntent)
            resultIntent.putExtra("message", "Cash advance not found")
            finish()
        }

        toolbar_title.text = "Detail ${MenuConfig.MENU_CASH_ADVANCE_NAME}"
        // Header values come from Hawk storage; a null bank value hides its row below.
        val employment_id = Hawk.get<String>("employee_id")
        val name = Hawk.get<String>("name")
        val position = Hawk.get<String>("position")
        val division = Hawk.get<String>("division")
        val accountOfName = Hawk.get<String>("account_of_name")
        val accountOfNo = Hawk.get<String>("account_of_no")
        val bankName = Hawk.get<String>("bank_name")
        val tvName: String
        val tvPosition: String
        // With employee_id "E01" and name "N" the label reads "E01 - N"; without an id only the
        // name is shown. Position and division combine the same way.
        if (employment_id != null) tvName = "$employment_id - $name"
        else tvName = name

        if (division != null) tvPosition = "$position - $division"
        else tvPosition = position

        txt_name.text = tvName
        txt_position.text = tvPosition

        if (accountOfName != null) txt_name_account.text = accountOfName
        else viewNameAccount.visibility = View.GONE
        if (accountOfNo != null) txt_account_number.text = accountOfNo
        else viewAccountNumber.visibility = View.GONE
        if (bankName != null) txt_bank_name.text = bankName
        else viewNameBank.visibility = View.GONE

        recycler_view.layoutManager = LinearLayoutManager(this)
        // Adds 32 of spacing through SpaceItemDecoration; init runs once per activity, so the
        // decoration is added once.
        recycler_view.addItemDecoration(SpaceItemDecoration(32, 0))
    }

    /**
     * Shared by both loading observers; each loading=true replaces it with a fresh dialog.
     */
    var progressdialog: ProgressDialog? = null

    /**
     * Registers observers with the activity as lifecycle owner. The two loading observers are only
     * attached when cashAdvanceId is 0, so a fetch by id shows no dialog, while a refetch after
     * settlement on an object-launched screen does.
     */
    private fun observableChanges() {
        cashAdvanceViewModel!!.run {
            if (cashAdvanceId == 0) {
                this.isLoading().observe(this@DetailCashAdvanceActivity, { isLoading: Boolean ->
                    if (isLoading) {
                        // A new dialog is shown each time loading starts; loading=false dismisses
                        // it only while it is showing.
                        progressdialog = ProgressDialog(this@DetailCashAdvanceActivity)
                        progressdialog!!.setMessage("Loading");
                        progressdialog!!.show();
                    } else {
                        progressdialog?.run {
                            if (isShowing) {
                                dismiss();
                            }
                        }
                    }
                })
            }

            // A response without data sets cashAdvance to null and skips redrawing, leaving the
            // previous values on screen.
            this.getCashAdvance().observe(this@DetailCashAdvanceActivity, { response: CashAdvanceResponse ->
                cashAdvance = response.data?.cashAdvance

                cashAdvance?.let { showDetail(it) }
            })

            if (cashAdvanceId == 0) {
                this.isLoadingParams().observe(this@DetailCashAdvanceActivity, { isLoading: Boolean ->
                    if (isLoading) {
                        progressdialog = ProgressDialog(this@DetailCashAdvanceActivity)
                        progressdialog!!.setMessage("Loading");
                        progressdialog!!.show();
                    } else {
                        progressdialog?.run {
                            // This dismiss runs without the isShowing check used in the first
                            // loading observer.
                            dismiss();
                        }
                    }
                })
            }
            // The adapter is rebuilt on every params emission from the cashAdvance and items that
            // showDetail stored before issuing the request.
            this.getCashAdvanceParams().observe(this@DetailCashAdvanceActivity, { response: CashAdvanceParamsResponse ->
                adapter = CashAdvanceItemAdapter(this@DetailCashAdvanceActivity, cashAdvance, items, response.data, PaymentRequestItemAdapter.TYPE_DETAIL, "detail", true, null)
                recycler_view.adapter = adapter
            })
            // Any error closes the screen with RESULT_CANCELED, carrying the server message as the
            // "message" extra.
            this.errorMessage.observe(this@DetailCashAdvanceActivity, { message: BaseResponse ->
                val resultIntent = Intent()
                setResult(Activity.RESULT_CANCELED, resultIntent)
                resultIntent.putExtra("message", message.message)
                finish()
            })
        }
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForColorStateLists")
    private fun showDetail(cashAdvance: CashAdvance) {
        items = cashAdvance.details

        // Params are requested only while isFromDetail is false, so a refetch after settlement
        // reuses the existing adapter.
        if (!isFromDetail) {
            cashAdvanceViewModel?.getCashAdvanceParams(token, "detail")
        }

        cashAdvance.number?.let { txt_number.text = it }

        // The !! throws if the record has no approval history.
        bottomSheetApproval = BottomSheetCashAdvanceHistoryFragment(cashAdvance.historyApproval!!, cashAdvance.statusClaim.toString())

        edit_purpose.setText(cashAdvance.tujuan)
        // Only the exact strings "Bank Transfer" and "Cash" select a radio; any other value leaves
        // both unchecked.
        if ("Bank Transfer" == cashAdvance.paymentMethod) {
            radio_payment_method.check(R.id.select_transfer_bank)
        } else if ("Cash" == cashAdvance.paymentMethod) {
            radio_payment_method.check(R.id.select_cash)
        }

        // Transfer details appear only for a non-cash payment whose isTransfer is "1"; the proof
        // link first becomes visible whenever a proof path exists.
        if (cashAdvance.paymentMethod != null && !cashAdvance.paymentMethod.equals("Cash")) {
            if (cashAdvance.isTransfer != null) {
                if (cashAdvance.isTransfer.equals("1")) {
                    tvTfUser.visibility = View.VISIBLE
                    cbAlreadyTransfer.isChecked = true
                    cbAlreadyTransfer.isEnabled = false
                    cbAlreadyTransfer.visibility = View.VISIBLE

                    if (cashAdvance.transferProof != null) {
                        fileProof = cashAdvance.transferProof
                        tvViewFile.visibility = View.VISIBLE
                    }

                    if (cashAdvance.disbursement != null) {
                        viewDisbursement.visibility = View.VISIBLE
                        select_transfer.isEnabled = false
                        select_next_payroll.isEnabled = false
                        // Disbursement radios are disabled and checked only for the exact values
                        // "Transfer" and "Next Payroll".
                        if ("Transfer" == cashAdvance.disbursement) {
                            radio_disbursement.check(R.id.select_transfer)
                        } else if ("Next Payroll" == cashAdvance.disbursement) {
                            radio_disbursement.check(R.id.select_next_payroll)
                        }
                    }

                    // Final link visibility: with a proof present, disbursement "Next Payroll"
                    // hides it, "Transfer" keeps it, and a null or other disbursement leaves the
                    // earlier visible state.
                    if (cashAdvance.transferProof != null) {
                        fileProof = cashAdvance.transferProof
                        if (cashAdvance.disbursement != null) {
                            if (cashAdvance.disbursement.equals("Transfer")) {
                                tvViewFile.visibility = View.VISIBLE
                            } else if (cashAdvance.disbursement.equals("Next Payroll")) {
                                tvViewFile.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }

        // Null amounts are skipped; for example amounts 100000 and 50000 with approved 80000 and
        // null give totals 150000 and 80000. items!! throws if the record has no details.
        var amount = 0
        var amountApproved = 0
        for (item in items!!) {
            if (item.amount != null) {
                amount += item.amount!!
            }
            if (item.nominalApproved != null) {
                amountApproved += item.nominalApproved!!
            }
        }
        // Indonesian locale, so both totals are formatted as rupiah with Indonesian separators.
        val localeID = Locale("in", "ID")
        val formatRupiah = NumberFormat.getCurrencyInstance(localeID)

        edit_total_amount.setText(formatRupiah.format(amount))
        edit_total_amount_approved.setText(formatRupiah.format(amountApproved))

        edit_item_num.setText("" + items!!.size)

        // Status "1" is waiting, "2" approved and "3" rejected; any other value leaves btn_status
        // with its layout styling.
        if (cashAdvance.status.equals("1")) {
            ViewCompat.setBackgroundTintList(btn_status, resources.getColorStateList(R.color.colorYellow))
            btn_status.setText("WAITING")
            btn_status.setTextColor(Color.BLACK)
            btn_status_transferred.visibility = View.GONE
        } else if (cashAdvance.status.equals("2")) {
            ViewCompat.setBackgroundTintList(btn_status, resources.getColorStateList(R.color.colorGreen))
            btn_status.setText("APPROVED")

            // The settlement button becomes visible only when a payment method is set; the
            // branches below may hide it again.
            if (cashAdvance.paymentMethod != null)
                btn_status_transferred.visibility = View.VISIBLE

            // Approved but not yet transferred: the status reads Waiting Transfer and the button
            // is disabled, which also blocks its history-sheet click.
            if (cashAdvance.isTransfer != null && cashAdvance.isTransfer.equals("0")) {
                btn_status_transferred.visibility = View.GONE
                btn_status.setText("Waiting Transfer")
                ViewCompat.setBackgroundTintList(btn_status, resources.getColorStateList(R.color.colorYellow))
                btn_status.setTextColor(Color.BLACK)
                btn_status.isEnabled = false
            } else {
                // null when the settlement button is already fully styled
                val pair = if (cashAdvance.statusClaim.equals("1")) {
                    // Claim status "1": when isTransferClaim is anything other than "0" the
                    // settlement button is hidden; when it is "0" it gets a yellow tint.
                    if (!cashAdvance.isTransferClaim.equals("0") || cashAdvance.statusClaim == null) {
                        btn_status_transferred.visibility = View.GONE
                        ViewCompat.setBackgroundTintList(btn_status_transferred, resources.getColorStateList(R.color.colorGreen))
                        null
                    } else {
                        btn_status_transferred.setText("Settlement")
                        Pair(btn_status_transferred, resources.getColorStateList(R.color.colorYellow))
                    }
                } else if (cashAdvance.statusClaim.equals("2")) {
                    if (!cashAdvance.isTransferClaim.equals("0") || cashAdvance.statusClaim == null) {
                        btn_status_transferred.setText("Settlement")
                        ViewCompat.setBackgroundTintList(btn_status_transferred, resources.getColorStateList(R.color.colorGreen))
                        null
                    } else {
                        btn_status_transferred.setText("Settlement")
                        Pair(btn_status_transferred, resources.getColorStateList(R.color.colorYellow))
                    }
                } else if (cashAdvance.statusClaim.equals("3")) {
                    ViewCompat.setBackgroundTintList(btn_status_transferred, resources.getColorStateList(R.color.colorRed))
                    btn_status_transferred.setText("Settlement")
                    null
                } else {
                    btn_status_transferred.setText("Settlement")
                    Pair(btn_status_transferred, resources.getColorStateList(R.color.colorPrimary))
                }
                // Only the yellow and primary branches also switch the settlement text to black;
                // the other branches keep the default text color.
                if (pair != null) {
                    ViewCompat.setBackgroundTintList(pair.first, pair.second)
                    btn_status_transferred.setTextColor(Color.BLACK)
                }
            }
        } else if (cashAdvance.status.equals("3")) {
            // A rejected advance never offers settlement.
            btn_status_transferred.visibility = View.GONE
            ViewCompat.setBackgroundTintList(btn_status, resources.getColorStateList(R.color.colorRed))
            btn_status.setText("REJECTED")
        }

        btn_status.visibility = View.VISIBLE
        // The listener is replaced on each redraw so it always opens the latest approval sheet.
        btn_status.setOnClickListener {
            Util.showBottomSheet(this, bottomSheetApproval)
        }
    }


    /**
     * Set in showDetail from the record's transfer proof; when it is null the view-file tap shows
     * a toast.
     */
    var fileProof: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before init, because init reaches views through synthetic
        // properties.
        setContentView(R.layout.activity_detail_cash_advance)
        init()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result from the settlement screen that carries data counts: its message is
        // shown and the record is refetched by its own id.
        if (requestCode == LAUNCH_CLAIM_CA) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                val message = data.getStringExtra("message")
                if (message != null) {
                    Util.showSnackbar(this@DetailCashAdvanceActivity, message)
                }

                if (cashAdvance != null) {
                    isFromDetail = true

                    cashAdvanceViewModel!!.getCashAdvance(token, cashAdvance!!.id, 0, "")
                }
            }
        }
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.btn_status_transferred -> {
                    val intent = Intent(this, ClaimCashAdvanceActivity::class.java)
                    val bundle = Bundle()

                    // Claim status "1" or "2" opens the settlement screen in "detail" mode;
                    // anything else, including a null record, opens it in "create" mode.
                    when (cashAdvance?.statusClaim) {
                        "1" -> {
                            bundle.putSerializable("type", "detail")
                        }
                        "2" -> {
                            bundle.putSerializable("type", "detail")
                        }
                        else -> {
                            bundle.putSerializable("type", "create")
                        }
                    }

                    bundle.putSerializable("cash_advance", cashAdvance)
                    intent.putExtras(bundle)
                    // The result returns through onActivityResult under LAUNCH_CLAIM_CA.
                    startActivityForResult(intent, LAUNCH_CLAIM_CA)
                }
                R.id.tvViewFile -> {
                    // The URL is the base URL, a slash, and the stored path. Image paths open in
                    // ImageDetailActivity, PDFs go to Util.openPdf, and any other file type does
                    // nothing.
                    if (fileProof != null) {
                        if (Util.isImage(fileProof)) {
                            val intent = Intent(
                                applicationContext,
                                ImageDetailActivity::class.java
                            )
                            intent.putExtra("imgUrlDetail", Config.getBaseUrl() + "/" + fileProof)
                            startActivity(intent)
                        } else if (Util.isPdf(fileProof)) {
                            val file_url =
                                Uri.parse(Config.getBaseUrl() + "/" + fileProof)
                            Util.openPdf(applicationContext, file_url)
                        }
                    } else {
                        Toast.makeText(applicationContext, "File not found...", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
