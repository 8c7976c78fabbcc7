package com.welsafen.softwaresolutions.connect.domain;

/**
 * Event data for display, with start and end times kept as long values. Unlike CalendarEvent, it
 * holds no sync flag and no status logic, and it is not Serializable.
 */
public class CalendarEventView {

	/**
	 * The fields are public, so callers can set them directly without going through the setters.
	 */
	public long mStartTime;
	public long mEndTime;
	public int mId;
	public String mServerId;
	public Contact mContact;
	public Report mReport;
	/**
	 * @return the contact
	 */
	public Contact getContact() {
		return mContact;
	}
	/**
	 * @return the endTime
	 */
	public long getEndTime() {
		return mEndTime;
	}
	/**
	 * @return the id
	 */
	public int getId() {
		return mId;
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
		return mServerId;
	}
	/**
	 * @return the startTime
	 */
	public long getStartTime() {
		return mStartTime;
	}
	/**
	 * @param contact the contact to set
	 */
	public void setContact(Contact contact) {
		mContact = contact;
	}
	/**
	 * @param endTime the endTime to set
	 */
	public void setEndTime(long endTime) {
		mEndTime = endTime;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		mId = id;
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
		mServerId = serverId;
	}
	/**
	 * @param startTime the startTime to set
	 */
	public void setStartTime(long startTime) {
		mStartTime = startTime;
	}
	
}
