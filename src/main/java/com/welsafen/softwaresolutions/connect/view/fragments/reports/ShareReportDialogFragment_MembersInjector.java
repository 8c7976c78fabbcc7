/*
 * Fills a ShareReportDialogFragment's viewModel and analyticsLogger fields from two Dagger
 * providers. injectMembers asks each provider for an instance at call time, view model first, and
 * hands it to a static setter that can also be used on its own when only one field needs setting.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.reports;

import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.viewmodels.ShareReportDialogFragmentViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ShareReportDialogFragment_MembersInjector implements MembersInjector<ShareReportDialogFragment> {
  public final Provider<ShareReportDialogFragmentViewModel> viewModelProvider;

  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public ShareReportDialogFragment_MembersInjector(
      Provider<ShareReportDialogFragmentViewModel> viewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<ShareReportDialogFragment> create(
      Provider<ShareReportDialogFragmentViewModel> viewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new ShareReportDialogFragment_MembersInjector(viewModelProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(ShareReportDialogFragment instance) {
    // A fresh get() happens on every injection, so whether two fragments share a view model or
    // logger depends on how the provider's binding is scoped.
    injectMViewModel(instance, viewModelProvider.get());
    injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.fragments.reports.ShareReportDialogFragment.mViewModel")
  public static void injectMViewModel(ShareReportDialogFragment instance,
      ShareReportDialogFragmentViewModel mViewModel) {
    // Assigns straight to the field, so the field must stay accessible from this package.
    instance.viewModel = mViewModel;
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.fragments.reports.ShareReportDialogFragment.mAnalyticsLogger")
  public static void injectMAnalyticsLogger(ShareReportDialogFragment instance,
      AnalyticsLogger mAnalyticsLogger) {
    instance.analyticsLogger = mAnalyticsLogger;
  }
}
