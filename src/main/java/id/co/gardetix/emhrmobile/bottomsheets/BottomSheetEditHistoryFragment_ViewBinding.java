/*
 * Binds the four views of the edit-history bottom sheet layout to BottomSheetEditHistoryFragment's
 * fields and clears them again on unbind. It registers no listeners, so unbind only nulls the
 * fields, and a second unbind throws.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.co.gardetix.emhrmobile.R;

public class BottomSheetEditHistoryFragment_ViewBinding implements Unbinder {
  private BottomSheetEditHistoryFragment target;

  @UiThread
  public BottomSheetEditHistoryFragment_ViewBinding(BottomSheetEditHistoryFragment target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is absent from
    // source. The typed lookups also throw when the view has another class.
    target.successLayout = Utils.findRequiredView(source, R.id.success_layout, "field 'successLayout'");
    target.emptyLayout = Utils.findRequiredView(source, R.id.layout_empty, "field 'emptyLayout'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetEditHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.successLayout = null;
    target.emptyLayout = null;
    target.recyclerView = null;
    target.txtTitle = null;
  }
}
