/*
 * Shows one attendance-correction request. When the request is a draft (status "4"), the user can
 * edit its date, shift, clock times, reason and attachment, then save it again as a draft or
 * submit it. onCreate calls init, which reads the request or its id from the intent and attaches
 * LiveData observers on CorrectionAttendanceViewModel. It then either fetches the record or
 * renders it at once through showDetail. Picking a date asks the view model for date params, and
 * that reply drives updateUIBasedOnDateParams. Every edit writes straight into the shared
 * correctionAttendance object and reruns checkForm to set the button states. Camera, gallery and
 * PDF results return through onActivityResult into setFile and setAttachmentView, and onDestroy
 * removes any local image attachment.
 */
package id.co.gardetix.emhrmobile.activities.correction_attendance

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.orhanobut.hawk.Hawk
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.activities.BaseActivity
import id.co.gardetix.emhrmobile.activities.ImageDetailActivity
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetAttendanceHistoryFragment
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetCorrectionAttendanceHistoryFragment
import id.co.gardetix.emhrmobile.models.Attendance
import id.co.gardetix.emhrmobile.models.CorrectionAttendance
import id.co.gardetix.emhrmobile.models.CorrectionAttendanceDateParamsData
import id.co.gardetix.emhrmobile.models.CorrectionAttendanceParamsData
import id.co.gardetix.emhrmobile.models.CorrectionAttendanceParamsResponse
import id.co.gardetix.emhrmobile.models.CorrectionAttendanceResponse
import id.co.gardetix.emhrmobile.models.BaseResponse
import id.co.gardetix.emhrmobile.models.HistoryApproval
import id.co.gardetix.emhrmobile.models.ShiftAttendance
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.Config
import id.co.gardetix.emhrmobile.utils.DialogAlertImpl
import id.co.gardetix.emhrmobile.utils.MenuConfig
import id.co.gardetix.emhrmobile.utils.PathUtils
import id.co.gardetix.emhrmobile.utils.PermissionUtils
import id.co.gardetix.emhrmobile.utils.TextViewBold
import id.co.gardetix.emhrmobile.utils.Util
import id.co.gardetix.emhrmobile.view_model.CorrectionAttendanceViewModel
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory

import java.io.File
import java.security.AccessController
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

class DetailCorrectionAttendanceActivity: BaseActivity(), View.OnClickListener {

    @Inject
    lateinit var service: Service

    /**
     * The request being shown and edited. Text watchers, pickers and attachment handlers all
     * change this one object, and updateCorrectionAttendance sends it as it stands.
     */
    var correctionAttendance: CorrectionAttendance? = null
    var correctionAttendanceViewModel: CorrectionAttendanceViewModel? = null
    /**
     * Set by the Picasso callback. The uploaded-image preview opens the full-screen viewer only
     * after the remote image has loaded.
     */
    private var isSuccessLoadImg = false
    var isFromDetail = false
    var progressdialog: ProgressDialog? = null
    /**
     * Mode passed to the attendance-history bottom sheet. showDetail sets "detail" for waiting
     * (status "1") requests and "create" for the rest.
     */
    private var typeBS: String? = "detail"
    /**
     * Relative path read by the R.id.fileProof click branch. While it is null, that branch shows a
     * toast and returns.
     */
    var fileProof: String? = null
    var bottomSheetAttendanceHistory: BottomSheetAttendanceHistoryFragment? = null
    var bottomSheetApproval: BottomSheetCorrectionAttendanceHistoryFragment? = null
    /**
     * Id from the intent. 0 means no id was given, which decides whether the record is fetched and
     * whether the general loading dialog is observed.
     */
    private var correctionAttendanceId = 0
    var historyApprovals: List<HistoryApproval> = kotlin.collections.ArrayList<HistoryApproval>()
    var shift: ShiftAttendance? = null
    var shiftId: String? = null
    var shiftName: String? = null
    var items: List<CorrectionAttendance>? = null
    val LAUNCH_CLAIM_CA: Int = 103
    var reason: String? = null
    /**
     * Holds the date-picker limits (startDate, endDate, disabledDates) and the attachment switch.
     * showDetail and checkForm dereference it with !!, so it must come from the intent or the
     * params response before they run.
     */
    var params: CorrectionAttendanceParamsData? = null
    /**
     * Data for the chosen attendance date: existing attendance entries and the shifts on offer.
     */
    var paramsDate: CorrectionAttendanceDateParamsData? = null
    /**
     * Request codes that tell gallery, camera and PDF results apart in onActivityResult.
     */
    var REQUEST_GALLERY_PHOTO: Int = 98
    var REQUEST_CAMERA: Int = 99
    var REQUEST_PDF: Int = 100
    /**
     * Path of the image file the camera app writes into. onActivityResult reads it back for
     * REQUEST_CAMERA.
     */
    var photoFile: String? = null
    var imgFile: File? = null
    /**
     * Whether the attachment requirement is met. checkForm recomputes it only when attachments are
     * enabled; otherwise it stays true and doesn't block submit.
     */
    var getFileName: Boolean? = true

