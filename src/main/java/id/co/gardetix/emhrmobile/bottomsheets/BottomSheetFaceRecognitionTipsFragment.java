/*
 * Shows face registration or verification tips in a bottom sheet with two sample images and an OK
 * button that dismisses it. The wording depends on whether Hawk holds a non-empty "faces" value,
 * so Hawk is initialised in onCreateView before init() reads it. When shown as a dialog, the sheet
 * is stretched to full height and its peek height is set after layout.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.models.Menu;

public class BottomSheetFaceRecognitionTipsFragment extends BottomSheetDialogFragment {

  @BindView(R.id.bottomsheet_layout)
  View bottomSheet;

  @BindView(R.id.img_face_recog_1)
  ImageView faceRecognition1;

  @BindView(R.id.img_face_recog_2)
  ImageView faceRecognition2;

  @BindView(R.id.btn_ok)
  MaterialButton btnOke;

  @BindView(R.id.titleExample)
  TextView titleExample;

  @BindView(R.id.titleTips)
  TextView titleTips;

  @SuppressLint("SetTextI18n")
  private void init() {
    // A non-empty "faces" entry selects the verification wording, while a missing or empty one
    // selects the registration wording.
    if (!TextUtils.isEmpty((String) Hawk.get("faces"))) {
      titleTips.setText("Face Verification " + getResources().getString(R.string.str_face_registration_tips));
      titleExample.setText(getResources().getString(R.string.str_face_registration_sample) + " face verification");
    } else {
      titleTips.setText("Face Registration " + getResources().getString(R.string.str_face_registration_tips));
      titleExample.setText(getResources().getString(R.string.str_face_registration_sample) + " face registration");
    }

    loadImagePicasso(R.drawable.exampleface2, faceRecognition1);
    loadImagePicasso(R.drawable.exampleface1, faceRecognition2);

    btnOke.setOnClickListener(view -> dismiss());

    // The sizing below applies only when the fragment has a dialog.
    if (getDialog() != null) {
      bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
      View view = bottomSheet.getRootView();
      if (view != null)
        view.post(() -> {

          // Runs after the post, once layout has measured the root. The root's parent must carry a
          // CoordinatorLayout behavior that is a BottomSheetBehavior, and setting the peek height
          // to the root's measured height opens the sheet at its full height. The sheet's parent
          // is then made transparent so only the sheet's own background shows.
          final View parent = (View) view.getParent();
          final BottomSheetBehavior behavior = (BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) parent.getLayoutParams()).getBehavior();
          behavior.setPeekHeight(view.getMeasuredHeight());

          ((View) bottomSheet.getParent()).setBackgroundColor(Color.TRANSPARENT);

        });
    }

  }

  /**
   * Loads a drawable resource, showing ic_no_image while it loads and again if loading fails.
   */
  private void loadImagePicasso(int imageName, ImageView imageView) {
    Picasso.get()
        .load(imageName)
        .placeholder(R.drawable.ic_no_image)
        .error(R.drawable.ic_no_image)
        .into(imageView);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.bottomsheet_face_recognition_tips, container, false);
    ButterKnife.bind(this, view);
    if (getActivity() != null) Hawk.init(getActivity()).build();
    setRetainInstance(true);
    init();
    return view;
  }

  @Override
  public void onStart() {
    super.onStart();

  }

  public interface OnItemClickListener {
    void onMenuClickListener(Menu menu);
  }
}
