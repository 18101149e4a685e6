/*
 * Collects one visit record in a bottom sheet and sends it through VisitViewModel. The caller must
 * hand over VisitParamData through setVisitParamData before the view is created, because
 * onCreateView binds the views and runs init. init dismisses the sheet at once if that data is
 * missing. Otherwise init wires the dropdowns, text fields, option rows, photos and signature so
 * that each one writes into the shared visit object, and it starts the location updates and the
 * map. Each location fix moves the user marker, stores the coordinates, colours the chosen branch
 * by distance and looks up an address. submit validates, confirms and sends, and every dismissal
 * deletes the temporary files.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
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
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.gcacace.signaturepad.views.SignaturePad;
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
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.adapters.VisitPicturesAdapter;
import id.co.gardetix.emhrmobile.deps.DaggerDeps;
import id.co.gardetix.emhrmobile.models.Branch;
import id.co.gardetix.emhrmobile.models.CabangPicMaster;
import id.co.gardetix.emhrmobile.models.Visit;
import id.co.gardetix.emhrmobile.models.VisitActivity;
import id.co.gardetix.emhrmobile.models.VisitOptionPost;
import id.co.gardetix.emhrmobile.models.VisitParamData;
import id.co.gardetix.emhrmobile.models.VisitParamOption;
import id.co.gardetix.emhrmobile.models.VisitParamOptionValue;
import id.co.gardetix.emhrmobile.models.VisitPict;
import id.co.gardetix.emhrmobile.network.NetworkModule;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.CustomMapView;
import id.co.gardetix.emhrmobile.utils.DialogAlertImpl;
import id.co.gardetix.emhrmobile.utils.FullBottomSheetDialogFragment;
import id.co.gardetix.emhrmobile.utils.PathUtils;
import id.co.gardetix.emhrmobile.utils.PermissionUtils;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;
import id.co.gardetix.emhrmobile.view_model.VisitViewModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Acts as the photo adapter's listener: onClick opens the caption dialog for a picture, and
 * onItemCountChanged hides the add-photo tile once three pictures are held.
 */
public class BottomSheetAddVisitFragment extends FullBottomSheetDialogFragment implements VisitPicturesAdapter.OnItemClickListener {

    /**
     * These permissions are checked and requested below API 33. From API 33 checkPermission13
     * takes over and checks camera, READ_MEDIA_IMAGES and fine location instead.
     */
    private static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;
    private static final String PERMISSION_STORAGE_READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String PERMISSION_STORAGE_WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private static final String PERMISSION_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * These codes route onRequestPermissionsResult: 34 means location and 35 means camera plus
     * storage. The 45 used by checkPermission13 matches neither of them there.
     */
    private static final int REQUEST_PERMISSION_CAMERA_STORAGE_REQUEST_CODE = 35;
    private static final int REQUEST_PERMISSION_LOCATION_REQUEST_CODE = 34;
    /**
     * onActivityResult uses these codes to tell a camera capture apart from a gallery pick.
     */
    private static final int REQUEST_CAMERA = 99;
    private static final int REQUEST_GALLERY_PHOTO = 98;

    private static final String TAG = "ADD";

    /**
     * The host sets this listener through setCallback. After a successful add, onSubmit gets a
     * fixed success message just before the sheet dismisses.
     */
    public interface AddVisitCallback {
        void onSubmit(String message);

        void onError(String message);
    }

    /**
     * Filled by the dependency component built at the start of init, before the view model factory
     * receives it.
     */
    @Inject
    Service service;

    @BindView(R.id.layout_activity)
    TextInputLayout layoutActivity;

    @BindView(R.id.edit_activity)
    AutoCompleteTextView editActivity;

    @BindView(R.id.layout_activity_other)
    TextInputLayout layoutActivityOther;

    @BindView(R.id.edit_activity_other)
    EditText editActivityOther;

    @BindView(R.id.layout_branch)
    TextInputLayout layoutBranch;

    @BindView(R.id.edit_branch)
    AutoCompleteTextView editBranch;

    @BindView(R.id.layout_description)
    TextInputLayout layoutDescription;

    @BindView(R.id.edit_description)
    EditText editDescription;

    @BindView(R.id.map_view)
    CustomMapView mapView;

    @BindView(R.id.layout_place_name)
    TextInputLayout layoutPlaceName;

    @BindView(R.id.edit_place_name)
    EditText editPlaceName;

    @BindView(R.id.layout_justification)
    TextInputLayout layoutJustification;

    @BindView(R.id.edit_justification)
    EditText editJustification;

    @BindView(R.id.edit_location)
    EditText editLocation;

    @BindView(R.id.layout_pic)
    TextInputLayout layoutPic;

    @BindView(R.id.edit_pic)
    AutoCompleteTextView editPic;

    @BindView(R.id.layout_pic_other)
    TextInputLayout layoutPicOther;

    @BindView(R.id.edit_pic_other)
    EditText editPicOther;

    @BindView(R.id.recycler_view_photo)
    RecyclerView recyclerViewPhoto;

    @BindView(R.id.img_signature)
    ImageView imgSignature;

    @BindView(R.id.layout_signature)
    View layoutSignature;

    @BindView(R.id.layout_add_photo)
    View layoutAddPhoto;

    @BindView(R.id.base_layout)
    View baseLayout;

    @BindView(R.id.layout_bottomsheet)
    View layoutBottomSheet;

