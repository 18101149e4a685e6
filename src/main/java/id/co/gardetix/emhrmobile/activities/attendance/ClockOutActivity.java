/*
 * Runs the attendance screen where the user clocks in or out: it tracks the device location, draws
 * it against the allowed branch or remote area on a map, collects a selfie, notes and an optional
 * other shift, and posts them through AttendanceViewModel. onCreate binds the views, injects the
 * service and calls init, which builds the view models, requests the shift list, wires the
 * LiveData observers and then runs initData. initData reads the ClockStatusData from the launching
 * intent and derives the state: 1 for clock in, 2 for clock out, 3 when both times exist. Location
 * fixes arrive in onLocationChanged, which keeps the latest one in the location field that
 * submitClock and clock read later. The selfie comes from the camera or from a face screen,
 * depending on the company face-detection setting, and passes through successResultPicture, which
 * sets imgFile and enables the button.
 */
package id.co.gardetix.emhrmobile.activities.attendance;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.BaseActivity;
import id.co.gardetix.emhrmobile.activities.ImageDetailActivity;
import id.co.gardetix.emhrmobile.activities.face_recognition.RecognitionFaceActivity;
import id.co.gardetix.emhrmobile.activities.face_recognition.RegisterFaceActivity;
import id.co.gardetix.emhrmobile.models.AbsensiItem;
import id.co.gardetix.emhrmobile.models.ClockStatusData;
import id.co.gardetix.emhrmobile.models.CompanySetting;
import id.co.gardetix.emhrmobile.models.Shift;
import id.co.gardetix.emhrmobile.models.User;
import id.co.gardetix.emhrmobile.models.face_recognition.Person;
import id.co.gardetix.emhrmobile.models.face_recognition.PersonResponse;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.DialogAlertImpl;
import id.co.gardetix.emhrmobile.utils.DoubleClick;
import id.co.gardetix.emhrmobile.utils.DoubleClickListener;
import id.co.gardetix.emhrmobile.utils.FirebaseTrackingManager;
import id.co.gardetix.emhrmobile.utils.PermissionUtils;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.utils.face_detection.Imageutils;
import id.co.gardetix.emhrmobile.view_model.AttendanceViewModel;
import id.co.gardetix.emhrmobile.view_model.BaseViewModel;
import id.co.gardetix.emhrmobile.view_model.FaceViewModel;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class ClockOutActivity extends BaseActivity {


    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.img_foto)
    ImageView mPhoto;
    @BindView(R.id.input_note_othersift)
    TextInputLayout textInputNoteShift;
    @BindView(R.id.spinner_shift)
    AutoCompleteTextView mSpinnerShift;
    @BindView(R.id.tvNoteOtherShift)
    TextView mTvOtherShift;

    @BindView(R.id.tvYourLocation)
    TextView txtLocation;
    @BindView(R.id.tvTextTitle)
    TextView mTvTitle;
    @BindView(R.id.edit_note_other_shift)
    TextInputEditText editNoteOtherShift;
    @BindView(R.id.checkbox)
    MaterialCheckBox checkBox;
    @BindView(R.id.checkbox_other_shift)
    MaterialCheckBox checkBoxOtherShift;
    @BindView(R.id.tvLocation)
    TextView mTextLocation;
    @BindView(R.id.tvNote)
    TextView tvNote;
    @BindView(R.id.btnClockin)
    MaterialButton btnClockIn;
    @BindView(R.id.edit_note)
    TextInputEditText editNote;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.linearSelfie)
    LinearLayout linearSelfie;
    @BindView(R.id.relaPhoto)
    RelativeLayout mRelaPhoto;
    @BindView(R.id.progress_circular)
    ProgressBar progressBar;
    @BindView(R.id.btnRetake)
    MaterialButton btnRetake;
    @BindView(R.id.bottom_sheet_home)
    NestedScrollView bottomSheetHome;
    @BindView(R.id.inputShift)
    TextInputLayout textInputShift;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.input_note)
    TextInputLayout inputNote;


    private BottomSheetBehavior sheetBehavior;
    /**
     * "remote" when initData takes the area from the remote attendance data, otherwise "normal";
     * only the location label reads it.
     */
    String statusLocation = "normal";
    private String shiftType;
    String photoFile;
    String dateShift;
    private ClockStatusData data;
    private Location location;
    private FusedLocationProviderClient fusedLocationClient;
    private AttendanceViewModel attendanceViewModel;
    private BaseViewModel baseViewModel;
    private FaceViewModel faceViewModel;

    String branch_name;
    private String faceRecognitionToken, uuid;
    Double branch_lat, branch_lng;
    Integer branch_radius;
    Marker userMarker, branchMarker;
    Circle radiusCircle;
    /**
     * Static, so the value from the last initData outlives this instance; it is set from
     * data.getOutOfOffice() == 1 and controls whether the out-of-office checkbox is shown.
     */
    private static boolean isOutOfOfficeAllowed = false;
    private boolean isShowMarker;

    GoogleMap mMap;
    @Inject
    public Service service;
    /**
     * Sent to the server as the clock type: initData sets 0 for clock in and 1 when state is 2.
     */
    int finalType;
    String fileFace;
    ArrayList<String> shiftName;
    ArrayAdapter<String> shiftAdapter;
    ArrayList<String> shiftId;
    private Shift selectedShift;
    /**
     * Static shift list, replaced by each other-shift response and shared with any later instance;
     * getOtherShiftList inserts a "No Shift" entry at index 0 before building the dropdown.
     */
    private static ArrayList<Shift> shifts = new ArrayList<>();
    private Snackbar snackbar;
    boolean isCheck;
    private boolean isLocationMocked = false;
    /**
     * 1 = no clock in yet, 2 = clocked in but not out, 3 = both times recorded; initData sets it,
     * and the button label, the tracking event and the button rules in successResultPicture depend
     * on it.
     */
    int state = 1;
    /**
     * Face-detection mode parsed from the company setting. 0 takes a plain camera photo and
     * compresses it, 1 opens RegisterFaceActivity, 2 opens RecognitionFaceActivity and may add the
     * face after clocking.
     */
    private int totalFace, get_status_face_detection = 0;
    private AbsensiItem absensiItem;
    LatLng userLoc, branchLoc;
    private Person person;
    private User user;
    /**
     * Shift id sent with the clock; null when the other-shift option is off, and set from the
     * stored attendance item, the first list entry or the user's dropdown choice.
     */
    private Integer mIdShift = null;
    private LocationCallback locationCallback;
    private LocationRequest locationRequest;
    private BroadcastReceiver locationSwitchStateReceiver;
    private String status_shift_old;
    private Integer id_shift_old = 0;



    /**
     * Creates the person and user objects early, so init and successResultPicture can call their
     * setters without null checks.
     */
    public ClockOutActivity() {
        person = new Person();
        user = new User();
    }
    Imageutils imageutils;
    Imageutils.ImageAttachmentListener imageAttachmentListener;
    /**
     * imgFile is the selfie to submit; compressedFile is the upload copy made in clock.
     * deletePhoto removes both.
     */
    File imgFile, compressedFile = null;


    /**
     * Creates the Imageutils callback once and reuses it. Only request code 1001, the code every
     * photo screen here is started with, stores the path and refreshes the photo UI.
     */
    private Imageutils.ImageAttachmentListener getImageAttachmentCallback() {
        if (imageAttachmentListener == null) {
            imageAttachmentListener = (i, filePath, bitmap, uri) -> {
                if (i == 1001) {
                    photoFile = filePath;
                    successResultPicture();
                }
            };
        }
        return imageAttachmentListener;
    }

    @OnClick(R.id.btnBack)
    @Override
    public void back(View view) {
        // Closes the screen without submitting; the photo files are removed later by onDestroy.
        finish();
    }

    /**
     * Sets up the screen from the "response" extra, so the launching intent must carry a
     * ClockStatusData under that key; without it data.getOutOfOffice() throws. Also starts
     * location, registers the provider receiver and chooses labels, colours and shift controls for
     * the derived state.
     */
    @SuppressLint("UseCompatLoadingForColorStateLists")
    private void initData() {
        // Location requests start only if every needed permission is already granted; otherwise
        // permission is asked and onRequestPermissionsResult starts them.
        if (checkPermissionAttendance()) {
            startLocationRequest();
        }

        // Stops building the screen if the stored fix is from a mock provider; checkIfMocked then
        // ends the process shortly after.
        if(checkIfMocked()) {
            this.finish();
            return;
        }

        imageutils = new Imageutils(this);
        imageutils.setImageAttachment_callBack(getImageAttachmentCallback());


        // Re-checks location services whenever the user toggles location providers, so the
        // enable-location snackbar appears as soon as they are switched off.
        locationSwitchStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
                    checkLocationServices();
                }
            }
        };

        registerBroadcast();

        Intent intent = getIntent();
        data = intent.getParcelableExtra("response");
        isOutOfOfficeAllowed = data.getOutOfOffice() == 1;

        absensiItem = data.getAbsensiItem();
        dateShift = data.getDateShift();

        CompanySetting companySetting = data.getSetting();
        if (companySetting != null) {
            // Integer.parseInt takes the setting as a string; when the setting is absent the mode
            // stays 0 (plain camera).
            get_status_face_detection = Integer.parseInt(companySetting.getAttendanceFaceDetection());

        }

        // Example: clock in "08:00" with an empty or null clock out gives state 2; clock in
        // "08:00" and clock out "17:00" gives state 3; no item or an empty clock in gives state 1.
        if(absensiItem != null && absensiItem.getClockIn() != null && !absensiItem.getClockIn().equals("")) {

            if(!absensiItem.getClockIn().equals("") && (absensiItem.getClockOut() == null || absensiItem.getClockOut().equals(""))){
                state = 2;
            }else {
                state = 3;
            }

        }else{
            state = 1;
        }

        // The saved shift justification is shown again only while clocking out, so the user sees
        // what was sent at clock in.
        if(absensiItem != null && !TextUtils.isEmpty(absensiItem.getShiftJustification())) {
            if(state == 2) {
                editNoteOtherShift.setText(absensiItem.getShiftJustification());
            }
        }


        // Remote attendance takes its name, coordinates and radius from the response; otherwise
        // the company branch stored in Hawk is used, with radius 0 if none was saved.
        if ("remote".equals(data.getType()) && data.getRemoteAttendance() != null) {

            //remote attendance uses the remote location
            branch_name = data.getRemoteAttendance().getLocationName();
            branch_lat = data.getRemoteAttendance().getLatitude();
            branch_lng = data.getRemoteAttendance().getLongitude();
            branch_radius = data.getRemoteAttendance().getRadius();

            statusLocation = "remote";

        } else {
            //will use original company's location

            branch_name = Hawk.get("company_branch");
            branch_lat = Hawk.get("company_lat");
            branch_lng = Hawk.get("company_lng");
            branch_radius = Hawk.get("company_radius", 0);
        }

        // The shift field works as a dropdown only; with no input type and no focus the keyboard
        // never opens on it.
        mSpinnerShift.setInputType(InputType.TYPE_NULL);
        mSpinnerShift.setFocusable(false);
        shiftType = "normal";

        // A stored shift id becomes the preselected mIdShift that getOtherShiftList looks up in
        // the list.
        if (absensiItem != null) {
            if (!TextUtils.isEmpty(absensiItem.getShiftId())) {
                mIdShift = Integer.valueOf(absensiItem.getShiftId());
            }
            // getShiftType gives "-" when the item has no type, so shiftType is never null here.
            shiftType = absensiItem.getShiftType();
        }

        String label = "Clock In";
        int finalType = 0;
        // Clock out switches the label, sends type 1, greys the shift fields, hides the
        // other-shift checkbox and tints the button red.
        if (state == 2) {
            label = "Clock Out";
            finalType = 1;

            mSpinnerShift.setTextColor(ContextCompat.getColor(this, R.color.colorGrey12));
            editNoteOtherShift.setTextColor(ContextCompat.getColor(this, R.color.colorGrey12));
            checkBoxOtherShift.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);

            // If the clock in used a shift other than "normal", disableOtherShift shows that
            // choice again but locked.
            if(!shiftType.equals("normal")){

                disableOtherShift();
            }

            ViewCompat.setBackgroundTintList(btnClockIn, getResources().getColorStateList(R.color.colorRed));
        }
        btnClockIn.setText(label);
        mTvTitle.setText(label);
        this.finalType = finalType;


        if (isOutOfOfficeAllowed) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }

        // Applies the checkbox's starting value so the shift fields begin hidden or shown to match
        // it.
        setVisibleOtherShift(checkBoxOtherShift.isChecked());

        // Checked means out of office: the branch circle and marker are removed, so no radius is
        // drawn, and the note label gains the required marker. Unchecking redraws the branch and
        // refits the camera.
        checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                hideBranch();
                inputNote.setHint("Justification");
                tvNote.setText(Util.modifyTextWithRequiredSymbol((String) tvNote.getText()));
            } else {
                editNote.setError(null);
                showBranch();
                updateRadius();
                inputNote.setHint("Note");
                tvNote.setText("Note / Justification");
            }
        });

        checkBoxOtherShift.setOnCheckedChangeListener((compoundButton, b) -> {
            setVisibleOtherShift(b);
        });

        if ("remote".equals(statusLocation)) {
            txtLocation.setText("Your location (REMOTE)");
        }

        // A photo path can arrive with the intent as "pathFile"; it is shown at once as the
        // current selfie.
        fileFace = intent.getStringExtra("pathFile");


        if (!TextUtils.isEmpty(fileFace)) {

            photoFile = fileFace;
            successResultPicture();
        }

        // In camera mode a path left in "last_photo" by an earlier capture is treated as stale and
        // its file deleted.
        String pathLocal = Hawk.get("last_photo", null);
        if (get_status_face_detection == 0 && pathLocal != null) {
            imgFile = new File(pathLocal);
            deletePhoto();
        }

    }

    /**
     * Shows the other-shift checkbox checked but disabled, and disables both shift inputs, so the
     * shift used at clock in cannot change during clock out.
     */
    private void disableOtherShift() {
        checkBoxOtherShift.setVisibility(View.VISIBLE);
        viewLine.setVisibility(View.VISIBLE);
        checkBoxOtherShift.setChecked(true);
        checkBoxOtherShift.setEnabled(false);
        textInputNoteShift.setEnabled(false);
        textInputShift.setEnabled(false);
    }

    /**
     * Removes the branch drawing and nulls both references, so updateRadius falls back to centring
     * on the user.
     */
    private void hideBranch() {
        if (branchMarker != null) {
            branchMarker.remove();
            branchMarker = null;
        }
        if (radiusCircle != null) {
            radiusCircle.remove();
            radiusCircle = null;
        }
    }

    /**
     * Chooses mIdShift for the new checkbox state. A user choice wins; with none, and only when
     * there is no attendance item, the first list entry is taken, which after getOtherShiftList is
     * the "No Shift" entry with a null id. Turning it off clears mIdShift and resets the label
     * text.
     */
    private void setVisibleOtherShift(boolean isVisible) {
        if (isVisible) {
            if (selectedShift == null) {
                if (shifts != null && shifts.size() != 0 && absensiItem == null) {
                    mIdShift = shifts.get(0).getId();
                }
            } else {
                mIdShift = selectedShift.getId();
            }
            textInputShift.setVisibility(View.VISIBLE);
            textInputNoteShift.setVisibility(View.VISIBLE);
            mTvOtherShift.setVisibility(View.VISIBLE);
            // Adds the required marker to the label each time it is shown; the off branch restores
            // the plain text.
            mTvOtherShift.setText(Util.modifyTextWithRequiredSymbol((String) mTvOtherShift.getText()));

        } else {
            mIdShift = null;
            textInputShift.setVisibility(View.GONE);
            textInputNoteShift.setVisibility(View.GONE);
            mTvOtherShift.setVisibility(View.GONE);
            mTvOtherShift.setText("Shift Note / Justification");

        }
    }


    /**
     * Builds and sends the clock request. Returns without sending when the file is missing, the
     * location is null, or compression yields nothing; in the first and last cases it shows the
     * retry toast. The address is looked up here, so the server gets the place name of the given
     * fix.
     */
    @SuppressWarnings("ConstantConditions")
    private void clock(int type, File attachment, Location location, boolean isNormal, String comment, boolean isOtherShift, Integer shiftId, String shiftNote) {

        String compressedAddress = "";

        if (attachment.exists()) {
            Log.d("FILE", "FOTO ADA!");
            // Only camera photos are compressed; face-screen photos are sent as they are.
            if (get_status_face_detection == 0) {
                compressedFile = Util.compressImage(ClockOutActivity.this, attachment, Util.COMPRESS_TYPE_HIGH);
            } else {
                compressedFile = attachment;
            }

            if (location == null) {
                Toast.makeText(this, "No location", Toast.LENGTH_SHORT).show();
                return;
            }

            Geocoder gcd = new Geocoder(this, Locale.getDefault());
            try {
                // The Geocoder call blocks the main thread. On an empty result or an IOException
                // the address stays an empty string.
                List<Address> addresses =
                        gcd.getFromLocation(location.getLatitude(),
                                location.getLongitude(), 1);
                Address source = addresses.get(0);
                compressedAddress = source.getAddressLine(0);
                Log.d("ADDRESS : ",""+compressedAddress);
            } catch (IOException | IndexOutOfBoundsException e) {
                e.printStackTrace();
            }


            // A null compressedFile means compression failed, and control falls through to the
            // not-found toast.
            if (compressedFile != null) {
                attendanceViewModel.clock(token, compressedFile, location.getLatitude(), location.getLongitude(),
                        type, dateShift, isNormal, comment, compressedAddress, isOtherShift, shiftId, shiftNote);
                return;
            }
        } else {
            Log.d("FILE", "FOTO TIDAK ADA!");
        }

        Toast.makeText(this, "Foto tidak ditemukan, Silahkan coba lagi!", Toast.LENGTH_LONG).show();
    }

    /**
     * Fills the shift dropdown from the static list. "No Shift" is inserted at index 0, and the
     * loop finds the index of mIdShift. Example: [A id 5, B id 7] with mIdShift 7 becomes [No
     * Shift, A, B], position 2.
     */
    private void getOtherShiftList() {

        if(shifts == null){
            shifts = new ArrayList<Shift>();
        }

        Shift noShift = new Shift();
        noShift.setId(null);
        noShift.setName("No Shift");
        shifts.add(0, noShift);

        int position = 0;
        shiftName = new ArrayList<>();
        shiftId = new ArrayList<>();

        if (shifts.size() != 0) {
            for (int i = 0; i < shifts.size(); i++) {
                shiftName.add(shifts.get(i).getName());
                shiftId.add(String.valueOf(shifts.get(i).getId()));

                if (mIdShift != null && mIdShift.equals(shifts.get(i).getId())) {
                    position = i;
                }
            }

            shiftAdapter = new ArrayAdapter<>(this, R.layout.dropdown_menu_popup_item, shiftName);
            // While clocking out a non-normal shift, the field shows the shift used at clock in;
            // in every other case it shows the first entry, "No Shift", without filtering.
            if(!shiftType.equals("normal") && state == 2){
                mSpinnerShift.setText(shiftName.get(position));
            }else{
                mSpinnerShift.setText(shiftAdapter.getItem(0), false);
            }
            mSpinnerShift.setSelection(0);
            mSpinnerShift.setAdapter(shiftAdapter);

            // A pick locks the dropdown and stores that shift's id for the submit.
            mSpinnerShift.setOnItemClickListener((parent, view, position1, id) -> {
                mSpinnerShift.setEnabled(false);
                selectedShift = shifts.get(position1);
                mIdShift = selectedShift.getId();
            });
        }
    }


    /**
     * Must run after ButterKnife binding and injection, since it uses the bound views and the
     * injected service. It builds the three view models, requests the shift list, attaches
     * observers before initData starts any work, then sizes the bottom sheet and wires the note
     * fields and photo buttons.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        attendanceViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(AttendanceViewModel.class);

        faceViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(FaceViewModel.class);

        baseViewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication(), service)).get(BaseViewModel.class);

        // The face-recognition token, the user's uuid and the number of saved faces are read from
        // Hawk; person carries the uuid for addFace.
        faceRecognitionToken = Hawk.get("facerecognition_token");
        uuid = Hawk.get("uuid");
        person.setUuid(uuid);
        person.setStore("1");
        totalFace = Hawk.get("totalFace", 0);

        attendanceViewModel.getOtherShift(token);
        observableChanges();

        sheetBehavior = BottomSheetBehavior.from(bottomSheetHome);


        initData();

        FirebaseTrackingManager firebaseTrackingManager = new FirebaseTrackingManager(this, new FirebaseTrackingManager.FirebaseTrackingListener() {
            @Override
            public void onFailedTracking() {
                System.out.println("Tracking home failed");
            }

            @Override
            public void onSuccessTracking() {
                System.out.println("Tracking home success");
            }
        });
        firebaseTrackingManager.trackingScreen("attendance_screen");

        // Peek height is half the screen. Example: height 1400 pads the note by 210 dp and sets
        // the sheet to 1000 px; 1800 pads by 100 dp with keyboard tracking and sets 1600; exactly
        // 1500 or 2000 skips the padding and takes the last branch, height minus 400.
        int screenMetrics = Util.getScreenHeight(this);
        sheetBehavior.setPeekHeight(screenMetrics / 2);

        ViewGroup.LayoutParams params = bottomSheetHome.getLayoutParams();
        if (screenMetrics < 1500) {
            // Less than HD Height
            int size = 210;
            inputNote.setPadding(0, 0, 0, Util.getDpSize(this, size));
            size = 400;
            params.height = screenMetrics - size;
        } else if (screenMetrics > 1500 && screenMetrics < 2000) {
            // Less than Full HD Height
            int size = 100;
            inputNote.setPadding(0, 0, 0, Util.getDpSize(this, size));
            setHeightView();
            size = 200;
            params.height = screenMetrics - size;
        } else {
            if (screenMetrics > 2000) {
                // Full HD Height
                int size = 230;
                inputNote.setPadding(0, 0, 0, Util.getDpSize(this, size));
            }
            int size = 400;
            params.height = screenMetrics - size;
        }
        bottomSheetHome.setLayoutParams(params);

        Util.setMaxLengthEditText(editNote);
        Util.setMaxLengthEditText(editNoteOtherShift);
        editNote.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editNote.setRawInputType(InputType.TYPE_CLASS_TEXT);

        editNoteOtherShift.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editNoteOtherShift.setRawInputType(InputType.TYPE_CLASS_TEXT);

        Util.textWatcherEdittext(editNote);
        Util.textWatcherEdittext(editNoteOtherShift);
        // Keeps the keyboard hidden on entry; scrollEditText lets the long note fields scroll
        // inside the sheet.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        scrollEditText(editNote);
        scrollEditText(editNoteOtherShift);

        // Tapping the empty photo box opens the camera only in mode 0; in the face modes the photo
        // comes from the face screens.
        if (get_status_face_detection == 0) {
            mRelaPhoto.setOnClickListener(new DoubleClick(new DoubleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    takePicture();
                }

                @Override
                public void onDoubleClick(View view) {
                }
            }));
        }

        // Retake removes the current files before a new capture, so old photos are not left
        // behind.
        btnRetake.setOnClickListener(new DoubleClick(new DoubleClickListener() {
            @Override
            public void onSingleClick(View view) {
                deletePhoto();
                takePicture();
            }

            @Override
            public void onDoubleClick(View view) {
            }
        }));
    }

    /**
     * Used only for medium screens: the bottom padding of the note field follows the keyboard, 330
     * dp while it is open and 100 dp once it closes.
     */
    private void setHeightView() {
        int keyboardHeight = Util.getDpSize(this, 330);
        int closeHeight = Util.getDpSize(this, 100);

        setKeyboardVisibilityListener(isOpen -> {
            if (isOpen) {
                inputNote.setPadding(0, 0, 0, keyboardHeight);
            } else {
                inputNote.setPadding(0, 0, 0, closeHeight);
            }
        });
    }

    /**
     * Deletes the selfie and its compressed copy when they exist; the fields keep their File
     * objects.
     */
    private void deletePhoto(){
        if (imgFile != null && imgFile.exists()) {
            imgFile.delete();
        }
        if (compressedFile != null && compressedFile.exists()) {
            compressedFile.delete();
        }
    }


    /**
     * Needs the branch coordinates and a ready map; until then nothing is drawn. The circle uses
     * branch_radius in metres, and the marker's info window opens at once to show the branch name.
     */
    private void showBranch() {
        if (branch_lat != null && branch_lng != null) {
            branchLoc = new LatLng(branch_lat, branch_lng);

            if (mMap != null) {
                radiusCircle = mMap.addCircle(new CircleOptions()
                        .center(branchLoc)
                        .radius(branch_radius));

                branchMarker = mMap.addMarker(new MarkerOptions()
                        .position(branchLoc)
                        .icon(Util.getBitmapDescriptor(this, R.drawable.ic_office))
                        .title(branch_name))
                ;
                branchMarker.showInfoWindow();

            }
        }
    }


    /**
     * Connects all LiveData to the UI. Both loading flags swap the button for the progress bar. A
     * clock success logs a tracking event for state 1 or 2 and then either finishes or starts the
     * face-add chain, addFace then updateProfile, which finishes the screen when the base response
     * arrives.
     */
    @SuppressLint("SetTextI18n")
    private void observableChanges() {
        attendanceViewModel.isLoading.observe(this, value -> {
            if (value) {
                btnClockIn.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                btnClockIn.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });

        faceViewModel.isLoading().observe(this, value -> {
            if (value) {
                btnClockIn.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                btnClockIn.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });

        // While the shift list loads the field shows a waiting text; afterwards it is cleared, and
        // text turns black again except in clock out, where it stays grey.
        attendanceViewModel.isLoadingShift.observe(this, value -> {
           if(value){
               mSpinnerShift.setTextColor(ContextCompat.getColor(this, R.color.colorGrey12));
               mSpinnerShift.setText("Please wait...");
           }else{
               if(state != 2) {
                   mSpinnerShift.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
               }
               mSpinnerShift.setText(null);
           }
        });

        attendanceViewModel.clockResponse.observe(this, response -> {

            if(state == 1) {
                FirebaseTrackingManager firebaseTrackingManager = new FirebaseTrackingManager(this, new FirebaseTrackingManager.FirebaseTrackingListener() {
                    @Override
                    public void onFailedTracking() {
                        System.out.println("Tracking home failed");
                    }

                    @Override
                    public void onSuccessTracking() {
                        System.out.println("Tracking home success");
                    }
                });
                firebaseTrackingManager.trackingAction("attendance_screen", "clockin_event");
            }else if(state == 2) {
                FirebaseTrackingManager firebaseTrackingManager = new FirebaseTrackingManager(this, new FirebaseTrackingManager.FirebaseTrackingListener() {
                    @Override
                    public void onFailedTracking() {
                        System.out.println("Tracking home failed");
                    }

                    @Override
                    public void onSuccessTracking() {
                        System.out.println("Tracking home success");
                    }
                });
                firebaseTrackingManager.trackingAction("attendance_screen", "clockout_event");
            }

            Boolean isAddFace = Hawk.get("isAddFace", false);
            // A face is added only in mode 2, with fewer than three faces saved and the
            // "isAddFace" flag not set; the flag is then reset to false either way.
            if (totalFace < 3 && get_status_face_detection == 2 && !isAddFace) {
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
                faceViewModel.addFace(faceRecognitionToken, person);
            } else {
                deletePhoto();
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
                finish();
            }
            Hawk.put("isAddFace", false);

        });

        faceViewModel.getPersonResponse().observe(this, new Observer<PersonResponse>() {
            @Override
            public void onChanged(PersonResponse personResponse) {
                baseViewModel.updateProfile(token, user, uuid);
            }
        });

        baseViewModel.baseResponse.observe(this, baseResponse -> {
            deletePhoto();
            finish();
        });



        // With no stored shift name and an empty or null list, the other-shift option is unchecked
        // and hidden; otherwise the dropdown is rebuilt from the new list.
        attendanceViewModel.otherShiftResponse.observe(this, otherShiftResponse -> {
            ClockOutActivity.shifts = otherShiftResponse.getData();
            String shift = Hawk.get("shift_name");
            if (shift == null || shift.equals("")) {
                if (ClockOutActivity.shifts == null || ClockOutActivity.shifts.size() == 0) {
                    checkBoxOtherShift.setChecked(false);
                    setVisibleOtherShift(checkBoxOtherShift.isChecked());
                    checkBoxOtherShift.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                    return;
                }
            }
            getOtherShiftList();

        });

        // The error shows as a toast and, while the screen is still open, as a retry dialog.
        attendanceViewModel.errorResponseOtherShift.observe(this, otherShiftResponse -> {
            Toast.makeText(this, otherShiftResponse.getMessage(), Toast.LENGTH_SHORT).show();
            if(!isFinishing()) {
                showShiftError(otherShiftResponse.getMessage());
            }
        });

        // Status "001" puts the message on the note field and "002" on the shift note field; any
        // other status shows a toast.
        attendanceViewModel.errorResponse.observe(this, baseResponse -> {
            btnClockIn.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            if (baseResponse.getStatus().equals("001")) {
                editNote.setError(baseResponse.getMessage());
                editNote.requestFocus();
            } else if (baseResponse.getStatus().equals("002")) {
                editNoteOtherShift.setError(baseResponse.getMessage());
                editNoteOtherShift.requestFocus();
            } else {
                Toast.makeText(this, baseResponse.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

        faceViewModel.getErrorMessage().observe(this, baseResponse -> {
            Toast.makeText(this, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * YES repeats the shift request, and NO closes the screen, since it cannot continue without
     * the list. The dialog is created with its last flag false.
     */
    private void showShiftError(String errorMessage) {

        DialogAlertImpl dialogAlertImpl = new DialogAlertImpl(this, new DialogAlertImpl.ActionDialogListener() {
            @Override
            public void onClickNegative() {
                finish();
            }

            @Override
            public void onClickPositive() {
                attendanceViewModel.getOtherShift(token);
            }
        });

        dialogAlertImpl.showMaterialDialog(errorMessage+" . Try again?", null, "YES", "NO", false);
    }

    /**
     * With the branch drawn, the circle is coloured by whether the latest fix lies outside its
     * radius, then the camera fits branch and user with padding of 20% of the shorter screen side
     * (1080 x 2400 gives 216 px). Without the branch, it zooms to the user at level 16 and adds a
     * user marker if none exists. Any exception is logged and the map left as is.
     */
    private void updateRadius() {
        try {
            if (radiusCircle != null && branchMarker != null) {
                if (getDistance() > radiusCircle.getRadius()) {
                    radiusCircle.setFillColor(0x88FF0000);
                    radiusCircle.setStrokeColor(0xFFFF0000);
                } else {
                    radiusCircle.setFillColor(0x887CB342);
                    radiusCircle.setStrokeColor(getResources().getColor(R.color.colorGreen));
                }

                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                if (branchMarker != null) {
                    builder.include(branchMarker.getPosition());
                }
                if (userLoc != null) {
                    builder.include(userLoc);
                }
                LatLngBounds bounds = builder.build();
                int padding = (int) (Math.min(getResources().getDisplayMetrics().widthPixels,
                        getResources().getDisplayMetrics().heightPixels) * 0.2);
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
                mMap.animateCamera(cu);
            } else if (mMap != null && userLoc != null) {
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(userLoc, 16));
                mapView.getMapAsync(googleMap -> {
                    mMap = googleMap;
                    if (userLoc != null && userMarker == null) {
                        userMarker = mMap.addMarker(new MarkerOptions()
                                .position(userLoc)
                                .icon(Util.getBitmapDescriptor(this, R.drawable.ic_office)));
                        userMarker.setPosition(userLoc);
                    }
                });
            }

            // Update posisi userMarker jika perlu
            if (userMarker != null && userLoc != null) {
                userMarker.setPosition(userLoc); // Update posisi marker dengan lokasi pengguna
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Request code for both permission sets; onRequestPermissionsResult matches it before starting
     * location.
     */
    private final int REQUEST_ACCESS = 80;

    /**
     * Permission set for Android 13 and later, where image access is READ_MEDIA_IMAGES. Returns
     * true only when camera, images and fine location are all granted; otherwise it shows the
     * never-ask-again dialog or requests the set, and returns false.
     */
    @Override
    protected boolean checkPermission13() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtils.neverAskAgainSelected(this, Manifest.permission.CAMERA) ||
                    PermissionUtils.neverAskAgainSelected(this, Manifest.permission.READ_MEDIA_IMAGES) ||
                    PermissionUtils.neverAskAgainSelected(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                displayNeverAskAgainDialog();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.READ_MEDIA_IMAGES,
                                    Manifest.permission.ACCESS_FINE_LOCATION},
                            REQUEST_ACCESS);
                }
            }

        }
        return false;
    }

    /**
     * Selects the permission set by SDK level; initData starts location only on a true result.
     */
    protected boolean checkPermissionAttendance(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return checkPermission13();
        }else{
            return checkPermissions();
        }
    }

    /**
     * Permission set for devices before Android 13, using the external storage permissions instead
     * of media images; same contract as checkPermission13.
     */
    @Override
    protected boolean checkPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtils.neverAskAgainSelected(this, Manifest.permission.CAMERA) ||
                    PermissionUtils.neverAskAgainSelected(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                    PermissionUtils.neverAskAgainSelected(this, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                    PermissionUtils.neverAskAgainSelected(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                displayNeverAskAgainDialog();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_ACCESS);
            }

        }
        return false;
    }

    /**
     * Resumes updates on the existing client, which onPause stopped. If no client has been created
     * yet it runs the full request setup instead. Without any location permission it does nothing.
     */
    private void startLocationUpdates() {
        if (fusedLocationClient != null) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        } else {
            startLocationRequest();
        }
    }

    /**
     * Stops the callback so no fixes are delivered while paused.
     */
    private void stopLocationUpdates() {
        if (fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * Handles results for code 1001 only. In the face modes Imageutils sees the result too, and
     * mode 1 reads the path from the "pathFile" extra. In mode 0 photoFile already holds the path
     * chosen in takePicture, because the camera writes to that file.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            if(get_status_face_detection != 0){
                imageutils.onActivityResult(requestCode, resultCode, data);
            }
            if (get_status_face_detection == 1) {
                photoFile = data.getStringExtra("pathFile");
            }

            successResultPicture();
        }
    }

    /**
     * Shows the captured selfie and turns the submit button on; a null path makes the user take
     * the photo again. imgFile is set here, and it is what submitClock and deletePhoto act on.
     */
    private void successResultPicture() {
        try {

            if (photoFile == null) {
                Toast.makeText(ClockOutActivity.this, "Photo file not clear, take photo again..", Toast.LENGTH_SHORT).show();
                return;
            }

            if (sheetBehavior != null) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            linearSelfie.setVisibility(View.GONE);
            btnRetake.setVisibility(View.VISIBLE);
            // In state 3 submitting is enabled only together with the other-shift checkbox, and
            // its listener is replaced to keep the two in sync.
            if (state == 3) {
                btnClockIn.setEnabled(checkBoxOtherShift.isChecked());
                checkBoxOtherShift.setOnCheckedChangeListener((compoundButton, b) -> {
                    setVisibleOtherShift(b);
                    btnClockIn.setEnabled(b);
                });
            } else {
                // In state 1 the checkbox listener also records isCheck and can enable the button,
                // and the starting enabled state depends on whether the response lists shifts.
                if (state == 1) {
                    checkBoxOtherShift.setOnCheckedChangeListener((compoundButton, b) -> {
                        isCheck = b;
                        setVisibleOtherShift(b);
                        String shift = Hawk.get("shift_name");
                        if ((shift == null || !shift.equals("")) && (data.getShift() == null || data.getShift().size() == 0)) {
                            btnClockIn.setEnabled(b);
                        }
                    });
                    if (!isCheck) {
                        btnClockIn.setEnabled(data.getShift() == null || data.getShift().size() != 0);
                    } else {
                        btnClockIn.setEnabled(true);
                    }
                } else {
                    btnClockIn.setEnabled(true);
                }
            }
            btnClockIn.setTextColor(ContextCompat.getColor(this, R.color.color_white_text));

            imgFile = new File(photoFile);
            person.setPhotos(imgFile);
            // The selfie is also kept as the user's next face image: the second slot when one face
            // is saved, the third when two are; updateProfile sends it after addFace.
            if (totalFace == 2) {
                user.setImageFace3(imgFile);
            } else if (totalFace == 1) {
                user.setImageFace2(imgFile);
            }


            Picasso.get().load(imgFile).centerCrop().fit().into(mPhoto);
            // Once a photo exists, tapping the box opens the full image instead of the camera.
            mRelaPhoto.setOnClickListener(v -> {
                Intent intent = new Intent(ClockOutActivity.this, ImageDetailActivity.class);
                intent.putExtra("imgUrlDetailFile", imgFile);
                startActivity(new Intent(intent));
            });
        } catch (NullPointerException e) {
            Toast.makeText(this, "Photo file not clear, take photo again..", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Straight-line distance in metres between branchLoc and the latest fix, from
     * Location.distanceBetween; both must be non-null.
     */
    private float getDistance() {
        float[] results = new float[1];
        Location.distanceBetween(branchLoc.latitude, branchLoc.longitude,
                location.getLatitude(), location.getLongitude(),
                results);
        return results[0];
    }



    /**
     * Shows one indefinite snackbar while location services are off; clearing the field on dismiss
     * lets a later check show it again, and OK opens the location settings screen.
     */
    private void checkLocationServices() {
        if(!Util.isLocationEnabled(getApplicationContext())){
            final View view = getWindow().findViewById(android.R.id.content);
            if(snackbar == null) {
                snackbar = Snackbar.make(view, "Please enable your location service!", Snackbar.LENGTH_INDEFINITE);
                snackbar.addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar transientBottomBar, int event) {
                        snackbar = null;
                    }
                });
                snackbar.setAction("OK", v -> startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
                snackbar.show();
            }
        }
    }

    /**
     * Sets up high-accuracy updates with a 10 s interval and a 5 s fastest interval, and delivers
     * each fix's latest location to onLocationChanged. Updates start only when fine or coarse
     * location is granted.
     */
    private void startLocationRequest() {
        checkLocationServices();
        locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);

        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult != null) {
                    onLocationChanged(locationResult.getLastLocation());
                }
            }
        };

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        LocationSettingsRequest locationSettingsRequest = builder.build();
        SettingsClient settingsClient = LocationServices.getSettingsClient(getApplicationContext());
        settingsClient.checkLocationSettings(locationSettingsRequest);

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getApplicationContext());
        if (getApplicationContext() == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback,
                Looper.myLooper());
    }

    /**
     * Gets a selfie for the current mode. Mode 1 waits for RegisterFaceActivity under code 1001.
     * Mode 2 starts RecognitionFaceActivity and finishes this screen. Mode 0 creates a file,
     * stores its path in "last_photo" and asks the camera to write to it through a FileProvider
     * whose authority is the package name.
     */
    public void takePicture() {
        Toast.makeText(this, "Please take a selfie!", Toast.LENGTH_SHORT).show();
        if (get_status_face_detection == 1) {
            Intent intent = new Intent(this, RegisterFaceActivity.class);
            intent.putExtra("response", data);
            startActivityForResult(intent, 1001);
        } else if (get_status_face_detection == 2) {
            Intent intent = new Intent(this, RecognitionFaceActivity.class);
            intent.putExtra("response", data);
            startActivityForResult(intent, 1001);
            finish();
        } else {
//open camera immediately
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            Log.d("Image : ", "Taking picture..");
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                photoFile = null;

                try {
                    photoFile = Util.createImageFile(getApplicationContext());

                    Uri photoURI = FileProvider.getUriForFile(getApplicationContext(), getPackageName(), new File(photoFile));

                    if (!TextUtils.isEmpty(photoFile)) {
                        Hawk.put("last_photo", photoFile);
                        // These extras ask for the front camera; camera apps may ignore them.
                        takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                        takePictureIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
                        takePictureIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);

                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                        startActivityForResult(takePictureIntent, 1001);
                    } else {
                        Toast.makeText(getApplicationContext(), "Something went wrong, try again...", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Something went wrong, try again... " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Log.e("Image taken: ", "error");
            }
        }
    }

    /**
     * Hawk must be initialised and dependencies injected before init, which reads Hawk values and
     * uses the service. The map is set up only after init.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_out);

        ButterKnife.bind(this);

        Hawk.init(this.getApplicationContext()).build();

        getDeps().inject(this);

        init();

        MapsInitializer.initialize(this);
        mapView.onCreate(savedInstanceState);
        // The map view is resumed here directly, and onResume and onPause also forward their
        // calls to the map view.
        mapView.onResume();
    }

    /**
     * Stores each new fix for submitClock, shows its address, checks for a mock provider, and
     * redraws the map around the new user position.
     */
    public void onLocationChanged(Location location) {
        this.location = location;

        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        // Geocoding blocks the main thread; with no result or an IOException the previous address
        // text stays.
        try {
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            Address address = addresses.get(0);
            String addr = address.getAddressLine(0);
            mTextLocation.setText(addr);
        } catch (IOException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        if (location == null) {
            Snackbar.make(findViewById(android.R.id.content), "Please wait a minutes for find your location...", Snackbar.LENGTH_SHORT).show();
            return;
        }
        checkIfMocked();

        userLoc = new LatLng(location.getLatitude(), location.getLongitude());
        showMaps();
    }

    /**
     * Runs on every fix. The dark style is applied in dark mode, the branch is drawn, and the user
     * marker is added once, guarded by isShowMarker, then moved on later fixes before the camera
     * is refit.
     */
    private void showMaps() {
        mapView.getMapAsync(googleMap -> {
            Log.d("RADIUS",""+branch_radius);
            mMap = googleMap;
            if (Util.isDarkMode(ClockOutActivity.this)) {
                mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(ClockOutActivity.this, R.raw.dark_map));
            }
            showBranch();

            if (userLoc != null) {
                if (!isShowMarker) {
                    userMarker = mMap.addMarker(new MarkerOptions()
                            .position(userLoc)
                            .icon(Util.getBitmapDescriptor(this, R.drawable.ic_man4)));
                    isShowMarker = true;
                }
                userMarker.setPosition(userLoc);
            }
            updateRadius();
        });
    }

    private BitmapDescriptor getBitmapDescriptor(int id) {
        Drawable vectorDrawable = ContextCompat.getDrawable(getApplicationContext(), id);
        int h = vectorDrawable.getIntrinsicHeight();
        int w = vectorDrawable.getIntrinsicWidth();
        vectorDrawable.setBounds(0, 0, w, h);
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bm);
    }


    /**
     * Pauses the map and stops updates and the receiver while the screen is hidden; onResume
     * starts them again. Unregistering is wrapped because the receiver may not be registered.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();

        try {
            unregisterReceiver(locationSwitchStateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopLocationUpdates();
    }

    /**
     * Location starts when the first two results are granted. In both request arrays location
     * comes last, and startLocationRequest checks it again before requesting updates.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_ACCESS && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            startLocationRequest();
        }
    }

    /**
     * Mirrors onPause: registers the receiver again, restarts updates, re-checks services and
     * resumes the map.
     */
    @Override
    protected void onResume() {
        super.onResume();

        registerBroadcast();
        startLocationUpdates();
        checkLocationServices();
        mapView.onResume();
    }

    /**
     * The selfie files are removed whenever the screen is destroyed, whether or not a clock was
     * sent.
     */
    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
        deletePhoto();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Passes the low-memory signal to the MapView, which needs its lifecycle calls forwarded
        // by hand.
        mapView.onLowMemory();
    }

    /**
     * Listens for both provider-change actions. From Android 14 the receiver must be registered
     * with an export flag, so it is registered as not exported; failures are only logged.
     */
    private void registerBroadcast() {
        if(locationSwitchStateReceiver != null) {
            try {
                IntentFilter intentFilter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
                intentFilter.addAction(Intent.ACTION_PROVIDER_CHANGED);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    registerReceiver(locationSwitchStateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                }  else {
                    registerReceiver(locationSwitchStateReceiver, intentFilter);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Checks in order before sending: not a mock location, a fix is available, inside the radius
     * unless out of office, and a selfie exists. Then it passes the notes and the shift id to
     * clock.
     */
    @OnClick(R.id.btnClockin)
    public void submitClock(View view) {
        if(checkIfMocked()) return;

        if (location == null) {
            Toast.makeText(ClockOutActivity.this, "Please wait a minutes for find your location...", Toast.LENGTH_SHORT).show();
            return;
        }


        boolean isNormal = !checkBox.isChecked();


        // Example: radius 100 and a distance of 150 m rejects with "less than 100 meter(s)"; at 80
        // m the clock proceeds. Out-of-office and missing branch coordinates skip this check.
        if (branch_lat != null && branch_lng != null) {
            if (isNormal) {
                // radiusCircle exists only once the map has drawn the branch. Before that the
                // branch values are used directly.
                branchLoc = new LatLng(branch_lat, branch_lng);
                double radius = radiusCircle != null ? radiusCircle.getRadius() : branch_radius;
                if (getDistance() > radius) {
                    Toast.makeText(this, "Your location must be less than " + (int) radius + " meter(s) from the location marker!", Toast.LENGTH_LONG).show();
                    return;
                }
            }
        }


        boolean isOtherShift = !checkBoxOtherShift.isChecked();
        String shiftNote = editNoteOtherShift.getText().toString();
        if (imgFile == null) {
            Toast.makeText(ClockOutActivity.this, "Photo file not clear, take photo again..", Toast.LENGTH_SHORT).show();
            return;
        }

        if (imgFile.exists()) {
            Log.d("FILE", "FOTO ADA!");
        }
        String comment = editNote.getText().toString();
        clock(finalType, imgFile, location, isNormal, comment, isOtherShift, mIdShift, shiftNote);
    }

    /**
     * True only when a fix has been received and came from a mock provider. The photos are
     * deleted, a toast is shown, and the whole process is ended with System.exit after 3 seconds.
     */
    private boolean checkIfMocked() {
        if (location != null && location.isFromMockProvider() && getApplicationContext() != null) {
            deletePhoto();

            isLocationMocked = true;

            Toast.makeText(getApplicationContext(), "You are detected using fake GPS!, The app will be closed", Toast.LENGTH_LONG).show();

            new Handler().postDelayed((Runnable) () -> System.exit(0), 3000);

            return true;
        }
        return false;
    }

}
