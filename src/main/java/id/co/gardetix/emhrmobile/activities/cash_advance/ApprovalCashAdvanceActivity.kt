/*
 * Shows one cash advance to an approver, or read-only in history mode, and lets the approver
 * approve or reject it with a note and mark it as transferred with a disbursement choice and a
 * proof file. The record comes either from a serialized intent extra or, when a nonzero id is
 * passed, from CashAdvanceViewModel.getCashAdvance, whose observer calls showDetail. showDetail
 * then requests item params, and the params observer builds the item adapter. Clicks go through
 * the single onClick dispatcher to approval, file picking, the transfer confirmation or the claim
 * screen, and picked files come back through onActivityResult into cashAdvance. The approve and
 * base-response observers close the screen with RESULT_OK and the server message.
 */
package id.co.gardetix.emhrmobile.activities.cash_advance

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.orhanobut.hawk.Hawk

import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.activities.BaseActivity
import id.co.gardetix.emhrmobile.activities.ImageDetailActivity
import id.co.gardetix.emhrmobile.adapters.CashAdvanceItemAdapter
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetCashAdvanceHistoryFragment
import id.co.gardetix.emhrmobile.models.CashAdvance
import id.co.gardetix.emhrmobile.models.CashAdvanceDetail
import id.co.gardetix.emhrmobile.models.HistoryApprovalCashAdvance
import id.co.gardetix.emhrmobile.models.Overtime
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.Config
import id.co.gardetix.emhrmobile.utils.DialogAlertImpl
import id.co.gardetix.emhrmobile.utils.MenuConfig
import id.co.gardetix.emhrmobile.utils.PathUtils
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration
import id.co.gardetix.emhrmobile.utils.Util
import id.co.gardetix.emhrmobile.view_model.CashAdvanceViewModel
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory

import kotlinx.android.synthetic.main.activity_approval_cash_advance.*

import java.io.File
import java.util.ArrayList
import java.util.Locale

import javax.inject.Inject

/**
 * Implements the item adapter's listener so that changes in the item list, such as count, approved
 * total and submit state, flow back into the header fields and buttons. Also serves as the one
 * click listener for every button on the screen.
 */