    /**
     * Reads the intent extras and picks one of three starts. A nonzero id fetches the record and
     * the "detail" params. A serialized request renders directly. With neither, the screen
     * finishes with RESULT_CANCELED and a "not found" message. After that, required markers are
     * added to the field hints and the employee lines are built from values stored in Hawk.
     */
    @SuppressLint("SetTextI18n")
    private fun init() {
        // Injection must come first because service is needed by the ViewModelFactory below.
        getDeps().inject(this)

        val intent: Intent = intent
        correctionAttendance = intent.getSerializableExtra("correction_attendance") as CorrectionAttendance?
        correctionAttendanceId = intent.getIntExtra("correction_attendance_id", 0)
        params = intent.getSerializableExtra("params") as CorrectionAttendanceParamsData?

        correctionAttendanceViewModel = ViewModelProvider(this, ViewModelFactory(this.application, service)).get(CorrectionAttendanceViewModel::class.java)
        // Observers are attached before any fetch starts, so the replies to the calls below reach
        // them.
        observableChanges()

        if (correctionAttendanceId != 0) {
            // ViewModelProvider returns the instance already scoped to this activity, so this
            // lookup yields the same view model whose LiveData were just observed.
            correctionAttendanceViewModel =
                ViewModelProvider(this, ViewModelFactory(this.application, service)).get(
                    CorrectionAttendanceViewModel::class.java
                )
            // The record reply arrives through the correctionAttendance observer, which calls
            // showDetail. The "detail" params arrive separately through
            // correctionAttendanceParams.
            correctionAttendanceViewModel!!.getCorrectionAttendance(token!!, correctionAttendanceId, 0, "")
            correctionAttendanceViewModel!!.getCorrectionAttendanceParams(token!!, "detail")
        }else if (correctionAttendance != null) {
            // showDetail reads params for drafts, so on this path params come only from the
            // "params" extra.
            showDetail(correctionAttendance!!)
        }else {
            // The message extra tells the caller why the screen closed.
            val returnIntent = Intent()
            setResult(RESULT_CANCELED, returnIntent)
            returnIntent.putExtra("message", "Correction Attendance not found")
            finish()
        }

        findViewById<TextView>(R.id.toolbar_title).text = "Detail ${MenuConfig.MENU_CORRECTION_ATTENDANCE_NAME}"
        // Each hint is cast to String and passed through Util.modifyTextWithRequiredSymbol to mark
        // the field as required.
        findViewById<TextInputLayout>(R.id.layout_shift).hint = Util.modifyTextWithRequiredSymbol(findViewById<TextInputLayout>(R.id.layout_shift).hint as String)
        findViewById<TextInputLayout>(R.id.input_attendance_date).hint = Util.modifyTextWithRequiredSymbol(findViewById<TextInputLayout>(R.id.input_attendance_date).hint as String)
        findViewById<TextInputLayout>(R.id.input_clock_in).hint = Util.modifyTextWithRequiredSymbol(findViewById<TextInputLayout>(R.id.input_clock_in).hint as String)
        findViewById<TextInputLayout>(R.id.input_clock_out).hint = Util.modifyTextWithRequiredSymbol(findViewById<TextInputLayout>(R.id.input_clock_out).hint as String)
        findViewById<TextInputLayout>(R.id.view_reason).hint = Util.modifyTextWithRequiredSymbol(findViewById<TextInputLayout>(R.id.view_reason).hint as String)
        findViewById<TextView>(R.id.tv_file).text = Util.modifyTextWithRequiredSymbol(findViewById<TextView>(R.id.tv_file).text as String)

        val employeeId: String? = Hawk.get<String>("employee_id")
        val employeeName: String? = Hawk.get<String>("name")
        val position: String? = Hawk.get<String>("position")
        val division: String? = Hawk.get<String>("division")

        // With employee id "123" and name "N" the line reads "123 - N". Without an id it shows
        // just the name.
        findViewById<TextView>(R.id.txt_name).text = if (employeeId != null) "$employeeId - $employeeName" else employeeName
        // Same pattern for position and division, e.g. "P - D", or just the position when no
        // division is stored.
        findViewById<TextView>(R.id.txt_position).text = if (division != null) "$position - $division" else position
    }

