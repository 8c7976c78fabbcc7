/*
 * Loads the calendar entries for one day. It turns a Julian day number into local-midnight bounds,
 * queries reports by date and keeps only those assigned to the given user. Each kept report is
 * wrapped in a CalendarEventView that copies its dates, server id and contact.
 */
package com.welsafen.softwaresolutions.connect.dal;

import com.welsafen.softwaresolutions.connect.domain.CalendarEventView;
import com.welsafen.softwaresolutions.connect.domain.Report;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

import org.joda.time.DateTimeZone;

public class CalendarRepository
{
  public RCDatabaseHelper databaseHelper;

  @Inject
  public CalendarRepository(RCDatabaseHelper databaseHelper)
  {
    this.databaseHelper = databaseHelper;
  }

  public List<CalendarEventView> getByDayForCurrentUser(int julianDay, String currentUser)
  {
    // Subtracting the epoch's Julian day gives days since 1970-01-01. For example, 2440589 gives
    // 1, so query_date is 86,400,000 ms, which is UTC midnight of 2 January.
    int daysSinceEpoch = julianDay -
            2440588; // julian date of epoch

    long query_date = daysSinceEpoch * 24L * 60L * 60L * 1000L;
    long tomorrow_query_date = (daysSinceEpoch + 1) * 24L * 60L * 60L * 1000L;


    DateTimeZone currentDateTimeZone = DateTimeZone.forTimeZone(TimeZone.getDefault());
    // Subtracting the zone offset moves UTC midnight to local midnight; at UTC+2 the start above
    // becomes 79,200,000. Each bound uses its own offset, so a daylight-saving change inside the
    // day is taken into account.
    long startDateInMilliseconds = query_date - currentDateTimeZone.getOffset(query_date);
    long endDateInMilliseconds = tomorrow_query_date - currentDateTimeZone.getOffset(tomorrow_query_date);
    List<CalendarEventView> calendarEventViews = new ArrayList<>();
    try
    {
      // Matches reports that overlap the day, plus those with endDate 0, ordered by start date.
      List<Report> reports = databaseHelper.getDao(Report.class).queryBuilder()
          .orderBy("startDate", true)
          .where()
          .ge("endDate", startDateInMilliseconds)
          .and()
          .le("startDate", endDateInMilliseconds)
          .or()
          .eq("endDate", 0)
          .query();
      List<Report> filteredByUser = new ArrayList<>();
      for (Report report : reports)
      {
        // The match ignores case and surrounding whitespace and is done in memory. Reports with no
        // assignee are skipped, and currentUser must not be null.
        if (report.getAssignedTo() != null && report.getAssignedTo().trim().toLowerCase().equals(currentUser.trim().toLowerCase()))
        {
          filteredByUser.add(report);
        }
      }
      for (Report report : filteredByUser)
      {
        CalendarEventView calendarEventView = new CalendarEventView();
        calendarEventView.setReport(report);
        calendarEventView.setStartTime(report.getStartDate());
        calendarEventView.setEndTime(report.getEndDate());
        calendarEventView.setServerId(report.getServerId());
        calendarEventView.setContact(report.getContact());
        calendarEventViews.add(calendarEventView);
      }

    }
    catch (SQLException e)
    {
      // On a database error the failure is printed and an empty list is returned.
      e.printStackTrace();
    }
    return calendarEventViews;
  }
}
