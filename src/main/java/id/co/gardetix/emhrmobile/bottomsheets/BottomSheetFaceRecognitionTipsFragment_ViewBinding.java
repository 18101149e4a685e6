/*
 * Finds the face tips sheet's two titles, two sample images, OK button and root layout in an
 * inflated view and stores them on the sheet's fields, and unbind() clears them. Each typed lookup
 * throws if the id is missing or the view is of another class, so the layout must contain all six
 * ids.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

import id.co.gardetix.emhrmobile.R;

public class BottomSheetFaceRecognitionTipsFragment_ViewBinding implements Unbinder {
  private BottomSheetFaceRecognitionTipsFragment target;

  @UiThread
  public BottomSheetFaceRecognitionTipsFragment_ViewBinding(BottomSheetFaceRecognitionTipsFragment target,
      View source) {
    this.target = target;

    target.titleTips = Utils.findRequiredViewAsType(source, R.id.titleTips, "field 'titleTips'", TextView.class);
    target.titleExample = Utils.findRequiredViewAsType(source, R.id.titleExample, "field 'titleExample'", TextView.class);
    target.faceRecognition1 = Utils.findRequiredViewAsType(source, R.id.img_face_recog_1, "field 'faceRecognition1'", ImageView.class);
    target.faceRecognition2 = Utils.findRequiredViewAsType(source, R.id.img_face_recog_2, "field 'faceRecognition2'", ImageView.class);
    target.btnOke = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOke'", MaterialButton.class);
    // The root layout is kept as a plain View because init() only reads its layout params, root
    // view and parent.
    target.bottomSheet = Utils.findRequiredView(source, R.id.bottomsheet_layout, "field 'bottomSheet'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetFaceRecognitionTipsFragment target = this.target;
    // A binding can be cleared only once, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTips = null;
    target.titleExample = null;
    target.faceRecognition1 = null;
    target.faceRecognition2 = null;
    target.btnOke = null;
    target.bottomSheet = null;
  }
}