    /**
     * Connects the view model's LiveData to the screen. Loading flags toggle a ProgressDialog, and
     * record and params replies fill state. Fetch errors and a successful update close the
     * activity with a result and message, while an update error only shows a toast.
     */
    private fun observableChanges() {
        // The general loading dialog is observed only when no id was given; with an id, the
        // fetches run without it.
        if (correctionAttendanceId == 0) {
            correctionAttendanceViewModel!!.isLoading.observe(this) { loading ->
                if (loading) {
                    // A new dialog is created each time loading turns true, and the field keeps
                    // only the latest one.
                    progressdialog = ProgressDialog(this)
                    progressdialog!!.setMessage("Loading")
                    progressdialog!!.show()
                } else if (progressdialog != null && progressdialog!!.isShowing) {
                    progressdialog!!.dismiss()
                }
            }
        }

        correctionAttendanceViewModel!!.correctionAttendance?.observe(this) { response: CorrectionAttendanceResponse ->
            correctionAttendance = response.data!!.correctionAttendance
            if (correctionAttendance != null && (correctionAttendance!!.status != "4" || params != null)) {
                showDetail(correctionAttendance!!)
            }
        }

        correctionAttendanceViewModel?.correctionAttendanceParams?.observe(this) { response: CorrectionAttendanceParamsResponse ->
            val hadParams = params != null
            params = response.data
            // A draft record that arrived before its params is rendered once they are here.
            val record = correctionAttendanceViewModel?.correctionAttendance?.value?.data?.correctionAttendance
            if (!hadParams && params != null && record != null && record.status == "4") {
                showDetail(record)
            }
        }

        // The date-params loader shares the progressdialog field with the general loader.
        correctionAttendanceViewModel!!.isLoadingDateParams.observe(this) { loading ->
            if (loading) {
                progressdialog = ProgressDialog(this)
                progressdialog!!.setMessage("Loading")
                progressdialog!!.show()
            } else {
                // There is nothing to dismiss if loading ends before any dialog was created.
                if (progressdialog == null) return@observe
                progressdialog!!.dismiss()
            }
        }

        // Each date-params reply refreshes the history button, the shift dropdown and the form
        // state.
        correctionAttendanceViewModel!!.correctionAttendanceDateParams.observe(this) { response ->
            paramsDate = response.data
            if (paramsDate != null) {
                updateUIBasedOnDateParams(paramsDate!!)
            }
        }

        // A failure loading date params closes the screen with RESULT_CANCELED and the server
        // message.
        correctionAttendanceViewModel!!.errorMessageDateParams.observe(this) { response ->
            val returnIntent = Intent(); setResult(RESULT_CANCELED, returnIntent)
            returnIntent.putExtra("message", response.message)
            finish()
        }

        // Fetch errors also end the screen with RESULT_CANCELED, passing the server message back.
        correctionAttendanceViewModel!!.errorMessage.observe(this) { response ->
            val returnIntent = Intent(); setResult(RESULT_CANCELED, returnIntent)
            returnIntent.putExtra("message", response.message)
            finish();
        }

        // A successful save or submit returns RESULT_OK with the server message, so the caller can
        // refresh.
        correctionAttendanceViewModel!!.correctionAttendanceBaseUpdateResponse.observe(this) { response: BaseResponse ->
            val returnIntent = Intent(); setResult(RESULT_OK, returnIntent)
            returnIntent.putExtra("message", response.message)
            finish()
        }

        // Update errors keep the screen open so the user can change the form and try again.
        correctionAttendanceViewModel!!.errorMessageUpdate.observe(this) { response: BaseResponse ->
            val message: String? = response.message
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Renders a request in one of two modes. Any status other than "4" becomes a read-only view
     * with a coloured status button. A draft gets editable fields, submit and draft buttons,
     * attachment pickers when params allow them, and listeners that copy each edit into the
     * request. Both modes then share the steps that fill field values, the attachment preview and
     * the attendance-history button.
     */
    @SuppressLint("SetTextI18n", "UseCompatLoadingForColorStateLists")
    private fun showDetail(
        correctionAttendance: CorrectionAttendance
    ) {
        // Shows used corrections against the quota, e.g. "2 / 5".
        findViewById<TextView>(R.id.txt_quota).text = "${correctionAttendance.correctionCountUser} / ${correctionAttendance.correctionQuota}"
        // Reformats the yyyy-MM-dd HH:mm:ss creation timestamp to day, full month name and year.
        val requestDate: String = Util.transformDate(correctionAttendance.createdAt, "yyyy-MM-dd HH:mm:ss", "d MMMM yyyy")
        findViewById<TextView>(R.id.txt_request_date).text = requestDate

        // Hidden by default; only the read-only branch shows it again.
        findViewById<MaterialButton>(R.id.btn_status).isVisible = false

        // Status "4" is treated as a draft throughout this class; every other status makes the
        // form read-only.
        if (correctionAttendance.status != "4") {
            findViewById<TextInputEditText>(R.id.edit_attendance_date).isEnabled = false
            findViewById<TextInputEditText>(R.id.edit_clock_in).isEnabled = false
            findViewById<TextInputEditText>(R.id.edit_clock_out).isEnabled = false
            findViewById<TextInputEditText>(R.id.edit_duration).isEnabled = false
            findViewById<AutoCompleteTextView>(R.id.edit_shift).isEnabled = false
            findViewById<TextInputEditText>(R.id.edit_reason).isFocusable = false

            findViewById<TextView>(R.id.text_below_attendance).isVisible = false

            //grey color
            findViewById<TextInputEditText>(R.id.edit_attendance_date).setBackgroundColor(resources.getColor(R.color.colorGrey9))
            findViewById<TextInputEditText>(R.id.edit_clock_in).setBackgroundColor(resources.getColor(R.color.colorGrey9))
            findViewById<TextInputEditText>(R.id.edit_clock_out).setBackgroundColor(resources.getColor(R.color.colorGrey9))
            findViewById<TextInputEditText>(R.id.edit_duration).setBackgroundColor(resources.getColor(R.color.colorGrey9))
            findViewById<AutoCompleteTextView>(R.id.edit_shift).setBackgroundColor(resources.getColor(R.color.colorGrey9))
            findViewById<TextInputEditText>(R.id.edit_reason).setBackgroundColor(resources.getColor(R.color.colorGrey9))

            // In light mode the colorGrey9 backgrounds set just above are replaced with
            // colorBackgroundGrey, so grey9 remains only in dark mode.
            if(!Util.isDarkMode(this)) {
                //grey color
                findViewById<TextInputEditText>(R.id.edit_attendance_date).setBackgroundColor(resources.getColor(R.color.colorBackgroundGrey))
                findViewById<TextInputEditText>(R.id.edit_clock_in).setBackgroundColor(resources.getColor(R.color.colorBackgroundGrey))
                findViewById<TextInputEditText>(R.id.edit_clock_out).setBackgroundColor(resources.getColor(R.color.colorBackgroundGrey))
                findViewById<TextInputEditText>(R.id.edit_duration).setBackgroundColor(resources.getColor(R.color.colorBackgroundGrey))
                findViewById<AutoCompleteTextView>(R.id.edit_shift).setBackgroundColor(resources.getColor(R.color.colorBackgroundGrey))
                findViewById<TextInputEditText>(R.id.edit_reason).setBackgroundColor(resources.getColor(R.color.colorBackgroundGrey))
            }

            findViewById<MaterialButton>(R.id.btn_status).isVisible = true
            // Read-only requests show the saved shift's name, or "No Shift" when none was chosen.
            if (correctionAttendance.shift != null) {
                findViewById<AutoCompleteTextView>(R.id.edit_shift).setText(correctionAttendance.shift!!.name)
            }else {
                findViewById<AutoCompleteTextView>(R.id.edit_shift).setText("No Shift")
            }
        }else {
            // Draft branch: submit and save-draft clicks are routed to this activity's onClick.
            findViewById<MaterialButton>(R.id.btn_submit).isVisible = true
            findViewById<MaterialButton>(R.id.btn_save_draft).isVisible = true
            findViewById<TextInputEditText>(R.id.edit_reason).isEnabled = true

            findViewById<MaterialButton>(R.id.btn_submit).setOnClickListener(this)
            findViewById<MaterialButton>(R.id.btn_save_draft).setOnClickListener(this)

            if (correctionAttendance.status == "4") {
                if (correctionAttendance.attendanceDate != null) {
                    // Loads date params for the saved date so the shift list and attendance
                    // history match it. The history button and shift field stay hidden until
                    // updateUIBasedOnDateParams decides which to show.
                    correctionAttendanceViewModel!!.getCorrectionAttendanceDateParams(
                        token!!,
                        correctionAttendance.attendanceDate!!
                    )
                    findViewById<ImageButton>(R.id.btn_history).isVisible = false
                    findViewById<TextInputLayout>(R.id.layout_shift).isVisible = false
                }
            }

            // The attachment section appears only when params enable attachments, so params must
            // already be set at this point.
            if (params!!.correctionAttendanceAttachment == true) {
                findViewById<LinearLayout>(R.id.layout_file).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.layout_file).isEnabled = true

                // Delete also drops an uploaded attachment, so it is no longer shown or counted by
                // checkForm.
                findViewById<ImageButton>(R.id.btn_delete_attachment).setOnClickListener {
                    correctionAttendance.attachment = null
                    deleteFile()
                }

                // Tapping a locally picked image opens it full-screen through the
                // "imgUrlDetailFile" extra. A local PDF is opened through txt_pdf instead.
                findViewById<ImageView>(R.id.img_attachment).setOnClickListener {
                    if (correctionAttendance.attachmentFile == null) return@setOnClickListener
                    if (correctionAttendance.attachmentType == "image") {
                        val intent: Intent = Intent(this, ImageDetailActivity::class.java)
                        intent.putExtra("imgUrlDetailFile", correctionAttendance.attachmentFile)
                        startActivity(intent)
                    }
                }

                findViewById<TextViewBold>(R.id.txt_pdf).setOnClickListener {
                    if (correctionAttendance.attachmentFile == null) return@setOnClickListener
                    if (correctionAttendance.attachmentType == "pdf") {
                        // Util.getPdfUri turns the local File into a Uri before Util.openPdf opens
                        // it.
                        val pdfUri = Util.getPdfUri(this, correctionAttendance.attachmentFile)
                        Util.openPdf(this, pdfUri)
                    }
                }

                // Offers camera or gallery; both routes end in onActivityResult and then setFile.
                findViewById<ImageView>(R.id.pick_image).setOnClickListener {
                    val kustomImageOptionDialog = AlertDialog.Builder(this)
                    kustomImageOptionDialog.setTitle("Select File")
                        .setPositiveButton("Camera") { _, _ -> takePicture() }
                        .setNegativeButton("Gallery") { _, _ -> pickGallery() }
                        .create()
                        .show()
                }

                findViewById<ImageView>(R.id.pick_pdf).setOnClickListener {
                    pickPdf()
                }
            }else {
                findViewById<LinearLayout>(R.id.layout_file).setVisibility(View.GONE)
            }

            findViewById<TextInputEditText>(R.id.edit_reason).addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    // Every keystroke copies the text into the request and rechecks the form, so
                    // checkForm always sees the current reason.
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        reason = s.toString()
                        correctionAttendance.reason = reason
                        checkForm()
                    }

                    override fun afterTextChanged(s: Editable) {
                        // Length validation runs after the edit has been applied to the field.
                        Util.validationLengthEditText(findViewById<TextInputEditText>(R.id.edit_reason))
                    }
                })

