/*
 * Binds the views of the add-payment-request layout onto fields of an AddPaymentRequestActivity
 * and routes clicks on three controls to its addItem, submit and saveDraft methods. The
 * constructor looks up each view under a source root and casts it to the field's type. It also
 * keeps the three clickable views in its own fields so unbind can detach their listeners. unbind
 * nulls every bound field and listener. It may run only once per binding, and it needs the
 * constructor to have finished, because it dereferences the saved click views.
 */
package id.co.gardetix.emhrmobile.activities.payment_request;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public class AddPaymentRequestActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views. unbind sets this to null, and that is how a second unbind
     * call is detected.
     */
    private AddPaymentRequestActivity target;

    /**
     * The click-source views are kept here only so unbind can remove their listeners. btnAddView
     * and btnSubmitView are the same objects as the target's btnAdd and btnSubmit.
     */
    private View btnAddView;

    /**
     * Only reference held to the save-draft button, since no field on the target receives it.
     */
    private View saveDraftView;

    private View btnSubmitView;

    @UiThread
    public AddPaymentRequestActivity_ViewBinding(AddPaymentRequestActivity target) {
        // Searches the whole window's decor view. The activity's content view must therefore
        // already be set, or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddPaymentRequestActivity_ViewBinding(final AddPaymentRequestActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException, naming the field in its message, if
        // the id is absent under source or the view is not of the requested type. A failure midway
        // leaves the fields assigned so far in place and no later listeners attached.
        target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txtToolbarTitle, "field 'txtToolbarTitle'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
        target.txtPosition = Utils.findRequiredViewAsType(source, R.id.txtPosition, "field 'txtPosition'", TextView.class);
        target.txtNameAccount = Utils.findRequiredViewAsType(source, R.id.txtNameAccount, "field 'txtNameAccount'", TextView.class);
        target.txtAccountNumber = Utils.findRequiredViewAsType(source, R.id.txtAccountNumber, "field 'txtAccountNumber'", TextView.class);
        target.txtBankName = Utils.findRequiredViewAsType(source, R.id.txtBankName, "field 'txtBankName'", TextView.class);
        target.editPurpose = Utils.findRequiredViewAsType(source, R.id.editPurpose, "field 'editPurpose'", TextInputEditText.class);
        target.layoutPurpose = Utils.findRequiredViewAsType(source, R.id.layoutAttendanceId, "field 'layoutPurpose'", TextInputLayout.class);
        target.tvPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tvPaymentMethod, "field 'tvPaymentMethod'", TextView.class);
        target.radioPaymentMethod = Utils.findRequiredViewAsType(source, R.id.radioPaymentMethod, "field 'radioPaymentMethod'", RadioGroup.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.floatingNav = Utils.findRequiredView(source, R.id.floating_nav, "field 'floatingNav'");
        target.editTotalAmount = Utils.findRequiredViewAsType(source, R.id.editTotalAmount, "field 'editTotalAmount'", TextInputEditText.class);
        target.editItemNum = Utils.findRequiredViewAsType(source, R.id.editItemNum, "field 'editItemNum'", TextInputEditText.class);
        // One untyped lookup serves as both the btnAdd field and the click source. castView then
        // checks the type separately, and the message string names both the field and the method
        // so a missing view is reported against both uses.
        view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'addItem'");
        target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", MaterialButton.class);
        btnAddView = view;
        // DebouncingOnClickListener ignores a click dispatched before the previous one's re-enable
        // has been posted back to the main thread. A rapid double tap therefore runs addItem once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addItem();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'submit'");
        target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", MaterialButton.class);
        btnSubmitView = view;
        // Same debounced routing as addItem. The debounce state is shared by these listeners, so a
        // tap here right after one on btnAdd can be dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressBar'", ProgressBar.class);
        target.viewNameAccount = Utils.findRequiredViewAsType(source, R.id.view_name_account, "field 'viewNameAccount'", LinearLayout.class);
        target.viewAccountNumber = Utils.findRequiredViewAsType(source, R.id.view_account_number, "field 'viewAccountNumber'", LinearLayout.class);
        target.viewNameBank = Utils.findRequiredViewAsType(source, R.id.view_name_bank, "field 'viewNameBank'", LinearLayout.class);
        target.tvTfUser = Utils.findRequiredViewAsType(source, R.id.tvTfUser, "field 'tvTfUser'", TextView.class);
        target.cbAlreadyTransfer = Utils.findRequiredViewAsType(source, R.id.cbAlreadyTransfer, "field 'cbAlreadyTransfer'", MaterialCheckBox.class);
        target.viewDisbursement = Utils.findRequiredViewAsType(source, R.id.view_disbursement, "field 'viewDisbursement'", LinearLayout.class);
        target.selectTransfer = Utils.findRequiredViewAsType(source, R.id.select_transfer, "field 'selectTransfer'", RadioButton.class);
        target.selectNextPayroll = Utils.findRequiredViewAsType(source, R.id.select_next_payroll, "field 'selectNextPayroll'", RadioButton.class);
        target.tvViewFile =Utils.findRequiredViewAsType(source, R.id.tvViewFile, "field 'tvViewFile'", TextView.class);
        target.radioDisbursement = Utils.findRequiredViewAsType(source, R.id.radioDisbursement, "field 'radioDisbursement'", RadioGroup.class);
        target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btnStatus, "field 'btnStatus'", MaterialButton.class);
        target.viewButton = Utils.findRequiredViewAsType(source, R.id.view_button, "field 'viewButton'", LinearLayout.class);
        // The untyped lookup leaves viewNumber as a plain View, so no type check is made for it.
        target.viewNumber = Utils.findRequiredView(source, R.id.view_number, "field 'viewNumber'");
        target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txtNumber, "field 'txtNumber'", TextView.class);
        // No field is set here; the view is used only to route clicks to saveDraft().
        view = Utils.findRequiredView(source, R.id.btn_save_draft, "method 'saveDraft'");
        saveDraftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveDraft();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddPaymentRequestActivity target = this.target;
        // Copying into a local and clearing this.target before any other work makes a repeated
        // unbind fail immediately instead of nulling the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the view tree. Any later access to
        // these fields from the activity yields null.
        target.txtToolbarTitle = null;
        target.scrollView = null;
        target.txtName = null;
        target.txtPosition = null;
        target.txtNameAccount = null;
        target.txtAccountNumber = null;
        target.txtBankName = null;
        target.editPurpose = null;
        target.layoutPurpose = null;
        target.tvPaymentMethod = null;
        target.radioPaymentMethod = null;
        target.recyclerView = null;
        target.floatingNav = null;
        target.editTotalAmount = null;
        target.editItemNum = null;
        target.btnAdd = null;
        target.btnSubmit = null;
        target.progressBar = null;
        target.viewNameAccount = null;
        target.viewAccountNumber = null;
        target.viewNameBank = null;
        target.tvTfUser = null;
        target.cbAlreadyTransfer = null;
        target.viewDisbursement = null;
        target.selectTransfer = null;
        target.selectNextPayroll = null;
        target.tvViewFile = null;
        target.radioDisbursement = null;
        target.btnStatus = null;
        target.viewButton = null;
        target.viewNumber = null;
        target.txtNumber = null;

        // Removing the listeners stops the views from holding the anonymous listener objects that
        // capture target. These click fields are assigned only by the constructor, so unbind
        // assumes the constructor completed.
        btnAddView.setOnClickListener(null);
        btnAddView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        saveDraftView.setOnClickListener(null);
        saveDraftView = null;
    }
}
