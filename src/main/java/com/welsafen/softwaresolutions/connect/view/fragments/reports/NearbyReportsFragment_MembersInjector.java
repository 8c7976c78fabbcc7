/*
 * Sets the fragment's two injected fields, the reports view model and the analytics logger, from
 * providers. injectMembers asks each provider for a value on every call, so the providers decide
 * whether instances are shared between fragments.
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
public final class NearbyReportsFragment_MembersInjector implements MembersInjector<NearbyReportsFragment> {
  // Both providers come in through the constructor or create and stay fixed for the life of the
  // injector.
  public final Provider<ReportsViewModel> reportsViewModelProvider;

  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public NearbyReportsFragment_MembersInjector(Provider<ReportsViewModel> reportsViewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.reportsViewModelProvider = reportsViewModelProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<NearbyReportsFragment> create(
      Provider<ReportsViewModel> reportsViewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new NearbyReportsFragment_MembersInjector(reportsViewModelProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(NearbyReportsFragment instance) {
    // The view model is set before the logger. onCreate uses mViewModel right after injection, so
    // it must be set by then.
    injectMViewModel(instance, reportsViewModelProvider.get());
    injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  // Static setters write one public field directly. They are usable without an injector instance
  // and do no null check.
  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.fragments.reports.NearbyReportsFragment.mViewModel")
  public static void injectMViewModel(NearbyReportsFragment instance, ReportsViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.fragments.reports.NearbyReportsFragment.mAnalyticsLogger")
  public static void injectMAnalyticsLogger(NearbyReportsFragment instance,
      AnalyticsLogger mAnalyticsLogger) {
    instance.mAnalyticsLogger = mAnalyticsLogger;
  }
}
