/*
 * Wires the views of the edit-visit bottom sheet into BottomSheetEditVisitFragment and routes the
 * resubmit and cancel controls to its submit and close methods. Construction finds each view by id
 * inside source, stores it on the fragment and attaches debounced click listeners. unbind clears
 * the fields and listeners, and it may run only once. Unlike the detail sheet, this layout must
 * provide edit_pic as an AutoCompleteTextView and adds TextInputLayout wrappers, edit_pic_other
 * with its layout, and a progress bar.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.utils.CustomMapView;

public class BottomSheetEditVisitFragment_ViewBinding implements Unbinder {
  /**
   * The fragment under binding. It is null after unbind, which uses that to refuse a second call.
   */
  private BottomSheetEditVisitFragment target;

  /**
   * Kept so unbind can detach the listener independently of the fragment's btnResubmit field.
   */
  private View btnResubmitView;

  /**
   * The cancel area has only a click and no fragment field, so this is the only reference to it.
   */
  private View closeView;

  /**
   * Main thread only. A missing id, or a view of a different class from the one passed to
   * findRequiredViewAsType, throws an IllegalStateException quoting the field description. Layout
   * edits must therefore keep every id bound here with its type.
   */
  @UiThread
  public BottomSheetEditVisitFragment_ViewBinding(
      final BottomSheetEditVisitFragment target, View source) {
    this.target = target;

    View view;
    // These containers are typed as TextInputLayout, so layout_description, layout_pic and
    // layout_pic_other must be that class in the layout, not merely some view.
    target.layoutDescription = Utils.findRequiredViewAsType(source, R.id.layout_description, "field 'layoutDescription'", TextInputLayout.class);
    target.layoutPic = Utils.findRequiredViewAsType(source, R.id.layout_pic, "field 'layoutPic'", TextInputLayout.class);
    target.txtSignature = Utils.findRequiredViewAsType(source, R.id.txt_signature, "field 'txtSignature'", TextView.class);
    target.layoutBottomSheet = Utils.findRequiredView(source, R.id.layout_bottomsheet, "field 'layoutBottomSheet'");
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.successLayout = Utils.findRequiredView(source, R.id.success_layout, "field 'successLayout'");
    target.editTime = Utils.findRequiredViewAsType(source, R.id.edit_time, "field 'editTime'", TextInputEditText.class);
    target.editActivity = Utils.findRequiredViewAsType(source, R.id.edit_activity, "field 'editActivity'", TextInputEditText.class);
    target.editBranch = Utils.findRequiredViewAsType(source, R.id.edit_branch, "field 'editBranch'", TextInputEditText.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", CustomMapView.class);
    target.layoutPlaceName = Utils.findRequiredView(source, R.id.layout_place_name, "field 'layoutPlaceName'");
    target.baseLayout = Utils.findRequiredView(source, R.id.base_layout, "field 'baseLayout'");
    target.layoutPicOther = Utils.findRequiredViewAsType(source, R.id.layout_pic_other, "field 'layoutPicOther'", TextInputLayout.class);
    target.editPlaceName = Utils.findRequiredViewAsType(source, R.id.edit_place_name, "field 'editPlaceName'", EditText.class);
    target.layoutJustification = Utils.findRequiredView(source, R.id.layout_justification, "field 'layoutJustification'");
    target.editJustification = Utils.findRequiredViewAsType(source, R.id.edit_justification, "field 'editJustification'", EditText.class);
    target.editLocation = Utils.findRequiredViewAsType(source, R.id.edit_location, "field 'editLocation'", EditText.class);
    target.recyclerViewPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_view_photo, "field 'recyclerViewPhoto'", RecyclerView.class);
    target.txtNoPhoto = Utils.findRequiredViewAsType(source, R.id.txt_no_photo, "field 'txtNoPhoto'", TextView.class);
    target.txtLastEditedDesc = Utils.findRequiredViewAsType(source, R.id.txt_last_edited_desc, "field 'txtLastEditedDesc'", TextView.class);
    target.txtLastEditedPic = Utils.findRequiredViewAsType(source, R.id.txt_last_edited_pic, "field 'txtLastEditedPic'", TextView.class);
    target.editDescription = Utils.findRequiredViewAsType(source, R.id.edit_description, "field 'editDescription'", EditText.class);
    // Here edit_pic must be an AutoCompleteTextView rather than the detail sheet's
    // TextInputEditText. The class check fails otherwise.
    target.editPic = Utils.findRequiredViewAsType(source, R.id.edit_pic, "field 'editPic'", AutoCompleteTextView.class);
    target.editPicOther = Utils.findRequiredViewAsType(source, R.id.edit_pic_other, "field 'editPicOther'", EditText.class);
    target.layoutSignature = Utils.findRequiredView(source, R.id.layout_signature, "field 'layoutSignature'");
    target.imgSignature = Utils.findRequiredViewAsType(source, R.id.img_signature, "field 'imgSignature'", ImageView.class);
    // One lookup serves both the btnResubmit field and the submit click. castView then checks that
    // the view is a MaterialButton.
    view = Utils.findRequiredView(source, R.id.btn_resubmit, "field 'btnResubmit' and method 'submit'");
    target.btnResubmit = Utils.castView(view, R.id.btn_resubmit, "field 'btnResubmit'", MaterialButton.class);
    btnResubmitView = view;
    // The debounced listener drops clicks that arrive before the main thread has moved past the
    // previous one, so a quick double tap calls submit once. The listener holds target, so unbind
    // must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // progress_circular must be a ProgressBar, or binding fails here.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.cancel_button_layout, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetEditVisitFragment target = this.target;
    // Throws on a second call, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the old view tree be freed while the fragment lives on. Reads after
    // unbind get null.
    target.layoutDescription = null;
    target.layoutPic = null;
    target.txtSignature = null;
    target.layoutBottomSheet = null;
    target.txtToolbarTitle = null;
    target.successLayout = null;
    target.editTime = null;
    target.editActivity = null;
    target.editBranch = null;
    target.mapView = null;
    target.layoutPlaceName = null;
    target.baseLayout = null;
    target.layoutPicOther = null;
    target.editPlaceName = null;
    target.layoutJustification = null;
    target.editJustification = null;
    target.editLocation = null;
    target.recyclerViewPhoto = null;
    target.txtNoPhoto = null;
    target.txtLastEditedDesc = null;
    target.txtLastEditedPic = null;
    target.editDescription = null;
    target.editPic = null;
    target.editPicOther = null;
    target.layoutSignature = null;
    target.imgSignature = null;
    target.btnResubmit = null;
    target.progressBar = null;

    // Both listeners capture target. Removing them drops the views' path back to the fragment.
    btnResubmitView.setOnClickListener(null);
    btnResubmitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
