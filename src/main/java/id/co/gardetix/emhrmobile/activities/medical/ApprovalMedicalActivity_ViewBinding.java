/*
 * Binds the claim approval screen's views into fields of ApprovalMedicalActivity and routes six
 * clickable views to its approve, reject, submitTransfer, viewFileSelect, viewFile and selectFile
 * methods through Butterknife. Construction looks up each view under a root view and assigns it,
 * so the activity can use those fields only afterwards. unbind nulls every field and detaches all
 * six listeners. Each clickable view is also held in a private field here, which lets unbind
 * remove the listeners after the activity's references are gone.
 */
package id.co.gardetix.emhrmobile.activities.medical;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.co.gardetix.emhrmobile.R;

public class ApprovalMedicalActivity_ViewBinding implements Unbinder {
    /**
     * The activity receiving the views. It is nulled by unbind, and that null is what makes a
     * repeated unbind throw.
     */
    private ApprovalMedicalActivity target;

    /**
     * Views that own the click listeners. selectFileView has no matching activity field, so this
     * is its only stored reference.
     */
    private View btnApproveView;
    private View btnRejectView;
    private View btnSubmitTransferView;
    private View tvViewFileSelectView;
    private View tvViewFileView;
    private View selectFileView;

    /**
     * Searches the window's decor view, so every id is looked up across the whole activity layout.
     * The content must already be set, or the required lookups throw.
     */
    @UiThread
    public ApprovalMedicalActivity_ViewBinding(ApprovalMedicalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every required lookup throws IllegalStateException naming the quoted field when the id is
     * missing or the view is of another type. A mismatch between the layout and these fields
     * therefore surfaces as soon as binding runs.
     */
    @UiThread
    public ApprovalMedicalActivity_ViewBinding(final ApprovalMedicalActivity target, View source) {
        this.target = target;

        View view;
        target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        target.txtPosition = Utils.findRequiredViewAsType(source, R.id.txt_position, "field 'txtPosition'", TextView.class);
        target.txtNameAccount = Utils.findRequiredViewAsType(source, R.id.txt_name_account, "field 'txtNameAccount'", TextView.class);
        target.txtAccountNumber = Utils.findRequiredViewAsType(source, R.id.txt_account_number, "field 'txtAccountNumber'", TextView.class);
        target.txtBankName = Utils.findRequiredViewAsType(source, R.id.txt_bank_name, "field 'txtBankName'", TextView.class);
        target.txtClaimDate = Utils.findRequiredViewAsType(source, R.id.txt_claim_date, "field 'txtClaimDate'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.editTotalAmount = Utils.findRequiredViewAsType(source, R.id.edit_total_amount, "field 'editTotalAmount'", TextInputEditText.class);
        target.editItemNum = Utils.findRequiredViewAsType(source, R.id.edit_item_num, "field 'editItemNum'", TextInputEditText.class);
        target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'btnStatus'", MaterialButton.class);
        // layoutApproval is kept as a plain View, with no cast, so its concrete type in the layout
        // is free.
        target.layoutApproval = Utils.findRequiredView(source, R.id.layout_approval, "field 'layoutApproval'");
        target.editNote = Utils.findRequiredViewAsType(source, R.id.edit_note, "field 'editNote'", TextInputEditText.class);
        target.layoutNote = Utils.findRequiredViewAsType(source, R.id.layout_note, "field 'layoutNote'", TextInputLayout.class);
        target.txtApprover = Utils.findRequiredViewAsType(source, R.id.txt_approver, "field 'txtApprover'", TextView.class);
        target.floatingNav = Utils.findRequiredView(source, R.id.floating_nav, "field 'floatingNav'");
        // The view is found once, cast into the typed btnApprove field, and given a listener. The
        // description mentions both the field and the approve method so that an error for a
        // missing id covers both.
        view = Utils.findRequiredView(source, R.id.btn_approve, "field 'btnApprove' and method 'approve'");
        target.btnApprove = Utils.castView(view, R.id.btn_approve, "field 'btnApprove'", MaterialButton.class);
        btnApproveView = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap does not call
        // approve twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.approve();
            }
        });
        // Same find, cast and listen sequence. A debounced tap calls reject.
        view = Utils.findRequiredView(source, R.id.btn_reject, "field 'btnReject' and method 'reject'");
        target.btnReject = Utils.castView(view, R.id.btn_reject, "field 'btnReject'", MaterialButton.class);
        btnRejectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reject();
            }
        });
        target.viewNameAccount = Utils.findRequiredViewAsType(source, R.id.view_name_account, "field 'viewNameAccount'", LinearLayout.class);
        target.viewAccountNumber = Utils.findRequiredViewAsType(source, R.id.view_account_number, "field 'viewAccountNumber'", LinearLayout.class);
        target.viewNameBank = Utils.findRequiredViewAsType(source, R.id.view_name_bank, "field 'viewNameBank'", LinearLayout.class);
        target.tvTfUser = Utils.findRequiredViewAsType(source, R.id.tv_tf_user, "field 'tvTfUser'", TextView.class);
        target.cbAlreadyTransfer = Utils.findRequiredViewAsType(source, R.id.cb_already_transfer, "field 'cbAlreadyTransfer'", MaterialCheckBox.class);
        // Same sequence for the transfer button. A debounced tap calls submitTransfer.
        view = Utils.findRequiredView(source, R.id.btn_submit_transfer, "field 'btnSubmitTransfer' and method 'submitTransfer'");
        target.btnSubmitTransfer = Utils.castView(view, R.id.btn_submit_transfer, "field 'btnSubmitTransfer'", MaterialButton.class);
        btnSubmitTransferView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitTransfer();
            }
        });
        target.viewDisbursement = Utils.findRequiredViewAsType(source, R.id.view_disbursement, "field 'viewDisbursement'", LinearLayout.class);
        // The radio group and its two radio buttons are bound as three separate fields, each by
        // its own id. Nothing here links the buttons to the group beyond the layout itself.
        target.radioDisbursement = Utils.findRequiredViewAsType(source, R.id.radio_group_disbursement, "field 'radioDisbursement'", RadioGroup.class);
        target.viewSelectFile = Utils.findRequiredViewAsType(source, R.id.view_select_file, "field 'viewSelectFile'", RelativeLayout.class);
        target.tvNameFile = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvNameFile'", TextView.class);
        // This text view is both a field and a click target. A debounced tap calls viewFileSelect.
        view = Utils.findRequiredView(source, R.id.tv_view_file_select, "field 'tvViewFileSelect' and method 'viewFileSelect'");
        target.tvViewFileSelect = Utils.castView(view, R.id.tv_view_file_select, "field 'tvViewFileSelect'", TextView.class);
        tvViewFileSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewFileSelect();
            }
        });
        target.selectTransfer = Utils.findRequiredViewAsType(source, R.id.select_transfer, "field 'selectTransfer'", RadioButton.class);
        target.selectNextPayroll = Utils.findRequiredViewAsType(source, R.id.select_next_payroll, "field 'selectNextPayroll'", RadioButton.class);
        // Also both a field and a click target. A debounced tap calls viewFile.
        view = Utils.findRequiredView(source, R.id.tv_view_file, "field 'tvViewFile' and method 'viewFile'");
        target.tvViewFile = Utils.castView(view, R.id.tv_view_file, "field 'tvViewFile'", TextView.class);
        tvViewFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewFile();
            }
        });
        // viewLine is bound untyped, like layoutApproval and floatingNav, so only View methods are
        // available on it.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        // The field name txtMedicalNumber matches its id here, unlike the txtNumber field on the
        // add screen that uses the same id.
        target.txtMedicalNumber = Utils.findRequiredViewAsType(source, R.id.txt_medical_number, "field 'txtMedicalNumber'", TextView.class);
        // The view_file id is bound only for its click and gets no activity field. The listener is
        // its only link to the activity, and selectFileView keeps the view so unbind can detach
        // it.
        view = Utils.findRequiredView(source, R.id.view_file, "method 'selectFile'");
        selectFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectFile();
            }
        });
    }

    /**
     * Must run at most once per binding. target is read and nulled before anything else, so a
     * second call throws instead of touching the views again.
     */
    @Override
    @CallSuper
    public void unbind() {
        ApprovalMedicalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared, including the button fields whose
        // listeners are removed below.
        target.txtToolbarTitle = null;
        target.scrollView = null;
        target.txtName = null;
        target.txtPosition = null;
        target.txtNameAccount = null;
        target.txtAccountNumber = null;
        target.txtBankName = null;
        target.txtClaimDate = null;
        target.recyclerView = null;
        target.editTotalAmount = null;
        target.editItemNum = null;
        target.btnStatus = null;
        target.layoutApproval = null;
        target.editNote = null;
        target.layoutNote = null;
        target.txtApprover = null;
        target.floatingNav = null;
        target.btnApprove = null;
        target.btnReject = null;
        target.viewNameAccount = null;
        target.viewAccountNumber = null;
        target.viewNameBank = null;
        target.tvTfUser = null;
        target.cbAlreadyTransfer = null;
        target.btnSubmitTransfer = null;
        target.viewDisbursement = null;
        target.radioDisbursement = null;
        target.viewSelectFile = null;
        target.tvNameFile = null;
        target.tvViewFileSelect = null;
        target.selectTransfer = null;
        target.selectNextPayroll = null;
        target.tvViewFile = null;
        target.viewLine = null;
        target.txtMedicalNumber = null;

        // The listeners capture the activity, so each is removed before the view reference is
        // dropped. Otherwise the views could keep the activity reachable.
        btnApproveView.setOnClickListener(null);
        btnApproveView = null;
        btnRejectView.setOnClickListener(null);
        btnRejectView = null;
        btnSubmitTransferView.setOnClickListener(null);
        btnSubmitTransferView = null;
        tvViewFileSelectView.setOnClickListener(null);
        tvViewFileSelectView = null;
        tvViewFileView.setOnClickListener(null);
        tvViewFileView = null;
        // selectFileView is the only handle on this view, so this is the only place its listener
        // can be removed.
        selectFileView.setOnClickListener(null);
        selectFileView = null;
    }
}
