/*
 * Runs a front-camera screen that detects a face in live frames and either returns a photo or
 * registers the face remotely. CameraX sends 640x480 frames to RegisterFaceAnalyzer, whose
 * processFrame runs ML Kit detection, enables Next while a face is visible and keeps the latest
 * face frame in mBitmap. Next saves that bitmap to app storage. In detection mode it returns the
 * file path to the caller. Otherwise it starts a chain of view-model observers: liveness check,
 * addPerson, updateProfile, then RecognitionFaceActivity.
 */
package id.co.gardetix.emhrmobile.activities.face_recognition;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.media.Image;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.activities.attendance.AttendanceActivity;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetFaceRecognitionTipsFragment;
import id.co.gardetix.emhrmobile.models.ClockStatusData;
import id.co.gardetix.emhrmobile.models.User;
import id.co.gardetix.emhrmobile.models.face_recognition.Person;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.utils.face_detection.Imageutils;
import id.co.gardetix.emhrmobile.view_model.BaseViewModel;
import id.co.gardetix.emhrmobile.view_model.FaceViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public class RegisterFaceActivity extends BaseActivity {

    /**
     * Request code checked in onRequestPermissionsResult to recognise the camera permission reply.
     */
    private static final int MY_CAMERA_REQUEST_CODE = 100;
    ProcessCameraProvider cameraProvider;
    @BindView(R.id.next)
    Button btnNext;
    PreviewView previewView;
    CameraSelector cameraSelector;
    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    File mFileFace;
    @BindView(R.id.animation_view)
    LottieAnimationView loadingView;
    FaceDetector detector;
    /**
     * Latest full frame in which a face was found; written by the detection success listener and
     * saved to disk by next().
     */
    Bitmap mBitmap;

    @BindView(R.id.show_face_regis_tips)
    TextView textShowTips;

    @BindView(R.id.textTitleFace)
    TextView textTitleFace;

    /**
     * user and person collect the registration payload: person gets its name in observableChanges
     * and its photo in next(), and user gets the same photo for updateProfile.
     */
    User user = new User();
    Person person = new Person();
    private ClockStatusData data;

    @Inject
    public Service service;
    private FaceViewModel faceViewModel;
    private BaseViewModel baseViewModel;

    BottomSheetFaceRecognitionTipsFragment mBottomSheetFaceRecognitionTipsFragment;

    /**
     * Face detection mode from the intent's settings: 1 means photo-only detection and 2 shows the
     * tips sheet and registers remotely; it stays 0 when settings are null, and every value other
     * than 1 takes the registration path in next().
     */
    int get_status_face_detection;

    private String mFaceToken;

    /**
     * Single-thread executor that runs the analyzer, so frames are processed one at a time; shut
     * down in onDestroy.
     */
    private ExecutorService analysisExecutor;

    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_face);

        ButterKnife.bind(this);

        getDeps().inject(this);

        faceViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(FaceViewModel.class);
        baseViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(BaseViewModel.class);

        mFaceToken = Hawk.get("facerecognition_token");

        if (TextUtils.isEmpty(token)) {
            Toast.makeText(this, "Face recognition token is empty, please contact your admin", Toast.LENGTH_SHORT).show();
        }

        // Requests the camera permission when missing; camera binding below still starts without
        // waiting for the answer, and a denial closes the screen in onRequestPermissionsResult.
        if ((checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_REQUEST_CODE);
        }

        // The launching intent must carry a ClockStatusData under "response"; it is passed on to
        // RecognitionFaceActivity after a successful registration.
        data = getIntent().getParcelableExtra("response");

        if (data.getSetting() != null) {
            // Integer.parseInt throws NumberFormatException if the setting is not a decimal
            // integer.
            get_status_face_detection = Integer.parseInt(data.getSetting().getAttendanceFaceDetection());

            if (get_status_face_detection == 1) {
                btnNext.setText("Take Photo");
                textTitleFace.setText("Face Detection");
                textShowTips.setVisibility(View.GONE);
            }else if(get_status_face_detection == 2) {
                // The tips fragment is only created in this mode; in mode 1 the tips link that
                // would show it is hidden.
                mBottomSheetFaceRecognitionTipsFragment = new BottomSheetFaceRecognitionTipsFragment();
                Util.showBottomSheet(this, mBottomSheetFaceRecognitionTipsFragment);
            }
        }

        // Accurate mode favours detection quality over speed; only the bounding box is read from
        // each face.
        FaceDetectorOptions realTimeOpts =
                new FaceDetectorOptions.Builder()
                        .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
                        .build();

        detector = FaceDetection.getClient(realTimeOpts);

        // Registers the observers that drive the liveness, add-person and profile-update chain
        // started by next().
        observableChanges();

        textShowTips.setOnClickListener(v -> Util.showBottomSheet(this, mBottomSheetFaceRecognitionTipsFragment));

        cameraBind();
    }

    /**
     * Obtains the camera provider asynchronously; the listener runs on the main thread, where
     * CameraX requires lifecycle binding to happen.
     */
    private void cameraBind() {
        cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        previewView = findViewById(R.id.previewView);

        cameraProviderFuture.addListener(() -> {
            try {
                cameraProvider = cameraProviderFuture.get();
                bindPreview(cameraProvider);
            } catch (ExecutionException | InterruptedException e) {
                System.out.println("error");
                Toast.makeText(this, "Unable to start the camera", Toast.LENGTH_SHORT).show();
            }
        }, ContextCompat.getMainExecutor(this));
    }

    /**
     * Binds the front camera to a preview and a 640x480 analysis stream; keep-only-latest drops
     * frames that arrive while one is still being analysed, so detection works on recent frames.
     */
    private void bindPreview(ProcessCameraProvider cameraProvider) {
        Preview preview = new Preview.Builder()
                .build();
        cameraSelector = new CameraSelector.Builder()
                .requireLensFacing(CameraSelector.LENS_FACING_FRONT)
                .build();
        preview.setSurfaceProvider(previewView.getSurfaceProvider());

        ImageAnalysis imageAnalysis =
                new ImageAnalysis.Builder().setTargetResolution(new Size(640, 480))
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build();
        analysisExecutor = Executors.newSingleThreadExecutor();
        imageAnalysis.setAnalyzer(analysisExecutor, new RegisterFaceAnalyzer(this));

        cameraProvider.bindToLifecycle(this, cameraSelector, imageAnalysis, preview);
    }

    /**
     * Runs on the analysis thread for every frame: starts ML Kit detection and leaves the frame
     * open until the task completes, because CameraX passes no further frames to the analyzer
     * under keep-only-latest until the current one is closed.
     */
    public static void processFrame(RegisterFaceActivity activity, ImageProxy imageProxy) {

        try {
            Thread.sleep(0);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        Image mediaImage = imageProxy.getImage();
        InputImage image = null;
        if (mediaImage != null) {
            image = InputImage.fromMediaImage(mediaImage, imageProxy.getImageInfo().getRotationDegrees());
        }


        // Success and failure listeners run on the main thread, so the button can be updated
        // directly; the completion listener closes the frame in both cases.
        activity.detector.process(image)
                .addOnSuccessListener(
                        faces -> {

                            // Only the first detected face is used; with no face Next is disabled,
                            // but mBitmap keeps the last face frame.
                            if (faces.size() != 0) {
                                activity.btnNext.setEnabled(true);
                                Face face = faces.get(0); // get first face from detected faces

                                Bitmap frame_bmp = activity.toBitmap(mediaImage);
                                Bitmap frame_bmp1 = activity.toBitmap(mediaImage);
                                int rot = imageProxy.getImageInfo().getRotationDegrees();

                                Bitmap bitmap = rotateBitmap(frame_bmp, rot, false);

                                RectF boundingBox = new RectF(face.getBoundingBox());

                                Bitmap cropped_face = getCropBitmapByCPU(rotateBitmap(frame_bmp1, rot, false), boundingBox);
                                activity.getResizedBitmap(rotateBitmap(cropped_face, 0, true), 112, 112);

                                activity.mBitmap = bitmap;

                            } else {
                                activity.btnNext.setEnabled(false);
                            }

                        })
                .addOnFailureListener(
                        e -> {

                        })
                .addOnCompleteListener(task -> imageProxy.close());
    }

    /**
     * Builds the person name and registers the LiveData observers. The name is company code,
     * employee id and name with spaces removed, so code C1, id 42 and name X Y give C142XY. A
     * missing company code or id is concatenated as the text null.
     */
    private void observableChanges() {
        String company_code = Hawk.get("company_code");
        String employee_id = Hawk.get("employee_id");
        String employee_name = Hawk.get("name");
        // Read once here and used later by the add-person observer for updateProfile.
        String token = Hawk.get("token");

        employee_name = employee_name.replace(" ", "");
        employee_name = company_code + "" + employee_id + "" + employee_name;

        person.setName(employee_name);
        person.setStore("1");

        // While a request runs, the animation replaces Next so it cannot be pressed again.
        faceViewModel.isLoading().observe(this, isLoading -> {
            if (isLoading) {
                btnNext.setVisibility(View.INVISIBLE);
                loadingView.setVisibility(View.VISIBLE);
            } else {
                btnNext.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.INVISIBLE);
            }
        });

        // Base Response
        baseViewModel.baseResponse.observe(this, baseResponse -> {
            // Last step of the chain: after the profile update, switches to
            // RecognitionFaceActivity with the same settings and removes the local photo;
            // deleteFile still runs because finish() does not end this method.
            Toast.makeText(this, "Your face has been registered successfully", Toast.LENGTH_SHORT).show();
            final Intent i = new Intent(this, RecognitionFaceActivity.class);
            i.putExtra("response", data);
            startActivity(i);
            finish();
            deleteFile();
        });

        // Liveness Check
        faceViewModel.getLivenessResponse().observe(this, livenessResponse -> {
            // Only the exact results real and fake are acted on: real continues to addPerson and
            // fake deletes the photo. An empty result with status failure and the no-faces message
            // (case ignored) asks the user to show their face; any other response shows nothing
            // and keeps the photo.
            String result = livenessResponse.getResult();
            String status = livenessResponse.getStatus();
            String message = livenessResponse.getMessage();
            if (!TextUtils.isEmpty(result)) {
                switch (result) {
                    case "real":
                        faceViewModel.addPerson(mFaceToken, person);
                        break;
                    case "fake":
                        Toast.makeText(this, "Your face is detected fake, try again", Toast.LENGTH_SHORT).show();
                        deleteFile();
                        break;
                }
            } else {
                if (!TextUtils.isEmpty(status)) {
                    if (status.equalsIgnoreCase("failure")) {
                        if (!TextUtils.isEmpty(message)) {
                            if (message.equalsIgnoreCase("there is no faces in the photo")) {
                                Toast.makeText(this, "Please show your face clearly", Toast.LENGTH_SHORT).show();
                                deleteFile();
                            }
                        }
                    }
                }
            }
        });

        // Add Person
        faceViewModel.getPersonResponse().observe(this, personResponse -> {
            // Saves the server uuid and registration flags locally, then sends the uuid with the
            // photo held in user to updateProfile, whose response triggers the base-response
            // observer.
            Hawk.put("uuid", personResponse.getUuid());
            Hawk.put("isAddFace", true);
            if (personResponse.getFaces() != null) {
                // The faces flag is set only when the server returns at least one face; a null or
                // empty list leaves it unset.
                if (personResponse.getFaces().size() >= 1) {
                    Hawk.put("faces", "face_registered");
                }
            }

            baseViewModel.updateProfile(token, user, personResponse.getUuid());
        });

        // Any error from the face view model is shown, and the saved photo is removed.
        faceViewModel.getErrorMessage().observe(this, errorMessage -> {
            Toast.makeText(this, errorMessage.getMessage(), Toast.LENGTH_SHORT).show();
            deleteFile();
        });
    }

    /**
     * Removes the photo attached to person, if any, through the single-argument deleteFile
     * overload.
     */
    private void deleteFile() {
        if (person != null) {
            if (person.getPhotos() != null) {
                deleteFile(person.getPhotos());
            }
        }
    }

    /**
     * Saves the latest face frame and then, depending on the mode, returns it to the caller or
     * starts the liveness check.
     */
    @OnClick(R.id.next)
    public void next() {
        if (get_status_face_detection == 1) {
            btnNext.setVisibility(View.INVISIBLE);
            loadingView.setVisibility(View.VISIBLE);

            // After a 1.7 s delay with the loading animation shown, saves mBitmap and returns its
            // absolute path as pathFile with RESULT_OK; a failed save restores the button and
            // keeps the screen open.
            new Handler().postDelayed(() -> {
                Intent intent = new Intent();

                String file_nm = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + "_";
                File mFile = new File(getFilesDir(), file_nm + ".jpg");
                if (!new Imageutils(this).store_image(mFile, mBitmap)) {
                    Toast.makeText(this, "Unable to save the photo, please try again", Toast.LENGTH_SHORT).show();
                    btnNext.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                    return;
                }
                intent.putExtra("pathFile", mFile.getAbsolutePath());
                setResult(RESULT_OK, intent);
                finish();
            }, 1700);

        } else {
            // Registration needs the face token; photo-only mode does not check it.
            if (TextUtils.isEmpty(mFaceToken)) {
                Toast.makeText(this, "Face recognition token is empty, please contact your admin", Toast.LENGTH_SHORT).show();
                return;
            }

            String file_nm = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + "_";
            File mFile = new File(getFilesDir(), file_nm + ".jpg");
            if (!new Imageutils(this).store_image(mFile, mBitmap)) {
                Toast.makeText(this, "Unable to save the photo, please try again", Toast.LENGTH_SHORT).show();
                return;
            }
            // The photo is attached to person for the liveness and add-person requests and to user
            // for the later profile update.
            mFileFace = mFile;
            person.setPhotos(mFile);
            user.setImageFace1(mFile);
            faceViewModel.checkLiveness(mFaceToken, person);
        }
    }

    /**
     * Starts target with one string extra, optionally clearing the task, and finishes this screen.
     */
    private void intentNow(Class<?> target, String key, String value, boolean clearTask) {
        Intent intent = new Intent(this, target).putExtra(key, value);
        if (clearTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the camera never bound; shutdown lets a frame already running finish but
        // accepts no new ones.
        if (analysisExecutor != null) {
            analysisExecutor.shutdown();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == MY_CAMERA_REQUEST_CODE) {
            // An empty grantResults array, as when the request is cancelled, is treated as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Camera permission granted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Camera permission denied", Toast.LENGTH_SHORT).show();
                // A denial leaves the screen for AttendanceActivity, passing an empty key and
                // value.
                intentNow(AttendanceActivity.class, "", "", false);
            }
        }
    }
}