class ApprovalCashAdvanceActivity : BaseActivity(), CashAdvanceItemAdapter.OnItemClickListener,
    View.OnClickListener {

    /**
     * These request codes tell onActivityResult which launched activity is returning, so they must
     * stay distinct from one another.
     */
    private val REQUEST_GALLERY_PHOTO = 98
    private val REQUEST_CAMERA = 99
    private val REQUEST_PDF = 100
    private val LAUNCH_APPROVAL_CASH_ADVANCE_CLAIM = 101

    /**
     * The record on screen. showDetail replaces it, and the transfer listeners and file pickers
     * write the transfer flag, disbursement and attachment into it before transferCashAdvance
     * sends it.
     */
    var cashAdvance: CashAdvance? = null
    /**
     * The approval row that belongs to the current user's position, found in showDetail.
     * approveCashAdvance writes the decision into this same object, so approve and reject need a
     * matching row first.
     */
    var history: HistoryApprovalCashAdvance? = null
    var bottomSheetApproval: BottomSheetCashAdvanceHistoryFragment? = null
    var adapter: CashAdvanceItemAdapter? = null

    private var cashAdvanceViewModel: CashAdvanceViewModel? = null
    /**
     * A nonzero value means the record is fetched from the server, and the full-screen loading
     * dialogs for the fetch and the params are then not observed.
     */
    private var cashAdvanceId: Int = 0
    /**
     * The three loading observers share this one field. Each true value creates and shows a new
     * dialog here, and each false value dismisses whichever dialog is stored at that moment.
     */
    var progressdialog: ProgressDialog? = null

    @Inject
    lateinit var service: Service

    /**
     * "approval" turns on back-press confirmation and the action labels, and "history" hides the
     * transfer actions. The value is replaced in init from the "type" extra, and a missing extra
     * becomes the text "null", which matches neither mode.
     */
    private var TYPE = "approval"
    var fileProofAdm: String? = null

    /**
     * The adapter calls this, and it toggles approve and reject together, so one is never enabled
     * without the other.
     */
    override fun onSubmitStatusChange(canSubmit: Boolean) {
        btn_approve!!.isEnabled = canSubmit
        btn_reject!!.isEnabled = canSubmit
    }

    /**
     * Rows cannot be deleted on this screen, so this adapter callback does nothing.
     */
    override fun onClickDelete(item: CashAdvanceDetail?, position: Int) {

    }

    override fun onClick(item: CashAdvanceDetail?) {
    }

    /**
     * Returns a new empty list on every call, so the adapter never receives overtime entries from
     * this screen.
     */
    override fun getOvertimeCashAdvance(): List<Overtime> {
        return ArrayList()
    }

    @SuppressLint("SetTextI18n")
    override fun onItemCountChanged(count: Int) {
        // Prepending "" turns the Int into text, so a count of 3 is shown as "3".
        edit_item_num!!.setText("" + count)
    }

    /**
     * Overwrites the approved total that showDetail summed from details. Once the adapter reports,
     * the field shows the adapter's figure.
     */
    override fun onTotalAmountChanged(totalAmount: Int) {
        val localeID = Locale("in", "ID")
        val numberFormat: java.text.NumberFormat =
            java.text.NumberFormat.getCurrencyInstance(localeID)
        edit_total_amount_approved!!.setText(numberFormat.format(totalAmount))
    }

    override fun back(view: View?) {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        photoFile = savedInstanceState?.getString("photo_file")

        // The layout must be set before init, because init reads the synthetic view references.
        setContentView(R.layout.activity_approval_cash_advance)
        init()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("photo_file", photoFile)
    }

    /**
     * Wires views, reads the intent extras, creates the ViewModel and its observers, then either
     * starts a fetch or renders the passed record.
     */
    @SuppressLint("SetTextI18n")
    private fun init() {
        // Injection has to come first, because service is lateinit and is passed into the
        // ViewModelFactory below.
        getDeps().inject(this)

        btn_approve.setOnClickListener(this)
        btn_reject.setOnClickListener(this)
        tvViewFile.setOnClickListener(this)
        tvSelectFile.setOnClickListener(this)
        tvViewFileSelect.setOnClickListener(this)
        tvViewFileAdm.setOnClickListener(this)
        btnSubmitTransfer.setOnClickListener(this)
        btn_status_transferred_approval.setOnClickListener(this)

        // The hint must be set in the layout, because casting a null hint to String throws.
        layout_note.hint = Util.modifyTextWithRequiredSymbol(layout_note.hint as String)

        // The serialized record is read even when an id is also passed. In that case the fetched
        // record replaces it once it arrives.
        cashAdvance = intent.getSerializableExtra("cash_advance") as CashAdvance?
        cashAdvanceId = intent.getIntExtra("cash_advance_id", 0)
        // The ViewModel has to exist before observableChanges, because every observer is attached
        // to it.
        cashAdvanceViewModel = ViewModelProvider(
            this,
            ViewModelFactory(this.application, service)
        ).get(CashAdvanceViewModel::class.java)

        observableChanges()
        edit_purpose.isEnabled = false
        edit_purpose.setBackgroundColor(resources.getColor(R.color.colorBackgroundGrey));
        // Each radio child is disabled separately, because disabling a ViewGroup does not disable
        // its children.
        for (i in 0 until radio_payment_method.childCount) {
            radio_payment_method.getChildAt(i).isEnabled = false
        }

        Util.setMaxLengthEditText(edit_note)
        Util.textWatcherEdittext(edit_note)
        scrollEditText(edit_note)


        // The type extra is read after observableChanges has run. The observers read TYPE only
        // when they fire, and that happens after onCreate.
        TYPE = intent.getStringExtra("type").toString()
        if (TYPE == "approval") {
            requestConfirmOnBack = true
        }

        if (cashAdvanceId != 0) {
            // For the same owner and class, ViewModelProvider returns the instance it already
            // holds, so the observers attached above stay bound to it.
            cashAdvanceViewModel =
                ViewModelProvider(this, ViewModelFactory(this.application, service)).get(
                    CashAdvanceViewModel::class.java
                )
            // The fetched record arrives through the getCashAdvance observer, which calls
            // showDetail.
            cashAdvanceViewModel!!.getCashAdvance(token, cashAdvanceId, 0, "")
        } else {
            if (cashAdvance != null) {
                showDetail(cashAdvance!!)
            } else {
                // With neither an id nor a serialized record, the screen closes as canceled.
                // setResult keeps a reference to this Intent, so the message added afterwards
                // still reaches the caller.
                val intent = Intent()
                setResult(Activity.RESULT_CANCELED, intent)
                intent.putExtra("message", "Cash advance not found")
                // finish does not return from init, so the toolbar and list setup below still run.
                finish()
            }
        }


        toolbar_title.text = "Approval ${MenuConfig.MENU_CASH_ADVANCE_NAME}"

        // This runs before any observer fires. LiveData delivers only once the activity is
        // started, so the adapter is always assigned after the layout manager exists.
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.addItemDecoration(SpaceItemDecoration(32, 0))

    }

    var isTransfer: String? = null
    var disbursement: String? = null
    /**
     * Attaches every LiveData observer once, during init. The transfer and approve loading
     * observers are always attached, while the detail and params loading dialogs are attached only
     * when no id was passed.
     */
    private fun observableChanges() {
        if (cashAdvanceId == 0) {
            cashAdvanceViewModel?.isLoading()?.observe(this@ApprovalCashAdvanceActivity, Observer {
                if (it) {
                    progressdialog = ProgressDialog(this)
                    progressdialog!!.setMessage("Loading")
                    progressdialog!!.show()
                } else {
                    if (progressdialog == null)
                        return@Observer
                    progressdialog!!.dismiss()
                }
            })
        }

        cashAdvanceViewModel?.isLoadingTransfer
            ?.observe(this@ApprovalCashAdvanceActivity, Observer {
                if (it) {
                    progressdialog = ProgressDialog(this)
                    progressdialog!!.setMessage("Loading")
                    progressdialog!!.show()
                } else {
                    if (progressdialog == null)
                        return@Observer
                    progressdialog!!.dismiss()
                }
            })

        cashAdvanceViewModel?.getCashAdvance()
            ?.observe(this@ApprovalCashAdvanceActivity, Observer {
                // Every emitted response is assumed to carry data, because a null data here
                // throws. A null cashAdvance inside it leaves the screen unchanged.
                cashAdvance = it.data!!.cashAdvance
                if (cashAdvance != null) showDetail(cashAdvance!!)
            })

        if (cashAdvanceId == 0) {
            cashAdvanceViewModel?.isLoadingParams()
                ?.observe(this@ApprovalCashAdvanceActivity, Observer {
                    if (it) {
                        progressdialog = ProgressDialog(this)
                        progressdialog!!.setMessage("Loading")
                        progressdialog!!.show()
                    } else {
                        if (progressdialog == null)
                            return@Observer
                        progressdialog!!.dismiss()
                    }
                })
        }
        // Params arrive only after showDetail has requested them. The adapter is rebuilt on each
        // emission from the cashAdvance held at that moment, so showDetail must have stored the
        // record first.
        cashAdvanceViewModel!!.getCashAdvanceParams()
            .observe(this@ApprovalCashAdvanceActivity, Observer {
                adapter = CashAdvanceItemAdapter(
                    this,
                    cashAdvance,
                    cashAdvance?.details,
                    it.data,
                    CashAdvanceItemAdapter.TYPE_APPROVAL,
                    TYPE,
                    true,
                    this
                )
                recycler_view.adapter = adapter
            })

        // Fetch and params errors appear as a snackbar, and the screen stays open.
        cashAdvanceViewModel!!.errorMessage
            .observe(this@ApprovalCashAdvanceActivity, Observer {
                Util.showSnackbar(this@ApprovalCashAdvanceActivity, it.message)
            })

        // While an approval request runs, the spinner replaces both buttons, so the approval
        // cannot be sent twice from here.
        cashAdvanceViewModel!!.isLoadingApprove
            .observe(this@ApprovalCashAdvanceActivity, Observer {
                if (it) {
                    progress_circular_approve.visibility = View.VISIBLE
                    btn_approve!!.visibility = View.GONE
                    btn_reject!!.visibility = View.GONE
                } else {
                    progress_circular_approve.visibility = View.GONE
                    btn_approve!!.visibility = View.VISIBLE
                    btn_reject!!.visibility = View.VISIBLE
                }
            })

        // The caller reads the outcome from the "message" extra of the RESULT_OK intent.
        cashAdvanceViewModel!!.cashAdvanceApprove
            .observe(this@ApprovalCashAdvanceActivity, Observer {
                val intent = Intent()
                setResult(Activity.RESULT_OK, intent)
                intent.putExtra("message", it.message)
                finish()
            })

        // Any base response also closes the screen with RESULT_OK and its message, for example
        // after the transfer confirmed in dialogConfirmTransfer.
        cashAdvanceViewModel!!.cashAdvanceBaseResponse.observe(this, Observer {
            val intent = Intent()
            setResult(Activity.RESULT_OK, intent)
            intent.putExtra("message", it.message)
            finish()
        })

        // Approval errors leave the screen open with both buttons restored by the loading
        // observer.
        cashAdvanceViewModel!!.errorMessageApprove
            .observe(this@ApprovalCashAdvanceActivity, Observer {
                Util.showSnackbar(this@ApprovalCashAdvanceActivity, it.message)
            })
    }

    /**
     * btnSubmitTransfer is enabled only when both flags are true. Flag 1 follows the
     * already-transferred checkbox, and flag 2 becomes true once any disbursement option is picked
     * and is never reset to false.
     */
    var isSubmitProof1: Boolean = false
    var isSubmitProof2: Boolean = false

    /**
     * Fills every view from the record and decides which transfer, settlement and approval
     * controls are visible. It runs from init or from the fetch observer, and it also requests
     * params unless isFromDetail is true.
     */
    @SuppressLint("SetTextI18n", "UseCompatLoadingForColorStateLists")
    private fun showDetail(cashAdvance: CashAdvance) {

        this.cashAdvance = cashAdvance
        if (!isFromDetail) {
            cashAdvanceViewModel?.getCashAdvanceParams(token, "detail")
        }
        if (cashAdvance.number != null) {
            txt_number.text = cashAdvance.number
        }

        // historyApproval must be non-null here. It is also walked further down to find the
        // current user's row.
        bottomSheetApproval =
            BottomSheetCashAdvanceHistoryFragment(
                cashAdvance.historyApproval!!,
                cashAdvance.statusClaim.toString()
            )
        txt_name.text = cashAdvance.user?.name
        txt_position.text = cashAdvance.user?.positionFull

        val namaPemilikRekening  = cashAdvance.user?.namaPemilikRekening
        val noRekening  = cashAdvance.user?.noRekening
        val namaBank  = cashAdvance.user?.namaBank

        // Account name and account number rows hide only when the value is null. The bank row also
        // hides on an empty string.
        if (namaPemilikRekening != null) {
            txt_name_account.text = namaPemilikRekening
        } else {
            viewNameAccount.visibility = View.GONE
        }

        if (noRekening != null) {
            txt_account_number.text = noRekening
        } else {
            viewAccountNumber.visibility = View.GONE
        }

        if (namaBank != null && namaBank != "") {
            txt_bank_name.text = namaBank
        } else {
            viewNameBank.visibility = View.GONE
        }

        // In history mode, a record already transferred ("1") shows a checked, locked checkbox,
        // plus a proof link when a proof path exists.
        if (TYPE == "history") {
            if (cashAdvance.isTransfer != null && cashAdvance.isTransfer.equals("1")) {

                tvTfUser.visibility = View.VISIBLE
                cbAlreadyTransfer.isChecked = true
                cbAlreadyTransfer.isEnabled = false
                cbAlreadyTransfer.visibility = View.VISIBLE

                if (cashAdvance.transferProof != null) {
                    fileProof = cashAdvance.transferProof
                    tvViewFile.visibility = View.VISIBLE
                }
            }
        }
        // The transfer section applies only to non-"Cash" payment with canTransfer "yes". Kotlin's
        // nullable equals treats a null canTransfer as not "yes".
        if (cashAdvance.paymentMethod != null
            && !cashAdvance.paymentMethod.equals("Cash")
            && cashAdvance.canTransfer.equals("yes")
        ) {
            // Status "2" is the approved state, matching the APPROVED badge below. The submit
            // button appears only for an approved "Bank Transfer" that is still "0" outside
            // history.
            if (cashAdvance.status.equals("2")) {
                tvTfUser.visibility = View.VISIBLE
                if (TYPE != "history") {
                    cbAlreadyTransfer.visibility = View.VISIBLE
                }
                if (cashAdvance.paymentMethod.equals("Bank Transfer") && cashAdvance.isTransfer.equals("0") && TYPE != "history") {
                    btn_status_transferred_approval.visibility = View.GONE
                    btnSubmitTransfer.visibility = View.VISIBLE
                }
            } else {
                btnSubmitTransfer.visibility = View.GONE
            }

            // An existing disbursement is shown locked with its radio checked. A value other than
            // the two known labels leaves both radios unchecked.
            if(cashAdvance !== null && cashAdvance?.disbursement !== null) {
                viewDisbursement.visibility = View.VISIBLE
                select_transfer.isEnabled = false
                select_next_payroll.isEnabled = false
                if("Transfer" == cashAdvance.disbursement) {
                    radio_disbursement.check(R.id.select_transfer)
                }else if("Next Payroll" == cashAdvance.disbursement) {
                    radio_disbursement.check(R.id.select_next_payroll)
                }
            }

            // The proof link shows for "Transfer" and hides for "Next Payroll". With a null
            // disbursement, the link keeps the visibility it already had.
            if (cashAdvance.transferProof != null) {
                fileProof = cashAdvance.transferProof
                if (cashAdvance.disbursement != null){
                    if (cashAdvance.disbursement.equals("Transfer")){
                        tvViewFile.visibility = View.VISIBLE
                    }else if(cashAdvance.disbursement.equals("Next Payroll")){
                        tvViewFile.visibility = View.GONE
                    }
                }
            }

            // An already transferred record gets a locked checkbox. Otherwise the listeners below
            // write straight into cashAdvance, so transferCashAdvance sends whatever the approver
            // chose.
            if(cashAdvance.isTransfer.equals("1")){
                cbAlreadyTransfer.isEnabled = false
                cbAlreadyTransfer.isChecked = true
            }else {

                // Unchecking sets the transfer flag back to "0" and hides the disbursement and
                // file rows. isSubmitProof2 and the chosen disbursement keep their values.
                cbAlreadyTransfer.setOnCheckedChangeListener { _, isChecked ->
                    isSubmitProof1 = isChecked
                    btnSubmitTransfer.isEnabled = if (isSubmitProof1 && isSubmitProof2) true else false

                    if (isChecked == true) {
                        cashAdvance.isTransfer = "1"
                        viewDisbursement.visibility = View.VISIBLE
                    } else {
                        cashAdvance.isTransfer = "0"
                        viewDisbursement.visibility = View.GONE
                        viewSelectFileAdm.visibility = View.GONE
                    }
                }

                // Checking the box and then picking Transfer sets both flags and enables submit,
                // and the file row appears. Picking Next Payroll also enables submit, but it
                // clears any attachment. An unmatched id, such as a cleared group, returns without
                // touching the disbursement.
                radio_disbursement.setOnCheckedChangeListener { _, _ ->
                    val selectedDisbursement = when (radio_disbursement.checkedRadioButtonId) {
                        R.id.select_transfer -> {
                            isSubmitProof2 = true
                            btnSubmitTransfer.isEnabled = if (isSubmitProof1 && isSubmitProof2) true else false
                            viewSelectFileAdm.visibility = View.VISIBLE
                            "Transfer"
                        }
                        R.id.select_next_payroll -> {
                            isSubmitProof2 = true
                            btnSubmitTransfer.isEnabled = if (isSubmitProof1 && isSubmitProof2) true else false
                            viewSelectFileAdm.visibility = View.GONE
                            cashAdvance.attachmentFile = null
                            "Next Payroll"
                        }
                        else -> return@setOnCheckedChangeListener
                    }
                    cashAdvance.disbursement = selectedDisbursement
                }
            }
        }

        // Null amounts are skipped. For example, amounts 100000 and null with approved 80000 and
        // 20000 give a total of 100000 and an approved total of 100000. details must be non-null.
        var totalAmount = 0
        var totalAmountApproved = 0

        for (detail in cashAdvance.details!!) {
            if (detail.amount != null) {
                totalAmount += detail.amount!!
            }
            if (detail.nominalApproved != null) {
                totalAmountApproved += detail.nominalApproved!!
            }
        }

        // Both totals are formatted as currency with the "in"/"ID" locale, the same way
        // onTotalAmountChanged formats them.
        val localeID = Locale("in", "ID")
        val numberFormat: java.text.NumberFormat =
            java.text.NumberFormat.getCurrencyInstance(localeID)

        edit_total_amount.setText(numberFormat.format(totalAmount))
        edit_total_amount_approved.setText(numberFormat.format(totalAmountApproved))
        edit_purpose.setText(cashAdvance.tujuan)
        if ("Bank Transfer" == cashAdvance.paymentMethod) {
            radio_payment_method.check(R.id.select_transfer_bank)
        } else if ("Cash" == cashAdvance.paymentMethod) {
            radio_payment_method.check(R.id.select_cash)
        }
        // Status "1" maps to WAITING, "2" to APPROVED and "3" to REJECTED. Any other value leaves
        // the badge as the layout defines it.
        if (cashAdvance.status.equals("1")) {
            ViewCompat.setBackgroundTintList(btn_status,
                resources.getColorStateList(R.color.colorYellow))
            btn_status.text = "WAITING"
            btn_status.setTextColor(Color.BLACK)
        } else if (cashAdvance.status.equals("2")) {
            ViewCompat.setBackgroundTintList(btn_status,
                resources.getColorStateList(R.color.colorGreen))
            btn_status.text = "APPROVED"


            // The settlement button becomes visible only once the advance is transferred ("1") and
            // a claim status exists.
            if (cashAdvance.paymentMethod != null && cashAdvance.isTransfer.equals("1") && cashAdvance.statusClaim != null) {
                btn_status_transferred_approval.visibility = View.VISIBLE
            }

            // A not-yet-transferred advance shows a disabled "Waiting Transfer" badge. A null
            // transfer flag goes to the claim-status branch instead.
            if (cashAdvance.isTransfer != null && cashAdvance.isTransfer.equals("0")) {
                btn_status_transferred_approval.text = "Waiting Transfer"
                ViewCompat.setBackgroundTintList(btn_status_transferred_approval,
                    resources.getColorStateList(R.color.colorYellow))
                btn_status_transferred_approval.setTextColor(Color.BLACK)
                btn_status_transferred_approval.isEnabled = false


            } else {
                // For claim status "1" or "2", an untransferred claim shows a yellow action label,
                // whose text depends on TYPE. Otherwise it shows the green final label. Claim "3"
                // is red, and claim "4" hides the button.
                if (cashAdvance.statusClaim.equals("1")) {
                    if (cashAdvance.isTransferClaim.equals("0") && cashAdvance.statusClaim != null) {
                        btn_status_transferred_approval.text =
                            if (TYPE == "approval") "Process Settlement" else "Waitign Approval"
                        ViewCompat.setBackgroundTintList(btn_status_transferred_approval,
                            resources.getColorStateList(R.color.colorYellow))
                        btn_status_transferred_approval.setTextColor(Color.BLACK)
                    } else {
                        btn_status_transferred_approval.text = "Approved"
                        ViewCompat.setBackgroundTintList(btn_status_transferred_approval,
                            resources.getColorStateList(R.color.colorGreen))

                    }
                } else if (cashAdvance.statusClaim.equals("2")) {
                    if (cashAdvance.isTransferClaim.equals("0") && cashAdvance.statusClaim != null) {
                        btn_status_transferred_approval.text =
                            if (TYPE == "approval") "Transfer" else "Waiting Transfer"
                        ViewCompat.setBackgroundTintList(btn_status_transferred_approval,
                            resources.getColorStateList(R.color.colorYellow))
                        btn_status_transferred_approval.setTextColor(Color.BLACK)
                    } else {
                        btn_status_transferred_approval.text = "Transferred"
                        ViewCompat.setBackgroundTintList(btn_status_transferred_approval,
                            resources.getColorStateList(R.color.colorGreen))
                    }
                } else if (cashAdvance.statusClaim.equals("3")) {
                    btn_status_transferred_approval.setTextColor(Color.WHITE)
                    ViewCompat.setBackgroundTintList(btn_status_transferred_approval,
                        resources.getColorStateList(R.color.colorRed))
                    btn_status_transferred_approval.text = "Settlement Rejected"
                } else if (cashAdvance.statusClaim.equals("4")) {
                    btn_status_transferred_approval.visibility = View.GONE
                }
            }
        } else if (cashAdvance.status.equals("3")) {
            ViewCompat.setBackgroundTintList(btn_status,
                resources.getColorStateList(R.color.colorRed))
            btn_status.text = "REJECTED"
        }

        // The position id from Hawk is matched against each row's structureOrganizationCustomId,
        // and the first match wins because of the break. With no match, history keeps its earlier
        // value and the approval controls keep their layout state.
        val myPosID = Hawk.get<Int>("position_id")
        for (history in cashAdvance.historyApproval!!) {
            if(history.structureOrganizationCustomId == myPosID){
                this.history = history as HistoryApprovalCashAdvance
                if (history.note != null) {
                    edit_note.setText(history.note)
                }
                // A non-numeric status throws here. For example, status "1" with isApproved null
                // makes the note and buttons editable, while status "2" shows the approver's name
                // read-only.
                val status = cashAdvance.status!!.toInt()
                if (history.isApproved == null && status < 2) {
                    // Outside history the approval layout appears, and in history it keeps its
                    // layout visibility. The buttons are made visible in both cases.
                    if(TYPE != "history") layout_approval.visibility = View.VISIBLE
                    edit_note.isEnabled = true
                    txt_approver.visibility = View.GONE
                    btn_approve.visibility = View.VISIBLE
                    btn_reject.visibility = View.VISIBLE
                } else {
                    layout_approval.visibility = View.GONE
                    edit_note.isEnabled = false
                    edit_note.setBackgroundColor(resources.getColor(R.color.colorBackgroundGrey));
                    txt_approver.text = "Approval by " + history.approvalName
                    txt_approver.visibility = View.VISIBLE
                    btn_approve.visibility = View.GONE
                    btn_reject.visibility = View.GONE
                }
                break
            }
        }

        // The badge is shown only after rendering, and it opens the history sheet built above from
        // this record.
        btn_status.visibility = View.VISIBLE
        btn_status.setOnClickListener { Util.showBottomSheet(this, bottomSheetApproval) }

    }

    /**
     * The path the camera writes to. It must still be set when onActivityResult handles
     * REQUEST_CAMERA.
     */
    var photoFile: String? = null
    /**
     * Creates an empty image file and passes its FileProvider uri as the camera output.
     * getUriForFile needs a provider registered with the package name as its authority.
     */
    private fun takePicture() {
        if (checkPermission()) {
            Toast.makeText(this@ApprovalCashAdvanceActivity, "Please take a photo!", Toast.LENGTH_SHORT).show()
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

            Log.d("Image : ", "Taking picture..")
            // When no app can handle the capture intent, the only result is a log entry.
            if (intent.resolveActivity(packageManager) != null) {
                photoFile = null
                // Any failure while creating the file or its uri is printed and swallowed, so the
                // camera does not launch.
                try {
                    photoFile = Util.createImageFile(this)
                    val photoURI = FileProvider.getUriForFile(
                        this,
                        getPackageName(),
                        File(photoFile)
                    )
                    Log.d("Image Filename : ", photoFile!!)
                    if (photoFile != null) {
                        intent.putExtra("android.intent.extras.CAMERA_FACING", 0);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                        startActivityForResult(intent, REQUEST_CAMERA)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                Log.e("Image taken: ", "error")
            }
        }
    }

    private fun pickGallery() {
        if (checkPermission()) {
            Util.pickGallery(this, REQUEST_GALLERY_PHOTO)
        }
    }

    /**
     * Opens a chooser restricted to the application/pdf type. The result comes back as
     * REQUEST_PDF.
     */
    private fun pickPdf() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || checkPermission()) {
            val intent = Intent()
            intent.type = "application/pdf"
            intent.action = Intent.ACTION_GET_CONTENT
            startActivityForResult(Intent.createChooser(intent, "Select PDF"), REQUEST_PDF)
        }
    }

    var imgFile: File? = null
    var uploadedFile: File? = null
    var typeFile: String? = null
    var isFromDetail: Boolean = false
    var fileProof: String? = null

    /**
     * Only RESULT_OK is handled, so a cancelled pick leaves the previous attachment in place.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {

            if (requestCode == REQUEST_CAMERA) {
                // The original photo is compressed, the compressed copy becomes the attachment,
                // and only then is the original deleted, because compression reads it.
                imgFile = File(photoFile)
                val file = Util.compressImage(this, imgFile, Util.COMPRESS_TYPE_LOW)
                tvNameFile.text = file.name
                uploadedFile = file
                cashAdvance?.attachmentFile = file
                typeFile = "image"
                cashAdvance?.attachmentType = typeFile

                tvViewFileSelect.visibility = View.VISIBLE

                imgFile!!.delete()
            }

            if (requestCode == REQUEST_GALLERY_PHOTO && data != null) {
                val selectedImage = data.data
                var imgPath: String? = null

                // From API 31 the picked image is copied into internal storage, and below that its
                // path is resolved directly.
                imgPath = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                        PathUtils.copyFileToInternalStorage(
                            this,
                            selectedImage,
                            "image_file"
                        )
                    }
                    else -> {
                        PathUtils.getPath(this, selectedImage)
                    }
                }

                // When no path resolves, imgFile keeps its previous value, which is why the check
                // below also tests imgPath.
                if (imgPath != null) {
                    imgFile = File(imgPath)
                }

                if (imgPath != null && imgFile!!.exists()) {
                    val file = Util.compressImage(this, imgFile, Util.COMPRESS_TYPE_LOW)
                    tvNameFile.text = file.name
                    uploadedFile = file
                    cashAdvance?.attachmentFile = file
                    typeFile = "image"
                    cashAdvance?.attachmentType = typeFile

                    tvViewFileSelect.visibility = View.VISIBLE
                    // Returning here skips the PDF and claim branches that follow.
                    return

                } else {
                    Toast.makeText(
                        this,
                        "File couldn't be accessed, please try selecting in different directory!",
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }

            if (requestCode == REQUEST_PDF && data != null) {
                val selectedPdf = data.data
                var path: String?
                // PDFs are copied from API 30 (R) upward. setPdfFile then checks the path,
                // existence and size.
                path = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    PathUtils.copyFileToInternalStorage(
                        this,
                        selectedPdf,
                        "cv_file"
                    )
                } else {
                    PathUtils.getPath(this, selectedPdf)
                }
                setPdfFile(path)
            }

            // When the claim screen returns a message, this screen also closes and passes the
            // message on. Without a message it stays open.
            if(requestCode == LAUNCH_APPROVAL_CASH_ADVANCE_CLAIM && data != null && resultCode == Activity.RESULT_OK) {
                val resultMessage = data.getStringExtra("message")
                if(resultMessage != null) {
                    val intent = Intent();
                    setResult(Activity.RESULT_OK, intent);
                    intent.putExtra("message", resultMessage)
                    finish()
                }
            }


        }
    }

    /**
     * Rejects files larger than 1048576 bytes (1024 × 1024), so 1048577 bytes is refused while
     * exactly 1048576 is accepted. A null or empty path, or a missing file, shows the access
     * toast.
     */
    private fun setPdfFile(path: String?) {
        if (!TextUtils.isEmpty(path)) {
            Toast.makeText(this, path, Toast.LENGTH_SHORT).show()
            val file = File(path)
            if (file.exists()) {
                val maxFileSize: Long = 1048576
                if (file.length() > maxFileSize) {
                    Toast.makeText(
                        this,
                        "The file size should not be more than 1MB!",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                tvNameFile.text = file.name
                uploadedFile = file
                cashAdvance?.attachmentFile = file
                typeFile = "pdf"
                cashAdvance?.attachmentType = typeFile

                tvViewFileSelect.visibility = View.VISIBLE
                return
            }
        }
        Toast.makeText(
            this,
            "File couldn't be accessed, please try selecting in different directory!",
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * status is 1 for approve and 0 for reject, as passed from onClick. The decision and note are
     * written into the history row in place, and then the whole record is sent.
     */
    private fun approveCashAdvance(status: Int) {
        edit_note!!.text ?: return

        history!!.isApproved = status
        history!!.note = edit_note!!.text.toString()

        cashAdvanceViewModel?.approveCashAdvance(
            token,
            cashAdvance!!,
            history!!
        )
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.btn_approve -> approveCashAdvance(1)
                R.id.btn_reject -> approveCashAdvance(0)
                R.id.tvViewFile -> {
                    // fileProof is a server-relative path joined to the base URL with "/". Only
                    // image or PDF paths open, and any other type does nothing.
                    if (fileProof != null) {
                        if (Util.isImage(fileProof)) {
                            val intent = Intent(applicationContext, ImageDetailActivity::class.java)
                            intent.putExtra(
                                "imgUrlDetail",
                                Config.getBaseUrl() + "/" + fileProof
                            )
                            startActivity(intent)
                        } else if (Util.isPdf(fileProof)) {
                            val uri =
                                Uri.parse(Config.getBaseUrl() + "/" + fileProof)
                            Util.openPdf(applicationContext, uri)
                        }
                    } else {
                        Toast.makeText(applicationContext, "File not found...", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
                R.id.tvSelectFile -> {
                    // Camera, Gallery and PDF map to the positive, negative and neutral buttons.
                    // Each picker still requires checkPermission, except PDF from API 33.
                    AlertDialog.Builder(this)
                        .setTitle("Select File")
                        .setPositiveButton("Camera") { _, _ -> takePicture() }
                        .setNegativeButton("Gallery") { _, _ -> pickGallery() }
                        .setNeutralButton("PDF") { _, _ -> pickPdf() }
                        .create()
                        .show()
                }
                R.id.tvViewFileSelect -> {
                    // This row becomes visible only after a file is chosen, so typeFile is set by
                    // then, and anything other than "image" opens as a PDF.
                    if (typeFile.equals("image")) {
                        val intent = Intent(applicationContext, ImageDetailActivity::class.java)
                        intent.putExtra("imgUrlDetailFile", uploadedFile)
                        startActivity(intent)
                    } else {
                        val uri = Util.getPdfUri(this, uploadedFile)
                        Util.openPdf(applicationContext, uri)
                    }
                }
                R.id.btnSubmitTransfer -> {
                    dialogConfirmTransfer()
                }
                R.id.btn_status_transferred_approval -> {
                    // Claim "1" opens in "approval" mode. Claim "2" opens as "detail" in history
                    // and "history" otherwise. Any other claim status opens "create" outside
                    // history and "history" inside it. Nothing happens when statusClaim is null.
                    val bundle = Bundle()
                    if (cashAdvance?.statusClaim != null) {
                        val intent = Intent(this, ClaimCashAdvanceActivity::class.java)
                        bundle.putSerializable("type", if (cashAdvance!!.statusClaim.equals("1")) {
                            "approval"
                        }
                        else if (cashAdvance!!.statusClaim.equals("2")) {
                            if (TYPE == "history"){
                                "detail"
                            }else{
                                "history"
                            }
                        }
                        else {if (TYPE != "history"){
                            "create"}
                        else{"history"}
                        })
                        bundle.putSerializable("cash_advance", cashAdvance)
                        intent.putExtras(bundle)
                        // Launched for a result so that the claim screen's message can also close
                        // this screen.
                        startActivityForResult(intent, LAUNCH_APPROVAL_CASH_ADVANCE_CLAIM)
                    }
                }
            }
        }
    }

    /**
     * On confirmation, sends cashAdvance with the transfer flag, disbursement and attachment set
     * by the listeners and pickers. The isLoadingTransfer observer shows progress, and cancelling
     * does nothing.
     */
    private fun dialogConfirmTransfer() {
        DialogAlertImpl(this, object : DialogAlertImpl.ActionDialogListener {
            override fun onClickPositive() {
                cashAdvanceViewModel?.transferCashAdvance(token,cashAdvance!!)
            }

            override fun onClickNegative() {
            }

        }).showMaterialDialog("Do you want to send this transfer proof?", "YES", "CANCEL")

    }

}
