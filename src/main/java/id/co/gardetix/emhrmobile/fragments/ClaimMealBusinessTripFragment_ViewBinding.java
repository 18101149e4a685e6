/*
 * Links a ClaimMealBusinessTripFragment with its inflated view tree. The constructor resolves each
 * required child by id into fragment fields and hooks the add-item button to addItem through a
 * debounced click listener. unbind, allowed once, nulls every field it set and removes that
 * listener so the fragment no longer reaches the views.
 */
package id.co.gardetix.emhrmobile.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.co.gardetix.emhrmobile.R;

public class ClaimMealBusinessTripFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, and null after it.
   */
  private ClaimMealBusinessTripFragment target;

  private View btnAddItemView;

  @UiThread
  public ClaimMealBusinessTripFragment_ViewBinding(ClaimMealBusinessTripFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if btn_add_item is absent. The description names both the field and the method in the
    // failure text.
    view = Utils.findRequiredView(source, R.id.btn_add_item, "field 'btnAddItem' and method 'addItem'");
    target.btnAddItem = Utils.castView(view, R.id.btn_add_item, "field 'btnAddItem'", FloatingActionButton.class);
    btnAddItemView = view;
    // Debounced, so several taps in quick succession produce a single addItem call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addItem();
      }
    });
    // Every lookup below is required: a missing id or a wrong view class throws and stops the
    // binding.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.editSubTotalClaimed = Utils.findRequiredViewAsType(source, R.id.edit_sub_total_claimed, "field 'editSubTotalClaimed'", TextView.class);
    target.editSubTotalApproved = Utils.findRequiredViewAsType(source, R.id.edit_sub_total_approved, "field 'editSubTotalApproved'", TextView.class);
    target.viewSubTotalClaimed = Utils.findRequiredViewAsType(source, R.id.viewSubTotalClaimed, "field 'viewSubTotalClaimed'", LinearLayout.class);
    target.viewsSubTotalApproved = Utils.findRequiredViewAsType(source, R.id.viewSubTotalApproved, "field 'viewsSubTotalApproved'", LinearLayout.class);
    target.editNoted = Utils.findRequiredViewAsType(source, R.id.edit_noted_scroll, "field 'editNoted'", TextInputEditText.class);
    target.viewNoteApproval = Utils.findRequiredViewAsType(source, R.id.textInput_note_approval, "field 'viewNoteApproval'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClaimMealBusinessTripFragment target = this.target;
    // Guards against a double unbind. The check relies on this.target being cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddItem = null;
    target.scrollView = null;
    target.recyclerView = null;
    target.editSubTotalClaimed = null;
    target.editSubTotalApproved = null;
    target.viewSubTotalClaimed = null;
    target.viewsSubTotalApproved = null;
    target.editNoted = null;
    target.viewNoteApproval = null;

    // Removes the listener that still holds the fragment, so no click can reach addItem after the
    // fields are gone.
    btnAddItemView.setOnClickListener(null);
    btnAddItemView = null;
  }
}
