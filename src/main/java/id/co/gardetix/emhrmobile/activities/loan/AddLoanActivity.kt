/*
 * Drives the screen where an employee fills in and submits a loan request. init reads the
 * LoanParamsData passed in the intent, fills the purpose, tenor and refund method dropdowns, and
 * writes every choice into one shared Loan object; each change then calls checkForm, which enables
 * submit only when all required data is present. Collateral becomes required only when the typed
 * amount exceeds the available plafond. Files come from the camera, the gallery or a PDF picker
 * through startActivityForResult, and onActivityResult routes each result by request code to an
 * asset row (currentPos), the loan signature or the collateral signature. Submission goes through
 * LoanViewModel, whose LiveData results either close the screen with RESULT_OK or show a toast.
 */
package id.co.gardetix.emhrmobile.activities.loan

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.InputType
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.AdapterView.OnItemClickListener
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.orhanobut.hawk.Hawk

import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.activities.BaseActivity
import id.co.gardetix.emhrmobile.adapters.LoanAssetAdapter
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetLoanHistoryFragment
import id.co.gardetix.emhrmobile.models.BaseResponse
import id.co.gardetix.emhrmobile.models.Loan
import id.co.gardetix.emhrmobile.models.LoanAssets
import id.co.gardetix.emhrmobile.models.LoanParamsData
import id.co.gardetix.emhrmobile.models.LoanPayment
import id.co.gardetix.emhrmobile.models.LoanPurposes
import id.co.gardetix.emhrmobile.models.LoanRates
import id.co.gardetix.emhrmobile.models.LoanTermResponse
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.DialogAlertImpl
import id.co.gardetix.emhrmobile.utils.MenuConfig
import id.co.gardetix.emhrmobile.utils.NumberTextWatcher
import id.co.gardetix.emhrmobile.utils.PathUtils
import id.co.gardetix.emhrmobile.utils.PermissionUtils
import id.co.gardetix.emhrmobile.utils.PopupLoanSignatureTncCollateralImpl
import id.co.gardetix.emhrmobile.utils.PopupLoanSignatureTncImpl
import id.co.gardetix.emhrmobile.utils.PopupLoanTncCollateralImpl
import id.co.gardetix.emhrmobile.utils.PopupLoanTncImpl
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration
import id.co.gardetix.emhrmobile.utils.Util
import id.co.gardetix.emhrmobile.utils.UtilExtensions
import id.co.gardetix.emhrmobile.view_model.LoanViewModel
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory

import kotlinx.android.synthetic.main.activity_add_loan.*

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

import kotlin.math.ceil

/**
 * Serves as the listener for asset rows, view clicks and both signature popups, so each of those
 * components reports back through the overrides in this class.
 */
