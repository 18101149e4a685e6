/*
 * Shows one TimesheetItem in a bottom sheet. Depending on the mode, the user can view it, edit or
 * delete it, or approve or reject it with a note. The caller sets the item, the mode and the
 * callback before the views are created, because onCreateView binds the views and then runs init()
 * once, and init() reads all three. init() fills in the texts and shows or hides the edit, delete
 * and approval controls based on MODE and the item's status. In approval mode, the radio group and
 * the note field write back into the same item, and checkOk() enables the OK button. Close, back
 * or outside cancel, edit and delete all report that item through TimesheetDetailCallback.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.models.TimesheetItem;
import id.co.gardetix.emhrmobile.utils.Util;

public class BottomSheetDetailTimesheetFragment extends BottomSheetDialogFragment {
    /**
     * The four mode values that MODE is compared against in init(). They are chosen through
     * setMode().
     */
    public static int TYPE_CREATE = 1;
    public static int TYPE_DETAIL = 2;
    public static int TYPE_APPROVAL = 3;
    public static int TYPE_APPROVAL_DETAIL = 4;

    /**
     * Every method receives the same TimesheetItem instance. In approval mode, the listeners may
     * already have changed its approval status and note.
     */
    public interface TimesheetDetailCallback {
        void onDismiss(TimesheetItem timesheetItem);
        void onEdit(TimesheetItem timesheetItem);
        void onDelete(TimesheetItem timesheetItem);
    }

    @BindView(R.id.txt_activity_name)
    TextView txtActivityName;
    @BindView(R.id.txt_approval_status)
    TextView txtApprovalStatus;
    @BindView(R.id.txt_status)
    TextView txtStatus;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_desc)
    TextView txtDesc;
    @BindView(R.id.txt_duration)
    TextView txtDuration;
    @BindView(R.id.txt_approver)
    TextView txtApprover;
    @BindView(R.id.edit_note)
    EditText editNote;
    @BindView(R.id.layoutNote)
    TextInputLayout layoutNote;
    @BindView(R.id.myList)
    RecyclerView recyclerView;
    @BindView(R.id.radio_approval)
    RadioGroup radioGroup;
    @BindView(R.id.radio_approve)
    RadioButton radioApprove;
    @BindView(R.id.radio_reject)
    RadioButton radioReject;
    @BindView(R.id.layout_approval)
    View layoutApproval;
    @BindView(R.id.btn_edit)
    Button btnEdit;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * The caller's own object, not a copy. If it is null, init() leaves the layout exactly as it
     * was inflated.
     */
    private TimesheetItem timesheetItem;

    /**
     * Remains TYPE_CREATE unless setMode() is called before the view is created.
     */
    private int MODE = TYPE_CREATE;

    /**
     * Must run after ButterKnife.bind, because it reads and writes every bound view.
     */
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    private void init() {
        if (timesheetItem!=null) {

            // Turns the stored year-month-day date into a long form with the weekday and month
            // name. The start and end times go on the next line.
            String dDate = Util.transformDate(timesheetItem.getDate(), "yyyy-MM-dd", "EEEE, d MMMM yyyy");

            txtDate.setText(dDate+"\n"+timesheetItem.getStartTime()+" - "+timesheetItem.getEndTime());

            Util.setMaxLengthEditText(editNote);
            // Adds the required-field marker from Util to both the approval-status label and the
            // note hint.
            txtApprovalStatus.setText(Util.modifyTextWithRequiredSymbol((String) txtApprovalStatus.getText()));
            layoutNote.setHint(Util.modifyTextWithRequiredSymbol((String) layoutNote.getHint()));

            // While the note field has focus, the parent is told not to intercept touches, so the
            // field can scroll its own text inside the sheet. Returning false lets the EditText
            // still handle the event. ACTION_SCROLL gives interception back to the parent and
            // consumes the event.
            editNote.setOnTouchListener((v, event) -> {
                if (editNote.hasFocus()) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK){
                        case MotionEvent.ACTION_SCROLL:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                    }
                } return false;
            });

            if (timesheetItem.getTotalTime()!=null && !timesheetItem.getTotalTime().trim().equals("")){
                // The limit of 2 keeps everything after the first colon together. For example,
                // "02:30" becomes ["02","30"], and Integer.valueOf drops the leading zero, giving
                // "Worked for 2 Hours 30 Minutes".
                String[] times = timesheetItem.getTotalTime().split(":",2); //2 will be the limit of split
                String tHour = Integer.valueOf(times[0]) +" Hours";
                String tMin = Integer.valueOf(times[1]) +  " Minutes";
                txtDuration.setText("Worked for " + tHour + " " + tMin);
            }

            String taskName = timesheetItem.getTimesheetActivityName();
            // Adds the category in parentheses only when it exists, for example "Meeting
            // (Internal)". Without a category, only the activity name is shown.
            if(timesheetItem.getTimesheetCategoryName() != null){
                taskName += " ("+timesheetItem.getTimesheetCategoryName()+")";
            }
            txtActivityName.setText(taskName);

            if (timesheetItem.getDescription()!=null && !timesheetItem.getDescription().trim().equals("")){
                txtDesc.setText(timesheetItem.getDescription());
            } else {
                txtDesc.setVisibility(View.GONE);
            }

            String status = "";
            // Status codes: 1 waiting, 2 approved, 3 rejected, 4 draft. Any other value leaves the
            // status text empty.
            switch (timesheetItem.getStatus()) {
                case 1:
                    status = "Waiting";
                    break;
                case 2:
                    status = "Approved";
                    break;
                case 3:
                    status = "Rejected";
                    break;
                case 4:
                    status = "Draft";
                    break;
                default:
                    break;
            }

            txtStatus.setText(status);

            // Edit and delete stay visible only in create mode for an item that is neither waiting
            // (1) nor approved (2). In every other case both are hidden.
            if (MODE == TYPE_CREATE && (timesheetItem.getStatus() != 1 && timesheetItem.getStatus() != 2)) {

            } else {
                btnEdit.setVisibility(View.GONE);
                btnDelete.setVisibility(View.GONE);
            }

            // Narrows the previous rule further. In create mode, a draft (4) with no approval note
            // keeps both buttons, while a rejected item (3) keeps only edit.
            if (MODE == TYPE_CREATE && (timesheetItem.getStatus() == 3 || timesheetItem.getApprovalNote()!=null)) btnDelete.setVisibility(View.GONE);

            // The approval section appears in all three non-create modes, and in create mode once
            // the item has an approval id.
            if ((MODE == TYPE_APPROVAL || MODE == TYPE_APPROVAL_DETAIL || MODE == TYPE_DETAIL) || (MODE ==TYPE_CREATE && timesheetItem.getApprovalId()!=null)) {
                layoutApproval.setVisibility(View.VISIBLE);
                if (timesheetItem != null) {
                    // Pre-selects the radio button from the item's status: approve for 2 and
                    // reject for 3. Any other status leaves both unchecked.
                    if (Util.compare(timesheetItem.getStatus(), 2)) {
                        radioApprove.setChecked(true);
                    } else if (Util.compare(timesheetItem.getStatus(),3)) {
                        radioReject.setChecked(true);
                    }

                    editNote.setText(timesheetItem.getApprovalNote() != null ? timesheetItem.getApprovalNote() : "");
                    // Only TYPE_APPROVAL can change the decision or the note. The detail modes
                    // show them read-only.
                    editNote.setEnabled(MODE == TYPE_APPROVAL);
                    radioApprove.setEnabled(MODE == TYPE_APPROVAL);
                    radioReject.setEnabled(MODE == TYPE_APPROVAL);

                    if (timesheetItem.getApprovalName()!=null) {
                        txtApprover.setVisibility(View.VISIBLE);
                        txtApprover.setText("Last approval by " + timesheetItem.getApprovalName());
                    } else {
                        txtApprover.setVisibility(View.GONE);
                    }

                    if (MODE != TYPE_APPROVAL) {
                        btnOk.setVisibility(View.GONE);
                    } else {
                        btnOk.setVisibility(View.VISIBLE);
                    }

                    // Writes approvalStatus as 1 for approve and 0 for reject. This field is
                    // separate from the 1–4 status code. Choosing reject without a note flags the
                    // note field and moves focus to it.
                    radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                        if (checkedId == R.id.radio_approve) {
                            timesheetItem.setApprovalStatus(1);
                            editNote.setError(null);
                        } else if (checkedId == R.id.radio_reject) {
                            timesheetItem.setApprovalStatus(0);
                            if (timesheetItem.getApprovalNote()==null) {
                                editNote.setError("Note shouldn't be empty when choosing Reject");
                                editNote.requestFocus();
                            }
                        }
                        checkOk();
                    });

                    editNote.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Empty text resets the note to null, so checkOk() treats it as
                            // missing. Any other text is stored trimmed.
                            if (s.toString().equals("")){
                                timesheetItem.setApprovalNote(null);
                                if (Util.compare(timesheetItem.getApprovalStatus(), 0)) {
                                    editNote.setError("Note shouldn't be empty when choosing Reject");
                                    editNote.requestFocus();
                                }
                            } else {
                                timesheetItem.setApprovalNote(s.toString().trim());
                                editNote.setError(null);

                            }
                            checkOk();

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Runs Util's length check on the note after every edit.
                            Util.validationLengthEditText(editNote);
                        }
                    });

                    // Sets the OK button's state for the pre-selected radio button and the
                    // existing note before the user touches anything.
                    checkOk();
                }
            } else {
                layoutApproval.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called after every radio or note change. For example, choosing reject with an empty note
     * leaves OK disabled until the user types a note, while choosing approve enables OK whatever
     * the note holds.
     */
    void checkOk() {
        btnOk.setEnabled(Util.compare(timesheetItem.getApprovalStatus(), 1)
                // a rejection needs a note
                || (Util.compare(timesheetItem.getApprovalStatus(), 0) && timesheetItem.getApprovalNote()!=null));
    }

    /**
     * Dismisses the sheet first, then reports the item. Cancelling with back or an outside tap
     * goes through onCancel instead, and that path reports the item the same way.
     */
    @OnClick(R.id.btn_close)
    public void close() {
        dismiss();
        if (callback!=null) {
            callback.onDismiss(timesheetItem);
        }
    }

    @OnClick(R.id.btn_delete)
    public void delete() {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setTitle("Are you sure want to delete this item ?")
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Yes", (dialog1, which) -> {
                    if (callback!=null) {
                        callback.onDelete(timesheetItem);
                    }
                }).create();
        alertDialog.show();
    }

    /**
     * Hands the item to the callback without dismissing the sheet.
     */
    @OnClick(R.id.btn_edit)
    public void edit() {
        if (callback!=null) {
            callback.onEdit(timesheetItem);
        }
    }

    /**
     * Has an effect only if called before onCreateView, because init() reads MODE just once.
     */
    public void setMode(int mode) {
        MODE = mode;
    }

    private TimesheetDetailCallback callback;

    public void setCallback(TimesheetDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (callback!=null) {
            callback.onDismiss(timesheetItem);
        }
    }


    public BottomSheetDetailTimesheetFragment() {
        // Required empty public constructor
    }


    /**
     * Stores the reference itself, so edits made in approval mode show up in the caller's object.
     */
    public void setTimesheetItem(TimesheetItem timesheetItem) {
        this.timesheetItem = timesheetItem;

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the app's bottom sheet theme before the dialog is created.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // When the dialog is shown, finds the Material bottom sheet container and expands it
        // fully, so the whole form appears instead of only the collapsed peek height.
        dialog.setOnShowListener((dialogInterface) -> {
            BottomSheetDialog dialog1 = (BottomSheetDialog) dialogInterface;

            FrameLayout bottomSheet = dialog1.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_detail_timesheet, container, false);
        // Keeps this fragment instance across configuration changes, so the item, mode and
        // callback held in fields survive a rotation.
        setRetainInstance(true);
        // Binding has to happen before init(), or every view field it uses would still be null.
        ButterKnife.bind(this, view);

        init();

        return view;
    }

}
