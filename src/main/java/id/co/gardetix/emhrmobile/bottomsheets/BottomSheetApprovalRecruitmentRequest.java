/*
 * Shows the two-step approval state of a recruitment request, HR first and then the user, above a
 * list of its approval history entries. setHistoryApprovalList must be called before the fragment
 * is created: it stores the request as JSON and the list as a Serializable in the arguments, and
 * onCreate rebuilds both fields from them. onCreateView then inflates and binds the layout and
 * calls init. init maps each status code to a label, icon, tint and connector-line colour, hides
 * rows that have no data, and gives the list to an ApprovalHistoryRecruitmentAdapter with this
 * fragment as listener. The dialog opens expanded and dismisses itself when collapsed.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.adapters.ApprovalHistoryRecruitmentAdapter;
import id.co.gardetix.emhrmobile.interfaces.ApprovalHistoryListener;
import id.co.gardetix.emhrmobile.models.HistoryApproval;
import id.co.gardetix.emhrmobile.models.RecruitmentRequest;
import id.co.gardetix.emhrmobile.utils.Util;

import java.io.Serializable;
import java.util.List;

/**
 * Bottom sheet that shows the HR and user approval status of a recruitment request
 * together with its approval history.
 */
public class BottomSheetApprovalRecruitmentRequest extends BottomSheetDialogFragment implements ApprovalHistoryListener {
    @BindView(R.id.success_layout) View successLayout;
    @BindView(R.id.empty_layout) View emptyLayout;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(butterknife.R.id.title) TextView txtTitle;
    @BindView(R.id.txt_status_hr) TextView txtStatusHr;
    @BindView(R.id.txt_date_approval_hr) TextView txtDateApprovalHr;
    @BindView(R.id.txt_approved_by_hr) TextView txtApprovedByHr;
    @BindView(R.id.viewApprovalDateHr) LinearLayout viewApprovalDateHr;
    @BindView(R.id.viewApprovedByHr) LinearLayout viewApprovedByHr;

    @BindView(R.id.txt_status_user) TextView txtStatusUser;
    @BindView(R.id.icon_approval) ImageButton icon_approval;
    @BindView(R.id.line_approval) View view_line;

    @BindView(R.id.icon_approval_user) ImageButton icon_approval_user;
    @BindView(R.id.line_approval_user) View view_line_user;

    @BindView(R.id.view_approval_user) View approval_user_view;

    ApprovalHistoryRecruitmentAdapter adapter;
    /**
     * Read back from the arguments in onCreate and passed to the adapter unchanged in init.
     */
    List<? extends HistoryApproval> historyApprovalList;
    /**
     * After onCreate this is a copy decoded from the JSON argument, not the object passed to the
     * setter, so later changes to that object do not appear on the sheet.
     */
    private RecruitmentRequest recruitmentRequest;

    /**
     * Both values are also kept in the arguments, which onCreate reads back, so a restored sheet
     * has them; init reads them. The request must be non-null, while a null HR or user approval
     * string shows as waiting.
     */
    public void setHistoryApprovalList(RecruitmentRequest recruitmentRequest, List<? extends HistoryApproval> historyApprovalList) {
        this.recruitmentRequest = recruitmentRequest;
        this.historyApprovalList = historyApprovalList;
        Bundle args = new Bundle();
        args.putString("recruitment_request", new Gson().toJson(recruitmentRequest));
        // The cast requires the list's runtime class to implement Serializable, as ArrayList does;
        // otherwise it throws ClassCastException here.
        args.putSerializable("history_approval", (Serializable) historyApprovalList);
        // Replaces any earlier arguments, so the last call before the fragment is created decides
        // what onCreate reads.
        setArguments(args);
    }

    public BottomSheetApprovalRecruitmentRequest() {

    }

