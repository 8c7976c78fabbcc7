/*
 * Sorts reports by the distance of their jobsite from a reference point, nearest first; the
 * no-argument constructor puts that point at latitude 0, longitude 0.
 */
package com.welsafen.softwaresolutions.connect.utils;

import com.welsafen.softwaresolutions.connect.domain.Report;

import java.util.Comparator;

public class ReportsDistanceComparator implements Comparator<Report> {

    public double latitude;
    public double longitude;

    public ReportsDistanceComparator() {
        latitude = 0;
        longitude = 0;
    }

    public ReportsDistanceComparator(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public int compare(Report report1, Report report2) {
        // The "M" unit gives statute miles, and any single unit would give the same order; each
        // comparison recomputes the distances, making up to four LocationUtils.distance calls per
        // pair.
        if (LocationUtils.distance(latitude, longitude,
                report1.getJobsite().getLatitude(),
                report1.getJobsite().getLongitude(), "M") > LocationUtils.distance(latitude, longitude,
                report2.getJobsite().getLatitude(),
                report2.getJobsite().getLongitude(), "M")) {
            return 1;
        } else if (LocationUtils.distance(latitude, longitude,
                report1.getJobsite().getLatitude(),
                report1.getJobsite().getLongitude(), "M") < LocationUtils.distance(latitude, longitude,
                report2.getJobsite().getLatitude(),
                report2.getJobsite().getLongitude(), "M")) {
            return -1;
        } else {
            return 0;
        }
    }
}
