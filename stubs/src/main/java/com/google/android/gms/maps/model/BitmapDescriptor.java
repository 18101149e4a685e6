// Stand-in for Google Maps' BitmapDescriptor: the marker image a BitmapDescriptorFactory made.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