    @SuppressLint("SetTextI18n")
    private void init() {

        // Runs after onCreate has decoded the request and after binding. Any of these three
        // strings may be null, and each check below handles that.
        String approval_hr = recruitmentRequest.getApproval_hr();
        String approvalUser = recruitmentRequest.getApprovalUser();
        String approvalHrDate = recruitmentRequest.getApprovalHrDate();

        // The HR status is a string code: "1" shows approved, "0" rejected, and anything else,
        // including an empty string or none, shows waiting.
        if("1".equalsIgnoreCase(approval_hr)){
            txtStatusHr.setText("Approved");
            icon_approval.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_approved));
            ViewCompat.setBackgroundTintList(icon_approval, ContextCompat.getColorStateList(getActivity(), R.color.colorGreen));
            view_line.setBackgroundResource(R.color.colorGreen);
        } else if ("0".equalsIgnoreCase(approval_hr)){
            txtStatusHr.setText("Rejected");
            icon_approval.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_rejected));
            ViewCompat.setBackgroundTintList(icon_approval, ContextCompat.getColorStateList(getActivity(), R.color.colorRed));
            view_line.setBackgroundResource(R.color.colorRed);
        } else {
            txtStatusHr.setText("Waiting");
            // While HR has not decided, the whole user approval section is hidden. The user block
            // below is still filled in but stays out of view; an HR approval or rejection leaves
            // the section as the layout defines it.
            approval_user_view.setVisibility(View.GONE);
            icon_approval.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_wait));
            ViewCompat.setBackgroundTintList(icon_approval, ContextCompat.getColorStateList(getActivity(), R.color.colorYellow));
            view_line.setBackgroundResource(R.color.colorYellow);
        }

        // TextUtils.isEmpty treats null and "" the same, so either one hides the approval-date
        // row.
        if(!TextUtils.isEmpty(approvalHrDate)){
            // Converts the stored pattern to a day without a leading zero, the full month name and
            // the year; for example, a day stored as 05 is shown as 5.
            final String input = "yyyy-MM-dd";
            final String output = "d MMMM yyyy";

            String approvalDate = Util.transformDate(approvalHrDate, input, output);
            txtDateApprovalHr.setText(approvalDate);
        } else {
            viewApprovalDateHr.setVisibility(View.GONE);
        }

        // With no approver object the row is hidden. With an approver whose name is empty, the row
        // stays visible and keeps whatever text the layout gives the field.
        if(recruitmentRequest.getApprover_hr() != null){
            final String nameApprover = recruitmentRequest.getApprover_hr().getName();
            if(!TextUtils.isEmpty(nameApprover))
                txtApprovedByHr.setText(nameApprover);
        } else {
            viewApprovedByHr.setVisibility(View.GONE);
        }

        // Uses the same three-way mapping as the HR status, applied to the user icon and line, but
        // hides nothing.
        if("1".equalsIgnoreCase(approvalUser)){
            txtStatusUser.setText("Approved");
            icon_approval_user.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_approved));
            ViewCompat.setBackgroundTintList(icon_approval_user, ContextCompat.getColorStateList(getActivity(), R.color.colorGreen));
            view_line_user.setBackgroundResource(R.color.colorGreen);
        } else if ("0".equalsIgnoreCase(approvalUser)){
            txtStatusUser.setText("Rejected");
            icon_approval_user.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_rejected));
            ViewCompat.setBackgroundTintList(icon_approval_user, ContextCompat.getColorStateList(getActivity(), R.color.colorRed));
            view_line_user.setBackgroundResource(R.color.colorRed);
        } else {
            txtStatusUser.setText("Waiting");
            icon_approval_user.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_wait));
            ViewCompat.setBackgroundTintList(icon_approval_user, ContextCompat.getColorStateList(getActivity(), R.color.colorYellow));
            view_line_user.setBackgroundResource(R.color.colorYellow);
        }

        // Each inflated layout gets a new adapter, because init runs from onCreateView every time
        // the view is created.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ApprovalHistoryRecruitmentAdapter(getContext(), this);
        adapter.setData(historyApprovalList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless setHistoryApprovalList ran first, so creating the fragment
        // without that call throws NullPointerException here. The arguments are restored with the
        // fragment, which keeps both fields available after a restore. The unchecked cast assumes
        // the stored value is a list of HistoryApproval.
        recruitmentRequest = new Gson().fromJson(getArguments().getString("recruitment_request"), RecruitmentRequest.class);
        historyApprovalList = (List<? extends HistoryApproval>) getArguments().getSerializable("history_approval");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog d = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // On every show the sheet is forced fully expanded. Collapsing then dismisses the
        // fragment, so dragging it down to its peek height closes it instead of leaving it half
        // open.
        d.setOnShowListener(dialogInterface -> {
            BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            if (bottomSheet != null) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        dismiss();
                    }
                }
            });
        });
        return d;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_recruitment_request_approval, container, false);
        // Retaining the instance keeps the request and list fields across configuration changes;
        // after a process restore onCreate reads them back from the arguments.
        setRetainInstance(true);
        // Binding must come before init, which writes to the bound views.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        return super.show(transaction, tag);
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNotEmpty() {
        // Switches from the empty layout to the list layout.
        successLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(HistoryApproval item) {

    }

}
