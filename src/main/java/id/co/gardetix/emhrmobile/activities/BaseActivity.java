/*
 * Shared base for the app's screens. onCreate builds a Dagger graph for each activity and reads
 * the stored token. Subclasses inject through getDeps() and call setValidated(true) so that each
 * onResume re-checks the session through BaseViewModel; that check logs out on an error status and
 * then sends a user whose first password is not yet reset to change it. requestConfirmOnBack turns
 * back presses into a confirm dialog. The remaining helpers request permissions or point to
 * Settings, detect the keyboard from layout changes, and turn camera frames into bitmaps that can
 * be rotated, cropped or resized.
 */
package id.co.gardetix.emhrmobile.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.YuvImage;
import android.media.Image;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import id.co.gardetix.emhrmobile.activities.login.LoginActivity;
import id.co.gardetix.emhrmobile.deps.DaggerDeps;
import id.co.gardetix.emhrmobile.deps.Deps;
import id.co.gardetix.emhrmobile.network.NetworkModule;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.DialogAlertImpl;
import id.co.gardetix.emhrmobile.utils.OnKeyboardVisibilityListener;
import id.co.gardetix.emhrmobile.utils.PermissionUtils;
import id.co.gardetix.emhrmobile.view_model.BaseViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;

import javax.inject.Inject;

/**
 * Base for the app's activities: dependency graph, stored token, permission and keyboard helpers,
 * back confirmation, and (when validated is set) session validation with the forced password change.
 */
