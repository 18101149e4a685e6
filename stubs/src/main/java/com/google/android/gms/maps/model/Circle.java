// Stand-in for Google Maps' Circle: keeps its radius; colours and visibility are not drawn.
package com.google.android.gms.maps.model;

public final class Circle {
    private final double radius;

    public Circle(CircleOptions options) {
        radius = options.radius;
    }

    public double getRadius() {
        return radius;
    }

    public void setFillColor(int color) {
    }

    public void setStrokeColor(int color) {
    }

    public void setVisible(boolean visible) {
    }

    public void remove() {
    }
}
