/*
 * Sorts reports by end date, earliest first; equal dates compare as 0, so a stable sort keeps
 * their existing order.
 */
package com.welsafen.softwaresolutions.connect.utils;

import com.welsafen.softwaresolutions.connect.domain.Report;

import java.util.Comparator;

public class ReportDateAscendingComparator implements Comparator<Report> {
    @Override
    public int compare(Report report1, Report report2) {
        if (report1.getEndDate() < report2.getEndDate()) {
            return -1;
        } else if (report1.getEndDate() > report2.getEndDate()) {
            return 1;
        } else {
            return 0;
        }
    }
}
