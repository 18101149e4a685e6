/*
 * Shows one facility asset return for review, and lets an approver approve or reject it or view it
 * read-only as history. init reads the intent, builds the FacilityViewModel, registers observers
 * and sets field states by mode and dark theme. It then either asks the view model for the asset
 * by id or renders the asset passed in the intent. Every path ends in showDetail, which fills the
 * fields, status badge, condition drop-down and attachment preview. The note watcher, checkbox and
 * drop-down update shared state and call checkForm, and a confirmed approve or reject calls
 * approvalProcessAsset, whose result closes the screen or shows a snackbar.
 */
package id.co.gardetix.emhrmobile.activities.facility_management

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.activities.BaseActivity
import id.co.gardetix.emhrmobile.activities.ImageDetailActivity
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetApprovalHistoryFragment
import id.co.gardetix.emhrmobile.models.Asset
import id.co.gardetix.emhrmobile.models.AssetDetailResponse
import id.co.gardetix.emhrmobile.models.AssetResponse
import id.co.gardetix.emhrmobile.models.BaseResponse
import id.co.gardetix.emhrmobile.models.HistoryApproval
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.Config
import id.co.gardetix.emhrmobile.utils.DialogAlertImpl
import id.co.gardetix.emhrmobile.utils.MenuConfig
import id.co.gardetix.emhrmobile.utils.TextViewBold
import id.co.gardetix.emhrmobile.utils.Util
import id.co.gardetix.emhrmobile.view_model.FacilityViewModel
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory
import java.util.ArrayList
import javax.inject.Inject
import org.sufficientlysecure.htmltextview.ClickableTableSpan
import org.sufficientlysecure.htmltextview.DrawTableLinkSpan
import org.sufficientlysecure.htmltextview.HtmlResImageGetter
import org.sufficientlysecure.htmltextview.HtmlTextView

class ApprovalFacilityActivity : BaseActivity() {
    /**
     * Mode string read from the "type" extra in init. "approval" enables the approver inputs and
     * "history" locks them with extra styling. Any other value, including "null" from a missing
     * extra, takes the non-approval branches, so the approver fields are disabled without the
     * history-only styling.
     */
    private var TYPE = "approval"
    /**
     * Id from the "asset_id" extra; 0 means none was passed, which makes init render the
     * serialized asset instead of loading from the server.
     */
    private var facilityId: Int = 0
    /**
     * Current asset, replaced by every showDetail call; the approve, reject and history handlers
     * do nothing while it is null.
     */
    private var asset: Asset? = null
    private var facilityViewModel: FacilityViewModel? = null
    /**
     * Set by the Picasso callback; the attachment opens full screen only after a successful load,
     * so tapping a failed or pending image does nothing.
     */
    private var isSuccessLoadImg = false
    /**
     * Mirrors the approval checkbox as the user toggles it; checkForm requires it for the approve
     * button only.
     */
    var isCheckApprove = false
    /**
     * Value sent as the approval flag: the checkbox listener sets 1 or 0, and reject_facility
     * overwrites it with 2 just before sending.
     */
    var approvalCheck = 0
    var bottomSheetApproval: BottomSheetApprovalHistoryFragment? = null
    /**
     * Trimmed approver note, or null while the field text is exactly empty; null disables both
     * buttons in checkForm.
     */
    private var note: String? = null
    /**
     * Selected returned condition, taken from the loaded asset or the drop-down; null disables
     * both buttons.
     */
    private var condition: String? = null
    private var conditions: ArrayList<String>? = null
    /**
     * Label list used in showDetail to look up the display text of the stored condition.
     */
    private val conditionReturned = ArrayList<String>()
    private val conditionReturnedIds = ArrayList<String>()

    /**
     * Filled by deps.inject at the top of init, which must run before ViewModelFactory reads it,
     * since reading an unset lateinit property throws.
     */
    @Inject
    lateinit var service: Service

