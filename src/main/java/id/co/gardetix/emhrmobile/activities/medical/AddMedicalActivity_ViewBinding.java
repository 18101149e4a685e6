/*
 * Binds the medical claim entry screen's views into fields of AddMedicalActivity using
 * Butterknife's lookup helpers, and wires three buttons to its addItem, submit and saveDraft
 * methods. The constructor finds every view under one root view and assigns it to the activity, so
 * the activity's view fields are usable only after this binding is built. unbind reverses that
 * work by nulling each field and detaching the three click listeners. The clickable views are also
 * kept in private fields here, so unbind can still reach them after the activity's references are
 * cleared.
 */
package id.co.gardetix.emhrmobile.activities.medical;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import id.co.gardetix.emhrmobile.R;

public class AddMedicalActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    private AddMedicalActivity target;

    /**
     * Raw views that carry click listeners. They are held apart from the activity's typed fields
     * so unbind can detach the listeners.
     */
    private View btnAddView;
    private View btnSubmitView;
    private View btnSubmitDraftView;

    /**
     * Uses the window's decor view as the lookup root, so each id is searched across the whole
     * activity layout. The layout must already be set on the window, or the required lookups below
     * throw.
     */
    @UiThread
    public AddMedicalActivity_ViewBinding(AddMedicalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws IllegalStateException naming the quoted field if the id is
     * absent under source or the view has another type. A layout change that drops or retypes a
     * view therefore fails here, when the screen binds, not later on first use.
     */
    @UiThread
    public AddMedicalActivity_ViewBinding(final AddMedicalActivity target, View source) {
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
        // floatingNav is bound as a plain View with no cast, so any view type under that id is
        // accepted.
        target.floatingNav = Utils.findRequiredView(source, R.id.floating_nav, "field 'floatingNav'");
        target.editTotalAmount = Utils.findRequiredViewAsType(source, R.id.edit_total_amount, "field 'editTotalAmount'", TextInputEditText.class);
        target.editItemNum = Utils.findRequiredViewAsType(source, R.id.edit_item_num, "field 'editItemNum'", TextInputEditText.class);
        // The button is found once as a plain View, cast for the typed field, and then given the
        // click listener. The description names both the field and the method, so an error for a
        // missing id reports both uses.
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'addItem'");
        target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", MaterialButton.class);
        btnAddView = view;
        // The debouncing listener suppresses rapid repeated clicks, so one quick double tap does
        // not run addItem twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addItem();
            }
        });
        // Same pattern as the add button. A debounced tap calls submit on the activity.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", MaterialButton.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressBar'", ProgressBar.class);
        target.viewNameAccount = Utils.findRequiredViewAsType(source, R.id.view_name_account, "field 'viewNameAccount'", LinearLayout.class);
        target.viewAccountNumber = Utils.findRequiredViewAsType(source, R.id.view_account_number, "field 'viewAccountNumber'", LinearLayout.class);
        target.viewNameBank = Utils.findRequiredViewAsType(source, R.id.view_name_bank, "field 'viewNameBank'", LinearLayout.class);
        target.viewMedicalNumber = Utils.findRequiredViewAsType(source, R.id.view_medical_number, "field 'viewMedicalNumber'", LinearLayout.class);
        target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'btnStatus'", MaterialButton.class);
        // Same pattern again. A debounced tap calls saveDraft on the activity.
        view = Utils.findRequiredView(source, R.id.btn_submit_draft, "field 'btnSubmitDraft' and method 'saveDraft'");
        target.btnSubmitDraft = Utils.castView(view, R.id.btn_submit_draft, "field 'btnSubmitDraft'", MaterialButton.class);
        btnSubmitDraftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveDraft();
            }
        });
        target.viewButton = Utils.findRequiredViewAsType(source, R.id.view_button, "field 'viewButton'", LinearLayout.class);
        // The field txtNumber is bound to the txt_medical_number id, so the field name and the id
        // differ.
        target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_medical_number, "field 'txtNumber'", TextView.class);
    }

    /**
     * May be called once per binding. Because target is nulled first, a second call finds null and
     * throws instead of clearing fields twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        AddMedicalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtToolbarTitle = null;
        target.scrollView = null;
        target.txtName = null;
        target.txtPosition = null;
        target.txtNameAccount = null;
        target.txtAccountNumber = null;
        target.txtBankName = null;
        target.txtClaimDate = null;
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
        target.viewMedicalNumber = null;
        target.btnStatus = null;
        target.btnSubmitDraft = null;
        target.viewButton = null;
        target.txtNumber = null;

        // The anonymous listeners capture the activity, so they are removed from the views before
        // the references are dropped. Otherwise the views would keep the activity reachable
        // through them.
        btnAddView.setOnClickListener(null);
        btnAddView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        btnSubmitDraftView.setOnClickListener(null);
        btnSubmitDraftView = null;
    }
}
