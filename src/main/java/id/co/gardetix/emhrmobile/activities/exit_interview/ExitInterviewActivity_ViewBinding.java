/*
 * Connects ExitInterviewActivity's annotated fields to views found in the layout by id, and wires
 * the reload and add buttons to the activity's reload and addData methods. ButterKnife.bind in the
 * activity's init builds this binding from the window's decor view, and unbind reverses every
 * assignment.
 */
package id.co.gardetix.emhrmobile.activities.exit_interview;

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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import id.co.gardetix.emhrmobile.R;

public class ExitInterviewActivity_ViewBinding implements Unbinder {
  private ExitInterviewActivity target;

  private View btnReloadView;

  private View fabView;

  /**
   * Looks up views under the activity's whole window, so it must run after setContentView.
   */
  @UiThread
  public ExitInterviewActivity_ViewBinding(ExitInterviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if the id is missing or the view has another type, and names the
   * field in the message. A layout change therefore fails at bind time instead of leaving a null
   * field.
   */
  @UiThread
  public ExitInterviewActivity_ViewBinding(final ExitInterviewActivity target, View source) {
    this.target = target;

    View view;
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.successLayout = Utils.findRequiredView(source, R.id.success_layout, "field 'successLayout'");
    target.errorLayout = Utils.findRequiredView(source, R.id.err_layout, "field 'errorLayout'");
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_err, "field 'txtError'", TextView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    // The button view is kept in a field so unbind can detach its listener.
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap triggers only one
    // reload.
    view = Utils.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'reload'");
    target.btnReload = Utils.castView(view, R.id.btn_reload, "field 'btnReload'", Button.class);
    btnReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.progressCircular = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressCircular'", ProgressBar.class);
    // The add button uses the same pattern, so a quick double tap opens the add screen only once.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'addData'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addData();
      }
    });
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
  }

  /**
   * Can run only once: the target is cleared first so a second call throws. Then every field and
   * both click listeners are released, so the views no longer reference the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExitInterviewActivity target = this.target;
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
    target.fab = null;
    target.shimmer = null;

    btnReloadView.setOnClickListener(null);
    btnReloadView = null;
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
