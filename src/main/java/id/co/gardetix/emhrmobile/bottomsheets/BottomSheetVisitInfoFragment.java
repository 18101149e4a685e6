/*
 * Shows a full-height bottom sheet with a visit's type and category and the branches that can be
 * visited, as a list and on a map. onCreateView binds the views and calls init, which keeps only
 * branches with latitude, longitude and radius, picks the branch or no-branch layout and, if
 * location permission is held, calls setMapCallback. Otherwise the permission request is answered
 * in onRequestPermissionsResult, which calls setMapCallback itself. After the map loads, each
 * branch gets a marker and a circle at the same index in markers and circles, and the camera fits
 * them all. Tapping a list row toggles selectedBranch, and focusToBranch either zooms to that one
 * branch or shows every branch again.
 */
package id.co.gardetix.emhrmobile.bottomsheets;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.google.android.material.textfield.TextInputEditText;
import com.orhanobut.hawk.Hawk;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.adapters.BranchAdapter;
import id.co.gardetix.emhrmobile.models.Branch;
import id.co.gardetix.emhrmobile.models.VisitParamData;
import id.co.gardetix.emhrmobile.utils.CustomMapView;
import id.co.gardetix.emhrmobile.utils.FullBottomSheetDialogFragment;
import id.co.gardetix.emhrmobile.utils.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BottomSheetVisitInfoFragment extends FullBottomSheetDialogFragment implements BranchAdapter.OnItemClickListener {

    @BindView(R.id.map_view)
    CustomMapView mapView;
    @BindView(R.id.edit_type)
    TextInputEditText editType;
    @BindView(R.id.edit_category)
    TextInputEditText editCategory;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.layout_no_branch)
    View viewNoBranch;
    @BindView(R.id.layout_branch)
    View viewBranch;
    @BindView(R.id.success_layout)
    View successLayout;
    /**
     * Read only by init during onCreateView, so setVisitParamData has to be called before the view
     * is created for the values to appear.
     */
    private VisitParamData visitParamData;
    /**
     * Null means every branch is shown; otherwise the map is focused on this branch alone.
     */
    private Branch selectedBranch = null;

    /**
     * Set inside the getMapAsync callback and stays null until then.
     */
    GoogleMap gMap;
    BranchAdapter adapter;
    List<Branch> branches;
    /**
     * Null until the map has finished loading; index i here and in circles belongs to the same
     * branch, in the order of branches.
     */
    ArrayList<Marker> markers;
    /**
     * Takes a null entry for a branch without a radius so its indexes stay in step with markers.
     */
    ArrayList<Circle> circles;

    /**
     * Matched against requestCode in onRequestPermissionsResult.
     */
    private final int REQUEST_ACCESS = 80;

    /**
     * Returns true when both location permissions are granted, or when there is no activity to
     * check against; otherwise it starts the request and returns false.
     */
    private boolean checkPermission() {
        if (getActivity() == null) return true;
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    }, REQUEST_ACCESS);
            return false;
        } else return true;
    }


    /**
     * position is used directly as an index into markers and circles, so it must follow the order
     * in which branches were drawn.
     */
    private void focusToBranch(int position) {
        if (selectedBranch == null) {
            int padding = 0, minSize = 0;

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // markers is only built after gMap has been set, so this return also keeps gMap from
            // being used before the map exists.
            if (markers == null) return;
            for (int i = 0; i < markers.size(); i++) {
                if (markers.get(i) != null) {
                    markers.get(i).setVisible(true);
                    markers.get(i).hideInfoWindow();
                    builder.include(markers.get(i).getPosition());
                }
                if (circles.get(i) != null) {
                    circles.get(i).setVisible(true);
                }
            }

            LatLngBounds bound = builder.build();

            // Padding is a quarter of the shorter screen side and minSize a tenth; on a 1080 x
            // 2340 screen that gives padding 270 and minSize 108.
            padding = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
            minSize = (int) (padding * 0.1f);
            padding = (int) (padding * 0.25);

            CameraUpdate cu;
            // The padding-only form of newLatLngBounds can throw if the map has not been laid out
            // yet; the fallback passes an explicit width and height, using the screen size, with
            // minSize as padding.
            try {
                cu = CameraUpdateFactory.newLatLngBounds(bound, padding);
                gMap.animateCamera(cu);
            } catch (Exception e) {
                cu = CameraUpdateFactory.newLatLngBounds(bound, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels, minSize);
                gMap.animateCamera(cu);
            }
        } else {
            if (markers == null) return;
            for (int i = 0; i < markers.size(); i++) {
                // Only the tapped branch keeps a visible marker; its info window opens and the
                // camera zooms to level 16 on it.
                if (markers.get(i) != null && position == i) {
                    markers.get(i).setVisible(true);
                    markers.get(i).showInfoWindow();
                    gMap.animateCamera(CameraUpdateFactory.newLatLngZoom(markers.get(i).getPosition(), 16));
                } else {
                    markers.get(i).setVisible(false);
                }
                circles.get(i).setVisible(circles.get(i) != null && position == i);
            }
        }
    }

    /**
     * Map markers take a BitmapDescriptor, so the drawable is drawn into an ARGB bitmap at its
     * intrinsic size first.
     */
    private BitmapDescriptor getBitmapDescriptor(int id) {
        Drawable vectorDrawable = ContextCompat.getDrawable(getActivity(), id);
        int h = vectorDrawable.getIntrinsicHeight();
        int w = vectorDrawable.getIntrinsicWidth();
        vectorDrawable.setBounds(0, 0, w, h);
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bm);

    }

    private void init(Bundle savedInstanceState) {

        // The Hawk store is built only when the fragment is attached to an activity.
        if (getActivity() != null) Hawk.init(getActivity()).build();


        // Reset so that a sheet without visitParamData falls through to the no-branch layout.
        branches = null;

        if (visitParamData != null) {
            // Both text fields fall back to "Not Defined" when the category or type object is
            // missing.
            String visitCategory = "Not Defined";
            String visitType = "Not Defined";
            if (visitParamData.getVisitCategory() != null)
                visitCategory = visitParamData.getVisitCategory().getMasterCategoryName();
            if (visitParamData.getVisitType() != null)
                visitType = visitParamData.getVisitType().getMasterVisitTypeName();

            branches = new ArrayList<>();
            if (visitParamData.getBranches() != null) {
                for (Branch branch : visitParamData.getBranches()) {
                    // Branches lacking a latitude, longitude or radius are dropped here, so every
                    // branch handed to the map has a position and a radius.
                    if (branch.getLatitude() != null && branch.getLongitude() != null && branch.getRadius() != null) {
                        branches.add(branch);
                    }
                }
            }
            editType.setText(visitType);
            editCategory.setText(visitCategory);
        }

        // With no usable branch, map setup is skipped entirely, so gMap, markers and circles stay
        // null.
        if (branches == null || branches.size() == 0) {
            viewBranch.setVisibility(View.GONE);
            viewNoBranch.setVisibility(View.VISIBLE);
        } else {
            viewBranch.setVisibility(View.VISIBLE);
            viewNoBranch.setVisibility(View.GONE);
            adapter = new BranchAdapter(getActivity(), BottomSheetVisitInfoFragment.this);
            // visitParamData is non-null here, because branches is only non-null when it is.
            if (visitParamData != null) adapter.setData(branches);

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);

            if (getActivity() != null) {
                MapsInitializer.initialize(getActivity());
                mapView.onCreate(savedInstanceState);
                // The MapView is driven by hand here; onResume, onPause and onDestroyView forward
                // the later lifecycle calls to it.
                mapView.onResume();

                // Without permission, setup stops here; onRequestPermissionsResult calls
                // setMapCallback once access is granted.
                if (!checkPermission()) return;

                setMapCallback();
            }
        }


    }

    /**
     * Asynchronous: the map arrives later in a callback, and markers, circles and the camera are
     * only set up after a second callback for map loading.
     */
    private void setMapCallback() {
        if (mapView != null) {
            // Captures the current branches list for the callbacks, which run after this method
            // has returned.
            java.util.List<Branch> branchList = branches;
            mapView.getMapAsync(googleMap -> {

                if (Util.isDarkMode(getActivity())) {
                    googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getActivity(), R.raw.dark_map));
                }

                gMap = googleMap;
                // Returns only when both location permissions are denied; either one is enough for
                // the my-location layer.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                googleMap.setMyLocationEnabled(true);
                // Each run builds fresh markers and circles lists and replaces any earlier ones
                // held in the fields.
                googleMap.setOnMapLoadedCallback(() -> {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();

                    markers = new ArrayList<>();
                    circles = new ArrayList<>();

                    for (Branch b : branchList) {
                        LatLng ll = null;
                        if (b.getLatitude() != null && b.getLongitude() != null) {
                            ll = new LatLng(b.getLatitude(), b.getLongitude());
                        } else continue;

                        Marker marker = googleMap.addMarker(new MarkerOptions().position(ll)
                                .icon(getBitmapDescriptor(R.drawable.ic_office))
                                .title(b.getName()));
                        markers.add(marker);

                        Circle circle = null;
                        if (b.getRadius() != null) {
                            circle = googleMap.addCircle(new CircleOptions()
                                    .center(ll)
                                    .radius(b.getRadius().intValue()));
                            // ARGB value whose top byte 0x88 makes the fill partly transparent
                            // over the map.
                            circle.setFillColor(0x887CB342);
                            circle.setStrokeColor(getResources().getColor(R.color.colorGreen));
                            circles.add(circle);
                        } else {
                            // Keeps circles the same length as markers, so focusToBranch can index
                            // both with one position.
                            circles.add(null);
                        }

                        builder.include(ll);
                    }

                    LatLngBounds bound = builder.build();
                    // Same padding rule and exception fallback as in focusToBranch, fitting every
                    // branch on screen.
                    int padding = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
                    int minSize = (int) (padding * 0.1f);
                    padding = (int) (padding * 0.25);

                    CameraUpdate cu;
                    try {
                        cu = CameraUpdateFactory.newLatLngBounds(bound, padding);
                        gMap.animateCamera(cu);
                    } catch (Exception e) {
                        cu = CameraUpdateFactory.newLatLngBounds(bound, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels, minSize);
                        gMap.animateCamera(cu);
                    }
                });

            });
        }
    }


    /**
     * Wired to button_close by the generated view binding.
     */
    @OnClick(R.id.button_close)
    public void close() {
        dismiss();
    }

    /**
     * The comparison is by reference: tapping the selected branch again clears the selection and
     * shows all branches; tapping any other one selects it.
     */
    @Override
    public void onClick(Branch item, int pos) {
        if (item == selectedBranch) selectedBranch = null;
        else selectedBranch = item;

        focusToBranch(pos);
    }

    @Override
    public void onEmpty() {

    }

    public void setVisitParamData(VisitParamData visitParamData) {
        this.visitParamData = visitParamData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Views are bound before init runs, because init writes to the text fields, the layouts and
     * mapView.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_visit_info, container, false);
        ButterKnife.bind(this, view);

        init(savedInstanceState);
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        Log.d("TAG", "REQUEST PERMISSION " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));

        if (requestCode == REQUEST_ACCESS) {
            // Either of the two permissions requested in checkPermission is enough for the map.
            if (grantResults.length > 0 &&
                    (grantResults[0] == PackageManager.PERMISSION_GRANTED ||
                    (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED))) {
                System.out.println("Granted");
                // branches was already filled by init before permission was requested, so the
                // callback has its list.
                setMapCallback();
            }
        }
    }

    /**
     * The MapView is told of resume, pause and destroy here because it does not follow the
     * fragment's lifecycle by itself.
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

    @Override
    public void onDestroyView() {
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Guarded because unbind sets mapView to null.
        if (mapView != null) mapView.onLowMemory();
    }
}
