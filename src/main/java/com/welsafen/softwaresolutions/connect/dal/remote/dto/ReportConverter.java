/*
 * Serializes a Report into the JSON object the server expects for a job, pulling contact, jobsite,
 * date and status fields from the report. Jobsite keys appear only when a jobsite is attached.
 */
package com.welsafen.softwaresolutions.connect.dal.remote.dto;

import com.google.gson.JsonObject;
import com.welsafen.softwaresolutions.connect.domain.Report;
import com.welsafen.softwaresolutions.connect.utils.TimeUtils;

public class ReportConverter {
    public static JsonObject toJsonObject(Report report) {
        // report must be non-null because it is dereferenced at once, whereas ContactConverter
        // returns null for null input.
        JsonObject obj = new JsonObject();
        obj.addProperty("JobID", report.getServerId());
        // Prefers the server id of the linked Contact object and falls back to the stored contact
        // server id when no Contact is loaded.
        obj.addProperty("ContactID", report.getContact() != null ? report.getContact().getServerId() : report.getContactServerId());
        obj.addProperty("Customer", report.getContactFileAs());
        if (report.getJobsite() != null) {
            obj.addProperty("City", report.getJobsite().getCity());
            obj.addProperty("State", report.getJobsite().getState());
            obj.addProperty("Address1", report.getJobsite().getAddress1());
            obj.addProperty("Address2", report.getJobsite().getAddress2());
            obj.addProperty("Latitude", report.getJobsite().getLatitude());
            obj.addProperty("Longitude", report.getJobsite().getLongitude());
            obj.addProperty("PostalCode", report.getJobsite().getPostalCode());
        }
        obj.addProperty("ReasonForCall", report.getReasonForCall());
        obj.addProperty("Description", report.getDescription());

        // Both dates pass through TimeUtils.calculateTimeSince1601 and are sent as longs, so the
        // server receives that computed count rather than the report's own date values.
        long startDateCalendarSince1601 = TimeUtils.calculateTimeSince1601(report.getStartDate());
        obj.addProperty("StartDate", startDateCalendarSince1601);
        long endDateCalendarSince1601 = TimeUtils.calculateTimeSince1601(report.getEndDate());
        obj.addProperty("EndDate", endDateCalendarSince1601);
        obj.addProperty("Status", report.getStatus());
        obj.addProperty("Priority", report.getPriority());
        obj.addProperty("AssignedTo", report.getAssignedTo());

        return obj;
    }
}
