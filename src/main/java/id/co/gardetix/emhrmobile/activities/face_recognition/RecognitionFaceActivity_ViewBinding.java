/*
 * Connects RecognitionFaceActivity's view fields and click handlers to its layout, and clears them
 * again on unbind. The constructor looks up each required view by id and casts it to its field
 * type. It attaches debouncing listeners that call next() on the check button and click() on the
 * register-face card. Those two views are kept so unbind can detach their listeners.
 */
package id.co.gardetix.emhrmobile.activities.face_recognition;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import id.co.gardetix.emhrmobile.R;

public class RecognitionFaceActivity_ViewBinding implements Unbinder {
  private RecognitionFaceActivity target;

  private View btnCheckFaceView;

  private View cardRegisterFaceView;

  @UiThread
  public RecognitionFaceActivity_ViewBinding(RecognitionFaceActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecognitionFaceActivity_ViewBinding(final RecognitionFaceActivity target, View source) {
    this.target = target;

    View view;
    target.textFaceStatus = Utils.findRequiredViewAsType(source, R.id.face_status, "field 'textFaceStatus'", TextView.class);
    target.textShowTips = Utils.findRequiredViewAsType(source, R.id.show_face_regis_tips, "field 'textShowTips'", TextView.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'loadingProgress'", LottieAnimationView.class);
    // Looked up once for both the field and the click handler. The description string appears in
    // the exception thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_check_face, "field 'btnCheckFace' and method 'next'");
    target.btnCheckFace = Utils.castView(view, R.id.btn_check_face, "field 'btnCheckFace'", Button.class);
    btnCheckFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    target.imageFaceRegistered = Utils.findRequiredViewAsType(source, R.id.img_face_registered, "field 'imageFaceRegistered'", ImageView.class);
    target.cardViewImage = Utils.findRequiredViewAsType(source, R.id.cardViewImage, "field 'cardViewImage'", CardView.class);
    view = Utils.findRequiredView(source, R.id.card_register_face, "method 'click'");
    cardRegisterFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecognitionFaceActivity target = this.target;
    // unbind may run only once. A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textFaceStatus = null;
    target.textShowTips = null;
    target.loadingProgress = null;
    target.btnCheckFace = null;
    target.imageFaceRegistered = null;
    target.cardViewImage = null;

    // Detaching the listeners stops clicks from reaching the activity once the bindings are
    // cleared.
    btnCheckFaceView.setOnClickListener(null);
    btnCheckFaceView = null;
    cardRegisterFaceView.setOnClickListener(null);
    cardRegisterFaceView = null;
  }
}
