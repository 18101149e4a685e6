/*
 * Shows one attendance-correction request and lets the signed-in approver approve or reject it
 * with a note, then returns the outcome to the caller. The request comes either as an object in
 * the intent or as an id that the CorrectionAttendanceViewModel loads. Both routes end in
 * showDetail. showDetail fills the read-only form, colours the status, finds this user's approval
 * entry and decides whether approve and reject controls appear. Observers on the view model's
 * LiveData drive the progress dialogs, the snackbars and the final setResult and finish. The
 * approve and reject buttons change the matched history entry in place and hand it to the view
 * model.
 */
package id.co.gardetix.emhrmobile.activities.correction_attendance

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.orhanobut.hawk.Hawk
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.activities.BaseActivity
import id.co.gardetix.emhrmobile.activities.ImageDetailActivity
import id.co.gardetix.emhrmobile.adapters.CorrectionAttendanceAdapter
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetAttendanceHistoryFragment
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetCorrectionAttendanceHistoryFragment
import id.co.gardetix.emhrmobile.models.CorrectionAttendance
import id.co.gardetix.emhrmobile.models.HistoryApprovalCorrectionAttendance
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.Config
import id.co.gardetix.emhrmobile.utils.MenuConfig
import id.co.gardetix.emhrmobile.utils.TextViewBold
import id.co.gardetix.emhrmobile.utils.Util
import id.co.gardetix.emhrmobile.view_model.CorrectionAttendanceViewModel
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory
import java.io.File
import javax.inject.Inject

/**
 * The intent carries either a serialized "correction_attendance" or a "correction_attendance_id",
 * plus an optional "type". Every result sent back puts a "message" extra on the result intent.
 */
class ApprovalCorrectionAttendanceActivity : BaseActivity(), View.OnClickListener {

    @Inject
    lateinit var service: Service

    private var correctionAttendanceViewModel: CorrectionAttendanceViewModel? = null

    var adapter: CorrectionAttendanceAdapter? = null

    var bottomSheetAttendanceHistory: BottomSheetAttendanceHistoryFragment? = null

    var bottomSheetApproval: BottomSheetCorrectionAttendanceHistoryFragment? = null

    /**
     * Holds the request being shown. It is replaced when the view model delivers a loaded copy,
     * and approveCorrectionAttendance reads it.
     */
    var correctionAttendance: CorrectionAttendance? = null

    /**
     * The approval-history entry whose structureOrganizationCustomId matches the stored
     * "position_id". showDetail sets it, and approveCorrectionAttendance needs it to be non-null.
     */
    var history: HistoryApprovalCorrectionAttendance? = null

    private var correctionAttendanceId = 0

    var progressdialog: ProgressDialog? = null

    var isFromDetail = false

