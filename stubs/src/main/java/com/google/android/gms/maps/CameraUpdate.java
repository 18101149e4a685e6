// Stand-in for Google Maps' CameraUpdate (the stand-in map has no camera to move).
package com.google.android.gms.maps;

public final class CameraUpdate {
    CameraUpdate() {
    }
}
