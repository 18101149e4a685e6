/*
 * Shows a full-screen bottom sheet for editing an existing visit: location and map, photos, option
 * answers, description, PIC (person in charge) and signature. The caller supplies the visit,
 * callback and last-edited texts through the setters before the view is created, because init
 * reads them once. onCreateView binds the views, then init injects the Service, reads the token
 * and builds VisitViewModel. It registers observers, requests the edit data and fills the form,
 * whose listeners write changes straight into the shared Visit. The edit response builds the PIC
 * dropdown through preparePic. Submit confirms, saves any new signature bitmap to a file, then
 * sends the Visit, requesting storage permission first if needed.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.ImageDetailActivity;
import id.co.gardetix.emhrmobile.adapters.VisitPicturesAdapter;
import id.co.gardetix.emhrmobile.deps.DaggerDeps;
import id.co.gardetix.emhrmobile.models.Branch;
import id.co.gardetix.emhrmobile.models.CabangPicMaster;
import id.co.gardetix.emhrmobile.models.Visit;
import id.co.gardetix.emhrmobile.models.VisitPict;
import id.co.gardetix.emhrmobile.network.NetworkModule;
import id.co.gardetix.emhrmobile.network.Service;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.CustomMapView;
import id.co.gardetix.emhrmobile.utils.DialogAlertImpl;
import id.co.gardetix.emhrmobile.utils.FullBottomSheetDialogFragment;
import id.co.gardetix.emhrmobile.utils.Util;
import id.co.gardetix.emhrmobile.view_model.ViewModelFactory;
import id.co.gardetix.emhrmobile.view_model.VisitViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Acts as the photo adapter's listener: onClick opens the tapped picture full screen, while
 * onItemCountChanged does nothing.
 */
public class BottomSheetEditVisitFragment extends FullBottomSheetDialogFragment implements VisitPicturesAdapter.OnItemClickListener {
    @BindView(R.id.base_layout)
    View baseLayout;
    @BindView(R.id.layout_bottomsheet)
    View layoutBottomSheet;
    @BindView(R.id.success_layout)
    View successLayout;
    @BindView(R.id.txt_no_photo)
    TextView txtNoPhoto;
    @BindView(com.airbnb.lottie.R.id.progress_circular)
    ProgressBar progressBar;
    @BindView(R.id.btn_resubmit)
    MaterialButton btnResubmit;
    /**
     * Not bound by ButterKnife; each opening of the signature dialog assigns it the pad from a
     * newly inflated layout.
     */
    SignaturePad signaturePad;
    @BindView(R.id.img_signature)
    ImageView imgSignature;
    @BindView(R.id.layout_signature)
    View layoutSignature;
    @BindView(R.id.layout_place_name)
    View layoutPlaceName;
    @BindView(R.id.layout_justification)
    View layoutJustification;
    @BindView(R.id.edit_place_name)
    EditText editPlaceName;
    @BindView(R.id.txt_last_edited_desc)
    TextView txtLastEditedDesc;
    @BindView(R.id.txt_last_edited_pic)
    TextView txtLastEditedPic;

    /**
     * Request codes that tell onRequestPermissionsResult the result belongs to the signature save;
     * both codes are handled the same way.
     */
    private static final int REQUEST_WRITE_EXTERNAL_STORAGE = 35;
    private static final int REQUEST_READ_MEDIA_IMAGES = 36;

    /**
     * May be null; only onSubmit is called here, after a successful update.
     */
    EditVisitCallback callback;

    public interface EditVisitCallback {
        void onSubmit(String msg);
        void onError(String msg);
    }

    @BindView(R.id.layout_description)
    TextInputLayout layoutDescription;
    @BindView(R.id.layout_pic)
    TextInputLayout layoutPic;
    @BindView(R.id.layout_pic_other)
    TextInputLayout layoutPicOther;

    @BindView(R.id.toolbar_title)
    TextView txtToolbarTitle;
    @BindView(R.id.map_view)
    CustomMapView mapView;

    @BindView(R.id.txt_signature)
    TextView txtSignature;

    @BindView(R.id.editDescription)
    EditText editDescription;

    @BindView(R.id.edit_pic)
    AutoCompleteTextView editPic;

    @BindView(R.id.edit_justification)
    EditText editJustification;
    @BindView(R.id.edit_pic_other)
    EditText editPicOther;
    @BindView(R.id.edit_time)
    TextInputEditText editTime;

