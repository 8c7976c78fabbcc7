/*
 * Holds the criteria for a report search screen and turns them into a filtered report query
 * through ReportManager. Setters fill the criteria fields one at a time. setStartTime and
 * setEndTime keep the chosen interval ordered and push each accepted change to the registered
 * Listener, so setListener must run before either is called. getReportSearchResults reads all
 * fields when it is called, converting the picked calendars into the start and end dates it sends.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import com.welsafen.softwaresolutions.connect.domain.Contact;
import com.welsafen.softwaresolutions.connect.domain.Report;
import com.welsafen.softwaresolutions.connect.managers.ReportManager;
import com.welsafen.softwaresolutions.connect.webservices.filters.ReportFilter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

public class SearchReportsViewModel
{
	public ReportManager reportManager;

	public Contact contact;

	public Boolean excludeClosedJobs = true;

	public String address;

	public String state;

	public String city;

	public Date startDate;

	public Date endDate;

	public String reasonForCall;

	public boolean ascending = false;

	/**
	 * Sort option index from the picker. getReportSearchResults passes it on shifted up by one,
	 * except that 6 is replaced by ReportFilter.Builder.SortOrder.PRIORITY, so the default 5 is
	 * sent as 6.
	 */
	public int selectedSortCriteria = 5;

	public boolean selectMode;

	/**
	 * Interval chosen through the pickers; it is copied into startDate and endDate only when a
	 * search is requested.
	 */
	public Calendar startCalendar;

	public Calendar endCalendar;

	public Listener listener;

	final public static String TAG_START_TIME = "stattime";

	final public static String TAG_END_TIME = "endtime";

	@Inject
	public SearchReportsViewModel(ReportManager reportManager)
	{
		this.reportManager = reportManager;
	}

	public boolean isSelectMode()
	{
		return selectMode;
	}

	public void setIsSelectMode(boolean isSelectMode)
	{
		selectMode = isSelectMode;
	}

	public void setExcludeClosedJobs(Boolean exclude)
	{
		this.excludeClosedJobs = exclude;
	}

	/**
	 * With no contact, the filter gets a null contact id. A null calendar leaves the matching date
	 * field as it was, which is null unless it was set directly. The mapped result is always a new
	 * ArrayList, so callers may modify it without touching the emitted list.
	 */
	public Observable<ArrayList<Report>> getReportSearchResults()
	{
		Integer contactId = contact != null ? contact.getServerId() : null;
		if (startCalendar != null) startDate = new Date(startCalendar.getTimeInMillis());
		if (endCalendar != null) endDate = new Date(endCalendar.getTimeInMillis());
		// results are capped at 50 reports
		return reportManager.getReportsByFilter(address, reasonForCall, contactId, startDate, endDate, excludeClosedJobs, state, city, ascending, selectedSortCriteria == 6 ? ReportFilter.Builder.SortOrder.PRIORITY : selectedSortCriteria + 1)
			.map(reports -> reports.size() > 50
				? new ArrayList<>(reports.subList(0, 50))
				: new ArrayList<>(reports));
	}

	public void setAddress(String address)
	{
		this.address = address;
	}

	public void setState(String state)
	{
		this.state = state;
	}

	public void setCity(String city)
	{
		this.city = city;
	}

	public void setAscending(boolean ascending)
	{
		this.ascending = ascending;
	}

	public void setSelectedSortCriteria(int selectedSortCriteria)
	{
		this.selectedSortCriteria = selectedSortCriteria;
	}

	public int getSelectedSortCriteria()
	{
		return selectedSortCriteria;
	}

	public void setStartTime(Calendar datetime, String type)
	{
		// A start later than the current end pushes the end to one hour after the new start, e.g.
		// start 14:00 against end 13:00 moves the end to 15:00. The end callback fires before the
		// start callback.
		if(endCalendar != null && datetime.getTimeInMillis() > endCalendar.getTimeInMillis())
		{
			Calendar plus1Hour = (Calendar) datetime.clone();
			plus1Hour.add(Calendar.MILLISECOND, 60 * 60 * 1000);
			endCalendar = plus1Hour;
			listener.onEndTimeChanged(endCalendar.getTimeInMillis());
		}
		startCalendar = datetime;
		listener.onStartTimeChanged(startCalendar.getTimeInMillis());
	}

	public void setEndTime(Calendar datetime, String type)
	{
		// An end earlier than the start is rejected: the listener is told and endCalendar keeps
		// its old value. An end equal to the start is accepted.
		if (startCalendar != null && datetime.getTimeInMillis() < startCalendar.getTimeInMillis())
		{
			listener.onTimeIntervalIncorrect();
			return;
		}
		else
		{
			endCalendar = datetime;
			listener.onEndTimeChanged(endCalendar.getTimeInMillis());
		}
	}

	/**
	 * Starts from the current time, then sets the date. A tag equal to TAG_START_TIME gives 00:00
	 * and any other tag gives 23:59, while seconds and milliseconds keep the current time's
	 * values. monthOfYear follows Calendar.MONTH numbering, where 0 is January, and a null tag
	 * throws.
	 */
	public Calendar getCalendarForYearMonthDay(int year, int monthOfYear, int dayOfMonth, String pickerTag)
	{
		final String MIDNIGHT = "stattime";
		Calendar calendarFound = (Calendar) Calendar.getInstance().clone();

		int hour = 23;
		int minute = 59;

		if (pickerTag.equals(MIDNIGHT))
		{
			hour = 0;
			minute = 0;
		}

		calendarFound.set(Calendar.HOUR_OF_DAY, hour);
		calendarFound.set(Calendar.MINUTE, minute);

		calendarFound.set(Calendar.YEAR, year);
		calendarFound.set(Calendar.MONTH, monthOfYear);
		calendarFound.set(Calendar.DATE, dayOfMonth);

		return calendarFound;
	}

	public void setContact(Contact contact)
	{
		this.contact = contact;
	}

	public void setListener(Listener listener)
	{
		this.listener = listener;
	}

	public void setReasonForCall(String text)
	{
		this.reasonForCall = text;
	}

	public interface Listener
	{
		void onStartTimeChanged(long timestamp);

		void onEndTimeChanged(long timestamp);

		void onTimeIntervalIncorrect();
	}
}
