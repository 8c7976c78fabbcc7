/*
 * Sets the analytics logger on a ReportsFragment: injectMembers pulls one AnalyticsLogger from the
 * stored provider on each call and writes it into the fragment's mAnalyticsLogger field through
 * the static helper.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.reports;

import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ReportsFragment_MembersInjector implements MembersInjector<ReportsFragment> {
  /**
   * The provider is asked again on every injectMembers call, so whether fragments share one logger
   * depends on that provider.
   */
  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public ReportsFragment_MembersInjector(Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<ReportsFragment> create(
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new ReportsFragment_MembersInjector(analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(ReportsFragment instance) {
    injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  /**
   * Records which field this helper writes. The direct assignment below requires mAnalyticsLogger
   * to stay accessible from this package.
   */
  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.fragments.reports.ReportsFragment.mAnalyticsLogger")
  public static void injectMAnalyticsLogger(
      ReportsFragment instance, AnalyticsLogger mAnalyticsLogger) {
    instance.mAnalyticsLogger = mAnalyticsLogger;
  }
}
