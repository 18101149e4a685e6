/*
 * Binds the views of the medical layout to MedicalActivity's fields and connects three buttons to
 * its reload, addData and medicalInfo methods. The constructor looks up every view and keeps each
 * clickable view so that unbind can later detach its listener. unbind then sets every bound field
 * back to null and removes the listeners, so the activity keeps no view references.
 */
package id.co.gardetix.emhrmobile.activities.medical;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import id.co.gardetix.emhrmobile.R;

public class MedicalActivity_ViewBinding implements Unbinder {
  private MedicalActivity target;

  private View reloadClickView;

  private View addDataClickView;

  private View medicalInfoClickView;

  @UiThread
  public MedicalActivity_ViewBinding(MedicalActivity target) {
    // Uses the window's decor view as the root, so every id is searched for in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalActivity_ViewBinding(final MedicalActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, and the description string names the field or method in the error
    // raised when the id is missing from the layout.
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.successLayout = Utils.findRequiredView(source, R.id.successLayout, "field 'successLayout'");
    target.errorLayout = Utils.findRequiredView(source, R.id.errorLayout, "field 'errorLayout'");
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'reload'");
    target.btnReload = Utils.castView(view, R.id.btn_reload, "field 'btnReload'", Button.class);
    reloadClickView = view;
    // DebouncingOnClickListener ignores further clicks that arrive straight after a handled one,
    // so a quick double tap does not start two reloads or open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reload();
      }
    });
    target.progressCircular = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressCircular'", ProgressBar.class);
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
    // The add button has no field in the activity; only its view is kept, so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_add_data, "method 'addData'");
    addDataClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addData();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_medical_info, "method 'medicalInfo'");
    medicalInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.medicalInfo(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalActivity target = this.target;
    // A second call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtToolbarTitle = null;
    target.swipe = null;
    target.recyclerView = null;
    target.nestedScrollView = null;
    target.successLayout = null;
    target.errorLayout = null;
    target.txtError = null;
    target.imgEmpty = null;
    target.btnReload = null;
    target.progressCircular = null;
    target.shimmer = null;

    // The listeners are removed so that the views no longer hold the inner classes that reference
    // the activity.
    reloadClickView.setOnClickListener(null);
    reloadClickView = null;
    addDataClickView.setOnClickListener(null);
    addDataClickView = null;
    medicalInfoClickView.setOnClickListener(null);
    medicalInfoClickView = null;
  }
}
