/*
 * Shows one exit interview read-only to an approver and lets the approver whose position matches
 * an approval history entry approve or reject it. init reads the intent extras, builds the view
 * model and registers its observers. It then either fetches the record by id or renders an object
 * passed in the intent, and finishes with RESULT_CANCELED when neither is given. showDetail fills
 * the form, attachment preview and status badge, and stores the caller's history entry in the
 * history field. Approve and reject write a decision and note onto that entry and send it through
 * the view model, whose approve emission closes the screen with RESULT_OK.
 */
package id.co.gardetix.emhrmobile.activities.exit_interview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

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
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetExitApprovalHistoryFragment;
import id.co.gardetix.emhrmobile.models.BaseResponse;
import id.co.gardetix.emhrmobile.models.ExitInterview;
import id.co.gardetix.emhrmobile.models.ExitInterviewResponse;
import id.co.gardetix.emhrmobile.models.HistoryApproval;
import id.co.gardetix.emhrmobile.models.HistoryApprovalExitInterview;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.DialogAlertImpl;
import id.co.gardetix.emhrmobile.utils.MenuConfig;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.ExitInterviewClearanceViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ApprovalExitInterviewActivity extends BaseActivity {

    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;
    @BindView(R.id.btn_approve)
    MaterialButton btnApprove;
    @BindView(R.id.btn_reject)
    MaterialButton btnReject;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_join_date)
    TextView txtJoinDate;
    @BindView(R.id.txt_position)
    TextView txtPosition;
    @BindView(R.id.edit_resign_date)
    TextInputEditText editResignDate;
    @BindView(R.id.edit_last_working_date)
    TextInputEditText editLastWorkingDate;
    @BindView(R.id.edit_reason)
    AutoCompleteTextView editReason;
    @BindView(R.id.edit_other_reason)
    TextInputEditText editOtherReason;
    @BindView(R.id.edit_new_company_name)
    TextInputEditText editNewCompanyName;
    @BindView(R.id.edit_scope_of_work)
    TextInputEditText editScopeOfWork;
    @BindView(R.id.edit_memorable)
    TextInputEditText editMemorable;
    @BindView(R.id.edit_suggestion)
    TextInputEditText editSuggestion;
    @BindView(R.id.layout_note)
    TextInputLayout layoutNote;
    @BindView(R.id.edit_note)
    TextInputEditText editNote;
    @BindView(R.id.txt_approver)
    TextView txtApprover;
    @BindView(R.id.layout_approval)
    View layoutApproval;
    @BindView(R.id.layout_choose_file)
    View layoutChooseFile;
    @BindView(R.id.btn_delete_attachment)
    ImageButton btnDeleteAttachment;
    @BindView(R.id.layout_attachment)
    View layoutAttachment;
    @BindView(R.id.pdf_attachment)
    TextView pdfAttachment;
    @BindView(R.id.img_attachment)
    ImageView imgAttachment;
    @BindView(R.id.layout_file)
    View layoutFile;
    @BindView(R.id.layout_form_container)
    View layoutFormContainer;
    @BindView(R.id.pickImageView)
    View pickImageView;
    @BindView(R.id.pickPdfView)
    View pickPdfView;
    @BindView(R.id.layout_reason)
    TextInputLayout layoutReason;
    @BindView(R.id.layout_new_company)
    View layoutNewCompany;
    @BindView(R.id.floating_nav)
    View floatingNav;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.btn_status)
    MaterialButton btnStatus;

    /**
     * Set by the Picasso callback; the image tap only opens the full-size view after a successful
     * load, so a failed or pending load does nothing on tap.
     */
    private boolean isSuccessLoadImg;
    BottomSheetExitApprovalHistoryFragment bottomSheetApproval;

    @Inject
    public Service service;
    String photoFile;
    File imgFile;
    /**
     * Defaults to "approval" and is replaced by the "type" extra when present; it only decides
     * whether leaving the screen asks for confirmation.
     */
    String TYPE = "approval";
    private ExitInterviewClearanceViewModel exitInterviewClearanceViewModel;
    /**
     * The approval entry belonging to the current user's position, picked in showDetail; while it
     * is null the approve and reject actions do nothing.
     */
    HistoryApprovalExitInterview history;
    private ExitInterview exitInterview;
    /**
     * Zero means no id extra was supplied, because getIntExtra falls back to 0; it chooses between
     * fetching from the server and using the passed object.
     */
    private int exitInterviewId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_exit_interview);
        setKeyboardVisibilityListener(this);

        init();
    }

    /**
     * While the keyboard is up the floating navigation is hidden and the bottom padding removed;
     * when it closes the 84dp padding comes back so the last fields are not covered by the
     * floating navigation.
     */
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

    @SuppressLint("SetTextI18n")
    private void init() {
        ButterKnife.bind(this);
        getDeps().inject(this);

        // Only the type "approval" turns on the confirm-on-back prompt; a missing extra keeps the
        // default "approval".
        if (getIntent().hasExtra("type")) {
            TYPE = getIntent().getStringExtra("type");
        }

        // A "type" extra that is present but null leaves the prompt off, since the null check
        // fails before the comparison.
        if (TYPE != null && TYPE.equalsIgnoreCase("approval")) {
            requestConfirmOnBack = true;
        }

        Util.setMaxLengthEditText(editNote);
        Util.textWatcherEdittext(editNote);

        // Either this serialized object or the id below supplies the record; the id takes priority
        // when both are present.
        exitInterview = (ExitInterview) getIntent().getSerializableExtra("exit_interview");
        exitInterviewId = getIntent().getIntExtra("exit_interview_id", 0);

        exitInterviewClearanceViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(ExitInterviewClearanceViewModel.class);
        observableChanges();

        txtToolbarTitle.setText("Approval " + MenuConfig.MENU_EXIT_INTERVIEW_NAME);
        layoutNote.setHint(Util.modifyTextWithRequiredSymbol((String) layoutNote.getHint()));

        if (exitInterviewId != 0) {
            // ViewModelProvider returns the instance already stored for this activity and class,
            // so the observers registered in observableChanges stay attached to the one that
            // performs the fetch.
            exitInterviewClearanceViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(ExitInterviewClearanceViewModel.class);
            exitInterviewClearanceViewModel.getExitInterview(token, exitInterviewId, 0, null);
        } else {
            if (exitInterview != null) {
                showDetail(exitInterview);
            } else {
                // Neither an id nor an object was given, so the screen closes right away with
                // RESULT_CANCELED.
                Intent returnIntent = new Intent();
                setResult(RESULT_CANCELED, returnIntent);
                returnIntent.putExtra("message", "Exit Interview not found");
                finish();
            }
        }

        bottomSheetApproval = new BottomSheetExitApprovalHistoryFragment();
    }

    /**
     * Called once from init, after exitInterviewId is read, so each emission is handled once.
     */
    private void observableChanges() {
        // The loading observer is registered only when the record came from the intent; it hides
        // approve and reject while a request runs and shows them again when it ends.
        if (exitInterviewId == 0) {
            exitInterviewClearanceViewModel.isLoading.observe(this, isLoading -> {
                if (isLoading) {
                    btnApprove.setVisibility(View.GONE);
                    btnReject.setVisibility(View.GONE);
                } else {
                    btnApprove.setVisibility(View.VISIBLE);
                    btnReject.setVisibility(View.VISIBLE);
                }
            });
        }

        // Each fetched response replaces the held record and re-renders it; a response whose inner
        // exit interview is null leaves the screen unchanged.
        exitInterviewClearanceViewModel.exitInterview.observe(this, exitInterviewResponse -> {
            exitInterview = exitInterviewResponse.getData().getExitInterview();
            if (exitInterview != null) {
                showDetail(exitInterview);
            }
        });

        // A successful approve or reject finishes the screen and hands the server message back to
        // the caller under "message".
        exitInterviewClearanceViewModel.exitInterviewApprove.observe(this, baseResponse -> {
            Intent returnIntent = new Intent();
            setResult(RESULT_OK, returnIntent);
            returnIntent.putExtra("message", baseResponse.getMessage());
            finish();
        });

        // Failures only show a snackbar, so the screen stays open and the user can retry.
        exitInterviewClearanceViewModel.errorMessage.observe(this, baseResponse -> {
            Util.showSnackbar(ApprovalExitInterviewActivity.this, baseResponse.getMessage());
        });
    }

    @SuppressLint({"UseCompatLoadingForColorStateLists", "SetTextI18n", "ClickableViewAccessibility"})
    private void showDetail(ExitInterview exitInterview) {
        this.exitInterview = exitInterview;

        // The reason dropdown gets an empty adapter, so it has no choices and only displays the
        // saved reason label.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.dropdown_menu_popup_item,
                new ArrayList<>());
        editReason.setAdapter(arrayAdapter);

        // Once the field holds text the popup height is set to zero so no empty dropdown opens.
        if (!TextUtils.isEmpty(editReason.getText().toString())) {
            editReason.setDropDownHeight(0);
        }

        txtName.setText(exitInterview.getUser().getName());
        txtPosition.setText(exitInterview.getUser().getPositionFull());
        txtJoinDate.setText(exitInterview.getUser().getJoinDate());
        layoutReason.setEndIconVisible(false);
        // Stored dates in yyyy-MM-dd are shown as d/M/yyyy, with day and month lacking leading
        // zeros.
        editResignDate.setText(Util.transformDate(exitInterview.getResignDate(), "yyyy-MM-dd", "d/M/yyyy"));
        editLastWorkingDate.setText(Util.transformDate(exitInterview.getLastWorkDate(), "yyyy-MM-dd", "d/M/yyyy"));

        if (exitInterview.getReason() != null) {
            editReason.setText(exitInterview.getReason().getLabel());
        }

        editOtherReason.setText(exitInterview.getOtherReason());

        editNewCompanyName.setText(exitInterview.getTujuanPerusahaanBaru());
        editScopeOfWork.setText(exitInterview.getJenisBidangUsaha());
        editMemorable.setText(exitInterview.getHalBerkesan());
        editSuggestion.setText(exitInterview.getMasukan());

        // In dark mode a helper restyles the whole form container; otherwise each answer field is
        // disabled one by one so the approver cannot edit the employee's answers.
        if (Util.isDarkMode(this)) {
            Util.setViewDarkMode(this, layoutFormContainer, true);
        } else {
            editResignDate.setEnabled(false);
            editLastWorkingDate.setEnabled(false);
            editReason.setEnabled(false);
            editOtherReason.setEnabled(false);
            editNewCompanyName.setEnabled(false);
            editScopeOfWork.setEnabled(false);
            editMemorable.setEnabled(false);
            editSuggestion.setEnabled(false);
        }

        // The file section stays hidden unless an attachment path exists; the choose-file and
        // delete controls are hidden because the approver can only view it.
        layoutFile.setVisibility(View.GONE);
        if (exitInterview.getFileAttachment() != null) {
            layoutFile.setVisibility(View.VISIBLE);
            layoutFile.setEnabled(true);
            layoutChooseFile.setVisibility(View.GONE);
            layoutAttachment.setVisibility(View.VISIBLE);
            btnDeleteAttachment.setVisibility(View.GONE);

            if (Util.isImage(exitInterview.getFileAttachment())) {
                imgAttachment.setVisibility(View.VISIBLE);
                pdfAttachment.setVisibility(View.GONE);
                // The attachment path is relative and gets the configured base URL prefixed;
                // ic_no_image is shown if loading fails.
                Picasso.get()
                        .load(Config.getBaseUrl() + exitInterview.getFileAttachment())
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
                imgAttachment.setOnClickListener(v -> {
                    if (isSuccessLoadImg) {
                        if (exitInterview.getFileAttachment() != null && Util.isImage(exitInterview.getFileAttachment())) {
                            Intent intent = new Intent(this, ImageDetailActivity.class);
                            intent.putExtra("imgUrlDetail", Config.getBaseUrl() + exitInterview.getFileAttachment());
                            startActivity(intent);
                        }
                    }
                });
            } else if (Util.isPdf(exitInterview.getFileAttachment())) {
                imgAttachment.setVisibility(View.GONE);
                pdfAttachment.setVisibility(View.VISIBLE);
                // Only the last path segment is shown, so "docs/exit/letter.pdf" is displayed as
                // "letter.pdf".
                String filenames [] = exitInterview.getFileAttachment().split("/");
                pdfAttachment.setText(filenames[filenames.length - 1]);
                pdfAttachment.setOnClickListener(v -> {
                    if (exitInterview.getFileAttachment() != null && Util.isPdf(exitInterview.getFileAttachment())) {
                        Util.openPdf(this, Uri.parse(Config.getBaseUrl() + exitInterview.getFileAttachment()));
                    }
                });
            }
        }

        scrollEditText(editNote);

        // Reason id 1 shows the new-company section and any other id hides it; reason id 12 below
        // does the same for the other-reason field's parent container.
        if (Util.compare(exitInterview.getReasonId(), 1)) {
            layoutNewCompany.setVisibility(View.VISIBLE);
        } else {
            layoutNewCompany.setVisibility(View.GONE);
        }

        if (Util.compare(exitInterview.getReasonId(), 12)) {
            ((View) editOtherReason.getParent()).setVisibility(View.VISIBLE);
        } else {
            ((View) editOtherReason.getParent()).setVisibility(View.GONE);
        }

        Util.checkDisabledItem(this, (ViewGroup) layoutFormContainer);

        // Status 1, 2 and 3 map to a yellow WAITING, green APPROVED and red REJECTED badge; any
        // other value leaves the badge as laid out.
        if (exitInterview.getStatus() == 1) {
            ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorYellow));
            btnStatus.setText("WAITING");
            btnStatus.setTextColor(Color.BLACK);
        } else if (exitInterview.getStatus() == 2) {
            ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorGreen));
            btnStatus.setText("APPROVED");
        } else if (exitInterview.getStatus() == 3) {
            ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorRed));
            btnStatus.setText("REJECTED");
        }

        List<? extends HistoryApproval> historyApprovalList = exitInterview.getHistoryApproval();
        // The position id saved in Hawk is matched against each entry's structure id; the first
        // match wins and later entries are not checked.
        Integer positionId = Hawk.get("position_id");

        for (HistoryApproval hisApr : historyApprovalList) {
            if (hisApr.getStructureOrganizationCustomId().equals(positionId)) {

                history = (HistoryApprovalExitInterview) hisApr;

                // A note saved earlier by this approver is shown again in the note field.
                if (hisApr.getNote() != null) {
                    editNote.setText(hisApr.getNote());
                }

                // A null decision means this approver has not acted yet, so the note stays
                // editable and both buttons show; otherwise the note is locked and greyed and the
                // approver's name is shown instead.
                if (hisApr.getIsApproved() == null) {
                    editNote.setEnabled(true);
                    txtApprover.setVisibility(View.GONE);
                    btnApprove.setVisibility(View.VISIBLE);
                    btnReject.setVisibility(View.VISIBLE);
                } else {
                    editNote.setEnabled(false);
                    editNote.setBackgroundColor(getResources().getColor(R.color.colorBackgroundGrey));
                    txtApprover.setText("Approval by " + hisApr.getApprovalName());
                    txtApprover.setVisibility(View.VISIBLE);
                    btnApprove.setVisibility(View.GONE);
                    btnReject.setVisibility(View.GONE);
                }

                break;
            }
        }

        // The badge opens a bottom sheet with the full history list, not just the caller's entry.
        layoutApproval.setVisibility(View.VISIBLE);
        btnStatus.setVisibility(View.VISIBLE);
        btnStatus.setOnClickListener(v -> {
            bottomSheetApproval.setHistoryApprovalList(historyApprovalList);
            bottomSheetApproval.setTypeHistory(BottomSheetExitApprovalHistoryFragment.TYPE_HISTORY_EXIT);
            Util.showBottomSheet(this, bottomSheetApproval);
        });
    }

    @OnClick(R.id.btn_approve)
    public void approve() {
        // Approve sends decision 1 and reject sends decision 0 through the same confirmation path.
        approveExitInterview(1);
    }

    @OnClick(R.id.btn_reject)
    public void reject() {
        approveExitInterview(0);
    }

    private void approveExitInterview(int status) {
        // Without a matching history entry there is nothing to decide on, so no dialog is shown.
        if (history == null) return;
        String message = status == 0 ? "Are you sure to reject this exit interview?" : "Are you sure to approve this exit interview?";

        new DialogAlertImpl(this, new DialogAlertImpl.ActionDialogListener() {
            @Override
            public void onClickPositive() {
                // A null note text aborts the submit quietly; an empty note is still sent as an
                // empty string.
                if (editNote.getText() == null) {
                    return;
                }

                String note = editNote.getText().toString();

                // The decision and note are written onto the shared history object before the
                // request, and the outcome arrives through the exitInterviewApprove or
                // errorMessage observers.
                history.setIsApproved(status);
                history.setNote(note);

                exitInterviewClearanceViewModel.approveExitInterview(token, exitInterview, history);
            }

            // Choosing NO just closes the dialog and leaves the history entry unchanged.
            @Override
            public void onClickNegative() {
            }
        }).showMaterialDialog(message, "YES", "NO");
    }
}
