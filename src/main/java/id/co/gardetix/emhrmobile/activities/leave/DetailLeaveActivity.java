/*
 * Shows one stored leave request and lets its owner cancel, withdraw or resubmit it. On creation,
 * init binds the views, injects the service, builds LeaveViewModel and subscribes to its LiveData.
 * It then either fetches the request by the "leave_id" extra or renders the serialized "leave"
 * extra directly. Every render goes through showDetail, which fills the fields and picks the live
 * controls from the status code, then through checkForm, which restyles the form container. The
 * shared leave field is edited in place by the text watcher and the backup-person callback, then
 * handed to the view model, and a success response finishes the activity with RESULT_OK and the
 * server message.
 */
package id.co.gardetix.emhrmobile.activities.leave;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.activities.ImageDetailActivity;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetApprovalHistoryFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetBackupPersonFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetLeaveHistoryFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetShowLeaveCalendarFragment;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.EmployeeLeave;
import id.co.gardetix.emhrmobile.models.EmployeeLeaveResponse;
import id.co.gardetix.emhrmobile.models.HistoryApprovalEmployeeLeave;
import id.co.gardetix.emhrmobile.models.User;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.DialogAlertImpl;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.LeaveViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements BackupPersonCallback so the backup-person bottom sheet can hand the chosen user back
 * through onUserSelected.
 */
public class DetailLeaveActivity extends BaseActivity implements BottomSheetBackupPersonFragment.BackupPersonCallback {

    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    @BindView(R.id.txt_name)
    TextView txtName;

    @BindView(R.id.txt_position)
    TextView txtPosition;

    @BindView(R.id.layout_leave_detail)
    View layoutLeaveDetail;

    @BindView(R.id.layout_permit_detail)
    View layoutPermitDetail;

    @BindView(R.id.edit_leave_date)
    TextInputEditText editLeaveDate;

    @BindView(R.id.edit_leave_name)
    AutoCompleteTextView editLeaveName;

    @BindView(R.id.edit_leave_type)
    TextInputEditText editLeaveType;

    @BindView(R.id.tv_leave_duration)
    TextView textLeaveDuration;

    @BindView(R.id.radio_group_half_day)
    RadioGroup radioGroupHalfDay;

    @BindView(R.id.layout_leave_quota)
    View layoutLeaveQuota;

    @BindView(R.id.edit_leave_quota)
    TextInputEditText editLeaveQuota;

    @BindView(R.id.layout_leave_taken)
    View layoutLeaveTaken;

    @BindView(R.id.edit_leave_taken)
    TextInputEditText editLeaveTaken;

    @BindView(R.id.layout_leave_balance)
    View layoutLeaveBalance;

    @BindView(R.id.edit_leave_balance)
    TextInputEditText editLeaveBalance;

    @BindView(R.id.edit_leave_days)
    TextInputEditText editLeaveDays;

    @BindView(R.id.edit_leave_purpose)
    TextInputEditText editLeavePurpose;

    @BindView(R.id.edit_leave_resubmit_purpose)
    TextInputEditText editLeaveResubmitPurpose;

    @BindView(R.id.layout_leave_resubmit_purpose)
    TextInputLayout layoutLeaveResubmitPurpose;

    @BindView(R.id.edit_backup_person)
    TextInputEditText editBackupPerson;

    @BindView(R.id.layout_backup_person)
    TextInputLayout layoutBackupPerson;

    @BindView(R.id.edit_backup_position)
    TextInputEditText editBackupPosition;

    @BindView(R.id.edit_backup_phone_num)
    TextInputEditText editBackupPhoneNum;

    @BindView(R.id.edit_backup_email)
    TextInputEditText editBackupEmail;

    @BindView(R.id.edit_coming_time)
    TextInputEditText editComingTime;

    @BindView(R.id.edit_leaving_time)
    TextInputEditText editLeavingTime;

    @BindView(R.id.layout_leave_name)
    TextInputLayout layoutLeaveName;

    @BindView(R.id.layout_attachment)
    View layoutAttachment;

    @BindView(R.id.btn_delete_attachment)
    ImageButton btnDeleteAttachment;

    @BindView(R.id.btn_status)
    MaterialButton btnStatus;

