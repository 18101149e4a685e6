/*
 * Binds the backup-person fragment's text field, search button and list by id with type checks. It
 * also attaches a debouncing listener that calls close to the close button. unbind nulls those
 * fields and detaches the listener.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import id.co.gardetix.emhrmobile.R;

public class BottomSheetBackupPersonFragment_ViewBinding implements Unbinder {
  private BottomSheetBackupPersonFragment target;

  /**
   * Only the close button is kept, since it is the one click target wired here; search and list
   * clicks are set up in the fragment's init.
   */
  private View closeView;

  @UiThread
  public BottomSheetBackupPersonFragment_ViewBinding(
      final BottomSheetBackupPersonFragment target, View source) {
    this.target = target;

    View view;
    target.editBackupPerson = Utils.findRequiredViewAsType(source, R.id.edit_backup_person, "field 'editBackupPerson'", TextInputEditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", MaterialButton.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'close'");
    closeView = view;
    // The debouncing listener stops rapid repeated taps from calling close more than once in quick
    // succession.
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
    BottomSheetBackupPersonFragment target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editBackupPerson = null;
    target.btnSearch = null;
    target.listView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
