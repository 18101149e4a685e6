// Stand-in for Google Maps' GoogleMapOptions (no option changes the stand-in map).
package com.google.android.gms.maps;

public final class GoogleMapOptions {
}
