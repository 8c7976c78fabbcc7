/*
 * Edits a report and keeps a clone taken in setReport, so the screen can tell whether anything
 * changed. Picker results become Calendars through the getCalendarFor methods, and then pass to
 * setStartTime or setEndTime. Those methods update the report and call back the
 * TimeChangeListener. Saving stores the report through ReportManager and starts a user-triggered
 * cloud sync. setReport and setTimeChangeListener must run before the methods that use the report
 * or the listener.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import android.content.Context;

import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.domain.Contact;
import com.welsafen.softwaresolutions.connect.domain.Jobsite;
import com.welsafen.softwaresolutions.connect.domain.Report;
import com.welsafen.softwaresolutions.connect.managers.AccountManager;
import com.welsafen.softwaresolutions.connect.managers.CloudSyncManager;
import com.welsafen.softwaresolutions.connect.managers.ReportManager;
import com.welsafen.softwaresolutions.connect.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class EditReportViewModel {

    /**
     * Implemented by the editing screen. The first two methods receive the new times in epoch
     * milliseconds, onTimeIntervalIncorrect reports a rejected end time, and the open methods
     * request the matching time picker after a date pick.
     */
    public interface TimeChangeListener{

        void onStartTimeChanged(long time);
        void onEndTimeChanged(long time);
        void onTimeIntervalIncorrect();
        void openStartTimePicker();
        void openEndTimePicker();
    }

    /**
     * The first two tags pick the start or the end field, and the last two tell whether a time or
     * a date was picked.
     */
    public static final String TAG_START_TIME = "stattime";
    public static final String TAG_END_TIME = "endtime";
    public static final String TAG_TIME = "timesetter";
    public static final String TAG_DATE = "datesetter";

    public Report report;
    public Report originalReport;
    public TimeChangeListener timeChangeListener;

    /**
     * Filled in the constructor from the priority and status string arrays, so the index methods
     * return positions in resource order, or -1 when a value is not found.
     */
    public List<String> priorityOptions = new ArrayList<>();
    public List<String> statusOptions = new ArrayList<>();

    public ReportManager reportManager;
    public Context context;
    public AccountManager accountManager;
    public CloudSyncManager cloudSyncManager;

    @Inject
    public EditReportViewModel(Context context, CloudSyncManager cloudSyncManager, ReportManager reportManager, AccountManager accountManager) {
        this.reportManager = reportManager;
        this.context = context;
        this.accountManager = accountManager;

        Collections.addAll(priorityOptions, context.getResources().getStringArray(R.array.priority));
        Collections.addAll(statusOptions, this.context.getResources().getStringArray(R.array.status));

        this.cloudSyncManager = cloudSyncManager;
    }

    public boolean checkIfReportAlreadyExistsWithReasonForCall(String reasonForCall){

        // The reason is trimmed before the lookup, and any stored report that matches counts.
        return reportManager.getReportByReasonForCall(reasonForCall.trim()) != null;
    }

    public boolean checkIfReasonForCallIsNumeric(){

        return (report.getReasonForCall() != null && report.getReasonForCall().length() > 0 && StringUtils.isNumeric(report.getReasonForCall()));
    }


    /**
     * Starts from the report's start date when the tag is TAG_START_TIME and from its end date for
     * any other tag. It then replaces only the hour and minute, keeping the date, seconds and
     * milliseconds.
     */
    public Calendar getCalendarForHourMinute(int hour, int minute, String tag) {

        Calendar calendar = (Calendar) Calendar.getInstance().clone();

        calendar.setTimeInMillis(tag.equals(TAG_START_TIME) ? report.getStartDate() : report.getEndDate());

        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);


        return calendar;
    }

    /**
     * Uses the same base date, but replaces year, month and day. The month is zero-based as
     * Calendar expects, so 0 is January.
     */
    public Calendar getCalendarForYearMonthDay(int year, int month, int day, String tag) {

        Calendar calendar = (Calendar) Calendar.getInstance().clone();

        calendar.setTimeInMillis(tag.equals(TAG_START_TIME) ? report.getStartDate() : report.getEndDate());

        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);

        return calendar;
    }

    /**
     * Stores the report, then starts a user-triggered sync whose listener only defers to the
     * interface defaults. updateReport below does the same steps.
     */
    public void saveReport(Report report){

        reportManager.save(report, true);
        cloudSyncManager.triggerRefresh(new CloudSyncManager.Listener() {
            @Override
            public void onCompleted(boolean didSync) {
                CloudSyncManager.Listener.super.onCompleted(didSync);
            }

            @Override
            public void onStarted() {
                CloudSyncManager.Listener.super.onStarted();
            }
        }, true);
    }

    public void updateReport(Report report){

        reportManager.save(report, true);
        cloudSyncManager.triggerRefresh(new CloudSyncManager.Listener() {
            @Override
            public void onCompleted(boolean didSync) {
                CloudSyncManager.Listener.super.onCompleted(didSync);
            }

            @Override
            public void onStarted() {
                CloudSyncManager.Listener.super.onStarted();
            }
        }, true);
    }

    public int getPriorityIndex() {

        int index = priorityOptions.indexOf(report.getPriority());
        return index;
    }

    public int getStatusIndex() {
        int index = statusOptions.indexOf(report.getStatus());
        return index;
    }

    public void setTimeChangeListener(TimeChangeListener timeChangeListener){
        this.timeChangeListener = timeChangeListener;
    }

    /**
     * When the new start is later than the current end, the end is first moved to the start plus
     * 30 minutes (30*60*1000 ms). For example, with an end of 10:00, a new start of 11:00 gives an
     * end of 11:30. After a date pick, the start time picker is opened.
     */
    public void setStartTime(Calendar calendar, String tag){

        if (calendar.getTimeInMillis() > report.getEndDate()) {
            Calendar localCalendar  = (Calendar) calendar.clone();
            localCalendar.add(Calendar.MILLISECOND,30*60*1000);
            report.setEndDate(localCalendar.getTimeInMillis());
            timeChangeListener.onEndTimeChanged(report.getEndDate());
        }

        report.setStartDate(calendar.getTimeInMillis());
        timeChangeListener.onStartTimeChanged(report.getStartDate());

        if (tag.equals(TAG_DATE)){
            timeChangeListener.openStartTimePicker();
        }

    }

    /**
     * Only a time pick earlier than the start is rejected, leaving the end unchanged. A date pick
     * is stored even when it falls earlier, and it then opens the end time picker.
     */
    public void setEndTime(Calendar calendar, String tag){

        if (tag.equals(TAG_TIME) && calendar.getTimeInMillis() < report.getStartDate()){
            timeChangeListener.onTimeIntervalIncorrect();
            return;
        }

        report.setEndDate(calendar.getTimeInMillis());

        timeChangeListener.onEndTimeChanged(report.getEndDate());

        if (tag.equals(TAG_DATE)){

            timeChangeListener.openEndTimePicker();
        }
    }

    public Report getReport() {
        return report;
    }

    /**
     * Matching is exact and case-sensitive. "In Progress" and "Complete" get their own colors,
     * while null, "Not Started" and any other text get the not-started color.
     */
    public int getColorCodeForStatus(String status) {

        if (status == null) {

            return context.getResources().getColor(R.color.event_not_started_no_alpha);
        }

        switch (status) {

            case "In Progress":
                return context.getResources().getColor(R.color.event_in_progress_no_alpha);
            case "Complete":
                return context.getResources().getColor(R.color.event_completed_no_alpha);
            case "Not Started":
            default:
                return context.getResources().getColor(R.color.event_not_started_no_alpha);

        }

    }

    /**
     * The clone is the baseline for isRecordChanged. If cloning throws, the trace is printed and
     * originalReport keeps its previous value.
     */
    public void setReport(Report report){
        this.report = report;

        try {

            originalReport = (Report) report.clone();

        } catch (CloneNotSupportedException e) {

            e.printStackTrace();
        }
    }

    public boolean isRecordChanged() {

        return !report.equals(originalReport);
    }

    /**
     * Sets the same account on both the live report and the snapshot, so the assignment is part of
     * the baseline as well.
     */
    public void setAccountName() {

        report.setAssignedTo(accountManager.getAccount());
        originalReport.setAssignedTo(accountManager.getAccount());
    }

    /**
     * Copies the contact and its server id and display name onto the report. Only when the report
     * already has a jobsite are its address and coordinates overwritten with the contact's, and no
     * jobsite is created here.
     */
    public void updateReportWithContact(Contact contact) {

        getReport().setContact(contact);
        getReport().setContactServerId(contact.getServerId());
        getReport().setContactFileAs(contact.getFileAs());

        Jobsite jobsite = getReport().getJobsite();

        if (jobsite != null){
            jobsite.setAddress1(contact.getAddress1());
            jobsite.setAddress2(contact.getAddress2());
            jobsite.setCity(contact.getCity());
            jobsite.setState(contact.getState());
            jobsite.setPostalCode(contact.getPostalCode());
            jobsite.setLatitude(contact.getLatitude());
            jobsite.setLongitude(contact.getLongitude());
        }

    }
}
