/*
 * Base class for the app's fragments that builds a Dagger dependency component in onCreate and
 * reads the saved token from Hawk storage. The component gets a NetworkModule whose cache is the
 * "responses" folder under the activity's cache dir, and subclasses inject themselves through
 * getDeps(). If there is no activity at onCreate, both deps and token stay null. It also provides
 * camera and image permission checks chosen by API level, which fall back to a settings dialog
 * after a never-ask-again denial. Other helpers cover a Play Services check, an isSafe lifecycle
 * guard, Picasso loading, drawable-to-bitmap conversion and a touch listener for scrolling inside
 * focused views.
 */
package id.co.gardetix.emhrmobile.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import id.co.gardetix.emhrmobile.deps.DaggerDeps;
import id.co.gardetix.emhrmobile.deps.Deps;
import id.co.gardetix.emhrmobile.network.NetworkModule;
import id.co.gardetix.emhrmobile.utils.OnKeyboardVisibilityListener;
import id.co.gardetix.emhrmobile.utils.PermissionUtils;

import java.io.File;

public abstract class BaseFragment extends Fragment implements OnKeyboardVisibilityListener {
    /**
     * For a BitmapDrawable, returns the drawable's own bitmap rather than a new one. Any other
     * drawable is drawn into a new ARGB_8888 bitmap at its intrinsic size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        // Drawables without an intrinsic size, such as a ColorDrawable, report -1, and
        // createBitmap rejects sizes below 1. Such a drawable therefore becomes a 1x1 bitmap.
        width = width > 0 ? width : 1;
        int height = drawable.getIntrinsicHeight();
        height = height > 0 ? height : 1;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds must cover the canvas before draw, or the drawable paints at whatever bounds
        // it had before.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
    /**
     * use to let dagger access base components, reduce redundancy
     */
    Deps deps;
    /**
     * Read once in onCreate, so a token saved later is not seen by this fragment.
     */
    protected String token;

    private void showAlertDialog(Activity activity) {
        // Showing a dialog on a finishing activity fails, so the warning is skipped in that case.
        if (activity.isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(
                "Some features might not be able to work " +
                        "without Google Play Services");
        builder.setPositiveButton("OK", (DialogInterface dialog, int which) -> {
            dialog.dismiss();
        });
        builder.show();
    }

    /**
     * Returns true only when every needed permission is already granted. Otherwise it returns
     * false after starting a request or showing the settings dialog. On Android 13 (TIRAMISU) and
     * above it checks CAMERA and READ_MEDIA_IMAGES; below that it checks CAMERA and both external
     * storage permissions.
     */
    protected boolean checkPermission()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            return checkPermission13();
        }
        else
        {
            return checkPermissions();
        }
    }

    protected boolean checkPermission13() {
        if(     ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED &&

                ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_MEDIA_IMAGES)
                        == PackageManager.PERMISSION_GRANTED
        )
        {
            return true;
        }

        else
        {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                // When PermissionUtils reports never-ask-again for either permission, the system
                // request would not appear, so the user is sent to the settings dialog instead.
                if(PermissionUtils.neverAskAgainSelected(getActivity(), Manifest.permission.CAMERA) ||

                        PermissionUtils.neverAskAgainSelected(getActivity(), Manifest.permission.READ_MEDIA_IMAGES)
                )
                {
                    displayNeverAskAgainDialog();
                }

                else
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    {
                        // The request is made on the activity, so its result arrives in the
                        // activity's onRequestPermissionsResult with request code 45, the same
                        // code checkPermissions uses.
                        ActivityCompat.requestPermissions(requireActivity(), new String[]{

                                Manifest.permission.CAMERA,

                                Manifest.permission.READ_MEDIA_IMAGES
                        }, 45);
                    }
                }
            }
        }
        return false;
    }
    protected boolean checkPermissions() {
        // Without an activity, returns false without prompting.
        if (getActivity() == null) {
            return false;
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED)
        {
            return true;
        }
        else
        {
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
            {//getting permission for android 6.0+
                if (PermissionUtils.neverAskAgainSelected(getActivity(),
                        Manifest.permission.CAMERA) ||
                        PermissionUtils.neverAskAgainSelected(getActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                        PermissionUtils.neverAskAgainSelected(getActivity(),
                                Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    displayNeverAskAgainDialog();
                } else
                    ActivityCompat.requestPermissions(getActivity(), new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, 45);
            }}
        return false;
    }


    /**
     * Does nothing unless isSafe holds. The dialog can only be closed through its buttons: "Open
     * Setting" opens this app's details screen in system settings, and "Cancel" just closes it.
     */
    protected void displayNeverAskAgainDialog() {
        if (!isSafe()) {
            return;
        }
        android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(getActivity());
        dialog.setMessage("We need to access camera and storage memory for this feature. " +
                "Please grant the permission through Settings screen.\n\nSelect Permissions -> Enable permission");
        dialog.setCancelable(false);
        dialog.setPositiveButton("Open Setting", (dialog1, which) -> {
            dialog1.dismiss();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        });
        dialog.setNegativeButton("Cancel", null);
        dialog.show();
    }

    public Deps getDeps() {
        return deps;
    }

    /**
     * Returns false only when Play Services reports a status other than SUCCESS, and shows the
     * warning only if that error is user-resolvable. With a null activity it returns true without
     * checking.
     */
    public boolean isGooglePlayServicesAvailable(Activity activity) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        if (googleApiAvailability != null && activity != null) {
            int status = googleApiAvailability.isGooglePlayServicesAvailable(activity);
            if (status != ConnectionResult.SUCCESS) {
                if (googleApiAvailability.isUserResolvableError(status)) {
                    showAlertDialog(activity);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * True only while the fragment is attached, not being removed, and still has a view. Callbacks
     * that touch the UI after async work should check this first.
     */
    public boolean isSafe() {
        return !isRemoving() &&
                getActivity() != null &&
                !isDetached() &&
                isAdded() &&
                getView() != null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() != null) {
            File cacheFile = new File(getActivity().getCacheDir(), "responses");

            // Each fragment creation builds its own component and its own NetworkModule instance.
            deps = DaggerDeps.builder()
                    .networkModule(new NetworkModule(getActivity(), cacheFile))
                    .build();

            // Hawk must be initialised before Hawk.get; token is null when nothing was stored
            // under "token".
            Hawk.init(getActivity()).build();
            token = Hawk.get("token");
        }

    }

    /**
     * The same drawable resource is used as the image, the placeholder and the error image. fit()
     * waits until the ImageView is measured and then scales the image to that size.
     */
    public void loadImagePicasso(int something, ImageView imageView) {
        Picasso.get()
                .load(something)
                .placeholder(something)
                .error(something)
                .fit()
                .into(imageView);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Every keyboard visibility change shows a toast unless a subclass overrides this.
        Toast.makeText(getContext(), visible ? "Keyboard is active" : "Keyboard is Inactive", Toast.LENGTH_SHORT).show();

    }


    /**
     * While the view has focus, every touch asks the parent not to intercept, so the inner view
     * scrolls instead of its scrolling parent. ACTION_UP hands interception back. Returning false
     * lets the view still handle each event itself.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void scrollEditText(View scrollView){
        scrollView.setOnTouchListener((v, event) -> {
            if (scrollView.hasFocus()) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // ACTION_MASK strips the pointer index bits, so the comparison works for
                // multi-touch events too.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                }

            }
            return false;
        });
    }
}
