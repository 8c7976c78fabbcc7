/*
 * Holds an incoming link as a string and, on demand, turns it into a Contact, a customer number
 * and a Report through TicketFromUrlConverter, keeping the results in public fields for the
 * getters.
 */
package com.welsafen.softwaresolutions.connect.domain;

import android.content.Context;
import android.net.Uri;

import com.welsafen.softwaresolutions.connect.dal.remote.dto.TicketFromUrlConverter;
import com.welsafen.softwaresolutions.connect.view.customException.InvalidDataForContactInTicketForUrl;
import com.welsafen.softwaresolutions.connect.view.customException.InvalidTicketNumberException;

import java.io.Serializable;

public class RotoRooterAppUrlModel implements Serializable {
    public static final long serialVersionUID = 7367712908892158824L;
    public String mOriginalUri;
    public Report mReport;
    public Contact mContact;
	public String mRotoRooterCustomerNumber;

    /**
     * uri must not be null; only its string form is kept, and it is reparsed in
     * generateReportAndContact.
     */
    public RotoRooterAppUrlModel(Uri uri) {
        this.mOriginalUri = uri.toString();
    }

    /**
     * The contact is built first and the customer number is read only when a contact results; if
     * either converter call throws, the report step is skipped and earlier fields keep what was
     * assigned.
     */
    public void generateReportAndContact(Context context)
            throws InvalidDataForContactInTicketForUrl, InvalidTicketNumberException {
        Uri uri = Uri.parse(mOriginalUri);

        mContact = TicketFromUrlConverter.contactFromTicketUri(uri, context);
        if(mContact != null) {
            mRotoRooterCustomerNumber = TicketFromUrlConverter.rotoRooterCustomerNumberFromUri(uri, context);
        }

        mReport = TicketFromUrlConverter.reportFromTicketUri(uri, context);
    }

    public Report getReport() {
        return mReport;
    }

    public Contact getContact() {
        return mContact;
    }

	public String getRotoRooterCustomerNumber() {
		return mRotoRooterCustomerNumber;
	}

    public void setContact(Contact contact) {
        mContact = contact;
    }

    public void setReport(Report report) {
        mReport = report;
    }
}
