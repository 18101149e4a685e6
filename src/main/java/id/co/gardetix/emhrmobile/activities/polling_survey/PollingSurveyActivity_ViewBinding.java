/*
 * Connects a PollingSurveyActivity's view fields to the views in its layout, sends reload-button
 * clicks to the activity's reload(View), and undoes both on unbind. The one-argument constructor
 * looks views up under the window's decor view. The two-argument constructor accepts any root
 * view, resolves each id with a required lookup and attaches a debouncing click listener to the
 * reload button. The binding holds the activity and the button view so that unbind can clear the
 * fields and detach the listener. Unbind succeeds once per binding, and a second call throws.
 */
package id.co.gardetix.emhrmobile.activities.polling_survey;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import id.co.gardetix.emhrmobile.R;

public class PollingSurveyActivity_ViewBinding implements Unbinder {
  private PollingSurveyActivity target;

  /**
   * The button view is kept only so that unbind can remove its click listener.
   */
  private View btnReloadView;

  @UiThread
  public PollingSurveyActivity_ViewBinding(PollingSurveyActivity target) {
    // With the decor view as root, every id is searched in the whole window, so the content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PollingSurveyActivity_ViewBinding(final PollingSurveyActivity target, View source) {
    this.target = target;

    View view;
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.success_layout, "field 'successLayout'", LinearLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    // One lookup serves both the field and the click handler, and castView then checks that the
    // view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'reload'");
    target.btnReload = Utils.castView(view, R.id.btn_reload, "field 'btnReload'", Button.class);
    btnReloadView = view;
    // Rapid repeat clicks are dropped before they reach reload, so a double tap does not start two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reload(v);
      }
    });
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
    // rectangleShimmer is bound as a plain View, so no type check is made for it.
    target.rectangleShimmer = Utils.findRequiredView(source, R.id.rectangle_shimmer, "field 'rectangleShimmer'");
    target.btnPollingSurveyInfo = Utils.findRequiredViewAsType(source, R.id.btn_polling_survey_info, "field 'btnPollingSurveyInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PollingSurveyActivity target = this.target;
    // A null target means unbind already ran, which makes unbind usable only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtToolbarTitle = null;
    target.recyclerView = null;
    target.swipe = null;
    target.successLayout = null;
    target.errorLayout = null;
    target.txtError = null;
    target.imgEmpty = null;
    target.btnReload = null;
    target.shimmer = null;
    target.rectangleShimmer = null;
    target.btnPollingSurveyInfo = null;

    // Detaching the listener drops the anonymous class's reference to the activity, so the button
    // no longer keeps the activity reachable.
    btnReloadView.setOnClickListener(null);
    btnReloadView = null;
  }
}
