/*
 * Binds a ClaimDailyBusinessTripFragment to its layout. On construction every listed view is found
 * in source by id and written into a fragment field, and taps on the add-item button are routed to
 * addItem. unbind clears the same fields and the listener, and a second call is rejected.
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

public class ClaimDailyBusinessTripFragment_ViewBinding implements Unbinder {
  private ClaimDailyBusinessTripFragment target;

  /**
   * Separate reference to the button, needed to detach its listener after target.btnAddItem has
   * been set to null.
   */
  private View btnAddItemView;

  @UiThread
  public ClaimDailyBusinessTripFragment_ViewBinding(ClaimDailyBusinessTripFragment target,
      View source) {
    this.target = target;

    View view;
    // This lookup is split from the cast, unlike the lines below, because the raw view is also
    // needed for btnAddItemView and the listener.
    view = Utils.findRequiredView(source, R.id.btn_add_item, "field 'btnAddItem' and method 'addItem'");
    target.btnAddItem = Utils.castView(view, R.id.btn_add_item, "field 'btnAddItem'", FloatingActionButton.class);
    btnAddItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Uses the target passed to the constructor, so the listener keeps the fragment reachable
        // until unbind removes it.
        target.addItem();
      }
    });
    // Each findRequiredViewAsType combines lookup and type check and throws if the id is missing
    // or the view has another class. A layout lacking, for example, the scroll_view id therefore
    // fails construction outright.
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
    ClaimDailyBusinessTripFragment target = this.target;
    // Clearing this.target on the first call is what makes a repeated unbind throw here.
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

    // Done last because it uses the separately held view, which is still set even though
    // target.btnAddItem is already null.
    btnAddItemView.setOnClickListener(null);
    btnAddItemView = null;
  }
}
