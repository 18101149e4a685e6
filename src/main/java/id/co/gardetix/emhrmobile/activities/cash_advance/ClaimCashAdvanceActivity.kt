/*
 * Shows one cash advance claim and lets the user submit it, save it as a draft, approve or reject
 * it, or send a settlement transfer proof, depending on the mode string passed in the "type"
 * intent extra. onCreate calls init, which injects Service, wires the click listeners, builds
 * CashAdvanceViewModel and registers every LiveData observer in observableChanges. It then either
 * loads the record by id or renders the record passed in the intent through showDetail. showDetail
 * fills the header, totals and status badges, and calls showProofFile to set up the disbursement
 * and proof controls; the item list only appears once the params LiveData delivers and a
 * CashAdvanceClaimItemAdapter is built. Camera, gallery and PDF picks go out through
 * startActivityForResult and come back in onActivityResult, which puts the chosen file in
 * uploadedFile, on cashAdvance and into the adapter, using the idFile and isPopup values that the
 * last onClickAddFile left behind.
 */
package id.co.gardetix.emhrmobile.activities.cash_advance

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.orhanobut.hawk.Hawk

import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.activities.BaseActivity
import id.co.gardetix.emhrmobile.activities.ImageDetailActivity
import id.co.gardetix.emhrmobile.adapters.ApprovalNoteAdapter
import id.co.gardetix.emhrmobile.adapters.CashAdvanceClaimItemAdapter
import id.co.gardetix.emhrmobile.adapters.CashAdvanceItemAdapter
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetCashAdvanceHistoryFragment
import id.co.gardetix.emhrmobile.models.CashAdvance
import id.co.gardetix.emhrmobile.models.CashAdvanceDetail
import id.co.gardetix.emhrmobile.models.FileCashAdvance
import id.co.gardetix.emhrmobile.models.HistoryApproval
import id.co.gardetix.emhrmobile.models.HistoryApprovalCashAdvance
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.Config
import id.co.gardetix.emhrmobile.utils.DialogAlertImpl
import id.co.gardetix.emhrmobile.utils.MenuConfig
import id.co.gardetix.emhrmobile.utils.PathUtils
import id.co.gardetix.emhrmobile.utils.PermissionUtils
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration
import id.co.gardetix.emhrmobile.utils.Util
import id.co.gardetix.emhrmobile.utils.UtilExtensions
import id.co.gardetix.emhrmobile.view_model.CashAdvanceViewModel
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory

import java.io.File
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale

import javax.inject.Inject

/**
 * Serves as the listener for the claim item adapter, for its own button clicks and for the
 * approval note adapter. Totals changes, submit-state changes and file requests from the list rows
 * therefore all arrive back in this activity, and they act on the fields declared below.
 */
