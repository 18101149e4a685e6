/*
 * Connects BottomSheetCityFragment's view fields to views in an inflated layout and routes the
 * close button to close(). The constructor looks each id up in source, and unbind reverses every
 * assignment and detaches the click listener, leaving the fragment's view fields null.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import id.co.gardetix.emhrmobile.R;

public class BottomSheetCityFragment_ViewBinding implements Unbinder {
  private BottomSheetCityFragment target;

  private View viewClose;

  @UiThread
  public BottomSheetCityFragment_ViewBinding(final BottomSheetCityFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain all four views.
    target.editDestination = Utils.findRequiredViewAsType(source, R.id.edit_destination, "field 'editDestination'", TextInputEditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", MaterialButton.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressBar'", ProgressBar.class);
    // The close button is looked up only to attach a listener, and it is kept in viewClose so
    // unbind can detach it.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'close'");
    viewClose = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // double tap calls close() once.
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
    BottomSheetCityFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editDestination = null;
    target.btnSearch = null;
    target.listView = null;
    target.progressBar = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