    @BindView(R.id.btn_withdrawal)
    MaterialButton btnWithdrawal;

    @BindView(R.id.img_attachment)
    ImageView imgAttachment;

    @BindView(R.id.pdf_attachment)
    TextView pdfAttachment;

    @BindView(R.id.btn_cancel)
    MaterialButton btnCancel;

    @BindView(R.id.btn_resubmit)
    MaterialButton btnResubmit;

    @BindView(R.id.layout_choose_file)
    View layoutChooseFile;

    @BindView(R.id.layout_file)
    View layoutFile;

    @BindView(R.id.layout_container)
    View layoutFormContainer;

    /**
     * Filled by getDeps().inject in init and read by ViewModelFactory right after, so injection
     * must happen before the view model is built.
     */
    @Inject public Service service;
    /**
     * Set only by the Picasso callback, so until an image load succeeds a tap on the thumbnail
     * does nothing.
     */
    private boolean isSuccessLoadImg;

    private LeaveViewModel leaveViewModel;
    /**
     * One field shared by all three loading observers: a true replaces it with a new dialog and a
     * false dismisses whichever dialog was created last.
     */
    ProgressDialog progressdialog;

    /**
     * The request being shown. The fetch observer replaces it, and the resubmit watcher and
     * onUserSelected change it in place before it is sent back to the view model.
     */
    EmployeeLeave leave;
    /**
     * Zero means the intent carried no id, since zero is the default passed to getIntExtra.
     */
    private int leaveId;
    /**
     * Copied from the leave in showDetail and passed to the history sheet by showHistory; it stays
     * null until a leave has been rendered.
     */
    Integer jenisCutiId;
    Integer userId;

    List<View> views = new ArrayList<>();

    /**
     * The approval and history sheets are created once in init and reused. The backup and calendar
     * sheets are created in showDetail only when their case applies.
     */
    BottomSheetApprovalHistoryFragment bottomSheetApproval;
    BottomSheetLeaveHistoryFragment bottomSheetLeaveHistory;
    BottomSheetBackupPersonFragment bottomSheetBackupPerson;
    BottomSheetShowLeaveCalendarFragment bottomSheetLeaveCalendar;

    @SuppressLint("SetTextI18n")
    private void init(){
        // Binding must come first because every later line touches bound views, and injection must
        // come before the factory reads service.
        ButterKnife.bind(this);
        getDeps().inject(this);

        leaveViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(LeaveViewModel.class);
        // Observers are registered here so that fetch, cancel, withdrawal and resubmit results are
        // all handled through the same callbacks.
        observableChanges();

        // When "leave_id" is non-zero it wins and the serialized "leave" extra is ignored in
        // favour of a fresh fetch.
        leave = (EmployeeLeave) getIntent().getSerializableExtra("leave");
        leaveId = getIntent().getIntExtra("leave_id", 0);

        layoutLeaveName.setEndIconVisible(false);

        // In light mode the read-only fields are disabled here. In dark mode they stay enabled and
        // showDetail hands their styling to Util.setViewDarkModeResubmit instead.
        if (!Util.isDarkMode(this)) {
            editBackupPhoneNum.setEnabled(false);
            editBackupEmail.setEnabled(false);
            editBackupPosition.setEnabled(false);
            editLeaveName.setEnabled(false);
            editLeavePurpose.setEnabled(false);
            editComingTime.setEnabled(false);
            editLeavingTime.setEnabled(false);
        }

        if (leaveId != 0){
            leaveViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(LeaveViewModel.class);
            // The response arrives later through the employeeLeave observer, which calls
            // showDetail and checkForm. Until then only the header set below is filled.
            leaveViewModel.getEmployeeLeave(token, leaveId, 0, null);
        }else{
            if (leave != null){
                showDetail(leave);
                checkForm();
            }
            else {
                // With neither an id nor a leave object the screen closes as cancelled, with
                // "Leave not found" under the "message" key.
                Intent intent = new Intent();
                int result_code = Activity.RESULT_CANCELED;
                setResult(result_code, intent);
                intent.putExtra("message", "Leave not found");
                finish();
            }
        }

        txtToolbarTitle.setText("Detail "+MenuConfig.MENU_LEAVE_NAME);

        // The header is built from values stored in Hawk, not from the leave shown. For example,
        // employee_id "E1" and name "N" give "E1 - N", and a null division leaves the position
        // text unchanged.
        String employeeId = Hawk.get("employee_id");
        String name = Hawk.get("name");
        String position = Hawk.get("position");
        String division = Hawk.get("division");
        userId = Hawk.get("user_id");

        if (employeeId != null)
            name = employeeId + " - " + name;

        if (division != null)
            position = position + " - " + division;

        txtName.setText(name);
        txtPosition.setText(position);

        // Both sheets must exist before any click, because the status button and showHistory use
        // them without null checks.
        bottomSheetApproval = new BottomSheetApprovalHistoryFragment();
        bottomSheetLeaveHistory = new BottomSheetLeaveHistoryFragment();
        Util.checkDisabledItem(getApplicationContext(), (ViewGroup) layoutFormContainer);
    }