class AddLoanActivity : BaseActivity(), LoanAssetAdapter.OnItemClickListener, View.OnClickListener,
    PopupLoanSignatureTncImpl.PopupListener,
    PopupLoanSignatureTncCollateralImpl.PopupListenerCollateral {

    /**
     * Parameters read from the intent; its purposes, rates and payment lists back the three
     * dropdowns, and a dropdown position i is looked up directly in the matching list.
     */
    var data: LoanParamsData? = null
    /**
     * The single request object that every input writes into; checkForm validates it and submit
     * sends it, so it is created in init before any listener can fire.
     */
    var loan: Loan? = null

    var loanPurposes: LoanPurposes? = null
    var loanPurposesName : String? = null
    var loanTenor: LoanRates? = null
    var loanMethod: LoanPayment? = null
    @Inject
    lateinit var service: Service

    var loanAssetAdapter: LoanAssetAdapter? = null
    var bottomSheetLoanHistory: BottomSheetLoanHistoryFragment? = null

    /**
     * True while the typed amount is above the available plafond; it decides whether collateral
     * attachments and the collateral signature are required, and whether they are discarded on
     * submit.
     */
    var isCollateral: Boolean = false
    /**
     * Interest and raw amount text are kept so the calculated total can be computed from whichever
     * of amount or tenor is entered second; both must be set along with loan.rateName.
     */
    var interest: Double? = null
    var amounts: String? = null

    /**
     * Mirror of the adapter's asset items, refreshed whenever a file is attached.
     */
    var loanAsset: MutableList<LoanAssets> = ArrayList()

    /**
     * Every picker has its own request code so onActivityResult can tell whether a returned file
     * belongs to an asset row, the loan signature or the collateral signature.
     */
    private val REQUEST_GALLERY_PHOTO = 98
    private val REQUEST_CAMERA = 99
    private val REQUEST_PDF = 100

    private val REQUEST_CAMERA_SIGNATURE = 101
    private val REQUEST_GALLERY_PHOTO_SIGNATURE_COLL = 102
    private val REQUEST_CAMERA_SIGNATURE_COLL = 103
    private val REQUEST_GALLERY_PHOTO_SIGNATURE = 104

    /**
     * Path the camera writes into; set in takePicture and read back in onActivityResult, so only
     * one capture can be pending at a time.
     */
    var photoFile: String? = null
    var imgFile : File? = null
    var imgFileSignature: File? = null
    var imgFileSignatureColl: File? = null

    var loanViewModel: LoanViewModel? = null

    /**
     * Adapter position of the asset row that asked for a file; stored before a picker starts and
     * used when its result arrives.
     */
    var currentPos = 0
    var formatter: SimpleDateFormat? = null
    var date: String? = null

    var loanTenorId: Int? = null
    var loanMethodId: Int? = null

    /**
     * Signature for the loan terms; a non-null file is what keeps the agree checkbox ticked after
     * the terms popup is dismissed.
     */
    var fileSignature : File? = null
    var bitmap: Bitmap? = null

    /**
     * Same pair for the collateral terms, checked by the collateral checkbox.
     */
    var fileSignatureCollateral : File? = null
    var bitmapCollateral: Bitmap? = null

    var popupLoanSignatureTncImpl: PopupLoanSignatureTncImpl? = null
    var popupLoanSignatureTncCollateralImpl: PopupLoanSignatureTncCollateralImpl? = null

    /**
     * The layout must be set before init, because init reaches the views through the synthetic
     * properties.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        photoFile = savedInstanceState?.getString("photo_file")
        setContentView(R.layout.activity_add_loan)
        init()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("photo_file", photoFile)
    }

    override fun onClick(loan: LoanAssets) {
    }

    /**
     * Routes clicks from the two terms links, submit and history; the terms links reopen the
     * popups with any signature already collected.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.text_tnc -> {
                    showPopupLoanTnc("text", fileSignature, bitmap)
                }
                R.id.text_tnc_collateral -> {
                    showPopupLoanTncCollateral("text", fileSignatureCollateral, bitmapCollateral)
                }
                R.id.btn_submit -> {
                    // Without collateral, any collateral signature and asset attachments left from
                    // an earlier, higher amount are dropped so they are not sent with the request.
                    if(!isCollateral){
                        resetCollateral()

                        if(loanAssetAdapter != null){
                            loanAssetAdapter!!.items?.clear()
                        }
                    }
                    // Nothing is sent until the user confirms; the request carries the stored
                    // token, the filled loan and the adapter's asset items.
                    DialogAlertImpl(this, object : DialogAlertImpl.ActionDialogListener{
                        override fun onClickPositive() {
                            if(loanViewModel != null)
                                loanViewModel!!.addLoan(token, loan!!, loanAssetAdapter!!.items)
                        }

                        override fun onClickNegative() {

                        }
                    }).showMaterialDialog("Are you sure you want to submit this?", "Submit", "Cancel")
                }
                R.id.btnHistory -> {
                    Util.showBottomSheet(this, bottomSheetLoanHistory)
                }
            }
        }
    }

    /**
     * Recomputes whether the form is complete and reflects it on the container border and the
     * submit button; every input handler calls it after changing loan.
     */
    private fun checkForm(){
        // Setting a background drawable can replace a view's padding with the drawable's own, so
        // the four values are read first and restored afterwards.
        var padding_top = layout_form_container!!.paddingTop
        var padding_bottom = layout_form_container!!.paddingBottom
        var padding_left = layout_form_container!!.paddingLeft
        var padding_right = layout_form_container!!.paddingRight
        var isCollateralFilled : Boolean = false

        // With collateral required, one asset with an attachment is enough; no adapter or no
        // attached asset counts as missing.
        if(isCollateral){
            isCollateralFilled = false
            if(loanAssetAdapter != null){
                for (p in loanAssetAdapter!!.data){
                    if (p.attachmentFile != null)
                        isCollateralFilled = true
                }
            }
        }else{
            isCollateralFilled = true
        }

        var isLoanCollateral: Boolean = false

        // With collateral required, the collateral signature file must be present; otherwise the
        // check passes.
        if(isCollateral){
            isLoanCollateral = loan!!.attachmentFileCollateral != null
        }else{
            isLoanCollateral = true
        }

        // Amount, tenor, purpose, both dates, refund method, the loan signature file and both
        // collateral checks must all hold.
        var isValid : Boolean = (loan!!.amount != null && loan!!.rateId != null && loan!!.loanPurpose != null
                && loan!!.expectedDisbursementDate != null && loan!!.expectedFirstDueDate != null && loan!!.paymentType != null
                && isCollateralFilled && loan!!.attachmentFileLoan != null && isLoanCollateral)

        layout_form_container!!.background = ContextCompat.getDrawable(this, if(isValid) R.drawable.item_rounded_line_primary else R.drawable.item_rounded_line)
        layout_form_container!!.setPadding(
            padding_left,
            padding_top,
            padding_right,
            padding_bottom
        )
        btn_submit!!.isEnabled = isValid

        // Only the valid state sets the text colour; dropping back to invalid only disables the
        // button.
        if (isValid) {
            btn_submit!!.setTextColor(ContextCompat.getColor(this, R.color.color_white_text))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun init() {
        toolbar_title!!.text = "Add " + MenuConfig.MENU_LOAN_NAME

        text_tnc!!.setPaintFlags(
            text_tnc!!.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG
        )

        text_tnc_collateral!!.setPaintFlags(
            text_tnc!!.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG
        )

        recyler_loan_assets!!.layoutManager = LinearLayoutManager(this)
        recyler_loan_assets!!.addItemDecoration(SpaceItemDecoration(16, 0))

        // Injection must run before the view model is built, because ViewModelFactory receives
        // service.
        deps!!.inject(this)
        requestConfirmOnBack = true

        token = Hawk.get("token")
        loanViewModel = ViewModelProvider(
            this,
            ViewModelFactory(application, service)
        ).get(LoanViewModel::class.java)
        // Observers are attached and then the loan terms are requested; their result fills tncTerm
        // and tncCollateral on loan.
        observableChanges()
        loanViewModel!!.getLoanTerms(token)

        loanAssetAdapter = LoanAssetAdapter(this, this)

        text_tnc!!.setOnClickListener(this)
        text_tnc_collateral!!.setOnClickListener(this)
        btn_submit!!.setOnClickListener(this)
        btnHistory!!.setOnClickListener(this)

        // Required fields get the required marker added to their hint.
        layout_amount!!.setHint(Util.modifyTextWithRequiredSymbol(layout_amount!!.hint as String))
        layout_purpose!!.setHint(Util.modifyTextWithRequiredSymbol(layout_purpose!!.hint as String))
        layout_tenor!!.setHint(Util.modifyTextWithRequiredSymbol(layout_tenor!!.hint as String))
        layout_expected_cash_disbursement_date!!.setHint(Util.modifyTextWithRequiredSymbol(layout_expected_cash_disbursement_date!!.hint as String))
        layout_expected_first_due_date!!.setHint(Util.modifyTextWithRequiredSymbol(layout_expected_first_due_date!!.hint as String))
        layout_refund_method!!.setHint(Util.modifyTextWithRequiredSymbol(layout_refund_method!!.hint as String))

        // Profile and bank details saved in Hawk storage are only displayed here.
        val employeeId: String? = Hawk.get("employee_id")
        val name: String? = Hawk.get("name")
        val position: String? = Hawk.get("position")
        val accountName: String? = Hawk.get("account_of_name")
        val accountNumber: String? = Hawk.get("account_of_no")
        val bankName: String? = Hawk.get("bank_name")

        txt_name!!.text = employeeId + " / " + name
        txt_position!!.text = position
        txt_name_account!!.text = accountName
        txt_account_number!!.text = accountNumber
        txt_bank_name!!.text = bankName

        text_title_collateral!!.text = Util.modifyTextWithRequiredSymbol(text_title_collateral!!.text as String)

        // The loan number field is hidden when adding a new loan.
        input_loan_number!!.visibility = View.GONE

        // The cast to a non-null type requires the intent to carry loan_params.
        data = intent.getSerializableExtra("loan_params") as LoanParamsData
        loan = Loan()
        if(data != null){
            bottomSheetLoanHistory = BottomSheetLoanHistoryFragment(data!!.histories!!)
        }
        // The adapter is given both the asset list and loan.
        loanAssetAdapter!!.setData(data!!.assets, loan!!)
        recyler_loan_assets!!.adapter = loanAssetAdapter

        // Maximum and available plafond are shown formatted as currency.
        edit_loan_max_plafond!!.setText(Util.formatedCurrency(data!!.plafond))
        edit_loan_plafond!!.setText(Util.formatedCurrency(data!!.availablePlafond))

        // In dark mode the read-only fields go through Util.setDisableDarkmode; otherwise they are
        // disabled and given a grey background here.
        if(Util.isDarkMode(this)){
            Util.setDisableDarkmode(this, edit_loan_max_plafond)
            Util.setDisableDarkmode(this, edit_loan_plafond)
            Util.setDisableDarkmode(this, edit_request_date)
            Util.setDisableDarkmode(this, edit_interest)
            Util.setDisableDarkmode(this, edit_calculated)
            Util.setDisableDarkmode(this, edit_actual_cash_disbursement_date)
        }else {
            edit_loan_max_plafond!!.isEnabled = false
            edit_loan_max_plafond!!.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackgroundGrey))

            edit_loan_plafond!!.isEnabled = false
            edit_loan_plafond!!.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackgroundGrey))

            edit_interest!!.isEnabled = false
            edit_interest!!.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackgroundGrey))

            edit_calculated!!.isEnabled = false
            edit_calculated!!.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackgroundGrey))

            edit_request_date!!.isEnabled = false
            edit_request_date!!.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackgroundGrey))
        }

        // Labels are built in the same order as data.purposes, so the clicked position i indexes
        // that list directly.
        val purposesData: MutableList<String> = ArrayList()
        for (purposes in data!!.purposes!!){
            purposesData.add("${purposes.purpose}")
        }
        val purposesAdapter =
            ArrayAdapter(this, R.layout.dropdown_menu_popup_item, purposesData)
        edit_purpose!!.setAdapter(purposesAdapter)
        // TYPE_NULL and no focus turn the field into a pick-only dropdown without a keyboard.
        edit_purpose!!.setInputType(InputType.TYPE_NULL)
        edit_purpose!!.setFocusable(false)
        edit_purpose!!.onItemClickListener =
            OnItemClickListener { _, _, i, _ ->
                loanPurposes = data!!.purposes!![i]
                loanPurposesName = data!!.purposes!![i].purpose
                loan!!.loanPurpose = loanPurposesName
                checkForm()
            }

        val tenorData: MutableList<String> = ArrayList()
        // Rates are sorted numerically by their rate text before labels are built, so position i
        // still matches data.rates[i]; "12" sorts after "6", and each rate text must parse as an
        // Int.
        if(data!!.rates!!.size > 1)
            data!!.rates!!.sortBy { it.rate!!.toInt() }
        for (rates in data!!.rates!!){
            tenorData.add("${rates.rate}")
        }
        val tenorAdapter =
            ArrayAdapter(this, R.layout.dropdown_menu_popup_item, tenorData)
        edit_tenor!!.setAdapter(tenorAdapter)
        edit_tenor!!.setInputType(InputType.TYPE_NULL)
        edit_tenor!!.setFocusable(false)
        edit_tenor!!.onItemClickListener =
            OnItemClickListener { _, _, i, _ ->
                loanTenor = data!!.rates!![i]
                loanTenorId = data!!.rates!![i].id
                loan!!.rateId = loanTenorId
                loan!!.rateName = data!!.rates!![i].rate
                // The chosen rate's interest is kept as a Double for the total and shown in its
                // text form.
                interest = data!!.rates!![i].interest?.toDouble()
                edit_interest!!.setText(data!!.rates!![i].interest)
                // The total is shown only when an amount is already typed, so choosing a tenor
                // first leaves it blank until the amount watcher recomputes it.
                if(amounts != null && loan!!.rateName != null && interest != null){
                    var amount = amounts!!.replace(',', '.').toDouble()
                    // The amount is rounded up to a multiple of the tenor, then flat interest on
                    // the original amount is added: 1000 over tenor 3 at 2 gives ceil(333.33)=334,
                    // 334*3=1002, plus 1000*2/100=20, so 1022.
                    amount = (ceil(amount / (loan!!.rateName!!.toInt()))) * (loan!!.rateName!!.toInt()) + ((amount * interest!!) / 100)
                    edit_calculated!!.setText(Util.formatedCurrency(Util.formatDouble(amount)))
                }
                checkForm()
            }

        val methodData: MutableList<String> = ArrayList()
        for (paymentType in data!!.payment!!){
            methodData.add("${paymentType.name}")
        }
        val methodAdapter =
            ArrayAdapter(this, R.layout.dropdown_menu_popup_item, methodData)
        edit_refund_method!!.setAdapter(methodAdapter)
        edit_refund_method!!.setInputType(InputType.TYPE_NULL)
        edit_refund_method!!.setFocusable(false)
        edit_refund_method!!.onItemClickListener =
            OnItemClickListener { _, _, i, _ ->
                loanMethod = data!!.payment!![i]
                loanMethodId = data!!.payment!![i].id
                // The payment type is stored as its id in text form, with the name kept alongside.
                loan!!.paymentType = "$loanMethodId"
                loan!!.paymentTypeName = data!!.payment!![i].name
                checkForm()
            }

        // The request date is today's date and cannot be edited.
        edit_request_date!!.setText(Util.getCurrentDate())

        initTextWatcher()

        // Each date picker limits its range using the other date when that one is already set.
        edit_expected_cash_disbursement_date!!.setOnClickListener {
            this.setDisbursementDate()
        }

        edit_expected_first_due_date!!.setOnClickListener {
            this.setDisbursementFirstDueDate()
        }

        cb_agree_tnc!!.setOnCheckedChangeListener { compoundButton, b ->
            if(b){
                // Ticking without a signature opens the terms popup; the tick survives only if a
                // signature exists when the popup is dismissed.
                if(fileSignature == null){
                    showPopupLoanTnc("checkbox", null, null)
                }
            }else{
                // Unticking drops the signature and deletes its file, so the form becomes invalid
                // again.
                fileSignature = null
                bitmap = null

                if(loan!!.attachmentFileLoan != null){
                    if(loan!!.attachmentFileLoan!!.exists())
                        loan!!.attachmentFileLoan!!.delete()
                }
                loan!!.attachmentFileLoan = null
                loan!!.attachmentTypeLoan = null

                checkForm()
            }
        }

        // Same flow for collateral; unticking runs resetCollateral, which also deletes the
        // collateral signature file.
        cb_agree_collateral!!.setOnCheckedChangeListener { compoundButton, b ->
            if(b){
                if(fileSignatureCollateral == null){
                    showPopupLoanTncCollateral("checkbox", null, null)
                }
            }else{
                resetCollateral()
                checkForm()
            }
        }
    }

    /**
     * Watches the amount field, decides whether collateral is needed and recomputes the total on
     * every change.
     */
    private fun initTextWatcher(){
        edit_amount!!.addTextChangedListener(
            NumberTextWatcher(
                edit_amount!!,
                object : NumberTextWatcher.TextWatcherListener {
                    override fun onChange(s: CharSequence) {
                        val maxValue = Util.setMaxValueEditText(edit_amount!!)
                        val plafond = data?.availablePlafond

                        // A "-1" result from Util.setMaxValueEditText or empty text clears the
                        // amount, hides collateral and blanks the total.
                        if (maxValue == "-1" || s.toString() == "") {
                            view_collateral.visibility = View.GONE
                            loan!!.amount = null
                            amounts = null
                            edit_calculated!!.setText("")
                        } else {
                            try {
                                // Commas become dots before parsing, so a comma decimal separator
                                // parses as a Double.
                                amounts = s.toString()
                                val amount: Double = amounts!!.replace(',', '.').toDouble()
                                val avAmount: Double = plafond!!.replace(',', '.').toDouble()

                                // With an available plafond of 5000, typing 6000 shows the
                                // collateral section and requires collateral; exactly 5000 does
                                // not.
                                if (amount > avAmount) {
                                    isCollateral = true
                                    view_collateral.visibility = View.VISIBLE
                                } else {
                                    isCollateral = false
                                    view_collateral.visibility = View.GONE
                                }

                                loan?.amount = amounts
                                if(amounts != null && loan!!.rateName != null && interest != null){
                                    var calc_amount = amounts!!.replace(',', '.').toDouble()
                                    // Same formula as the tenor dropdown, so the total stays
                                    // correct whichever of the two is changed last.
                                    calc_amount = (ceil(calc_amount / (loan!!.rateName!!.toInt()))) * (loan!!.rateName!!.toInt()) + ((calc_amount * interest!!) / 100)
                                    edit_calculated!!.setText(Util.formatedCurrency(Util.formatDouble(calc_amount)))
                                }
                            } catch (e: NumberFormatException) {
                                // Input that is not a number yet is ignored
                            }
                        }
                        // checkForm runs on every change, including cleared or unparseable input.
                        checkForm()
                    }

                    override fun onAfterChange() {

                    }
                })
        )
    }

    /**
     * Wires the view model's LiveData to the screen; all observers are bound to this activity's
     * lifecycle.
     */
    private fun observableChanges() {
        // While a request runs, the submit button is replaced by the progress indicator, which
        // prevents a second tap.
        loanViewModel!!.isLoading().observe(this) { aBoolean: Boolean ->
            if (aBoolean) {
                btn_submit!!.visibility = View.GONE
                progress_add!!.visibility = View.VISIBLE
            } else {
                btn_submit!!.visibility = View.VISIBLE
                progress_add!!.visibility = View.GONE
            }
        }
        // A successful submit returns RESULT_OK with the server message as the "message" extra and
        // closes the screen.
        loanViewModel!!.loansBaseResponse.observe(
            this
        ) { response: BaseResponse ->
            val intent = Intent()
            setResult(RESULT_OK, intent)
            intent.putExtra("message", response.message)
            finish()
        }
        // Errors only show a toast, leaving the form as it is so the user can retry.
        loanViewModel!!.errorMessage.observe(
            this
        ) { response: BaseResponse ->
            UtilExtensions.myToast(this, response.message)
        }
        // Loan terms supply the terms texts that the popups later read from loan.
        loanViewModel!!.loanTerms.observe(
            this
        ) { response: LoanTermResponse ->
            loan!!.tncTerm = response.loanTermData!!.term
            loan!!.tncCollateral = response.loanTermData!!.collateral
        }
    }

    /**
     * Opens an image picker when checkPermission passes; isFrom and type only choose the request
     * code, and therefore where the result lands.
     */
    private fun pickGallery(isFrom: String, type: String?) {
        if (checkPermission()) {
            val photoPickerIntent: Intent
            // On Android 12 (S) and above a generic content chooser is used; older versions pick
            // straight from the MediaStore images collection.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                photoPickerIntent = Intent()
                photoPickerIntent.setType("image/*")
                photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT)
            } else {
                photoPickerIntent = Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                )
                photoPickerIntent.setType("image/*")
                photoPickerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // "asset" targets the current asset row; any other source uses type, where "loan"
            // means the loan signature and every other value the collateral signature.
            startActivityForResult(
                photoPickerIntent, when(isFrom){
                    "asset" -> REQUEST_GALLERY_PHOTO
                    else -> {
                        if(type == "loan") REQUEST_GALLERY_PHOTO_SIGNATURE
                        else REQUEST_GALLERY_PHOTO_SIGNATURE_COLL
                    }
                }
            )
        }
    }

    /**
     * Opens a PDF chooser for the current asset row; the result arrives under REQUEST_PDF.
     */
    private fun pickPdf() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || checkPermission()) {
            val photoPickerIntent = Intent()
            photoPickerIntent.setType("application/pdf")
            photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT)
            startActivityForResult(
                Intent.createChooser(photoPickerIntent, "Select PDF"),
                REQUEST_PDF
            )
        }
    }

    /**
     * Forgets the collateral signature and deletes its file from storage, leaving collateral
     * unsigned.
     */
    private fun resetCollateral(){
        fileSignatureCollateral = null
        bitmapCollateral = null

        if(loan!!.attachmentFileCollateral != null){
            if(loan!!.attachmentFileCollateral!!.exists())
                loan!!.attachmentFileCollateral!!.delete()
        }
        loan?.attachmentFileCollateral = null
        loan?.attachmentTypeCollateral = null
    }

    /**
     * Builds loan.assetName as a numbered list such as "1. Car" from the assets that have an
     * attachment.
     */
    private fun setAssetNames(){
        loanAsset = loanAssetAdapter!!.items
        val assetNames = mutableListOf<String>()
        var count = 1
        for (p in loanAsset){
            if(p.attachmentFile != null) {
                p.name?.let {
                    assetNames.add("$count. $it")
                }
                // count advances for every attached asset, even one without a name, so the numbers
                // follow the attached assets.
                count++
                loan?.assetName = assetNames
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun setDisbursementDate() {
        val builder: MaterialDatePicker.Builder<Long> = MaterialDatePicker.Builder.datePicker()
        builder.setTitleText("Select Expected Disbursement Date")
        var calendar: Calendar = Calendar.getInstance()

        val constraintsBuilder = CalendarConstraints.Builder()

        val validators: MutableList<CalendarConstraints.DateValidator> = ArrayList()
        val validator: CalendarConstraints.DateValidator

        // When a first due date exists, the choice must lie from today up to that date; otherwise
        // any date from today on is allowed.
        if(loan?.expectedFirstDueDate != null){
            calendar = Util.dateStringToCalendar(loan?.expectedFirstDueDate, "yyyy-MM-dd")
            // The picker works in UTC milliseconds, so the zone's raw offset is added to move the
            // parsed local date onto the picker's day.
            calendar.timeInMillis = calendar.timeInMillis + calendar.timeZone.rawOffset

            // allOf requires every validator to accept a date, which gives the range between today
            // and the due date.
            validators.add(DateValidatorPointForward.now())
            validators.add(DateValidatorPointBackward.before(calendar.timeInMillis))
            validator = CompositeDateValidator.allOf(validators)
        }else {
            validator = DateValidatorPointForward.now()
        }

        constraintsBuilder.setValidator(validator)

        builder.setCalendarConstraints(constraintsBuilder.build())
        val picker = builder.build()
        // The picked milliseconds are written back into calendar and formatted, so the text field
        // and loan hold the same string.
        picker.addOnPositiveButtonClickListener {
            calendar.timeInMillis = it
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale("id", "ID"))
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            val strDate = sdf.format(calendar.time)
            loan?.expectedDisbursementDate = strDate
            edit_expected_cash_disbursement_date!!.setText(strDate)

            checkForm()
        }
        // The isAdded check keeps repeated clicks from showing the picker twice.
        if (!picker.isAdded) {
            picker.show(supportFragmentManager, "DATE_PICKER")
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun setDisbursementFirstDueDate() {
        val builder: MaterialDatePicker.Builder<Long> = MaterialDatePicker.Builder.datePicker()
        builder.setTitleText("Select Expected First Due Date")
        var calendar: Calendar = Calendar.getInstance()

        val constraintsBuilder = CalendarConstraints.Builder()

        if(loan?.expectedDisbursementDate != null){
            calendar = Util.dateStringToCalendar(loan?.expectedDisbursementDate, "yyyy-MM-dd")
            calendar.timeInMillis = calendar.timeInMillis + calendar.timeZone.rawOffset

            constraintsBuilder.setValidator(DateValidatorPointForward.from(calendar.timeInMillis))
        }else{
            constraintsBuilder.setValidator(DateValidatorPointForward.now())
        }

        builder.setCalendarConstraints(constraintsBuilder.build())
        val picker = builder.build()
        picker.addOnPositiveButtonClickListener {
            calendar.timeInMillis = it
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale("id", "ID"))
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            val strDate = sdf.format(calendar.time)
            loan?.expectedFirstDueDate = strDate
            edit_expected_first_due_date!!.setText(strDate)

            checkForm()
        }
        if (!picker.isAdded) {
            picker.show(supportFragmentManager, "DATE_PICKER")
        }
    }

    /**
     * Attaches a picked PDF to the asset row at currentPos after checking that the path is not
     * empty, the file exists and it is at most 1,048,576 bytes (1 MB).
     */
    private fun setPdfFile(path: String) {
        if (!TextUtils.isEmpty(path)) {
            // The resolved path is shown to the user as a toast before it is checked.
            Toast.makeText(this, path, Toast.LENGTH_SHORT).show()

            val file = File(path)
            if (file.exists()) {
                if (file.length() <= 1048576) {
                    // Only an accepted file reaches the adapter; rejected files just show a toast
                    // and leave the row unchanged.
                    loanAssetAdapter!!.setFile(currentPos, file, "pdf")

                    loanAsset = loanAssetAdapter!!.items
                    setAssetNames()
                    checkForm()
                } else {
                    Toast.makeText(
                        this,
                        "The file size should not be more than 1MB!",
                        Toast.LENGTH_SHORT
                    ).show()
                    return;
                }
            } else {
                Toast.makeText(
                    this,
                    "File couldn't be accessed, please try selecting in different directory!",
                    Toast.LENGTH_SHORT
                ).show()
                return;
            }
        } else {
            Toast.makeText(
                this,
                "File couldn't be accessed, please try selecting in different directory!",
                Toast.LENGTH_SHORT
            ).show()
            return;
        }
    }

    /**
     * Opens the loan signature popup; its result comes back through onClickDone or onPickImage.
     */
    private fun showPopupLoanSignature(){
        popupLoanSignatureTncImpl = PopupLoanSignatureTncImpl(this, loan!!, this)
        popupLoanSignatureTncImpl!!.showPopup()
    }

    /**
     * Opens the collateral signature popup; its result comes back through onClickDoneColl or
     * onPickImageColl.
     */
    private fun showPopupLoanSignatureCollateral(){
        popupLoanSignatureTncCollateralImpl = PopupLoanSignatureTncCollateralImpl(this, loan!!, this)
        popupLoanSignatureTncCollateralImpl!!.showPopup()
    }

    /**
     * Shows the loan terms; from tells the popup whether it was opened from the link or the
     * checkbox, and file with bitmap carry an existing signature.
     */
    private fun showPopupLoanTnc(from: String, file: File?, bitmap: Bitmap?) {
        val popupLoanTnc = PopupLoanTncImpl(this, loan!!, object : PopupLoanTncImpl.PopupListener {
            override fun onClickAgree() {
                showPopupLoanSignature()
            }

            override fun onFailure() {
            }

            override fun onClose() {
            }

            // On dismiss the checkbox is set to match whether a signature exists, which undoes a
            // tick made without signing.
            override fun onDismiss() {
                cb_agree_tnc!!.isChecked = fileSignature != null
            }
        })
        popupLoanTnc.showPopup(from, file, bitmap)
    }

    /**
     * Collateral counterpart of showPopupLoanTnc, tied to cb_agree_collateral and the collateral
     * signature.
     */
    private fun showPopupLoanTncCollateral(from: String, file: File?, bitmap: Bitmap?) {
        val popupLoanTnc = PopupLoanTncCollateralImpl(this, loan!!, object : PopupLoanTncCollateralImpl.PopupListener {
            override fun onClickAgree() {
                showPopupLoanSignatureCollateral()
            }

            override fun onFailure() {
            }

            override fun onClose() {
            }

            override fun onDismiss() {
                cb_agree_collateral!!.isChecked = fileSignatureCollateral != null
            }
        })
        popupLoanTnc.showPopup(from, file, bitmap)
    }

    /**
     * Starts the camera writing into a new file from Util.createImageFile; isFrom and type pick
     * the request code as in pickGallery.
     */
    private fun takePicture(isFrom: String, type: String?) {
        if (checkPermission()) {
            Toast.makeText(this, "Please take a photo!", Toast.LENGTH_SHORT).show()
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

            Log.d("Image : ", "Taking picture..")
            // Without an app that handles the capture intent, nothing starts and only an error is
            // logged.
            if (cameraIntent.resolveActivity(packageManager) != null) {
                photoFile = null
                try {
                    photoFile = Util.createImageFile(this)
                    // The file is shared through a FileProvider whose authority is the package
                    // name, which lets the camera app write to it.
                    val photoURI = FileProvider.getUriForFile(
                        this,
                        packageName,
                        File(
                            photoFile!!
                        )
                    )
                    Log.d("Image Filename : ", photoFile!!)
                    if (photoFile != null) {
                        cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 0)
                        // EXTRA_OUTPUT makes the camera save the full photo to photoFile, so the
                        // result intent carries no image data.
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                        startActivityForResult(
                            cameraIntent, when(isFrom){
                                "asset" -> REQUEST_CAMERA
                                else -> {
                                    if(type == "loan") REQUEST_CAMERA_SIGNATURE
                                    else REQUEST_CAMERA_SIGNATURE_COLL
                                }
                            }
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                Log.e("Image taken: ", "error")
            }
        }
    }

    /**
     * Goes straight to the default back behaviour.
     */
    override fun back(view: View?) {
        super.onBackPressed()
    }

    /**
     * Receives every picker result and routes it by request code; results other than RESULT_OK are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                // Camera results read the path saved in takePicture, attach a compressed copy to
                // the asset at currentPos and delete the original photo.
                imgFile = File(photoFile!!)
                val compress = Util.compressImage(this, imgFile, Util.COMPRESS_TYPE_LOW)

                loanAssetAdapter!!.setFile(currentPos, compress, "image")
                imgFile!!.delete()

                setAssetNames()
                checkForm()
            }
            // A loan signature photo is compressed, shown in the open signature popup and stored
            // on loan as an image.
            if (requestCode == REQUEST_CAMERA_SIGNATURE) {
                imgFileSignature = File(photoFile!!)
                val compress = Util.compressImage(this, imgFileSignature, Util.COMPRESS_TYPE_LOW)
                popupLoanSignatureTncImpl?.setImage(compress)

                loan?.attachmentFileLoan = compress
                loan?.attachmentTypeLoan = "image"
                imgFileSignature!!.delete()
            }
            // Same handling for a collateral signature photo.
            if (requestCode == REQUEST_CAMERA_SIGNATURE_COLL) {
                imgFileSignatureColl = File(photoFile!!)
                val compress = Util.compressImage(this, imgFileSignatureColl, Util.COMPRESS_TYPE_LOW)
                popupLoanSignatureTncCollateralImpl?.setImage(compress)

                loan?.attachmentFileCollateral = compress
                loan?.attachmentTypeCollateral = "image"
                imgFileSignatureColl!!.delete()
            }
            // Gallery images are resolved to a file path: on Android 12 and above the content is
            // copied into internal storage first, older versions resolve the real path.
            if (requestCode == REQUEST_GALLERY_PHOTO) {
                if (data != null) {
                    val selectedImageUri = data.data
                    var imagePath: String? = null

                    imagePath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PathUtils.copyFileToInternalStorage(this, selectedImageUri, "image_file")
                    } else {
                        PathUtils.getPath(this, selectedImageUri)
                    }

                    // A null path or missing file shows a toast and leaves the asset row
                    // unchanged.
                    if (imagePath != null) {
                        imgFile = File(imagePath!!)
                        if(imgFile!!.exists()){
                            val compress = Util.compressImage(this, imgFile, Util.COMPRESS_TYPE_LOW)
                            loanAssetAdapter!!.setFile(currentPos, compress, "image")

                            loanAsset = loanAssetAdapter!!.items
                            // Once compressed, a source file copied into internal storage is deleted.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) imgFile!!.delete()
                            setAssetNames()
                            checkForm()
                        }else {
                            Toast.makeText(
                                this,
                                "File couldn't be accessed, please try selecting in different directory!",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            this,
                            "File couldn't be accessed, please try selecting in different directory!",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            // Gallery pick for the loan signature, resolved and compressed the same way as for
            // assets.
            if (requestCode == REQUEST_GALLERY_PHOTO_SIGNATURE) {
                if (data != null) {
                    val selectedImageUri = data.data
                    var imagePath: String? = null

                    imagePath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PathUtils.copyFileToInternalStorage(this, selectedImageUri, "image_file")
                    } else {
                        PathUtils.getPath(this, selectedImageUri)
                    }

                    if (imagePath != null) {
                        imgFileSignature = File(imagePath!!)
                        if(imgFileSignature!!.exists()){
                            val compress = Util.compressImage(this, imgFileSignature, Util.COMPRESS_TYPE_LOW)
                            popupLoanSignatureTncImpl?.setImage(compress)

                            loan?.attachmentFileLoan = compress
                            loan?.attachmentTypeLoan = "image"
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) imgFileSignature!!.delete()
                        }else {
                            Toast.makeText(
                                this,
                                "File couldn't be accessed, please try selecting in different directory!",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            this,
                            "File couldn't be accessed, please try selecting in different directory!",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            // Gallery pick for the collateral signature, resolved and compressed the same way.
            if (requestCode == REQUEST_GALLERY_PHOTO_SIGNATURE_COLL) {
                if (data != null) {
                    val selectedImageUri = data.data
                    var imagePath: String? = null

                    imagePath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PathUtils.copyFileToInternalStorage(this, selectedImageUri, "image_file")
                    } else {
                        PathUtils.getPath(this, selectedImageUri)
                    }

                    if (imagePath != null) {
                        imgFileSignatureColl = File(imagePath!!)
                        if(imgFileSignatureColl!!.exists()){
                            val compress = Util.compressImage(this, imgFileSignatureColl, Util.COMPRESS_TYPE_LOW)
                            popupLoanSignatureTncCollateralImpl?.setImage(compress)

                            loan?.attachmentFileCollateral = compress
                            loan?.attachmentTypeCollateral = "image"
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) imgFileSignatureColl!!.delete()
                        }else {
                            Toast.makeText(
                                this,
                                "File couldn't be accessed, please try selecting in different directory!",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            this,
                            "File couldn't be accessed, please try selecting in different directory!",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            // PDFs are copied into internal storage from Android 11 (R) upward and resolved to a
            // path below that, then checked by setPdfFile.
            if (requestCode == REQUEST_PDF) {
                if (data != null) {
                    val selectedImageUri = data.data
                    var pdfPath: String? = null
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        pdfPath =
                            PathUtils.copyFileToInternalStorage(this, selectedImageUri, "loan_file")
                    } else {
                        pdfPath = PathUtils.getPath(this, selectedImageUri)
                    }
                    setPdfFile(pdfPath ?: "")
                }
            }
        }
    }

    override fun onViewFile(url: String) {
    }

    /**
     * The row position is saved before starting the camera so the photo attaches to the row that
     * asked.
     */
    override fun onRequestCamera(position: Int) {
        currentPos = position
        takePicture("asset", null)
    }

    /**
     * Same for a gallery pick.
     */
    override fun onRequestGallery(position: Int) {
        currentPos = position
        pickGallery("asset", null)
    }

    /**
     * Same for a PDF pick.
     */
    override fun onRequestPdf(position: Int) {
        currentPos = position
        pickPdf()
    }

    /**
     * Removes a row's file, then rebuilds asset names and revalidates, since collateral may no
     * longer be filled.
     */
    override fun onDeleteFile(loan: LoanAssets) {
        if (loanAssetAdapter != null) {
            loanAssetAdapter!!.deleteFile(loan)
            setAssetNames()
            checkForm()
        }
    }

    /**
     * Handles only request code 45: a grant shows a toast, a denial records should-show status for
     * the camera and storage permissions through PermissionUtils.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (45 == requestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("TAG", "Permission granted successfully")
                Toast.makeText(this, "Permission granted successfully", Toast.LENGTH_LONG).show()
            } else {
                PermissionUtils.setShouldShowStatus(this, Manifest.permission.CAMERA)
                PermissionUtils.setShouldShowStatus(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                PermissionUtils.setShouldShowStatus(this, Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
    }

    override fun onClose() {

    }

    /**
     * Loan signature finished: it is stored on both the activity and loan, the terms popup reopens
     * in checkbox mode with the signature, and the form is revalidated.
     */
    override fun onClickDone(file: File, bitmap: Bitmap?) {
        this.fileSignature = file
        loan?.attachmentFileLoan = file
        loan?.attachmentTypeLoan = "image"
        this.bitmap = bitmap

        showPopupLoanTnc("checkbox", file, bitmap)
        checkForm()
    }

    /**
     * Collateral signature finished, handled the same way as the loan signature.
     */
    override fun onClickDoneColl(file: File, bitmap: Bitmap?) {
        this.fileSignatureCollateral = file
        loan?.attachmentFileCollateral = file
        loan?.attachmentTypeCollateral = "image"
        this.bitmapCollateral = bitmap

        showPopupLoanTncCollateral("checkbox", file, bitmap)
        checkForm()
    }

    override fun onEmpty() {

    }

    override fun onFailure() {

    }

    /**
     * Lets the user choose camera or gallery for the loan signature image.
     */
    override fun onPickImage() {
        val alertDialog = AlertDialog.Builder(this)
            .setTitle("Choose Photo / Image")
            .setPositiveButton("Camera") { dialogInterface: DialogInterface?, i: Int ->
                takePicture("signature", "loan")
            }
            .setNegativeButton("Gallery") { dialogInterface: DialogInterface?, i: Int ->
                pickGallery("signature", "loan")
            }.create()
        alertDialog.show()
    }

    /**
     * Lets the user choose camera or gallery for the collateral signature image.
     */
    override fun onPickImageColl() {
        val alertDialog = AlertDialog.Builder(this)
            .setTitle("Choose Photo / Image")
            .setPositiveButton("Camera") { dialogInterface: DialogInterface?, i: Int ->
                takePicture("signature", "collateral")
            }
            .setNegativeButton("Gallery") { dialogInterface: DialogInterface?, i: Int ->
                pickGallery("signature", "collateral")
            }.create()
        alertDialog.show()
    }
}
