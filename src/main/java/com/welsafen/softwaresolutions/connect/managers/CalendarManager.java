/*
 * Turns the calendar rows for one Julian day into Event objects ready for display. loadEvents asks
 * the repository for the current account's rows and maps each one through
 * createEventFromCalendarEvent. That method picks the start and end times, converts them to
 * minutes past midnight and Julian days, builds a two-line styled title of reason and contact
 * name, and picks a colour from the status code. Colours and text sizes are resolved once in the
 * constructor, and a single Time object is reused by every conversion.
 */
package com.welsafen.softwaresolutions.connect.managers;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.Time;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.calendar.Event;
import com.welsafen.softwaresolutions.connect.dal.CalendarRepository;
import com.welsafen.softwaresolutions.connect.domain.CalendarEvent;
import com.welsafen.softwaresolutions.connect.domain.CalendarEventView;
import com.welsafen.softwaresolutions.connect.domain.Contact;
import com.welsafen.softwaresolutions.connect.domain.Report;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CalendarManager {
    public AccountManager accountManager;
    public CalendarRepository calendarRepository;
    public Context context;
    public int completedColor;
    public float customerTextSize;
    public int inProgressColor;
    public int notStartedColor;
    public float reasonTextSize;
    /**
     * Shared scratch value: each set call overwrites hour, minute and gmtoff, so these must be
     * read before the next set, and overlapping conversions would disturb one another.
     */
    public Time time = new Time();

    @Inject
    public CalendarManager(Context context, AccountManager accountManager, CalendarRepository calendarRepository) {
        this.context = context;
        this.accountManager = accountManager;
        this.calendarRepository = calendarRepository;
        completedColor = context.getResources().getColor(R.color.event_completed);
        inProgressColor = this.context.getResources().getColor(R.color.event_in_progress);
        notStartedColor = this.context.getResources().getColor(R.color.event_not_started);
        customerTextSize = this.context.getResources().getDimension(R.dimen.calendar_event_content_customer);
        reasonTextSize = this.context.getResources().getDimension(R.dimen.calendar_event_content_reason);
        this.context.getResources().getString(R.string.label_no_contact);
        this.context.getResources().getString(R.string.label_reason_not_specified);
    }

    public Event createEventFromCalendarEvent(CalendarEventView calendarEvent) {
        Event e = new Event();
        long startDate;
        long endDate;
        // Times from a linked report take precedence over the row's own start and end times.
        if (calendarEvent.getReport() != null) {
            startDate = calendarEvent.getReport().getStartDate();
            endDate = calendarEvent.getReport().getEndDate();
        } else {
            startDate = calendarEvent.getStartTime();
            endDate = calendarEvent.getEndTime();
        }
        // An end of zero is treated as still open and ends now, so the block stretches to the
        // present.
        if (endDate==0){
            endDate=System.currentTimeMillis();
        }
        time.set(startDate);
        // Gives minutes past local midnight; for example, 09:30 gives 9 * 60 + 30 = 570.
        e.startTime = time.hour * 60 + time.minute;
        // gmtoff is read right after set for the same instant, so the start and the end each use
        // their own offset.
        e.startDay = Time.getJulianDay(startDate, time.gmtoff);
        time.set(endDate);
        e.endTime = time.hour * 60 + time.minute;
        e.endDay = Time.getJulianDay(endDate, time.gmtoff);
        e.startMillis = startDate;
        e.endMillis = endDate;
        e.calendarEventStartTime = startDate;
        e.calendarEventEndTime = endDate;
        CalendarEvent event = new CalendarEvent();
        event.setReport(calendarEvent.getReport());
        event.setContact(calendarEvent.getContact());
        e.calendarEvent = event;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String contactName = context.getResources().getString(R.string.label_no_contact);
        String reason = context.getResources().getString(R.string.label_reason_not_specified);
        Report report = e.calendarEvent.getReport();
        if (report != null) {
            // Contact name fallback order: the report's file-as text, then the contact's file-as
            // text, then first and last name joined by a space, and otherwise the no-contact
            // label. Blank values and the literal text null count as absent.
            if (report.getContactFileAs() != null && !report.getContactFileAs().trim().isEmpty() && !report.getContactFileAs().trim().equals("null")) {
                contactName = report.getContactFileAs();
            } else {
                Contact contact = report.getContact();
                if (contact != null) {
                    if (contact.getFileAs() != null && !contact.getFileAs().trim().isEmpty() && !contact.getFileAs().trim().equals("null")) {
                        contactName = contact.getFileAs();
                    } else if (contact.getFirstName() != null && contact.getLastName() != null && !(contact.getFirstName() + contact.getLastName()).trim().isEmpty() && !(contact.getFirstName() + contact.getLastName()).trim().equals("null")) {
                        contactName = contact.getFirstName() + " " + contact.getLastName();
                    }
                }
            }
            // A blank or null reason keeps the not-specified label.
            if (report.getReasonForCall() != null && !report.getReasonForCall().trim().isEmpty()) {
                reason = report.getReasonForCall();
            }
        }
        spannableStringBuilder.append(reason);
        // The reason line uses the size named customerTextSize and the contact line
        // reasonTextSize.
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan((int) customerTextSize), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color_mid_dark_grey)), 0, spannableStringBuilder.length(), 0);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append("\n");
        spannableStringBuilder.append(contactName);
        // The start index is computed after appending, so the span covers exactly the contact name
        // that follows the newline.
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan((int) reasonTextSize), spannableStringBuilder.length() - contactName.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color_dark_grey)), spannableStringBuilder.length() - contactName.length(), spannableStringBuilder.length(), 0);
        spannableStringBuilder.append("\n");
        e.title = spannableStringBuilder;
        int color = 0;
        // A status code outside these three cases leaves the colour at 0.
        switch (e.calendarEvent.getStatusCode()) {
            case CalendarEvent.STATUS_NOT_STARTED:
                color = notStartedColor;
                break;
            case CalendarEvent.STATUS_IN_PROGRESS:
                color = inProgressColor;
                break;
            case CalendarEvent.STATUS_COMPLETED:
                color = completedColor;
                break;
        }
        e.color = color;
        e.id = e.calendarEvent.getId();
        return e;
    }

    public List<Event> loadEvents(int julianDay) {
        List<Event> events = new ArrayList<>();
        // getAccount may save the stored account name again before the lookup. Rows are mapped in
        // the order the repository returns them.
        for (CalendarEventView calendarEvent : calendarRepository.getByDayForCurrentUser(julianDay, accountManager.getAccount())) {
            events.add(createEventFromCalendarEvent(calendarEvent));
        }
        return events;
    }
}
