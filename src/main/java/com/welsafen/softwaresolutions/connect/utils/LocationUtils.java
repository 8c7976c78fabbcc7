/*
 * Gives the great-circle distance between two latitude/longitude points given in degrees, using
 * the spherical law of cosines.
 */
package com.welsafen.softwaresolutions.connect.utils;

public class LocationUtils {

    public static double distance(double lat1, double lon1, double lat2, double lon2, String unit) {
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2))
                + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        // Rounding can push the cosine just past 1 for identical points, so it is capped at 1
        // before acos.
        dist = Math.acos(Math.min(1.0, dist));
        dist = rad2deg(dist);
        // Each degree of arc is 60 nautical miles, and the 1.1515 factor turns that into statute
        // miles, which is the result for any unit other than "K" or "N".
        dist = dist * 60 * 1.1515;
        if ("K".equals(unit)) {
            dist = dist * 1.609344;
        } else if ("N".equals(unit)) {
            dist = dist * 0.8684;
        }
        return (dist);
    }

    public static double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    public static double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }
}