    /**
     * Read from the intent. "approval" turns on the back confirmation, and "history" keeps the
     * approval layout hidden even when a decision is still open.
     */
    private var TYPE: String = "approval"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_approval_correction_attendance)
        init()
    }

    @SuppressLint("SetTextI18n")
    private fun init() {
        // Injection must run before the ViewModelFactory below is built, because the factory reads
        // the lateinit service.
        getDeps().inject(this)

        findViewById<MaterialButton>(R.id.btn_approve).setOnClickListener(this)
        findViewById<MaterialButton>(R.id.btn_reject).setOnClickListener(this)

        // Takes the note field's current hint from the layout and replaces it with the version
        // marked as required.
        findViewById<TextInputLayout>(R.id.layout_note).setHint(
            Util.modifyTextWithRequiredSymbol(
                findViewById<TextInputLayout>(
                    R.id.layout_note
                ).hint as String
            )
        )

        // The cast is to a nullable type, so a missing extra leaves the field null instead of
        // throwing.
        correctionAttendance = intent.getSerializableExtra("correction_attendance") as CorrectionAttendance?
        correctionAttendanceId = intent.getIntExtra("correction_attendance_id", 0)

        // observableChanges runs right after this, so it needs the view model assigned here.
        correctionAttendanceViewModel = ViewModelProvider(
            this, ViewModelFactory(
                application, service
            )
        ).get(
            CorrectionAttendanceViewModel::class.java
        )

        observableChanges()

        Util.setMaxLengthEditText(findViewById(R.id.edit_note))
        Util.textWatcherEdittext(findViewById(R.id.edit_note))
        scrollEditText(findViewById<TextInputEditText>(R.id.edit_note))

        // A missing extra keeps the default "approval".
        TYPE = intent.getStringExtra("type") ?: "approval"
        if (TYPE == "approval") {
            requestConfirmOnBack = true
        }

        // An id of 0 means no id was passed. Then the request object from the intent is shown
        // directly. A non-zero id loads the request, and the correctionAttendance observer calls
        // showDetail.
        if (correctionAttendanceId != 0) {
            // Asking the same owner for the same view model class returns the instance created
            // above, so the observers already registered stay attached.
            correctionAttendanceViewModel = ViewModelProvider(
                this, ViewModelFactory(
                    application, service
                )
            ).get(
                CorrectionAttendanceViewModel::class.java
            )
            correctionAttendanceViewModel!!.getCorrectionAttendance(token, correctionAttendanceId, 0, "")
        } else {
            if (correctionAttendance != null) {
                showDetail(correctionAttendance!!)
            } else {
                // With neither an id nor an object there is nothing to show, so the activity ends
                // with RESULT_CANCELED.
                val resultIntent = Intent()
                setResult(Activity.RESULT_CANCELED, resultIntent)
                resultIntent.putExtra("message", "Correction Attendance not found")
                finish()
            }
        }

        findViewById<TextView>(R.id.toolbar_title).text =
            "Approval ${MenuConfig.MENU_CORRECTION_ATTENDANCE_NAME}"
    }

    private fun observableChanges() {
        // The general loading dialog is wired only when the request came in the intent, that is
        // when the id is 0.
        if (correctionAttendanceId == 0) {
            correctionAttendanceViewModel?.isLoading?.observe(this) { isLoading ->
                if (isLoading) {
                    // Each true value makes a new dialog and overwrites the field, so a later
                    // false dismisses only the newest one.
                    progressdialog = ProgressDialog(this)
                    progressdialog?.setMessage("Loading")
                    progressdialog?.show()
                } else {
                    progressdialog?.dismiss()
                }
            }
        }

        // isLoadingApprove has a second observer further down that swaps the buttons for a
        // spinner. Both run on every change.
        correctionAttendanceViewModel?.isLoadingApprove?.observe(this) { isLoading ->
            if (isLoading) {
                progressdialog = ProgressDialog(this)
                progressdialog?.setMessage("Loading")
                progressdialog?.show()
            } else {
                progressdialog?.dismiss()
            }
        }

        // data is force-unwrapped, so a response without data throws. A null nested request is
        // just ignored.
        correctionAttendanceViewModel?.correctionAttendance?.observe(this) { response ->
            correctionAttendance = response.data!!.correctionAttendance
            if (correctionAttendance != null) {
                showDetail(correctionAttendance!!)
            }
        }

        if (correctionAttendanceId == 0) {
            // The dialog for the detail-params request, which showDetail starts, is also shown
            // only when no id was passed.
            correctionAttendanceViewModel?.isLoadingParams?.observe(this) { isLoading ->
                if (isLoading) {
                    progressdialog = ProgressDialog(this)
                    progressdialog?.setMessage("Loading")
                    progressdialog?.show()
                } else {
                    progressdialog?.dismiss()
                }
            }
        }

        // Load errors and approval errors come through separate streams, but both end up as a
        // snackbar.
        correctionAttendanceViewModel!!.errorMessage.observe(this) { response ->
            Util.showSnackbar(this@ApprovalCorrectionAttendanceActivity, response!!.message)
        }

        // While the approval call runs, the spinner replaces both buttons so the decision cannot
        // be sent twice.
        correctionAttendanceViewModel!!.isLoadingApprove.observe(this) { isLoading ->
            if (isLoading) {
                findViewById<ProgressBar>(R.id.progress_circular_approve).visibility = View.VISIBLE

                findViewById<MaterialButton>(R.id.btn_approve).visibility = View.GONE
                findViewById<MaterialButton>(R.id.btn_reject).visibility = View.GONE
            } else {
                findViewById<ProgressBar>(R.id.progress_circular_approve).visibility = View.GONE

                findViewById<MaterialButton>(R.id.btn_approve).visibility = View.VISIBLE
                findViewById<MaterialButton>(R.id.btn_reject).visibility = View.VISIBLE
            }
        }

        // Either success stream closes the screen with RESULT_OK and the server's message for the
        // caller.
        correctionAttendanceViewModel!!.correctionAttendanceApprove.observe(this) { response ->

            val resultIntent = Intent()
            setResult(Activity.RESULT_OK, resultIntent)
            resultIntent.putExtra("message", response!!.message)
            finish()
        }

        correctionAttendanceViewModel!!.correctionAttendanceBaseResponse.observe(this) { response ->

            val resultIntent = Intent()
            setResult(Activity.RESULT_OK, resultIntent)
            resultIntent.putExtra("message", response!!.message)
            finish()
        }

        correctionAttendanceViewModel!!.errorMessageApprove.observe(this) { response ->
            Util.showSnackbar(this@ApprovalCorrectionAttendanceActivity, response!!.message)
        }

    }

    @SuppressLint("UseCompatLoadingForColorStateLists", "SetTextI18n")
    private fun showDetail(correctionAttendance: CorrectionAttendance) {
        // Keeps the field in line with the argument, since this method is called both with the
        // intent object and with the loaded object.
        this.correctionAttendance = correctionAttendance

        // Unless isFromDetail has been set, every showDetail call also requests the "detail"
        // params.
        if (!isFromDetail) {
            correctionAttendanceViewModel?.getCorrectionAttendanceParams(token, "detail")
        }

        // The trailing !! means historyApproval must be non-null. A request with no approval
        // history throws here before anything is drawn.
        bottomSheetApproval = correctionAttendance.historyApproval?.let {
            BottomSheetCorrectionAttendanceHistoryFragment(
                it, correctionAttendance.status.toString()
            )
        }!!

        findViewById<TextView>(R.id.text_below_attendance).visibility = View.GONE

        findViewById<TextView>(R.id.txt_name).text = correctionAttendance.user?.name
        // Kotlin's nullable string plus writes "null" for a missing part, for example position
        // "Staff" with no division shows "Staff - null".
        findViewById<TextView>(R.id.txt_position).text =
            correctionAttendance.user?.position + " - " + correctionAttendance.user?.division
        // Shows used corrections over the allowed quota, for example a count of 2 and a quota of 5
        // show "2 / 5".
        findViewById<TextView>(R.id.txt_quota).text =
            correctionAttendance.correctionCountUser.toString() + " / " + correctionAttendance.correctionQuota.toString()

        // Turns the creation timestamp from the "yyyy-MM-dd HH:mm:ss" pattern into the "d MMMM
        // yyyy" pattern.
        val dateFormat = Util.transformDate(
            correctionAttendance.createdAt,
            "yyyy-MM-dd HH:mm:ss",
            "d MMMM yyyy"
        )
        findViewById<TextView>(R.id.txt_request_date).text = dateFormat

        // For every status other than "4" the correction fields are locked and greyed. colorGrey9
        // stays in dark mode and colorBackgroundGrey replaces it in light mode.
        if (correctionAttendance.status != "4") {
            findViewById<TextInputEditText>(R.id.edit_attendance_date).isEnabled = false
            findViewById<TextInputEditText>(R.id.edit_clock_in).isEnabled = false
            findViewById<TextInputEditText>(R.id.edit_clock_out).isEnabled = false
            findViewById<TextInputEditText>(R.id.edit_duration).isEnabled = false
            findViewById<AutoCompleteTextView>(R.id.edit_shift).isEnabled = false
            findViewById<TextInputEditText>(R.id.edit_reason).isFocusable = false

            findViewById<TextInputEditText>(R.id.edit_attendance_date).setBackgroundColor(
                resources.getColor(
                    R.color.colorGrey9
                )
            )
            findViewById<TextInputEditText>(R.id.edit_clock_in).setBackgroundColor(resources.getColor(R.color.colorGrey9))
            findViewById<TextInputEditText>(R.id.edit_clock_out).setBackgroundColor(resources.getColor(R.color.colorGrey9))
            findViewById<TextInputEditText>(R.id.edit_duration).setBackgroundColor(resources.getColor(R.color.colorGrey9))
            findViewById<AutoCompleteTextView>(R.id.edit_shift).setBackgroundColor(resources.getColor(R.color.colorGrey9))
            findViewById<TextInputEditText>(R.id.edit_reason).setBackgroundColor(resources.getColor(R.color.colorGrey9))
            if (!Util.isDarkMode(this)) {
                findViewById<TextInputEditText>(R.id.edit_attendance_date).setBackgroundColor(
                    resources.getColor(
                        R.color.colorBackgroundGrey
                    )
                )
                findViewById<TextInputEditText>(R.id.edit_clock_in).setBackgroundColor(resources.getColor(R.color.colorBackgroundGrey))
                findViewById<TextInputEditText>(R.id.edit_clock_out).setBackgroundColor(resources.getColor(R.color.colorBackgroundGrey))
                findViewById<TextInputEditText>(R.id.edit_duration).setBackgroundColor(resources.getColor(R.color.colorBackgroundGrey))
                findViewById<AutoCompleteTextView>(R.id.edit_shift).setBackgroundColor(resources.getColor(R.color.colorBackgroundGrey))
                findViewById<TextInputEditText>(R.id.edit_reason).setBackgroundColor(resources.getColor(R.color.colorBackgroundGrey))
            }

            findViewById<MaterialButton>(R.id.btn_status).visibility = View.VISIBLE
        }

        // The history button only works when the request points to an attendance item. The bottom
        // sheet gets a list with the attached attendance, or an empty list, in "detail" mode.
        if (correctionAttendance.absensiItemId != null) {
            findViewById<ImageButton>(R.id.btn_history).setOnClickListener {

                // The id is converted to Int when the button is tapped, not when the screen is
                // drawn. A null leaves attendanceHistory null.
                val id = correctionAttendance.absensiItemId?.toInt()

                val attendanceHistory = id?.let { it1 ->
                    BottomSheetAttendanceHistoryFragment.newInstance(
                        listOfNotNull(correctionAttendance.attendance),
                        "detail", it1
                    )
                }

                Util.showBottomSheet(this@ApprovalCorrectionAttendanceActivity, attendanceHistory)
            }

        }

        // With no attendance item id, the history button is hidden, so its missing listener never
        // matters.
        if (correctionAttendance.absensiItemId == null) {
            findViewById<ImageButton>(R.id.btn_history).visibility = View.GONE
        }

        // Each field is filled only when its value is present, so missing values leave the
        // layout's default text.
        if (correctionAttendance.attendanceDate != null) {
            findViewById<TextInputEditText>(R.id.edit_attendance_date).setText(correctionAttendance.attendanceDate)
        }
        if (correctionAttendance.clockInAfter != null) {
            findViewById<TextInputEditText>(R.id.edit_clock_in).setText(correctionAttendance.clockInAfter)
        }
        if (correctionAttendance.clockOutAfter != null) {
            findViewById<TextInputEditText>(R.id.edit_clock_out).setText(correctionAttendance.clockOutAfter)
        }
        if (correctionAttendance.workTimeAfter != null) {
            findViewById<TextInputEditText>(R.id.edit_duration).setText(correctionAttendance.workTimeAfter)
        }
        // A request with no shift shows the literal "No Shift" in the shift field.
        if (correctionAttendance.shift != null) {
            findViewById<AutoCompleteTextView>(R.id.edit_shift).setText(correctionAttendance.shift?.name)
        } else {
            findViewById<AutoCompleteTextView>(R.id.edit_shift).setText("No Shift")
        }

        // A present reason locks the reason field. The earlier block only made it non-focusable,
        // and only for statuses other than "4".
        if (correctionAttendance.reason != null) {
            findViewById<TextInputEditText>(R.id.edit_reason).isEnabled = false
            findViewById<TextInputEditText>(R.id.edit_reason).setText(correctionAttendance.reason)
        }

        // With an attachment, the read-only file row is shown and the choose and delete controls
        // are hidden. Images and PDFs are then handled separately.
        if (correctionAttendance.attachment != null) {
            findViewById<LinearLayout>(R.id.layout_file).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layout_file).isEnabled = true
            findViewById<LinearLayout>(R.id.layout_choose_file).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.layout_attachment).visibility = View.VISIBLE
            findViewById<ImageButton>(R.id.btn_delete_attachment).visibility = View.GONE

            if (Util.isImage(correctionAttendance.attachment)) {
                findViewById<ImageView>(R.id.img_attachment).visibility = View.VISIBLE
                findViewById<TextViewBold>(R.id.txt_pdf).visibility = View.GONE
                // The image URL is the base URL followed by the attachment path. The callback
                // records whether the load worked, and the error drawable covers a failed load.
                Picasso.get().load(Config.getBaseUrl() + correctionAttendance.attachment).error(R.drawable.ic_no_image).into(findViewById<ImageView>(R.id.img_attachment), object : Callback{
                    override fun onSuccess() {
                        isSuccessLoadImg = true
                    }

                    override fun onError(e: Exception) {
                        isSuccessLoadImg = false
                    }

                })
                findViewById<ImageView>(R.id.img_attachment).setOnClickListener{
                    // A tap opens the full-screen viewer only after Picasso reported success, so
                    // the placeholder image never opens it.
                    if (isSuccessLoadImg && correctionAttendance.attachment != null && Util.isImage(correctionAttendance.attachment)) {
                        val intent = Intent(this@ApprovalCorrectionAttendanceActivity, ImageDetailActivity::class.java)
                        intent.putExtra("imgUrlDetail", Config.getBaseUrl() + correctionAttendance.attachment)
                        startActivity(intent)
                    }
                }
                //  tap on image
                //  go to image detail


            } else if (Util.isPdf(correctionAttendance.attachment)) {
                findViewById<ImageView>(R.id.img_attachment).visibility = View.GONE
                findViewById<TextViewBold>(R.id.txt_pdf).visibility = View.VISIBLE

                //  get attachment file name
                val result =
                    correctionAttendance.attachment!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                findViewById<TextViewBold>(R.id.txt_pdf).text = result[result.size - 1]

                findViewById<TextViewBold>(R.id.txt_pdf).setOnClickListener {
                    //  get uri file
                    if (correctionAttendance.attachment != null && Util.isPdf(correctionAttendance.attachment)) {
                        // Unlike the image URL, the PDF URL puts "/storage/file-asset-attachment/"
                        // between the base URL and the attachment path before the viewer opens it.
                        val uri = Uri.parse(Config.getBaseUrl() + "/storage/file-asset-attachment/" + correctionAttendance.attachment)
                        Util.openPdf(applicationContext, uri)
                    }
                }
            }
        }

        // Status "1" shows yellow WAITING with black text, "2" green APPROVED and "3" red
        // REJECTED. Any other value leaves the button's layout styling as it is.
        if (correctionAttendance.status.equals("1")) {
            ViewCompat.setBackgroundTintList(
                findViewById(R.id.btn_status),
                resources.getColorStateList(R.color.colorYellow)
            )
            findViewById<MaterialButton>(R.id.btn_status).text = "WAITING"
            findViewById<MaterialButton>(R.id.btn_status).setTextColor(Color.BLACK)
            //  waiting
        } else if (correctionAttendance.status.equals("2")) {
            ViewCompat.setBackgroundTintList(
                findViewById(R.id.btn_status),
                resources.getColorStateList(R.color.colorGreen)
            )
            findViewById<MaterialButton>(R.id.btn_status).text = "APPROVED"

            //  approved
        } else if (correctionAttendance.status.equals("3")) {
            ViewCompat.setBackgroundTintList(
                findViewById(R.id.btn_status),
                resources.getColorStateList(R.color.colorRed)
            )
            findViewById<MaterialButton>(R.id.btn_status).text = "REJECTED"

            //  rejected
        }

        // The approver is matched by the value stored under "position_id", compared with each
        // entry's structureOrganizationCustomId.
        val userId = Hawk.get<Int>("position_id")

        // The !! here needs the same non-null history as the bottom sheet above. If no entry
        // matches, history stays as it was and no approval controls are shown.
        for (approval in correctionAttendance.historyApproval!!) {
            if (approval.structureOrganizationCustomId == userId) {
                history = approval
                if (approval.note != null) {
                    findViewById<TextInputEditText>(R.id.edit_note).setText(approval.note)
                }

                // status must parse as an integer or this throws. For example "1" gives 1, which
                // passes the test below, while "2" or "3" do not.
                val intStatus = correctionAttendance.status!!.toInt()

                // Controls appear only when this approver has not decided yet and the request is
                // still waiting. Any earlier note is shown, but the buttons start disabled.
                if (approval.isApproved == null && intStatus < 2) {
                    if (TYPE != "history") {
                        findViewById<LinearLayout>(R.id.layout_approval).visibility = View.VISIBLE
                    }

                    findViewById<TextInputEditText>(R.id.edit_note).isEnabled = true
                    findViewById<TextInputEditText>(R.id.edit_note).addTextChangedListener(object :
                        TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {

                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                            // Any non-empty note enables both buttons, even a single space.
                            // Clearing the note disables them again.
                            if (s.toString() != "") {
                                findViewById<MaterialButton>(R.id.btn_approve).isEnabled = true
                                findViewById<MaterialButton>(R.id.btn_reject).isEnabled = true
                            } else {
                                findViewById<MaterialButton>(R.id.btn_approve).isEnabled = false
                                findViewById<MaterialButton>(R.id.btn_reject).isEnabled = false
                            }
                        }

                        override fun afterTextChanged(s: Editable?) {

                        }
                    })

                    findViewById<TextView>(R.id.txt_approver).visibility = View.GONE
                    findViewById<MaterialButton>(R.id.btn_approve).visibility = View.VISIBLE
                    findViewById<MaterialButton>(R.id.btn_reject).visibility = View.VISIBLE

                    findViewById<MaterialButton>(R.id.btn_approve).isEnabled = false
                    findViewById<MaterialButton>(R.id.btn_reject).isEnabled = false
                } else {
                    // A decided entry, or a request that is no longer waiting, shows who approved
                    // and a locked note instead of the buttons.
                    findViewById<LinearLayout>(R.id.layout_approval).visibility = View.GONE

                    findViewById<TextInputEditText>(R.id.edit_note).isEnabled = false
                    findViewById<TextInputEditText>(R.id.edit_note).setBackgroundColor(
                        resources.getColor(
                            R.color.colorBackgroundGrey
                        )
                    )

                    findViewById<TextView>(R.id.txt_approver).text = "Approval by ${approval.approvalName}"
                    findViewById<TextView>(R.id.txt_approver).visibility = View.VISIBLE
                    findViewById<MaterialButton>(R.id.btn_approve).visibility = View.GONE
                    findViewById<MaterialButton>(R.id.btn_reject).visibility = View.GONE
                }

                // Only the first matching entry is used, so a duplicate position match later in
                // the list is ignored.
                break
            }
        }

        // The status button is always made visible here, whatever the status, and opens the
        // approval-history sheet built at the top of this method.
        findViewById<MaterialButton>(R.id.btn_status).visibility = View.VISIBLE
        findViewById<MaterialButton>(R.id.btn_status).setOnClickListener {
            Util.showBottomSheet(this@ApprovalCorrectionAttendanceActivity, bottomSheetApproval)
        }
    }

    /**
     * Written by the Picasso callback and read by the image click listener. It starts false, so
     * taps do nothing until a load succeeds.
     */
    private var isSuccessLoadImg = false
    var isSubmitProof1 = false
    var isSubmitProof2 = false

    var photoFile: String? = null
    var fileProof: String? = null
    var fileProofAdm: String? = null
    var typeFile: String? = null
    var isTransfer: String? = null
    var disbursement: String? = null

    var imgFile: File? = null
    var uploadedFile: File? = null

    /**
     * Calls the superclass back handling directly from the toolbar back action.
     */
    override fun back(view: View?) {
        super.onBackPressed()
    }

    /**
     * Approve sends 1 and reject sends 0 as the decision. btn_history is handled here only when
     * this activity is set as its click listener.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_approve -> {
                approveCorrectionAttendance(1)
            }
            R.id.btn_reject -> {
                approveCorrectionAttendance(0)
            }
            R.id.btn_history -> {
                Util.showBottomSheet(this@ApprovalCorrectionAttendanceActivity, bottomSheetAttendanceHistory)
            }
        }
    }

    /**
     * The note has already been made non-empty by the text watcher enabling the buttons. history
     * must have been matched in showDetail, or the !! throws.
     */
    private fun approveCorrectionAttendance(isApproved: Int) {
        if (findViewById<TextInputEditText>(R.id.edit_note).text == null) {
            return
        }
        val note = findViewById<TextInputEditText>(R.id.edit_note).text.toString()

        // The matched history entry is changed in place and then sent with the request. The view
        // model's approve streams report the outcome.
        history!!.isApproved = isApproved
        history!!.note = note

        correctionAttendanceViewModel?.approveCorrectionAttendance(token, correctionAttendance!!, history!!)
    }

    private val REQUEST_GALLERY_PHOTO = 98
    private val REQUEST_CAMERA = 99
    private val REQUEST_PDF = 100
    private val LAUNCH_APPROVAL_CORRECTION_ATTENDANCE = 102
}
