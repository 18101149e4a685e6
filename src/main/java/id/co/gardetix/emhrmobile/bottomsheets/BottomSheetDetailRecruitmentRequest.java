/*
 * Shows a read-only, fully expanded bottom sheet with one recruitment request's details and, in
 * the "ongoing" mode, approve and reject actions. Callers first pass the request or its id plus a
 * mode through setData. On view creation, init injects the network service, builds the view model
 * and either renders the given request or fetches it by id. LiveData observers then drive loading
 * indicators, rendering of fetched data, error toasts, and dismissal with a callback message once
 * an approval call succeeds. The status button opens a second sheet with the loaded request's
 * approval history.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.deps.DaggerDeps;
import id.co.gardetix.emhrmobile.models.Grade;
import id.co.gardetix.emhrmobile.models.HistoryApproval;
import id.co.gardetix.emhrmobile.models.RecruitmentRequest;
import id.co.gardetix.emhrmobile.models.RecruitmentType;
import id.co.gardetix.emhrmobile.models.SubGrade;
import id.co.gardetix.emhrmobile.models.User;
import id.co.gardetix.emhrmobile.network.NetworkModule;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.DialogAlertImpl;
import id.co.gardetix.emhrmobile.utils.FullBottomSheetDialogFragment;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.RecruitmentViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

/**
 * Fields marked with BindView are filled by ButterKnife in onCreateView, so they are null until
 * then and must not be touched from setData.
 */
public class BottomSheetDetailRecruitmentRequest extends FullBottomSheetDialogFragment {

    /**
     * Filled by the Dagger component built in init; it must be set before the ViewModelFactory is
     * created, because the factory receives it.
     */
    @Inject
    Service service;

    @BindView(R.id.edit_job_category)
    AutoCompleteTextView etJobCategory;
    @BindView(R.id.edit_request_number)
    TextInputEditText etEditRequestNumber;
    @BindView(R.id.edit_requetor)
    TextInputEditText etEditRequestor;
    @BindView(R.id.edit_reason)
    TextInputEditText etReason;
    @BindView(R.id.edit_branch)
    AutoCompleteTextView etBranch;
    @BindView(R.id.edit_headcount)
    TextInputEditText etHeadCount;
    @BindView(R.id.edit_expected_start_date)
    TextInputEditText etExpectedStartDate;
    @BindView(R.id.edit_employment_type)
    AutoCompleteTextView etEmploymentType;
    @BindView(R.id.layout_branch)
    TextInputLayout layoutBranch;
    @BindView(R.id.layout_employment_type)
    TextInputLayout layoutEmploymentType;
    @BindView(R.id.edit_additional_information)
    TextInputEditText etAdditionalInformation;
    @BindView(R.id.edit_job_position_name)
    TextInputEditText etJobPositionName;
    @BindView(R.id.edit_select_position)
    AutoCompleteTextView etSelectPosition;
    @BindView(R.id.layout_select_position)
    TextInputLayout layoutSelectPosition;
    @BindView(R.id.edit_select_grade)
    AutoCompleteTextView etSelectGrade;
    @BindView(R.id.edit_select_sub_grade)
    AutoCompleteTextView etSelectSubGrade;
    @BindView(R.id.edit_minimum_salary)
    TextInputEditText etMinimumSalary;
    @BindView(R.id.edit_maximum_salary)
    TextInputEditText etMaximumSalary;
    @BindView(R.id.edit_job_description)
    TextInputEditText etJobDescription;
    @BindView(R.id.edit_job_requirements)
    TextInputEditText etJobRequirements;
    @BindView(R.id.edit_benefit)
    TextInputEditText etBenefit;
    @BindView(R.id.edit_recruiter)
    TextInputEditText etRecruiter;
    @BindView(R.id.edit_interviewers)
    TextInputEditText etInterviewer;

    //Layout visibility