    /**
     * Shown above their fields only when not exactly the empty string, so a null value (setter
     * never called) also makes the label visible with no text.
     */
    private String lastEditedDesc;
    private String lastEditedPic;

    /**
     * The negative button does nothing. The positive button sends the visit directly when no new
     * signature was drawn. Otherwise it first needs storage access, which is READ_MEDIA_IMAGES
     * from Android 13 (TIRAMISU) on and WRITE_EXTERNAL_STORAGE below. When that access is missing,
     * it requests it and returns, and onRequestPermissionsResult finishes the save and update.
     */
    private void showAlertSubmit() {
        new DialogAlertImpl(requireActivity(), new DialogAlertImpl.ActionDialogListener() {
            @Override
            public void onClickNegative() {

            }

            @Override
            public void onClickPositive() {
                if (bitmapSignature != null) {
                    boolean readExternalGranted = false;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        readExternalGranted = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_MEDIA_IMAGES)
                                == PackageManager.PERMISSION_GRANTED;
                        if (!readExternalGranted) {
                            BottomSheetEditVisitFragment.this.requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                                    REQUEST_READ_MEDIA_IMAGES);
                            return;
                        }
                    } else {
                        readExternalGranted = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED;
                        if (!readExternalGranted) {
                            BottomSheetEditVisitFragment.this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    REQUEST_WRITE_EXTERNAL_STORAGE);
                            return;
                        }
                    }

                    // Compresses the drawn signature into a file under the "visit" label and
                    // attaches it to the visit, so the update sends the new signature.
                    File sigFile = Util.saveBitmapToStorage(getActivity(), bitmapSignature, Util.COMPRESS_TYPE_LOW, "visit");
                    visit.setSignatureFile(sigFile);
                }
                // Sends the Visit as the listeners left it; the visitUpdate or onFailure observers
                // handle the reply.
                visitViewModel.updateVisit(token, visit);
            }
        })
                .showMaterialDialog(getString(R.string.str_are_you_update)+ " visit ?",
                        "Submit", "Cancel");

    }

    /**
     * Created only when a visit was supplied, so the submit path assumes setVisit was called.
     */
    private VisitViewModel visitViewModel;
    /**
     * Holds the newly drawn signature. It is null until OK is pressed on a non-empty pad and is
     * reset whenever the PIC selection changes.
     */
    Bitmap bitmapSignature;

    /**
     * Runs after ButterKnife binding, because nearly every step touches bound views. Without a
     * visit, only injection and token loading happen and the form stays empty.
     */
    private void init(Bundle savedInstanceState) {
        if (getActivity() != null) {
            // HTTP responses are cached in a "responses" folder in the app cache directory, handed
            // to NetworkModule.
            File httpCacheDirectory = new File(getActivity().getCacheDir(), "responses");
            DaggerDeps.builder()
                    .networkModule(new NetworkModule(getActivity(), httpCacheDirectory))
                    .build()
                    .inject(this);
        }

        // Hawk must be initialised before reading; the stored "token" value authorises both the
        // edit-data and update requests.
        com.orhanobut.hawk.Hawk.init(getActivity()).build();
        token = com.orhanobut.hawk.Hawk.get("token");

        if (visit!= null) {
            // The factory passes the injected Service into the view model. Observers are
            // registered before the edit data is requested, and that response drives preparePic.
            visitViewModel = new ViewModelProvider(this, new ViewModelFactory(getActivity().getApplication(), service)).get(VisitViewModel.class);
            observableChanges();

            visitViewModel.getVisitEdit(token, visit.getId());

            // Marks these three fields and the signature label as required.
            layoutDescription.setHint(Util.modifyTextWithRequiredSymbol((String) layoutDescription.getHint()));
            layoutPic.setHint(Util.modifyTextWithRequiredSymbol((String) layoutPic.getHint()));
            layoutPicOther.setHint(Util.modifyTextWithRequiredSymbol((String) layoutPicOther.getHint()));
            txtSignature.setText(Util.modifyTextWithRequiredSymbol((String) txtSignature.getText()));

            // Reformats the server timestamp from numeric year-month-day with seconds to day, full
            // month name, year, hours and minutes, then appends the timezone after a space when
            // present.
            String visitTime = Util.transformDate(visit.getVisitTime(), "yyyy-MM-dd HH:mm:ss", "dd MMMM yyyy HH:mm");
            if (visit.getTimezone() != null)
                visitTime += " " + visit.getTimezone();
            editTime.setText(visitTime);

            editActivity.setText(visit.getActivityname());

            if (!Objects.equals(lastEditedDesc, "")){
                txtLastEditedDesc.setVisibility(View.VISIBLE);
                txtLastEditedDesc.setText(lastEditedDesc);
            }

            if (!Objects.equals(lastEditedPic, "")){
                txtLastEditedPic.setVisibility(View.VISIBLE);
                txtLastEditedPic.setText(lastEditedPic);
            }

            // Visit type id 2 hides the branch field's whole container. Any other type shows the
            // branch name, or "Out of Branch" when the visit has no branch.
            if (Util.compare(visit.getMasterVisitTypeId(), 2)) {
                ((View)editBranch.getParent()).setVisibility(View.GONE);
            } else {
                String branchName = "Out of Branch";
                if (visit.getBranch() != null)
                    branchName = visit.getBranch().getName();

                editBranch.setText(branchName);
            }

            // Only out-of-branch visits (flag 1) show the justification and place name; any other
            // value hides both.
            if (Util.compare(visit.getIsoutbranch(), 1)) {
                layoutJustification.setVisibility(View.VISIBLE);
                editJustification.setText(visit.getJustification());

                layoutPlaceName.setVisibility(View.VISIBLE);
                editPlaceName.setText(visit.getPlaceName());
            } else {
                layoutJustification.setVisibility(View.GONE);
                layoutPlaceName.setVisibility(View.GONE);
            }

            editLocation.setText(visit.getLocationname());

            editDescription.setText(visit.getDescription());

            // The same list instance is given to the adapter and later passed to
            // ImageDetailActivity in onClick.
            visitPicts = visit.getVisitPicts();

            adapter = new VisitPicturesAdapter(getActivity(), visitPicts, this);
            // Photos scroll horizontally in a single row.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            recyclerViewPhoto.setLayoutManager(layoutManager);
            recyclerViewPhoto.setNestedScrollingEnabled(false);
            recyclerViewPhoto.setAdapter(adapter);

            // An empty photo list swaps the list for the "no photo" text.
            if (visitPicts.size() == 0) {
                txtNoPhoto.setVisibility(View.VISIBLE);
                recyclerViewPhoto.setVisibility(View.GONE);
            } else {
                txtNoPhoto.setVisibility(View.GONE);
                recyclerViewPhoto.setVisibility(View.VISIBLE);
            }

            // Returns if the fragment is detached, which skips the map, option cards, signature
            // and every listener below.
            if (getActivity() == null) return;
            // MapView needs its lifecycle forwarded by hand: onCreate and onResume here, then
            // onResume, onPause, onDestroyView and onLowMemory further down.
            MapsInitializer.initialize(getActivity());
            mapView.onCreate(savedInstanceState);
            mapView.onResume();

            mapView.getMapAsync(googleMap -> {
                // Styling and camera work wait until the map has loaded. The bounds always contain
                // the employee's position and add the branch position only when the visit has a
                // branch id.
                googleMap.setOnMapLoadedCallback(() -> {

                    boolean isDarkTheme = Util.isDarkMode(getActivity());
                    if (isDarkTheme) {
                        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getActivity(), R.raw.dark_map));
                    }

                    LatLngBounds.Builder builder = new LatLngBounds.Builder();

                    LatLng latLngEmp = new LatLng(visit.getLatitude(), visit.getLongitude());
                    builder.include(latLngEmp);

                    googleMap.addMarker(new MarkerOptions()
                            .position(latLngEmp)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_man4)));

                    Circle circle;

                    if (visit.getCabangId() != null) {
                        LatLng latLngBranch = new LatLng(visit.getBranchlatitude(), visit.getBranchlongitude());
                        builder.include(latLngBranch);
                        // Hue 120 gives the branch a green marker, distinguishing it from the
                        // custom employee icon.
                        googleMap.addMarker(new MarkerOptions()
                                .position(latLngBranch)
                                .icon(BitmapDescriptorFactory.defaultMarker(120)));

                        // The circle shows the allowed visit radius around the branch, in metres;
                        // it is drawn only when a radius is present.
                        if (visit.getRadiusVisit() != null){
                            circle = googleMap.addCircle(new CircleOptions()
                                    .center(latLngBranch)
                                    .radius(visit.getRadiusVisit()));

                            circle.setFillColor(0x887CB342);
                            circle.setStrokeColor(getResources().getColor(R.color.colorGreen));
                        }
                    }



                    LatLngBounds bounds = builder.build();

                    // Padding is a quarter of the smaller screen side. For example, a 1080 x 2340
                    // screen gives min(1080, 2340) * 0.25 = 270 px on each edge, so both markers
                    // sit well inside the view.
                    int padding = (int) (Math.min(getResources().getDisplayMetrics().widthPixels,
                            getResources().getDisplayMetrics().heightPixels ) * (0.25));
                    CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
                    googleMap.animateCamera(cu);
                });
            });

            // Builds one read-only card per option answer and appends it to the base layout. Each
            // card holds a bold option name over a disabled two-line field with the answer. With
            // three answers, cards 0 and 1 get a 16 px top margin only, while the last also gets a
            // 200 px bottom margin.
            if (visit.getVisitOptionPosts() != null) {
                for (int i=0; i< visit.getVisitOptionPosts().size(); i++) {
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setBackgroundColor(getResources().getColor(R.color.color_black_white));
                    linearLayout.setPadding(40, 40, 40, 40);
                    if (i == visit.getVisitOptionPosts().size()-1)
                        linearLayoutParams.setMargins(0, 16, 0, 200);
                    else
                        linearLayoutParams.setMargins(0, 16, 0, 0);
                    linearLayout.setLayoutParams(linearLayoutParams);

                    TextView textViewTitle = new TextView(getContext());
                    LinearLayout.LayoutParams textViewTitleParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    textViewTitle.setText(visit.getVisitOptionPosts().get(i).getOption().getName());
                    textViewTitle.setTextColor(getResources().getColor(R.color.color_black_text));
                    textViewTitle.setTypeface(null, Typeface.BOLD);
                    textViewTitle.setLayoutParams(textViewTitleParams);


                    TextInputLayout textInputLayout = new TextInputLayout(getContext(), null, com.google.android.material.R.style.Widget_MaterialComponents_TextInputLayout_FilledBox_Dense);
                    LinearLayout.LayoutParams tilParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    tilParams.setMargins(0, 8, 0, 0);
                    textInputLayout.setLayoutParams(tilParams);
                    textInputLayout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);

                    TextInputEditText textInputEditText = new TextInputEditText(getContext());
                    textInputEditText.setId(R.id.editDescription);
                    LinearLayout.LayoutParams tietrTitleParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    textInputEditText.setBackgroundResource(R.color.colorGrey7);
                    // Not focusable and disabled, so the answer can be read but never edited.
                    textInputEditText.setFocusable(false);
                    textInputEditText.setTextColor(getResources().getColor(R.color.color_black_text));
                    textInputEditText.setMaxLines(2);
                    textInputEditText.setLines(2);
                    textInputEditText.setText(visit.getVisitOptionPosts().get(i).getValue());
                    textInputEditText.setEnabled(false);
                    textInputEditText.setVerticalScrollBarEnabled(true);
                    textInputEditText.setGravity(Gravity.TOP | Gravity.START);
                    textInputEditText.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                    textInputEditText.setLayoutParams(tietrTitleParams);

                    linearLayout.addView(textViewTitle);
                    textInputLayout.addView(textInputEditText);
                    linearLayout.addView(textInputLayout);

                    ((LinearLayout) baseLayout).addView(linearLayout);
                }
            }

            // The signature image is shown only when the visit has a non-empty signature path and
            // a PIC name. It is loaded from the configured base URL joined to that path with "/".
            if (visit.getSignature() != null && !visit.getSignature().equals("")) {
                if (visit.getPicname() != null) {
                    layoutSignature.setVisibility(View.VISIBLE);

                    Picasso.get().load(Config.getBaseUrl() + "/" + visit.getSignature()).into(imgSignature);
                } else {
                    layoutSignature.setVisibility(View.GONE);
                }
            } else {
                layoutSignature.setVisibility(View.GONE);
            }

            // Position i indexes PICs, which preparePic keeps aligned with the dropdown names.
            // When PICs is empty, position 0 means "No PIC" (id 0) and any other position means
            // the free-text PIC (id null). Otherwise the chosen entry replaces selectedPIC unless
            // it has the same id as the current one.
            editPic.setOnItemClickListener((adapterView, view, i, l) -> {
                if (PICs.isEmpty() || selectedPIC == null || !Util.compare(selectedPIC.getId(), PICs.get(i).getId())) {
                    if (PICs.isEmpty()) {
                        selectedPIC = new CabangPicMaster();
                        if (i == 0) {
                            selectedPIC.setId(0);
                            selectedPIC.setPicname("No PIC");
                        } else {
                            selectedPIC.setId(null);
                            selectedPIC.setPicname(Util.compare(visit.getMasterVisitTypeId(), 2) ? "With PIC" : "Other PIC");
                        }
                    } else {
                        selectedPIC = PICs.get(i);
                    }
                }

                // Every selection discards the old signature (bitmap, file and stored path), so a
                // fresh one has to be drawn. The signature area is shown again for every choice
                // except "No PIC".
                layoutPicOther.setVisibility(View.GONE);
                layoutSignature.setVisibility(View.VISIBLE);
                imgSignature.setImageDrawable(null);
                bitmapSignature = null;
                visit.setSignatureFile(null);
                visit.setSignature(null);

                // The id decides the kind of PIC. Null means a typed name (isotherpic 1, name
                // field cleared and shown). Zero means no PIC, which hides the signature. Any
                // other id copies the branch PIC's name with isotherpic 0.
                if (selectedPIC.getId() == null) {
                    visit.setIsotherpic(1);
                    layoutPicOther.setVisibility(View.VISIBLE);
                    editPicOther.setText(null);
                    visit.setHavingPIC(true);
                } else if (selectedPIC.getId() == 0) {
                    visit.setHavingPIC(false);
                    layoutSignature.setVisibility(View.GONE);
                    visit.setSignature(null);
                    visit.setSignatureFile(null);
                } else {
                    visit.setHavingPIC(true);
                    visit.setIsotherpic(0);
                    visit.setPicname(selectedPIC.getPicname());
                }

            });

            // Keeps the visit's PIC name in step with the free-text field. Whitespace-only input
            // is stored as null; other input is trimmed, e.g. "  abc  " becomes "abc".
            editPicOther.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    String text = charSequence.toString();

                    String value = "".equals(text.trim()) ? null : text.trim();
                    visit.setPicname(value);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Stores the trimmed description, or null when blank, and runs the length check after
            // every change.
            editDescription.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    String text = charSequence.toString();


                    String value = "".equals(text.trim()) ? null : text.trim();
                    visit.setDescription(value);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    Util.validationLengthEditText(editDescription);
                }
            });

            // Each tap inflates a new signature dialog. Cancelling leaves the previous bitmap
            // untouched.
            imgSignature.setOnClickListener(view -> {
                View signView = getLayoutInflater().inflate(R.layout.dialog_signature, null);

                signaturePad = signView.findViewById(R.id.signature_pad);

                AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                        .setView(signView)
                        .setCancelable(false)
                        .setTitle("PIC Signature")
                        .setNeutralButton("Cancel", null)
                        // OK and Clear get their click listeners once the dialog is shown
                        .setPositiveButton("OK", null)
                        .setNegativeButton("Clear", null)
                        .create();

                // Dialog buttons exist only once the dialog is shown. Setting listeners directly
                // on the buttons replaces the default handling, so Clear keeps the dialog open and
                // OK has to dismiss it itself.
                alertDialog.setOnShowListener(dialogInterface -> {
                    Button buttonClear = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    // Clear starts disabled; the pad's onSigned enables it and onClear disables it
                    // again.
                    buttonClear.setEnabled(false);

                    buttonClear.setOnClickListener(view1 -> {
                        signaturePad.clear();
                    });

                    signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
                        @Override
                        public void onStartSigning() {

                        }

                        @Override
                        public void onSigned() {
                            buttonClear.setEnabled(true);
                        }

                        @Override
                        public void onClear() {
                            buttonClear.setEnabled(false);
                        }
                    });

                    Button buttonOk = (alertDialog).getButton(AlertDialog.BUTTON_POSITIVE);
                    buttonOk.setOnClickListener(view12 -> {
                        // An empty pad yields a null bitmap, which clears the preview and makes
                        // submit skip the signature file.
                        bitmapSignature = signaturePad.isEmpty() ? null : signaturePad.getSignatureBitmap();
                        imgSignature.setImageBitmap(bitmapSignature);
                        dialogInterface.dismiss();
                    });
                });
                alertDialog.show();
            });


        }
    }

    /**
     * The PIC picked in the dropdown; it stays null until the user selects an item.
     */
    CabangPicMaster selectedPIC;
    /**
     * Rebuilt on every edit response and kept index-aligned with the dropdown labels built in
     * preparePic.
     */
    private ArrayList<CabangPicMaster> PICs = new ArrayList<>();
    /**
     * Comes from the edit response; when true, preparePic adds no "No PIC" entry.
     */
    boolean isPicRequired = false;

    /**
     * Every observer is bound to the view lifecycle, so updates stop once the view is destroyed.
     */
    private void observableChanges() {
        visitViewModel.visitEditResponse.observe(getViewLifecycleOwner(), visitEditResponse -> {
            // Collects the PICs of every listed branch whose name equals the visit's branch name.
            // A visit without a branch, or a response without a branch list, leaves only the
            // entries preparePic adds.
            PICs = new ArrayList<>();

            isPicRequired = visitEditResponse.getData().isPic();

            List<Branch> branchList = visitEditResponse.getData().getListBranch();
            if (branchList != null && visit.getBranch() != null) {
                for (Branch branch : branchList) {
                    if (Objects.equals(branch.getName(), visit.getBranch().getName())) {
                        PICs.addAll(branch.getCabangPicMaster());
                    }
                }
            }

            preparePic();
        });

        // Hides the resubmit button while a request is running and shows the progress bar instead,
        // which blocks repeated submits.
        visitViewModel.isLoading.observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean) {
                btnResubmit.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                btnResubmit.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });

        // Any emitted update counts as success: the callback (if set) is told, then the sheet
        // closes.
        visitViewModel.visitUpdate.observe(getViewLifecycleOwner(), baseResponse -> {
            if (callback != null) {
                callback.onSubmit("Success update visit!");
            }
            dismiss();
        });

        // Failures appear as a toast, but only while the dialog still exists; null emissions are
        // ignored.
        visitViewModel.onFailure.observe(getViewLifecycleOwner(), baseResponse -> {
            if (baseResponse == null) return;

            if (getDialog() == null) return;

            Toast.makeText(getActivity(), baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
        });
    }

    @BindView(R.id.edit_activity)
    TextInputEditText editActivity;
    @BindView(R.id.edit_branch)
    TextInputEditText editBranch;
    @BindView(R.id.edit_location)
    EditText editLocation;

    VisitPicturesAdapter adapter;
    @BindView(R.id.recycler_view_photo)
    RecyclerView recyclerViewPhoto;
    /**
     * Also cast to ArrayList in onClick to be sent as a parcelable list.
     */
    private List<VisitPict> visitPicts;
    /**
     * Set through setVisit before showing. It is changed in place by the listeners and sent as a
     * whole on submit.
     */
    private Visit visit;
    String token;
    /**
     * Injected by Dagger in init only when an activity is attached, then handed to the
     * ViewModelFactory.
     */
    @Inject
    public Service service;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_edit_visit_fragment, container, false);
        // Keeps this fragment instance, and with it the visit, callback and drawn signature,
        // across configuration changes.
        setRetainInstance(true);

        // Binding must come before init, which reads and configures the bound views.
        ButterKnife.bind(this, view);

        init(savedInstanceState);

        return view;
    }

    @Override
    public void onItemCountChanged(int itemCount) {

    }

    @OnClick(R.id.close)
    public void close() {dismiss();}

    /**
     * Opens the picture viewer with the full photo list, the tapped index and a flag marking it as
     * a visit detail.
     */
    @Override
    public void onClick(VisitPict visitPict, int index) {
        Intent intent = new Intent(getActivity(), ImageDetailActivity.class);
        Bundle b = new Bundle();
        b.putParcelableArrayList("visitPictList", (ArrayList<VisitPict>) this.visitPicts);
        intent.putExtras(b);
        intent.putExtra("positionImg", index);
        intent.putExtra("isDetailVisit", true);
        startActivity(intent);
    }

    /**
     * Adds the synthetic entries when the visit has no branch or its branch has an id. "No PIC"
     * (id 0) goes first unless a PIC is required, and an id-null entry goes last, labelled "With
     * PIC" for type 2 and "Other PIC" otherwise. For example, branch PICs A and B with no
     * requirement give [No PIC, A, B, Other PIC].
     */
    private void preparePic() {
        if (visit.getBranch() == null || visit.getBranch().getId() != null) {
            CabangPicMaster cabangPicMaster = new CabangPicMaster();
            if (!isPicRequired) {
                cabangPicMaster.setId(0);
                cabangPicMaster.setPicname("No PIC");
                PICs.add(0, cabangPicMaster);
            }

            cabangPicMaster = new CabangPicMaster();
            cabangPicMaster.setId(null);
            cabangPicMaster.setPicname(Util.compare(visit.getMasterVisitTypeId(), 2) ? "With PIC" : "Other PIC");

            PICs.add(cabangPicMaster);
        }

        ArrayList<String> PICNames = new ArrayList<>();
        for (CabangPicMaster picMaster : PICs) {
            PICNames.add(picMaster.getPicname());
        }

        // Picks the preselected row. No PIC name gives 0, isotherpic 1 gives the last row, and
        // otherwise the row whose label equals the name is used. The last match wins, and no match
        // gives -1, which leaves the field empty.
        int selectedPosition;
        if (visit.getPicname() == null) selectedPosition = 0;
        else if (visit.getIsotherpic() == 1) selectedPosition = PICs.size() - 1;
        else {
            selectedPosition = -1;
            for (int i=0; i<PICNames.size(); i++) {
                if (Objects.equals(visit.getPicname(), PICNames.get(i))) {
                    selectedPosition = i;
                }
            }
        }

        ArrayAdapter<String> adapter
                = new ArrayAdapter<>(getContext(), R.layout.dropdown_menu_popup_item_light, PICNames);
        editPic.setAdapter(adapter);
        // A null input type shows no keyboard, so the field works purely as a picker.
        editPic.setInputType(InputType.TYPE_NULL);

        if (selectedPosition != -1) {
            // Passing false sets the text without filtering the list or opening the dropdown.
            editPic.setText(PICNames.get(selectedPosition), false);
        }

        // When a PIC is not required, any index other than 0 counts as having a PIC, including -1. When a PIC is required
        // there is no "No PIC" entry, so index 0 is a real branch PIC here.
        visit.setHavingPIC(isPicRequired || selectedPosition != 0);

        // Only the "Other PIC" label reopens the name field with the stored name; the "With PIC"
        // label used for visit type 2 does not.
        if (editPic.getText().toString().equals("Other PIC")) {
            layoutPicOther.setVisibility(View.VISIBLE);
            editPicOther.setText(visit.getPicname());
        }
    }

    @OnClick(R.id.btn_resubmit)
    public void submit() {showAlertSubmit();}

    /**
     * Continues the submission that showAlertSubmit paused: if the first result is granted, it
     * saves the signature and sends the update. A denial shows a toast and sends nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if ((requestCode == REQUEST_WRITE_EXTERNAL_STORAGE) || (requestCode == REQUEST_READ_MEDIA_IMAGES)) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                File sigFile = Util.saveBitmapToStorage(getActivity(), bitmapSignature, Util.COMPRESS_TYPE_LOW, "visit");
                visit.setSignatureFile(sigFile);
                visitViewModel.updateVisit(token, visit);
            } else {
                Toast.makeText(getActivity(), "Submission of the edited visit is not possible if the permission is not granted.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * These setters must be called before the view is created, since init reads these fields only
     * once.
     */
    public void setVisit(Visit visit) {this.visit = visit;}

    public void setCallback(EditVisitCallback callback) {this.callback = callback;}

    public void setLastEditedDesc(String lastEditedDesc) {this.lastEditedDesc = lastEditedDesc;}

    public void setLastEditedPic(String lastEditedPic) {this.lastEditedPic = lastEditedPic;}

    /**
     * Forwards the fragment's lifecycle to the MapView, which does not follow it on its own.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * The map is destroyed before the fragment's view is torn down.
     */
    @Override
    public void onDestroyView() {
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) mapView.onLowMemory();
    }
}
