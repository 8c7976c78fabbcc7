/*
 * Sets the recent-reports fragment's two injected fields, the reports view model and the analytics
 * logger, from providers. Each injectMembers call takes a fresh value from each provider, so
 * provider scoping decides whether the view model is shared with other screens.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.reports;

import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.viewmodels.ReportsViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RecentReportsFragment_MembersInjector implements MembersInjector<RecentReportsFragment> {
  // Supplied once through the constructor or create and never replaced.
  public final Provider<ReportsViewModel> reportsViewModelProvider;

  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public RecentReportsFragment_MembersInjector(Provider<ReportsViewModel> reportsViewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.reportsViewModelProvider = reportsViewModelProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<RecentReportsFragment> create(
      Provider<ReportsViewModel> reportsViewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new RecentReportsFragment_MembersInjector(reportsViewModelProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(RecentReportsFragment instance) {
    // The view model must be present before onCreate's setIsSelectMode call that follows
    // injection, which this order ensures.
    injectMReportsViewModel(instance, reportsViewModelProvider.get());
    injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  // Static setters assign the public fields directly with no null check, so they can set one field
  // without building the injector.
  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.fragments.reports.RecentReportsFragment.mReportsViewModel")
  public static void injectMReportsViewModel(RecentReportsFragment instance,
      ReportsViewModel mReportsViewModel) {
    instance.mReportsViewModel = mReportsViewModel;
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.fragments.reports.RecentReportsFragment.mAnalyticsLogger")
  public static void injectMAnalyticsLogger(RecentReportsFragment instance,
      AnalyticsLogger mAnalyticsLogger) {
    instance.mAnalyticsLogger = mAnalyticsLogger;
  }
}