    @SuppressLint("SetTextI18n")
    private fun init() {
        deps.inject(this@ApprovalFacilityActivity)
        // Null when the extra is absent; only used when asset_id is 0.
        asset = intent.getSerializableExtra("facility") as Asset?
        facilityId = intent.getIntExtra("asset_id", 0)
        // Scoped to this activity, so later ViewModelProvider lookups with the same owner return
        // this same instance.
        facilityViewModel = ViewModelProvider(
            this,
            ViewModelFactory(application, service)
        )[FacilityViewModel::class.java]
        // Must run after the view model is assigned, because it registers through safe calls and
        // would observe nothing while the field is null.
        observableChanges()
        bottomSheetApproval = BottomSheetApprovalHistoryFragment()
        // The string template turns a missing extra into the text "null" rather than a null value,
        // so TYPE is never null.
        TYPE = "${intent.getStringExtra("type")}"
        if (TYPE == "approval") {
            // Only approval mode turns this inherited flag on.
            requestConfirmOnBack = true
        }
        Util.setMaxLengthEditText(findViewById(R.id.edit_note_approver))
        Util.textWatcherEdittext(findViewById(R.id.edit_note_approver))
        // Dark mode locks fields by turning off touch focus and painting them colorGrey9; light
        // mode disables them and paints colorBackgroundGrey.
        if (Util.isDarkMode(this)) {
            Util.setViewDarkMode(this,  findViewById<CoordinatorLayout>(R.id.parent_layout), true)
            // In history mode the approver note and returned condition are locked as well, since
            // nothing can be submitted there.
            if (TYPE == "history"){
                findViewById<TextInputEditText>(R.id.edit_note_approver).isFocusableInTouchMode =
                    false
                findViewById<TextInputEditText>(R.id.edit_note_approver).setBackgroundColor(
                    resources.getColor(
                        R.color.colorGrey9
                    )
                )
                findViewById<AutoCompleteTextView>(R.id.edit_asset_condition_returned).isFocusableInTouchMode =
                    false
                findViewById<AutoCompleteTextView>(R.id.edit_asset_condition_returned).setBackgroundColor(
                    resources.getColor(
                        R.color.colorGrey9
                    )
                )

            }
            findViewById<TextInputEditText>(R.id.edit_note_user).isFocusableInTouchMode = false
            findViewById<TextInputEditText>(R.id.edit_note_user).setBackgroundColor(
                resources.getColor(
                    R.color.colorGrey9
                )
            )
        } else {
            findViewById<TextInputEditText>(R.id.edit_asset_number).isEnabled = false
            findViewById<TextInputEditText>(R.id.edit_asset_number).setBackgroundColor(resources.getColor(R.color.colorBackgroundGrey))
            findViewById<TextInputEditText>(R.id.edit_asset_name).isEnabled = false
            findViewById<TextInputEditText>(R.id.edit_asset_name).setBackgroundColor(resources.getColor(R.color.colorBackgroundGrey))
            findViewById<TextInputEditText>(R.id.edit_asset_type).isEnabled = false
            findViewById<TextInputEditText>(R.id.edit_asset_type).setBackgroundColor(resources.getColor(R.color.colorBackgroundGrey))
            findViewById<TextInputEditText>(R.id.edit_serial_number).isEnabled = false
            findViewById<TextInputEditText>(R.id.edit_serial_number).setBackgroundColor(resources.getColor(R.color.colorBackgroundGrey))
            findViewById<TextInputEditText>(R.id.edit_purchase_date).isEnabled = false
            findViewById<TextInputEditText>(R.id.edit_purchase_date).setBackgroundColor(
                resources.getColor(R.color.colorBackgroundGrey)
            )
            findViewById<TextInputEditText>(R.id.edit_asset_ownership).isEnabled = false
            findViewById<TextInputEditText>(R.id.edit_asset_ownership).setBackgroundColor(
                resources.getColor(R.color.colorBackgroundGrey)
            )
            findViewById<TextInputEditText>(R.id.edit_handover_date).isEnabled = false
            findViewById<TextInputEditText>(R.id.edit_handover_date).setBackgroundColor(
                resources.getColor(R.color.colorBackgroundGrey)
            )
            findViewById<TextInputEditText>(R.id.edit_submitted_date).isEnabled = false
            findViewById<TextInputEditText>(R.id.edit_submitted_date).setBackgroundColor(
                resources.getColor(
                    R.color.colorBackgroundGrey
                )
            )
            findViewById<TextInputEditText>(R.id.edit_asset_condition_handover).isEnabled =
                false
            findViewById<TextInputEditText>(R.id.edit_asset_condition_handover).setBackgroundColor(
                resources.getColor(R.color.colorBackgroundGrey)
            )
            findViewById<TextInputEditText>(R.id.edit_note_user).isEnabled = false
            findViewById<TextInputEditText>(R.id.edit_note_user).setBackgroundColor(
                resources.getColor(R.color.colorBackgroundGrey)
            )
            findViewById<TextInputEditText>(R.id.edit_specification).isEnabled = false
            findViewById<TextInputEditText>(R.id.edit_specification).setBackgroundColor(
                resources.getColor(
                    R.color.colorBackgroundGrey
                )
            )
            findViewById<TextInputEditText>(R.id.edit_remark).isEnabled = false
            findViewById<TextInputEditText>(R.id.edit_remark).setBackgroundColor(
                resources.getColor(
                    R.color.colorBackgroundGrey
                )
            )
            if (TYPE == "history"){
                findViewById<AutoCompleteTextView>(R.id.edit_asset_condition_returned).isEnabled = false
                findViewById<AutoCompleteTextView>(R.id.edit_asset_condition_returned).setBackgroundColor(
                    resources.getColor(
                        R.color.colorBackgroundGrey
                    )
                )
                findViewById<TextInputEditText>(R.id.edit_note_approver).isEnabled = false
                findViewById<TextInputEditText>(R.id.edit_note_approver).setBackgroundColor(
                    resources.getColor(
                        R.color.colorBackgroundGrey
                    )
                )
            }
        }
        // Applies in both themes, so the submitter's note is never editable.
        findViewById<TextInputEditText>(R.id.edit_note_user).isEnabled = false

        // Approval mode re-enables the approver inputs that may have been locked above and marks
        // their hints as required; every other mode disables them. showDetail later decides again
        // for the condition drop-down based on the asset status.
        if (TYPE == "approval"){
            findViewById<TextInputEditText>(R.id.edit_note_approver).isEnabled = true
            findViewById<AutoCompleteTextView>(R.id.edit_asset_condition_returned).isEnabled = true
            // The hint is cast to String, so these layouts must give the fields a plain, non-null
            // string hint.
            findViewById<TextInputLayout>(R.id.layout_note_approver).hint = Util.modifyTextWithRequiredSymbol(findViewById<TextInputLayout>(R.id.layout_note_approver).hint as String)
            findViewById<TextInputLayout>(R.id.layout_asset_condition_returned).hint = Util.modifyTextWithRequiredSymbol(findViewById<TextInputLayout>(R.id.layout_asset_condition_returned).hint as String)
        }
        else{
            findViewById<AutoCompleteTextView>(R.id.edit_asset_condition_returned).isEnabled = false
            findViewById<TextInputEditText>(R.id.edit_note_approver).isEnabled = false
        }

        // Each text change updates note and re-runs checkForm, so button states track the field;
        // text set from code in showDetail triggers this too.
        findViewById<TextInputEditText>(R.id.edit_note_approver).addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Only the exact empty text maps to null; other text is trimmed of characters up
                // to space, so a field holding only spaces stores an empty string, which checkForm
                // treats as present.
                note = if (charSequence.toString() != "") charSequence.toString().trim { it <= ' ' } else null
                checkForm()
            }

