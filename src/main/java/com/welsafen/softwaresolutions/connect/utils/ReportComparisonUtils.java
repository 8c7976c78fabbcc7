/*
 * Decides whether two reports have the same reason for call by comparing only the first eight
 * characters of each.
 */
package com.welsafen.softwaresolutions.connect.utils;

import com.welsafen.softwaresolutions.connect.domain.Report;

public class ReportComparisonUtils {

    public static boolean areReportsMatchingByReasonForCall(Report report1, Report report2) {

        if (report1 != null && report2 != null &&
                report1.getReasonForCall() != null && report2.getReasonForCall() != null) {

            String reasonForCall1 = report1.getReasonForCall();
            String reasonForCall2 = report2.getReasonForCall();

            // A shorter reason is compared whole, so "ABCDEFGH-1" matches "ABCDEFGH-2" but "ABC"
            // matches only "ABC"; a null report or a null reason gives false.
            String subRFC1 = StringUtils.getSubstring(reasonForCall1, 8);
            String subRFC2 = StringUtils.getSubstring(reasonForCall2, 8);

            if (subRFC1 != null && subRFC2 != null) {
                return subRFC1.equals(subRFC2);
            }
        }

        return false;
    }
}
