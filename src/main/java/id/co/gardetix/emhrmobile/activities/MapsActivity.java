/*
 * Shows a branch location on a Google map: a titled marker, a green circle of the given radius,
 * and a camera zoomed onto it. onCreate asks the map fragment for the map asynchronously.
 * onMapReady then reads the branch name, radius and coordinates from the launching intent and
 * draws them.
 */
package id.co.gardetix.emhrmobile.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.utils.Util;

public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {

    private static final String TAG = "MAPS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // If the layout has no fragment with id map, getMapAsync is never called and onMapReady
        // never runs.
        if (mapFragment == null) {
            return;
        }
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The dark style is applied only when Util.isDarkMode reports dark mode; otherwise the
        // default map style stays.
        if (Util.isDarkMode(this)) {
            googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.dark_map));
        }

        Intent intent = getIntent();

        String branch = intent.getStringExtra("branch");
        // Missing extras fall back to 0, so a launch without coordinates centres on latitude 0,
        // longitude 0, and a missing radius draws a zero-radius circle.
        int radius    = intent.getIntExtra("radius", 0);
        double lat    = intent.getDoubleExtra("latitude", 0);
        double lng    = intent.getDoubleExtra("longitude", 0);

        Log.d(TAG, "lat : "+lat+" lng : "+lng);

        LatLng latLng = new LatLng(lat, lng);

        // The Maps API takes the radius in metres and the colours as ARGB, so the fill is a
        // semi-transparent green under a solid green outline.
        CircleOptions circleOptions = new CircleOptions()
                .center(latLng)
                .radius(radius)
                .strokeColor(Color.GREEN)
                .fillColor(0x8800FF00);

        googleMap.addCircle(circleOptions);


        // showInfoWindow opens the marker's title bubble at once, so the branch name shows without
        // a tap.
        googleMap.addMarker(new MarkerOptions()
                .position(latLng)
                .title(branch)
                .icon(Util.getBitmapDescriptor(this, R.drawable.ic_office))
        )
                .showInfoWindow();

        // Zoom level 16 is close to street level.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom( latLng , 16.0f) );

        googleMap.isMyLocationEnabled();

    }
}
