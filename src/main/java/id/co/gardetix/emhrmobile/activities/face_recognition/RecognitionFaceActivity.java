/*
 * Lets the user pass to ClockOutActivity only after the face currently in front of the camera is
 * checked. Front-camera frames go to an ML Kit face detector. The latest frame that contains a
 * face is kept as an upright bitmap. Tapping the check button saves that bitmap as a JPEG in app
 * storage, attaches it to the shared person, and requests a liveness check. A "real" result leads
 * to a verify call. A success from that call, or a recognition result whose uuid matches the
 * stored one, opens ClockOutActivity with the clock status data and the photo path. Failure paths
 * toast and delete the saved photo.
 */
package id.co.gardetix.emhrmobile.activities.face_recognition;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.media.Image;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.activities.ImageDetailActivity;
import id.co.gardetix.emhrmobile.activities.attendance.ClockOutActivity;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetFaceRecognitionTipsFragment;
import id.co.gardetix.emhrmobile.interfaces.SimilarityClassfier;
import id.co.gardetix.emhrmobile.models.ClockStatusData;
import id.co.gardetix.emhrmobile.models.face_recognition.Person;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.utils.face_detection.Imageutils;
import id.co.gardetix.emhrmobile.view_model.BaseViewModel;
import id.co.gardetix.emhrmobile.view_model.FaceViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public class RecognitionFaceActivity extends BaseActivity {

    @BindView(R.id.face_status)
    TextView textFaceStatus;

    @BindView(R.id.show_face_regis_tips)
    TextView textShowTips;

    @BindView(R.id.animation_view)
    LottieAnimationView loadingProgress;

    @BindView(R.id.btn_check_face)
    Button btnCheckFace;

    @BindView(R.id.img_face_registered)
    ImageView imageFaceRegistered;

    @BindView(R.id.cardViewImage)
    CardView cardViewImage;

    /**
     * Only checked for emptiness in processFrame: the "No Face Detected" label is set only while
     * this map holds at least one entry.
     */
    HashMap<String, SimilarityClassfier.Recognition> global = new HashMap<>();
    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;

    private FaceViewModel faceViewModel;
    private BaseViewModel baseViewModel;

    ProcessCameraProvider cameraProvider;
    CameraSelector cameraSelector;
    /**
     * Latest upright frame in which a face was found. processFrame overwrites it on the analysis
     * callback and next() saves it. It stays null until the first frame with a face.
     */
    Bitmap bitmapFace;
    PreviewView previewView;
    FaceDetector detector;
    private ExecutorService analysisExecutor;

    /**
     * One instance is reused across attempts. next() replaces its photo, the liveness observer
     * sets its uuid before verifying, and deleteFile() removes whatever photo it points at.
     */
    Person person = new Person();
    /**
     * Absolute path of the last saved photo, forwarded to ClockOutActivity under "pathFile" on
     * success.
     */
    String pathFileFace;
    /**
     * Relative path of the registered face image, read from Hawk once the profile arrives. While
     * it is empty, the card is hidden and click() does nothing.
     */
    String face1, face2, face3;
    BottomSheetFaceRecognitionTipsFragment bottomSheetFaceRecognitionTipsFragment;

    /**
     * Clock status received under the "response" extra and handed on unchanged to
     * ClockOutActivity.
     */
    private ClockStatusData data;
    /**
     * Read from Hawk in onCreate. next() refuses to start a check while it is empty.
     */
    private String faceRecognitionToken;
    /**
     * Current user's id from Hawk. It is compared case-insensitively with the uuid in the
     * recognition response, and copied into person before verification.
     */
    String uuid;
    /**
     * Matched in onRequestPermissionsResult to pick out the camera request.
     */
    private static final int MY_CAMERA_REQUEST_CODE = 100;

    @Inject Service service;

    /**
     * Opens the registered face full size, at the base URL plus the stored relative path. It
     * returns early until the profile has supplied face1.
     */
    @OnClick(R.id.card_register_face)
    public void click() {
        if (TextUtils.isEmpty(face1)) {
            return;
        }
        Intent detailImage = new Intent(this, ImageDetailActivity.class);
        detailImage.putExtra("imgUrlDetail", Config.getBaseUrl() + face1);
        startActivity(detailImage);
    }


    /**
     * Starts one check by saving the current face frame and sending it for liveness. The outcome
     * arrives through the observers registered in observableChanges, not as a return value.
     */
    @OnClick(R.id.btn_check_face)
    public void next() {
        if (TextUtils.isEmpty(faceRecognitionToken)) {
            Toast.makeText(this, "Face recognition token is empty, please contact your admin", Toast.LENGTH_SHORT).show();
            return;
        }


        // The timestamp has one-second resolution, so two taps within the same second produce the
        // same file name.
        String timeampName = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + "_";

        File newPath = new File(getFilesDir(), timeampName + ".jpg");
        Imageutils imageutils = new Imageutils(this);
        // If the save fails, no request is sent and pathFileFace keeps its previous value.
        if (!imageutils.store_image(newPath, bitmapFace)) {
            Toast.makeText(this, "Unable to save the photo, please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        pathFileFace = newPath.getAbsolutePath();

        person.setPhotos(newPath);
        faceViewModel.checkLiveness(faceRecognitionToken, person);
    }

    /**
     * Activity.checkSelfPermission and requestPermissions exist from API 23, hence the annotation.
     * Injection must run before the view models are built with service, and ButterKnife must bind
     * before any view field is used.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recognition_face);
        getDeps().inject(this);
        ButterKnife.bind(this);

        faceViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(FaceViewModel.class);
        baseViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(BaseViewModel.class);
        // The reply is delivered to the observer registered just below. LiveData hands its latest
        // value to a newly added observer, so a fast reply is still seen.
        baseViewModel.getProfile(token);

        data = getIntent().getParcelableExtra("response");
        uuid = Hawk.get("uuid");

        baseViewModel.profileResponse.observe(this, profileResponse -> {
            Util.saveUserToLocal(this, profileResponse.getData());

            // Read only after the profile has been saved locally on the line above.
            face1 = Hawk.get("face_1");

            if (!TextUtils.isEmpty(face1)) {
                // Sized to the view's dimensions once it has been laid out.
                Picasso.get()
                        .load(Config.getBaseUrl() + face1)
                        .fit()
                        .centerCrop()
                        .placeholder(R.drawable.ic_no_image)
                        .into(imageFaceRegistered, new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(Exception e) {
                            }
                        });
            } else {
                // With no registered face, the card is hidden and click() also returns early.
                cardViewImage.setVisibility(View.GONE);
            }

        });
        // An empty token only triggers a warning here. The activity keeps running, and next()
        // repeats the check on each tap.
        faceRecognitionToken = Hawk.get("facerecognition_token");
        if (TextUtils.isEmpty(faceRecognitionToken)) {
            Toast.makeText(this, "Face recognition token is empty, please contact your admin", Toast.LENGTH_SHORT).show();
        }


        // The camera is bound below only if permission is already held; otherwise the
        // permission result binds it once granted.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_REQUEST_CODE);
        }

        // Accurate mode is slower per frame. The analysis backpressure setting drops the frames
        // that arrive meanwhile.
        FaceDetectorOptions highAccuracyOpts =
                new FaceDetectorOptions.Builder()
                        .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
                        .build();

        detector = FaceDetection.getClient(highAccuracyOpts);

        bottomSheetFaceRecognitionTipsFragment = new BottomSheetFaceRecognitionTipsFragment();
        textShowTips.setOnClickListener(v -> Util.showBottomSheet(this, bottomSheetFaceRecognitionTipsFragment));
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            cameraBind();
        }
        observableChanges();
    }


    /**
     * Releases the detector and stops the analysis thread. The executor is still null if the
     * camera was never bound, for example when permission was denied.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        detector.close();
        if (analysisExecutor != null) {
            analysisExecutor.shutdown();
        }
    }

    /**
     * The provider arrives asynchronously. The listener runs on the main thread and binds the use
     * cases once the future completes. previewView is looked up first because bindPreview needs
     * it.
     */
    private void cameraBind() {
        cameraProviderFuture = ProcessCameraProvider.getInstance(this);

        previewView = findViewById(R.id.previewView);
        cameraProviderFuture.addListener(() -> {
            try {
                cameraProvider = cameraProviderFuture.get();
                bindPreview(cameraProvider);
            } catch (ExecutionException | InterruptedException ignored) {
            }
        }, ContextCompat.getMainExecutor(this));
    }

    /**
     * Called once from onCreate with this activity as lifecycle owner, so the callbacks stop when
     * it is destroyed.
     */
    private void observableChanges() {
        // The button and the loading animation swap places: one is visible while the other is
        // hidden.
        faceViewModel.isLoading().observe(this, loading -> {
            if (loading) {
                btnCheckFace.setVisibility(View.INVISIBLE);
                loadingProgress.setVisibility(View.VISIBLE);
            } else {
                btnCheckFace.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(View.INVISIBLE);
            }
        });
        // A match needs a non-null, non-empty list whose first person has a uuid equal to the
        // stored one, ignoring case; "ABC" matches "abc". Null, empty, blank or different results
        // reset the button and delete the photo.
        faceViewModel.getRecognitionResponse().observe(this, response -> {
            Toast msg;
            if (response != null) {

                if (response.size() < 1) {
                    msg = Toast.makeText(this, "Your face doesn't match, try again", Toast.LENGTH_SHORT);
                    msg.show();
                    loadingProgress.setVisibility(View.GONE);
                    btnCheckFace.setVisibility(View.VISIBLE);
                    deleteFile();
                } else {
                    Person userExist = response.get(0);
                    String responseUUID = userExist.getUuid();

                    if (!TextUtils.isEmpty(responseUUID)) {
                        if (responseUUID.equalsIgnoreCase(uuid)) {
                            Toast.makeText(this, "Success verification your face", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(this, ClockOutActivity.class);
                            intent.putExtra("response", data);
                            intent.putExtra("pathFile", pathFileFace);
                            startActivity(intent);

                            finish();
                        } else {
                            msg = Toast.makeText(this, "Your face doesn't match, try again", Toast.LENGTH_LONG);
                            msg.show();
                            loadingProgress.setVisibility(View.GONE);
                            btnCheckFace.setVisibility(View.VISIBLE);
                            deleteFile();
                        }
                    } else {
                        msg = Toast.makeText(this, "Your face doesn't match, try again", Toast.LENGTH_LONG);
                        msg.show();
                        loadingProgress.setVisibility(View.GONE);
                        btnCheckFace.setVisibility(View.VISIBLE);
                        deleteFile();
                    }
                }

            } else {
                msg = Toast.makeText(this, "Your face doesn't match, try again", Toast.LENGTH_SHORT);
                msg.show();
                loadingProgress.setVisibility(View.GONE);
                btnCheckFace.setVisibility(View.VISIBLE);
                deleteFile();
            }

        });
        // Only a "real" result goes on to verifyFace. "fake", or a "failure" status with the
        // no-face message, deletes the photo. Any other combination shows nothing and leaves the
        // file in place.
        faceViewModel.getLivenessResponse().observe(this, response -> {
            String status = response.getResult();
            String statusResponse = response.getStatus();
            String message = response.getMessage();
            // Set before verifyFace so that the verify request carries the current user's uuid.
            person.setUuid(uuid);

            if (!TextUtils.isEmpty(status)) {
                if (status.equals("real")) {
                    faceViewModel.verifyFace(faceRecognitionToken, person);
                } else if (status.equals("fake")) {
                    Toast.makeText(this, "Your face is detected fake, please try again", Toast.LENGTH_SHORT).show();
                    deleteFile();
                }
            } else if (!TextUtils.isEmpty(statusResponse)) {
                if (statusResponse.equalsIgnoreCase("failure") && !TextUtils.isEmpty(message)) {
                    if (message.equalsIgnoreCase("there is no faces in the photo")) {
                        Toast.makeText(this, "Please show your face clearly", Toast.LENGTH_SHORT).show();
                        deleteFile();
                    }
                }
            }


        });

        // On success the photo is kept for ClockOutActivity. As on the other failure paths, a
        // failure here deletes it.
        faceViewModel.getVerifyResponse().observe(this, response -> {
            if (!TextUtils.isEmpty(response.getStatus())) {
                // Unlike the case-insensitive checks above, this status must be exactly "success".
                if (response.getStatus().equals("success")) {
                    Toast.makeText(this, "Success verification your face", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(this, ClockOutActivity.class);
                    intent.putExtra("response", data);
                    intent.putExtra("pathFile", pathFileFace);
                    startActivity(intent);

                    finish();
                } else {
                    Toast.makeText(this, "Your face doesn't match, try again", Toast.LENGTH_SHORT).show();
                    deleteFile();
                }
            } else {
                Toast.makeText(this, "Your face doesn't match, try again", Toast.LENGTH_SHORT).show();
                deleteFile();
            }
        });

        // An error from any request ends the attempt in the same way: its message is shown and the
        // photo is removed.
        faceViewModel.getErrorMessage().observe(this, response -> {
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
            deleteFile();
        });
    }

    /**
     * Removes the photo attached to person through the deleteFile(File) overload. It does nothing
     * before next() has set a photo.
     */
    private void deleteFile() {
        if (person != null && person.getPhotos() != null) {
            deleteFile(person.getPhotos());
        }
    }

    /**
     * Uses the front lens, with a preview plus analysis at a target of 640x480. KEEP_ONLY_LATEST
     * drops older frames while one is still open, so analysis works on the newest frame. The
     * analyzer runs on its own single thread, which onDestroy shuts down.
     */
    void bindPreview(@NonNull ProcessCameraProvider cameraProvider) {
        Preview preview = new Preview.Builder().build();
        cameraSelector = new CameraSelector.Builder()
                .requireLensFacing(CameraSelector.LENS_FACING_FRONT)
                .build();
        preview.setSurfaceProvider(previewView.getSurfaceProvider());

        ImageAnalysis imageAnalysis =
                new ImageAnalysis.Builder()
                        .setTargetResolution(new android.util.Size(640, 480))
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build();

        analysisExecutor = Executors.newSingleThreadExecutor();
        imageAnalysis.setAnalyzer(analysisExecutor, this::processFrame);

        // Binding to this activity's lifecycle makes CameraX start and stop the camera along with
        // it.
        cameraProvider.bindToLifecycle(this, cameraSelector, imageAnalysis, preview);
    }

    /**
     * The ImageProxy must be closed before CameraX delivers the next frame. That is why it is
     * closed in the complete listener, which runs after either success or failure.
     */
    void processFrame(ImageProxy imageProxy) {
        try {
            Thread.sleep(0);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        Image mediaImage = imageProxy.getImage();
        InputImage image = null;

        // image stays null when the proxy carries no media image.
        if (mediaImage != null) {
            image = InputImage.fromMediaImage(mediaImage, imageProxy.getImageInfo().getRotationDegrees());
        }
        Task<List<Face>> result =
                detector.process(image)
                        .addOnSuccessListener(faces -> {
                            // Button clicks are handled on the main thread, so the button is
                            // enabled only while a face is visible.
                            if (faces.size() != 0) {
                                btnCheckFace.setEnabled(true);

                                Bitmap bitmap = toBitmap(mediaImage);

                                Face face = faces.get(0);



                                Bitmap frame_bmp = toBitmap(mediaImage);
                                // Camera rotation, such as 90 or 270, is applied to turn the
                                // sensor frame upright.
                                int rot = imageProxy.getImageInfo().getRotationDegrees();
                                Bitmap frame_bmp1 = rotateBitmap(bitmap, rot, false);

                                // The detector was given the rotation, so this box is in
                                // upright-frame coordinates, matching the rotated bitmap it crops
                                // from.
                                RectF boundingBox = new RectF(face.getBoundingBox());
                                Bitmap cropped_face = getCropBitmapByCPU(rotateBitmap(frame_bmp, rot, false), boundingBox);
                                Bitmap scaled = getResizedBitmap(rotateBitmap(cropped_face, 0, true), 112, 112);


                                // The whole upright frame is what next() saves, not the crop.
                                bitmapFace = frame_bmp1;


                            } else {
                                // bitmapFace keeps the last frame in which a face was seen.
                                btnCheckFace.setEnabled(false);

                                if (!global.isEmpty()) {
                                    textFaceStatus.setText("No Face Detected");
                                }
                            }
                        })
                        .addOnFailureListener(e -> {

                        })
                        .addOnCompleteListener(task -> imageProxy.close());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request is handled here. A grant binds the camera, which onCreate
        // skipped while permission was missing.
        if (requestCode == MY_CAMERA_REQUEST_CODE) {
            // The array is empty if the request is cancelled.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Camera permission granted", Toast.LENGTH_SHORT).show();
                cameraBind();
            } else {
                Toast.makeText(this, "Camera permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
