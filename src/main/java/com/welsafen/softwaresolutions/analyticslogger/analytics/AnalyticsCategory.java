/*
 * Pairs a category code with a free-text description. logEvent sends the code's constant name as
 * EventType and the description as UserIntention; both are fixed at construction.
 */
package com.welsafen.softwaresolutions.analyticslogger.analytics;

public class AnalyticsCategory
{
    public AnalyticsCategoryType analyticsCategoryType;
    public String description;

    public AnalyticsCategory(AnalyticsCategoryType analyticsCategoryType, String description)
    {
        this.analyticsCategoryType = analyticsCategoryType;
        this.description = description;
    }

    public AnalyticsCategoryType getAnalyticsCategoryType()
    {
        return this.analyticsCategoryType;
    }

    public String getDescription()
    {
        return this.description;
    }
}
