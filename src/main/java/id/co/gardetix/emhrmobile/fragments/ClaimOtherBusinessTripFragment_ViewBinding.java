/*
 * Attaches a ClaimOtherBusinessTripFragment to the views of its layout. Construction looks up each
 * required id under source, checks its class, and stores it in the fragment, with the add-item
 * button wired to addItem. unbind clears those fields and the button's listener, and it throws if
 * the bindings were already cleared.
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

public class ClaimOtherBusinessTripFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which lets that method spot a repeated call.
   */
  private ClaimOtherBusinessTripFragment target;

  /**
   * Kept so the listener can be removed after the fragment's own reference to the button is
   * cleared.
   */
  private View btnAddItemView;

  @UiThread
  public ClaimOtherBusinessTripFragment_ViewBinding(ClaimOtherBusinessTripFragment target,
      View source) {
    this.target = target;

    View view;
    // Unlike the other views, the button is fetched untyped first, because the same view is stored
    // here and also given a listener.
    view = Utils.findRequiredView(source, R.id.btn_add_item, "field 'btnAddItem' and method 'addItem'");
    target.btnAddItem = Utils.castView(view, R.id.btn_add_item, "field 'btnAddItem'", FloatingActionButton.class);
    btnAddItemView = view;
    // The debouncing listener ignores quick repeated taps, so one burst of taps adds a single
    // item.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addItem();
      }
    });
    // findRequiredViewAsType throws when the id is missing or the view has a different class, so a
    // bad layout fails at binding time.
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
    ClaimOtherBusinessTripFragment target = this.target;
    // Throws on the second call, since the first call sets this.target to null.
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

    // Detaching the listener ends its reference to the fragment, so taps after unbind no longer
    // reach addItem.
    btnAddItemView.setOnClickListener(null);
    btnAddItemView = null;
  }
}
