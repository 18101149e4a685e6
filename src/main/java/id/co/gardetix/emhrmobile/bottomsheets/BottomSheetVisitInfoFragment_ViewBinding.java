/*
 * Connects a BottomSheetVisitInfoFragment to its inflated view, with ButterKnife.bind in the
 * fragment leading to this constructor. The constructor looks up each required view by id, stores
 * it in the matching fragment field, and sends clicks on button_close to close through a
 * debouncing listener. unbind undoes this by nulling those fields and removing the listener.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.utils.CustomMapView;

public class BottomSheetVisitInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private BottomSheetVisitInfoFragment target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View closeView;

  @UiThread
  public BottomSheetVisitInfoFragment_ViewBinding(final BottomSheetVisitInfoFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field in its message, when the id is absent from the
    // inflated layout.
    target.successLayout = Utils.findRequiredView(source, R.id.success_layout, "field 'successLayout'");
    target.viewBranch = Utils.findRequiredView(source, R.id.layout_branch, "field 'viewBranch'");
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", CustomMapView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.viewNoBranch = Utils.findRequiredView(source, R.id.layout_no_branch, "field 'viewNoBranch'");
    target.editType = Utils.findRequiredViewAsType(source, R.id.edit_type, "field 'editType'", TextInputEditText.class);
    target.editCategory = Utils.findRequiredViewAsType(source, R.id.edit_category, "field 'editCategory'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.button_close, "method 'close'");
    closeView = view;
    // The debouncing listener stops rapid repeated taps from each reaching close.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetVisitInfoFragment target = this.target;
    // Unbinding twice is treated as an error instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.successLayout = null;
    target.viewBranch = null;
    target.mapView = null;
    target.recyclerView = null;
    target.viewNoBranch = null;
    target.editType = null;
    target.editCategory = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
