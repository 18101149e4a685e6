/*
 * Form for a new attendance-correction request, the create twin of the draft form in
 * DetailCorrectionAttendanceActivity. The "params" extra from CorrectionAttendanceActivity gives
 * the date window and the attachment switch; picking a date loads the date params (existing
 * attendance, shifts), and submit or save-draft sends the request through addCorrectionAttendance.
 */
package id.co.gardetix.emhrmobile.activities.correction_attendance

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.orhanobut.hawk.Hawk
import com.squareup.picasso.Picasso

import id.co.gardetix.emhrmobile.R
import id.co.gardetix.emhrmobile.activities.BaseActivity
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetAttendanceHistoryFragment
import id.co.gardetix.emhrmobile.models.Attendance
import id.co.gardetix.emhrmobile.models.CorrectionAttendance
import id.co.gardetix.emhrmobile.models.CorrectionAttendanceDateParamsData
import id.co.gardetix.emhrmobile.models.CorrectionAttendanceParamsData
import id.co.gardetix.emhrmobile.network.Service
import id.co.gardetix.emhrmobile.utils.DialogAlertImpl
import id.co.gardetix.emhrmobile.utils.MenuConfig
import id.co.gardetix.emhrmobile.utils.PathUtils
import id.co.gardetix.emhrmobile.utils.TextViewBold
import id.co.gardetix.emhrmobile.utils.TimePicker
import id.co.gardetix.emhrmobile.utils.Util
import id.co.gardetix.emhrmobile.view_model.CorrectionAttendanceViewModel
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

class AddCorrectionAttendanceActivity : BaseActivity(), View.OnClickListener {

    @Inject
    lateinit var service: Service

