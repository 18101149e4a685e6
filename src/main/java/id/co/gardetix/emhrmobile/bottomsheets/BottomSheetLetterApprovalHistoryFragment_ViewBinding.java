/*
 * Connects `BottomSheetLetterApprovalHistoryFragment`'s fields to views found in an inflated
 * layout, and disconnects them again. The constructor looks up each id in `source` and assigns the
 * result to the matching package-private field on the target. `unbind` sets every field back to
 * null so the fragment stops holding views. The two calls must happen in that order, and `unbind`
 * works only once.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Holds the target between binding and `unbind`. A null target means the bindings are already
 * cleared.
 */
public class BottomSheetLetterApprovalHistoryFragment_ViewBinding implements Unbinder {
  private BottomSheetLetterApprovalHistoryFragment target;

  @UiThread
  public BottomSheetLetterApprovalHistoryFragment_ViewBinding(
      BottomSheetLetterApprovalHistoryFragment target, View source) {
    this.target = target;

    // `findRequiredView` throws if the id is missing from `source`. The quoted text names the
    // field in that error, so a layout lacking any of these ids fails right at binding time.
    target.successLayout = Utils.findRequiredView(source, id.co.gardetix.emhrmobile.R.id.successLayout, "field 'successLayout'");
    target.emptyLayout = Utils.findRequiredView(source, id.co.gardetix.emhrmobile.R.id.emptyLayout, "field 'emptyLayout'");
    // This id comes from `butterknife.R`, which is imported here, while every other id is fully
    // qualified to the app's `R`.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'txtTitle'", TextView.class);
    // `findRequiredViewAsType` also casts the found view to the given class, and reports a wrong
    // type using the same field description.
    target.viewApprovalHistoryHr = Utils.findRequiredViewAsType(source, id.co.gardetix.emhrmobile.R.id.viewApprovalHistoryHr, "field 'viewApprovalHistoryHr'", LinearLayout.class);
    target.viewApprovalHistoryUser = Utils.findRequiredViewAsType(source, id.co.gardetix.emhrmobile.R.id.viewApprovalHistoryUser, "field 'viewApprovalHistoryUser'", LinearLayout.class);
    target.iconApprovalUser = Utils.findRequiredViewAsType(source, id.co.gardetix.emhrmobile.R.id.icon_approval_user, "field 'iconApprovalUser'", ImageButton.class);
    target.iconApprovalHr = Utils.findRequiredViewAsType(source, id.co.gardetix.emhrmobile.R.id.icon_approval_hr, "field 'iconApprovalHr'", ImageButton.class);
    target.lineApprovalUser = Utils.findRequiredView(source, id.co.gardetix.emhrmobile.R.id.line_approval_user, "field 'lineApprovalUser'");
    target.lineApprovalHr = Utils.findRequiredView(source, id.co.gardetix.emhrmobile.R.id.line_approval_hr, "field 'lineApprovalHr'");
    target.txtNoteHr = Utils.findRequiredViewAsType(source, id.co.gardetix.emhrmobile.R.id.txt_note_hr, "field 'txtNoteHr'", TextView.class);
    target.txtNoteUser = Utils.findRequiredViewAsType(source, id.co.gardetix.emhrmobile.R.id.txt_note_user, "field 'txtNoteUser'", TextView.class);
    target.txtDateApprovedHr = Utils.findRequiredViewAsType(source, id.co.gardetix.emhrmobile.R.id.txt_date_approved_hr, "field 'txtDateApprovedHr'", TextView.class);
    target.txtDateApprovedUser = Utils.findRequiredViewAsType(source, id.co.gardetix.emhrmobile.R.id.txt_date_approved_user, "field 'txtDateApprovedUser'", TextView.class);
    target.txtApproverHr = Utils.findRequiredViewAsType(source, id.co.gardetix.emhrmobile.R.id.txt_approver_hr, "field 'txtApproverHr'", TextView.class);
    target.txtApproveruser = Utils.findRequiredViewAsType(source, id.co.gardetix.emhrmobile.R.id.txt_approver_user, "field 'txtApproveruser'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local and the field cleared before the view fields are nulled. A
    // second `unbind` call therefore finds null and throws.
    BottomSheetLetterApprovalHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected while the fragment instance lives on.
    target.successLayout = null;
    target.emptyLayout = null;
    target.txtTitle = null;
    target.viewApprovalHistoryHr = null;
    target.viewApprovalHistoryUser = null;
    target.iconApprovalUser = null;
    target.iconApprovalHr = null;
    target.lineApprovalUser = null;
    target.lineApprovalHr = null;
    target.txtNoteHr = null;
    target.txtNoteUser = null;
    target.txtDateApprovedHr = null;
    target.txtDateApprovedUser = null;
    target.txtApproverHr = null;
    target.txtApproveruser = null;
  }
}
