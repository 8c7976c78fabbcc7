/*
 * Dagger factory that builds AnalyticsLogger from providers of its two dependencies. create wraps
 * the providers, and get pulls one instance from each provider and passes them to newInstance,
 * which runs the injected constructor. Each get call builds a new AnalyticsLogger, so keeping a
 * single instance is left to whatever component wraps this factory.
 */
package com.welsafen.softwaresolutions.connect.googleAnalytics;

import com.welsafen.softwaresolutions.analyticslogger.analytics.SSAnalyticsLogger;
import com.welsafen.softwaresolutions.connect.managers.AccountManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AnalyticsLogger_Factory implements Factory<AnalyticsLogger> {
    public final Provider<AccountManager> accountManagerProvider;
    public final Provider<SSAnalyticsLogger> ssAnalyticsLoggerProvider;

    public AnalyticsLogger_Factory(
            Provider<AccountManager> accountManagerProvider,
            Provider<SSAnalyticsLogger> ssAnalyticsLoggerProvider) {
        this.accountManagerProvider = accountManagerProvider;
        this.ssAnalyticsLoggerProvider = ssAnalyticsLoggerProvider;
    }

    public static AnalyticsLogger_Factory create(
            Provider<AccountManager> accountManagerProvider,
            Provider<SSAnalyticsLogger> ssAnalyticsLoggerProvider) {
        return new AnalyticsLogger_Factory(accountManagerProvider, ssAnalyticsLoggerProvider);
    }

    public static AnalyticsLogger newInstance(
            AccountManager accountManager, SSAnalyticsLogger ssAnalyticsLogger) {
        return new AnalyticsLogger(accountManager, ssAnalyticsLogger);
    }

    @Override
    public AnalyticsLogger get() {
        // The providers are read in constructor argument order, account manager first, so any side
        // effects of the providers happen in that order.
        return newInstance(accountManagerProvider.get(), ssAnalyticsLoggerProvider.get());
    }
}
