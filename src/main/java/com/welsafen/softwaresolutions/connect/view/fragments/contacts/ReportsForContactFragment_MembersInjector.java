/*
 * Implements a MembersInjector that fills the view model and analytics logger fields of a
 * ReportsForContactFragment. Its two providers are given to the constructor or to create, and each
 * injectMembers call takes one value from each provider and writes it through the static setters.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.contacts;

import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.viewmodels.ReportsForContactViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ReportsForContactFragment_MembersInjector implements MembersInjector<ReportsForContactFragment> {
  public final Provider<ReportsForContactViewModel> reportsForContactViewModelProvider;

  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public ReportsForContactFragment_MembersInjector(
      Provider<ReportsForContactViewModel> reportsForContactViewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.reportsForContactViewModelProvider = reportsForContactViewModelProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  /**
   * Static factory that only wraps the constructor.
   */
  public static MembersInjector<ReportsForContactFragment> create(
      Provider<ReportsForContactViewModel> reportsForContactViewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new ReportsForContactFragment_MembersInjector(reportsForContactViewModelProvider, analyticsLoggerProvider);
  }

  /**
   * Calls get on each provider once per call, so whether two fragments share an instance depends
   * on the provider's scoping; the view model is set before the logger.
   */
  @Override
  public void injectMembers(ReportsForContactFragment instance) {
    injectMReportsForContactViewModel(instance, reportsForContactViewModelProvider.get());
    injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  /**
   * The signature names mReportsForContactViewModel, but the value is written to the fragment's
   * viewModel field; this setter can also be called directly without a provider.
   */
  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.fragments.contacts.ReportsForContactFragment.mReportsForContactViewModel")
  public static void injectMReportsForContactViewModel(ReportsForContactFragment instance,
      ReportsForContactViewModel mReportsForContactViewModel) {
    instance.viewModel = mReportsForContactViewModel;
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.fragments.contacts.ReportsForContactFragment.mAnalyticsLogger")
  public static void injectMAnalyticsLogger(ReportsForContactFragment instance,
      AnalyticsLogger mAnalyticsLogger) {
    instance.analyticsLogger = mAnalyticsLogger;
  }
}
