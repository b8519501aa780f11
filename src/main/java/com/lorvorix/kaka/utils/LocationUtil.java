package com.lorvorix.kaka.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationUtil {

    public static LocationManager getLocationManager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The most recent known fix (WGS-84) as a HashMap with "latitude" and "longitude" (decimal
     * text); the map is empty when there is no fix or no location permission. Of the last known
     * fixes of all providers the newest is taken.
     */
    public static Map<String, String> getLocation(Context context, LocationManager locationManager) {
        HashMap<String, String> map = new HashMap<>();
        if (locationManager == null) {
            return map;
        }
        Location best = null;
        List<String> providers = locationManager.getProviders(true);
        for (String provider : providers) {
            Location location;
            try {
                location = locationManager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                return map;
            }
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        if (best != null) {
            map.put("latitude", String.valueOf(best.getLatitude()));
            map.put("longitude", String.valueOf(best.getLongitude()));
        }
        return map;
    }
}