    private void observableChanges() {
        // The three loading flags behave the same way: each true pushes a new progress dialog into
        // the shared field, and each false dismisses the current one.
        leaveViewModel.isLoading.observe(this, isShowLoader -> {
            if (isShowLoader) {
                progressdialog = new ProgressDialog(this);
                progressdialog.setMessage("Loading");
                progressdialog.show();
            } else {
                progressdialog.dismiss();
            }
        });

        leaveViewModel.isLoadingCancel.observe(this, isShowLoader -> {
            if (isShowLoader) {
                progressdialog = new ProgressDialog(this);
                progressdialog.setMessage("Loading");
                progressdialog.show();
            } else {
                progressdialog.dismiss();
            }
        });

        // A cancel or withdrawal response ends the screen with RESULT_OK and puts the server
        // message in the "message" extra for the caller.
        leaveViewModel.leaveApprovalCancel.observe(this, baseApprovalResponse -> {
            Intent intent = new Intent();
            int result_code = Activity.RESULT_OK;
            setResult(result_code, intent);
            intent.putExtra("message", baseApprovalResponse.getMessage());
            finish();
        });

        // Replaces the leave field with the fetched request. If the response holds no employee
        // leave, nothing is rendered and checkForm is not run.
        leaveViewModel.employeeLeave.observe(this, leaveResponse -> {
            leave = leaveResponse.getData().getEmployeeLeave();
            if (leave != null){
                showDetail(leave);
                checkForm();
            }
        });

        // Errors only raise a short toast, and the screen stays open with whatever it already
        // shows.
        leaveViewModel.errorMessage.observe(this, responseError -> {
            Toast.makeText(this, responseError.getMessage(), Toast.LENGTH_SHORT).show();
        });

        leaveViewModel.isLoadingResubmit.observe(this, isShowLoader -> {
            if (isShowLoader) {
                progressdialog = new ProgressDialog(this);
                progressdialog.setMessage("Loading");
                progressdialog.show();
            } else {
                progressdialog.dismiss();
            }
        });

        // A successful resubmit closes the screen the same way a cancel does, with RESULT_OK and
        // the server message.
        leaveViewModel.leaveResubmit.observe(this, baseApprovalResponse -> {
            Intent intent = new Intent();
            int result_code = Activity.RESULT_OK;
            setResult(result_code, intent);
            intent.putExtra("message", baseApprovalResponse.getMessage());
            finish();
        });

        // This second error stream is handled exactly like errorMessage above.
        leaveViewModel.errorMessageLeave.observe(this, responseError -> {
            Toast.makeText(this, responseError.getMessage(), Toast.LENGTH_SHORT).show();
        });
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForColorStateLists"})
    private void showDetail(EmployeeLeave leave){
        // In dark mode the container styling is delegated, and the flag is true only for the
        // editable resubmit case checked below.
        if (Util.isDarkMode(this))
            Util.setViewDarkModeResubmit(this, layoutFormContainer, (leave.getStatus() == 5 || leave.getStatus() == 7) && leave.getResubmitPurpose() == null);

        // A stored resubmit purpose is always shown, with both the purpose and backup-person
        // fields disabled.
        if (leave.getResubmitPurpose() != null) {
            layoutLeaveResubmitPurpose.setVisibility(View.VISIBLE);
            editLeaveResubmitPurpose.setEnabled(false);
            editBackupPerson.setEnabled(false);
        }

        if (leave.getStatus() == 5 || leave.getStatus() == 7){
            // The two hints gain the required marker because resubmit refuses to send without a
            // purpose and a backup user.
            if (leave.getResubmitPurpose() == null) {
                layoutBackupPerson.setHint(Util.modifyTextWithRequiredSymbol((String) layoutBackupPerson.getHint()));
                layoutLeaveResubmitPurpose.setHint(Util.modifyTextWithRequiredSymbol((String) layoutLeaveResubmitPurpose.getHint()));
                layoutLeaveResubmitPurpose.setVisibility(View.VISIBLE);
                editLeaveResubmitPurpose.setEnabled(true);
                // Each edit writes the trimmed text into leave, and emptying the field resets it
                // to null, which resubmit reports as missing. For example, typing " trip " stores
                // "trip".
                editLeaveResubmitPurpose.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.toString().trim().isEmpty()) {
                            leave.setResubmitPurpose(null);
                        } else {
                            leave.setResubmitPurpose(s.toString().trim());
                        }

                        // Re-evaluates the container border after every keystroke.
                        checkForm();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                editBackupPerson.setEnabled(true);
                // The backup sheet is created only on this path, so a new backup person can be
                // picked only while resubmitting. The isAdded check stops repeated taps from
                // adding the same fragment twice.
                bottomSheetBackupPerson = new BottomSheetBackupPersonFragment();
                bottomSheetBackupPerson.setCallback(this);
                editBackupPerson.setOnClickListener(v->{
                    if (!bottomSheetBackupPerson.isAdded())
                        bottomSheetBackupPerson.show(getSupportFragmentManager(), bottomSheetBackupPerson.getTag());
                });

                btnResubmit.setVisibility(View.VISIBLE);
            }else{
                // Locked resubmit case: in light mode the two fields become non-focusable and
                // grey, while dark mode styling was already applied above.
                editLeaveResubmitPurpose.setText(leave.getResubmitPurpose());
                if (!Util.isDarkMode(this)) {
                    editLeaveResubmitPurpose.setFocusable(false);
                    editLeaveResubmitPurpose.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackgroundGrey));
                    editBackupPerson.setFocusable(false);
                    editBackupPerson.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackgroundGrey));
                }
            }
        }else {
            editLeaveResubmitPurpose.setText(leave.getResubmitPurpose());
            if (!Util.isDarkMode(this)) {
                editLeaveResubmitPurpose.setFocusable(false);
                editLeaveResubmitPurpose.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackgroundGrey));
                editBackupPerson.setFocusable(false);
                editBackupPerson.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackgroundGrey));
            }
        }

        // Kept so that showHistory can pass this leave's type id to the history sheet.
        jenisCutiId = leave.getJenisCutiId();

        // When explicit leave dates exist, the date field turns into a tap target marked with an
        // info icon that opens a calendar sheet. Without them it is simply disabled.
        if (leave.getLeaveDates() != null && leave.getLeaveDates().size() != 0) {
            editLeaveDate.setFocusable(false);
            bottomSheetLeaveCalendar = new BottomSheetShowLeaveCalendarFragment();
            bottomSheetLeaveCalendar.setLeaveDates(leave.getLeaveDates());
            editLeaveDate.setOnClickListener(v -> {
                if (!bottomSheetLeaveCalendar.isAdded())
                    bottomSheetLeaveCalendar.show(getSupportFragmentManager(), bottomSheetLeaveCalendar.getTag());
            });
            editLeaveDate.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_info2), null );
        }else
            editLeaveDate.setEnabled(false);

        editLeaveName.setText(leave.getLeave().getDescription());
        editLeaveName.setDropDownWidth(0);

        String jenisCuti = leave.getLeave().getJenisCuti();
        editLeaveType.setText(jenisCuti);

        // Duration label and half-day radios start hidden, and only the Annual Leave branch below
        // can show them again.
        textLeaveDuration.setVisibility(View.GONE);
        radioGroupHalfDay.setVisibility(View.GONE);
        // The type string picks the section. "Annual Leave" or "Leave" shows quota, taken and
        // balance; "Attendance" or "Permit" shows the coming and leaving times; "Special Leave" or
        // "Unpaid Leave" shows the leave section without quota and balance. Any other string shows
        // neither section.
        if (Util.compare(jenisCuti, "Annual Leave") || Util.compare(jenisCuti, "Leave")){
            layoutLeaveDetail.setVisibility(View.VISIBLE);
            layoutLeaveQuota.setVisibility(View.VISIBLE);
            layoutLeaveBalance.setVisibility(View.VISIBLE);
            // Each count is written only when non-null, and concatenating with "" turns the number
            // into text for the field.
            if (leave.getTempKuota() != null)
                editLeaveQuota.setText(""+leave.getTempKuota());
            if (leave.getTempSisaCuti() != null)
                editLeaveBalance.setText(""+leave.getTempSisaCuti());
            if (leave.getTempCutiTerpakai() != null)
                editLeaveTaken.setText(""+leave.getTempCutiTerpakai());

            if (Util.compare(jenisCuti, "Annual Leave")){
                // The radios appear when this request was taken as half day or the leave type
                // allows half days. They are always disabled here because the screen only displays
                // the choice.
                if ((leave.getHalfday() != null && leave.getHalfday() == true) || (leave.getLeave().getAllowHalfday() != null && leave.getLeave().getAllowHalfday())){
                    radioGroupHalfDay.setVisibility(View.VISIBLE);
                    textLeaveDuration.setVisibility(View.VISIBLE);

                    RadioButton full_day = findViewById(R.id.select_full_day);
                    full_day.setEnabled(false);
                    RadioButton half_day = findViewById(R.id.select_half_day);
                    half_day.setEnabled(false);

                    // Half day is checked only when this request is half day; otherwise the radio
                    // state from the layout stays as it is.
                    if (leave.getHalfday() != null && leave.getHalfday() == true){
                        full_day.setChecked(false);
                        half_day.setChecked(true);
                    }
                }
            }
        }
        else if (Util.compare(jenisCuti, "Attendance") || Util.compare(jenisCuti, "Permit")){
            layoutPermitDetail.setVisibility(View.VISIBLE);
            editComingTime.setText(leave.getJamDatangTerlambat());
            editLeavingTime.setText(leave.getJamPulangCepat());
        }
        else if (Util.compare(jenisCuti, "Special Leave") || Util.compare(jenisCuti, "Unpaid Leave")){
            layoutLeaveDetail.setVisibility(View.VISIBLE);
            layoutLeaveQuota.setVisibility(View.GONE);
            layoutLeaveBalance.setVisibility(View.GONE);
        }

        // Dates are stored as yyyy-MM-dd and shown as d/M/yy. Equal start and end show a single
        // date; otherwise the field shows "start - end".
        String dateStart = Util.transformDate(leave.getTanggalCutiStart(), "yyyy-MM-dd", "d/M/yy");
        String dateEnd = Util.transformDate(leave.getTanggalCutiEnd(), "yyyy-MM-dd", "d/M/yy");
        if (dateStart.equals(dateEnd))
            editLeaveDate.setText(dateStart);
        else
            editLeaveDate.setText(dateStart+" - "+dateEnd);
        editLeaveDays.setText(""+leave.getTotalCuti());
        editLeavePurpose.setText(leave.getKeperluan());
        editLeaveResubmitPurpose.setText(leave.getResubmitPurpose());

        // The four backup fields are filled only when a backup user object is present.
        // onUserSelected refills the same fields after a new pick.
        if (leave.getBackupUser() != null) {
            editBackupPerson.setText(leave.getBackupUser().getName());
            editBackupPosition.setText(leave.getBackupUser().getPositionFull());
            editBackupPhoneNum.setText(leave.getBackupUser().getTelepon());
            editBackupEmail.setText(leave.getBackupUser().getEmail());
        }

        // An attachment is shown read-only, so the chooser and delete button are hidden.
        // Util.isImage and Util.isPdf decide the view, and any other file type shows the
        // attachment layout with neither view.
        if (leave.getAttachment() != null) {
            layoutFile.setVisibility(View.VISIBLE);
            layoutChooseFile.setVisibility(View.GONE);
            layoutAttachment.setVisibility(View.VISIBLE);
            btnDeleteAttachment.setVisibility(View.GONE);

            if (Util.isImage(leave.getAttachment())){
                imgAttachment.setVisibility(View.VISIBLE);
                pdfAttachment.setVisibility(View.GONE);

                Config.getBaseUrl();
                // The URL is the base URL, a "/", then the stored path. A failed load shows
                // ic_no_image, and the callback records the outcome so the full-size viewer opens
                // only after a success.
                Picasso.get()
                    .load(Config.getBaseUrl()+"/"+leave.getAttachment())
                    .error(R.drawable.ic_no_image)
                    .into(imgAttachment, new Callback() {
                        @Override
                        public void onSuccess() {
                            isSuccessLoadImg = true;
                        }

                        @Override
                        public void onError(Exception e) {
                            isSuccessLoadImg = false;
                        }
                    });

                imgAttachment.setOnClickListener(view -> {
                    if (isSuccessLoadImg && leave.getAttachment() != null) {
                        if (Util.isImage(leave.getAttachment())) {
                            Intent intent = new Intent(this, ImageDetailActivity.class);
                            intent.putExtra("imgUrlDetail", Config.getBaseUrl() + "/" + leave.getAttachment());
                            startActivity(intent);
                        }
                    }
                });
            }
            else if (Util.isPdf(leave.getAttachment())){
                imgAttachment.setVisibility(View.GONE);
                pdfAttachment.setVisibility(View.VISIBLE);
                // Only the last path segment is displayed; for example, "files/leave/doc.pdf"
                // shows "doc.pdf".
                String[] attachment = leave.getAttachment().split("/");
                pdfAttachment.setText(attachment[attachment.length - 1]);

                // A tap rebuilds the full URL and hands it to Util.openPdf.
                pdfAttachment.setOnClickListener(view -> {
                    if (leave.getAttachment() != null) {
                        if (Util.isPdf(leave.getAttachment())) {
                            Uri uri = Uri.parse(Config.getBaseUrl() + "/" + leave.getAttachment());
                            Util.openPdf(getApplicationContext(), uri);
                        }
                    }
                });
            }
        }

        // Status badge mapping: 1 is WAITING in yellow with the cancel button, 6 is a yellow
        // withdrawal wait, 2 is APPROVED with the withdrawal button, and 7 hides both buttons.
        // Codes 3 and 8 are red and 5 is grey. Where a branch sets no button visibility, the
        // layout's own visibility stays, and codes outside these keep the badge as laid out.
        if (leave.getStatus() == 1){
            ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorYellow));
            btnStatus.setText("WAITING");
            btnStatus.setTextColor(Color.BLACK);

            btnWithdrawal.setVisibility(View.GONE);
            btnCancel.setVisibility(View.VISIBLE);
        }
        else{
            if (leave.getStatus() == 6){
                ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorYellow));
                btnStatus.setTextColor(Color.BLACK);
                btnStatus.setText("Waiting Withdrawal Approval");
            }
            else {
                if (leave.getStatus() == 2){
                    ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorGreen));
                    btnStatus.setText("APPROVED");

                    btnWithdrawal.setVisibility(View.VISIBLE);
                    btnCancel.setVisibility(View.GONE);
                }
                else if (leave.getStatus() == 7) {
                    ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorGreen));
                    btnStatus.setText("Withdrawal Approved");

                    btnWithdrawal.setVisibility(View.GONE);
                    btnCancel.setVisibility(View.GONE);
                }
                else if (leave.getStatus() == 3) {
                    ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorRed));
                    btnStatus.setText("REJECTED");
                }
                else if (leave.getStatus() == 5){
                    ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorGrey));
                    btnStatus.setText("CANCELLED");
                    btnStatus.setTextColor(Color.BLACK);
                }
                else if (leave.getStatus() == 8) {
                    ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorRed));
                    btnStatus.setText("Withdrawal Rejected");
                }
            }
        }

        btnStatus.setVisibility(View.VISIBLE);

        // The badge also acts as a button. It reads the approval history from the leave at click
        // time, so a leave fetched later is the one shown.
        btnStatus.setOnClickListener(view -> {
            List<HistoryApprovalEmployeeLeave> historyApprovalList = leave.getHistoryApproval();
            bottomSheetApproval.setHistoryApprovalList(historyApprovalList);
            Util.showBottomSheet(this, bottomSheetApproval);
        });
    }

    @OnClick(R.id.btn_cancel_click)
    public void cancel(){
        DialogAlertImpl dialog = new DialogAlertImpl(this, new DialogAlertImpl.ActionDialogListener() {
            @Override
            public void onClickPositive() {
                if (leave != null) {
                    leaveViewModel.cancelLeave(token, leave);
                }
            }

            @Override
            public void onClickNegative() {

            }
        });

        dialog.showMaterialDialog("Cancel the leave form", "YES", "NO");
    }

    @OnClick(R.id.btn_resubmit_click)
    public void resubmit(){
        DialogAlertImpl dialog = new DialogAlertImpl(this, new DialogAlertImpl.ActionDialogListener() {
            @Override
            public void onClickPositive() {
                if (leave != null) {
                    if (leave.getResubmitPurpose() == null){
                        Toast.makeText(DetailLeaveActivity.this, "Resubmit purpose field is required!", Toast.LENGTH_SHORT).show();
                    }
                    else{
                        if (leave.getBackupUserId() != null){
                            leaveViewModel.resubmitLeave(token, leave);
                        }else{
                            Toast.makeText(DetailLeaveActivity.this, "Backup user field is required!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onClickNegative() {

            }
        });

        dialog.showMaterialDialog("RESUBMIT the leave form?", "YES", "NO");
    }

    @OnClick(R.id.btn_withdrawal_click)
    public void withdrawal() {
        DialogAlertImpl dialog = new DialogAlertImpl(this, new DialogAlertImpl.ActionDialogListener() {
            @Override
            public void onClickPositive() {
                if (leave != null) {
                    leaveViewModel.cancelLeave(token, leave);
                }
            }

            @Override
            public void onClickNegative() {

            }
        });

        dialog.showMaterialDialog("Withdraw the leave form?", "YES", "NO");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // The layout must be set before init, because ButterKnife binds to its views.
        setContentView(R.layout.activity_detail_leave);
        init();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onUserSelected(User user) {
        leave.setBackupUserId(user.getId());
        checkForm();
        editBackupPerson.setText(user.getNik()+" - "+user.getName());
        editBackupPosition.setText(user.getPositionFull());
        editBackupPhoneNum.setText(user.getTelepon());
        editBackupEmail.setText(user.getEmail());
    }

    /**
     * Pushes the stored user id and the current leave type into the reused history sheet each
     * time, then shows it unless it is already added.
     */
    public void showHistory(View view) {
        bottomSheetLeaveHistory.setUserId(userId);
        bottomSheetLeaveHistory.setJenisCutiId(jenisCutiId);
        if (!bottomSheetLeaveHistory.isAdded()) {
            bottomSheetLeaveHistory.show(getSupportFragmentManager(), bottomSheetLeaveHistory.getTag());
        }
    }

    /**
     * Gives the container the primary border when type id, both dates, keperluan and backup user
     * id are all non-null, and the plain border otherwise. The padding is read before the
     * background swap so it can be written back afterwards.
     */
    private void checkForm() {
        int paddingTop = layoutFormContainer.getPaddingTop();
        int paddingBottom = layoutFormContainer.getPaddingBottom();
        int paddingLeft = layoutFormContainer.getPaddingLeft();
        int paddingRight = layoutFormContainer.getPaddingRight();

        // For example, a leave with every field set except backupUserId keeps the plain border
        // until onUserSelected stores an id and calls this again.
        if (
            leave.getJenisCutiId() != null
            && leave.getTanggalCutiStart() != null
            && leave.getTanggalCutiEnd() != null
            && leave.getKeperluan() != null
            && leave.getBackupUserId() != null
        ) {
            layoutFormContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.item_rounded_line_primary));
        } else {
            layoutFormContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.item_rounded_line));
        }

        // setBackground resets padding, so restore it
        layoutFormContainer.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
}
