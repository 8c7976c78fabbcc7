/*
 * Sorts reports by last-seen timestamp, newest first; its key differs from the end date used by
 * the ascending comparator, so the two orders are not mirror images.
 */
package com.welsafen.softwaresolutions.connect.utils;

import com.welsafen.softwaresolutions.connect.domain.Report;

import java.util.Comparator;

public class ReportDateDescendingComparator implements Comparator<Report> {
    @Override
    public int compare(Report report1, Report report2) {
        if (report1.getLastSeenTimestamp() > report2.getLastSeenTimestamp()) {
            return -1;
        } else if (report1.getLastSeenTimestamp() < report2.getLastSeenTimestamp()) {
            return 1;
        } else {
            return 0;
        }
    }
}