public abstract class BaseActivity extends AppCompatActivity implements OnKeyboardVisibilityListener {
    @Inject
    protected Service service;
    private Deps deps;
    protected String token;
    protected boolean requestConfirmOnBack = false;
    private boolean validated = false;
    private Runnable profileCallback;
    private BaseViewModel baseViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The network module gets this activity and a "responses" folder in the cache dir; a new
        // graph is built for each activity instance.
        deps = DaggerDeps.builder()
                .networkModule(new NetworkModule(this, new File(getCacheDir(), "responses")))
                .build();
        // Hawk must be initialised before the first Hawk.get. The token is read once here and is
        // not re-read on resume.
        Hawk.init(this).build();
        token = Hawk.get("token");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, and only for screens that opted in, have been injected, and hold a
        // non-empty token.
        if (validated && service != null && !TextUtils.isEmpty(token)) {
            validate();
        }
    }

    public Deps getDeps() {
        return deps;
    }

    public void setValidated(boolean validated) {
        this.validated = validated;
    }

    public void setProfileCallback(Runnable profileCallback) {
        this.profileCallback = profileCallback;
    }

    private void validate() {
        // The view model and its error observer are created on the first validation only, so later
        // resumes reuse them instead of adding more observers.
        if (baseViewModel == null) {
            baseViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(BaseViewModel.class);
            baseViewModel.errorMessage.observe(this, error -> {
                // Only the statuses "error" and "error_logout" end the session; any other error is
                // ignored here.
                if (error != null && ("error".equals(error.getStatus()) || "error_logout".equals(error.getStatus()))) logout();
            });
        }
        baseViewModel.validate(token, Hawk.get("employee_id"), Hawk.get("name"));
        // The stored flag is read at call time, not taken from the validate response. A value of 0
        // runs profileCallback if one is set, otherwise opens ChangePasswordActivity; null or any
        // other value does nothing.
        Integer isResetFirstPassword = Hawk.get("is_reset_first_password");
        if (isResetFirstPassword != null && isResetFirstPassword == 0) {
            if (profileCallback != null) {
                profileCallback.run();
            } else {
                startActivity(new Intent(this, ChangePasswordActivity.class).putExtra("isChangePassword", true));
            }
        }
    }

    private void logout() {
        // The empty token makes TextUtils.isEmpty true, so later screens skip validation. The
        // firebase token is removed as well.
        Hawk.put("token", "");
        Hawk.put("firebase_token", null);
        Toast.makeText(this, "Your session has ended, please login again", Toast.LENGTH_SHORT).show();
        // The clear-task flags leave the login screen as the only activity in the task.
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /**
     * Takes a View so a layout's onClick can bind a back button to it.
     */
    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (!requestConfirmOnBack) {
            super.onBackPressed();
            return;
        }
        // Only the YES button finishes the activity; CANCEL keeps the page open.
        new DialogAlertImpl(this, new DialogAlertImpl.ActionDialogListener() {
            @Override
            public void onClickPositive() {
                finish();
            }

            @Override
            public void onClickNegative() {
            }
        }).showMaterialDialog("Are you sure you want to leave this page? Unsaved changes will be lost.", "YES", "CANCEL");
    }

    /**
     * Returns true only when every needed permission is already granted. Otherwise it either asks
     * for them or shows the Settings dialog and returns false, so the caller stops and the user
     * has to start the action again once access is granted.
     */
    protected boolean checkPermission() {
        // From API 33 the media permission READ_MEDIA_IMAGES replaces the two external-storage
        // permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return checkPermission13();
        } else {
            return checkPermissions();
        }
    }

    protected boolean checkPermission13() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // When PermissionUtils.neverAskAgainSelected reports any one of the permissions, the user
        // is sent to Settings instead of being asked again.
        if (PermissionUtils.neverAskAgainSelected(this, Manifest.permission.CAMERA) ||
                PermissionUtils.neverAskAgainSelected(this, Manifest.permission.READ_MEDIA_IMAGES)) {
            displayNeverAskAgainDialog();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES}, 45);
        }
        return false;
    }

    protected boolean checkPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (PermissionUtils.neverAskAgainSelected(this, Manifest.permission.CAMERA) ||
                PermissionUtils.neverAskAgainSelected(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                PermissionUtils.neverAskAgainSelected(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            displayNeverAskAgainDialog();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 45);
        }
        return false;
    }

    protected void displayNeverAskAgainDialog() {
        // No dialog is built while the activity is finishing, because its window is going away.
        if (isFinishing()) {
            return;
        }
        android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(this);
        dialog.setMessage("We need to access camera and storage memory for this feature. " +
                "Please grant the permission through Settings screen.\n\nSelect Permissions -> Enable permission");
        dialog.setCancelable(false);
        dialog.setPositiveButton("Open Setting", (dialog1, which) -> {
            dialog1.dismiss();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Opens the app-details settings page of this package.
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        });
        dialog.setNegativeButton("Cancel", null);
        dialog.show();
    }

    public void loadImagePicasso(int something, ImageView imageView) {
        // The same resource is used as image, placeholder and error drawable; fit() scales it to
        // the ImageView's laid-out size.
        Picasso.get()
                .load(something)
                .placeholder(something)
                .error(something)
                .fit()
                .into(imageView);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        Toast.makeText(this, visible ? "Keyboard is active" : "Keyboard is Inactive", Toast.LENGTH_SHORT).show();
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        // Needs setContentView to have run already, because it takes the first child of the
        // content frame.
        View parentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        parentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean alreadyOpen;
            private final Rect rect = new Rect();

            @Override
            public void onGlobalLayout() {
                int estimatedKeyboardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 148,
                        parentView.getResources().getDisplayMetrics());
                parentView.getWindowVisibleDisplayFrame(rect);
                // The keyboard counts as shown when the root height minus the visible frame height
                // is at least 148dp. At density 3, that is 444 px: a root of 2000 px with a
                // visible frame of 1200 px leaves 800 px, so the keyboard counts as shown.
                boolean isShown = parentView.getRootView().getHeight() - (rect.bottom - rect.top) >= estimatedKeyboardHeight;
                // alreadyOpen makes the listener fire only when the state flips, not on every
                // layout pass.
                if (isShown == alreadyOpen) {
                    return;
                }
                alreadyOpen = isShown;
                listener.onVisibilityChanged(isShown);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    public void scrollEditText(View scrollView) {
        scrollView.setOnTouchListener((v, event) -> {
            // While the view has focus, the parent is kept from intercepting touches, so the inner
            // view scrolls; lifting the finger hands touches back. Returning false lets the view
            // handle the event itself.
            if (scrollView.hasFocus()) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
            }
            return false;
        });
    }

    /**
     * An overload taking a File beside Context.deleteFile(String); it returns File.delete()'s
     * result.
     */
    public boolean deleteFile(File file) {
        return file.delete();
    }

    public Bitmap toBitmap(Image image) {
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer yBuffer = planes[0].getBuffer();
        ByteBuffer uBuffer = planes[1].getBuffer();
        ByteBuffer vBuffer = planes[2].getBuffer();
        int ySize = yBuffer.remaining();
        int uSize = uBuffer.remaining();
        int vSize = vBuffer.remaining();
        // All remaining bytes of Y, then V, then U are copied into one array that is read as NV21.
        // The get calls advance the planes' buffer positions.
        byte[] nv21 = new byte[ySize + uSize + vSize];
        yBuffer.get(nv21, 0, ySize);
        vBuffer.get(nv21, ySize, vSize);
        uBuffer.get(nv21, ySize + vSize, uSize);
        YuvImage yuvImage = new YuvImage(nv21, ImageFormat.NV21, image.getWidth(), image.getHeight(), null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The frame goes through a JPEG at quality 75 and is decoded back, which yields an
        // ordinary Bitmap.
        yuvImage.compressToJpeg(new Rect(0, 0, yuvImage.getWidth(), yuvImage.getHeight()), 75, out);
        byte[] imageBytes = out.toByteArray();
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int rotationDegrees, boolean flipX) {
        Matrix matrix = new Matrix();
        // The rotation is applied first and the horizontal mirror second, so flipX mirrors the
        // already rotated image. A new bitmap is returned and the source is kept.
        matrix.postRotate(rotationDegrees);
        matrix.postScale(flipX ? -1.0f : 1.0f, 1.0f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap getCropBitmapByCPU(Bitmap source, RectF cropRectF) {
        // The size is cut to whole pixels. A crop of (100,50)-(300,250) gives a 200×200 bitmap
        // whose top-left shows source pixel (100,50).
        Bitmap resultBitmap = Bitmap.createBitmap((int) cropRectF.width(), (int) cropRectF.height(), Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(resultBitmap);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.FILTER_BITMAP_FLAG);
        paint.setColor(android.graphics.Color.WHITE);
        // The white fill stays visible wherever the crop rectangle reaches past the source.
        canvas.drawRect(new RectF(0, 0, cropRectF.width(), cropRectF.height()), paint);
        Matrix matrix = new Matrix();
        matrix.postTranslate(-cropRectF.left, -cropRectF.top);
        canvas.drawBitmap(source, matrix, paint);
        return resultBitmap;
    }

    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        Matrix matrix = new Matrix();
        // Scales each axis separately, so the aspect ratio can change: 400×300 to 200×200 uses 0.5
        // and about 0.667. false turns off filtering.
        matrix.postScale((float) newWidth / bm.getWidth(), (float) newHeight / bm.getHeight());
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, false);
    }
}
