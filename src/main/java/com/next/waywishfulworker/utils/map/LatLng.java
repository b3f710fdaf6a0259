package com.next.waywishfulworker.utils.map;

/**
 * A point; longitude comes first, as the callers pass it.
 */
public class LatLng {
    public double longitude;
    public double latitude;

    public LatLng(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
