package com.welsafen.softwaresolutions.analyticslogger.analytics;

// Codes reported as the event's "EventType"
public enum AnalyticsCategoryType
{
    P,
    S,
    I,
    E
}
