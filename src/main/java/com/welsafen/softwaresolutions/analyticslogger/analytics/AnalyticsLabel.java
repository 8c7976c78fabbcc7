/*
 * Carries the product fields and extra key/value pairs for one analytics event. logEvent copies
 * productId, productName and culture into fixed bundle keys, then writes every entry of otherKeys.
 */
package com.welsafen.softwaresolutions.analyticslogger.analytics;

import java.util.LinkedHashMap;

public class AnalyticsLabel
{
    public String productId;
    public String productName;
    public String culture;
    /**
     * LinkedHashMap keeps insertion order, so logEvent writes the extras to the bundle in the
     * order they were added.
     */
    public LinkedHashMap<String, String> otherKeys;

    /**
     * Leaves every field null; logEvent then stores null strings for the product keys and skips
     * the extras.
     */
    public AnalyticsLabel() {

    }

    public AnalyticsLabel(String productId, String productName, String culture, LinkedHashMap<String, String> otherKeys)
    {
        this.productId = productId;
        this.productName = productName;
        this.otherKeys = otherKeys;
        this.culture = culture;
    }

    public String getCulture() {
        return culture;
    }

    public LinkedHashMap<String, String> getOtherKeys()
    {
        return otherKeys;
    }

    public String getProductId()
    {
        return productId;
    }

    public String getProductName()
    {
        return productName;
    }

    public void setCulture(String culture) {
        this.culture = culture;
    }

    public void setOtherKeys(LinkedHashMap<String, String> otherKeys) {
        this.otherKeys = otherKeys;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
