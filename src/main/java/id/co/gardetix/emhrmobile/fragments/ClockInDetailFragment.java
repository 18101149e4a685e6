/*
 * Shows the details of one clock-in attendance record: date, shift, employee, clock time,
 * lateness, branch, location, note, clock type and breaks, plus a map of where the clock-in
 * happened relative to the office. The record, a show-name flag and an error listener come in
 * through the constructor. onCreateView binds the views with ButterKnife, then fills each section
 * from the item and hides sections whose data is absent. When coordinates exist, the map view's
 * lifecycle is driven by hand: create and resume at setup, then the fragment's resume, pause,
 * destroy-view and low-memory callbacks forward to it.
 */
package id.co.gardetix.emhrmobile.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.button.MaterialButton;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.ImageDetailActivity;
import id.co.gardetix.emhrmobile.bottomsheets.BottomSheetBreakHistoryFragment;
import id.co.gardetix.emhrmobile.models.AbsensiItem;
import id.co.gardetix.emhrmobile.utils.Config;
import id.co.gardetix.emhrmobile.utils.CustomMapView;
import id.co.gardetix.emhrmobile.utils.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ClockInDetailFragment extends Fragment {

    @BindView(R.id.layout_employee)
    View layoutEmployee;
    @BindView(R.id.btn_photo)
    MaterialButton btnPhoto;
    @BindView(R.id.txt_employee)
    TextView txtEmployee;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_clock_time)
    TextView txtClockTime;
    @BindView(R.id.txt_late)
    TextView txtLate;
    @BindView(R.id.layout_map)
    View layoutMap;
    @BindView(R.id.mapView)
    CustomMapView mapView;
    @BindView(R.id.txt_coordinate)
    TextView txtCoordinate;
    @BindView(R.id.txt_branch)
    TextView txtBranch;
    @BindView(R.id.txt_clock_type)
    TextView txtClockType;
    @BindView(R.id.txt_location)
    TextView txtLocation;
    @BindView(R.id.txt_note)
    TextView txtNote;
    @BindView(R.id.txt_type_shift)
    TextView txtTypeShift;
    @BindView(R.id.view_clockin_out)
    LinearLayout viewClockinOut;
    @BindView(R.id.txt_clockin_out_name)
    TextView txtClockInOutName;
    @BindView(R.id.viewBreak)
    LinearLayout viewBreak;
    @BindView(R.id.textViewBreak)
    TextView textViewBreak;
    /**
     * Told only when onCreateView finds no item; may be null, so it is checked before use.
     */
    private ClockDetailListener listener;
    AbsensiItem item;
    /**
     * When true and the item has a user, the employee name row and photo button are shown;
     * otherwise that row is hidden.
     */
    boolean showName = false;
    BottomSheetBreakHistoryFragment breakHistoryFragment;

    /**
     * Leaves item and listener null, so an instance built this way returns no view from
     * onCreateView and reports nothing.
     */
    public ClockInDetailFragment() {
    }

    public ClockInDetailFragment(AbsensiItem item, boolean showName, ClockDetailListener listener) {
        this.listener = listener;
        this.item = item;
        this.showName = showName;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_detail_clock_in, container, false);
        // Keeps this instance, with its item and listener fields, across configuration changes
        // instead of rebuilding it through the no-argument constructor.
        setRetainInstance(true);
        ButterKnife.bind(this, v);
        // Runs after binding but before any field is used, so a null item never reaches the
        // setters below.
        if (item == null) {
            if (listener != null) listener.isError();
            return null;
        }
        Date stringConverted = null;
        Calendar cal = Calendar.getInstance();
        // The item's date must be in year-month-day form; the output uses US English day and month
        // names, for example a full weekday, two-digit day, full month name and four-digit year.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat inputFormatter1 = new SimpleDateFormat("yyyy-MM-dd");
        // A null or malformed date throws and is caught here, leaving txtDate with its layout
        // text.
        try {
            stringConverted = inputFormatter1.parse(item.getDate());
            if (stringConverted != null) {
                cal.setTime(stringConverted);
            }
            @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("EEEE, dd MMMM yyyy", new Locale("en", "US"));
            String date = format.format(cal.getTime());
            txtDate.setText(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // "other_shift" shows "No Shift" as the type but reveals the clock-in/out row, naming the
        // shift with " (OS)" or falling back to "Other Shift (OS)"; for other shift types that row
        // keeps its layout visibility.
        if (item.getShiftType() != null && item.getShiftType().equals("other_shift")) {
            txtTypeShift.setText("No Shift");
            viewClockinOut.setVisibility(View.VISIBLE);
            if (item.getShift() != null && item.getShift().getName() != null)
                txtClockInOutName.setText(item.getShift().getName() + " (OS)");
            else txtClockInOutName.setText("Other Shift (OS)");
        } else if (item.getShift() != null && item.getShift().getName() != null)
            txtTypeShift.setText(item.getShift().getName());
        else txtTypeShift.setText("No Shift");

        if (showName && item.getUser() != null) {
            layoutEmployee.setVisibility(View.VISIBLE);
            txtEmployee.setText(item.getUser().getName());
            final String imgUrl = item.getPic();
            // The photo button appears only for a non-empty picture name; a tap opens
            // ImageDetailActivity with a URL made of the base URL, "/upload/attendance/" and that
            // name.
            if (imgUrl != null && !imgUrl.equals("")) {
                btnPhoto.setVisibility(View.VISIBLE);
                btnPhoto.setOnClickListener(v1 -> {
                    Intent intent = new Intent(getActivity(), ImageDetailActivity.class);
                    intent.putExtra("imgUrlDetail", Config.getBaseUrl() + "/upload/attendance/" + item.getPic());
                    startActivity(intent);
                });
            } else {
                btnPhoto.setVisibility(View.GONE);
            }
        } else layoutEmployee.setVisibility(View.GONE);

        txtClockTime.setText(item.getClockIn() != null ? item.getClockIn() : "-");
        txtLate.setText(item.getLate() != null ? item.getLate() : "-");

        // Both coordinates must be present; they are strings parsed with Double.parseDouble inside
        // the map callback, so non-numeric text throws there.
        if (item.getLat() != null && item.get_long() != null) {
            layoutMap.setVisibility(View.VISIBLE);
            MapsInitializer.initialize(requireActivity());

            // A map view needs its own lifecycle calls; it exists only after inflation, so create
            // and resume are forwarded here, and the overridden callbacks below forward the later
            // ones.
            mapView.onCreate(savedInstanceState);
            mapView.onResume();
            mapView.getMapAsync(googleMap -> {
                if (Util.isDarkMode(getActivity()))
                    googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getActivity(), R.raw.dark_map));
                // marker is the office pin, marker2 the clock-in position; either stays null when
                // its coordinates are missing.
                Marker marker = null, marker2 = null;
                if (item.getLat() != null && item.get_long() != null) {
                    LatLng pos = new LatLng(Double.parseDouble(item.getLat()), Double.parseDouble(item.get_long()));
                    marker2 = googleMap.addMarker(new MarkerOptions()
                            .position(pos)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_man4)));
                    marker2.setPosition(pos);
                }
                // The office pin is green, titled with the branch, and shows its info window at
                // once; the radius circle, in meters, is drawn only when a radius exists and the
                // clock-in type is not "out_of_office".
                if ((item.getLatOfficeIn() != null && item.getLongOfficeIn() != null)) {
                    LatLng pos = new LatLng(Double.parseDouble(item.getLatOfficeIn()), Double.parseDouble(item.getLongOfficeIn()));
                    marker = googleMap.addMarker(new MarkerOptions()
                            .position(pos)
                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
                            .title(item.getCabangIn()));
                    marker.showInfoWindow();
                    if (item.getRadiusOfficeIn() != null && !"out_of_office".equals(item.getAttendanceTypeIn())) {
                        Circle circle = googleMap.addCircle(new CircleOptions()
                                .center(pos)
                                .radius(item.getRadiusOfficeIn()));
                        circle.setFillColor(0x887CB342);
                        // The callback can arrive after the fragment is detached, when
                        // getResources would throw, so the stroke color is set only with a
                        // context.
                        if (getContext() != null)
                            circle.setStrokeColor(getResources().getColor(R.color.colorGreen));
                    }
                }
                // The outer check guarantees the clock-in marker, so build always has at least one
                // point; with only that point the bounds collapse to it.
                LatLngBounds bounds;
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                if (marker != null) builder.include(marker.getPosition());
                if (marker2 != null) builder.include(marker2.getPosition());
                bounds = builder.build();

                LatLngBounds finalBounds = bounds;
                // The camera moves only once the map has loaded; both this and the inner check
                // skip it if the fragment has lost its context.
                if (getContext() != null)
                    googleMap.setOnMapLoadedCallback(() -> {
                        if (getContext() == null) return;
                        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                        int width = displayMetrics.widthPixels;
                        int height = displayMetrics.heightPixels;
                        // Padding is a quarter of the smaller screen side, e.g. a 1080 by 2340
                        // pixel screen gives 270 pixels; the whole screen size is passed, not the
                        // map view's.
                        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(finalBounds, width, height, (int) (Math.min(width, height) * 0.25)); //(LatLngBounds bounds, int width, int height, int padding)
                        googleMap.animateCamera(cu);
                    });
            });

            // Shows the raw coordinate strings as received, separated by the tab string resource.
            String coordinateText = "Latitude : " + item.getLat() +
                    getString(R.string.tab) +
                    "Longitude : " +
                    item.get_long();
            txtCoordinate.setText(coordinateText);
        } else {
            layoutMap.setVisibility(View.GONE);
        }

        txtBranch.setText(item.getCabangIn() != null ? item.getCabangIn() : "-");
        txtLocation.setText(item.getLocationNameIn() != null ? item.getLocationNameIn() : "-");
        txtNote.setText(item.getJustificationIn() != null ? item.getJustificationIn() : "-");
        // A null or unlisted attendance type leaves the clock type text empty.
        String clockType = "";
        if (item.getAttendanceTypeIn() != null) {
            switch (item.getAttendanceTypeIn()) {
                case "normal":
                    clockType = "Normal";
                    break;
                case "remote":
                    clockType = "Remote";
                    break;
                case "out_of_office":
                    clockType = "Out of office";
                    break;
            }
        }
        txtClockType.setText(clockType);

        // Shown only for a non-empty break list; each tap builds a new bottom sheet from the
        // current list.
        if (item.getBreaks() != null && item.getBreaks().size() != 0) {
            viewBreak.setVisibility(View.VISIBLE);
            textViewBreak.setOnClickListener(v1 -> {
                breakHistoryFragment = new BottomSheetBreakHistoryFragment(item.getBreaks());
                Util.showBottomSheet(requireActivity(), breakHistoryFragment);
            });
        }
        return v;
    }

    /**
     * Implemented by the host to learn that the fragment had no record to show.
     */
    public interface ClockDetailListener {
        void isError();
    }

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
        // Destroys the map before the fragment's own view teardown.
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // mapView is set only by binding, so it is null if memory runs low before onCreateView.
        if (mapView != null) mapView.onLowMemory();
    }
}
