/*
 * Carries the three strings that SSAnalyticsLogger.logEvent sends as AppLocation, ProductSegment
 * and UserAction. None is checked, so any may be null, and only the segment can be changed after
 * construction.
 */
package com.welsafen.softwaresolutions.analyticslogger.analytics;

public class AnalyticsAction
{
    public String location;
    public String segment;
    public String trigger;

    public AnalyticsAction(String location, String segment, String trigger)
    {
        this.location = location;
        this.segment = segment;
        this.trigger = trigger;
    }

    public String getLocation()
    {
        return this.location;
    }

    public String getSegment()
    {
        return this.segment;
    }

    public String getTrigger()
    {
        return this.trigger;
    }

    public void setSegment(String segment)
    {
        this.segment = segment;
    }
}