class ClaimCashAdvanceActivity : BaseActivity(), CashAdvanceClaimItemAdapter.OnItemClickListener, View.OnClickListener,
    ApprovalNoteAdapter.NoteListener {
    /**
     * Stays null until the params observer in observableChanges builds it, so every use either
     * goes through a null check or runs after the params have arrived.
     */
    var adapter: CashAdvanceClaimItemAdapter? = null
    /**
     * Created in init before observableChanges runs, because every observer there dereferences it
     * with !!.
     */
    var cashAdvanceViewModel: CashAdvanceViewModel? = null
    /**
     * Read from the "cash_advance_id" extra. A value of 0 means no id was passed, so the record
     * must come from the serialized "cash_advance" extra. It also decides whether the isLoading
     * and isLoadingParams observers are registered at all.
     */
    private var cashAdvanceId : Int = 0

    @Inject
    lateinit var service : Service

    /**
     * One dialog reference is shared by the general, transfer and params loading observers. A true
     * value stores a newly shown dialog here, and a false value dismisses whichever dialog is
     * stored.
     */
    var progressdialog: ProgressDialog? = null

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. The three
     * values must stay distinct so each result reaches the right branch.
     */
    private val REQUEST_GALLERY_PHOTO: Int = 98
    private val REQUEST_CAMERA: Int = 99
    private val REQUEST_PDF: Int = 100
    /**
     * Holds the difference between the approved total and the claimed total, with no sign. For
     * example, approved 500,000 and claimed 350,000 gives 150,000 under the Employee hint, while
     * approved 500,000 and claimed 600,000 gives 100,000 under the Company hint.
     */
    var totalPayment = 0
    /**
     * Mode read from the "type" extra. The code compares it with "create", "approval", "history"
     * and "detail", sometimes case-sensitively and sometimes not. showDetail may rewrite it to
     * "create".
     */
    var TYPE : String? = null
    /**
     * Sum of the items' nominalApproved values. showDetail adds to it, starting from 0, and
     * onTotalAmountChanged reads it as the approved side of the payment difference.
     */
    var totalAmountApproved = 0
    /**
     * Sum of the items' nominalClaimed values, added up in showDetail and used by the detail and
     * history payment sums.
     */
    var  totalClaimed = 0
    var count = 0
    /**
     * Copied from the last onClickAddFile call. The result handlers pass it to
     * adapter.setMultipleFile, and when it is true they also call setUpdateNewFile with the full
     * FileCashAdvance.
     */
    var isPopup = false
    /**
     * Set by the settlement "already transferred" checkbox in showProofFile. Outside detail mode,
     * the transfer button is enabled only while both this flag and isSubmitProof2 are true.
     */
    var isSubmitProof1 = false
    /**
     * Becomes true once either disbursement radio (Transfer or Next Payroll) is chosen. Nothing
     * shown sets it back to false.
     */
    var isSubmitProof2 = false
    /**
     * Set to "1" or "0" by the settlement checkbox and copied onto cashAdvance in
     * dialogConfirmTransfer before the transfer request. It stays null if the checkbox was never
     * toggled.
     */
    var isTransferClaim : String? = null

    /**
     * Path of the image file created for the camera before it is launched. onActivityResult reads
     * it back, and a null value there means no file was prepared, which is reported with a toast.
     */
    var photoFile: String? = null
    var noteAdapter: ApprovalNoteAdapter? = null
    /**
     * Built in showDetail from the record's approval history and opened when the
     * transferred-status badge is tapped.
     */
    var bottomSheetApproval : BottomSheetCashAdvanceHistoryFragment ? = null
    /**
     * Visibility of the approve, reject, submit and save-draft buttons when a claim, draft or
     * approval request starts, given back to them when it ends.
     */
    var claimButtonsVisibility = IntArray(4)

    /**
     * The record's detail rows, set in showDetail. The loop there needs this to be non-null, and
     * the adapter receives it when the params arrive.
     */
    var items: MutableList<CashAdvanceDetail>? = null
    /**
     * The record being shown. Submit, draft, transfer and file picks change its statusClaim,
     * isTransferClaim, disbursementClaim and attachment fields in place before it is sent through
     * the view model.
     */
    var cashAdvance: CashAdvance? = null
    /**
     * Source image file from the camera or gallery, before Util.compressImage produces the file
     * that is actually kept.
     */
    var imgFile: File? = null
    /**
     * Server-relative path of the advance transfer proof. When viewed, it is joined to
     * Config.getBaseUrl() with a slash.
     */
    var fileProof: String? = null
    /**
     * Server-relative path of the settlement proof. In showProofFile, transferProofClaimByAdmin
     * overwrites transferProofClaim when both are present.
     */
    var fileProofAdm: String? = null
    var purpose: String? = null
    var paymentMethod: String? = null
    /**
     * Either "image" or "pdf" after a pick. The tvViewFileSelect handler opens the image viewer
     * only for "image" and treats every other value as a PDF.
     */
    var typeFile: String? = null
    /**
     * Identifier from onClickAddFile, passed to adapter.setMultipleFile so the adapter can attach
     * the picked file to the right entry.
     */
    var idFile: String? = null
    /**
     * Last file accepted from a pick, after compression or the size check. The "view selected
     * file" action opens this file.
     */
    var uploadedFile: File? = null

    /**
     * Item taps reported by the claim adapter are ignored here.
     */
    override fun onClick(item: CashAdvanceDetail) {

    }
    var historyApprovals: List<HistoryApproval> = ArrayList()

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("photo_file", photoFile)
    }

    /**
     * The layout must be set before init, because init and everything it calls look up views by
     * id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The camera output path survives a recreation while the camera app is open.
        photoFile = savedInstanceState?.getString("photo_file")

        setContentView(R.layout.activity_claim_cash_advance)
        super.setKeyboardVisibilityListener(this)
        init()
    }

    var canSubmitForm : Boolean = false
    var canSubmitItem : Boolean = false

    /**
     * The item adapter reports whether its rows can be submitted, and the submit button's enabled
     * state follows that value.
     */
    override fun onSubmitStatusChange(canSubmit: Boolean) {
        findViewById<MaterialButton>(R.id.btn_submit).isEnabled = canSubmit
    }

    /**
     * Recomputes totalPayment from the stored totalAmountApproved and the claimed total the
     * adapter reports. For example, approved 1,000,000 and claimed 1,200,000 takes the else branch
     * and gives 200,000. Equal totals also take the else branch and give 0.
     */
    override fun onTotalAmountChanged(totalAmount: Int, totalAmountClaimed: Int) {
        if (totalAmountApproved > totalAmountClaimed) {
            totalPayment = totalAmountApproved - totalAmountClaimed
            // The Employee or Company hints change only in approval mode, and the comparison is
            // case-sensitive. The payment and claimed fields below are updated in every mode.
            if (TYPE.equals("approval", ignoreCase = false)) {
                findViewById<TextInputLayout>(R.id.edit_field_reimbursement).hint = "Tot. Payment (Employee)"
                findViewById<TextInputLayout>(R.id.edit_field_reimbursement_not).hint = "Tot. Payment (Employee)"
            }
        } else {
            totalPayment = totalAmountClaimed - totalAmountApproved
            if (TYPE.equals("approval", ignoreCase = false)) {
                findViewById<TextInputLayout>(R.id.edit_field_reimbursement).hint = "Tot.Payment (Company)"
                findViewById<TextInputLayout>(R.id.edit_field_reimbursement_not).hint = "Tot.Payment (Company)"
            }
        }
        // Locale("in", "ID") formats the amounts as Indonesian rupiah. A new formatter is created
        // on every call.
        var currencyRp = NumberFormat.getCurrencyInstance(Locale("in", "ID"))
        findViewById<TextInputEditText>(R.id.edit_total_payment).setText(currencyRp.format(totalPayment))
        findViewById<TextInputEditText>(R.id.edit_total_claimed).setText(currencyRp.format(totalAmountClaimed))
    }

    /**
     * The item count reported by the adapter is not used here.
     */
    override fun onItemCountChanged(count: Int) {

    }

    /**
     * The row position is not used, so the result goes to whatever idFile and isPopup the last
     * onClickAddFile stored.
     */
    override fun onRequestCamera(position: Int) {
        takePicture()
    }

    override fun onRequestGallery(position: Int) {
        pickGallery()
    }

    override fun onRequestPdf(position: Int) {
        pickPdf()
    }

    /**
     * idFile and isPopup are stored before the chooser opens, because the camera, gallery and PDF
     * results arrive later in onActivityResult and need them to route the file to the adapter.
     */
    override fun onClickAddFile(idFile:String, position: Int, isPopup : Boolean) {
        this.isPopup = isPopup
        this.idFile = idFile
        AlertDialog.Builder(this)
            .setTitle("Choose File")
            .setPositiveButton("Camera") { _, _ ->
                takePicture()
            }
            .setNegativeButton("Gallery") { _, _ ->
                pickGallery()
            }
            .setNeutralButton("PDF") { _, _ ->
                pickPdf()
            }
            .create().show()
    }

    /**
     * Deleting an item is left entirely to the adapter, and no work happens here.
     */
    override fun onClickDelete(item: CashAdvanceDetail, position: Int) {
    }

    /**
     * Sends each registered view's click to its action by view id. Ids that are not listed do
     * nothing.
     */
    override fun onClick(item: View?) {
        when (item?.id) {
            R.id.btn_submit -> {
                // Sets statusClaim "1" on the shared record before sending it with the adapter's
                // current items. The nested lets only check that the view model and adapter exist,
                // and cashAdvance!! requires the record to be loaded.
                cashAdvance?.statusClaim = "1"
                cashAdvanceViewModel?.let {
                    adapter?.let {
                        cashAdvanceViewModel!!.claimCashAdvance(token, cashAdvance!!, adapter!!.getItems())
                    }
                }
            }
            // Transfer only happens after the user confirms in the dialog.
            R.id.btn_transfer -> {
                dialogConfirmTransfer()
            }
            // After confirmation, the same claim call is made as for submit, but with statusClaim
            // "4" instead of "1".
            R.id.btn_save_draft -> {
                DialogAlertImpl(
                    this,
                    object : DialogAlertImpl.ActionDialogListener {
                        override fun onClickPositive() {
                            // The status is written onto the shared record before the request, so
                            // the record keeps "4" even if the request fails.
                            cashAdvance?.statusClaim = "4"
                            cashAdvanceViewModel?.let {
                                adapter?.let {
                                    cashAdvanceViewModel!!.claimCashAdvance(token, cashAdvance!!, adapter!!.getItems())
                                }
                            }
                        }

                        override fun onClickNegative() {
                        }
                    }).showMaterialDialog(
                    getString(R.string.str_are_you_sure_draft),"Submit","Cancel")
            }
            // Approve passes status 1 and reject passes 0. The word "approve" or "reject" is put
            // into the confirmation prompt.
            R.id.btn_approve -> {
                approveClaim(1, "approve")
            }
            R.id.btn_reject -> {
                approveClaim(0, "reject")
            }
            // Offers the same three sources as onClickAddFile but leaves idFile and isPopup
            // unchanged, so the result keeps whatever values they already had (null and false if
            // no row asked earlier).
            R.id.tvSelectFile -> {
                AlertDialog.Builder(this)
                    .setTitle("Select File")
                    .setPositiveButton("Camera") { _, _ ->
                        takePicture()
                    }
                    .setNegativeButton("Gallery") { _, _ ->
                        pickGallery()
                    }
                    .setNeutralButton("PDF") { _, _ ->
                        pickPdf()
                    }
                    .create().show()
            }
            // Opens the locally picked file. "image" passes the File itself as the
            // "imgUrlDetailFile" extra to ImageDetailActivity, and any other typeFile, including
            // null, is opened as a PDF through Util.getPdfUri.
            R.id.tvViewFileSelect->{
                if (typeFile.equals("image")){
                    var intent = Intent(applicationContext, ImageDetailActivity::class.java)
                    intent.putExtra("imgUrlDetailFile", uploadedFile)
                    startActivity(intent)
                } else {
                    val uri = Util.getPdfUri(this, uploadedFile)
                    Util.openPdf(applicationContext,uri)
                }
            }
            // Opens the advance transfer proof from the server at base URL plus "/" plus the path.
            // Images go to ImageDetailActivity through "imgUrlDetail" and PDFs to Util.openPdf.
            // Any other file type does nothing, and a null path shows a toast.
            R.id.tvViewFile -> {
                if (fileProof!=null) {
                    if (Util.isImage(fileProof!!)) {
                        var intent = Intent(applicationContext, ImageDetailActivity::class.java)
                        intent.putExtra("imgUrlDetail", "${Config.getBaseUrl()}/${fileProof}")
                        startActivity(intent)
                    } else {
                        if (Util.isPdf(fileProof)) {
                            val uri = Uri.parse("${Config.getBaseUrl()}/${fileProof}")
                            Util.openPdf(applicationContext, uri)
                        }

                    }
                } else {
                    Toast.makeText(applicationContext, "File not found...", Toast.LENGTH_SHORT).show()
                }
            }
            // Same handling as tvViewFile, but for the settlement proof path that showProofFile
            // chose.
            R.id.tvViewFileAdm -> {
                if (fileProofAdm!=null) {
                    if (Util.isImage(fileProofAdm!!)) {
                        var intent = Intent(applicationContext, ImageDetailActivity::class.java)
                        intent.putExtra("imgUrlDetail", "${Config.getBaseUrl()}/${fileProofAdm}")
                        startActivity(intent)
                    } else {
                        if (Util.isPdf(fileProofAdm)) {
                            val uri = Uri.parse("${Config.getBaseUrl()}/${fileProofAdm}")
                            Util.openPdf(applicationContext, uri)
                        }

                    }
                } else {
                    Toast.makeText(applicationContext, "File not found...", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }


    /**
     * Asks for confirmation, then sends the approval. approvedClaim is the status as a string ("1"
     * or "0") and noteClaim is the text of edit_noted, sent together with the adapter's current
     * items. It requires cashAdvance and adapter to be non-null when the user taps YES.
     */
    private fun approveBusinessTripClaim(status: Int, type: String) {
        DialogAlertImpl(
            this, object : DialogAlertImpl.ActionDialogListener {
                override fun onClickPositive() {
                    // Only a null Editable stops the request. An empty note still goes through.
                    if (findViewById<TextInputEditText>(R.id.edit_noted).text == null) return

                    val notes = findViewById<TextInputEditText>(R.id.edit_noted).text.toString()

                    val cashAdvanceHistoryApproval = HistoryApprovalCashAdvance()
                    cashAdvanceHistoryApproval.isApprovedClaim = status.toString()
                    cashAdvanceHistoryApproval.noteClaim = notes
                    cashAdvanceViewModel?.let {
                        cashAdvanceViewModel!!.approveClaimCashAdvance(
                            token,
                            cashAdvance!!,
                            adapter!!.getItems(),
                            cashAdvanceHistoryApproval
                        )
                    }
                }

                override fun onClickNegative() {

                }
            }
        ).showMaterialDialog("Are you sure want to $type this request?", "YES", "CANCEL")
    }
    /**
     * Both the approve and reject buttons go through this method, which passes straight on to the
     * confirmation flow.
     */
    private fun approveClaim(status: Int, type: String) {
        approveBusinessTripClaim(status, type)
    }
    /**
     * On confirmation, copies isTransferClaim onto the record and requests the transfer. The
     * response comes back through the getCashAdvanceBaseResponse observer, which closes the
     * screen.
     */
    private fun dialogConfirmTransfer() {
        DialogAlertImpl(
            this, object : DialogAlertImpl.ActionDialogListener {
                override fun onClickPositive() {
                    cashAdvance?.isTransferClaim = isTransferClaim
                    cashAdvanceViewModel?.let {
                        cashAdvanceViewModel!!.transferClaimCashAdvance(
                            token,
                        cashAdvance!!)
                    }
                }

                override fun onClickNegative() {

                }
            }
        ).showMaterialDialog("Do you want to send this transfer proof claim?", "YES", "CANCEL")
    }
    /**
     * Runs once from onCreate. The order matters: injection, listeners, intent extras, view model,
     * observers, and then loading or rendering the record.
     */
    @SuppressLint("SetTextI18n")
    private fun init() {

        // Must run before ViewModelFactory receives service, because reading the lateinit property
        // before injection throws.
        getDeps().inject(this)

        findViewById<MaterialButton>(R.id.btn_submit).setOnClickListener(this)
        findViewById<MaterialButton>(R.id.btn_approve).setOnClickListener(this)
        findViewById<MaterialButton>(R.id.btn_reject).setOnClickListener(this)
        findViewById<TextView>(R.id.tvViewFile).setOnClickListener(this)
        findViewById<TextView>(R.id.tvViewFileAdm).setOnClickListener(this)

        findViewById<TextView>(R.id.tvSelectFile).setOnClickListener(this)
        findViewById<TextView>(R.id.tvViewFileSelect).setOnClickListener(this)
        findViewById<Button>(R.id.btn_transfer).setOnClickListener(this)
        // Both the record and the mode are read as Serializable extras. The id comes as an Int
        // extra and defaults to 0.
        val data = intent
        cashAdvance = data.getSerializableExtra("cash_advance") as CashAdvance?
        cashAdvanceId = getIntent().getIntExtra("cash_advance_id", 0)
        TYPE = data.getSerializableExtra("type") as String?

        cashAdvanceViewModel = ViewModelProvider(
            this, ViewModelFactory(application, service)
        ).get(CashAdvanceViewModel::class.java)

        // observableChanges reads cashAdvanceId to decide which loading observers to register, so
        // the id must be read before this call.
        observableChanges()

        // Makes the purpose field read-only. The second background call replaces the colour set by
        // the first.
        findViewById<TextInputEditText>(R.id.edit_purpose).setBackgroundColor(resources.getColor(R.color.colorGrey9))
        findViewById<TextInputEditText>(R.id.edit_purpose).isFocusable = false
        findViewById<TextInputEditText>(R.id.edit_purpose).setBackgroundColor(resources.getColor( R.color.colorBackgroundGrey))

        // Disables every child of the payment-method group, so the radios only display the
        // record's method.
        val radioGroup = (findViewById<RadioGroup>(R.id.radio_payment_method))
        for (i in 0 until radioGroup.childCount) {
            (radioGroup.getChildAt(i)).isEnabled = false
        }
        // A non-zero id loads the record from the server, and the getCashAdvance observer passes
        // it to showDetail. Without an id, the passed record is rendered directly, and if there is
        // none the screen closes with RESULT_CANCELED.
        if (cashAdvanceId!=0) {
            cashAdvanceViewModel = ViewModelProvider(
                this, ViewModelFactory(application, service)
            ).get(CashAdvanceViewModel::class.java)
            cashAdvanceViewModel!!.getCashAdvance(token, cashAdvanceId, 0, "")
        } else {
            if (cashAdvance != null) {
                showDetail(cashAdvance!!)
            } else {
                val returnIntent = Intent()
                setResult(Activity.RESULT_CANCELED, returnIntent)
                returnIntent.putExtra("message", "Cash Advance not found")
                finish()
            }
        }

        // The toolbar title uses the menu name configured in MenuConfig.
        findViewById<TextView>(R.id.toolbar_title).text = "Claim ${MenuConfig.MENU_CASH_ADVANCE_NAME}"
        val employeeId = Hawk.get<String>("employee_id")
        val employeeName = Hawk.get<String>("name")
        val employeePosition = Hawk.get<String>("position")
        val employeeDivision = Hawk.get<String>("division")
        val employeeAccountOf = Hawk.get<String>("account_of_name")
        val accountOfNo = Hawk.get<String>("account_of_no")
        val bankName = Hawk.get<String>("bank_name")

        // The layout manager and spacing are set here, but the adapter is attached later by the
        // params observer.
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(SpaceItemDecoration(32, 0))
    }

    /**
     * Registers all view model observers with this activity as lifecycle owner, so they deliver
     * only while it is started. Successful responses and params errors finish the activity, while
     * claim and general errors only show a toast.
     */
    private fun observableChanges() {
        // While a claim, draft or approval request runs, the action buttons are hidden behind a
        // spinner. When it ends, each of the four buttons shows again only if the mode showed it.
        cashAdvanceViewModel!!.isLoadingClaim.observe(this) {
            if (it) {
                claimButtonsVisibility = intArrayOf(findViewById<MaterialButton>(R.id.btn_approve).visibility, findViewById<MaterialButton>(R.id.btn_reject).visibility, findViewById<MaterialButton>(R.id.btn_submit).visibility, findViewById<MaterialButton>(R.id.btn_save_draft).visibility)
                findViewById<ProgressBar>(R.id.progress_circular).visibility = View.VISIBLE
                findViewById<MaterialButton>(R.id.btn_save_draft).visibility = View.GONE
                findViewById<MaterialButton>(R.id.btn_approve).visibility = View.GONE
                findViewById<MaterialButton>(R.id.btn_reject).visibility = View.GONE
                findViewById<MaterialButton>(R.id.btn_submit).visibility = View.GONE
            } else {
                findViewById<ProgressBar>(R.id.progress_circular).visibility = View.GONE
                findViewById<MaterialButton>(R.id.btn_approve).visibility = claimButtonsVisibility[0]
                findViewById<MaterialButton>(R.id.btn_reject).visibility = claimButtonsVisibility[1]
                findViewById<MaterialButton>(R.id.btn_submit).visibility = claimButtonsVisibility[2]
                findViewById<MaterialButton>(R.id.btn_save_draft).visibility = claimButtonsVisibility[3]
            }
        }

        // The general loading dialog is registered only when no id was passed, so loading a record
        // by id shows no dialog through this observer.
        if (cashAdvanceId==0) {
            cashAdvanceViewModel!!.isLoading().observe(this) {
                if (it) {
                    progressdialog = ProgressDialog(this)
                    progressdialog!!.setMessage("Loading")
                    progressdialog!!.show()
                } else {
                    // A false value may arrive before any dialog was created, so a null reference
                    // is skipped.
                    if (progressdialog==null) return@observe
                    progressdialog!!.dismiss()
                }
            }
        }

        // Shows the shared progress dialog while a transfer request runs, whatever the mode.
        cashAdvanceViewModel!!.isLoadingTransfer.observe(this) {
            if (it) {
                progressdialog = ProgressDialog(this)
                progressdialog!!.setMessage("Loading")
                progressdialog!!.show()
            } else {
                if (progressdialog==null) return@observe
                progressdialog!!.dismiss()
            }
        }

        // Stores and renders the loaded record. A response without a record leaves the screen as
        // it is.
        cashAdvanceViewModel!!.getCashAdvance().observe(this) {
            cashAdvance = it.data?.cashAdvance
            if (cashAdvance!=null) {
                showDetail(cashAdvance!!)
            }
        }

        // Any successful claim, draft, approval or transfer response closes the screen with
        // RESULT_OK and puts the server message in the "message" extra.
        cashAdvanceViewModel!!.cashAdvanceBaseResponse.observe(this) {
            val returnIntent = Intent()
            setResult(Activity.RESULT_OK, returnIntent)
            returnIntent.putExtra("message", it.message)
            finish()
        }

        // Claim errors are only shown as a toast. The screen stays open so the user can try again.
        cashAdvanceViewModel!!.errorMessageClaim.observe(this) {
            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
        }

        if (cashAdvanceId==0) {
            // Same dialog pattern as isLoading, also registered only when no id was passed.
            cashAdvanceViewModel?.isLoadingParams()?.observe(this, Observer<Boolean> {
                if (it) {
                    progressdialog = ProgressDialog(this)
                    progressdialog!!.setMessage("Loading")
                    progressdialog!!.show()
                } else {
                    if (progressdialog==null) return@Observer
                    progressdialog!!.dismiss()
                }
            })
        }

        // Each params delivery builds a new adapter from the current cashAdvance, items, params
        // data and TYPE, replacing any earlier adapter and the files it held. showDetail can
        // request params twice, so this can run twice.
        cashAdvanceViewModel!!.getCashAdvanceParams().observe(this) {
            adapter = CashAdvanceClaimItemAdapter(
                this,
                cashAdvance,
                items,
                it.data,
                CashAdvanceItemAdapter.TYPE_CREATE,
                TYPE,
                true,
                this
            )
            findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        }

        // General view model errors are shown as a toast and nothing else changes.
        cashAdvanceViewModel!!.errorMessage.observe(this) {
            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
        }

        // A params error closes the screen with RESULT_OK and puts the error message in the
        // "message" extra.
        cashAdvanceViewModel!!.errorMessageParams.observe(this) {
            val returnIntent = Intent()
            setResult(Activity.RESULT_OK, returnIntent)
            returnIntent.putExtra("message", it.message)
            finish()
        }
    }

    /**
     * checkPermission comes from the base activity. When it returns false, nothing is launched
     * here.
     */
    private fun pickGallery() {
        if (checkPermission()) {
            Util.pickGallery(this, REQUEST_GALLERY_PHOTO)
        }
    }
    /**
     * Asks any app that handles ACTION_GET_CONTENT for a PDF, through a chooser. The result
     * returns with REQUEST_PDF.
     */
    private fun pickPdf() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || checkPermission()) {
            val intent = Intent()
            intent.type = "application/pdf"
            intent.action = Intent.ACTION_GET_CONTENT

            startActivityForResult(Intent.createChooser(intent, "Select PDF"), REQUEST_PDF)
        }
    }

    /**
     * Accepts the PDF only if the path is non-empty, the file exists and it is at most 1,048,576
     * bytes (1 MB). For example, 1,048,576 bytes passes and 1,048,577 is rejected. Too large a
     * file returns after its own toast, and an empty path or missing file falls through to the
     * generic access toast.
     */
    private fun setPdfFile(path: String?, fileCashAdvance: FileCashAdvance) {
        if (!TextUtils.isEmpty(path)) {
            // Shows the resolved path before the existence and size checks.
            Toast.makeText(this, path, Toast.LENGTH_SHORT).show()
            val file = File(path)
            if (file.exists()) {
                if (file.length()>1048576){
                    Toast.makeText(this, "The file size should not be more than 1MB!", Toast.LENGTH_SHORT).show()
                    return
                }
                findViewById<TextView>(R.id.tvNameFile).text = file.name
                uploadedFile = file
                cashAdvance?.attachmentFile = file
                typeFile = "pdf"
                fileCashAdvance.attachmentFile = uploadedFile
                fileCashAdvance.attachmentType = typeFile
                // The adapter always receives the file under idFile. In popup mode it also gets
                // the whole FileCashAdvance.
                adapter?.setMultipleFile(idFile, uploadedFile, typeFile, isPopup)
                if (this.isPopup) adapter?.setUpdateNewFile(fileCashAdvance)
                cashAdvance?.attachmentType = typeFile
                findViewById<TextView>(R.id.tvViewFileSelect).visibility = View.VISIBLE
                return
            }
        }
        Toast.makeText(this, "File couldn't be accessed, please try selecting in different directory!", Toast.LENGTH_SHORT).show()
    }
    /**
     * Renders the record according to TYPE and its status fields: header, account rows, totals,
     * which panels and buttons are visible, and the two status badges. The sums it builds are kept
     * in the totalAmountApproved and totalClaimed fields for later use by onTotalAmountChanged.
     */
    @SuppressLint("SetTextI18n", "UseCompatLoadingForColorStateLists")
    private fun showDetail(cashAdvance: CashAdvance) {

        // The note field gets its maximum length and text watcher before any mode logic runs.
        Util.setMaxLengthEditText(findViewById<TextInputEditText>(R.id.edit_noted))
        Util.textWatcherEdittext(findViewById<TextInputEditText>(R.id.edit_noted))

        // A statusClaim of "3", which the badge below labels "Settlement Rejected", reopens the
        // claim for editing in create mode unless the screen is in history mode.
        if (cashAdvance.statusClaim != null) {
            if (cashAdvance.statusClaim == "3" && TYPE != "history") {
                TYPE = "create"
                cashAdvanceViewModel?.let {
                    cashAdvanceViewModel!!.getCashAdvanceParams(token, "detail")
                }
            }
        }
        // Params are always requested, so with statusClaim "3" two requests are made and the
        // adapter may be built twice.
        cashAdvanceViewModel?.let {
            cashAdvanceViewModel!!.getCashAdvanceParams(token, "detail")
        }

        // In create and approval modes, leaving the screen asks for confirmation first.
        if (TYPE == "create" || TYPE == "approval")
            requestConfirmOnBack = true

        if (cashAdvance.number != null) {
            findViewById<TextView>(R.id.txt_number).text = cashAdvance.number
        }
        findViewById<TextView>(R.id.txt_name).text = cashAdvance.user?.name
        findViewById<TextView>(R.id.txt_position).text = cashAdvance.user?.getPositionFull()
        // Each bank row is hidden when its value is null. The bank-name row is also hidden for an
        // empty string.
        var cashAdvanceAccountName =
                cashAdvance.user?.namaPemilikRekening?: null
        var cashAdvanceAccountNumber =
                cashAdvance.user?.noRekening ?:null
        var cashAdvanceNameBank =
                cashAdvance.user?.namaBank ?: null

        if (cashAdvanceAccountName != null) {
            findViewById<TextView>(R.id.txt_name_account).text = cashAdvanceAccountName
        } else {
            findViewById<LinearLayout>(R.id.viewNameAccount).visibility = View.GONE
        }

        if (cashAdvanceAccountNumber != null) {
            findViewById<TextView>(R.id.txt_account_number).text = cashAdvanceAccountNumber
        } else {
            findViewById<LinearLayout>(R.id.viewAccountNumber).visibility = View.GONE
        }

        if (cashAdvanceNameBank != null && cashAdvanceNameBank != "") {
            findViewById<TextView>(R.id.txt_bank_name).text = cashAdvanceNameBank
        } else {
            findViewById<LinearLayout>(R.id.viewNameBank).visibility = View.GONE
        }
        // details must be non-null, because the sum loop below dereferences items with !!.
        items = cashAdvance.details
        findViewById<MaterialButton>(R.id.btn_save_draft).setOnClickListener(this)
        // historyApproval must be non-null here. The same history also feeds the note list further
        // down.
        bottomSheetApproval = BottomSheetCashAdvanceHistoryFragment(cashAdvance.historyApproval!!, cashAdvance.statusClaim.toString(), "claim")
        findViewById<TextInputEditText>(R.id.edit_purpose).setText(cashAdvance.tujuan)

        // Only "Bank Transfer" and "Cash" check a radio. Any other method leaves the group
        // unchecked.
        if ("Bank Transfer" ==cashAdvance.paymentMethod) {
            (findViewById<RadioGroup>(R.id.radio_payment_method)).check(R.id.select_transfer_bank)
        } else if ("Cash" ==cashAdvance.paymentMethod) {
            (findViewById<RadioGroup>(R.id.radio_payment_method)).check(R.id.select_cash)
        }

        // Sums the item amounts and skips null values. For example, two items with nominalApproved
        // 250,000 each add 500,000 to totalAmountApproved. These approved and claimed sums are
        // added to the class fields, which start at 0.
        var totalAmount = 0
        var totalAmountActualMonth = 0

        for (item in items!!) {
            if (item.amount != null)
                totalAmount += item.amount!!
            if (item.nominalApproved != null)
                totalAmountApproved += item.nominalApproved!!
            if (item.nominalClaimed != null)
                totalClaimed += item.nominalClaimed!!

            if (item.actualAmount != null)
                totalAmountActualMonth += item.actualAmount!!
        }
        var currencyRp = NumberFormat.getCurrencyInstance(Locale("in", "ID"))
        findViewById<TextInputEditText>(R.id.edit_total_amount).setText(currencyRp.format(totalAmount))
        // Create mode shows the record's own totalAmountApproved, which must be non-null, instead
        // of the sum of the items.
        if (TYPE != "create") {
            findViewById<TextInputEditText>(R.id.edit_total_amount_approved).setText(currencyRp.format(totalAmountApproved))
        } else {
            findViewById<TextInputEditText>(R.id.edit_total_amount_approved).setText(currencyRp.format(cashAdvance.totalAmountApproved!!.toLong()))
        }

        showProofFile(cashAdvance)

        // Only approval mode shows the note field, and its hint gets the required-field marker.
        // The hint must be a String for the cast to work.
        if (TYPE != "approval") {
            findViewById<TextInputLayout>(R.id.viewNoteApproval).visibility = View.GONE
        } else {
            findViewById<TextInputLayout>(R.id.viewNoteApproval).hint = Util.modifyTextWithRequiredSymbol(findViewById<TextInputLayout>(R.id.viewNoteApproval).hint as String)
        }

        // In detail mode with statusClaim "2", the editable payment panel is replaced by the
        // read-only "_not" summary of actual, claimed, advance and payment amounts.
        if (TYPE == "detail") {
            findViewById<RecyclerView>(R.id.rvNote).visibility = View.GONE
            if (cashAdvance.statusClaim != null) {
                findViewById<MaterialButton>(R.id.btn_submit).visibility = View.GONE
                if (cashAdvance.statusClaim.equals("2")) {
                    findViewById<View>(R.id.view_payment_cash_advance_not).visibility = View.VISIBLE
                    findViewById<NestedScrollView>(R.id.viewScrollTotalPayment).visibility = View.GONE
                    findViewById<TextInputLayout>(R.id.viewNoteApproval).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.view_total_amount).visibility = View.GONE
                    findViewById<TextInputLayout>(R.id.viewNoteApproval2).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.viewSubmitStatus).visibility = View.VISIBLE
                    findViewById<TextInputEditText>(R.id.edit_total_actual_month_not).setText(currencyRp.format(totalAmountActualMonth))
                    findViewById<TextInputEditText>(R.id.edit_total_claimed_not).setText(currencyRp.format(totalClaimed))
                    findViewById<TextInputEditText>(R.id.edit_advanced_cash_not).setText(currencyRp.format(totalAmountApproved))

                    // Payment direction: an approved total above the claimed total is labelled
                    // Employee. Anything else, including equal totals, is labelled Company with
                    // the positive difference.
                    if (totalAmountApproved > totalClaimed) {
                        totalPayment = totalAmountApproved - totalClaimed
                        findViewById<TextInputLayout>(R.id.edit_field_reimbursement).hint = "Tot. Payment (Employee)"
                        findViewById<TextInputLayout>(R.id.edit_field_reimbursement_not).hint = "Tot. Payment (Employee)"
                    } else {
                        totalPayment = totalClaimed - totalAmountApproved
                        findViewById<TextInputLayout>(R.id.edit_field_reimbursement).hint = "Tot.Payment (Company)"
                        findViewById<TextInputLayout>(R.id.edit_field_reimbursement_not).hint = "Tot.Payment (Company)"
                    }
                    findViewById<TextInputEditText>(R.id.edit_total_payment_not).setText(currencyRp.format(totalPayment))
                }else{
                    findViewById<LinearLayout>(R.id.viewSubmitStatus).visibility = View.VISIBLE
                }
            } else {
                findViewById<MaterialButton>(R.id.btn_submit).visibility = View.VISIBLE
            }
        } else if ("approval".equals(TYPE, ignoreCase = true) || "history".equals(TYPE, ignoreCase = true)) {
            // History mode shows only the read-only summary and hides the note list, the editable
            // payment panel and both note fields.
            if ("history".equals(TYPE, ignoreCase = true)){
                showProofFile(cashAdvance)
                findViewById<RecyclerView>(R.id.rvNote).visibility = View.GONE
                findViewById<View>(R.id.view_payment_cash_advance_not).visibility = View.VISIBLE
                findViewById<NestedScrollView>(R.id.viewScrollTotalPayment).visibility = View.GONE
                findViewById<TextInputLayout>(R.id.viewNoteApproval).visibility = View.GONE
                findViewById<LinearLayout>(R.id.view_total_amount).visibility = View.GONE
                findViewById<TextInputLayout>(R.id.viewNoteApproval2).visibility = View.GONE
                findViewById<LinearLayout>(R.id.viewSubmitStatus).visibility = View.VISIBLE
            }else{
                findViewById<NestedScrollView>(R.id.viewScrollTotalPayment).visibility = View.VISIBLE
            }

            // edit_total_claimed shows the actual-month total, while edit_total_claimed_not shows
            // the nominalClaimed total.
            findViewById<LinearLayout>(R.id.view_total_amount).visibility = View.GONE
            findViewById<TextInputEditText>(R.id.edit_total_actual_month).setText(currencyRp.format(totalAmountActualMonth))
            findViewById<TextInputEditText>(R.id.edit_total_actual_month_not).setText(currencyRp.format(totalAmountActualMonth))
            findViewById<TextInputEditText>(R.id.edit_total_claimed).setText(currencyRp.format(totalAmountActualMonth))
            findViewById<TextInputEditText>(R.id.edit_total_claimed_not).setText(currencyRp.format(totalClaimed))
            findViewById<TextInputEditText>(R.id.edit_advanced_cash).setText(currencyRp.format(totalAmountApproved))
            findViewById<TextInputEditText>(R.id.edit_advanced_cash_not).setText(currencyRp.format(totalAmountApproved))

            // The direction always comes from comparing approved with claimed. History subtracts
            // claimed and approval subtracts the actual-month total. For example, approved
            // 1,000,000, claimed 800,000 and actual 900,000 gives 200,000 in history and 100,000
            // in approval, both under Employee.
            if (totalAmountApproved > totalClaimed) {
                totalPayment = if (TYPE.equals("history", ignoreCase = false)){
                    totalAmountApproved - totalClaimed
                }else{
                    totalAmountApproved - totalAmountActualMonth
                }
                findViewById<TextInputLayout>(R.id.edit_field_reimbursement).hint = "Tot. Payment (Employee)"
                findViewById<TextInputLayout>(R.id.edit_field_reimbursement_not).hint = "Tot. Payment (Employee)"
            } else {
                totalPayment = if (TYPE.equals("history", ignoreCase = false)){
                    totalClaimed - totalAmountApproved
                }else{
                    totalAmountActualMonth - totalAmountApproved
                }
                findViewById<TextInputLayout>(R.id.edit_field_reimbursement).hint = "Tot.Payment (Company)"
                findViewById<TextInputLayout>(R.id.edit_field_reimbursement_not).hint = "Tot.Payment (Company)"
            }
            findViewById<TextInputEditText>(R.id.edit_total_payment).setText(currencyRp.format(totalPayment))
            findViewById<TextInputEditText>(R.id.edit_total_payment_not).setText(currencyRp.format(totalPayment))

            if ("history".equals(TYPE, ignoreCase = true)) {
                findViewById<RecyclerView>(R.id.rvNote).visibility = View.GONE
                findViewById<LinearLayout>(R.id.viewSubmitStatus).visibility = View.VISIBLE
            }

            // statusClaim "1" replaces the submit-status row with the approve and reject buttons.
            // The submit button is hidden in both approval and history modes.
            if (cashAdvance.statusClaim.equals("1")){
                findViewById<LinearLayout>(R.id.viewSubmitStatus).visibility = View.GONE
                findViewById<LinearLayout>(R.id.viewApproveReject).visibility = View.VISIBLE
            }else{
                findViewById<LinearLayout>(R.id.viewApproveReject).visibility = View.GONE
            }
            findViewById<MaterialButton>(R.id.btn_submit).visibility = View.GONE
        }

        // The note list shows the record's approval history. The "claim_detail_ca" key is passed
        // through to the adapter as it stands.
        findViewById<RecyclerView>(R.id.rvNote).layoutManager = LinearLayoutManager(this)
        noteAdapter = ApprovalNoteAdapter(this, this, "claim_detail_ca")
        noteAdapter!!.setData(cashAdvance.historyApproval, null)
        findViewById<RecyclerView>(R.id.rvNote).adapter = noteAdapter

        // Only create mode offers save-draft. Every other mode shows the transferred-status badge,
        // and btn_status is hidden either way.
        if (TYPE.equals("create", ignoreCase = false)) {
            findViewById<MaterialButton>(R.id.btn_save_draft).visibility = View.VISIBLE
            findViewById<MaterialButton>(R.id.btn_status).visibility = View.GONE
        } else {
            findViewById<MaterialButton>(R.id.btn_save_draft).visibility = View.GONE
            findViewById<MaterialButton>(R.id.btn_status).visibility = View.GONE
            findViewById<MaterialButton>(R.id.btn_status_transferred_approval).visibility = View.VISIBLE
        }

        // Sets the look of the main status button: "1" is yellow WAITING, "2" is green APPROVED
        // and "3" is red REJECTED. Other values keep the layout's defaults.
        if (cashAdvance.status.equals("1")) {
            ViewCompat.setBackgroundTintList(
                findViewById<MaterialButton>(R.id.btn_status),
                resources.getColorStateList(R.color.colorYellow)
            )
            findViewById<MaterialButton>(R.id.btn_status).text = "WAITING"
            findViewById<MaterialButton>(R.id.btn_status).setTextColor(Color.BLACK)
        } else if (cashAdvance.status.equals("2")) {

            ViewCompat.setBackgroundTintList(
                findViewById<MaterialButton>(R.id.btn_status),
                resources.getColorStateList(R.color.colorGreen)
            )

            findViewById<MaterialButton>(R.id.btn_status).text = "APPROVED"
            // An approved non-cash advance outside create mode hides save-draft.
            if (cashAdvance.paymentMethod != null && !cashAdvance.paymentMethod.equals("Cash", ignoreCase = false) && !TYPE.equals("create", ignoreCase = false)) {
                findViewById<MaterialButton>(R.id.btn_save_draft).visibility = View.GONE
            }

            // Badge precedence: an untransferred advance (isTransfer "0") shows Waiting Transfer
            // first, and only otherwise is the text chosen by statusClaim "1", "2" or "3".
            if (cashAdvance.isTransfer != null && cashAdvance.isTransfer.equals("0", ignoreCase = false)) {
                findViewById<MaterialButton>(R.id.btn_status_transferred_approval).text = "Waiting Transfer"
                ViewCompat.setBackgroundTintList(
                    findViewById<MaterialButton>(R.id.btn_status_transferred_approval),
                    resources.getColorStateList(R.color.colorYellow)
                )
                findViewById<MaterialButton>(R.id.btn_status_transferred_approval).setTextColor(Color.BLACK)
            } else if (cashAdvance.statusClaim.equals("1", ignoreCase = false))  {

                // Kotlin's nullable equals returns false for null, so a null isTransferClaim shows
                // Approved rather than Waiting Approval.
                if (cashAdvance.isTransferClaim.equals("0", ignoreCase = false)  && cashAdvance.statusClaim != null) {
                    findViewById<MaterialButton>(R.id.btn_status_transferred_approval).text = "Waiting Approval"
                    ViewCompat.setBackgroundTintList(
                        findViewById<MaterialButton>(R.id.btn_status_transferred_approval),
                        resources.getColorStateList(R.color.colorYellow)
                    )
                    findViewById<MaterialButton>(R.id.btn_status_transferred_approval).setTextColor(Color.BLACK)
                }
                else {
                    findViewById<MaterialButton>(R.id.btn_status_transferred_approval).text = "Approved"
                    ViewCompat.setBackgroundTintList(
                        findViewById<MaterialButton>(R.id.btn_status_transferred_approval),
                        resources.getColorStateList(R.color.colorGreen)
                    )
                }
            } else if (cashAdvance.statusClaim.equals("2", ignoreCase = false)) {

                // For statusClaim "2", isTransferClaim "0" shows Waiting Transfer in yellow. Any
                // other value, including null, shows Transferred in green.
                if (cashAdvance.isTransferClaim.equals("0", ignoreCase = false)  && cashAdvance.statusClaim != null) {
                    findViewById<MaterialButton>(R.id.btn_status_transferred_approval).text = "Waiting Transfer"
                    ViewCompat.setBackgroundTintList(
                        findViewById<MaterialButton>(R.id.btn_status_transferred_approval),
                        resources.getColorStateList(R.color.colorYellow)
                    )
                    findViewById<MaterialButton>(R.id.btn_status_transferred_approval).setTextColor(Color.BLACK)
                } else {
                    findViewById<MaterialButton>(R.id.btn_status_transferred_approval).text = "Transferred"
                    ViewCompat.setBackgroundTintList(
                        findViewById<MaterialButton>(R.id.btn_status_transferred_approval),
                        resources.getColorStateList(R.color.colorGreen)
                    )
                }
            } else if (cashAdvance.statusClaim.equals("3", ignoreCase = false))  {
                // statusClaim "3" only turns the badge red with its label. The text colour is left
                // unchanged.
                ViewCompat.setBackgroundTintList(
                    findViewById<MaterialButton>(R.id.btn_status_transferred_approval),
                    resources.getColorStateList(R.color.colorRed)
                )
                findViewById<MaterialButton>(R.id.btn_status_transferred_approval).text = "Settlement Rejected"
            }
        } else if (cashAdvance.status.equals("3")) {
            ViewCompat.setBackgroundTintList(
                findViewById<MaterialButton>(R.id.btn_status),
                resources.getColorStateList(R.color.colorRed)
            )
            findViewById<MaterialButton>(R.id.btn_status).text = "REJECTED"
        }

        // The badge opens the approval history sheet that was built earlier in showDetail.
        findViewById<MaterialButton>(R.id.btn_status_transferred_approval).setOnClickListener {
            Util.showBottomSheet(this, bottomSheetApproval)
        }

    }
    /**
     * Configures the transfer-proof area. The first block shows, read-only, an advance that was
     * already transferred. The second block shows a settlement transfer that was already done, or
     * for statusClaim "2" sets up the interactive checkbox and disbursement form that drives
     * btn_transfer. Cash payments skip both blocks.
     */
    private fun showProofFile(cashAdvance: CashAdvance) {

        // Runs only for a non-cash payment whose advance has been transferred (isTransfer "1").
        // The checkbox is shown checked and disabled.
        if (cashAdvance.paymentMethod != null && !cashAdvance.paymentMethod.equals("Cash", ignoreCase = false) && (cashAdvance.isTransfer != null && cashAdvance.isTransfer.equals("1", ignoreCase = false))) {

            findViewById<TextView>(R.id.tvTfUser).visibility = View.VISIBLE
            findViewById<MaterialCheckBox>(R.id.cbAlreadyTransfer).isChecked = true
            findViewById<MaterialCheckBox>(R.id.cbAlreadyTransfer).isEnabled = false
            findViewById<MaterialCheckBox>(R.id.cbAlreadyTransfer).visibility = View.VISIBLE
            // The advance proof link appears only when disbursement is "Transfer". "Next Payroll"
            // hides it, and other values leave it as it was.
            if (cashAdvance.transferProof != null) {
                fileProof = cashAdvance.transferProof
                if (cashAdvance.disbursement != null) {
                    if (cashAdvance.disbursement.equals("Transfer", ignoreCase = false)) {
                        findViewById<TextView>(R.id.tvViewFile).visibility = View.VISIBLE
                    } else if (cashAdvance.disbursement.equals("Next Payroll", ignoreCase = false)) {
                        findViewById<TextView>(R.id.tvViewFile).visibility = View.GONE
                    }
                }
            }

            if (cashAdvance.transferProofClaim != null) {
                fileProofAdm = cashAdvance.transferProofClaim
                if (cashAdvance.disbursementClaim != null) {
                    if (cashAdvance.disbursementClaim.equals("Transfer", ignoreCase = false)) {
                        findViewById<TextView>(R.id.tvViewFileAdm).visibility = View.VISIBLE
                    } else if (cashAdvance.disbursementClaim.equals("Next Payroll", ignoreCase = false)) {
                        findViewById<TextView>(R.id.tvViewFileAdm).visibility = View.GONE
                    }
                }
            }

            // The disbursement radios are disabled and only show the stored choice.
            if (cashAdvance.disbursement != null) {
                findViewById<LinearLayout>(R.id.viewDisbursement).visibility = View.VISIBLE
                findViewById<RadioButton>(R.id.select_transfer).isEnabled = false
                findViewById<RadioButton>(R.id.select_next_payroll).isEnabled = false
                if ("Transfer" ==cashAdvance.disbursement) {
                    (findViewById<RadioGroup>(R.id.radio_disbursement)).check(R.id.select_transfer)
                } else if ("Next Payroll" ==cashAdvance.disbursement) {
                    // Next Payroll has no file to upload, so the settlement file picker is hidden.
                    findViewById<RelativeLayout>(R.id.viewSelectFileAdm).visibility = View.GONE
                    (findViewById<RadioGroup>(R.id.radio_disbursement)).check(R.id.select_next_payroll)
                }
            }

            // The settlement disbursement row is shown the same way, with disabled radios that
            // only display disbursementClaim.
            if (cashAdvance.disbursementClaim != null) {
                findViewById<LinearLayout>(R.id.viewDisbursementAdm).visibility = View.VISIBLE
                findViewById<RadioButton>(R.id.select_transferAdm).isEnabled = false
                findViewById<RadioButton>(R.id.select_next_payrollAdm).isEnabled = false
                if ("Transfer" ==cashAdvance.disbursementClaim) {
                    (findViewById<RadioGroup>(R.id.radio_disbursementAdm)).check(R.id.select_transferAdm)
                } else if ("Next Payroll" ==cashAdvance.disbursementClaim) {
                    findViewById<RelativeLayout>(R.id.viewSelectFileAdm).visibility = View.GONE
                    (findViewById<RadioGroup>(R.id.radio_disbursementAdm)).check(R.id.select_next_payrollAdm)
                }
            }
        }

        // Second block, again only for non-cash payments. isTransferClaim "1" shows the completed
        // settlement read-only.
        if (cashAdvance.paymentMethod != null && !cashAdvance.paymentMethod.equals("Cash", ignoreCase = false)) {
            if (cashAdvance.isTransferClaim != null && cashAdvance.isTransferClaim.equals("1", ignoreCase = false)) {
                findViewById<TextView>(R.id.tvTfSettlement).visibility = View.VISIBLE
                findViewById<MaterialCheckBox>(R.id.cbAlreadyTransferAdm).isChecked = true
                findViewById<MaterialCheckBox>(R.id.cbAlreadyTransferAdm).isEnabled = false
                findViewById<MaterialCheckBox>(R.id.cbAlreadyTransferAdm).visibility = View.VISIBLE
                if (cashAdvance.transferProofClaim != null) {
                    fileProofAdm = cashAdvance.transferProofClaim
                    findViewById<TextView>(R.id.tvViewFileAdm).visibility = View.VISIBLE
                }
                // Assigned after transferProofClaim, so the admin's proof wins when both are
                // present.
                if(cashAdvance.transferProofClaimByAdmin != null) {
                    fileProofAdm = cashAdvance.transferProofClaimByAdmin
                    findViewById<TextView>(R.id.tvViewFileAdm).visibility = View.VISIBLE
                }
                findViewById<LinearLayout>(R.id.viewDisbursement).visibility = View.VISIBLE
                if (cashAdvance.disbursement != null) {
                    if (cashAdvance.disbursement.equals("Transfer", ignoreCase = false)) {
                        findViewById<RadioButton>(R.id.select_transfer).isChecked = true
                    } else if (cashAdvance.disbursement.equals("Next Payroll", ignoreCase = false)) {
                        findViewById<RadioButton>(R.id.select_next_payroll).isChecked = true
                    }
                }

                if (cashAdvance.disbursementClaim != null) {
                    if (cashAdvance.disbursementClaim.equals("Transfer", ignoreCase = false)) {
                        findViewById<RadioButton>(R.id.select_transferAdm).isChecked = true
                    } else if (cashAdvance.disbursementClaim.equals("Next Payroll", ignoreCase = false)) {
                        findViewById<RadioButton>(R.id.select_next_payrollAdm).isChecked = true
                    }
                }
            }else if (cashAdvance.statusClaim.equals("2")){
                // Interactive setup only for bank transfers whose claimed and approved totals
                // differ. The totals are compared as strings, so two nulls count as equal. The
                // file picker starts hidden until the checkbox is ticked.
                if (cashAdvance.paymentMethod.equals("Bank Transfer", ignoreCase = false)  && cashAdvance.totalAmountClaimed.toString() !=  cashAdvance.totalAmountApproved.toString()) {
                    findViewById<RelativeLayout>(R.id.viewSelectFileAdm).visibility = View.GONE
                    // Ticking sets isSubmitProof1 and isTransferClaim "1". Detail mode reveals the
                    // file picker and enables the transfer button from the checkbox alone, while
                    // other modes reveal the disbursement row and require both proof flags.
                    findViewById<MaterialCheckBox>(R.id.cbAlreadyTransferAdm).setOnCheckedChangeListener { buttonView, isChecked ->
                        isSubmitProof1 = isChecked
                        if (isChecked) {
                            if (TYPE.equals("detail", ignoreCase = false)){
                                findViewById<RelativeLayout>(R.id.viewSelectFileAdm).visibility = View.VISIBLE
                            }else{
                                findViewById<LinearLayout>(R.id.viewDisbursementAdm).visibility = View.VISIBLE
                            }
                            isTransferClaim = "1"
                            if (TYPE.equals("detail", ignoreCase = false)){
                                findViewById<Button>(R.id.btn_transfer).isEnabled = isChecked
                                ViewCompat.setBackgroundTintList(findViewById<Button>(R.id.btn_transfer), ContextCompat.getColorStateList(applicationContext, R.color.colorPrimary))
                            }else{
                                if (isSubmitProof1 && isSubmitProof2) {
                                    findViewById<Button>(R.id.btn_transfer).isEnabled = true
                                    ViewCompat.setBackgroundTintList(findViewById<Button>(R.id.btn_transfer), ContextCompat.getColorStateList(applicationContext, R.color.colorPrimary))
                                } else {
                                    findViewById<Button>(R.id.btn_transfer).isEnabled = false
                                    ViewCompat.setBackgroundTintList(findViewById<Button>(R.id.btn_transfer), ContextCompat.getColorStateList(applicationContext, R.color.colorGrey))
                                }
                            }
                        } else {
                            // Unticking sets isTransferClaim "0" and hides the picker or the
                            // disbursement row. Outside detail mode, the button still follows both
                            // flags.
                            findViewById<RelativeLayout>(R.id.viewSelectFileAdm).visibility = View.GONE
                            if (TYPE.equals("detail", ignoreCase = false)) {
                                findViewById<RelativeLayout>(R.id.viewSelectFileAdm).visibility = View.GONE
                            } else {
                                findViewById<LinearLayout>(R.id.viewDisbursementAdm).visibility = View.GONE
                            }
                            isTransferClaim = "0"
                            if (TYPE.equals("detail", ignoreCase = false)) {
                                findViewById<Button>(R.id.btn_transfer).isEnabled = isChecked
                                ViewCompat.setBackgroundTintList(findViewById<Button>(R.id.btn_transfer), ContextCompat.getColorStateList(applicationContext, R.color.colorGrey))
                            }else{
                                if (isSubmitProof1 && isSubmitProof2) {
                                    findViewById<Button>(R.id.btn_transfer).isEnabled = true
                                    ViewCompat.setBackgroundTintList(findViewById<Button>(R.id.btn_transfer), ContextCompat.getColorStateList(applicationContext, R.color.colorPrimary))
                                } else {
                                    findViewById<Button>(R.id.btn_transfer).isEnabled = false
                                    ViewCompat.setBackgroundTintList(findViewById<Button>(R.id.btn_transfer), ContextCompat.getColorStateList(applicationContext, R.color.colorGrey))
                                }
                            }
                        }
                    }
                    // Either radio sets isSubmitProof2 and writes disbursementClaim onto the
                    // record. Next Payroll also clears attachmentFile, so no file is sent with
                    // that choice.
                    findViewById<RadioGroup>(R.id.radio_disbursementAdm).setOnCheckedChangeListener { radioGroup, i ->
                        when (findViewById<RadioGroup>(R.id.radio_disbursementAdm).checkedRadioButtonId) {
                            R.id.select_transferAdm -> {
                                isSubmitProof2 = true
                                findViewById<RelativeLayout>(R.id.viewSelectFileAdm).visibility = View.VISIBLE
                                cashAdvance.disbursementClaim = "Transfer"
                                if (isSubmitProof1 && isSubmitProof2) {
                                    findViewById<Button>(R.id.btn_transfer).isEnabled = true
                                    ViewCompat.setBackgroundTintList(findViewById<Button>(R.id.btn_transfer), ContextCompat.getColorStateList(applicationContext, R.color.colorPrimary))
                                } else {
                                    findViewById<Button>(R.id.btn_transfer).isEnabled = false
                                    ViewCompat.setBackgroundTintList(findViewById<Button>(R.id.btn_transfer), ContextCompat.getColorStateList(applicationContext, R.color.colorPrimary))
                                }
                            }
                            R.id.select_next_payrollAdm -> {
                                isSubmitProof2 = true
                                findViewById<RelativeLayout>(R.id.viewSelectFileAdm).visibility = View.GONE
                                cashAdvance.disbursementClaim = "Next Payroll"
                                cashAdvance.attachmentFile = null
                                if (isSubmitProof1 && isSubmitProof2) {
                                    findViewById<Button>(R.id.btn_transfer).isEnabled = true
                                    ViewCompat.setBackgroundTintList(findViewById<Button>(R.id.btn_transfer), ContextCompat.getColorStateList(applicationContext, R.color.colorPrimary))
                                } else {
                                    findViewById<Button>(R.id.btn_transfer).isEnabled = false
                                    ViewCompat.setBackgroundTintList(findViewById<Button>(R.id.btn_transfer), ContextCompat.getColorStateList(applicationContext, R.color.colorPrimary))
                                }
                            }
                        }
                    }
                }
                // Both totals must be non-null, because the !! throws otherwise. They are
                // converted to Int for the comparison below.
                var totalAmountApproved = cashAdvance.totalAmountApproved?.toInt()!!
                var totalAmountClaimed = cashAdvance.totalAmountClaimed?.toInt()!!
                // With no settlement transfer yet: if claimed is above approved, the controls show
                // only in history mode. Otherwise they are hidden in detail mode and shown in
                // other modes. For example, approved 1,000,000 and claimed 1,200,000 in detail
                // mode hides them and returns.
                if (cashAdvance.paymentMethod.equals("Bank Transfer", ignoreCase = false) && cashAdvance.isTransferClaim.equals("0", ignoreCase = false)){
                    if (totalAmountClaimed > totalAmountApproved){

                        if (TYPE.equals("history", ignoreCase = false)){
                            findViewById<Button>(R.id.btn_transfer).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvTfSettlement).visibility = View.VISIBLE
                            findViewById<MaterialCheckBox>(R.id.cbAlreadyTransferAdm).visibility = View.VISIBLE
                        }else{
                            findViewById<Button>(R.id.btn_transfer).visibility = View.GONE
                            findViewById<TextView>(R.id.tvTfSettlement).visibility = View.GONE
                            findViewById<MaterialCheckBox>(R.id.cbAlreadyTransferAdm).visibility = View.GONE
                            return
                        }
                    }else{
                        if (TYPE.equals("detail", ignoreCase = false)){
                            findViewById<Button>(R.id.btn_transfer).visibility = View.GONE
                            findViewById<MaterialCheckBox>(R.id.cbAlreadyTransferAdm).visibility = View.GONE
                            findViewById<TextView>(R.id.tvTfSettlement).visibility = View.GONE
                            return
                        }else{
                            findViewById<Button>(R.id.btn_transfer).visibility = View.VISIBLE
                            findViewById<MaterialCheckBox>(R.id.cbAlreadyTransferAdm).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvTfSettlement).visibility = View.VISIBLE
                        }
                    }
                    // Reached only when the controls stayed visible, so back-navigation then asks
                    // for confirmation.
                    requestConfirmOnBack = true
                }else if (cashAdvance.paymentMethod.equals("Bank Transfer", ignoreCase = false) && cashAdvance.isTransferClaim.equals("1", ignoreCase = false)) {
                    findViewById<Button>(R.id.btn_transfer).visibility = View.VISIBLE
                    findViewById<Button>(R.id.btn_transfer).text = "Transfer Info"
                }
            }
        }
    }
    /**
     * Needs permission and a camera app. Creates the target file first and passes its FileProvider
     * URI as EXTRA_OUTPUT, so the camera writes there and onActivityResult reads it back through
     * photoFile. Any exception is printed and no camera is launched.
     */
    private fun takePicture() {
        if (checkPermission()) {
            Toast.makeText(this, "Please take a photo!", Toast.LENGTH_SHORT).show()
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            Log.d("Image : ", "Taking picture..")
            if (intent.resolveActivity(getPackageManager()) != null) {
                // Cleared before each attempt, so if file creation fails the result handler sees
                // null and shows the retry toast.
                photoFile = null
                try {
                    photoFile = Util.createImageFile(this)
                    // FileProvider.getUriForFile throws for a path its provider does not cover.
                    // That exception is caught below, and the camera is not started.
                    val photoURI = FileProvider.getUriForFile(this, getPackageName(), File(photoFile))
                    Log.d("Image Filename : ", photoFile!!)
                    if (photoFile != null) {
                        intent.putExtra("android.intent.extras.CAMERA_FACING", 0)
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                        startActivityForResult(intent, REQUEST_CAMERA)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } else {
                Log.e("Image taken: ", "error")
            }
        }
    }

    /**
     * The note adapter enables or disables approve and reject together.
     */
    override fun changeButtonApprovalStatus(status: Boolean) {
        findViewById<MaterialButton>(R.id.btn_reject).isEnabled = status
        findViewById<MaterialButton>(R.id.btn_approve).isEnabled = status
    }

    /**
     * Only RESULT_OK is handled, so a cancelled pick leaves the current file and fields unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Camera result: compresses the photo at photoFile with the high setting, stores the
            // result the same way as the other picks, and then deletes the file at imgFile.
            if (requestCode == REQUEST_CAMERA) {
                if (photoFile == null) {
                    UtilExtensions.myToast(this, "Cannot get file, please try again!")
                    return
                }
                imgFile = File(photoFile!!)
                val file =  Util.compressImage(this, imgFile, Util.COMPRESS_TYPE_HIGH)
                findViewById<TextView>(R.id.tvNameFile).text = file.name
                uploadedFile = file
                cashAdvance?.attachmentFile = file
                typeFile = "image"
                cashAdvance?.attachmentType = "image"
                findViewById<TextView>(R.id.tvViewFileSelect).visibility = View.VISIBLE
                val fileCashAdvance = FileCashAdvance()
                fileCashAdvance.attachmentFile = file
                fileCashAdvance.attachmentType = typeFile
                adapter?.setMultipleFile(idFile, file, "image", isPopup)
                if (this.isPopup) adapter?.setUpdateNewFile(fileCashAdvance)
                imgFile!!.delete()
            }
            // Gallery result: from Android S onward the content is copied to internal storage as
            // "image_file"; earlier versions resolve a real path. A missing path or file falls
            // through to the access toast.
            if (requestCode == REQUEST_GALLERY_PHOTO) {
                if (data == null) return
                val selectedImage = data.data
                val path = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PathUtils.copyFileToInternalStorage(this, selectedImage, "image_file")
                } else {
                    PathUtils.getPath(this, selectedImage)
                }
                if (path != null) {
                    imgFile = File(path)
                    if (imgFile!!.exists()) {
                        // Gallery images use the low compression setting, while camera shots use
                        // the high one.
                        val file = Util.compressImage(this, imgFile, Util.COMPRESS_TYPE_LOW)
                        findViewById<TextView>(R.id.tvNameFile).text = file.name
                        uploadedFile = file
                        cashAdvance?.attachmentFile = file
                        typeFile = "image"
                        val fileCashAdvance = FileCashAdvance()
                        fileCashAdvance.attachmentFile = file
                        fileCashAdvance.attachmentType = typeFile
                        adapter?.setMultipleFile(idFile, file, "image", isPopup)
                        if (this.isPopup) adapter?.setUpdateNewFile(fileCashAdvance)
                        cashAdvance?.attachmentType = typeFile
                        findViewById<TextView>(R.id.tvViewFileSelect).visibility = View.VISIBLE
                        return
                    }
                }
                Toast.makeText(this, "File couldn't be accessed, please try selecting in different directory!", Toast.LENGTH_SHORT).show()
            }
            // PDF result: the version threshold here is Android R, unlike the gallery branch, and
            // setPdfFile does the validation and storing.
            if (requestCode == REQUEST_PDF) {
                if (data == null) return
                // select pdf
                val selectedPdf = data.data
                val fileCashAdvance = FileCashAdvance()

                val path = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // File moved to Internal storage with name of cv_file and return path of it
                    PathUtils.copyFileToInternalStorage(this, selectedPdf, "cv_file")
                }
                else {
                    PathUtils.getPath(this, selectedPdf)
                }

                setPdfFile(path, fileCashAdvance)
            }
        }
    }

    /**
     * Note text reported by the note adapter is not used here, because the approval reads
     * edit_noted directly.
     */
    override fun onGetTextNote(note: String?) {

    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Clears the files the adapter collected when the screen is destroyed. If params never arrived
     * there is no adapter and nothing is cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        adapter?.clearMultipleFile()
    }

    /**
     * Handles only request code 45 and looks only at the first result. A grant shows a toast, and
     * a denial records the show-status for the camera and both storage permissions through
     * PermissionUtils.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (45 == requestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Log.i("TAG", "Permission granted successfully")
                Toast.makeText(this, "Permission granted successfully", Toast.LENGTH_LONG).show()
            } else {
                PermissionUtils.setShouldShowStatus(this, Manifest.permission.CAMERA)
                PermissionUtils.setShouldShowStatus(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                PermissionUtils.setShouldShowStatus(this, Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
    }
}
