/*
 * Binds the views of the payment-request approval layout onto fields of an
 * ApprovalPaymentRequestActivity. It also routes clicks on six controls to approve, reject,
 * submitTransfer, viewFileSelect, viewFile and selectFile. The constructor resolves each view
 * under a source root, checks its type, and stores the clickable views in its own fields. unbind
 * can then detach their listeners after nulling every target field. unbind may run only once per
 * binding and relies on the constructor having completed, because it dereferences all six stored
 * click views.
 */
package id.co.gardetix.emhrmobile.activities.payment_request;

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

public class ApprovalPaymentRequestActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views. unbind clears it, and a second call detects the cleared
     * state and throws.
     */
    private ApprovalPaymentRequestActivity target;

    /**
     * The click-source views are held so their listeners can be removed later. All but
     * selectFileView are also stored on the target under the matching field name.
     */
    private View btnApproveView;

    private View btnSubmitTransferView;

    private View btnRejectView;

    private View tvViewFileSelectView;

    /**
     * Only reference to the file-selection trigger, since no target field receives it.
     */
    private View selectFileView;

    private View tvViewFileView;

    @UiThread
    public ApprovalPaymentRequestActivity_ViewBinding(ApprovalPaymentRequestActivity target) {
        // Looks up views under the window's decor view, so the activity's content must be set
        // before binding or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApprovalPaymentRequestActivity_ViewBinding(final ApprovalPaymentRequestActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException, naming the field, when the id is
        // missing under source or the view has the wrong type. An exception partway through leaves
        // earlier fields set and later listeners unattached.
        target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txtToolbarTitle, "field 'txtToolbarTitle'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txtNumber, "field 'txtNumber'", TextView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
        target.txtPosition = Utils.findRequiredViewAsType(source, R.id.txtPosition, "field 'txtPosition'", TextView.class);
        target.txtNameAccount = Utils.findRequiredViewAsType(source, R.id.txtNameAccount, "field 'txtNameAccount'", TextView.class);
        target.txtAccountNumber = Utils.findRequiredViewAsType(source, R.id.txtAccountNumber, "field 'txtAccountNumber'", TextView.class);
        target.txtBankName = Utils.findRequiredViewAsType(source, R.id.txtBankName, "field 'txtBankName'", TextView.class);
        target.editPurpose = Utils.findRequiredViewAsType(source, R.id.editPurpose, "field 'editPurpose'", TextInputEditText.class);
        target.radioPaymentMethod = Utils.findRequiredViewAsType(source, R.id.radioPaymentMethod, "field 'radioPaymentMethod'", RadioGroup.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.editTotalAmount = Utils.findRequiredViewAsType(source, R.id.editTotalAmount, "field 'editTotalAmount'", TextInputEditText.class);
        target.editItemNum = Utils.findRequiredViewAsType(source, R.id.editItemNum, "field 'editItemNum'", TextInputEditText.class);
        target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btnStatus, "field 'btnStatus'", MaterialButton.class);
        // layoutApproval comes from the untyped lookup, so it stays a plain View with no type
        // check.
        target.layoutApproval = Utils.findRequiredView(source, R.id.layoutApproval, "field 'layoutApproval'");
        target.layoutNote = Utils.findRequiredViewAsType(source, R.id.layoutNote, "field 'layoutNote'", TextInputLayout.class);
        target.editNote = Utils.findRequiredViewAsType(source, R.id.editNote, "field 'editNote'", TextInputEditText.class);
        target.txtApprover = Utils.findRequiredViewAsType(source, R.id.txtApprover, "field 'txtApprover'", TextView.class);
        target.floatingNav = Utils.findRequiredView(source, R.id.floating_nav, "field 'floatingNav'");
        // A single lookup provides both the btnApprove field and the view that triggers approve().
        // The message string names both uses so a missing id is reported for each.
        view = Utils.findRequiredView(source, R.id.btnApprove, "field 'btnApprove' and method 'approve'");
        target.btnApprove = Utils.castView(view, R.id.btnApprove, "field 'btnApprove'", MaterialButton.class);
        btnApproveView = view;
        // The debounced listener drops a click dispatched before the previous click's re-enable
        // has run on the main thread. A fast double tap on approve therefore calls it once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.approve();
            }
        });
        // Same pattern as approve. Because the debounce state is shared across these listeners, a
        // reject tap right after an approve tap can be ignored.
        view = Utils.findRequiredView(source, R.id.btnReject, "field 'btnReject' and method 'reject'");
        target.btnReject = Utils.castView(view, R.id.btnReject, "field 'btnReject'", MaterialButton.class);
        btnRejectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reject();
            }
        });
        target.tvTfUser =Utils.findRequiredViewAsType(source, R.id.tvTfUser, "field 'tvTfUser'", TextView.class);
        target.cbAlreadyTransfer = Utils.findRequiredViewAsType(source, R.id.cbAlreadyTransfer, "field 'cbAlreadyTransfer'", MaterialCheckBox.class);
        // The layout id and the field name differ in style, but both refer to the same view, which
        // also triggers submitTransfer().
        view = Utils.findRequiredView(source, R.id.btn_submit_transfer, "field 'btnSubmitTransfer' and method 'submitTransfer'");
        target.btnSubmitTransfer = Utils.castView(view, R.id.btn_submit_transfer, "field 'btnSubmitTransfer'", MaterialButton.class);
        btnSubmitTransferView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitTransfer();
            }
        });
        target.viewDisbursement = Utils.findRequiredViewAsType(source, R.id.view_disbursement, "field 'viewDisbursement'", LinearLayout.class);
        target.radioDisbursement = Utils.findRequiredViewAsType(source, R.id.radioDisbursement, "field 'radioDisbursement'", RadioGroup.class);
        target.viewSelectFile = Utils.findRequiredViewAsType(source, R.id.view_select_file, "field 'viewSelectFile'", RelativeLayout.class);
        target.tvNameFile = Utils.findRequiredViewAsType(source, R.id.tvNameFile, "field 'tvNameFile'", TextView.class);
        // tvViewFileSelect is both a bound TextView field and a click source for viewFileSelect(),
        // so a text view acts as the button here.
        view = Utils.findRequiredView(source, R.id.tvViewFileSelect, "field 'tvViewFileSelect' and method 'viewFileSelect'");
        target.tvViewFileSelect = Utils.castView(view, R.id.tvViewFileSelect, "field 'tvViewFileSelect'", TextView.class);
        tvViewFileSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewFileSelect();
            }
        });
        target.selectTransfer = Utils.findRequiredViewAsType(source, R.id.select_transfer, "field 'selectTransfer'", RadioButton.class);
        target.selectNextPayroll = Utils.findRequiredViewAsType(source, R.id.select_next_payroll , "field 'selectNextPayroll'", RadioButton.class);
        // Like tvViewFileSelect, this TextView is stored on the target and clicks on it route to
        // viewFile().
        view = Utils.findRequiredView(source, R.id.tvViewFile, "field 'tvViewFile' and method 'viewFile'");
        target.tvViewFile  = Utils.castView(view, R.id.tvViewFile, "field 'tvViewFile'", TextView.class);
        tvViewFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewFile();
            }
        });
        target.viewNameAccount = Utils.findRequiredViewAsType(source, R.id.view_name_account, "field 'viewNameAccount'", LinearLayout.class);
        target.viewAccountNumber = Utils.findRequiredViewAsType(source, R.id.view_account_number, "field 'viewAccountNumber'", LinearLayout.class);
        target.viewNameBank = Utils.findRequiredViewAsType(source, R.id.view_name_bank, "field 'viewNameBank'", LinearLayout.class);
        // This lookup sets no field on the target. It only connects clicks to selectFile().
        view = Utils.findRequiredView(source, R.id.tvSelectFile, "method 'selectFile'");
        selectFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectFile();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApprovalPaymentRequestActivity target = this.target;
        // Copying target into a local and clearing the field first means a second unbind throws
        // instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the activity's references to the view tree. Code in the
        // activity that reads these fields afterwards sees null.
        target.txtToolbarTitle = null;
        target.scrollView = null;
        target.txtNumber = null;
        target.txtName = null;
        target.txtPosition = null;
        target.txtNameAccount = null;
        target.txtAccountNumber = null;
        target.txtBankName = null;
        target.editPurpose = null;
        target.radioPaymentMethod = null;
        target.recyclerView = null;
        target.editTotalAmount = null;
        target.editItemNum = null;
        target.btnStatus = null;
        target.layoutApproval = null;
        target.layoutNote = null;
        target.editNote = null;
        target.txtApprover = null;
        target.floatingNav = null;
        target.btnApprove = null;
        target.btnReject = null;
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
        target.viewNameAccount = null;
        target.viewAccountNumber = null;
        target.viewNameBank = null;

        // Listeners are cleared in the order they were set, except that reject's is cleared before
        // submitTransfer's. Each stored view is then dropped, so no anonymous listener capturing
        // target stays attached.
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
        selectFileView.setOnClickListener(null);
        selectFileView = null;
    }
}
