/*
 * Shows the clock-out details of one attendance record. It writes the date, shift label, time,
 * early value, branch, location, note and attendance type into bound views, and plots the
 * clock-out spot and the office on a map. The record, the flag for the employee block and the
 * error listener come in through the constructor and are read once in onCreateView. That method
 * makes the map's first create and resume calls, and the later fragment callbacks pass on the rest
 * of the map lifecycle. When there is no record, the listener is told and no view is returned.
 */
package id.co.gardetix.emhrmobile.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ClockOutDetailFragment extends Fragment {

    /**
     * Holds the most recent break-history bottom sheet; each tap on the break text builds a new
     * one and replaces it.
     */
    BottomSheetBreakHistoryFragment breakHistoryFragment;

    private ClockDetailListener listener;
    @BindView(R.id.layout_map)
    View layoutMap;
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
    @BindView(R.id.txt_early)
    TextView txtEarly;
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
    /**
     * The record being shown; it stays null when the no-argument constructor is used, which sends
     * onCreateView down its error path.
     */
    AbsensiItem item;
    /**
     * When true and the record has a user, the employee name block is shown, along with the photo
     * button if a clock-out picture exists.
     */
    boolean showName;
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
     * Only stores its arguments; a null item is not caught here but later, in onCreateView.
     */
    public ClockOutDetailFragment(AbsensiItem item, boolean showName, ClockDetailListener listener) {
        this.listener = listener;
        this.item = item;
        this.showName = showName;
    }

    /**
     * Leaves item, showName and listener unset, so a fragment made this way shows nothing and
     * reports nothing, because listener is null too.
     */
    public ClockOutDetailFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_detail_clock_out, container, false);
        // Keeps this instance, and with it the fields passed to the constructor, across
        // configuration changes instead of rebuilding it through the empty constructor.
        setRetainInstance(true);
        // Binding happens before the null check, so the lifecycle methods below find mapView set
        // even when no view is returned.
        ButterKnife.bind(this, view);
        // With no record there is nothing to show, so the caller hears of it through isError and
        // gets a null view.
        if (item == null) {
            if (listener != null) {
                listener.isError();
            }
            return null;
        }

        Calendar calendar = Calendar.getInstance();
        // Parses the clock-out date as yyyy-MM-dd and writes it back in US English as full
        // weekday, two-digit day, full month name and year. A null or unparseable date throws
        // inside the try, the trace is printed, and txtDate keeps its layout text.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(item.getDateOut());
            if (date != null) {
                calendar.setTime(date);
            }
            String dateCal = new SimpleDateFormat("EEEE, dd MMMM yyyy", new Locale("en", "US"))
                    .format(calendar.getTime());
            txtDate.setText(dateCal);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The shift label is set only when there is a clock-out time. For other_shift records
        // txtTypeShift reads No Shift, and the extra row shows the shift name with " (OS)" added,
        // so a shift named Night gives "Night (OS)", or "Other Shift (OS)" when there is no name.
        if (!TextUtils.isEmpty(item.getClockOut())) {
            if (item.getShiftType() != null && item.getShiftType().equals("other_shift")) {
                txtTypeShift.setText("No Shift");
                viewClockinOut.setVisibility(View.VISIBLE);
                String nameShift = item.getShift() == null || item.getShift().getName() == null ? "Other Shift (OS)" : item.getShift().getName() + " (OS)";
                txtClockInOutName.setText(nameShift);
            } else {
                // Regular records show the shift name itself, or No Shift if the shift or its name
                // is missing.
                String nameShift = item.getShift() == null || item.getShift().getName() == null ? "No Shift" : item.getShift().getName();
                txtTypeShift.setText(nameShift);
            }
        }

        if (showName && item.getUser() != null) {
            layoutEmployee.setVisibility(View.VISIBLE);
            txtEmployee.setText(item.getUser().getName());
            // The photo button appears only for a non-empty picture name. Tapping it opens
            // ImageDetailActivity with the base URL plus "/upload/attendance/" plus that name, so
            // a name of out.jpg gives a URL ending in "/upload/attendance/out.jpg".
            if(item.getPicOut() != null && !item.getPicOut().equals("")){
                btnPhoto.setVisibility(View.VISIBLE);
                btnPhoto.setOnClickListener(view1 -> {
                    Intent intent = new Intent(getActivity(), ImageDetailActivity.class);
                    intent.putExtra("imgUrlDetail", Config.getBaseUrl() + "/upload/attendance/" + item.getPicOut());
                    startActivity(intent);
                });
            } else {
                btnPhoto.setVisibility(View.GONE);
            }
        } else {
            layoutEmployee.setVisibility(View.GONE);
        }
        // Here and in the text fields below, a null value is shown as "-".
        txtClockTime.setText(item.getClockOut() != null ? item.getClockOut() : "-");

        txtEarly.setText(item.getEarly() != null ? item.getEarly() : "-");

        // The map block needs both clock-out coordinates; they come as strings and are parsed with
        // Double.parseDouble inside the map callback.
        if (item.getLatOut() != null && item.getLongOut() != null) {
            layoutMap.setVisibility(View.VISIBLE);
            // MapView needs its lifecycle passed in by hand, so initialize, onCreate and onResume
            // run here before the map is requested; onResume, onPause and onDestroyView below
            // carry on from there.
            MapsInitializer.initialize(requireActivity());
            mapView.onCreate(savedInstanceState);
            mapView.onResume();
            mapView.getMapAsync(googleMap -> {
                // In dark mode the raw dark_map style is applied before any markers are drawn.
                if (Util.isDarkMode(getActivity())) {
                    googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getActivity(), R.raw.dark_map));
                }

                Marker marker = null;
                if (item.getLatOut() != null && item.getLongOut() != null) {
                    LatLng latLng = new LatLng(Double.parseDouble(item.getLatOut()), Double.parseDouble(item.getLongOut()));
                    marker = googleMap.addMarker(new MarkerOptions()
                            .position(latLng)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_man4)));
                    marker.setPosition(latLng);
                }

                Marker markerOffice = null;
                // The office marker is the default pin with hue 120, titled with the branch name.
                if (item.getLatOfficeOut() != null && item.getLongOfficeOut() != null) {
                    LatLng latLngOffice = new LatLng(Double.parseDouble(item.getLatOfficeOut()), Double.parseDouble(item.getLongOfficeOut()));
                    markerOffice = googleMap.addMarker(new MarkerOptions()
                            .position(latLngOffice)
                            .icon(BitmapDescriptorFactory.defaultMarker(120f))
                            .title(item.getCabangOut()));

                    // The office circle is drawn only when a radius exists and the clock-out was
                    // not out_of_office. intValue drops the fractional part, so a radius of 50.9
                    // gives a 50-meter circle.
                    if (item.getRadiusOfficeOut() != null && !"out_of_office".equals(item.getAttendanceTypeOut())) {
                        Circle circle = googleMap.addCircle(new CircleOptions()
                                .center(latLngOffice)
                                .radius(item.getRadiusOfficeOut().intValue()));
                        circle.setFillColor(-2005093566);
                        // The stroke color needs a Context, which is gone if the fragment detached
                        // before the map became ready.
                        if (getContext() != null) {
                            circle.setStrokeColor(getResources().getColor(R.color.colorGreen));
                        }
                    }
                }

                // The bounds cover whichever markers were added; with only the user marker they
                // shrink to that single point.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                if (markerOffice != null)
                    builder.include(markerOffice.getPosition());
                if (marker != null)
                    builder.include(marker.getPosition());

                final LatLngBounds bounds = builder.build();
                if (getContext() != null) {
                    // The camera move waits until the map has loaded and checks the context again,
                    // since the fragment may have detached in the meantime.
                    googleMap.setOnMapLoadedCallback(() -> {
                        if (getContext() == null) return;
                        final int width = getResources().getDisplayMetrics().widthPixels;
                        final int height = getResources().getDisplayMetrics().heightPixels;

                        // Padding is a quarter of the shorter screen side; for example, a 1080 by
                        // 2340 pixel screen gives 270.
                        final int padding = (int) (Math.min(width, height) * 0.25); // offset from edges of the map 25% of screen

                        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding));
                    });
                }
            });

            // Shows the raw coordinate strings, split by the tab string resource.
            txtCoordinate.setText("Latitude : " + item.getLatOut() + getString(R.string.tab) + "Longitude : " + item.getLongOut());
        } else {
            layoutMap.setVisibility(View.GONE);
        }

        txtBranch.setText(item.getCabangOut() != null ? item.getCabangOut() : "-");
        txtLocation.setText(item.getLocationNameOut() != null ? item.getLocationNameOut() : "-");

        txtNote.setText(item.getJustificationOut() != null ? item.getJustificationOut() : "-");

        String clockType = "-";
        // The attendance type label needs both in and out types and a non-empty clock-out date.
        // Out types other than normal, remote and out_of_office leave "-".
        if (item.getAttendanceTypeIn() != null && item.getAttendanceTypeOut() != null && item.getDateOut() != null && !item.getDateOut().equals("")) {
            switch (item.getAttendanceTypeOut()) {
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
        // The break row is shown only for a non-empty list, and each tap builds a new bottom sheet
        // over the same list.
        if (item.getBreaks() != null) {
            if (item.getBreaks().size() != 0) {
                viewBreak.setVisibility(View.VISIBLE);
                textViewBreak.setOnClickListener(view1 -> {
                    breakHistoryFragment = new BottomSheetBreakHistoryFragment(item.getBreaks());
                    Util.showBottomSheet(requireActivity(), breakHistoryFragment);
                });
            }
        }
        return view;
    }

    /**
     * Used only to report that the fragment was created without a record.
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
        // The map is destroyed before super runs, so it is released while the view still exists.
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only this callback checks mapView for null before using it.
        if (mapView != null) mapView.onLowMemory();
    }
}