            findViewById<TextInputEditText>(R.id.edit_attendance_date).setOnClickListener {
                setAttendanceDate()
            }

            findViewById<TextInputEditText>(R.id.edit_clock_in).addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    // Typed text and time-picker results both arrive here, so duration and form
                    // state follow every change to clock-in.
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        correctionAttendance.clockInAfter = s.toString()
                        updateDuration()
                        checkForm()
                    }

                    override fun afterTextChanged(s: Editable) {}
                })

            findViewById<TextInputEditText>(R.id.edit_clock_out).addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    // Same for clock-out: the request, duration and form state are updated on each
                    // change.
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        correctionAttendance.clockOutAfter = s.toString()
                        updateDuration()
                        checkForm()
                    }

                    override fun afterTextChanged(s: Editable) {}
                })

            // The picker opens at the current value. Its tag tells setTimePickerListener which
            // field to fill.
            findViewById<TextInputEditText>(R.id.edit_clock_in).setOnClickListener {
                prepareTimePicker(correctionAttendance.clockInAfter, "TIME_PICKER_START")
            }

            findViewById<TextInputEditText>(R.id.edit_clock_out).setOnClickListener {
                prepareTimePicker(correctionAttendance.clockOutAfter, "TIME_PICKER_END")
            }
        }

        // When an attendance item is linked, the history button opens a sheet listing that single
        // attendance with the item id preselected. A missing id maps to -1.
        if (correctionAttendance.absensiItemId != null) {
            findViewById<TextView>(R.id.text_below_attendance).isVisible = false
            // Waiting requests (status "1") open the sheet in "detail" mode and others in "create"
            // mode.
            typeBS = if (correctionAttendance.status == "1") "detail" else "create"
            findViewById<ImageButton>(R.id.btn_history).setOnClickListener {
                val attendances = listOfNotNull(correctionAttendance.attendance)
                Util.showBottomSheet(
                    this,
                    BottomSheetAttendanceHistoryFragment.newInstance(
                        attendances,
                        typeBS!!,
                        correctionAttendance.absensiItemId?.toInt() ?: -1
                    )
                )
            }
        }

        if (correctionAttendance.absensiItemId == null) {
            findViewById<ImageButton>(R.id.btn_history).isVisible = false
        }

        // Each saved value is copied into its field only when present. For drafts the watchers
        // fire on these setText calls, so duration is first computed from the clock times and then
        // replaced by workTimeAfter when that is stored.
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

        if (correctionAttendance.reason != null) {
            findViewById<TextInputEditText>(R.id.edit_reason).setText(correctionAttendance.reason)
        }

        // attachment holds the uploaded file's path relative to the base URL. attachmentFile, by
        // contrast, holds a newly picked local File.
        val fileProof: String? = correctionAttendance.attachment
        if (fileProof != null) {
            // Drafts show the uploaded file in place of the chooser and keep the delete button.
            // Read-only requests also reveal the file section but hide delete.
            if (correctionAttendance.status == "4") {
                findViewById<LinearLayout>(R.id.layout_choose_file).isVisible = false
                findViewById<RelativeLayout>(R.id.layout_attachment).isVisible = true
            }else {
                findViewById<LinearLayout>(R.id.layout_file).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.layout_file).isEnabled = true

                findViewById<LinearLayout>(R.id.layout_choose_file).isVisible = false
                findViewById<RelativeLayout>(R.id.layout_attachment).isVisible = true

                findViewById<ImageButton>(R.id.btn_delete_attachment).isVisible = false
            }

            if (Util.isImage(fileProof)) {
                findViewById<ImageView>(R.id.img_attachment).isVisible = true
                findViewById<TextViewBold>(R.id.txt_pdf).isVisible = false
                // Loads the image from the base URL plus the stored path, falling back to
                // ic_no_image. The callback records success for the click handler below.
                Picasso.get()
                    .load(Config.getBaseUrl() + fileProof)
                    .error(R.drawable.ic_no_image)
                    .into(
                        findViewById<ImageView>(R.id.img_attachment),
                        object : Callback {
                            override fun onSuccess() {
                                isSuccessLoadImg = true
                            }

                            override fun onError(e: Exception) {
                                isSuccessLoadImg = false
                            }
                        })

                // This listener replaces the one set in the draft branch, so an uploaded image
                // opens through "imgUrlDetail" with its full URL, and only after it has loaded.
                findViewById<ImageView>(R.id.img_attachment).setOnClickListener {
                    val attachment = correctionAttendance.attachment
                    if (isSuccessLoadImg && attachment != null && Util.isImage(attachment)) {
                        val intent: Intent = Intent(this, ImageDetailActivity::class.java)
                        intent.putExtra("imgUrlDetail", Config.getBaseUrl() + attachment)
                        startActivity(intent)
                    }
                }

            }else if (Util.isPdf(fileProof)) {
                findViewById<ImageView>(R.id.img_attachment).isVisible = false
                findViewById<TextViewBold>(R.id.txt_pdf).isVisible = true
                // The label is the last path segment, e.g. "a/b/proof.pdf" shows "proof.pdf".
                // Empty segments left by a trailing slash are dropped first.
                val tokens: Array<String> = fileProof.split("/".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                findViewById<TextViewBold>(R.id.txt_pdf).text = tokens[tokens.size - 1]

                findViewById<TextViewBold>(R.id.txt_pdf).setOnClickListener {
                    val attachment = correctionAttendance.attachment
                    if (attachment == null || !Util.isPdf(attachment)) return@setOnClickListener
                    // Uploaded PDFs are opened from the file-asset-attachment storage path under
                    // the base URL.
                    val photoURI =
                        Uri.parse(Config.getBaseUrl() + "/storage/file-asset-attachment/" + attachment)
                    Util.openPdf(applicationContext, photoURI)
                }
            }
        }

        // Non-drafts get the approval-history sheet, built from historyApproval, which must be
        // non-null for these statuses.
        if (correctionAttendance.status != "4") {
            bottomSheetApproval =
                BottomSheetCorrectionAttendanceHistoryFragment(correctionAttendance.historyApproval!!, correctionAttendance.status.toString())

            // Status codes map to colour and label: "1" is yellow WAITING with black text, "2" is
            // green APPROVED, "3" is red REJECTED.
            if (correctionAttendance.status == "1") {
                ViewCompat.setBackgroundTintList(
                    findViewById<MaterialButton>(R.id.btn_status),
                    getResources().getColorStateList(R.color.colorYellow)
                )
                findViewById<MaterialButton>(R.id.btn_status).text = "WAITING"
                findViewById<MaterialButton>(R.id.btn_status).setTextColor(Color.BLACK)
            } else if (correctionAttendance.status== "2") {
                ViewCompat.setBackgroundTintList(
                    findViewById<MaterialButton>(R.id.btn_status),
                    getResources().getColorStateList(R.color.colorGreen)
                )
                findViewById<MaterialButton>(R.id.btn_status).text = "APPROVED"
            } else if (correctionAttendance.status == "3") {
                ViewCompat.setBackgroundTintList(
                    findViewById<MaterialButton>(R.id.btn_status),
                    getResources().getColorStateList(R.color.colorRed)
                )
                findViewById<MaterialButton>(R.id.btn_status).text = "REJECTED"
            }
            findViewById<MaterialButton>(R.id.btn_status)
                .setOnClickListener(View.OnClickListener { v: View? ->
                    Util.showBottomSheet(
                        this,
                        bottomSheetApproval
                    )
                })
        }
    }

    /**
     * Opens a MaterialDatePicker limited to the window from params.startDate to params.endDate,
     * with params.disabledDates excluded. On confirmation it writes the chosen yyyy-MM-dd date
     * into the request and requests date params for it. Without a start the window opens at today;
     * without an end it has no upper limit.
     */
    @SuppressLint("SimpleDateFormat")
    private fun setAttendanceDate() {
        val builder: MaterialDatePicker.Builder<Long> = MaterialDatePicker.Builder.datePicker()
        builder.setTitleText("Select Attendance Date")
        var calendar = Calendar.getInstance()

        val constraintsBuilder = CalendarConstraints.Builder()

        // When a date is already set, the calendar starts from it. Adding the raw zone offset
        // shifts local midnight to UTC midnight, e.g. in UTC+7 local midnight gains 25,200,000 ms.
        if (correctionAttendance?.attendanceDate != null) {
            calendar = Util.dateStringToCalendar(correctionAttendance?.attendanceDate, "yyyy-MM-dd") as Calendar
            val rawOffset = calendar.timeZone.rawOffset.toLong()
            val adjustedInitialDate = calendar.timeInMillis + rawOffset

            val dateValidator = DateValidatorPointForward.from(adjustedInitialDate)
            constraintsBuilder.setValidator(dateValidator)
        }

        // Parsing and formatting both use UTC so that string dates line up with the picker's UTC
        // day starts.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale("id", "ID"))
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")

        val startDate: String? = params?.startDate
        val startDateMillis: Long = if (startDate != null) {
            dateFormat.parse(startDate)?.time ?: MaterialDatePicker.todayInUtcMilliseconds()
        } else {
            MaterialDatePicker.todayInUtcMilliseconds()
        }

        val endDate: String? = params?.endDate
        val endDateMillis: Long = if (endDate != null) {
            dateFormat.parse(endDate)?.time ?: Long.MAX_VALUE
        } else {
            Long.MAX_VALUE
        }

        // The validators repeat the window bounds, so days outside the window are also
        // unselectable when they appear in visible months.
        val forwardValidator = DateValidatorPointForward.from(startDateMillis)
        val beforeValidator = DateValidatorPointBackward.before(endDateMillis)

        constraintsBuilder.setStart(startDateMillis)
        constraintsBuilder.setEnd(endDateMillis)

        val disabledDates = params?.disabledDates
        // Disabled dates are parsed as UTC midnights so that DisabledDatesValidator's exact
        // equality test matches the picker's day values.
        val disabledDatesMillis : List<Long> = disabledDates?.mapNotNull { dateString ->
            dateFormat.parse(dateString)?.time
        } ?: emptyList()
        val validators : Array<CalendarConstraints.DateValidator> = arrayOf(
            forwardValidator,
            beforeValidator,
            DisabledDatesValidator(disabledDatesMillis)
        )

        // allOf accepts a day only if every validator does. For example, a day inside the window
        // that is listed as disabled is rejected.
        val combinedValidator = CompositeDateValidator.allOf(validators.toList())

        val constraints = CalendarConstraints.Builder()
            .setStart(startDateMillis)
            .setEnd(endDateMillis)
            .setValidator(combinedValidator)
            .build()

        builder.setCalendarConstraints(constraints)
        val picker : MaterialDatePicker<Long> = builder.build()
        // The selection is UTC midnight of the chosen day, so the UTC formatter gives back the
        // same calendar date whatever the device zone.
        picker.addOnPositiveButtonClickListener { selection ->
            calendar.setTimeInMillis(selection)
            val date: String = dateFormat.format(calendar.time)
            val previousDate = correctionAttendance?.attendanceDate
            correctionAttendance?.attendanceDate = date
            // A linked attendance entry belongs to the previous date, so its values are cleared.
            if (previousDate != date && correctionAttendance?.absensiItemId != null) {
                findViewById<TextInputEditText>(R.id.edit_clock_in).setText("")
                findViewById<TextInputEditText>(R.id.edit_clock_out).setText("")
                findViewById<AutoCompleteTextView>(R.id.edit_shift).setText("", false)
                correctionAttendance?.absensiItemId = null
                correctionAttendance?.clockInAfter = null
                correctionAttendance?.clockOutAfter = null
                correctionAttendance?.shiftId = null
            }
            findViewById<TextInputEditText>(R.id.edit_attendance_date).setText(date)

            if (date != null) {
                // The history button and shift field stay hidden until the new date params decide
                // which of them to show.
                correctionAttendanceViewModel!!.getCorrectionAttendanceDateParams(token!!, date)
                findViewById<ImageButton>(R.id.btn_history).isVisible = false
                findViewById<TextInputLayout>(R.id.layout_shift).isVisible = false
            }
        }

        // Guards against adding the same picker fragment twice.
        if (!picker.isAdded()) {
            picker.show(this.getSupportFragmentManager(), "DATE_PICKER")
        }
    }


    /**
     * Computes worked time from the request's HH:mm clock-in and clock-out and writes it into the
     * duration field. A clock-out earlier than clock-in counts as crossing midnight. If either
     * time is empty, the field is cleared.
     */
    private fun updateDuration() {
        val clockIn: String = correctionAttendance?.clockInAfter ?: ""
        val clockOut: String = correctionAttendance?.clockOutAfter ?: ""

        var duration: String? = null
        if (clockIn.isNotEmpty() && clockOut.isNotEmpty()) {
            val clockInMinutes: Int = Util.hhmmToMinutes(clockIn)
            val clockOutMinutes: Int = Util.hhmmToMinutes(clockOut)

            // Example: 22:00 to 06:00 gives 1320 and 360 minutes, so 1440 − (1320 − 360) = 480
            // minutes, i.e. eight hours.
            val totalMinutes: Int = if (clockOutMinutes >= clockInMinutes) {
                clockOutMinutes - clockInMinutes
            } else {
                (24 * 60) - (clockInMinutes - clockOutMinutes)
            }

            // Equal times give zero minutes, and the field then shows a warning text instead of a
            // duration.
            duration = if (totalMinutes == 0) {
                "Shouldn't be 00:00!"
            } else {
                Util.minutesToHHmm(totalMinutes)
            }
        }

        findViewById<TextInputEditText>(R.id.edit_duration).setText(duration)
    }

    /**
     * Fits the draft form to the date params. If attendance already exists for the date, the
     * history button opens a "draft" sheet of those entries and the shift field is hidden;
     * otherwise the shift field and its helper text are shown. Returned shifts fill the dropdown,
     * the saved shift is preselected by id, and picking a shift updates the request.
     */
    private fun updateUIBasedOnDateParams(paramsDate: CorrectionAttendanceDateParamsData) {
        if (paramsDate.attendance != null && paramsDate.attendance.isNotEmpty()) {
            val attendances: List<Attendance> = paramsDate.attendance.filterNotNull()
            findViewById<ImageButton>(R.id.btn_history).isVisible = true
            findViewById<TextInputLayout>(R.id.layout_shift).isVisible = false
            findViewById<TextView>(R.id.text_below_attendance).isVisible = false

            findViewById<ImageButton>(R.id.btn_history).setOnClickListener {
                // Resolved at click time, so the sheet highlights whichever item putAttendanceId
                // linked last, or -1 if none.
                val absensiItemId: Int = correctionAttendance?.absensiItemId?.toInt() ?: -1
                Util.showBottomSheet(
                    this,
                    BottomSheetAttendanceHistoryFragment.newInstance(attendances, "draft", absensiItemId)
                )
            }
        } else {
            findViewById<ImageButton>(R.id.btn_history).isVisible = false
            findViewById<TextInputLayout>(R.id.layout_shift).isVisible = true
            findViewById<TextView>(R.id.text_below_attendance).isVisible = true
        }

        if (paramsDate.shift != null && paramsDate.shift.isNotEmpty()) {
            val shifts: List<ShiftAttendance?> = paramsDate.shift
            val shiftNames: MutableList<String> = ArrayList()

            for (shift in shifts) {
                // Dropdown rows follow the order of shifts, so a clicked position indexes straight
                // back into that list.
                shiftNames.add(shift!!.name.toString())
            }

            val arrayAdapterShift: ArrayAdapter<String> =
                ArrayAdapter<String>(this, R.layout.dropdown_menu_popup_item, shiftNames)
            findViewById<AutoCompleteTextView>(R.id.edit_shift).setAdapter(arrayAdapterShift)
            // TYPE_NULL and no focus make the field a pure dropdown that never opens a keyboard.
            findViewById<AutoCompleteTextView>(R.id.edit_shift).inputType = InputType.TYPE_NULL
            findViewById<AutoCompleteTextView>(R.id.edit_shift).isFocusable = false

            if (correctionAttendance != null) {
                val shiftId = correctionAttendance!!.shiftId

                if (shiftId != null) {
                    // Ids are compared as strings because the request stores shiftId as text.
                    val selectedShift = shifts.find { it!!.id.toString() == shiftId }

                    if (selectedShift != null) {
                        // Passing false sets the text without filtering the adapter, so the full
                        // list stays offered.
                        findViewById<AutoCompleteTextView>(R.id.edit_shift).setText(selectedShift.name, false)
                    }
                }
            }

            findViewById<AutoCompleteTextView>(R.id.edit_shift).onItemClickListener =
                AdapterView.OnItemClickListener { adapterView: AdapterView<*>?, view: View?, i: Int, l: Long ->
                    val shift: ShiftAttendance = shifts[i]!!

                    this.shift = shift
                    this.shiftId = shift.id.toString()
                    this.shiftName = shift.name.toString()

                    // The shift id is copied into the request only when it is non-empty; the form
                    // is rechecked either way.
                    if (shiftId != null && !shiftId!!.isEmpty()) {
                        correctionAttendance?.shiftId = shiftId
                    }
                    checkForm()
                }
        }

        // Runs even when no shifts came back, so the buttons reflect the new date.
        checkForm()
    }


    /**
     * Public entry point for choosing an existing attendance entry. It links the entry's id to the
     * request and copies its clock times and shift id. Setting the clock fields fires the draft
     * text watchers, which update the request, duration and form state again.
     */
    fun putAttendanceId(attendance: Attendance) {
        correctionAttendance?.absensiItemId = attendance.id.toString()

        if (attendance.clockIn != null) {
            correctionAttendance?.clockInAfter = attendance.clockIn
            findViewById<TextInputEditText>(R.id.edit_clock_in).setText(attendance.clockIn)
        }

        if (attendance.clockOut != null) {
            correctionAttendance?.clockOutAfter = attendance.clockOut
            findViewById<TextInputEditText>(R.id.edit_clock_out).setText(attendance.clockOut)
        }

        if (attendance.shiftId != null) {
            correctionAttendance?.shiftId = attendance.shiftId
        }
    }

    /**
     * Sets the button states from the request. Save draft needs only an attendance date. Submit
     * also needs clock-in, clock-out, reason and shift id, plus an attachment when params require
     * one. The form container's outline switches to the primary style when submit is possible.
     */
    private fun checkForm() {
        // Padding is read first and reapplied after setBackground, because a new background
        // drawable can replace the view's padding.
        val paddingTop: Int = findViewById<LinearLayout>(R.id.layout_form_container).paddingTop
        val paddingBottom: Int = findViewById<LinearLayout>(R.id.layout_form_container).paddingBottom
        val paddingLeft: Int = findViewById<LinearLayout>(R.id.layout_form_container).paddingLeft
        val paddingRight: Int = findViewById<LinearLayout>(R.id.layout_form_container).paddingRight

        // With attachments enabled, either a locally picked file or an uploaded attachment counts.
        if (params!!.correctionAttendanceAttachment == true) {
            getFileName = correctionAttendance?.attachmentFile != null || correctionAttendance?.attachment != null
        }

        findViewById<MaterialButton>(R.id.btn_save_draft).isEnabled = correctionAttendance?.attendanceDate != null

        val isEnable: Boolean = correctionAttendance?.attendanceDate != null
                && correctionAttendance?.clockInAfter != null
                && correctionAttendance?.clockOutAfter != null
                && !correctionAttendance?.reason.isNullOrEmpty()
                && correctionAttendance?.shiftId != null
                && getFileName == true

        findViewById<LinearLayout>(R.id.layout_form_container)
            .setBackground(
                ContextCompat.getDrawable(
                    this,
                    if (isEnable) R.drawable.item_rounded_line_primary else R.drawable.item_rounded_line
                )
            )
        findViewById<LinearLayout>(R.id.layout_form_container)
            .setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        findViewById<MaterialButton>(R.id.btn_submit).isEnabled = isEnable
        // Only the enabled case sets the text colour; the disabled look comes from the button's
        // own state.
        if (isEnable) {
            findViewById<MaterialButton>(R.id.btn_submit)
                .setTextColor(ContextCompat.getColor(this, R.color.color_white_text))
        }
    }

    /**
     * Handles clicks for the views registered with this listener. Save and submit first set the
     * request status ("4" for draft, "1" for submitted), then ask for confirmation and send the
     * whole request through updateCorrectionAttendance.
     */
    override fun onClick(view: View?) {
        if (view == null) {
            return
        }

        val msg: String
        val positive: String
        when (view.id) {
            R.id.btn_history -> {
                Util.showBottomSheet(this, bottomSheetAttendanceHistory)
            }

            R.id.btn_save_draft -> {
                // The status is set before the dialog opens, so it stays on the in-memory request
                // even if the user cancels.
                correctionAttendance?.status = "4"
                if (correctionAttendanceViewModel == null) return
                msg = "Are you sure you want to save draft this?"
                positive = "Save Draft"
                DialogAlertImpl(
                    this,
                    object : DialogAlertImpl.ActionDialogListener {
                        override fun onClickPositive() {
                            // The result comes back through
                            // correctionAttendanceBaseUpdateResponse, which finishes the screen,
                            // or through errorMessageUpdate, which shows a toast.
                            correctionAttendanceViewModel!!.updateCorrectionAttendance(
                                token!!,
                                correctionAttendance!!
                            )
                        }

                        override fun onClickNegative() {}
                    }).showMaterialDialog(msg, positive, "Cancel")
            }

            R.id.btn_submit -> {
            correctionAttendance?.status = "1"
                if (correctionAttendanceViewModel == null) return
                msg = "Are you sure you want to submit this?"
                positive = "Submit"
                DialogAlertImpl(
                    this,
                    object : DialogAlertImpl.ActionDialogListener {
                        override fun onClickPositive() {
                            correctionAttendanceViewModel!!.updateCorrectionAttendance(
                                token!!,
                                correctionAttendance!!
                            )
                        }

                        override fun onClickNegative() {}
                    }).showMaterialDialog(msg, positive, "Cancel")
            }

            // Opens fileProof by type: images in ImageDetailActivity and PDFs through
            // Util.openPdf, both at the base URL plus "/" plus the path.
            R.id.fileProof -> {
                if (fileProof == null) {
                    Toast.makeText(applicationContext, "File not found...", Toast.LENGTH_SHORT)
                        .show()
                    return
                }

                if (Util.isImage(fileProof!!)) {
                    val intent: Intent = Intent(applicationContext, ImageDetailActivity::class.java)
                    intent.putExtra("imgUrlDetail", Config.getBaseUrl() + "/" + fileProof)
                    startActivity(intent)
                } else if (Util.isPdf(fileProof!!)) {
                    val photoURI = Uri.parse(Config.getBaseUrl() + "/" + fileProof)
                    Util.openPdf(applicationContext, photoURI)
                }
            }
        }
    }

    /**
     * Launches a chooser for any image once checkPermission allows it. The pick returns as
     * REQUEST_GALLERY_PHOTO.
     */
    @SuppressLint("IntentReset")
    private fun pickGallery() {
        val hasReadPermission: Boolean = checkPermission()
        if (hasReadPermission) {
            val intent = Intent()
            intent.setType("image/*")
            intent.setAction(Intent.ACTION_GET_CONTENT)
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_GALLERY_PHOTO)
        }
    }

    /**
     * Same flow as the gallery picker, limited to application/pdf and returning as REQUEST_PDF;
     * from API 33 it needs no permission.
     */
    private fun pickPdf() {
        val hasReadPermission: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || checkPermission()
        if (hasReadPermission) {
            val intent: Intent = Intent()
            intent.setType("application/pdf")
            intent.setAction(Intent.ACTION_GET_CONTENT)
            startActivityForResult(Intent.createChooser(intent, "Select PDF"), REQUEST_PDF)
        }
    }

    /**
     * Creates an image file, shares it through FileProvider with the package name as authority,
     * and asks the camera app to write there; onActivityResult reads photoFile back. Nothing
     * launches when no camera app resolves the intent, and an error while preparing the file is
     * only printed.
     */
    private fun takePicture() {
        val hasReadPermission: Boolean = checkPermission()
        if (hasReadPermission) {
            Toast.makeText(this, "Please take a photo!", Toast.LENGTH_SHORT).show()
            val camera_intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            Log.d("Image : ", "Taking picture..")
            if (camera_intent.resolveActivity(getPackageManager()) != null) {
                photoFile = null
                try {
                    photoFile = Util.createImageFile(this)
                    val photoURI = FileProvider.getUriForFile(this, packageName, File(photoFile))
                    Log.d("Image Filename : ", photoFile!!)
                    if (photoFile != null) {
                        camera_intent.putExtra("android.intent.extras.CAMERA_FACING", 0)
                        camera_intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                        startActivityForResult(camera_intent, REQUEST_CAMERA)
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
     * Replaces the local attachment. deleteFile discards the previous one, then the new file and
     * its type ("image" or "pdf") are stored and the view refreshed. Nothing happens without a
     * request.
     */
    fun setFile(file: File?, type: String?) {
        if (correctionAttendance == null) return
        deleteFile()
        correctionAttendance!!.attachmentFile = file
        correctionAttendance!!.attachmentType = type

        setAttachmentView()
    }

    /**
     * Accepts a PDF only if the path is non-empty, the file exists and its size is at most 1024 *
     * 1024 = 1,048,576 bytes. A larger file gets a size toast and isn't attached; an empty or
     * missing path gets the "couldn't be accessed" toast.
     */
    private fun setPdfFile(absPath: String?) {
        if (!TextUtils.isEmpty(absPath)) {
            val file = File(absPath)
            if (file.exists()) {
                val maxSize = 1024 * 1024
                if (file.length() > maxSize) {
                    Toast.makeText(
                        this,
                        "The file size should not be more than 1MB!",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                setFile(file, "pdf")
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
     * Opens a 24-hour picker at the given HH:mm, or at 00:00 when the time is null or empty. For
     * example, "09:30" converts to 570 minutes, so the hour is 570 / 60 = 9 and the minute 570 %
     * 60 = 30. The tag decides which field receives the result.
     */
    private fun prepareTimePicker(time: String?, tag: String) {
        val builder = MaterialTimePicker.Builder().setTimeFormat(TimeFormat.CLOCK_24H)
        builder.setHour(0)
        builder.setMinute(0)

        if (time != null && "" != time) {
            val totalHours = Util.hhmmToMinutes(time)
            builder.setHour(totalHours / 60)
            builder.setMinute(totalHours % 60)
        }
        val timePicker = builder.build()

        setTimePickerListener(timePicker)

        if (!timePicker.isAdded) {
            if (AccessController.getContext() == null) return

            timePicker.show(getSupportFragmentManager(), tag)
        }
    }

    /**
     * On confirm, hour and minute become total minutes, e.g. 7 and 5 give 425, which
     * Util.minutesToHHmm turns into text. The text goes into the clock field chosen by the dialog
     * tag, and that field's watcher then updates the request. A dialog without a tag changes
     * nothing.
     */
    private fun setTimePickerListener(timePicker: MaterialTimePicker) {
        timePicker.addOnPositiveButtonClickListener setListener@{ val dialog: MaterialTimePicker = timePicker
            val totalMinutes: Int =
                dialog.getHour() * 60 + dialog.getMinute()
            val selectedTime: String = Util.minutesToHHmm(totalMinutes)

            if (dialog.getTag() == null) return@setListener

            if (dialog.getTag() == "TIME_PICKER_START") {
                findViewById<TextInputEditText>(R.id.edit_clock_in).setText(selectedTime)
            } else if (dialog.getTag() == "TIME_PICKER_END") {
                findViewById<TextInputEditText>(R.id.edit_clock_out).setText(selectedTime)
            }
        }
    }

    /**
     * Clears the local attachment. The file is deleted from disk only when its type is "image"; a
     * PDF file stays where it is. setAttachmentView then resets the view and rechecks the form.
     */
    private fun deleteFile() {
        if (correctionAttendance != null) {
            if (correctionAttendance!!.attachmentFile != null &&
                correctionAttendance!!.attachmentFile!!.exists() &&
                correctionAttendance!!.attachmentType == "image"
            ) {
                correctionAttendance!!.attachmentFile!!.delete()
            }

            correctionAttendance!!.attachmentType = null
            correctionAttendance!!.attachmentFile = null
            setAttachmentView()
        }
    }

    /**
     * Shows the local attachment when its file exists, as an image preview or a PDF name depending
     * on type; otherwise it restores the chooser and clears the preview. Every path ends in
     * checkForm, so submit reflects the change.
     */
    private fun setAttachmentView() {
        val file = correctionAttendance!!.attachmentFile
        if (file != null && file.exists()) {
            findViewById<LinearLayout>(R.id.layout_choose_file).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.layout_attachment).visibility = View.VISIBLE

            if (correctionAttendance!!.attachmentType == "image") {
                findViewById<ImageView>(R.id.img_attachment).visibility = View.VISIBLE
                findViewById<TextViewBold>(R.id.txt_pdf).visibility = View.GONE

                Picasso.get().load(file).into(findViewById<ImageView>(R.id.img_attachment))
                checkForm()
                return
            } else if (correctionAttendance!!.attachmentType == "pdf") {
                findViewById<ImageView>(R.id.img_attachment).visibility = View.GONE
                findViewById<TextViewBold>(R.id.txt_pdf).visibility = View.VISIBLE
                findViewById<TextViewBold>(R.id.txt_pdf).text = file.getName()
                checkForm()
                return
            }
            checkForm()
            return
        }

        findViewById<LinearLayout>(R.id.layout_choose_file).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.layout_attachment).visibility = View.GONE

        // Resource id 0 removes the previously shown image from the view.
        findViewById<ImageView>(R.id.img_attachment).setImageResource(0)
        findViewById<ImageView>(R.id.img_attachment).visibility = View.GONE
        findViewById<TextViewBold>(R.id.txt_pdf).visibility = View.GONE
        checkForm()
    }

    /**
     * The layout must be set before init, because init looks up views by id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        photoFile = savedInstanceState?.getString("photo_file")
        setContentView(R.layout.activity_detail_correction_attendance)

        init();
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("photo_file", photoFile)
    }

    /**
     * Leaving the screen removes any local image attachment and its file.
     */
    override fun onDestroy() {
        super.onDestroy()
        deleteFile()
    }

    /**
     * Handles only request code 45. On denial, the camera and storage permissions are recorded
     * through PermissionUtils.setShouldShowStatus; on approval a toast confirms it.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (45 == requestCode) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("TAG", "Permission granted successfully")
                Toast.makeText(this, "Permission granted successfully", Toast.LENGTH_LONG).show()
            } else {
                PermissionUtils.setShouldShowStatus(this, Manifest.permission.CAMERA)
                PermissionUtils.setShouldShowStatus(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                PermissionUtils.setShouldShowStatus(this, Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
    }

    /**
     * Routes successful picker results by request code. Images are compressed with
     * Util.COMPRESS_TYPE_LOW before setFile, and PDF paths go through setPdfFile's size check.
     * Cancelled results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                imgFile = File(photoFile)

                val compressedFile = Util.compressImage(this, imgFile, Util.COMPRESS_TYPE_LOW)
                this.setFile(compressedFile, "image")

                // The uncompressed camera original is deleted once the compressed copy is
                // attached.
                imgFile!!.delete()
            }

            if (requestCode == REQUEST_GALLERY_PHOTO && null != data) {
                val selectedImageUri = data.data
                var imgPath: String?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    imgPath = PathUtils.copyFileToInternalStorage(
                        this,
                        selectedImageUri,
                        "image_file"
                    )
                } else {
                    imgPath = PathUtils.getPath(this, selectedImageUri)
                }

                if (imgPath != null) {
                    imgFile = File(imgPath)
                    if (imgFile!!.exists()) {
                        val compressedFile = Util.compressImage(this, imgFile, Util.COMPRESS_TYPE_LOW)
                        this.setFile(compressedFile, "image")
                        // Returning here skips the failure toast below.
                        return
                    }
                }

                Toast.makeText(
                    this,
                    "File couldn't be accessed, please try selecting in different directory!",
                    Toast.LENGTH_SHORT
                ).show()
            }

            if (requestCode == REQUEST_PDF && null != data) {
                val selectedDocUri = data.data
                var docPath: String?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    docPath = PathUtils.copyFileToInternalStorage(this, selectedDocUri, "cv_file")
                } else {
                    docPath = PathUtils.getPath(this, selectedDocUri)
                }

                this.setPdfFile(docPath)
            }
        }
    }

    /**
     * Rejects days whose millisecond value appears in the list. Matching is exact, so the values
     * must be UTC day starts like those setAttendanceDate parses. It is Parcelable so the picker
     * can save its constraints, and the list travels as a long array.
     */
    class DisabledDatesValidator(private val disabledDates: List<Long>) : CalendarConstraints.DateValidator {
        override fun isValid(date: Long): Boolean {
            return !disabledDates.contains(date)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLongArray(disabledDates.toLongArray())
        }

        companion object CREATOR : Parcelable.Creator<DisabledDatesValidator> {
            /**
             * Rebuilds the validator from the long array, using an empty list when no array was
             * written, so every day is then allowed.
             */
            override fun createFromParcel(parcel: Parcel): DisabledDatesValidator {
                val array = parcel.createLongArray()
                return DisabledDatesValidator((array ?: longArrayOf()).toList())
            }

            override fun newArray(size: Int): Array<DisabledDatesValidator?> {
                return arrayOfNulls(size)
            }
        }
    }
}
