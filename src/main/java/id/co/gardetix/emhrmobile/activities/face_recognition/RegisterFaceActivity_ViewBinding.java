/*
 * ButterKnife binding that looks up the Next button, loading animation, title and tips views in
 * the activity's decor view. It routes Next clicks to next() through a debouncing listener, which
 * drops rapid repeat clicks. Each lookup throws if the view is missing from the layout. unbind
 * nulls the fields and detaches the click listener, and a second call throws
 * IllegalStateException. previewView is not bound here; the activity finds it itself.
 */
package id.co.gardetix.emhrmobile.activities.face_recognition;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import id.co.gardetix.emhrmobile.R;

public class RegisterFaceActivity_ViewBinding implements Unbinder {
  private RegisterFaceActivity target;

  private View btnNextView;

  @UiThread
  public RegisterFaceActivity_ViewBinding(RegisterFaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterFaceActivity_ViewBinding(final RegisterFaceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.next, "field 'btnNext' and method 'next'");
    target.btnNext = Utils.castView(view, R.id.next, "field 'btnNext'", Button.class);
    // Kept so unbind can detach the click listener.
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'loadingView'", LottieAnimationView.class);
    target.textTitleFace = Utils.findRequiredViewAsType(source, R.id.textTitleFace, "field 'textTitleFace'", TextView.class);
    target.textShowTips = Utils.findRequiredViewAsType(source, R.id.show_face_regis_tips, "field 'textShowTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFaceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.loadingView = null;
    target.textTitleFace = null;
    target.textShowTips = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
