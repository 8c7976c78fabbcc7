/*
 * Turns an incoming app Uri into a locally saved contact and report. Both are held in a URL model
 * that callers read through the getter until the destroy method clears it. The initialize method
 * parses the Uri and lets the model build the report and contact. It then merges each with an
 * existing local record, the contact by customer number and the report by reason for call, and
 * saves them through ContactManager and ReportManager. The model is shared instance state, so each
 * new Uri replaces the previous one.
 */
package com.welsafen.softwaresolutions.connect.managers;

import android.content.Context;
import android.net.Uri;

import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.domain.Contact;
import com.welsafen.softwaresolutions.connect.domain.Report;
import com.welsafen.softwaresolutions.connect.domain.RotoRooterAppUrlModel;
import com.welsafen.softwaresolutions.connect.utils.ReportComparisonUtils;
import com.welsafen.softwaresolutions.connect.utils.TimeUtils;
import com.welsafen.softwaresolutions.connect.view.customException.InvalidDataForContactInTicketForUrl;
import com.welsafen.softwaresolutions.connect.view.customException.InvalidTicketNumberException;

import javax.inject.Inject;

public class RotoRooterAppEntryManager {

    public RotoRooterAppUrlModel rotoRooterAppUrlModel;
    public AccountManager accountManager;
    public ContactManager contactManager;
    public ReportManager reportManager;

    public Context context;

    @Inject
    public RotoRooterAppEntryManager(Context context, ContactManager contactManager, ReportManager reportManager,
                                     AccountManager accountManager) {
        this.context = context;
        this.contactManager = contactManager;
        this.reportManager = reportManager;
        this.accountManager = accountManager;
    }

    public void destroyRotoRooterAppUrlModel() {
        this.rotoRooterAppUrlModel = null;
    }

    public RotoRooterAppUrlModel getRotoRooterAppUrlModel() {
        return rotoRooterAppUrlModel;
    }

    public void initializeRotoRooterAppUrl(Uri rotoRooterAppUrl)
            throws InvalidDataForContactInTicketForUrl, InvalidTicketNumberException {

        // The field is assigned only once the constructor succeeds; if generateReportAndContact
        // throws, the new, partly built model is already stored.
        rotoRooterAppUrlModel = new RotoRooterAppUrlModel(rotoRooterAppUrl);
        rotoRooterAppUrlModel.generateReportAndContact(context);

        Contact contact = getRotoRooterAppUrlModel().getContact();
        if (contact != null) {
            // Copying the id and server id of a contact whose fileAs contains the same customer
            // number makes the save update that contact instead of creating a duplicate.
            Contact contactWithSameRotoRooterCustomerNumber =
                    contactManager.getContactByFilesAsContainingRotoRooterCustomerNumber(getRotoRooterAppUrlModel().getRotoRooterCustomerNumber());
            if (contactWithSameRotoRooterCustomerNumber != null) {
                contact.setId(contactWithSameRotoRooterCustomerNumber.getId());
                contact.setServerId(contactWithSameRotoRooterCustomerNumber.getServerId());
            }
            contactManager.save(contact, true);
            getRotoRooterAppUrlModel().setContact(contact);
        }

        Report report = getRotoRooterAppUrlModel().getReport();
        if (report != null) {
            Report reportWithSameReasonForCall;

            // An exact reason-for-call match is tried first; a prefix match is accepted only when
            // ReportComparisonUtils confirms it.
            reportWithSameReasonForCall = reportManager.getReportByReasonForCall(report.getReasonForCall());
            if (reportWithSameReasonForCall == null) {
                reportWithSameReasonForCall = reportManager.getReportWhichStartsWithReasonForCall(report.getReasonForCall());
                if (!ReportComparisonUtils.areReportsMatchingByReasonForCall(getRotoRooterAppUrlModel().getReport(), reportWithSameReasonForCall)) {
                    reportWithSameReasonForCall = null;
                }
            }

            // Passed to save as isLocalOnly, so only a newly created report is marked unsynced; a
            // matched existing report keeps its synced flag.
            boolean isCreatingNewReport = true;
            if (reportWithSameReasonForCall == null) {

                long currentTimeStamp = System.currentTimeMillis();
                // The start is rounded by TimeUtils.getQuarterRoundedStartTime, and the end is 30
                // × 60 × 1000 = 1,800,000 ms later. The new report is also given status "In
                // Progress", the second entry of the priority array and the current account as
                // assignee.
                long roundedStartTime = TimeUtils.getQuarterRoundedStartTime(currentTimeStamp);

                report.setStartDate(roundedStartTime);
                report.setEndDate(roundedStartTime + (30 * 60 * 1000));         //add 30 minutes to it.
                report.setStatus("In Progress");
                report.setPriority(context.getResources().getStringArray(R.array.priority)[1]);
                report.setAssignedTo(accountManager.getAccount());
                if (getRotoRooterAppUrlModel().getContact() != null) {
                    report.setContactServerId(getRotoRooterAppUrlModel().getContact().getServerId());
                }
            } else {
                // The stored report replaces the one parsed from the Uri, so only the contact
                // below is taken from the Uri.
                report = reportWithSameReasonForCall;
                isCreatingNewReport = false;
            }
            // The contact is linked whether the report is new or existing.
            if (getRotoRooterAppUrlModel().getContact() != null) {
                report.setContact(getRotoRooterAppUrlModel().getContact());
                report.setContactServerId(getRotoRooterAppUrlModel().getContact() != null ? getRotoRooterAppUrlModel().getContact().getServerId() : 0);
                report.setContactFileAs(getRotoRooterAppUrlModel().getContact() != null ? getRotoRooterAppUrlModel().getContact().getFileAs() : null);
            }
            reportManager.save(report, isCreatingNewReport);

            getRotoRooterAppUrlModel().setReport(report);
        }
        // Set after the save, so this flag is on the in-memory report only and is not stored by
        // this method.
        if (rotoRooterAppUrlModel.getReport() != null) {
            rotoRooterAppUrlModel.getReport().setFromRotoRooterAppUrl(true);
        }
    }
}