    @BindView(R.id.progress_circular)
    ProgressBar progressBar;

    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.success_layout)
    View successLayout;

    @BindView(R.id.txt_signature)
    TextView txtSignature;

    /**
     * Holds the PIC choices for the current branch, in the same order as editPic's adapter, so a
     * dropdown position indexes this list directly. The branch listener empties it on each change,
     * and preparePic then adds the No PIC and Other/With PIC entries.
     */
    ArrayList<CabangPicMaster> PICs = new ArrayList<>();

    /**
     * markers and circles are parallel lists filled when the map loads, so index j in both belongs
     * to the same branch. A null circle keeps the positions aligned for a branch without a radius.
     * A marker index equals the branch dropdown position minus 2, because the two synthetic
     * entries at the head of branches get no marker.
     */
    ArrayList<Marker> markers = new ArrayList<>();

    ArrayList<Circle> circles = new ArrayList<>();

    private FusedLocationProviderClient fusedLocationClient;

    private LocationRequest locationRequest;

    private LocationCallback locationCallback;

    /**
     * The record being built. Every listener writes into it, submit sends it, and each init
     * replaces it with a fresh Visit.
     */
    private Visit visit;

    VisitActivity selectedActivity;

    Branch selectedBranch;

    CabangPicMaster selectedPIC;

    AddVisitCallback callback;

    Bitmap bitmapSignature;

    /**
     * userMarker follows the device location. selectedMarker and selectedCirlce point at the
     * branch being tracked, and unTrack turns them back to green and clears them.
     */
    Marker userMarker, selectedMarker;

    Circle selectedCirlce;

    private VisitViewModel visitViewModel;

    List<Branch> branches;

    String token;

    boolean isPhotoRequired = false;

    /**
     * When true, preparePic leaves out the No PIC entry, so the dropdown offers no way to pick a
     * visit without a PIC.
     */
    boolean isPicRequired = false;

    /**
     * Holds one flag per dynamic option, at the same index as visitParamData.getOptions(). Every
     * flag starts false and is set by that option's text watcher or spinner listener. submit reads
     * only the flags of required options.
     */
    boolean[] fieldValidations = {};

    /**
     * A visit type id of 2 puts the form in out-of-branch mode: the branch dropdown is hidden, the
     * branch is fixed to Out of Branch, and the extra PIC entry reads With PIC.
     */
    Integer visitTypeId = null, visitCategoryId = null;

    private GoogleMap gMap;

    /**
     * The latest fix from onLocationChanged. While it is null, getDistance returns null and the
     * camera fitting leaves out the user position.
     */
    Location myLocation;

    /**
     * Path of the file the camera app writes into. onActivityResult reads it back for
     * REQUEST_CAMERA, so it must keep its value between the two calls.
     */
    String photoFile;

    File imgFile;

    VisitPicturesAdapter adapter;

    /**
     * Adapter position of the newest picture, used to open its caption dialog right after it is
     * added.
     */
    int currentPos;

    /**
     * The form definition from the caller: visit type and category with its activities, branches
     * with their PICs, the dynamic options and the photo and PIC flags. init stops and dismisses
     * when it is null.
     */
    @Nullable
    private VisitParamData visitParamData;

    Snackbar snackbar = null;

    public static int REQUEST_ALLFILES = 101;

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    private void init(Bundle savedInstanceState) {
        if (getActivity() != null) {
            File cacheFile = new File(getActivity().getCacheDir(), "responses");
            // Builds the dependency graph with a network module whose response cache lives in the
            // responses folder under cacheDir, and injects service into this fragment.
            DaggerDeps.builder()
                    .networkModule(new NetworkModule(getActivity(), cacheFile))
                    .build()
                    .inject(this);
        }

        visitViewModel = new ViewModelProvider(this, new ViewModelFactory(getActivity().getApplication(), service))
                .get(VisitViewModel.class);

        // Observers are attached before any submit can happen, so loading, success and failure
        // updates reach this sheet.
        this.observableChanges();

        this.visit = new Visit();
        selectedActivity = null;
        selectedBranch = null;
        selectedPIC = null;

        // Without form data nothing can be built, so a toast is shown and the sheet closes. visit
        // was created just above, which lets clearPic read it safely during the resulting
        // onDismiss.
        if (visitParamData == null) {
            Toast.makeText(getActivity(), "Something went wrong, please try again...", Toast.LENGTH_SHORT).show();
            dismiss();
            return;
        }

        // Adds the required marker to every fixed hint and to the signature label. Each hint is
        // cast to String, so the layout must give them as plain strings.
        layoutActivity.setHint(Util.modifyTextWithRequiredSymbol((String) layoutActivity.getHint()));
        layoutActivityOther.setHint(Util.modifyTextWithRequiredSymbol((String) layoutActivityOther.getHint()));
        layoutBranch.setHint(Util.modifyTextWithRequiredSymbol((String) layoutBranch.getHint()));
        layoutDescription.setHint(Util.modifyTextWithRequiredSymbol((String) layoutDescription.getHint()));
        layoutPlaceName.setHint(Util.modifyTextWithRequiredSymbol((String) layoutPlaceName.getHint()));
        layoutJustification.setHint(Util.modifyTextWithRequiredSymbol((String) layoutJustification.getHint()));
        layoutPic.setHint(Util.modifyTextWithRequiredSymbol((String) layoutPic.getHint()));
        layoutPicOther.setHint(Util.modifyTextWithRequiredSymbol((String) layoutPicOther.getHint()));
        txtSignature.setText(Util.modifyTextWithRequiredSymbol((String) txtSignature.getText()));

        // Sized from the options list so that index i mirrors option i. The option rows built at
        // the end of init write into these slots.
        fieldValidations = new boolean[visitParamData.getOptions().size()];

        visitTypeId = visitParamData.getVisitType() != null ? visitParamData.getVisitType().getId() : null;

        visitCategoryId = visitParamData.getVisitCategory() != null ? visitParamData.getVisitCategory().getId() : null;

        this.visit.setMasterVisitTypeId(visitTypeId);
        this.visit.setMasterCategoryVisitId(visitCategoryId);

        // The photo adapter is built over the list created just before it. The adapter then
        // reports its item count back through onItemCountChanged.
        visit.setVisitPicts(new ArrayList<>());
        adapter = new VisitPicturesAdapter(getActivity(), visit.getVisitPicts(), this);
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewPhoto.setLayoutManager(horizontalLayoutManagaer);
        recyclerViewPhoto.setNestedScrollingEnabled(false);
        recyclerViewPhoto.setAdapter(adapter);

        this.isPhotoRequired = visitParamData.isPhoto();

    this.isPicRequired = visitParamData.isPic();

        // When getCamera is true, the picker offers only the camera. Otherwise the same dialog
        // also has a Gallery button.
        if (visitParamData.getCamera()) {
            layoutAddPhoto.setOnClickListener(view -> {
                new AlertDialog.Builder(getContext())
                        .setTitle("Choose Photo / Image")
                        .setPositiveButton("Camera", (dialogInterface, i) -> requestCamera())
                        .create()
                        .show();
            });
        } else {
            layoutAddPhoto.setOnClickListener(view -> {
                new AlertDialog.Builder(getContext())
                        .setTitle("Choose Photo / Image")
                        .setPositiveButton("Camera", (dialogInterface, i) -> requestCamera())
                        .setNegativeButton("Gallery", (dialogInterface, i) -> requestGallery())
                        .create()
                        .show();
            });
        }

        Util.setMaxLengthEditText(editDescription);
        Util.setMaxLengthEditText(editJustification);

        this.scrollEditText(editJustification);
        this.scrollEditText(editDescription);

        // Re-checks location services whenever the providers change. This keeps the warning
        // snackbar and the user marker in step with the device's location switch while the sheet
        // is open.
        locationSwitchStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
                    checkLocationServices();
                }
            }
        };

        registerBroadcast();

        // Hawk is initialised before the stored token is read. That token later goes with
        // addVisit.
        Hawk.init(getActivity()).build();

        token = Hawk.get("token");

        // Activity and branch can only be picked. TYPE_NULL plus no focus keeps the keyboard from
        // opening, so their values come only from the dropdown lists.
        editActivity.setInputType(InputType.TYPE_NULL);
        editActivity.setFocusable(false);

        editBranch.setInputType(InputType.TYPE_NULL);
        editBranch.setFocusable(false);

        editPic.setInputType(InputType.TYPE_NULL);

        // setText with filtering off clears the text without opening the dropdown suggestions.
        editActivity.setText(null, false);
        editBranch.setText(null, false);
        editPic.setText(null, false);

        // The category's activities are copied into a new list. The extra Other entry, with a null
        // id, is appended last to that copy and does not touch the category's own list.
        List<VisitActivity> visitActivities = visitParamData.getVisitCategory() != null ? new ArrayList<>(visitParamData.getVisitCategory().getVisitActivities()) : new ArrayList<>();
        VisitActivity activityOther = new VisitActivity();
        activityOther.setId(null);
        activityOther.setActivityname("Other");
        visitActivities.add(activityOther);
        List<String> activities = new ArrayList<>();
        for (VisitActivity visitActivity:
        visitActivities) {
            activities.add(visitActivity.getActivityname());
        }
        ArrayAdapter<String> activityAdapter = new ArrayAdapter<>(getContext(), R.layout.dropdown_menu_popup_item_light, activities);
        editActivity.setAdapter(activityAdapter);
        editActivity.setOnItemClickListener((adapterView, view, i, l) -> {
            // Acts only when the picked activity id differs from the current one per Util.compare.
            // A null id means Other: the free-text field is cleared and shown, and its watcher
            // supplies activityname. Any other pick copies the catalogue name and hides that
            // field.
            if (selectedActivity == null || !Util.compare(selectedActivity.getId(), visitActivities.get(i).getId())) {
                selectedActivity = visitActivities.get(i);

                visit.setVisitActivityId(selectedActivity.getId());

                if (selectedActivity.getId() == null) {
                    editActivityOther.setText(null);
                    visit.setActivityname(null);
                    layoutActivityOther.setVisibility(View.VISIBLE);
                    visit.setIsotheractivityname(1);
                } else {
                    visit.setActivityname(selectedActivity.getActivityname());
                    layoutActivityOther.setVisibility(View.GONE);
                    visit.setIsotheractivityname(0);
                }
            }
        });
        editActivityOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank or whitespace-only input is stored as null rather than an empty string.
                // The other text watchers in this class trim and null their input in the same way.
                String objValue = "".equals(s.toString().trim()) ? null : s.toString().trim();
                visit.setActivityname(objValue);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        //add branch
        this.branches = new ArrayList<>();
        // Only branches with latitude, longitude and radius enter the list, so each real branch
        // gets both a marker and a circle when the map loads.
        if (visitParamData.getBranches() != null)
        for (Branch branch : visitParamData.getBranches())
            if (branch.getLatitude() != null && branch.getLongitude() != null && branch.getRadius() != null)
                this.branches.add(branch);
        // Two synthetic entries lead the list. Position 0, with a null id, previews every branch.
        // Position 1, with id 0, means the visit happens outside any branch. Real branches
        // therefore start at position 2.
        Branch allBranch = new Branch();
        allBranch.setId(null);
        allBranch.setName("Preview All Branch");
        this.branches.add(0, allBranch);
        Branch outBranch = new Branch();
        outBranch.setId(0);
        outBranch.setName("Out of Branch");
        this.branches.add(1, outBranch);
        List<String> branchNames = new ArrayList<>();
        for (Branch branch: this.branches)
            branchNames.add(branch.getName());
        // Visit type 2 fixes the visit to Out of Branch without showing the branch dropdown. It
        // also shows the justification and place-name fields straight away.
        if (Util.compare(visitTypeId,2)) {
            ((View) editBranch.getParent()).setVisibility(View.GONE);
            this.layoutJustification.setVisibility(View.VISIBLE);
            this.layoutPlaceName.setVisibility(View.VISIBLE);
            visit.setCabangId(0);
            visit.setIsoutbranch(1);
            selectedBranch = outBranch;
        } else {
            ArrayAdapter<String> branchAdapter = new ArrayAdapter<>(getContext(), R.layout.dropdown_menu_popup_item_light, branchNames);
            editBranch.setAdapter(branchAdapter);
            // The dropdown starts on Preview All Branch while selectedBranch is still null.
            // focusToBranch treats that null the same way as choosing position 0.
            editBranch.setText("Preview All Branch", false);
            editBranch.setOnItemClickListener((adapterView, view, i, l) -> {
                // On a real change, the PIC list is emptied and the previously tracked branch is
                // reset before switching. Example: picking position 5 selects branches.get(5),
                // shows marker 3 through focusToBranch(5 - 2), and fills PICs from that branch
                // before preparePic completes the list.
                if (selectedBranch == null || !Util.compare(selectedBranch.getId(), branches.get(i).getId())) {
                    PICs = new ArrayList<>();
                    unTrack();
                    selectedBranch = branches.get(i);
                    visit.setCabangId(selectedBranch.getId());
                    // Preview clears the out-of-branch fields and isoutbranch. Out of Branch
                    // empties the two text boxes, and their watchers then null the matching visit
                    // fields. A real branch sets isoutbranch to 0 and brings in its PICs.
                    if (selectedBranch.getId() == null) {
                        visit.setIsoutbranch(null);
                        visit.setJustification(null);
                        visit.setPlaceName(null);
                        layoutJustification.setVisibility(View.GONE);
                        layoutPlaceName.setVisibility(View.GONE);
                    } else if (selectedBranch.getId() == 0) {
                        visit.setIsoutbranch(1);
                        editJustification.setText(null);
                        editPlaceName.setText(null);
                        layoutJustification.setVisibility(View.VISIBLE);
                        layoutPlaceName.setVisibility(View.VISIBLE);
                    } else {
                        visit.setIsoutbranch(0);
                        visit.setJustification(null);
                        visit.setPlaceName(null);
                        layoutJustification.setVisibility(View.GONE);
                        layoutPlaceName.setVisibility(View.GONE);
                        if (selectedBranch.getCabangPicMaster() != null)
                            PICs.addAll(selectedBranch.getCabangPicMaster());
                    }

                    focusToBranch(i - 2);
                    //set PIC dropdown
                    preparePic();

                }
            });
        }

        // PIC ids follow preparePic. A null id is the Other/With PIC entry, which needs a typed
        // name and a signature. Id 0 is No PIC, which hides the signature. Any other id is a named
        // PIC whose name is copied. Every change first resets the name, the flags and the drawn
        // signature.
        editPic.setOnItemClickListener((adapterView, view, i, l) -> {
            if (selectedPIC == null || !Util.compare(selectedPIC.getId(), PICs.get(i).getId())) {
                selectedPIC = PICs.get(i);
                visit.setPicname(null);
                visit.setIsotherpic(null);
                visit.setHavingPIC(null);
                layoutPicOther.setVisibility(View.GONE);
                layoutSignature.setVisibility(View.VISIBLE);
                if (selectedPIC.getId() == null) {
                    visit.setIsotherpic(1);
                    layoutPicOther.setVisibility(View.VISIBLE);
                    editPicOther.setText(null);
                    visit.setHavingPIC(true);
                } else if (selectedPIC.getId() == 0) {
                    visit.setHavingPIC(false);
                    layoutSignature.setVisibility(View.GONE);
                } else {
                    visit.setHavingPIC(true);
                    visit.setIsotherpic(0);
                    visit.setPicname(selectedPIC.getPicname());
                }
                bitmapSignature = null;
                imgSignature.setImageBitmap(null);
            }
        });
        editPicOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String objValue = "".equals(s.toString().trim()) ? null : s.toString().trim();
                visit.setPicname(objValue);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        //edittext totalCharacter
        editDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String objValue = "".equals(s.toString().trim()) ? null : s.toString().trim();
                visit.setDescription(objValue);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Util.validationLengthEditText(editDescription);
            }

        });

        //edittext totalCharacter
        editJustification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String objValue = "".equals(s.toString().trim()) ? null : s.toString().trim();
                visit.setJustification(objValue);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Util.validationLengthEditText(editJustification);
            }

        });

        editPlaceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String objValue = "".equals(s.toString().trim()) ? null : s.toString().trim();
                visit.setPlaceName(objValue);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

        });

        // Opens a non-cancelable signature pad dialog. OK stores the drawn bitmap, or null when
        // the pad is empty, and shows it in imgSignature. submit writes that bitmap to a file.
        this.imgSignature.setOnClickListener(view -> {
            View viewSignature = getLayoutInflater().inflate(R.layout.dialog_signature, null);
            signaturePad = viewSignature.findViewById(R.id.signature_pad);
            final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setView(viewSignature)
                    .setCancelable(false)
                    .setTitle("PIC Signature")
                    .setNeutralButton("Cancel", null)
                    .setPositiveButton("OK", null)
                    .setNegativeButton("Clear", null)
                    .create();

            // AlertDialog buttons only exist once the dialog is shown, so they are replaced here.
            // Because the listeners are replaced, Clear wipes the pad without closing the dialog.
            dialog.setOnShowListener(dialogInterface -> {
                final Button btnClearSignature = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                // Clear starts disabled. onSigned enables it and onClear disables it again, so it
                // is usable only while the pad holds strokes.
                btnClearSignature.setEnabled(false);

                btnClearSignature.setOnClickListener(view1 -> signaturePad.clear());

                signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
                    @Override
                    public void onStartSigning() {
                    }

                    @Override
                    public void onSigned() {
                        btnClearSignature.setEnabled(true);
                    }

                    @Override
                    public void onClear() {
                        btnClearSignature.setEnabled(false);
                    }
                });

                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view12 -> {
                    bitmapSignature = signaturePad.isEmpty() ? null : signaturePad.getSignatureBitmap();

                    imgSignature.setImageBitmap(bitmapSignature);

                    dialogInterface.dismiss();
                });
            });

            dialog.show();
        });


        // Location updates start at once when fine location is already granted. Otherwise the
        // request flow runs, and onRequestPermissionsResult starts the updates once permission is
        // granted.
        if ( !checkPermissions(REQUEST_PERMISSION_LOCATION_REQUEST_CODE)) {
            requestPermissions(REQUEST_PERMISSION_LOCATION_REQUEST_CODE);
        } else {
            startLocationRequest();
        }

        // The MapView sits inside a fragment, so its lifecycle is forwarded by hand here and in
        // onResume, onPause, onDestroyView and onLowMemory.
        MapsInitializer.initialize(getActivity());
        mapView.onCreate(savedInstanceState);
        mapView.onResume();

        mapView.getMapAsync(googleMap -> {

            if (Util.isDarkMode(getActivity())) {
                googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getActivity(), R.raw.dark_map));
            }

            gMap = googleMap;
            // Markers are placed only after the map has loaded. By then the view has a size, which
            // newLatLngBounds with padding relies on.
            googleMap.setOnMapLoadedCallback(() -> {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                int totalBranch = 0;
                markers = new ArrayList<>();
                circles = new ArrayList<>();
                // Out-of-branch mode draws no branch markers. focusToBranch(1) finds the Out of
                // Branch selection and only frames the user, zooming to 16 on a fix if one exists.
                // preparePic then builds the PIC list.
                if (Util.compare(visit.getMasterVisitTypeId(),  2)) {
                    focusToBranch(1);
                    preparePic();
                }
                else {
                    // The synthetic entries have no coordinates and are skipped here. That keeps
                    // marker index j equal to branch position j + 2.
                    for (Branch branch : branches) {
                        if (branch.getLatitude() != null && branch.getLongitude() != null) {
                            LatLng latLng = new LatLng(branch.getLatitude(), branch.getLongitude());
                            Marker marker = googleMap.addMarker(new MarkerOptions().position(latLng).icon(getBitmapDescriptor(R.drawable.ic_office)).title(branch.getName()));
                            markers.add(marker);
                            if (branch.getRadius() != null) {
                                Circle circle = googleMap.addCircle(new CircleOptions().center(latLng).radius(branch.getRadius()));
                                circle.setFillColor(0x887CB342);
                                circle.setStrokeColor(getResources().getColor(R.color.colorGreen));
                                circles.add(circle);
                            } else
                                circles.add(null);

                            builder.include(latLng);
                            totalBranch++;
                        }
                    }
                    if (myLocation != null) {
                        builder.include(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
                        totalBranch++;
                    }
                    // The camera fits every branch plus the user. Example: a 1080 x 2340 screen
                    // gives smallestSide 1080 and padding 270. If the padded call throws because
                    // the map has no size yet, the fallback passes the size explicitly with
                    // padding 108.
                    if (totalBranch > 0) {
                        LatLngBounds bounds = builder.build();
                        int width = getResources().getDisplayMetrics().widthPixels;
                        int height = getResources().getDisplayMetrics().heightPixels;
                        int smallestSide = Math.min(width, height);
                        int padding = (int) (smallestSide * 0.25);
                        try {
                            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
                            googleMap.animateCamera(cu);
                        }
                        catch (Exception e) {
                            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, (int) (smallestSide * 0.1f));
                            googleMap.animateCamera(cu);
                        }
                        // After the fit, the nearest-branch scan may auto-select a branch whose
                        // radius already contains the user.
                        scanToNearestBranch();
                    }
                }
            });
        });

        // The loop below appends one VisitOptionPost per option in option order. So post i, the
        // row built in pass i and fieldValidations[i] all describe option i.
        visit.setVisitOptionPosts(new ArrayList<>());

        // Each option becomes a card with a bold title and either a two-line text box or a
        // spinner, chosen by isDropdown. Both inputs and their listeners are built, but only one
        // of them is added to the card.
        for (int i = 0; i < visitParamData.getOptions().size(); i++){
            LinearLayout newLayout = new LinearLayout(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            newLayout.setOrientation(LinearLayout.VERTICAL);
            newLayout.setBackgroundColor(getResources().getColor(R.color.color_black_white));
            newLayout.setPadding(40, 40, 40, 40);

            layoutParams.setMargins(0, 16, 0,  0);
            newLayout.setLayoutParams(layoutParams);

            //add Title
            TextView txt = new TextView(getContext());
            LinearLayout.LayoutParams layoutParamsName = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            txt.setText(visitParamData.getOptions().get(i).getName());
            // getIsRequired is unboxed here and again further down, so every option needs a
            // non-null required flag. Required titles get the same marker as the fixed fields.
            if (visitParamData.getOptions().get(i).getIsRequired().intValue() == 1)
                txt.setText(Util.modifyTextWithRequiredSymbol((String) txt.getText()));
            txt.setTextColor(getResources().getColor(R.color.color_black_text));
            txt.setTypeface(null, Typeface.BOLD);
            txt.setLayoutParams(layoutParamsName);

            //add Value
            TextInputLayout layout = new TextInputLayout(getContext(), null, com.google.android.material.R.style.Widget_MaterialComponents_TextInputLayout_FilledBox_Dense);
            layout.setId(View.generateViewId());
            LinearLayout.LayoutParams layoutParamsInputLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParamsInputLayout.setMargins(0, 8, 0, 0);
            layout.setLayoutParams(layoutParamsInputLayout);
            layout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);

            TextInputEditText input = new TextInputEditText(getContext());
            input.setId(View.generateViewId());
            LinearLayout.LayoutParams layoutParamsInput = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            input.setBackgroundResource(R.color.colorGrey5);
            input.setTextColor(getResources().getColor(R.color.color_black_text));
            input.setMaxLines(2);
            input.setLines(2);
            input.setText("");
            input.setVerticalScrollBarEnabled(true);
            input.setGravity(Gravity.TOP| Gravity.START);
            input.setInputType( InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_CLASS_TEXT);
            input.setLayoutParams(layoutParamsInput);

            Spinner spinner = new Spinner(getContext());
            spinner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Options without values get an empty list. A Select an option placeholder is put
            // first unless one is already there. The check also stops a second init on the same
            // option list from adding another placeholder.
            List<VisitParamOptionValue> lVisitParamOptions = visitParamData.getOptions().get(i).getOptionValues() != null ? visitParamData.getOptions().get(i).getOptionValues() : new ArrayList<>();
            boolean isExist = false;

            for (VisitParamOptionValue opt:
                 lVisitParamOptions) {
                if ("Select an option".equals(opt.getValue())) {
                    isExist = true;
                    break;
                }
            }

            if (!isExist) {
                VisitParamOptionValue opt = new VisitParamOptionValue();
                opt.setValue("Select an option");

                lVisitParamOptions.add(0, opt);
            }

            List<String> itemValues = new ArrayList<>();
            for (VisitParamOptionValue opt:
                    lVisitParamOptions) {
               itemValues.add(opt.getValue());
            }

            // These are effectively final copies for the anonymous listeners below. yourFirstIndex
            // and indexLayout both hold the current i.
            List<VisitParamOptionValue> finalLVisitParamOptions = lVisitParamOptions;

            final int yourFirstIndex = i;
            final int indexLayout = i;

            //Add Visit Option
            VisitOptionPost visitOptionPostData = new VisitOptionPost();
            visitOptionPostData.setId(visitParamData.getOptions().get(i).getId());
            visit.getVisitOptionPosts().add(visitOptionPostData);

            final int isRequired = visitParamData.getOptions().get(i).getIsRequired();

            // op only carries the isDropdown flag of 1, which is attached to the posted value when
            // a real spinner item is picked.
            VisitParamOption op = new VisitParamOption();
            ArrayAdapter<String> optionAdapter = new ArrayAdapter<>(getContext(), R.layout.custom_spinner_item, itemValues);
            spinner.setAdapter(optionAdapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Picking the placeholder returns early, so the posted value and the
                    // validation flag keep whatever the last real pick set. A real pick marks the
                    // field valid and stores the value text together with its id.
                    VisitParamOptionValue optionValue = finalLVisitParamOptions.get(position);

                    if (optionValue.getValue() == null || optionValue.getValue().equals("Select an option")) {
                        return;
                    }
                    if (isRequired == 1) {
                        fieldValidations[indexLayout] = optionValue.getValue() != null;
                    }
                    else {
                        fieldValidations[indexLayout] = true;
                    }

                    op.setIsDropdown(1);
                    visitOptionPostData.setValue(optionValue.getValue());
                    visitOptionPostData.setValueID(optionValue.getId());
                    visitOptionPostData.setOption(op);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Text fields are validated on every change. A required option counts as valid
                    // only while it holds non-blank text, and an optional one is always valid.
                    String objValue = "".equals(s.toString().trim()) ? null : s.toString().trim();
                    if (isRequired == 1) {
                        fieldValidations[yourFirstIndex] = objValue != null;
                    }
                    else {
                        fieldValidations[yourFirstIndex] = true;
                    }
                    visitOptionPostData.setValue(objValue);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    Util.validationLengthEditText(input);
                }
            });

            newLayout.addView(txt);

            // An isDropdown of 1 adds the spinner. Anything else, including null, adds the text
            // box. The setIsDropdown call writes back the value it just read.
            if (visitParamData.getOptions().get(i).getIsDropdown() != null && visitParamData.getOptions().get(i).getIsDropdown().intValue() == 1)  {
                visitParamData.getOptions().get(i).setIsDropdown(visitParamData.getOptions().get(i).getIsDropdown());
                layout.addView(spinner);
            }
            else {
                layout.addView(input);
            }

            newLayout.addView(layout);
            ((LinearLayout)baseLayout).addView(newLayout);
        }
    }

    /**
     * Shows the markers for a branch choice and moves the camera, where i is the marker index
     * (dropdown position minus 2). Out of Branch hides all markers and circles. A real branch
     * shows only its own marker, circle and info window and starts tracking it. No selection or
     * Preview shows everything. The user's fix joins the bounds, with the same padding and
     * fallback as the first fit.
     */
    private void focusToBranch (int i){
        int totalBranch = 0;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (selectedBranch != null && selectedBranch.getId() != null) {
            if (selectedBranch.getId() == 0) {
                if (markers != null) {
                    for (int j = 0; j < markers.size(); j++) {
                        if (markers.get(j) != null) {
                            markers.get(j).setVisible(false);
                            markers.get(j).hideInfoWindow();
                        }
                        if (circles.get(j) != null) {
                            circles.get(j).setVisible(false);
                        }
                    }
                }
            } else {

                for (int j = 0; j < markers.size(); j++) {
                    if (markers.get(j) != null && i == j) {
                        markers.get(j).setVisible(true);
                        markers.get(j).showInfoWindow();
                        builder.include(markers.get(j).getPosition());
                        totalBranch++;
                        selectedMarker = markers.get(j);
                    } else {
                        markers.get(j).setVisible(false);
                    }
                    if (circles.get(j) != null && i == j) {
                        circles.get(j).setVisible(true);
                        selectedCirlce = circles.get(j);
                    } else if (circles.get(j) != null) {
                        circles.get(j).setVisible(false);
                    }
                }

                trackToBranch();
            }
        } else {
            for (int j = 0; j < markers.size(); j++) {
                if (markers.get(j) != null) {
                    markers.get(j).setVisible(true);
                    markers.get(j).hideInfoWindow();
                    builder.include(markers.get(j).getPosition());
                    totalBranch++;
                }
                if (circles.get(j) != null) {
                    circles.get(j).setVisible(true);
                }
            }
        }
        if (myLocation != null) {
            LatLng tap = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
            builder.include(tap);
            totalBranch++;
            // Only the user point was included, and a single point has no extent to fit, so a
            // fixed zoom of 16 is used instead.
            if (totalBranch == 1) {
                gMap.animateCamera(CameraUpdateFactory.newLatLngZoom(tap, 16));
                return;
            }
        }

        if (totalBranch > 0) {
            LatLngBounds bounds = builder.build();
            int width = getResources().getDisplayMetrics().widthPixels;
            int height = getResources().getDisplayMetrics().heightPixels;
            int smallestSide = Math.min(width, height);
            int padding = (int) (smallestSide * 0.25);
            try {
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
                gMap.animateCamera(cu);
            } catch (Exception e) {
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, (int) (smallestSide * 0.1f));
                gMap.animateCamera(cu);
            }
        }
    }

    /**
     * Draws the drawable at its intrinsic size onto an ARGB_8888 bitmap so it can serve as a
     * marker icon. The drawable needs a positive intrinsic width and height, or createBitmap
     * throws.
     */
    private BitmapDescriptor getBitmapDescriptor(int drawable) {
        Drawable vectorDrawable = ContextCompat.getDrawable(getActivity(), drawable);
        Bitmap bmp = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bmp);
    }

    /**
     * Completes PICs for the selected branch, which must be set first, and resets every PIC field
     * and the signature. For a real branch or Out of Branch, No PIC (id 0) goes first when a PIC
     * isn't required, and Other PIC or With PIC (id null) goes last. Preview adds nothing.
     * Example: two named PICs with isPicRequired false give No PIC, PIC 1, PIC 2, Other PIC.
     */
    private void preparePic() {
        if (selectedBranch.getId() != null) {
            CabangPicMaster noPIC = new CabangPicMaster();
            if (!this.isPicRequired) {
                noPIC.setId(0);
                noPIC.setPicname("No PIC");
                PICs.add(0, noPIC);
            }

            CabangPicMaster otherPIC = new CabangPicMaster();
            otherPIC.setId(null);
            otherPIC.setPicname(Util.compare(visitTypeId, 2) ? "With PIC" : "Other PIC");
            PICs.add(otherPIC);
        }

        List<String> picNames = new ArrayList<>();
        for (CabangPicMaster pic :
                PICs) {
            picNames.add(pic.getPicname());
        }
        ArrayAdapter<String> picAdapter = new ArrayAdapter<>(getContext(), R.layout.dropdown_menu_popup_item_light, picNames);
        editPic.setAdapter(picAdapter);
        editPic.setText(null, false);
        selectedPIC = null;
        visit.setPicname(null);
        visit.setIsotherpic(null);
        visit.setHavingPIC(null);
        layoutSignature.setVisibility(View.GONE);
        layoutPicOther.setVisibility(View.GONE);
        bitmapSignature = null;
        imgSignature.setImageBitmap(null);
    }

    /**
     * Returns the distance in metres from the last fix to the branch. It returns null for a
     * synthetic entry with a null id, for a branch without coordinates, or before the first fix.
     */
    private Float getDistance(Branch branch) {
        if (branch != null && branch.getId() != null && branch.getLatitude() != null && branch.getLongitude() != null && myLocation != null) {
            float[] result = new float[1];
            Location.distanceBetween(branch.getLatitude(), branch.getLongitude(), myLocation.getLatitude(), myLocation.getLongitude(), result);
            return result[0];
        }

        return null;
    }

    /**
     * Runs on every fix and after a branch is focused. When a branch and its map objects are
     * selected, it stores the distance in the visit. It then colours the circle and marker green
     * when the distance is within the radius, and red when it is beyond it or can't be measured.
     * Example: with radius 100, a distance of 80.5 gives green and 120 gives red.
     */
    private void trackToBranch () {
        try {
            if (selectedBranch != null && selectedBranch.getId() != null && selectedMarker != null && selectedCirlce != null ) {
                Float distance = this.getDistance(selectedBranch);
                visit.setDistance(distance);
                if (distance != null && distance <= selectedBranch.getRadius()) {
                    selectedCirlce.setFillColor(0x887CB342);
                    if (getContext() != null)
                        selectedCirlce.setStrokeColor(getResources().getColor(R.color.colorGreen));
                    selectedMarker.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
                }
                else {
                    if (selectedCirlce != null) {
                        selectedCirlce.setFillColor(0x88ff0000);
                        selectedCirlce.setStrokeColor(0xffff0000);
                    }
                    if (selectedMarker != null)
                        selectedMarker.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
                }
            }
            else {
                if (selectedCirlce != null) {
                    selectedCirlce.setFillColor(0x88ff0000);
                    selectedCirlce.setStrokeColor(0xffff0000);
                }
                if (selectedMarker != null)
                    selectedMarker.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Puts the previously tracked branch back to the neutral green look and forgets it, so
     * trackToBranch has nothing to recolour until focusToBranch picks a new branch.
     */
    private void unTrack() {
        if (selectedMarker != null && selectedCirlce != null) {
            selectedCirlce.setFillColor(0x887CB342);
            if (getContext() != null)
                selectedCirlce.setStrokeColor(getResources().getColor(R.color.colorGreen));
            selectedMarker.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
        }
        selectedCirlce = null;
        selectedMarker = null;
    }

    /**
     * While location services are off, it shows one indefinite snackbar that links to the location
     * settings, hides the user marker and clears the visit coordinates. Once services return, the
     * snackbar is dismissed and the marker reappears. The field is reset in onDismissed, so a
     * later outage can create a new snackbar.
     */
    private void checkLocationServices() {

        if ( getContext() == null ) {
            return;
        }

        if ( !Util.isLocationEnabled(getContext()) ) {
            if (getDialog() == null)
                return;
            View parentLayout = getDialog().getWindow().findViewById(android.R.id.content);
            if (snackbar == null) {
                snackbar = Snackbar.make(parentLayout, "Please enable your location service!", Snackbar.LENGTH_INDEFINITE)
                        .addCallback(new Snackbar.Callback() {
                            @Override
                            public void onDismissed(Snackbar snackbar, int event) {
                                BottomSheetAddVisitFragment.this.snackbar = null;
                            }
                        })
                        .setAction("OK", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent callGPSSettingIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(callGPSSettingIntent);
                            }
                        });
                snackbar.show();
            }
            if ( userMarker != null ) {
                userMarker.setVisible(false);
            }

            visit.setLatitude(null);
            visit.setLongitude(null);
        } else {
            if (snackbar != null) {
                snackbar.dismiss();
                snackbar = null;
            }
            if ( userMarker != null ) {
                userMarker.setVisible(true);
            }
        }
    }

    /**
     * Sets up high-accuracy updates every 10 seconds, accepted as often as every 5. Its callback
     * forwards the last location, or clears the visit coordinates on a null result. The request is
     * made only when fine or coarse location is granted, and the callbacks arrive on the calling
     * thread's looper.
     */
    private void startLocationRequest() {
        this.checkLocationServices();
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
                else {
                    visit.setLatitude(null);
                    visit.setLongitude(null);
                }
            }
        };
        // Build the location settings request
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);

        if (getActivity() == null) {
            return;
        }

        // Check if the location settings are satisfied
        SettingsClient client = LocationServices.getSettingsClient(getActivity());
        client.checkLocationSettings(builder.build());

        // Initialize the fused location provider client
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());

        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
    }

    /**
     * Resumes updates on the main looper, reusing the existing request and callback. If no client
     * exists yet, startLocationRequest builds everything instead. onPause undoes this through
     * stopLocationUpdates.
     */
    private void startLocationUpdates() {
        if (fusedLocationClient != null) {
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        } else {
            startLocationRequest();
        }
    }

    private void stopLocationUpdates() {
        if (fusedLocationClient != null)
            fusedLocationClient.removeLocationUpdates(locationCallback);
    }

    SignaturePad signaturePad;

    /**
     * This is the check below API 33. The location code needs fine location. The camera code needs
     * camera, write storage and read storage together. Any other code counts as not granted.
     */
    private boolean checkPermission(Integer REQUEST_PERMISSION_REQUEST_CODE) {
        boolean result;
        if (REQUEST_PERMISSION_REQUEST_CODE == REQUEST_PERMISSION_LOCATION_REQUEST_CODE) {
            result = ContextCompat.checkSelfPermission(requireContext(), PERMISSION_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED;
        } else if (REQUEST_PERMISSION_REQUEST_CODE == REQUEST_PERMISSION_CAMERA_STORAGE_REQUEST_CODE) {
            result = ContextCompat.checkSelfPermission(requireActivity(), PERMISSION_CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getActivity(), PERMISSION_STORAGE_WRITE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getActivity(), PERMISSION_STORAGE_READ) == PackageManager.PERMISSION_GRANTED;
        } else {
            return false;
        }
        return result;
    }

    /**
     * Return the current state of the permissions needed.
     */
    protected boolean checkPermission13() {
        int permissionCamera = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA);
        int permissionMedia = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_MEDIA_IMAGES);
        int permissionLocation = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION);

        // The camera, media and location permissions are checked together, whatever the caller
        // wanted. If any is missing, the settings dialog appears when one of them was permanently
        // refused, and otherwise all three are requested on API 33 and up. Either way it returns
        // false, so the caller's action waits for another tap.
        if (permissionCamera != PackageManager.PERMISSION_GRANTED
                || permissionMedia != PackageManager.PERMISSION_GRANTED || permissionLocation != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (PermissionUtils.neverAskAgainSelected(getActivity(), Manifest.permission.CAMERA) ||
                        PermissionUtils.neverAskAgainSelected(getActivity(), Manifest.permission.READ_MEDIA_IMAGES) ||
                        PermissionUtils.neverAskAgainSelected(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    displayNeverAskAgainDialog();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.ACCESS_FINE_LOCATION}, 45);
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Asks for the permission group tied to the code. When the system suggests a rationale, one
     * indefinite snackbar appears and its OK button makes the request. Otherwise the request goes
     * out directly. An unknown code takes the rationale path, and its OK button then requests
     * nothing.
     */
    private void requestPermissions(int REQUEST_PERMISSION_REQUEST_CODE) {
        boolean shouldProvideRationale;
        if (REQUEST_PERMISSION_REQUEST_CODE == REQUEST_PERMISSION_LOCATION_REQUEST_CODE) {
            shouldProvideRationale = shouldShowRequestPermissionRationale(
                    PERMISSION_FINE_LOCATION);
        } else if (REQUEST_PERMISSION_REQUEST_CODE == REQUEST_PERMISSION_CAMERA_STORAGE_REQUEST_CODE) {
            shouldProvideRationale = shouldShowRequestPermissionRationale(
                            PERMISSION_STORAGE_READ)
                    || shouldShowRequestPermissionRationale(
                            PERMISSION_STORAGE_WRITE)
                    || shouldShowRequestPermissionRationale(
                            PERMISSION_CAMERA);
        } else {
            shouldProvideRationale = true;
        }
        // Provide an additional rationale to the user. This would happen if the user denied the
        // request previously, but didn't check the "Don't ask again" checkbox.
        if (shouldProvideRationale) {
            Log.i(TAG, "Displaying permission rationale to provide additional context.");
            if (checkPermissionSnackbar  == null) {
                if (getDialog() == null)
                    return;
                View parentLayout = getDialog().getWindow().findViewById(android.R.id.content);
                checkPermissionSnackbar = Snackbar.make(parentLayout, "Check your permission", Snackbar.LENGTH_INDEFINITE)
                        .addCallback(new Snackbar.Callback() {
                            @Override
                            public void onDismissed(Snackbar snackbar, int event) {
                                checkPermissionSnackbar = null;
                            }
                        })
                        .setAction("OK", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (REQUEST_PERMISSION_REQUEST_CODE == REQUEST_PERMISSION_LOCATION_REQUEST_CODE) {
                                    requestPermissions(
                                            new String[]{PERMISSION_FINE_LOCATION},
                                            REQUEST_PERMISSION_LOCATION_REQUEST_CODE);
                                } else if (REQUEST_PERMISSION_REQUEST_CODE == REQUEST_PERMISSION_CAMERA_STORAGE_REQUEST_CODE) {
                                    requestPermissions(
                                            new String[]{PERMISSION_CAMERA,
                                                    PERMISSION_STORAGE_READ,
                                                    PERMISSION_STORAGE_WRITE},
                                            REQUEST_PERMISSION_CAMERA_STORAGE_REQUEST_CODE);
                                }
                            }
                        });
                checkPermissionSnackbar.show();
            }
        } else {
            // Request permission. It's possible this can be auto answered if device policy
            // sets the permission in a given state or the user denied the request
            // previously and checked "Never ask again".
            if (REQUEST_PERMISSION_REQUEST_CODE == REQUEST_PERMISSION_LOCATION_REQUEST_CODE) {
                requestPermissions(
                        new String[]{PERMISSION_FINE_LOCATION},
                        REQUEST_PERMISSION_LOCATION_REQUEST_CODE);
            } else {
                requestPermissions(
                        new String[]{PERMISSION_CAMERA, PERMISSION_STORAGE_READ, PERMISSION_STORAGE_WRITE},
                        REQUEST_PERMISSION_CAMERA_STORAGE_REQUEST_CODE);
            }
        }
    }

    Snackbar permissionDeniedSnackbar;

    /**
     * Shown after a denial. A single indefinite snackbar offers a Setting action that opens the
     * app details screen for the package name written into the Uri.
     */
    private void showPermissionSetting() {
        if (getDialog() == null)
            return;
        View parentLayout = getDialog().getWindow().findViewById(android.R.id.content);
        if (permissionDeniedSnackbar == null) {
            permissionDeniedSnackbar = Snackbar.make(parentLayout, "Permission Denied", Snackbar.LENGTH_INDEFINITE)
                    .addCallback(new Snackbar.Callback() {
                        @Override
                        public void onDismissed(Snackbar snackbar, int event) {
                            permissionDeniedSnackbar = null;
                        }
                    })
                    .setAction("Setting", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", "id.co.gardetix.emhrmobile", null);
                            intent.setData(uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
            permissionDeniedSnackbar.show();
        }
    }

    Snackbar checkPermissionSnackbar = null;

    protected void displayNeverAskAgainDialog() {
        // The dialog explains that the permissions must be granted in Settings and, on request,
        // opens this app's details screen. It is built only when isSafe() allows.
        if (isSafe()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("We need to access camera and storage memory for this feature. Please grant the permission through Settings screen.\n\nSelect Permissions -> Enable permission");
            builder.setCancelable(false);
            builder.setPositiveButton(
                    "Open Setting",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    });
            builder.setNegativeButton("Cancel", null);
            builder.show();
        }
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.i(TAG, "onRequestPermissionResult");
        // For location, updates start when the first result is granted. For camera and storage,
        // the first two results must both be granted. Any other non-empty outcome for these two
        // codes ends in showPermissionSetting, and other codes return at once.
        if (requestCode == REQUEST_PERMISSION_LOCATION_REQUEST_CODE) {
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Log.i(TAG, "User interaction was cancelled.");
                return;
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission was granted.
                Log.i(TAG, "Permission Granted");
                startLocationRequest();
                return;
            }
        } else if (requestCode == REQUEST_PERMISSION_CAMERA_STORAGE_REQUEST_CODE) {
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Log.i(TAG, "User interaction was cancelled.");
                return;
            } else if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // Permission was granted.
                Log.i(TAG, "Permission Granted");
                return;
            }
        } else {
            return;
        }
        showPermissionSetting();
    }

    @OnClick(R.id.close_iv)
    public void close() {
        // Asks for confirmation before dismissing. The back-key handler in onCreateDialog also
        // ends up here.
        if (getActivity() == null)
            return;
        new DialogAlertImpl(getActivity(), new DialogAlertImpl.ActionDialogListener() {
            @Override
            public void onClickPositive() {
                dismiss();
            }

            @Override
            public void onClickNegative() {
            }
        }).showMaterialDialog("Are you sure want to close", "YES", "CANCEL");
    }

    /**
     * Auto-selects the first real branch whose radius contains the last fix, the same way a manual
     * pick would: marker and circle at position minus 2, the dropdown text, the in-branch visit
     * fields and the PIC list. Without a fix or a branch in range, nothing changes. Example: if
     * branches[3] is 60 m away with radius 100, marker 1 is selected.
     */
    private void scanToNearestBranch() {
        //check if user near to any branch
        if (branches != null) {
            int i = 0;
            for (Branch branch :
                    branches) {
                if (branch.getId() != null && branch.getId() != 0) {
                    Float distance = getDistance(branch);
                    if (distance != null && branch.getRadius() != null) {
                        if (distance <= branch.getRadius()) {
                            selectedBranch = branch;
                            selectedMarker = markers.get(i - 2);
                            selectedCirlce = circles.get(i - 2);
                            focusToBranch(i - 2);
                            editBranch.setText(selectedBranch.getName(), false);
                            visit.setIsoutbranch(0);
                            visit.setJustification(null);
                            visit.setPlaceName(null);
                            visit.setCabangId(branch.getId());
                            layoutJustification.setVisibility(View.GONE);
                            layoutPlaceName.setVisibility(View.GONE);
                            if (selectedBranch.getCabangPicMaster() != null)
                                PICs.addAll(selectedBranch.getCabangPicMaster());
                            preparePic();
                            break;
                        }
                    }
                }
                i++;
            }
        }
    }

    private void showAlertSubmit() {
        new DialogAlertImpl(requireActivity(), new DialogAlertImpl.ActionDialogListener() {
            @Override
            public void onClickPositive() {

                // Sends only after the user confirms. The view model's isLoading then swaps the
                // submit button for the progress bar until a result arrives.
                visitViewModel.addVisit(token, visit, selectedBranch, isPhotoRequired);

            }

            @Override
            public void onClickNegative() {
            }
        }).showMaterialDialog(getString(R.string.str_are_you_sure) + " visit ?", "Submit", "Cancel");
    }

    /**
     * Ties the form to the view model through the view's lifecycle, so updates stop with the view.
     * A success notifies the host and then dismisses, which runs clearPic. A failure shows its
     * message only while the dialog still exists.
     */
    private void observableChanges(){
        visitViewModel.isLoading.observe(getViewLifecycleOwner(), isLoading -> {
            if ( isLoading ) {
                btnSubmit.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                btnSubmit.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });

        visitViewModel.visitAdd.observe(getViewLifecycleOwner(), response -> {
            if ( callback != null ) {
                callback.onSubmit("Success add visit!");
            }

            dismiss();
        });

        visitViewModel.onFailure.observe(getViewLifecycleOwner(), response -> {
            if ( response == null ) {
                return;
            }

            if (getDialog() == null)
                return;

            Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
        });
    }

    BroadcastReceiver locationSwitchStateReceiver;

    /**
     * Registers the provider-change receiver on the activity, marked not exported from API 34.
     * init and onResume both call this and onPause unregisters it. Registration errors are logged,
     * not rethrown.
     */
    private void registerBroadcast () {
        if (locationSwitchStateReceiver != null) {
            try {
                IntentFilter filter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
                filter.addAction(Intent.ACTION_PROVIDER_CHANGED);
                if (getActivity() == null)
                    return;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    getActivity().registerReceiver(locationSwitchStateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                }
                else
                    getActivity().registerReceiver(locationSwitchStateReceiver, filter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("IntentReset")
    private void requestGallery() {
        if (checkPermissions(REQUEST_PERMISSION_CAMERA_STORAGE_REQUEST_CODE)) {
            Intent intent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent = Intent.createChooser(intent, "Select Picture");
            }
            else {
                // Pick photo from gallery
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            startActivityForResult(intent, REQUEST_GALLERY_PHOTO);
        }
        else {
            requestPermissions(REQUEST_PERMISSION_CAMERA_STORAGE_REQUEST_CODE);
        }
    }

    /**
     * Creates an image file through Util and shares it with the camera app through a FileProvider
     * whose authority is the package name, then starts the capture. The path stays in photoFile
     * for onActivityResult. Nothing starts when no camera app resolves or the file can't be
     * created.
     */
    private void requestCamera() {
        if (checkPermissions(REQUEST_PERMISSION_CAMERA_STORAGE_REQUEST_CODE)) {
            Toast.makeText(getContext(), "Please take a photo!", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Log.d("Image : ", "Taking picture..");
            if (getContext() == null) {
                return;
            }
            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                photoFile = null;
                try {
                    photoFile = Util.createImageFile(getContext());
                    Uri photoURI = FileProvider.getUriForFile(getContext(),
                            getContext().getPackageName(),
                            new File(photoFile));

                    Log.d("Image Filename : ", photoFile);

                    if (photoFile != null) {
                        intent.putExtra("android.intent.extras.CAMERA_FACING", 0);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        startActivityForResult(intent, REQUEST_CAMERA);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.e("Image taken: ", "error");
            }
        }
        else {
            requestPermissions(REQUEST_PERMISSION_CAMERA_STORAGE_REQUEST_CODE);
        }

    }

    /**
     * When the last fix comes from a mock provider, it warns the user and, after 3 seconds,
     * deletes the pending files and ends the process. It then returns true so submit stops.
     * Without an activity it returns false.
     */
    private boolean checkIfMocked () {
        if (myLocation != null && myLocation.isFromMockProvider()) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "You are detected using fake GPS!, The app will be closed", Toast.LENGTH_LONG).show();
                new Handler().postDelayed(() -> {
                    clearPic();
                    System.exit(0);
                }, 3000);
                return true;
            }
        }
        return false;
    }

    /**
     * Handles every location result. It stores the fix, runs the mock check, and creates the user
     * marker on the first fix after the map is ready, moving it on later fixes. Coordinates are
     * copied into the visit only when the map exists, and then the tracked branch is recoloured.
     */
    public void onLocationChanged(Location myLocation) {
        this.myLocation = myLocation;
        this.checkIfMocked();
        if (gMap != null && myLocation != null) {
            if (userMarker == null) {
                userMarker = gMap.addMarker(new MarkerOptions().position(new LatLng(this.myLocation.getLatitude(), this.myLocation.getLongitude())).icon(getBitmapDescriptor(R.drawable.ic_man4)));
            } else {
                this.userMarker.setPosition(new LatLng(this.myLocation.getLatitude(), this.myLocation.getLongitude()));
            }
            visit.setLatitude(myLocation.getLatitude());
            visit.setLongitude(myLocation.getLongitude());
        }
        this.trackToBranch();
        // Reverse geocoding runs on a background thread and asks for one address. An IOException,
        // or no result, leaves the previous location name in place.
        Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());

        if (myLocation == null)
            return;
        new Thread(() -> {
            try {
                List<Address> addresses = geocoder.getFromLocation(
                        myLocation.getLatitude(),
                        myLocation.getLongitude(),
                        // get just a single address.
                        1);
                if (addresses == null || addresses.isEmpty())
                    return;
                // Only the first address line becomes the location name. Views must be changed on
                // the main thread, so the update is posted there from the worker thread.
                String address = (addresses.get(0)).getAddressLine(0);
                new Handler(Looper.getMainLooper()).post(() -> {
                    editLocation.setText(address);
                    visit.setLocationname(address);
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();

    }

    /**
     * From API 33, every permission check goes through checkPermission13, whatever the request
     * code. Older versions check per code.
     */
    private boolean checkPermissions(Integer REQUEST_PERMISSION_REQUEST_CODE) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return checkPermission13();
        }
        return checkPermission(REQUEST_PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled. A camera photo is compressed into a new file and
        // the raw capture is deleted. A gallery pick is first copied or resolved to a path, with a
        // toast when that gives null. The resulting picture is appended to the adapter, and its
        // caption dialog opens at the last position.
        if (resultCode == Activity.RESULT_OK) {
            VisitPict visitPict = null;
            if (requestCode == REQUEST_CAMERA) {
                // photoFile was set by requestCamera before the capture started, and the camera
                // app has written into that file.
                imgFile = new File(photoFile);

                File compressedFile = Util.compressImage(getActivity(), imgFile, Util.COMPRESS_TYPE_HIGH);
                VisitPict pict = new VisitPict();
                pict.setAttachmentFile(compressedFile);
                visitPict = pict;
                imgFile.delete();
            }
            if (requestCode == REQUEST_GALLERY_PHOTO) {
                if (data == null) {
                    return;
                }
                // Uri to the image
                Uri pickPhoto = data.getData();
                String imageFilePath = "";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    imageFilePath = PathUtils.copyFileToInternalStorage(requireActivity(),pickPhoto, "image_file");
                }
                else {
                    imageFilePath = PathUtils.getPath(requireActivity(), pickPhoto);
                }
                if (imageFilePath != null) {
                    imgFile = new File(imageFilePath);
                    if (imgFile.exists()) {
                        File compressedFile = Util.compressImage(getActivity(), imgFile, Util.COMPRESS_TYPE_HIGH);
                        VisitPict pict = new VisitPict();
                        pict.setAttachmentFile(compressedFile);
                        visitPict = pict;
                    }
                }
                else {
                    Toast.makeText(getContext(), "File couldn't be accessed, please try selecting in different directory!", Toast.LENGTH_SHORT).show();
                }
            }
            if (visitPict != null) {
                adapter.addItem(visitPict);
                currentPos = adapter.getItemCount() - 1;
                onClick(visitPict, currentPos);
            }
        }
    }

    @Override
    public void onClick(VisitPict visitPict, int position) {
        View view = getLayoutInflater().inflate(R.layout.dialog_visit_pict, null);
        ImageView img = view.findViewById(R.id.img_photo);
        TextInputEditText editCaption = view.findViewById(R.id.edit_caption);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .setCancelable(false)
                .setTitle("Visit Photo")
                .setNeutralButton("DELETE", null)
                .setPositiveButton("OK", null)
                .setNegativeButton("CLOSE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .create();

        Picasso.get().load(visitPict.getAttachmentFile()).into(img);
        editCaption.setText(visitPict.getPhotocaption());
        dialog.setOnShowListener(dialogInterface -> {
            View btnDel = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
            View btnOk = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            btnDel.setOnClickListener(view1 -> {
                adapter.deleteItem(position);
                dialogInterface.dismiss();
            });
            btnOk.setOnClickListener(view12 -> {
                if (editCaption.getText() == null)
                    return;
                visitPict.setPhotocaption(editCaption.getText().toString());
                adapter.notifyDataSetChanged();
                dialogInterface.dismiss();
            });
        });
        dialog.show();
    }

    @Override
    public void onItemCountChanged(int count) {
        // Caps the pictures at three: the add tile disappears at three or more and comes back
        // below that.
        if (count >= 3) {
            layoutAddPhoto.setVisibility(View.GONE);
        } else {
            layoutAddPhoto.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Expands the sheet fully once it is shown. The zero-delay post lets the bottom sheet view
        // exist before its behaviour is changed. The back key is consumed on both down and up, and
        // only the up event opens the close confirmation, so one press asks once.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(dialogInterface -> new Handler().postDelayed(() -> {
            FrameLayout bottomSheet = ((BottomSheetDialog)dialogInterface).findViewById(R.id.design_bottom_sheet);
            if(bottomSheet == null)
                return;
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }, 0));
        dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_BACK) {
                if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    this.close();
                }

                return true;
            }
            return false;
            });
        return dialog;
    }

    // Every dismissal, including after a successful submit, deletes the signature file and the
    // adapter's photo files. The dialog's own dismiss listener belongs to the DialogFragment.
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        clearPic();
    }

    /**
     * Called on every dismissal and before the forced exit after a mocked location.
     */
    private void clearPic() {
        if (visit.getSignatureFile() != null && visit.getSignatureFile().exists()) {
            visit.getSignatureFile().delete();
        }

        // Deletes the photo files held by the adapter, along with the signature file above. The
        // adapter is missing when the sheet closed itself before init built it.
        if (adapter != null) adapter.clearFile();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_add_visit_fragment, container, false);

        // setRetainInstance keeps this fragment instance across configuration changes, together
        // with the data and callback set on it. Binding has to come before init, because init
        // reads the bound views.
        setRetainInstance(true);

        ButterKnife.bind(this, view);

        txtToolbarTitle.setText("Add Visit");
        btnSubmit.setVisibility(View.VISIBLE);
        init(savedInstanceState);
        return view;
    }

    /**
     * Must be called before the sheet is shown, because init reads this data during onCreateView.
     */
    public void setVisitParamData(VisitParamData visitParamData) {
        this.visitParamData = visitParamData;
    }

    public void setCallback(AddVisitCallback callback) {
        this.callback = callback;
    }

    @OnClick(R.id.btn_submit)
    public void submit(){

        // Checks the required dynamic options in order and stops at the first invalid one with a
        // toast that names it. A drawn signature is then saved to a file on the visit, while
        // without one any earlier file is deleted and cleared. A mocked location blocks the
        // confirmation dialog.
        if (visitParamData.getOptions() != null){
            for (int i = 0; i < fieldValidations.length; i++){
                if (visitParamData.getOptions().get(i).getIsRequired().intValue() == 1){
                    if (!fieldValidations[i]){
                        Toast.makeText(getActivity(), visitParamData.getOptions().get(i).getName() + " field is required!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        }

        if (bitmapSignature != null) {
            File signatureFile = Util.saveBitmapToStorage(getActivity(), bitmapSignature, Util.COMPRESS_TYPE_LOW, "visit");

            visit.setSignatureFile(signatureFile);
        } else {
            if (visit.getSignatureFile() != null && visit.getSignatureFile().exists()) {
                visit.getSignatureFile().delete();
            }

            visit.setSignatureFile(null);
        }

        if (!this.checkIfMocked()) {
            this.showAlertSubmit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers the receiver and resumes updates. It also re-checks location services in
        // case they changed while paused, and resumes the map.
        this.registerBroadcast();
        this.startLocationUpdates();
        this.checkLocationServices();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // The receiver may not be registered at this point, so unregistering is wrapped and errors
        // are logged. Location updates then stop until onResume.
        try {
            if (getActivity() == null)
                return;
            getActivity().unregisterReceiver(locationSwitchStateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.stopLocationUpdates();
    }

    @Override
    public void onDestroyView() {
        // The MapView is destroyed before the fragment's view is torn down.
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) mapView.onLowMemory();
    }
}
