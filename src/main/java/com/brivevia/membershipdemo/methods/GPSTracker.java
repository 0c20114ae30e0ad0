/*
 * Reads the last known fix from the GPS and network providers once, at construction, and stores
 * the coordinates of the newer one. The getters return those stored values without asking the
 * providers again.
 */
package com.brivevia.membershipdemo.methods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known position from GPS or the network; 0,0 when there is none. The caller
 * holds the location permission.
 */
public class GPSTracker {

    private double latitude;
    private double longitude;

    @SuppressLint("MissingPermission")
    public GPSTracker(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = locationManager.getLastKnownLocation(provider);
            // Only a strictly newer fix wins, so on equal times the GPS fix, checked first, is
            // kept; a GPS fix 10 minutes old loses to a network fix 1 minute old.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        if (best != null) {
            latitude = best.getLatitude();
            longitude = best.getLongitude();
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
