/*
 * Wires the views of the visit-detail bottom sheet layout into a BottomSheetDetailVisitFragment's
 * fields and routes three controls to its edit, history and close methods. The constructor finds
 * each view by resource id inside the given source view, stores it on the fragment and attaches
 * debounced click listeners. unbind later reverses all of this. The fragment's view fields are
 * therefore filled only between construction and unbind, and unbind may run just once per binding.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.utils.CustomMapView;

public class BottomSheetDetailVisitFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null and uses that null to refuse a second call.
   */
  private BottomSheetDetailVisitFragment target;

  /**
   * Each view with a listener is kept here so unbind can detach the listener after the fragment's
   * own fields have been cleared.
   */
  private View btnEditView;

  private View btnHistoryView;

  /**
   * The cancel area has no matching fragment field, so this is unbind's only handle for removing
   * its listener.
   */
  private View closeView;

  /**
   * Must run on the main thread because it touches views. Every lookup is required: if an id is
   * missing from source, or a typed lookup finds a view of another class, ButterKnife's Utils
   * throws an IllegalStateException quoting the description string. A layout that drops or retypes
   * one of these views therefore fails here rather than later.
   */
  @UiThread
  public BottomSheetDetailVisitFragment_ViewBinding(
      final BottomSheetDetailVisitFragment target, View source) {
    this.target = target;

    View view;
    // Fields typed as plain View get no class check. The others are cast to the class passed as
    // the last argument.
    target.layoutBottomSheet = Utils.findRequiredView(source, R.id.layout_bottomsheet, "field 'layoutBottomSheet'");
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.successLayout = Utils.findRequiredView(source, R.id.success_layout, "field 'successLayout'");
    target.editTime = Utils.findRequiredViewAsType(source, R.id.edit_time, "field 'editTime'", TextInputEditText.class);
    target.editActivity = Utils.findRequiredViewAsType(source, R.id.edit_activity, "field 'editActivity'", TextInputEditText.class);
    target.editBranch = Utils.findRequiredViewAsType(source, R.id.edit_branch, "field 'editBranch'", TextInputEditText.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", CustomMapView.class);
    target.layoutPlaceName = Utils.findRequiredView(source, R.id.layout_place_name, "field 'layoutPlaceName'");
    target.baseLayout = Utils.findRequiredView(source, R.id.base_layout, "field 'baseLayout'");
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editPlaceName = Utils.findRequiredViewAsType(source, R.id.edit_place_name, "field 'editPlaceName'", EditText.class);
    target.layoutJustification = Utils.findRequiredView(source, R.id.layout_justification, "field 'layoutJustification'");
    target.editJustification = Utils.findRequiredViewAsType(source, R.id.edit_justification, "field 'editJustification'", EditText.class);
    target.editLocation = Utils.findRequiredViewAsType(source, R.id.edit_location, "field 'editLocation'", EditText.class);
    target.recyclerViewPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_view_photo, "field 'recyclerViewPhoto'", RecyclerView.class);
    target.txtNoPhoto = Utils.findRequiredViewAsType(source, R.id.txt_no_photo, "field 'txtNoPhoto'", TextView.class);
    target.editDescription = Utils.findRequiredViewAsType(source, R.id.edit_description, "field 'editDescription'", EditText.class);
    target.editPic = Utils.findRequiredViewAsType(source, R.id.edit_pic, "field 'editPic'", TextInputEditText.class);
    target.layoutSignature = Utils.findRequiredView(source, R.id.layout_signature, "field 'layoutSignature'");
    target.imgSignature = Utils.findRequiredViewAsType(source, R.id.img_signature, "field 'imgSignature'", ImageView.class);
    target.layoutName = Utils.findRequiredView(source, R.id.layout_name, "field 'layoutName'");
    target.loadinglayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'loadinglayout'");
    // One lookup serves both the btnEdit field and the edit click. castView then checks that the
    // view is a MaterialButton.
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'edit'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", MaterialButton.class);
    btnEditView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has moved past the
    // previous one, so a quick double tap calls edit once. The listener holds target, which is why
    // unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_history, "field 'btnHistory' and method 'history'");
    target.btnHistory = Utils.castView(view, R.id.btn_history, "field 'btnHistory'", MaterialButton.class);
    btnHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.history();
      }
    });
    target.txtLastEditedDesc = Utils.findRequiredViewAsType(source, R.id.txt_last_edited_desc, "field 'txtLastEditedDesc'", TextView.class);
    target.txtLastEditedPic = Utils.findRequiredViewAsType(source, R.id.txt_last_edited_pic, "field 'txtLastEditedPic'", TextView.class);
    // cancel_button_layout is bound only for its click, which calls close.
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
    BottomSheetDetailVisitFragment target = this.target;
    // A second call fails here, so each binding is released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops referencing the fragment.
    this.target = null;

    // Nulling every view field lets the old view tree be freed while the fragment object lives on.
    // Code that reads these fields after unbind sees null.
    target.layoutBottomSheet = null;
    target.txtToolbarTitle = null;
    target.successLayout = null;
    target.editTime = null;
    target.editActivity = null;
    target.editBranch = null;
    target.mapView = null;
    target.layoutPlaceName = null;
    target.baseLayout = null;
    target.editName = null;
    target.editPlaceName = null;
    target.layoutJustification = null;
    target.editJustification = null;
    target.editLocation = null;
    target.recyclerViewPhoto = null;
    target.txtNoPhoto = null;
    target.editDescription = null;
    target.editPic = null;
    target.layoutSignature = null;
    target.imgSignature = null;
    target.layoutName = null;
    target.loadinglayout = null;
    target.btnEdit = null;
    target.btnHistory = null;
    target.txtLastEditedDesc = null;
    target.txtLastEditedPic = null;

    // Each anonymous listener captures target. Removing the listeners breaks the path from these
    // views back to the fragment.
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnHistoryView.setOnClickListener(null);
    btnHistoryView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
