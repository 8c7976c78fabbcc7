/*
 * Injects ReportInfoFragment's view model and analytics logger. injectMembers takes one instance
 * from each Provider and writes it into the fragment's viewModel and analyticsLogger fields
 * through the static inject methods.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.reports;

import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.viewmodels.ReportInfoFragmentViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReportInfoFragment_MembersInjector implements MembersInjector<ReportInfoFragment> {
  // Each injectMembers call queries this once; whether get returns a shared or new instance
  // depends on the provider's binding.
  public final Provider<ReportInfoFragmentViewModel> viewModelProvider;

  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public ReportInfoFragment_MembersInjector(Provider<ReportInfoFragmentViewModel> viewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<ReportInfoFragment> create(
      Provider<ReportInfoFragmentViewModel> viewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new ReportInfoFragment_MembersInjector(viewModelProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(ReportInfoFragment instance) {
    // The view model is set first, then the logger; both fields are assigned directly on the
    // instance.
    injectMViewModel(instance, viewModelProvider.get());
    injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.fragments.reports.ReportInfoFragment.mViewModel")
  public static void injectMViewModel(ReportInfoFragment instance, ReportInfoFragmentViewModel mViewModel) {
    instance.viewModel = mViewModel;
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.fragments.reports.ReportInfoFragment.mAnalyticsLogger")
  public static void injectMAnalyticsLogger(ReportInfoFragment instance,
      AnalyticsLogger mAnalyticsLogger) {
    instance.analyticsLogger = mAnalyticsLogger;
  }
}
