/*
 * Dagger's member injector for CalendarController: it keeps a provider for AnalyticsLogger and, in
 * injectMembers, asks the provider for a logger and writes it into the controller's
 * mAnalyticsLogger field. The static injectMAnalyticsLogger does only that single field write and
 * can be called directly with a ready logger.
 */
package com.welsafen.softwaresolutions.connect.calendar;

import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CalendarController_MembersInjector implements MembersInjector<CalendarController> {
  public final Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  public CalendarController_MembersInjector(Provider<AnalyticsLogger> mAnalyticsLoggerProvider) {
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
  }

  public static MembersInjector<CalendarController> create(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider) {
    return new CalendarController_MembersInjector(mAnalyticsLoggerProvider);
  }

  @Override
  public void injectMembers(CalendarController instance) {
    // The provider is asked once per injection, so whether controllers share one logger depends on
    // the scope behind that provider.
    injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.calendar.CalendarController.mAnalyticsLogger")
  public static void injectMAnalyticsLogger(CalendarController instance,
      AnalyticsLogger mAnalyticsLogger) {
    instance.mAnalyticsLogger = mAnalyticsLogger;
  }
}