    /**
     * The request being built: watchers, pickers and the history sheet write into it, checkForm
     * reads it, and submit sends it.
     */
    var correctionAttendance = CorrectionAttendance()
    var correctionAttendanceViewModel: CorrectionAttendanceViewModel? = null
    var params: CorrectionAttendanceParamsData? = null
    var progressdialog: ProgressDialog? = null
    /**
     * Path of the camera output. It is kept in the saved state because onActivityResult may run on
     * a recreated activity that needs the path to find the photo.
     */
    var photoFile: String? = null
    private val REQUEST_GALLERY_PHOTO = 98
    private val REQUEST_CAMERA = 99
    private val REQUEST_PDF = 100

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before init, so a camera result that arrives after recreation still finds its
        // file.
        photoFile = savedInstanceState?.getString("photo_file")
        setContentView(R.layout.activity_add_correction_attendance)
        init()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("photo_file", photoFile)
    }

    private fun init() {
        deps.inject(this)
        // Makes BaseActivity ask before leaving the form.
        requestConfirmOnBack = true
        // Without params, the date picker starts today with no end, attachments are optional, and
        // no quota is shown.
        params = intent.getSerializableExtra("params") as CorrectionAttendanceParamsData?

        correctionAttendanceViewModel = ViewModelProvider(this, ViewModelFactory(application, service))
            .get(CorrectionAttendanceViewModel::class.java)
        observableChanges()

        findViewById<TextView>(R.id.toolbar_title).text = "Add ${MenuConfig.MENU_CORRECTION_ATTENDANCE_NAME}"
        for (id in intArrayOf(R.id.layout_shift, R.id.input_attendance_date, R.id.input_clock_in, R.id.input_clock_out, R.id.view_reason)) {
            val layout = findViewById<TextInputLayout>(id)
            // Adds the required marker to the hint of each mandatory field.
            layout.hint = Util.modifyTextWithRequiredSymbol(layout.hint as String)
        }

        val employeeId: String? = Hawk.get<String>("employee_id")
        val employeeName: String? = Hawk.get<String>("name")
        val position: String? = Hawk.get<String>("position")
        val division: String? = Hawk.get<String>("division")
        // With no employee id only the name is shown, and with no division only the position.
        findViewById<TextView>(R.id.txt_name).text = if (employeeId != null) "$employeeId - $employeeName" else employeeName
        findViewById<TextView>(R.id.txt_position).text = if (division != null) "$position - $division" else position
        if (params != null) {
            findViewById<TextView>(R.id.txt_quota).text = "${params!!.correctionCountUser} / ${params!!.correctionAttendanceQuota}"
        }

        // The history button and shift field stay hidden until the date params for a chosen date
        // arrive. The file area shows only when attachments are switched on, and null counts as
        // off.
        show(R.id.btn_history, false)
        show(R.id.layout_shift, false)
        show(R.id.layout_file, params?.correctionAttendanceAttachment == true)

        findViewById<TextInputEditText>(R.id.edit_attendance_date).setOnClickListener { setAttendanceDate() }
        // The tag tells the shared time picker which field receives the chosen time.
        val timePicker = TimePicker(this) { tag, time ->
            findViewById<TextInputEditText>(if (tag == "TIME_PICKER_START") R.id.edit_clock_in else R.id.edit_clock_out).setText(time)
        }
        findViewById<TextInputEditText>(R.id.edit_clock_in).setOnClickListener {
            timePicker.prepareTimePicker(correctionAttendance.clockInAfter, "TIME_PICKER_START")
        }
        findViewById<TextInputEditText>(R.id.edit_clock_out).setOnClickListener {
            timePicker.prepareTimePicker(correctionAttendance.clockOutAfter, "TIME_PICKER_END")
        }
        // Every text change, including setText from putAttendanceId, stores the value and
        // recomputes the duration; watch also re-runs checkForm.
        watch(R.id.edit_clock_in) { correctionAttendance.clockInAfter = it; updateDuration() }
        watch(R.id.edit_clock_out) { correctionAttendance.clockOutAfter = it; updateDuration() }
        watch(R.id.edit_reason) { correctionAttendance.reason = it }

        findViewById<ImageView>(R.id.pick_image).setOnClickListener {
            AlertDialog.Builder(this).setTitle("Select File")
                .setPositiveButton("Camera") { _, _ -> takePicture() }
                .setNegativeButton("Gallery") { _, _ -> pick("image/*", "Select Picture", REQUEST_GALLERY_PHOTO) }
                .create().show()
        }
        findViewById<ImageView>(R.id.pick_pdf).setOnClickListener { pick("application/pdf", "Select PDF", REQUEST_PDF) }
        findViewById<ImageButton>(R.id.btn_delete_attachment).setOnClickListener { setFile(null, null) }

        findViewById<MaterialButton>(R.id.btn_submit).setOnClickListener(this)
        findViewById<MaterialButton>(R.id.btn_save_draft).setOnClickListener(this)
        // The first check disables both buttons, since no date is set yet.
        checkForm()
    }

    private fun observableChanges() {
        val vm = correctionAttendanceViewModel!!
        vm.isLoading.observe(this) { showLoading(it) }
        // Both loading flags drive the same progress dialog.
        vm.isLoadingDateParams.observe(this) { showLoading(it) }
        // A saved request closes the screen; the list shows the server message.
        vm.correctionAttendanceBaseResponse.observe(this) { response ->
            val returnIntent = Intent()
            returnIntent.putExtra("message", response.message)
            setResult(RESULT_OK, returnIntent)
            finish()
        }
        // Errors only show a toast; the form stays as it is.
        vm.errorMessage.observe(this) { Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show() }
        vm.errorMessageDateParams.observe(this) { Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show() }
        // A response with no data leaves the history button and shift field hidden.
        vm.correctionAttendanceDateParams.observe(this) { response ->
            response.data?.let { showDateParams(it) }
        }
    }

    private fun showLoading(loading: Boolean) {
        if (loading) {
            progressdialog = ProgressDialog(this)
            progressdialog!!.setMessage("Loading")
            progressdialog!!.show()
        } else if (progressdialog != null && progressdialog!!.isShowing) {
            progressdialog!!.dismiss()
        }
    }

    private fun show(id: Int, visible: Boolean) {
        // GONE also removes the view's space from the layout.
        findViewById<View>(id).visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun watch(id: Int, onText: (String) -> Unit) {
        findViewById<TextInputEditText>(id).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                onText(s.toString())
                checkForm()
            }
            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * Date window and disabled days come from params, as in the detail screen's picker.
     */
    private fun setAttendanceDate() {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale("id", "ID"))
        // UTC matches the picker's selection values, which are UTC midnights, so formatting gives
        // the chosen day instead of one shifted by the device zone.
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val start = params?.startDate?.let { dateFormat.parse(it)?.time } ?: MaterialDatePicker.todayInUtcMilliseconds()
        val end = params?.endDate?.let { dateFormat.parse(it)?.time } ?: Long.MAX_VALUE
        val disabled = params?.disabledDates?.mapNotNull { dateFormat.parse(it)?.time } ?: emptyList()
        // A day is selectable only if it lies within the start and end bounds and is not one of
        // the disabled dates.
        val constraints = CalendarConstraints.Builder().setStart(start).setEnd(end)
            .setValidator(CompositeDateValidator.allOf(listOf<CalendarConstraints.DateValidator>(
                DateValidatorPointForward.from(start),
                DateValidatorPointBackward.before(end),
                DetailCorrectionAttendanceActivity.DisabledDatesValidator(disabled)
            ))).build()
        val picker = MaterialDatePicker.Builder.datePicker().setTitleText("Select Attendance Date")
            .setCalendarConstraints(constraints).build()
        picker.addOnPositiveButtonClickListener { selection ->
            val date = dateFormat.format(Date(selection))
            correctionAttendance.attendanceDate = date
            // Attendance entry and shift belong to the previous date, so they are cleared, and
            // both controls stay hidden until the new date's params load.
            correctionAttendance.absensiItemId = null
            correctionAttendance.shiftId = null
            findViewById<AutoCompleteTextView>(R.id.edit_shift).setText("", false)
            findViewById<TextInputEditText>(R.id.edit_attendance_date).setText(date)
            show(R.id.btn_history, false)
            show(R.id.layout_shift, false)
            // token!! throws if no token was stored.
            correctionAttendanceViewModel!!.getCorrectionAttendanceDateParams(token!!, date)
            checkForm()
        }
        if (!picker.isAdded) picker.show(supportFragmentManager, "DATE_PICKER")
    }

    /**
     * Existing attendance on the date is picked from the history sheet (putAttendanceId);
     * otherwise the shift is chosen from the dropdown.
     */
    private fun showDateParams(paramsDate: CorrectionAttendanceDateParamsData) {
        val attendances = paramsDate.attendance?.filterNotNull() ?: emptyList()
        // With existing attendance the user picks an entry from the history sheet; with none, the
        // shift comes from the dropdown.
        show(R.id.btn_history, attendances.isNotEmpty())
        show(R.id.layout_shift, attendances.isEmpty())
        show(R.id.text_below_attendance, attendances.isEmpty())
        findViewById<ImageButton>(R.id.btn_history).setOnClickListener {
            // Passes -1 when no entry has been chosen yet.
            val absensiItemId = correctionAttendance.absensiItemId?.toInt() ?: -1
            Util.showBottomSheet(this, BottomSheetAttendanceHistoryFragment.newInstance(attendances, "create", absensiItemId))
        }

        val shifts = paramsDate.shift?.filterNotNull() ?: emptyList()
        val editShift = findViewById<AutoCompleteTextView>(R.id.edit_shift)
        // The names are mapped in the shifts' own order, so the clicked position i is also the
        // index into shifts.
        editShift.setAdapter(ArrayAdapter(this, R.layout.dropdown_menu_popup_item, shifts.map { it.name.toString() }))
        editShift.inputType = InputType.TYPE_NULL
        // Non-focusable with no input type, so the dropdown works as a selector and opens no
        // keyboard.
        editShift.isFocusable = false
        editShift.setOnItemClickListener { _, _, i, _ ->
            correctionAttendance.shiftId = shifts[i].id.toString()
            checkForm()
        }
        checkForm()
    }

    /**
     * Called by BottomSheetAttendanceHistoryFragment ("create") with the chosen attendance entry.
     */
    fun putAttendanceId(attendance: Attendance) {
        // Submit needs a shiftId, and on this path it comes only from the chosen entry; an entry
        // with no shift leaves submit disabled.
        correctionAttendance.absensiItemId = attendance.id.toString()
        if (attendance.clockIn != null) {
            // setText goes through the watchers, which store the time and update the duration.
            findViewById<TextInputEditText>(R.id.edit_clock_in).setText(attendance.clockIn)
        }
        if (attendance.clockOut != null) {
            findViewById<TextInputEditText>(R.id.edit_clock_out).setText(attendance.clockOut)
        }
        if (attendance.shiftId != null) {
            correctionAttendance.shiftId = attendance.shiftId
        }
        checkForm()
    }

    private fun updateDuration() {
        val clockIn = correctionAttendance.clockInAfter ?: ""
        val clockOut = correctionAttendance.clockOutAfter ?: ""
        var duration: String? = null
        if (clockIn.isNotEmpty() && clockOut.isNotEmpty()) {
            // Adding a day before the modulo keeps overnight spans positive. For values 1320 and
            // 360 from hhmmToMinutes, (360 − 1320 + 1440) % 1440 = 480; equal times give 0, which
            // shows a warning instead.
            val minutes = (Util.hhmmToMinutes(clockOut) - Util.hhmmToMinutes(clockIn) + 24 * 60) % (24 * 60)
            duration = if (minutes == 0) "Shouldn't be 00:00!" else Util.minutesToHHmm(minutes)
        }
        findViewById<TextInputEditText>(R.id.edit_duration).setText(duration)
    }

    private fun checkForm() {
        // An attachment is required only when params turn it on.
        val hasFile = params?.correctionAttendanceAttachment != true || correctionAttendance.attachmentFile != null
        // A draft needs only a date; a submit needs every field, the shift, and the file when one
        // is required.
        findViewById<MaterialButton>(R.id.btn_save_draft).isEnabled = correctionAttendance.attendanceDate != null
        findViewById<MaterialButton>(R.id.btn_submit).isEnabled = correctionAttendance.attendanceDate != null
                && !correctionAttendance.clockInAfter.isNullOrEmpty()
                && !correctionAttendance.clockOutAfter.isNullOrEmpty()
                && !correctionAttendance.reason.isNullOrEmpty()
                && correctionAttendance.shiftId != null
                && hasFile
    }

    override fun onClick(view: View?) {
        // Any view other than the draft button counts as submit.
        val isDraft = view?.id == R.id.btn_save_draft
        DialogAlertImpl(this, object : DialogAlertImpl.ActionDialogListener {
            override fun onClickPositive() {
                // The status is set only after confirmation: "4" for a draft, "1" for a submit.
                correctionAttendance.status = if (isDraft) "4" else "1"
                correctionAttendanceViewModel!!.addCorrectionAttendance(token, correctionAttendance)
            }

            override fun onClickNegative() {}
        }).showMaterialDialog(
            if (isDraft) "Are you sure you want to save draft this?" else "Are you sure you want to submit this?",
            if (isDraft) "Save Draft" else "Submit", "Cancel"
        )
    }

    private fun pick(mimeType: String, title: String, requestCode: Int) {
        // From API 33 a PDF pick skips the permission check; every other pick returns early unless
        // checkPermission passes. API 34 gallery checks, API 34 PDF does not, API 30 PDF checks.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || requestCode != REQUEST_PDF) && !checkPermission()) return
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = mimeType
        startActivityForResult(Intent.createChooser(intent, title), requestCode)
    }

    private fun takePicture() {
        if (!checkPermission()) return
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // If no app can take the picture, nothing happens.
        if (cameraIntent.resolveActivity(packageManager) == null) return
        try {
            // photoFile is set before the camera starts, so the result handler knows where the
            // photo is; the FileProvider authority is the package name.
            photoFile = Util.createImageFile(this)
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, packageName, File(photoFile!!)))
            startActivityForResult(cameraIntent, REQUEST_CAMERA)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Replaces the attachment (null clears it) and shows it as an image preview or a PDF name.
     */
    private fun setFile(file: File?, type: String?) {
        val old = correctionAttendance.attachmentFile
        // Only an image attachment is deleted when it is replaced; a PDF file is left on disk.
        if (old != null && old.exists() && correctionAttendance.attachmentType == "image") old.delete()
        correctionAttendance.attachmentFile = file
        correctionAttendance.attachmentType = type

        show(R.id.layout_choose_file, file == null)
        show(R.id.layout_attachment, file != null)
        show(R.id.img_attachment, type == "image")
        show(R.id.txt_pdf, type == "pdf")
        if (type == "image") Picasso.get().load(file!!).into(findViewById<ImageView>(R.id.img_attachment))
        if (type == "pdf") findViewById<TextViewBold>(R.id.txt_pdf).text = file!!.name
        checkForm()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored.
        if (resultCode != RESULT_OK) return
        if (requestCode == REQUEST_CAMERA) {
            val imgFile = File(photoFile!!)
            // The compressed copy becomes the attachment and the camera's full-size file is
            // deleted.
            setFile(Util.compressImage(this, imgFile, Util.COMPRESS_TYPE_LOW), "image")
            imgFile.delete()
            return
        }
        if (data == null) return
        val isPdf = requestCode == REQUEST_PDF
        // PDFs are copied into internal storage from API 30 and images from API 31; older versions
        // resolve a path with PathUtils.getPath. An image on API 30 therefore uses getPath, and a
        // PDF on API 30 is copied.
        val path: String? = if (Build.VERSION.SDK_INT >= (if (isPdf) Build.VERSION_CODES.R else Build.VERSION_CODES.S))
            PathUtils.copyFileToInternalStorage(this, data.data, if (isPdf) "cv_file" else "image_file")
        else PathUtils.getPath(this, data.data)
        val file = path?.let { File(it) }
        if (file == null || !file.exists()) {
            Toast.makeText(this, "File couldn't be accessed, please try selecting in different directory!", Toast.LENGTH_SHORT).show()
        } else if (!isPdf) {
            setFile(Util.compressImage(this, file, Util.COMPRESS_TYPE_LOW), "image")
        } else if (file.length() > 1024 * 1024) {
            Toast.makeText(this, "The file size should not be more than 1MB!", Toast.LENGTH_SHORT).show()
        } else {
            setFile(file, "pdf")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val file = correctionAttendance.attachmentFile
        // The image attachment is deleted whenever the activity is destroyed, also after a saved
        // request finishes the screen.
        if (file != null && file.exists() && correctionAttendance.attachmentType == "image") file.delete()
    }
}
