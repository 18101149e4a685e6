/*
 * Shows one overtime request to an approver and sends that approver's approve or reject decision,
 * either for the pre-approval phase or for the later claim phase. The overtime comes either as a
 * serialized intent extra or is fetched by id. showDetail then requests form parameters, and that
 * response drives successParamsOvertime. successParamsOvertime picks the phase, builds the item
 * list and finds this user's approval entry. The approve and reject buttons write the decision and
 * note into that entry and hand it to the view model. The activity closes with RESULT_OK on
 * success, or RESULT_CANCELED with a message when loading fails.
 */
package id.co.gardetix.emhrmobile.activities.overtime;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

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

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.adapters.OvertimeItemAdapter;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetOvertimeApprovalHistoryFragment;
import id.co.gardetix.emhrmobile.models.HistoryApproval;
import id.co.gardetix.emhrmobile.models.HistoryApprovalOvertime;
import id.co.gardetix.emhrmobile.models.Overtime;
import id.co.gardetix.emhrmobile.models.OvertimeDetail;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.SpaceItemDecoration;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.OvertimeViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.util.List;

import javax.inject.Inject;

public class ApprovalOvertimeActivity extends BaseActivity implements OvertimeItemAdapter.OnItemClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;
    @BindView(R.id.edit_item_num)
    TextInputEditText editItemNum;
    @BindView(R.id.edit_total_hours)
    TextInputEditText editTotalHours;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_position)
    TextView txtPosition;
    @BindView(R.id.txt_submission_date)
    TextView txtSubmissionDate;
    @BindView(R.id.view_approval)
    View layoutApproval;
    @BindView(R.id.btn_status)
    MaterialButton btnStatus;
    @BindView(R.id.layout_note)
    TextInputLayout layoutNote;
    @BindView(R.id.edit_note)
    TextInputEditText editNote;
    @BindView(R.id.layout_note_claim)
    TextInputLayout layoutNoteClaim;
    @BindView(R.id.edit_note_claim)
    TextInputEditText editNoteClaim;
    @BindView(R.id.btn_reject)
    MaterialButton btnReject;
    @BindView(R.id.btn_approve)
    MaterialButton btnApprove;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.floating_nav)
    View floatingNav;
    @BindView(R.id.txt_approver)
    TextView txtApprover;
    @BindView(R.id.txt_approver_claim)
    TextView txtApproverClaim;

    BottomSheetOvertimeApprovalHistoryFragment bottomSheetApproval;
    OvertimeItemAdapter adapter;
    ProgressDialog progressdialog;
    /**
     * Set only in successParamsOvertime: PHASE_CLAIM once the overtime has a claim status,
     * otherwise PHASE_PRE_APPROVED; it decides which note and which approval fields a decision
     * writes to.
     */
    int phase;
    private int overtimeFormType = 0;

    /**
     * Defaults to approval mode and can be overridden by the "type" intent extra; only approval
     * mode asks for confirmation on back.
     */
    private int TYPE = OvertimeItemAdapter.TYPE_APPROVAL;

    private int overtimeId;
    private OvertimeViewModel overtimeViewModel;
    Overtime overtime;
    private TextInputEditText etAmount;
    /**
     * These flags feed the button enabled state: a note must be non-empty and the adapter must
     * report the items as submittable (isItemClaim) before approve or reject can be pressed.
     */
    private boolean isNoteClaim = false;
    private boolean isNote = false;
    private boolean isItemClaim = false;
    /**
     * Tracks whether the loading dialog is on screen, so repeated loading signals neither stack
     * dialogs nor dismiss one twice.
     */
    private boolean isProgressShowing = false;

    @Inject
    public Service service;
    /**
     * The approval entry belonging to the current user's position, found in successParamsOvertime;
     * it stays null until that response arrives.
     */
    HistoryApprovalOvertime history;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_overtime);
        super.setKeyboardVisibilityListener(this);
        init();
    }

    @OnClick(R.id.btn_approve)
    public void approve() {
        // 1 marks approval and 0 marks rejection in the history entry's approved flag.
        approveOvertime(1);
    }

    @OnClick(R.id.btn_reject)
    public void reject() {
        approveOvertime(0);
    }

    private void approveOvertime(int isApproved) {
        if (history == null) return;
        // In the pre-approval phase the decision goes into isApproved and note; in the claim phase
        // it goes into isApprovedClaim and noteClaim, each sent through its own view-model call.
        if (phase == OvertimeItemAdapter.PHASE_PRE_APPROVED) {
            // history is only assigned when an approval entry matches the stored position_id. If
            // none matches, history stays null and nothing is sent.
            if (editNote.getText() == null) return;
            String note = editNote.getText().toString();
            history.setIsApproved(isApproved);
            history.setNote(note);

            overtimeViewModel.approveOvertime(token, overtime, history);
        } else if (phase == OvertimeItemAdapter.PHASE_CLAIM) {
            if (editNoteClaim.getText() == null) return;
            String note = editNoteClaim.getText().toString();
            history.setIsApprovedClaim(isApproved);
            history.setNoteClaim(note);

            overtimeViewModel.approveClaimOvertime(token, overtime, history);
        }
    }

    @SuppressLint("SetTextI18n")
    private void init() {
        ButterKnife.bind(this);
        getDeps().inject(this);

        // An overtime_id extra of 0 means none was given, and the serialized overtime extra is
        // used instead.
        TYPE = getIntent().getIntExtra("type", TYPE);
        overtime = (Overtime) getIntent().getSerializableExtra("overtime");
        overtimeId = getIntent().getIntExtra("overtime_id", 0);

        // init viewmodel
        overtimeViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(OvertimeViewModel.class);
        // Observers are attached before showDetail or getOvertime below can trigger any request.
        observableChanges();

        if (TYPE == OvertimeItemAdapter.TYPE_APPROVAL) {
            requestConfirmOnBack = true;
        }

        Util.setMaxLengthEditText(editNote);
        Util.setMaxLengthEditText(editNoteClaim);

        Util.textWatcherEdittext(editNote);
        Util.textWatcherEdittext(editNoteClaim);

        scrollEditText(editNote);
        scrollEditText(editNoteClaim);

        if (overtimeId != 0) {
            // init viewmodel
            overtimeViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(OvertimeViewModel.class);
            // The fetched overtime arrives through the overtime observer, which then calls
            // showDetail.
            overtimeViewModel.getOvertime(token, overtimeId, 0, null, null);
        } else {
            if (overtime != null) {
                showDetail(overtime);
            } else {
                // Neither an id nor an overtime object was passed, so there is nothing to show and
                // the screen closes as cancelled.
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                intent.putExtra("message", "Overtime not found");
                finish();
            }
        }

        txtToolbarTitle.setText("Approval " + MenuConfig.MENU_OVERTIME_NAME);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(32, 0));

        bottomSheetApproval = new BottomSheetOvertimeApprovalHistoryFragment();

        editNoteClaim.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher recomputes both buttons from its own note flag together with the
                // item flag. For example, with items submittable, clearing the claim note disables
                // both buttons.
                isNoteClaim = !s.toString().equals("");
                btnApprove.setEnabled(isItemClaim && isNoteClaim);
                btnReject.setEnabled(isItemClaim && isNoteClaim);
            }
        });

        editNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                isNote = !s.toString().equals("");
                btnApprove.setEnabled(isItemClaim && isNote);
                btnReject.setEnabled(isItemClaim && isNote);
            }
        });
    }

    private void observableChanges() {
        // Example: two loading=true signals in a row show one dialog, because the second returns
        // early; a later false dismisses it and resets the flag.
        overtimeViewModel.isLoading.observe(this, isLoading -> {
            boolean textTemp;

            if (isLoading) {
                if (isProgressShowing) {
                    return;
                }
                progressdialog = new ProgressDialog(this);
                progressdialog.setMessage("Loading");
                progressdialog.show();
                textTemp = true;
            } else {
                if (!isProgressShowing) {
                    return;
                }
                if (progressdialog == null) {
                    return;
                }
                progressdialog.dismiss();
                textTemp = false;
            }
            isProgressShowing = textTemp;
        });

        overtimeViewModel.paramsOvertimeResponse.observe(this, result -> {
            // The form type returned with the parameters is stored first because
            // successParamsOvertime passes it to the adapter and uses it to hide the pre-approval
            // note.
            overtimeFormType = result.getOvertimeFormType();
            successParamsOvertime();
        });

        overtimeViewModel.overtime.observe(this, result -> {
            Overtime overtime = result.getData().getOvertime();
            this.overtime = overtime;

            if (overtime != null) {
                showDetail(overtime);
            }
        });

        // Any load error ends the screen as cancelled and passes the server message back to the
        // caller.
        overtimeViewModel.errorMessage.observe(this, result -> {
            Intent intent = new Intent();
            setResult(RESULT_CANCELED, intent);
            intent.putExtra("message", result.getMessage());
            finish();
        });

        overtimeViewModel.isLoadingOvertime.observe(this, isLoading -> {
            // The decision buttons are hidden while the overtime is loading and shown again once
            // it finishes; successParamsOvertime may hide them afterwards.
            int visibility = View.GONE;
            if (isLoading) {
                visibility = View.GONE;
            } else {
                visibility = View.VISIBLE;
            }

            btnApprove.setVisibility(visibility);
            btnReject.setVisibility(visibility);
        });

        overtimeViewModel.overtimeApprove.observe(this, result -> {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            intent.putExtra("message", result.getMessage());
            finish();
        });

        overtimeViewModel.errorMessageApprove.observe(this, result -> {
            // This one server validation message is replaced with a clearer prompt; any other
            // message is shown unchanged.
            Util.showSnackbar(this,
                    result.getMessage().equalsIgnoreCase("The approval.note field is required.")
                            ? "Note pre approval is required"
                            : result.getMessage());
        });
    }

    @SuppressLint({"UseCompatLoadingForColorStateLists", "SetTextI18n"})
    private void showDetail(Overtime overtime) {
        this.overtime = overtime;

        Integer customId = overtime.getUserId();
        // The user id of the overtime's submitter is sent with the "detail" request, and the reply
        // reaches successParamsOvertime through paramsOvertimeResponse.
        overtimeViewModel.getOvertimeParams(token, "detail", customId);

        String submissionDate = Util.transformDate(overtime.getCreatedAt(), "yyyy-MM-dd HH:mm:ss", "d/MM/yyyy");

        txtName.setText(overtime.getUser().getName());
        txtPosition.setText(overtime.getUser().getPositionFull());
        txtSubmissionDate.setText(submissionDate);

        // The claim status takes precedence; the base status is used only while there is no claim
        // status. Example: statusClaim null and status 2 gives APPROVED in green; statusClaim 3
        // gives REJECTED whatever the status is. Any other value leaves the badge unchanged.
        if ((overtime.getStatusClaim() == null && overtime.getStatus() == 1) || Util.compare(overtime.getStatusClaim(), 1)) {
            ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorYellow));
            btnStatus.setText("WAITING");
            btnStatus.setTextColor(Color.BLACK);
        } else if ((overtime.getStatusClaim() == null && overtime.getStatus() == 2) || Util.compare(overtime.getStatusClaim(), 2)) {
            ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorGreen));
            btnStatus.setText("APPROVED");
        } else if ((overtime.getStatusClaim() == null && overtime.getStatus() == 3) || Util.compare(overtime.getStatusClaim(), 3)) {
            ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorRed));
            btnStatus.setText("REJECTED");
        } else {
            return;
        }
    }

    @SuppressLint("SetTextI18n")
    private void successParamsOvertime() {
        // Any non-null claim status, whatever its value, moves the screen into the claim phase.
        phase = OvertimeItemAdapter.PHASE_PRE_APPROVED;

        if (overtime.getStatusClaim() != null) {
            phase = OvertimeItemAdapter.PHASE_CLAIM;
        }

        final List<? extends HistoryApproval> historyApproval = overtime.getHistoryApproval();

        // The adapter reports back through this activity's listener methods: item count, total
        // hours and whether the items can be submitted.
        adapter = new OvertimeItemAdapter(this, overtime, overtime.getDetails(), TYPE, phase, overtimeFormType, this);
        recyclerView.setAdapter(adapter);

        layoutApproval.setVisibility(View.VISIBLE);

        // The position id stored in Hawk identifies the current approver; only the first history
        // entry with the same structure organization id is used, because the loop breaks after it.
        Integer positionId = Hawk.get("position_id");
        for (HistoryApproval approval: historyApproval) {
            if (approval.getStructureOrganizationCustomId().equals(positionId)) {
                history = (HistoryApprovalOvertime) approval;
                if (approval.getNote() != null) {
                    editNote.setText(approval.getNote());
                }

                // A null isApproved means this approver has not yet decided the pre-approval, so
                // the note stays editable and is marked as required; otherwise the note is locked
                // and the approver's name is shown.
                if(approval.getIsApproved() == null) {
                    editNote.setEnabled(true);
                    layoutNote.setHint(Util.modifyTextWithRequiredSymbol(
                            (String) layoutNote.getHint()));
                    txtApprover.setVisibility(View.GONE);
                } else {
                    editNote.setEnabled(false);
                    editNote.setBackgroundColor(getResources().getColor(R.color.colorBackgroundGrey));
                    txtApprover.setText("Approval pre approved by " + approval.getApprovalName());
                    txtApprover.setVisibility(View.VISIBLE);
                }

                if (phase == OvertimeItemAdapter.PHASE_PRE_APPROVED) {
                    ((View) editNoteClaim.getParent()).setVisibility(View.GONE);
                    txtApproverClaim.setVisibility(View.GONE);
                } else {
                    ((View) editNoteClaim.getParent()).setVisibility(View.VISIBLE);
                    txtApproverClaim.setVisibility(View.VISIBLE);
                }

                if (history.getNoteClaim() != null) {
                    editNoteClaim.setText(history.getNoteClaim());
                }

                // The claim note is editable only in the claim phase when no claim decision exists
                // yet; in every other case it is locked, and the claim approver's name is shown
                // only once a claim decision is recorded.
                if ((phase == OvertimeItemAdapter.PHASE_CLAIM && history.getIsApprovedClaim() == null)) {
                    editNoteClaim.setEnabled(true);
                    layoutNoteClaim.setHint(Util.modifyTextWithRequiredSymbol(
                            (String) layoutNoteClaim.getHint()));
                    txtApproverClaim.setVisibility(View.GONE);
                } else {
                    editNoteClaim.setEnabled(false);
                    editNoteClaim.setBackgroundColor(getResources().getColor(R.color.colorBackgroundGrey));

                    if (history.getIsApprovedClaim() != null) {
                        txtApproverClaim.setText("Approval claim by " + history.getApprovalNameClaim());
                        txtApproverClaim.setVisibility(View.VISIBLE);
                    }
                }

                // Buttons stay visible when the pre-approval is undecided, or when it is decided
                // but the claim phase still awaits this approver's claim decision. Example:
                // pre-approved, claim phase, isApprovedClaim null shows the buttons; every other
                // decided case hides them.
                if (approval.getIsApproved() != null) {
                    if (phase == OvertimeItemAdapter.PHASE_CLAIM) {
                        if (history.getIsApprovedClaim() != null) {
                            btnApprove.setVisibility(View.GONE);
                            btnReject.setVisibility(View.GONE);
                        } else {
                            btnApprove.setVisibility(View.VISIBLE);
                            btnReject.setVisibility(View.VISIBLE);
                        }
                    } else {
                        btnApprove.setVisibility(View.GONE);
                        btnReject.setVisibility(View.GONE);
                    }
                } else {
                    btnApprove.setVisibility(View.VISIBLE);
                    btnReject.setVisibility(View.VISIBLE);
                }

                // Form type 1 hides the pre-approval note and its approver line, even if they were
                // set above.
                if (overtimeFormType == 1) {
                    layoutNote.setVisibility(View.GONE);
                    txtApprover.setVisibility(View.GONE);
                }

                break;
            }
        }

        btnStatus.setVisibility(View.VISIBLE);
        // The badge opens the full approval history, with the form type and claim status, in a
        // bottom sheet.
        btnStatus.setOnClickListener(view -> {
            bottomSheetApproval.setHistoryApprovalList(historyApproval, overtimeFormType);
            bottomSheetApproval.setStatusClaim(overtime.getStatusClaim());
            Util.showBottomSheet(this, bottomSheetApproval);
        });
    }

    @Override
    public void onClick(OvertimeDetail overtimeDetail) {

    }

    @Override
    public void onClickDelete(OvertimeDetail overtimeDetail, int pos) {

    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onItemCountChanged(int count) {
        // The adapter reports the number of items, shown in the item-count field.
        editItemNum.setText(count + "");
    }

    @Override
    public void onSubmitStatusChange(boolean isItemClaim) {
        this.isItemClaim = isItemClaim;
        // In the claim phase the buttons follow the claim note; otherwise they follow the
        // pre-approval note, and in both cases the adapter's submit status must also be true.
        if (phase != OvertimeItemAdapter.PHASE_PRE_APPROVED) {
            btnApprove.setEnabled(isItemClaim && isNoteClaim);
            btnReject.setEnabled(isItemClaim && isNoteClaim);
        } else {
            btnApprove.setEnabled(isItemClaim && isNote);
            btnReject.setEnabled(isItemClaim && isNote);
        }
    }

    @Override
    public void onTotalHoursChanged(String totalAmount) {
        editTotalHours. setText(totalAmount);
    }

    @Override
    public void back(View v) {
        super.onBackPressed();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // While the keyboard is visible the floating nav is hidden and the scroll padding is
        // dropped; when it closes, 84 dp of bottom padding is kept under the nav.
        if (visible) {
            floatingNav.setVisibility(View.GONE);
            scrollView.setPadding(0, 0, 0, 0);
        } else {
            floatingNav.setVisibility(View.VISIBLE);
            scrollView.setPadding(0, 0, 0, Util.dpToPx(84));
        }
    }
}