            override fun afterTextChanged(editable: Editable) {

            }

        })

        // A nonzero id loads the asset from the server, and the result reaches showDetail through
        // an asset observer. The provider call returns the instance created above, so the
        // observers already registered still apply.
        if (facilityId != 0){
            facilityViewModel = ViewModelProvider(
                this,
                ViewModelFactory(application, service)
            )[FacilityViewModel::class.java]
            facilityViewModel!!.getAssetsDetailById(token, facilityId)
        }else{
            // Without an id the serialized asset is rendered directly; with neither, the screen
            // closes as cancelled with a "Facility not found" message.
            if (asset != null) showDetail(asset!!)
            else{
                val intent = Intent()
                setResult(RESULT_CANCELED, intent)
                intent.putExtra("message", "Facility not found")
                finish()
            }
        }
        findViewById<TextView>(R.id.toolbar_title).text = "Approval ${MenuConfig.MENU_FACILITY_MANAGEMENT_NAME}"
    }

    /**
     * Each observer ties a view-model stream to this activity's lifecycle. Two streams end the
     * activity with a result, and the approval error stream only shows a message.
     */
    private fun observableChanges() {

        facilityViewModel?.isLoading?.observe(
            this
        ) {
            // While a request runs, the approve and reject row is hidden and a spinner shown,
            // which also prevents a second submit during the request.
            if (it) {
                this.findViewById<LinearLayout>(R.id.view_approval_button).visibility = View.GONE
                findViewById<ProgressBar>(R.id.progress_circular).visibility = View.VISIBLE
            } else {
                this.findViewById<LinearLayout>(R.id.view_approval_button).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.progress_circular).visibility = View.GONE
            }
        }

        // Both asset responses are handled the same way; a null data.asset leaves the screen
        // unchanged.
        facilityViewModel?.assetResponse?.observe(
            this, Observer<AssetResponse> {
                asset = it.data.asset
                if (asset != null)
                    showDetail(asset!!)
            }
        )

        facilityViewModel?.assetDetailResponse?.observe(
            this, Observer<AssetDetailResponse> {
                asset = it.data.asset
                if (asset != null)
                    showDetail(asset!!)
            }
        )

        // A successful approval returns RESULT_OK with the server message to the caller and closes
        // the screen.
        facilityViewModel?.confirmAsset?.observe(
            this, Observer<BaseResponse> { response ->
                Intent().apply {
                    setResult(RESULT_OK, this)
                    putExtra("message", response.message)
                    finish()
                }
            }
        )

        // A general failure closes the screen as RESULT_CANCELED, with the server message in the
        // result.
        facilityViewModel?.errorMessage?.observe(
            this, Observer<BaseResponse> { model ->
                Intent().apply {
                    setResult(RESULT_CANCELED, this)
                    putExtra("message", model.message)
                    finish()
                }
            }
        )

        // Approval failures keep the screen open and only show a snackbar, so the user can try
        // again.
        facilityViewModel?.errorMessageApproval?.observe(
            this, Observer<BaseResponse> { model ->
                Util.showSnackbar(
                    this,
                    model.message
                )
            }
        )

    }

    /**
     * The link text replaces tables in the HTML specification; it has to be in place before
     * setHtml parses the HTML, which is why showDetail calls this first.
     */
    private fun setButtonDetailText(text: String) {
        val linkSpan = DrawTableLinkSpan()
        linkSpan.setTableLinkText(text)
        findViewById<HtmlTextView>(R.id.txt_specification).setDrawTableLinkSpan(linkSpan)
    }

    @SuppressLint("UseCompatLoadingForColorStateLists", "SetTextI18n")
    private fun showDetail(asset: Asset) {
        this.asset = asset
        // statusReturn "0" shows WAITING on yellow with black text and "2" shows REJECTED on red.
        // Any other value, including null, shows APPROVED on green.
        if (asset.statusReturn != null && asset.statusReturn == "0") {
            ViewCompat.setBackgroundTintList(
                findViewById<MaterialButton>(R.id.btn_status),
                this.resources.getColorStateList(R.color.colorYellow)
            )
            findViewById<MaterialButton>(R.id.btn_status).text = "WAITING"
            findViewById<MaterialButton>(R.id.btn_status).setTextColor(Color.BLACK)
        } else if (asset.statusReturn != null && asset.statusReturn == "2") {
            ViewCompat.setBackgroundTintList(
                findViewById<MaterialButton>(R.id.btn_status),
                this.resources.getColorStateList(R.color.colorRed)
            )
            findViewById<MaterialButton>(R.id.btn_status).text = "REJECTED"
            findViewById<MaterialButton>(R.id.btn_status).setTextColor(Color.WHITE)
        } else {
            ViewCompat.setBackgroundTintList(
                findViewById<MaterialButton>(R.id.btn_status),
                this.resources.getColorStateList(R.color.colorGreen)
            )
            findViewById<MaterialButton>(R.id.btn_status).text = "APPROVED"
            findViewById<MaterialButton>(R.id.btn_status).setTextColor(Color.WHITE)
        }
        findViewById<TextInputEditText>(R.id.edit_asset_number).setText(asset.assetNumber)
        findViewById<TextInputEditText>(R.id.edit_asset_name).setText(asset.assetName)
        // The specification section is hidden when empty, and the text is only parsed as HTML when
        // present.
        if (TextUtils.isEmpty(asset.asset.spesification))
            findViewById<LinearLayout>(R.id.view_specification).visibility = View.GONE
        // The clickable span and link text are attached before setHtml so tables in the
        // specification become a tappable link that opens them in the web view.
        findViewById<HtmlTextView>(R.id.txt_specification).setClickableTableSpan(ClickableTableSpanImpl())
        setButtonDetailText("Click to see or hide the details")
        if (!TextUtils.isEmpty(asset.asset.spesification))
            findViewById<HtmlTextView>(R.id.txt_specification).setHtml(asset.asset.spesification!!, HtmlResImageGetter(findViewById<HtmlTextView>(R.id.txt_specification)))
        findViewById<TextInputEditText>(R.id.edit_asset_type).setText(asset.assetType)
        // Ownership prefers the nested asset's statusMobil, falls back to the outer one, and
        // leaves the field as it is when both are null.
        if (asset.asset != null && asset.asset.statusMobil != null) {
            findViewById<TextInputEditText>(R.id.edit_asset_ownership).setText(asset.asset.statusMobil)
        } else if (asset.statusMobil != null) {
            findViewById<TextInputEditText>(R.id.edit_asset_ownership).setText(asset.statusMobil)
        }
        // Converts from the year-month-day storage form to day, full month name and year. The
        // handover and submitted dates use the same output but parse a timestamp that includes the
        // time.
        findViewById<TextInputEditText>(R.id.edit_purchase_date).setText(
            Util.transformDate(
                asset.asset.purchaseDate,
                "yyyy-MM-dd",
                "d MMMM yyyy"
            )
        )
        findViewById<TextInputEditText>(R.id.edit_serial_number).setText(asset.assetSn)
        findViewById<TextInputEditText>(R.id.edit_asset_condition_handover).setText(asset.asset.assetCondition)
        findViewById<TextInputEditText>(R.id.edit_handover_date).setText(
            Util.transformDate(
                asset.dateReturn,
                "yyyy-MM-dd HH:mm:ss",
                "d MMMM yyyy"
            )
        )

        // The submitted date row is shown only for a non-empty value, otherwise it is hidden.
        if (asset.submittedDate != null && asset.submittedDate != ""){
            findViewById<TextInputEditText>(R.id.edit_submitted_date).setText(Util.transformDate(asset.submittedDate, "yyyy-MM-dd HH:mm:ss", "d MMMM yyyy"))
            findViewById<TextInputLayout>(R.id.input_submitted_date).visibility = View.VISIBLE
        }
        else
            findViewById<TextInputLayout>(R.id.input_submitted_date).visibility = View.GONE
        
        findViewById<TextInputEditText>(R.id.edit_note_user).setText(asset.noteReturn)

        // Overwrites the asset number set earlier, so the nested asset's number wins when present.
        if (asset.asset.assetNumber != null)
            findViewById<TextInputEditText>(R.id.edit_asset_number).setText(asset.asset.assetNumber)

        if (asset.asset.remark != null)
            findViewById<TextInputEditText>(R.id.edit_remark).setText(asset.asset.remark)

        // A zero drop-down height keeps the condition list from showing in history mode.
        if (TYPE == "history") findViewById<AutoCompleteTextView>(R.id.edit_asset_condition_returned).dropDownHeight = 0

        // An existing approval ticks the box and fills the approver note. Filling the note fires
        // the TextWatcher, so note is set and checkForm runs.
        if (asset.hasApproved != null){
            findViewById<MaterialCheckBox>(R.id.cb_approval_checked).isChecked = true
            findViewById<TextInputEditText>(R.id.edit_note_approver).setText(asset.hasApproved.note)
        }else
            findViewById<MaterialCheckBox>(R.id.cb_approval_checked).isChecked = false
        // Approval controls are active only for a waiting return viewed outside history mode; an
        // approved or rejected return stays read-only even in approval mode.
        if (asset.statusReturn != null && asset.statusReturn == "0" && TYPE != "history") {
            findViewById<LinearLayout>(R.id.view_approval_button).visibility = View.VISIBLE
            findViewById<AutoCompleteTextView>(R.id.edit_asset_condition_returned).isEnabled = true
            findViewById<MaterialCheckBox>(R.id.cb_approval_checked).isEnabled = true
        }else{
            findViewById<LinearLayout>(R.id.view_approval_button).visibility = View.GONE
            findViewById<AutoCompleteTextView>(R.id.edit_asset_condition_returned).isEnabled = false
            findViewById<MaterialCheckBox>(R.id.cb_approval_checked).isEnabled = false
        }

        // On the first showDetail call the listener is attached after isChecked was set above, so
        // the loaded state does not reach isCheckApprove or approvalCheck. They stay false and 0
        // until the user taps the box.
        findViewById<MaterialCheckBox>(R.id.cb_approval_checked).setOnCheckedChangeListener { compoundButton: CompoundButton, checked: Boolean ->
            isCheckApprove = checked
            approvalCheck = if (checked) 1 else 0
            checkForm()
        }

        // Fixed list whose order must match the position mapping in the item click listener below.
        conditions = ArrayList<String>().apply {
            add("Good")
            add("Malfunction")
            add("Lost")
        }

        for (item in conditions!!){
            conditionReturned.add(item)
        }

        // Always true for the fixed three-item list above.
        if (conditions!!.size != 0) {
            val arrayAdapter = ArrayAdapter(
                this,
                R.layout.dropdown_menu_popup_item,
                conditions!!
            )
            findViewById<AutoCompleteTextView>(R.id.edit_asset_condition_returned).setSelection(0)
            findViewById<AutoCompleteTextView>(R.id.edit_asset_condition_returned).setAdapter(arrayAdapter)
            // TYPE_NULL keeps the keyboard away, so a value can only come from the drop-down.
            findViewById<AutoCompleteTextView>(R.id.edit_asset_condition_returned).inputType =
                InputType.TYPE_NULL
            // The stored condition must be one of the three labels for the lookup to find it. For
            // example, "Lost" is found at index 2 and shown as "Lost". Passing false to setText
            // skips filtering so the list does not pop up, and indexOf returns the first match, so
            // entries repeated by later calls give the same text.
            if (!TextUtils.isEmpty(asset.assetConditionReturned)) {
                condition = asset.assetConditionReturned
                findViewById<AutoCompleteTextView>(R.id.edit_asset_condition_returned).setText(
                    conditionReturned[conditionReturned.indexOf(asset.assetConditionReturned)], false
                )
            }
        }

        // Positions 0, 1 and 2 become Good, Malfunction and Lost. For example, tapping the second
        // entry sets condition to "Malfunction" and rechecks the buttons.
        findViewById<AutoCompleteTextView>(R.id.edit_asset_condition_returned).onItemClickListener =
            AdapterView.OnItemClickListener { adapterView, view, i, l ->
                when (i) {
                    0 -> condition = "Good"
                    1 -> condition = "Malfunction"
                    2 -> condition = "Lost"
                }
                checkForm()
            }

        // Unless Util.compare matches status with 0, the receive note is disabled and greyed with
        // the colour for the current theme.
        if (!Util.compare(asset.status, 0))
            findViewById<TextInputEditText>(R.id.edit_note_receive).apply {
                isEnabled = false
                val color = if (Util.isDarkMode(this@ApprovalFacilityActivity)) {
                    ContextCompat.getColor(this@ApprovalFacilityActivity, R.color.colorGrey9)
                } else {
                    ContextCompat.getColor(this@ApprovalFacilityActivity, R.color.colorBackgroundGrey)
                }
                setBackgroundColor(color)
            }

        // The receive note row is made visible only when the asset has one; otherwise it keeps its
        // layout visibility.
        if (asset.noteReceive != null) {
            findViewById<TextInputLayout>(R.id.input_note_receive).visibility = View.VISIBLE
            findViewById<TextInputEditText>(R.id.edit_note_receive).setText(asset.noteReceive)
        }

        // The preview appears only when a file exists and status is null or not 0. The choose and
        // delete controls are hidden, so the attachment is view-only.
        if (asset.receiveAttachment != null && (asset.status == null || asset.status != 0)) {
            findViewById<LinearLayout>(R.id.layout_file).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layout_file).isEnabled = true
            findViewById<LinearLayout>(R.id.layout_choose_file).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.layout_attachment).visibility = View.VISIBLE
            findViewById<ImageButton>(R.id.btn_delete_attachment).visibility = View.GONE
            // Images load from the file-asset-attachment path under the base URL, and PDFs show
            // only their file name. Any other type leaves both preview views as the layout set
            // them.
            if (Util.isImage(asset.receiveAttachment))  {
                findViewById<ImageView>(R.id.img_attachment).visibility = View.VISIBLE
                findViewById<TextViewBold>(R.id.txt_pdf).visibility = View.GONE
                // On error Picasso shows ic_no_image, and the callback records whether the real
                // image arrived.
                Picasso.get()
                    .load("${Config.getBaseUrl()}/storage/file-asset-attachment/${asset.receiveAttachment}")
                    .error(R.drawable.ic_no_image)
                    .into(findViewById<ImageView>(R.id.img_attachment), object : Callback {
                        override fun onSuccess() {
                            isSuccessLoadImg = true
                        }

                        override fun onError(ex: Exception?) {
                            isSuccessLoadImg = false
                        }

                    })
                // Opens the full-size image only after a successful load, passing the same URL
                // used for the preview.
                findViewById<ImageView>(R.id.img_attachment).setOnClickListener {
                    if (isSuccessLoadImg) {
                        if (asset.receiveAttachment != null) {
                            if (Util.isImage(asset.receiveAttachment)) {
                                val intent = Intent(
                                    this@ApprovalFacilityActivity,
                                    ImageDetailActivity::class.java
                                )
                                intent.putExtra(
                                    "imgUrlDetail",
                                    "${Config.getBaseUrl()}/storage/file-asset-attachment/${asset.receiveAttachment}"
                                )
                                startActivity(intent)
                            }
                        }
                    }
                }

            }
            else if (Util.isPdf(asset.receiveAttachment)) {
                findViewById<ImageView>(R.id.img_attachment).visibility = View.GONE
                findViewById<TextViewBold>(R.id.txt_pdf).visibility = View.VISIBLE
                // Takes the last path segment as the label after dropping trailing empty parts.
                // For example, "docs/a/report.pdf" gives "report.pdf" and "docs/a/" gives "a".
                findViewById<TextViewBold>(R.id.txt_pdf).text = asset.receiveAttachment!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()[asset.receiveAttachment!!.split("/".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray().size - 1]
                // Tapping opens the same storage URL through Util.openPdf with the application
                // context.
                findViewById<TextViewBold>(R.id.txt_pdf).setOnClickListener {
                    if (asset.receiveAttachment != null && Util.isPdf(asset.receiveAttachment))
                        Util.openPdf(
                            applicationContext,
                            Uri.parse("${Config.getBaseUrl()}/storage/file-asset-attachment/${asset.receiveAttachment}")
                        )
                }
            }
        }
        
    }

    /**
     * The HTML library calls newInstance to get a separate span for each table, each holding its
     * own tableHtml. A click renders that table in the web view rather than in the text view.
     */
    private inner class ClickableTableSpanImpl : ClickableTableSpan() {
        override fun newInstance(): ClickableTableSpan {
            return ClickableTableSpanImpl()
        }

        override fun onClick(widget: View) {
            val html = tableHtml
            findViewById<WebView>(R.id.web_view_specification).scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
            findViewById<WebView>(R.id.web_view_specification).isScrollbarFadingEnabled = false
            // Darkening is only requested where WebView supports it; any exception is printed and
            // the table still loads.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                try {
                    WebSettingsCompat.setAlgorithmicDarkeningAllowed(
                        findViewById<WebView>(
                            R.id.web_view_specification
                        ).settings, true
                    )
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
            findViewById<WebView>(R.id.web_view_specification).loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
        }
    }

    /**
     * Approve needs a ticked box, a note and a condition, while reject needs only the note and
     * condition. For example, note "ok", condition "Good" and an unticked box enable reject and
     * leave approve disabled.
     */
    private fun checkForm(){
        findViewById<MaterialButton>(R.id.btn_approve).isEnabled = isCheckApprove && note != null && condition != null
        findViewById<MaterialButton>(R.id.btn_reject).isEnabled = note != null && condition != null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before init because init looks up views throughout.
        setContentView(R.layout.activity_approval_facility)
        init()
    }

    /**
     * Public with a single View parameter, the signature XML onClick binding needs. After YES it
     * sends approvalCheck, which is 1 here since the button only enables with the box ticked,
     * together with the raw note text rather than the trimmed note field.
     */
    fun approve_facility(view: View){
        DialogAlertImpl(
            this,
            object : DialogAlertImpl.ActionDialogListener {
                override fun onClickPositive() {
                    // Nothing is sent when the asset or view model is missing; the result comes
                    // back through confirmAsset or an error observer.
                    if (asset != null && facilityViewModel != null) {
                            approvalCheck = if (isCheckApprove) 1 else 0
                            facilityViewModel!!.approvalProcessAsset(
                                token,
                                asset!!.id,
                                approvalCheck,
                                findViewById<TextInputEditText>(R.id.edit_note_approver).text.toString(),
                                condition
                            )
                        }
                }

                override fun onClickNegative() {}
            }
         ).showMaterialDialog("Are you sure to approve this asset?", "YES", "NO")
    }

    /**
     * Same flow as approve, with approvalCheck set to 2 before sending; approvalCheck keeps that
     * value until the checkbox is toggled again or an approve is confirmed.
     */
    fun reject_facility(view: View){
        DialogAlertImpl(
            this,
            object : DialogAlertImpl.ActionDialogListener {
                override fun onClickPositive() {
                    if (asset != null) {
                        approvalCheck = 2
                        facilityViewModel?.approvalProcessAsset(
                            token,
                            asset!!.id,
                            approvalCheck,
                            findViewById<TextInputEditText>(R.id.edit_note_approver).text.toString(),
                            condition
                        )
                    }
                }

                override fun onClickNegative() {}
            }
        ).showMaterialDialog("Are you sure to reject this asset?", "YES", "NO")
    }

    /**
     * Shows the approval history sheet with at most the single hasApproved entry; when the asset
     * or that entry is null, nothing happens.
     */
    fun status_history(view: View){
        val listData = ArrayList<HistoryApproval>()
        if (asset != null) if (asset!!.hasApproved != null) {
            listData.add(asset!!.hasApproved!!)
            bottomSheetApproval!!.setHistoryApprovalList(listData)
            Util.showBottomSheet(this, bottomSheetApproval)
        }
    }
}
