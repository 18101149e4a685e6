/*
 * Connects a ClaimAccomodationBusinessTripFragment to its inflated layout. The constructor looks
 * up each required child view of source by resource id, stores it in the matching fragment field,
 * and makes the add-item button call addItem when clicked. unbind undoes this: it nulls those
 * fields and detaches the click listener, and it may run only once per binding.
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

public class ClaimAccomodationBusinessTripFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled. unbind sets this to null, which also marks the bindings as
   * already cleared.
   */
  private ClaimAccomodationBusinessTripFragment target;

  /**
   * Held apart from target.btnAddItem so unbind can still remove the listener after that fragment
   * field is nulled.
   */
  private View btnAddItemView;

  @UiThread
  public ClaimAccomodationBusinessTripFragment_ViewBinding(ClaimAccomodationBusinessTripFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view has this id, and the quoted text is used only in that
    // error message. castView then checks the FloatingActionButton type, so a mismatched layout
    // fails here rather than at first use.
    view = Utils.findRequiredView(source, R.id.btn_add_item, "field 'btnAddItem' and method 'addItem'");
    target.btnAddItem = Utils.castView(view, R.id.btn_add_item, "field 'btnAddItem'", FloatingActionButton.class);
    btnAddItemView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap calls addItem once
    // instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addItem();
      }
    });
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
    ClaimAccomodationBusinessTripFragment target = this.target;
    // On a second call the field below has already been cleared, so the call fails here.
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

    // Without this the listener would still hold the fragment, and a later tap could call addItem
    // while its views are null.
    btnAddItemView.setOnClickListener(null);
    btnAddItemView = null;
  }
}
