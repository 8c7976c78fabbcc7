/*
 * Turns a Report into the strings and colours one report row shows: a two-line day and month, the
 * reason for the call, the jobsite address, the distance from the current location and,
 * optionally, a customer name. createItem does all of this once, and the object then holds plain
 * values, with only the date changeable afterwards. Missing parts become null, except the reason,
 * which falls back to a resource string.
 */
package com.welsafen.softwaresolutions.connect.viewmodels.domain;

import android.content.Context;
import android.location.Location;

import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.domain.Report;
import com.welsafen.softwaresolutions.connect.utils.LocationUtils;

import java.util.Date;

public class ReportItemViewModel {
    public String address;
    public String customerName;
    public String date;
    public String distance;
    public String reasonForCall;
    public int statusColorCode;
    public int statusColorCodeAlpha;

    public ReportItemViewModel(String date, String reasonForCall, String address, String distance, String customerName, int statusColorCodeAlpha, int statusColorCode) {
        this.date = date;
        this.reasonForCall = reasonForCall;
        this.address = address;
        this.distance = distance;
        this.statusColorCodeAlpha = statusColorCodeAlpha;
        this.statusColorCode = statusColorCode;
        this.customerName = customerName;
    }

    public static ReportItemViewModel createItem(Report report, Location currentLocation, Context context, boolean useContactFileAs){
        String dateString= null;
        // A non-zero end date decides whether any date is shown, while the day and month shown
        // come from the start date. With an end date of 0, dateString stays null.
        if (report.getEndDate() != 0){
            Date date = new Date(report.getStartDate());

            //Used to display the date on the report item.
            String day = date.toString().split(" ")[2];
            // Relies on the fixed form of Date.toString, "EEE MMM dd HH:mm:ss zzz yyyy", in the
            // default time zone. "Tue Mar 05 ..." gives month "Mar" at index 1 and day "05" at
            // index 2, so dateString is " 05\nMar".
            String month = date.toString().split(" ")[1];
            dateString = " " + day + "\n" + month;
        }

        // A null or empty reason uses the resource label. A reason of only spaces is kept as it
        // is.
        String reasonForCall = report.getReasonForCall() == null || report.getReasonForCall().isEmpty() ? context.getResources().getString(R.string.label_reason_not_specified) : report.getReasonForCall();

        // The address counts as missing when null or blank after trimming. When present, it is
        // returned untrimmed.
        String location = report.getJobsite() == null || report.getJobsite().getDisplayAddress() == null || report.getJobsite().getDisplayAddress().trim().isEmpty() ? null : report.getJobsite().getDisplayAddress();

        String distance = null;
        // A distance needs both jobsite coordinates and a current location. "%.2f" uses the
        // default locale, so some locales show "3,46 mi" instead of "3.46 mi".
        if (report.getJobsite() != null && report.getJobsite().getLongitude() != null && report.getJobsite().getLatitude() != null && currentLocation != null) {
            distance = String.format("%.2f", LocationUtils.distance(report.getJobsite().getLatitude(), report.getJobsite().getLongitude(), currentLocation.getLatitude(), currentLocation.getLongitude(), "M")) + " mi";
        }

        String customerName = null;
        if (useContactFileAs)
        {
            // The literal text "null" is treated as missing, and the report's own contactFileAs
            // wins over the linked contact's. With useContactFileAs false, customerName stays
            // null.
            if (report.getContactFileAs() != null && !report.getContactFileAs().isEmpty() && !report.getContactFileAs().equals("null"))
            {
                customerName = report.getContactFileAs();
            }
            else if (report.getContact() != null && report.getContact().getFileAs() != null && !report.getContact().getFileAs().isEmpty() && !report.getContact().getFileAs().equals("null"))
            {
                customerName = report.getContact().getFileAs();
            }
        }

        int statusColorCode;
        int statusColorCodeAlpha;

        // A switch on a null String throws NullPointerException. Any status other than the two
        // named ones gets the Not Started colours.
        switch (report.getStatus()){
            case "Complete":
                statusColorCode = context.getResources().getColor(R.color.event_completed_no_alpha);
                statusColorCodeAlpha = context.getResources().getColor(R.color.event_completed);

                break;

            case "In Progress":
                statusColorCode = context.getResources().getColor(R.color.event_in_progress_no_alpha);
                statusColorCodeAlpha = context.getResources().getColor(R.color.event_in_progress);

                break;

            case "Not Started":
            default:
                statusColorCode = context.getResources().getColor(R.color.event_not_started_no_alpha);
                statusColorCodeAlpha = context.getResources().getColor(R.color.event_not_started);

                break;
        }

        // The constructor takes the alpha colour before the plain one, so the arguments follow its
        // parameter order, not the field order.
        return new ReportItemViewModel(dateString, reasonForCall, location, distance, customerName, statusColorCodeAlpha, statusColorCode);
    }

    public String getAddress() {
        return address;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDate() {
        return date;
    }

    public String getDistance() {
        return distance;
    }

    public String getReasonForCall() {
        return reasonForCall;
    }

    public int getStatusColorCode() {
        return statusColorCode;
    }

    public int getStatusColorCodeAlpha() {
        return statusColorCodeAlpha;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
