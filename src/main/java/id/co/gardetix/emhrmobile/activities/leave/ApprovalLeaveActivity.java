/*
 * Shows one employee leave request so an approver can approve or reject it with a note. The
 * request arrives either as a serialized object in the launching intent or as an id that the
 * LeaveViewModel fetches. Observers registered in init route each view model result back here: a
 * fetched leave is rendered by showDetail, a finished approval closes the screen with RESULT_OK,
 * and errors appear as a snackbar. showDetail fills the read-only form and picks the
 * approval-history entry whose position id matches the one stored in Hawk. approveLeave later
 * sends that entry with the note typed into the note list.
 */
package id.co.gardetix.emhrmobile.activities.leave;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import id.co.gardetix.emhrmobile.adapters.ApprovalNoteAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetApprovalHistoryFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetLeaveHistoryFragment;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetShowLeaveCalendarFragment;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.EmployeeLeave;
import id.co.gardetix.emhrmobile.models.EmployeeLeaveResponse;
import id.co.gardetix.emhrmobile.models.HistoryApproval;
import id.co.gardetix.emhrmobile.models.HistoryApprovalEmployeeLeave;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.LeaveViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ApprovalLeaveActivity extends BaseActivity implements ApprovalNoteAdapter.NoteListener {
    Integer jenisCutiId, userId;

    View layoutLeaveTaken;
    @BindView(R.id.btn_approve)
    MaterialButton btnApprove;
    @BindView(R.id.btn_reject)
    MaterialButton btnReject;
    @BindView(R.id.btn_status)
    MaterialButton btnStatus;
    @BindView(R.id.btn_delete_attachment)
    ImageButton btnDeleteAttachment;
    @BindView(R.id.edit_backup_email)
    TextInputEditText editBackupEmail;
    @BindView(R.id.edit_backup_person)
    TextInputEditText editBackupPerson;
    @BindView(R.id.edit_backup_phone_num)
    TextInputEditText editBackupPhoneNum;
    @BindView(R.id.edit_backup_position)
    TextInputEditText editBackupPosition;
    @BindView(R.id.edit_leave_days)
    TextInputEditText editLeaveDays;
    @BindView(R.id.edit_leave_date)
    TextInputEditText editLeaveDate;
    @BindView(R.id.edit_leave_type)
    TextInputEditText editLeaveType;
    @BindView(R.id.edit_leave_purpose)
    TextInputEditText editLeavePurpose;
    @BindView(R.id.edit_leave_taken)
    TextInputEditText editLeaveTaken;
    @BindView(R.id.edit_leave_quota)
    TextInputEditText editLeaveQuota;
    @BindView(R.id.edit_leave_balance)
    TextInputEditText editLeaveBalance;
    @BindView(R.id.edit_coming_time)
    TextInputEditText editComingTime;
    @BindView(R.id.edit_leaving_time)
    TextInputEditText editLeavingTime;
    @BindView(R.id.edit_leave_name)
    AutoCompleteTextView editLeaveName;
    @BindView(R.id.edit_leave_resubmit_purpose)
    TextInputEditText editLeaveResubmitPurpose;

    @BindView(R.id.img_attachment)
    ImageView imgAttachment;
    @BindView(R.id.layout_attachment)
    View layoutAttachment;
    @BindView(R.id.layout_leave_detail)
    View layoutLeaveDetail;
    @BindView(R.id.layout_leave_quota)
    View layoutLeaveQuota;
    @BindView(R.id.layout_leave_balance)
    View layoutLeaveBalance;
    @BindView(R.id.layout_file)
    View layoutFile;
    @BindView(R.id.layout_approval)
    View layoutApproval;
    @BindView(R.id.layout_permit_detail)
    View layoutPermitDetail;
    @BindView(R.id.layout_choose_file)
    View layoutChooseFile;
    @BindView(R.id.layout_form_container)
    View layoutFormContainer;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.floating_nav)
    View floatingNav;
    @BindView(R.id.pdf_attachment)
    TextView pdfAttachment;
    @BindView(R.id.rv_note)
    RecyclerView rvNote;
    @BindView(R.id.txt_approver)
    TextView txtApprover;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_position)
    TextView txtPosition;
    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;
    @BindView(R.id.layout_leave_name)
    TextInputLayout layoutLeaveName;
    @BindView(R.id.layout_leave_resubmit_purpose)
    TextInputLayout layoutLeaveResubmitPurpose;

    @BindView(R.id.radio_group_half_day)
    RadioGroup radioGroupHalfDay;
    @BindView(R.id.tv_leave_duration)
    TextView textLeaveDuration;

    @Inject
    public Service service;

    ApprovalNoteAdapter noteAdapter;
    BottomSheetApprovalHistoryFragment bottomSheetApproval;
    BottomSheetLeaveHistoryFragment bottomSheetLeaveHistory;
    BottomSheetShowLeaveCalendarFragment bottomSheetLeaveCalendar;

    ProgressDialog progressdialog;

    String leave_type = "";
    /**
     * Latest note text reported by the note adapter through onGetTextNote; approve and reject do
     * nothing while it is null or empty.
     */
    private String note;
    /**
     * Set by the Picasso callback; the attachment preview opens the full-screen viewer only once
     * the image has loaded.
     */
    private boolean isSuccessLoadImg;
    private LeaveViewModel leaveViewModel;
    private int leaveId;
    EmployeeLeave leave;
    /**
     * Approval-history entry for the current user's position, chosen in showDetail and sent back
     * to the server by approveLeave.
     */
    HistoryApprovalEmployeeLeave history;

    /**
     * Sends the pending entry with an approval flag of 1.
     */
    @OnClick(R.id.btn_approve)
    public void approve() {
        approveLeave(1);
    }

    /**
     * Sends the pending entry with an approval flag of 0.
     */
    @OnClick(R.id.btn_reject)
    public void reject() {
        approveLeave(0);
    }

    /**
     * Returns silently when no note has been entered, so the request never leaves without one.
     * Otherwise it writes the flag and note into the entry chosen by showDetail, which must have
     * run first. The result arrives through the leaveApproval or errorMessage observers.
     */
    private void approveLeave(int isApproved) {
        if (TextUtils.isEmpty(note)) return;
        history.setIsApproved(isApproved);
        history.setNote(note);
        leaveViewModel.approveLeave(token, leave, history);
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_approval_leave);
        super.setKeyboardVisibilityListener(this);
        init();
    }

    /**
     * Draws the container with the primary outline only when type, start date, end date, purpose
     * and backup user are all non-null, and otherwise with the plain outline.
     */
    private void checkForm() {
        // Padding is read before the background is swapped because setting a drawable background
        // can replace the view's padding. It is restored afterwards.
        int paddingTop = layoutFormContainer.getPaddingTop();
        int paddingBottom = layoutFormContainer.getPaddingBottom();
        int paddingLeft = layoutFormContainer.getPaddingLeft();
        int paddingRight = layoutFormContainer.getPaddingRight();

        if ((leave.getJenisCutiId() != null && leave.getTanggalCutiStart() != null && leave.getTanggalCutiEnd() != null && leave.getKeperluan() != null && leave.getBackupUserId() != null)) {
            layoutFormContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.item_rounded_line_primary));
        } else {
            layoutFormContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.item_rounded_line));
        }
        layoutFormContainer.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @SuppressLint("SetTextI18n")
    private void init() {
        ButterKnife.bind(this);
        getDeps().inject(this);

        leaveViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(LeaveViewModel.class);
        observableChanges();
        txtToolbarTitle.setText("Approval " + MenuConfig.MENU_LEAVE_NAME);

        Intent intent = getIntent();
        // The intent may hold a full leave object, an id, or neither; the branches below try the
        // id first.
        leave = (EmployeeLeave) intent.getSerializableExtra("leave");
        leave_type = intent.getStringExtra("type_leave");
        leaveId = getIntent().getIntExtra("leave_id", 0);
        layoutLeaveName.setEndIconVisible(false);

        // Only requests opened as "ongoing" set the inherited confirm-on-back flag.
        if (leave_type.equals("ongoing")) requestConfirmOnBack = true;

        if (leaveId != 0) {
            // The provider is scoped to this activity, so this lookup yields the instance whose
            // observers were registered above.
            leaveViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(LeaveViewModel.class);
            leaveViewModel.getEmployeeLeave(token, leaveId, 0, null);
        } else if (leave != null) {
            showDetail(leave);
            checkForm();
        } else {
            // With neither an id nor a leave object, the screen closes as cancelled with a message
            // extra.
            Intent returnIntent = new Intent();
            setResult(Activity.RESULT_CANCELED, returnIntent);
            returnIntent.putExtra("message", "Leave not found");
            finish();
        }

        // The sheets are created after the branch above. The status button's click listener uses
        // bottomSheetApproval only when clicked, so the order is harmless.
        bottomSheetApproval = new BottomSheetApprovalHistoryFragment();
        bottomSheetLeaveHistory = new BottomSheetLeaveHistoryFragment();

        Util.checkDisabledItem(getApplicationContext(), (ViewGroup) layoutFormContainer);
    }

    /**
     * Wires all LiveData outputs of the view model to this screen; it runs once from init.
     */
    private void observableChanges() {
        // Hides approve and reject while a request is running, then shows them again when it ends.
        // Becoming visible here does not re-check the history rules in showDetail.
        leaveViewModel.isLoading.observe(this, isLoading -> {
            int visibility;

            if (isLoading) {
                visibility = View.GONE;
            } else {
                visibility = View.VISIBLE;
            }

            btnApprove.setVisibility(visibility);
            btnReject.setVisibility(visibility);
        });

        // Fires for the fetch started in init; the response's nested leave replaces the current
        // one and the form is redrawn.
        leaveViewModel.employeeLeave.observe(this, leaveResponse -> {
            leave = leaveResponse.getData().getEmployeeLeave();
            showDetail(leave);
            checkForm();
        });

        // A successful approval or rejection ends the screen with RESULT_OK and the server's
        // message.
        leaveViewModel.leaveApproval.observe(this, leaveResponse -> {
            Intent returnIntent = new Intent();
            setResult(Activity.RESULT_OK, returnIntent);
            returnIntent.putExtra("message", leaveResponse.getMessage());
            finish();
        });

        leaveViewModel.errorMessage.observe(this, leaveResponse -> {
            Util.showSnackbar(this, leaveResponse.getMessage());
        });
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForColorStateLists"})
    private void showDetail(EmployeeLeave leave) {
        this.leave = leave;
        jenisCutiId = leave.getJenisCutiId();
        userId = leave.getUserId();

        // The resubmission reason appears only when present, always read-only.
        if (leave.getResubmitPurpose() != null) {
            layoutLeaveResubmitPurpose.setVisibility(View.VISIBLE);
            editLeaveResubmitPurpose.setEnabled(false);
            editLeaveResubmitPurpose.setText(leave.getResubmitPurpose());
        }

        // In dark mode the container is styled by the utility; otherwise the text fields are
        // disabled one by one.
        if (Util.isDarkMode(this)) {
            Util.setViewDarkMode(this, layoutFormContainer, true);
        } else {
            editLeaveName.setEnabled(false);
            editLeavePurpose.setEnabled(false);
            editBackupPerson.setEnabled(false);
            editComingTime.setEnabled(false);
            editLeavingTime.setEnabled(false);
        }

        // When individual leave dates exist, the date field opens a calendar sheet listing them
        // instead of taking input.
        if (leave.getLeaveDates() != null && leave.getLeaveDates().size() != 0) {
            editLeaveDate.setFocusable(false);

            bottomSheetLeaveCalendar = new BottomSheetShowLeaveCalendarFragment();
            bottomSheetLeaveCalendar.setLeaveDates(leave.getLeaveDates());

            editLeaveDate.setOnClickListener(view -> {
                // The isAdded check keeps repeated taps from showing the same sheet twice.
                if (!bottomSheetLeaveCalendar.isAdded()) {
                    bottomSheetLeaveCalendar.show(getSupportFragmentManager(), bottomSheetLeaveCalendar.getTag());
                }
            });

            editLeaveDate.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_info2), null);
        } else {
            // With no date list, the date field is only a disabled display.
            editLeaveDate.setEnabled(false);
        }

        txtName.setText(leave.getUser().getName());
        txtPosition.setText(leave.getUser().getPositionFull());
        editLeaveName.setText(leave.getLeave().getDescription());
        // A drop-down width of zero keeps the auto-complete list from showing, so the field acts
        // as plain text.
        editLeaveName.setDropDownWidth(0);

        String jenisCuti = leave.getLeave().getJenisCuti();
        editLeaveType.setText(jenisCuti);

        // The leave type chooses which detail block is shown. "Annual Leave" and "Leave" show
        // quota, balance and days taken. "Attendance" and "Permit" show arrival and departure
        // times. "Special Leave" and "Unpaid Leave" show the detail block without quota and
        // balance. Any other type shows none of these.
        if (Util.compare(jenisCuti, "Annual Leave") || Util.compare(jenisCuti, "Leave")) {
            layoutLeaveDetail.setVisibility(View.VISIBLE);

            if (leave.getTempKuota() != null) {
                // Each count is written only when the server sent it, so a missing value leaves
                // the field empty rather than showing "null".
                editLeaveQuota.setText("" + leave.getTempKuota());
            }
            if (leave.getTempSisaCuti() != null) {
                editLeaveBalance.setText("" + leave.getTempSisaCuti());
            }
            if (leave.getTempCutiTerpakai() != null) {
                editLeaveTaken.setText("" + leave.getTempCutiTerpakai());
            }

            // The duration radios show only for "Annual Leave", and only when this request is
            // half-day or the type allows half days. Both radios stay disabled, so they are
            // display only.
            if (Util.compare(jenisCuti, "Annual Leave") && ((leave.getHalfday() != null && leave.getHalfday()) || (leave.getLeave().getAllowHalfday() != null && leave.getLeave().getAllowHalfday()))) {
                textLeaveDuration.setVisibility(View.VISIBLE);
                radioGroupHalfDay.setVisibility(View.VISIBLE);
                RadioButton selectFullDay = findViewById(R.id.select_full_day);
                selectFullDay.setEnabled(false);
                RadioButton selectHalfDay = findViewById(R.id.select_half_day);
                selectHalfDay.setEnabled(false);

                // Half day is checked only when the request itself is half-day. Otherwise the
                // layout's default selection is left as it is.
                if (leave.getHalfday() != null && leave.getHalfday()) {
                    selectFullDay.setChecked(false);
                    selectHalfDay.setChecked(true);
                }
            }
        } else if (Util.compare(jenisCuti, "Attendance") || Util.compare(jenisCuti, "Permit")) {
            layoutPermitDetail.setVisibility(View.VISIBLE);
            editComingTime.setText(leave.getJamDatangTerlambat());
            editLeavingTime.setText(leave.getJamPulangCepat());
        } else if (Util.compare(jenisCuti, "Special Leave") || Util.compare(jenisCuti, "Unpaid Leave")) {
            layoutLeaveDetail.setVisibility(View.VISIBLE);
            layoutLeaveQuota.setVisibility(View.GONE);
            layoutLeaveBalance.setVisibility(View.GONE);
        }

        // Both dates are reformatted from year-month-day to short day/month/year. A single-day
        // leave shows one date instead of "start - end".
        String beginLeave = Util.transformDate(leave.getTanggalCutiStart(), "yyyy-MM-dd", "d/M/yy");
        String endLeave = Util.transformDate(leave.getTanggalCutiEnd(), "yyyy-MM-dd", "d/M/yy");

        if (beginLeave.equals(endLeave)) {
            editLeaveDate.setText(beginLeave);
        } else {
            editLeaveDate.setText(beginLeave + " - " + endLeave);
        }

        // Empty-string concatenation turns the total into text.
        editLeaveDays.setText("" + leave.getTotalCuti());
        editLeavePurpose.setText(leave.getKeperluan());

        if (leave.getBackupUser() != null) {
            editBackupPerson.setText(leave.getBackupUser().getName());
            editBackupPosition.setText(leave.getBackupUser().getPositionFull());
            editBackupPhoneNum.setText(leave.getBackupUser().getTelepon());
            editBackupEmail.setText(leave.getBackupUser().getEmail());
        }

        // An attachment is shown read-only: the file chooser and delete button are hidden, and
        // only a preview remains.
        if (leave.getAttachment() != null) {
            layoutFile.setVisibility(View.VISIBLE);
            layoutChooseFile.setVisibility(View.GONE);
            layoutAttachment.setVisibility(View.VISIBLE);
            btnDeleteAttachment.setVisibility(View.GONE);

            if (Util.isImage(leave.getAttachment())) {
                imgAttachment.setVisibility(View.VISIBLE);
                pdfAttachment.setVisibility(View.GONE);

                // The attachment path is resolved against the configured base URL. A failed load
                // shows the no-image drawable and leaves the preview unclickable.
                Picasso.get()
                        .load(Config.getBaseUrl() + "/" + leave.getAttachment())
                        .error(R.drawable.ic_no_image) // in case of error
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

                imgAttachment.setOnClickListener(v -> {
                    if (isSuccessLoadImg) {
                        if (leave.getAttachment() != null && Util.isImage(leave.getAttachment())) {
                            Intent intent = new Intent(this, ImageDetailActivity.class);
                            intent.putExtra("imgUrlDetail", Config.getBaseUrl() + "/" + leave.getAttachment());
                            startActivity(intent);
                        }
                    }
                });
            } else if (Util.isPdf(leave.getAttachment())) {
                imgAttachment.setVisibility(View.GONE);
                pdfAttachment.setVisibility(View.VISIBLE);
                // Only the last path segment is shown; for example "files/leave/a.pdf" displays as
                // "a.pdf".
                String[] pdfName = leave.getAttachment().split("/");
                pdfAttachment.setText(pdfName[pdfName.length - 1]);

                pdfAttachment.setOnClickListener(v -> {
                    if (leave.getAttachment() != null && Util.isPdf(leave.getAttachment())) {
                        // The PDF opens from the same base-URL path used for images.
                        Uri pdfUri = Uri.parse(Config.getBaseUrl() + "/" + leave.getAttachment());
                        Util.openPdf(getApplicationContext(), pdfUri);
                    }
                });
            }
        }

        // Each status code gets the tint and label set below; codes not listed leave the button as
        // the layout defines it. Only codes 5 and 6 also set approve/reject visibility, and the
        // history loop further down can still override that.
        if (leave.getStatus() == 1) {
            ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorYellow));
            btnStatus.setText("WAITING");
            btnStatus.setTextColor(Color.BLACK);
        } else if (leave.getStatus() == 2) {
            ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorGreen));
            btnStatus.setText("APPROVED");
        } else if (leave.getStatus() == 7) {
            ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorGreen));
            btnStatus.setText("Withdrawal Approved");
        } else if (leave.getStatus() == 3) {
            ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorRed));
            btnStatus.setText("REJECTED");
        } else if (leave.getStatus() == 5) {
            ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorGrey));
            btnStatus.setText("CANCELLED");

            btnApprove.setVisibility(View.GONE);
            btnReject.setVisibility(View.GONE);
        } else if (leave.getStatus() == 6) {
            txtApprover.setVisibility(View.GONE);
            btnApprove.setVisibility(View.VISIBLE);
            btnReject.setVisibility(View.VISIBLE);

            ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorYellow));
            btnStatus.setText("Waiting Withdrawal Approval");
            btnStatus.setTextColor(Color.BLACK);
        } else if (leave.getStatus() == 8) {
            ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorRed));
            btnStatus.setText("Withdrawal Rejected");
        }

        List<? extends HistoryApproval> listHistoryApproval = leave.getHistoryApproval();

        // Only entries for the current user's position go to the note list; the status sheet still
        // gets the full list.
        List<HistoryApproval> filteredHistoryApproval = new ArrayList<>();
        // Hawk returns null when no position id is stored. In that case no entry matches, history
        // stays unset and the note list is empty.
        Integer employeePositionId = Hawk.get("position_id");

        for (HistoryApproval historyApproval : listHistoryApproval) {
            if (historyApproval.getStructureOrganizationCustomId().equals(employeePositionId)) {
                filteredHistoryApproval.add(historyApproval);
            }
        }

        // The first matching entry becomes the pending history. If it is approvable, or the screen
        // was opened as "ongoing", approve and reject appear; otherwise the approver's name is
        // shown when known. The break ignores any later matches.
        for (HistoryApproval historyApproval : listHistoryApproval) {
            if (historyApproval.getStructureOrganizationCustomId().equals(employeePositionId)) {
                history = (HistoryApprovalEmployeeLeave) historyApproval;
                if (historyApproval.isApprovable() || leave_type.equals("ongoing")) {
                    txtApprover.setVisibility(View.GONE);
                    btnApprove.setVisibility(View.VISIBLE);
                    btnReject.setVisibility(View.VISIBLE);
                } else {
                    txtApprover.setVisibility(View.VISIBLE);

                    if (historyApproval.getApprovalName() == null) {
                        txtApprover.setVisibility(View.GONE);
                    } else {
                        txtApprover.setText("Approval by " + historyApproval.getApprovalName());
                    }

                    btnApprove.setVisibility(View.GONE);
                    btnReject.setVisibility(View.GONE);
                }
                break;
            }
        }

        rvNote.setLayoutManager(new LinearLayoutManager(this));
        // The adapter calls back into onGetTextNote, which is how typed notes reach approveLeave.
        noteAdapter = new ApprovalNoteAdapter(this, this, leave_type);
        noteAdapter.setData(filteredHistoryApproval, employeePositionId);
        rvNote.setAdapter(noteAdapter);

        layoutApproval.setVisibility(View.VISIBLE);
        btnStatus.setVisibility(View.VISIBLE);

        // Tapping the status opens a sheet with the complete approval history, not only the
        // current user's entries.
        btnStatus.setOnClickListener(v -> {
            bottomSheetApproval.setHistoryApprovalList(listHistoryApproval);
            Util.showBottomSheet(this, bottomSheetApproval);
        });
    }

    @Override
    public void onGetTextNote(String note) {
        this.note = note;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            floatingNav.setVisibility(View.GONE);
            scrollView.setPadding(0, 0, 0, 0);
        } else {
            floatingNav.setVisibility(View.VISIBLE);
            scrollView.setPadding(0, 0, 0, Util.dpToPx(84));
        }
    }

    /**
     * Takes a View so it can serve as a click handler. It relies on userId and jenisCutiId set by
     * showDetail, and the isAdded check stops a second show while the sheet is open.
     */
    public void showHistory(View v) {
        bottomSheetLeaveHistory.setUserId(userId);
        bottomSheetLeaveHistory.setJenisCutiId(jenisCutiId);
        if (!bottomSheetLeaveHistory.isAdded()) {
            bottomSheetLeaveHistory.show(getSupportFragmentManager(), bottomSheetLeaveHistory.getTag());
        }
    }
}