    @BindView(R.id.viewSubGrade)
    LinearLayout viewSubGrade;
    @BindView(R.id.viewGrade)
    LinearLayout viewGrade;
    @BindView(R.id.viewSalary)
    LinearLayout viewSalary;
    @BindView(R.id.viewInterviewers)
    LinearLayout viewInterviewers;
    /**
     * Row holding the approve and reject buttons; shown only in "ongoing" mode while the status is
     * not "2".
     */
    @BindView(R.id.view_button)
    LinearLayout viewButton;
    /**
     * Made visible only in "ongoing" mode by showDetail.
     */
    @BindView(R.id.floating_btn)
    LinearLayout viewFloatingBtn;
    @BindView(R.id.viewLine)
    View viewLine;


    @BindView(R.id.edit_duration)
    TextInputEditText etDuration;
    @BindView(R.id.viewDuration)
    LinearLayout viewDuration;

    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;

    @BindView(R.id.edit_recruitment_type)
    AutoCompleteTextView etRecruitmentType;

    /**
     * Receives one non-checkable chip per interviewer, added in showDetail.
     */
    @BindView(R.id.chip_group)
    ChipGroup chipGroupInterviewer;

    @BindView(R.id.progress_circular)
    ProgressBar progressBar;
    @BindView(R.id.btnSubmit)
    RelativeLayout viewSubmit;

    /**
     * Checked and disabled when a recruitment type with id "1" is present; its label is replaced
     * by that type's name.
     */
    @BindView(R.id.cbInternal)
    CheckBox mCbInternal;

    @BindView(R.id.cbEksternal)
    CheckBox mCbEksternal;

    @BindView(R.id.btnApprove)
    MaterialButton btnApprove;
    @BindView(R.id.btnReject)
    MaterialButton btnReject;

    @BindView(R.id.btnStatus)
    MaterialButton btnStatus;

