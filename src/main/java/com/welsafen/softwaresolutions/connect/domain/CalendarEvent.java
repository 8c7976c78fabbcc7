package com.welsafen.softwaresolutions.connect.domain;

import java.io.Serializable;

/**
 * Event that can be saved as Serializable; its status is worked out from the attached report and
 * contact rather than kept in a field.
 */
public class CalendarEvent implements Serializable {

	public static final long serialVersionUID = 5895260101177847341L;
	
	public int id;
	public String serverId;
	public boolean synced = false;
	public Report mReport;
	public Contact mContact;
	
    public static final int STATUS_NOT_STARTED = 0;
    public static final int STATUS_IN_PROGRESS = 1;
    public static final int STATUS_COMPLETED = 2;
    public static final int STATUS_SUGGESTION_BUSINESS = 3;
    public static final int STATUS_SUGGESTION_BLANCK = 4;
	/**
	 * @return the contact
	 */
	public Contact getContact() {
		return mContact;
	}
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @return the report
	 */
	public Report getReport() {
		return mReport;
	}
	/**
	 * @return the serverId
	 */
	public String getServerId() {
		return serverId;
	}
    /**
     * With a report, the status is read from its status text: "In Progress" and "Complete" map to
     * their codes, while "Not Started", null or any other text fall through to STATUS_NOT_STARTED.
     * Without a report, a contact gives STATUS_SUGGESTION_BUSINESS and no contact gives
     * STATUS_SUGGESTION_BLANCK. The getReport() checks in those branches are always null here, so
     * only the contact decides.
     */
    public int getStatusCode() {
        if (mReport != null) {
            String status = mReport.getStatus();
            if(status != null)
            {
	            // String comparisons are exact and case-sensitive, so "complete" or "In progress"
	            // map to STATUS_NOT_STARTED.
	            if(!status.equals("Not Started"))
	            {
		            		if(status.equals("In Progress"))
	            		{
	                        return STATUS_IN_PROGRESS;
	            		}
	            		else if (status.equals("Complete"))
	            		{
	                        return CalendarEvent.STATUS_COMPLETED;
	            		}
	           }
            }

        } else if ((getContact() != null) || (getReport() != null)) {
            return CalendarEvent.STATUS_SUGGESTION_BUSINESS;
        } else if ((getContact() == null) && (getReport() == null)) {
            return CalendarEvent.STATUS_SUGGESTION_BLANCK;
        }
        return CalendarEvent.STATUS_NOT_STARTED;
    }

    /**
	 * @return the synced
	 */
	public boolean isSynced() {
		return synced;
	}

	/**
	 * @param contact the contact to set
	 */
	public void setContact(Contact contact) {
		mContact = contact;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @param report the report to set
	 */
	public void setReport(Report report) {
		mReport = report;
	}

	/**
	 * @param serverId the serverId to set
	 */
	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	/**
	 * @param synced the synced to set
	 */
	public void setSynced(boolean synced) {
		this.synced = synced;
	}
	
	
}
