/*
 * Binds the visit bottom sheet's views, including a CustomMapView, a photo RecyclerView and the
 * signature views, to fields of its target, and wires submit and close clicks, as a ButterKnife
 * Unbinder. The constructor resolves each id from source with a type check. btn_submit becomes
 * both the btnSubmit field and the holder of a debounced listener that calls submit, while
 * btnClose only gets a listener that calls close. The two clickable views are remembered so that
 * unbind, callable once, can detach their listeners after nulling every field the constructor set.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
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

import com.google.android.material.textfield.TextInputLayout;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.utils.CustomMapView;

public class BottomSheetAddVisitFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what makes a repeated unbind throw.
   */
  private BottomSheetAddVisitFragment target;

  private View btnSubmitView;

  private View closeView;

  /**
   * Every id below must exist in source; a missing one throws IllegalStateException naming the
   * quoted field, and a wrong class fails the cast, so layout and target field types have to
   * agree.
   */
  @UiThread
  public BottomSheetAddVisitFragment_ViewBinding(final BottomSheetAddVisitFragment target,
      View source) {
    this.target = target;

    View view;
    // layoutBottomSheet, successLayout, baseLayout, layoutAddPhoto and layoutSignature are looked
    // up without a type, so any View subclass is accepted for them.
    target.layoutBottomSheet = Utils.findRequiredView(source, R.id.layout_bottomsheet, "field 'layoutBottomSheet'");
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.successLayout = Utils.findRequiredView(source, R.id.success_layout, "field 'successLayout'");
    target.baseLayout = Utils.findRequiredView(source, R.id.base_layout, "field 'baseLayout'");
    target.layoutActivity = Utils.findRequiredViewAsType(source, R.id.layout_activity, "field 'layoutActivity'", TextInputLayout.class);
    target.editActivity = Utils.findRequiredViewAsType(source, R.id.edit_activity, "field 'editActivity'", AutoCompleteTextView.class);
    target.layoutActivityOther = Utils.findRequiredViewAsType(source, R.id.layout_activity_other, "field 'layoutActivityOther'", TextInputLayout.class);
    target.editActivityOther = Utils.findRequiredViewAsType(source, R.id.edit_activity_other, "field 'editActivityOther'", EditText.class);
    target.layoutBranch = Utils.findRequiredViewAsType(source, R.id.layout_branch, "field 'layoutBranch'", TextInputLayout.class);
    target.editBranch = Utils.findRequiredViewAsType(source, R.id.edit_branch, "field 'editBranch'", AutoCompleteTextView.class);
    // The map is bound like any other view; nothing in this class forwards lifecycle calls to it.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", CustomMapView.class);
    target.layoutPlaceName = Utils.findRequiredViewAsType(source, R.id.layout_place_name, "field 'layoutPlaceName'", TextInputLayout.class);
    target.editPlaceName = Utils.findRequiredViewAsType(source, R.id.edit_place_name, "field 'editPlaceName'", EditText.class);
    target.layoutJustification = Utils.findRequiredViewAsType(source, R.id.layout_justification, "field 'layoutJustification'", TextInputLayout.class);
    target.editJustification = Utils.findRequiredViewAsType(source, R.id.edit_justification, "field 'editJustification'", EditText.class);
    target.editLocation = Utils.findRequiredViewAsType(source, R.id.edit_location, "field 'editLocation'", EditText.class);
    target.recyclerViewPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_view_photo, "field 'recyclerViewPhoto'", RecyclerView.class);
    target.layoutAddPhoto = Utils.findRequiredView(source, R.id.layout_add_photo, "field 'layoutAddPhoto'");
    target.layoutDescription = Utils.findRequiredViewAsType(source, R.id.layout_description, "field 'layoutDescription'", TextInputLayout.class);
    // It must resolve to an EditText in the layout, or construction throws.
    target.editDescription = Utils.findRequiredViewAsType(source, R.id.edit_description, "field 'editDescription'", EditText.class);
    target.layoutPic = Utils.findRequiredViewAsType(source, R.id.layout_pic, "field 'layoutPic'", TextInputLayout.class);
    target.editPic = Utils.findRequiredViewAsType(source, R.id.edit_pic, "field 'editPic'", AutoCompleteTextView.class);
    target.layoutPicOther = Utils.findRequiredViewAsType(source, R.id.layout_pic_other, "field 'layoutPicOther'", TextInputLayout.class);
    target.editPicOther = Utils.findRequiredViewAsType(source, R.id.edit_pic_other, "field 'editPicOther'", EditText.class);
    target.layoutSignature = Utils.findRequiredView(source, R.id.layout_signature, "field 'layoutSignature'");
    target.txtSignature = Utils.findRequiredViewAsType(source, R.id.txt_signature, "field 'txtSignature'", TextView.class);
    target.imgSignature = Utils.findRequiredViewAsType(source, R.id.img_signature, "field 'imgSignature'", ImageView.class);
    // The same id is used here and in castView. Both must change together.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    // Cast after the untyped lookup so the same view can serve as the Button field and, below, as
    // the listener holder.
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // Debounced: a tap arriving before the main thread re-enables clicks after the previous one is
    // dropped, so submit runs once for a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The listener holds target, keeping the fragment reachable from the button until unbind
        // clears it.
        target.submit();
      }
    });
    // Bound after the submit wiring; lookup order does not matter here, since each one depends
    // only on source.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressBar'", ProgressBar.class);
    // btnClose is stored nowhere on target; closeView is the only handle unbind has to its
    // listener.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetAddVisitFragment target = this.target;
    // A second call throws, since the first one cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set so the target keeps no views after its layout goes
    // away; keep this list in step with the constructor.
    target.layoutBottomSheet = null;
    target.txtToolbarTitle = null;
    target.successLayout = null;
    target.baseLayout = null;
    target.layoutActivity = null;
    target.editActivity = null;
    target.layoutActivityOther = null;
    target.editActivityOther = null;
    target.layoutBranch = null;
    target.editBranch = null;
    target.mapView = null;
    target.layoutPlaceName = null;
    target.editPlaceName = null;
    target.layoutJustification = null;
    target.editJustification = null;
    target.editLocation = null;
    target.recyclerViewPhoto = null;
    target.layoutAddPhoto = null;
    target.layoutDescription = null;
    target.editDescription = null;
    target.layoutPic = null;
    target.editPic = null;
    target.layoutPicOther = null;
    target.editPicOther = null;
    target.layoutSignature = null;
    target.txtSignature = null;
    target.imgSignature = null;
    target.btnSubmit = null;
    target.progressBar = null;

    // The listeners are removed last, which cuts the views' link back to target through the
    // anonymous classes.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