    private RecruitmentViewModel recruitmentViewModel;
    /**
     * Mode string compared case-insensitively with "ongoing", "history" and "detail" to pick the
     * title, the buttons and salary visibility; close asks for confirmation only in "ongoing".
     */
    private String type;
    private String token;
    /**
     * -1 means no id was given; any other value makes init fetch the request from the server
     * instead of using a passed object.
     */
    private int recruitment_id = -1;
    /**
     * Set either by setData or by the fetch observer; approve, reject and the status button all
     * read it, so they only work once it is present.
     */
    private RecruitmentRequest recruitmentRequest;
    private HistoryApproval historyApproval;
    /**
     * Created in init and reused for every tap on the status button.
     */
    BottomSheetApprovalRecruitmentRequest bottomSheetApproval;
    DetailRecruitmentRequestCallback callback;
    /**
     * Blocking dialog for the fetch by id; kept so the loading=false event can dismiss it.
     */
    ProgressDialog progressdialog;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_detail_recruitment_request, container, false);
        // Keeps this fragment instance, and with it the fields set by setData, across
        // configuration changes.
        setRetainInstance(true);
        if (getActivity() != null) {
            // Hawk must be initialised before init reads the token and the is_career flag from it.
            Hawk.init(getActivity()).build();
        }
        // Views are bound before init, which reads and changes them straight away.
        ButterKnife.bind(this, rootView);

        init();
        return rootView;
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForColorStateLists"})
    private void init() {
        if (getActivity() != null) {
            // HTTP responses are cached in a "responses" folder inside the app's cache directory.
            File httpCacheDirectory = new File(getActivity().getCacheDir(), "responses");
            DaggerDeps.builder()
                    .networkModule(new NetworkModule(getActivity(), httpCacheDirectory))
                    .build().inject(this);
            // The factory is handed the just-injected service; the view model is scoped to this
            // fragment.
            recruitmentViewModel = new ViewModelProvider(this, new ViewModelFactory(getActivity().getApplication(), service)).get(RecruitmentViewModel.class);
            token = Hawk.get("token");

            // is_career defaults to false when the key is absent, which hides grade and sub-grade
            // until showDetail finds a grade on the request.
            boolean is_career = Hawk.get("is_career", false);

            if (!is_career) {
                viewGrade.setVisibility(View.GONE);
                viewSubGrade.setVisibility(View.GONE);
            }

            bottomSheetApproval = new BottomSheetApprovalRecruitmentRequest();
        }


        ViewGroup.LayoutParams paramsTitle = viewLine.getLayoutParams();
        // The height is set in pixels, not dp.
        paramsTitle.height = 250;
        viewLine.setLayoutParams(paramsTitle);

        Util.setMaxLengthEditText(etReason);
        Util.setMaxLengthEditText(etAdditionalInformation);

        scrollEditText(etReason);
        scrollEditText(etAdditionalInformation);
        scrollEditText(etJobDescription);
        scrollEditText(etJobRequirements);
        scrollEditText(etBenefit);
        // Dropdown end icons are hidden; showDetail also stops these fields from taking typed
        // input.
        layoutEmploymentType.setEndIconVisible(false);
        layoutBranch.setEndIconVisible(false);
        layoutSelectPosition.setEndIconVisible(false);

        // A passed object wins: it is rendered at once, and observers are still registered so
        // approval events are handled.
        if (recruitmentRequest != null) {
            observableChanges();
            showDetail(recruitmentRequest);
        } else if (recruitmentRequest == null && recruitment_id != -1) {
            recruitmentViewModel.getRecruitmentRequest(token, recruitment_id, 0, null);
            // Observers are attached after the fetch starts; a LiveData gives its latest value to
            // an observer added later, so an early reply still reaches it.
            observableChanges();
        } else {
            // Reached when setData gave neither an object nor an id, or was never called.
            Toast.makeText(getActivity(), "Recruitment not found!", Toast.LENGTH_SHORT).show();
            BottomSheetDetailRecruitmentRequest.this.dismiss();
        }
    }

    private void observableChanges() {
        // While an approve or reject call runs, the spinner replaces both buttons so neither can
        // be tapped again until it ends.
        recruitmentViewModel.isLoadingApproved.observe(getViewLifecycleOwner(), loading -> {
            if (loading) {
                progressBar.setVisibility(View.VISIBLE);
                btnApprove.setVisibility(View.GONE);
                btnReject.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.GONE);
                btnApprove.setVisibility(View.VISIBLE);
                btnReject.setVisibility(View.VISIBLE);
            }
        });

        recruitmentViewModel.recruitmentApproved.observe(getViewLifecycleOwner(), response -> {
            // callback must have been set through setCallback before any approval succeeds; the
            // sheet closes right after passing on the server message.
            callback.onSubmit(response.getMessage());
            BottomSheetDetailRecruitmentRequest.this.dismiss();
        });

        recruitmentViewModel.errorMessageApproved.observe(getViewLifecycleOwner(), response -> {
            // On approval errors the sheet stays open, so the user can try again.
            Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
        });

        recruitmentViewModel.isLoadingRecruitmentRequest.observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean) {
                // Any earlier dialog is dismissed before a new blocking one is created for a
                // loading=true event, so only one is ever kept for the later dismiss.
                if (progressdialog != null) {
                    progressdialog.dismiss();
                }
                progressdialog = new ProgressDialog(getActivity());
                progressdialog.setMessage("Loading");
                progressdialog.setCancelable(false);
                progressdialog.show();
            } else if (progressdialog != null) {
                progressdialog.dismiss();
            }
        });

        recruitmentViewModel.recruitmentRequestResponseMutableLiveData.observe(getViewLifecycleOwner(), recruitmentRequestResponseBaseResponse -> {
            // Storing the fetched request lets approve, reject and the status button use it
            // afterwards.
            recruitmentRequest = recruitmentRequestResponseBaseResponse.getData().getRecruitmentRequest();
            showDetail(recruitmentRequest);
        });

        recruitmentViewModel.errorMessageRecruitmentRequest.observe(getViewLifecycleOwner(), response -> {
            // A failed fetch closes the sheet, since there is nothing to show.
            Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
            BottomSheetDetailRecruitmentRequest.this.dismiss();
        });
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForColorStateLists"})
    private void showDetail(RecruitmentRequest data) {
        etEditRequestNumber.setText(data.getRequestNumber());
        // Shown as the NIK, a dash and the name; requestor, branch and employment type are read
        // here without null checks.
        etEditRequestor.setText(data.getRequestor().getNik() + " - " + data.getRequestor().getName());
        etReason.setText(data.getReason());
        etBranch.setText(data.getBranch().getName());
        etHeadCount.setText(data.getHeadcount());
        etExpectedStartDate.setText(data.getExpectedDate());
        etEmploymentType.setText(data.getEmploymentType().getName());
        etAdditionalInformation.setText(data.getAdditionalInformation());

        String job_position = data.getJobPosition();
        // Position text is set only when non-empty, filling both the dropdown and the name field.
        if (!TextUtils.isEmpty(job_position)) {
            etSelectPosition.setText(job_position);
            etJobPositionName.setText(job_position);
        }

        // The button is enabled so it can open the approval history. Status codes map to colour
        // and label: "1" waiting for user, "2" approved, "3" rejected, "4" waiting for HR; any
        // other value leaves the button's existing look. Yellow states also switch the text to
        // black.
        btnStatus.setEnabled(true);
        if (data.getStatus().equalsIgnoreCase("1")) {
            ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorYellow));
            btnStatus.setText("WAITING FOR USER");
            btnStatus.setTextColor(Color.BLACK);
        } else if (data.getStatus().equalsIgnoreCase("2")) {
            ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorGreen));
            btnStatus.setText("APPROVED");
        } else if (data.getStatus().equalsIgnoreCase("3")) {
            ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorRed));
            btnStatus.setText("REJECTED");
        } else if (data.getStatus().equalsIgnoreCase("4")) {
            ViewCompat.setBackgroundTintList(btnStatus, getResources().getColorStateList(R.color.colorYellow));
            btnStatus.setText("WAITING FOR HR");
            btnStatus.setTextColor(Color.BLACK);
        }

        String contract_duration = data.getContractDuration();
        // The duration section appears only when a contract duration is present; otherwise its
        // visibility is left unchanged.
        if (!TextUtils.isEmpty(contract_duration)) {
            etDuration.setText(contract_duration);
            viewDuration.setVisibility(View.VISIBLE);
        }
        data.setId(data.getId());
        Grade mGrade = data.getGrade();
        // With a grade, salary comes from the sub-grade if one exists, else from the grade; with
        // no grade both grade rows are hidden, overriding the earlier is_career check.
        if (mGrade != null) {
            viewGrade.setVisibility(View.VISIBLE);
            etSelectGrade.setText(mGrade.getName());
            SubGrade mSubGrade = data.getSubgrade();
            if (mSubGrade != null) {
                viewSubGrade.setVisibility(View.VISIBLE);
                etSelectSubGrade.setText(mSubGrade.getName());
                etMinimumSalary.setText(mSubGrade.getMinSalary());
                etMaximumSalary.setText(mSubGrade.getMaxSalary());
            } else {
                etMinimumSalary.setText(mGrade.getMinSalary());
                etMaximumSalary.setText(mGrade.getMaxSalary());
                viewSubGrade.setVisibility(View.GONE);
            }
        } else {
            viewGrade.setVisibility(View.GONE);
            viewSubGrade.setVisibility(View.GONE);
        }

        // The request's own min and max salary are written last, so they are what the salary
        // fields finally show.
        String minSal = data.getMinSalary();
        String maxSal = data.getMaxSalary();
        etMinimumSalary.setText(minSal);
        etMaximumSalary.setText(maxSal);

        // The text is decoded twice because the HTML arrives entity-escaped. The first pass turns
        // entities like &lt;p&gt; into tags, and the second pass renders those tags.
        Spanned mDesc = Html.fromHtml(Html.fromHtml(data.getJobDesc()).toString());
        Spanned mReq = Html.fromHtml(Html.fromHtml(data.getJobRequirement()).toString());
        Spanned mBen = Html.fromHtml(Html.fromHtml(data.getBenefit()).toString());

        etJobDescription.setText(mDesc);
        etJobRequirements.setText(mReq);
        etBenefit.setText(mBen);


        // TYPE_NULL stops these dropdown fields from opening the soft keyboard or taking typed
        // text.
        etBranch.setInputType(InputType.TYPE_NULL);
        etEmploymentType.setInputType(InputType.TYPE_NULL);
        etSelectPosition.setInputType(InputType.TYPE_NULL);
        etSelectGrade.setInputType(InputType.TYPE_NULL);
        etSelectSubGrade.setInputType(InputType.TYPE_NULL);

        if (data.getJobCategory() == null) {
            etJobCategory.setVisibility(View.GONE);
        } else {
            etJobCategory.setText(data.getJobCategory().getName());
        }

        if (data.getRecruiter() != null) {
            etRecruiter.setText(data.getRecruiter().getNik() + " - " + data.getRecruiter().getName());
        }

        // "ongoing" shows the action area and hides the approve/reject row once the status is "2",
        // while a null status keeps it shown; "detail" hides salaries; "history" only changes the
        // title.
        if (type.equalsIgnoreCase("ongoing")) {
            viewFloatingBtn.setVisibility(View.VISIBLE);
            txtToolbarTitle.setText("Approval Recruitment Request");
            if (data.getStatus() == null || !data.getStatus().equals("2")) {
                viewButton.setVisibility(View.VISIBLE);
            } else {
                viewButton.setVisibility(View.GONE);
            }
        } else if (type.equalsIgnoreCase("history")) {
            txtToolbarTitle.setText("Approval Recruitment Request");
        } else if (type.equalsIgnoreCase("detail")) {
            viewSalary.setVisibility(View.GONE);
        }

        // Each type id "1" or "2" checks and locks the matching box; other ids are ignored, and
        // boxes for absent types keep their layout state.
        if (data.getRecruitmentTypeList() != null && data.getRecruitmentTypeList().size() != 0) {
            for (int i = 0; i < data.getRecruitmentTypeList().size(); i++) {
                RecruitmentType recruitmentType = data.getRecruitmentTypeList().get(i);

                if (recruitmentType.getRecruitmentTypeId().equalsIgnoreCase("1")) {
                    mCbInternal.setChecked(true);
                    mCbInternal.setEnabled(false);
                    mCbInternal.setText(recruitmentType.getName());
                } else if (recruitmentType.getRecruitmentTypeId().equalsIgnoreCase("2")) {
                    mCbEksternal.setChecked(true);
                    mCbEksternal.setEnabled(false);
                    mCbEksternal.setText(recruitmentType.getName());
                }
            }
        }

        // Each interviewer becomes a non-checkable choice-style chip labelled with the NIK, a dash
        // and the name; with none, the whole interviewer section is hidden.
        if (data.getInterviewers() != null && data.getInterviewers().size() != 0) {
            int count = data.getInterviewers().size();
            for (int i = 0; i < count; i++) {
                Chip chip = new Chip(requireActivity());
                ChipDrawable drawable = ChipDrawable.createFromAttributes(requireActivity(), null, 0, R.style.Widget_MaterialComponents_Chip_Choice);
                chip.setChipDrawable(drawable);
                chip.setCheckable(false);
                User user = data.getInterviewers().get(i).getUser();
                chip.setText(user.getNik() + " - " + user.getName());
                chipGroupInterviewer.setEnabled(false);
                chipGroupInterviewer.addView(chip);
            }

        } else {
            viewInterviewers.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.buttonClose)
    public void close() {
        // Only the "ongoing" mode asks for confirmation before closing; a null type closes
        // directly.
        if (type != null && type.equalsIgnoreCase("ongoing")) {
            DialogAlertImpl dialogAlert = new DialogAlertImpl(getActivity(), new DialogAlertImpl.ActionDialogListener() {
                @Override
                public void onClickPositive() {
                    dismiss();
                }

                @Override
                public void onClickNegative() {

                }
            });
            dialogAlert.showMaterialDialog(getString(R.string.str_confirm_exit), "YES", "CANCEL");
        } else {
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog mDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // Expand the sheet fully once the dialog is shown
        mDialog.setOnShowListener((DialogInterface.OnShowListener) dialog -> new Handler().postDelayed(() -> {
            BottomSheetDialog dialog1 = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = dialog1.findViewById(R.id.design_bottom_sheet);

            // The sheet container may be absent, in which case the state is left alone.
            if (bottomSheet == null) {
                return;
            }
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }, 0));

        // The back key is consumed on both press and release, and close runs only on the non-down
        // event, so one press calls close once and the dialog never closes by itself.
        mDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    close();
                }
                return true;
            }
            return false;
        });

        return mDialog;
    }

    @OnClick(R.id.btnApprove)
    public void approved() {
        // Confirmation first; only YES sends an approval with the value 1.
        DialogAlertImpl dialogAlert = new DialogAlertImpl(getActivity(), new DialogAlertImpl.ActionDialogListener() {
            @Override
            public void onClickPositive() {
                approveLeave(1);
            }

            @Override
            public void onClickNegative() {

            }
        });
        dialogAlert.showMaterialDialog("Approve this recruitment request?", "YES", "NO");
    }

    @OnClick(R.id.btnReject)
    public void reject() {
        // Same flow as approve, but YES sends the value 0.
        DialogAlertImpl dialogAlert = new DialogAlertImpl(getActivity(), new DialogAlertImpl.ActionDialogListener() {
            @Override
            public void onClickPositive() {
                approveLeave(0);
            }

            @Override
            public void onClickNegative() {

            }
        });
        dialogAlert.showMaterialDialog("Reject this recruitment request?", "YES", "NO");
    }

    /**
     * Builds a fresh HistoryApproval carrying only the flag (1 approve, 0 reject) and sends it
     * with the token and the loaded request; the result arrives through the observers.
     */
    private void approveLeave(int i) {
        historyApproval = new HistoryApproval();
        historyApproval.setIsApproved(i);
        recruitmentViewModel.approveRecruitmentRequest(token, recruitmentRequest, historyApproval);
    }

    /**
     * Needed before an approval succeeds, as the success observer calls it without a null check.
     */
    public void setCallback(DetailRecruitmentRequestCallback callback) {
        this.callback = callback;
    }

    /**
     * Must be called before the sheet's view is created, since init reads these fields. A non -1
     * id wins: setData(req, "ongoing", 12) stores only 12, and the request is then fetched; the
     * object is kept only when the id is -1. type is stored in every case and must be non-null for
     * showDetail.
     */
    public void setData(RecruitmentRequest o, String type, int recruitment_id) {
        if (recruitment_id != -1) {
            this.recruitment_id = recruitment_id;
        } else if (o != null) {
            this.recruitmentRequest = o;
        } else {
            Toast.makeText(getActivity(), "Recruitment not found!", Toast.LENGTH_SHORT).show();
            BottomSheetDetailRecruitmentRequest.this.dismiss();
        }
        this.type = type;
    }

    @OnClick(R.id.btnStatus)
    public void status() {
        // Does nothing until the request is loaded, so taps during a fetch are ignored.
        if (recruitmentRequest != null) {
            List<HistoryApproval> historyApprovalList = recruitmentRequest.getHistoryApproval();
            bottomSheetApproval.setHistoryApprovalList(recruitmentRequest, historyApprovalList);
            if (getActivity() != null) {
                Util.showBottomSheet(getActivity(), bottomSheetApproval);
            }
        }
    }

    /**
     * Implemented by whoever opens the sheet; onSubmit receives the server's message after an
     * approval or rejection succeeds.
     */
    public interface DetailRecruitmentRequestCallback {
        void onSubmit(String message);

        void onError(String message);
    }
}
