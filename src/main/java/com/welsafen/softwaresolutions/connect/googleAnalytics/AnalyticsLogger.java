/*
 * Wraps SSAnalyticsLogger so that an event or screen view is sent only when the build flag
 * CRASHLYTICS_ENABLED is set. Each call is tagged with a hashed account id when a user is signed
 * in. Dagger builds one shared instance from the injected AccountManager and SSAnalyticsLogger.
 */
package com.welsafen.softwaresolutions.connect.googleAnalytics;

import android.app.Activity;

import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsAction;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategory;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsLabel;
import com.welsafen.softwaresolutions.analyticslogger.analytics.SSAnalyticsLogger;
import com.welsafen.softwaresolutions.connect.BuildConfig;
import com.welsafen.softwaresolutions.connect.managers.AccountManager;
import com.welsafen.softwaresolutions.connect.utils.EncryptionHelper;
import com.welsafen.softwaresolutions.connect.utils.UserDeviceLocaleUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AnalyticsLogger {

    public SSAnalyticsLogger ssAnalyticsLogger;
    public AccountManager accountManager;

    /**
     * Passed unchanged with each logEvent call; logScreenView does not send them.
     */
    public static final String PRODUCT_CATALOG_VALUE = "WELSAFEN";
    public static final String DOC_EVENTS_VERSION_VALUE = "1";

    @Inject
    public AnalyticsLogger(AccountManager accountManager, SSAnalyticsLogger ssAnalyticsLogger) {
        this.accountManager = accountManager;
        this.ssAnalyticsLogger = ssAnalyticsLogger;
    }

    /**
     * When the flag is off nothing happens, not even the culture fill-in. The label is changed in
     * place: a null culture is set to the device culture before sending, and the caller's label
     * keeps that value afterwards.
     */
    public void logEvent(AnalyticsCategory category, AnalyticsAction action,
            AnalyticsLabel label, boolean appThemed) {
        if (BuildConfig.CRASHLYTICS_ENABLED) {
            String trackstarUserId = null;
            if (accountManager.isAuthenticated()) {
                // Only the MD5 hash of the account string is sent. When no user is signed in the
                // id stays null and null is passed on.
                trackstarUserId = EncryptionHelper.md5(accountManager.getAccount());
            }

            if (label.getCulture() == null) {
                label.setCulture(UserDeviceLocaleUtils.getDeviceCultureForGoogleAnalytics());
            }

            ssAnalyticsLogger.logEvent(category, action, label, appThemed, trackstarUserId,
                    DOC_EVENTS_VERSION_VALUE, PRODUCT_CATALOG_VALUE);
        }
    }

    /**
     * Same gating and user-id hashing as logEvent, but no culture, version or product values are
     * added.
     */
    public void logScreenView(String screenName, Activity activity) {
        if (BuildConfig.CRASHLYTICS_ENABLED) {
            String trackstarUserId = null;
            if (accountManager.isAuthenticated()) {
                trackstarUserId = EncryptionHelper.md5(accountManager.getAccount());
            }

            ssAnalyticsLogger.logScreenView(activity, screenName, trackstarUserId);
        }
    }
}
