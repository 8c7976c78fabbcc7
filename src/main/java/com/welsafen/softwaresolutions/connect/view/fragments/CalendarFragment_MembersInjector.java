/*
 * Fills CalendarFragment's two @Inject fields. injectMembers takes one view model and one
 * analytics logger from its providers and assigns them straight to mViewModel and
 * mAnalyticsLogger. The static inject methods let each field be set on its own, given a ready
 * value.
 */
package com.welsafen.softwaresolutions.connect.view.fragments;

import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.viewmodels.CalendarFragmentViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CalendarFragment_MembersInjector implements MembersInjector<CalendarFragment> {
  public final Provider<CalendarFragmentViewModel> viewModelProvider;

  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public CalendarFragment_MembersInjector(Provider<CalendarFragmentViewModel> viewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<CalendarFragment> create(
      Provider<CalendarFragmentViewModel> viewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new CalendarFragment_MembersInjector(viewModelProvider, analyticsLoggerProvider);
  }

  /**
   * Each call asks both providers again; whether the values are new or shared objects depends on
   * how the providers are bound.
   */
  @Override
  public void injectMembers(CalendarFragment instance) {
    injectMViewModel(instance, viewModelProvider.get());
    injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.fragments.CalendarFragment.mViewModel")
  public static void injectMViewModel(CalendarFragment instance,
      CalendarFragmentViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.fragments.CalendarFragment.mAnalyticsLogger")
  public static void injectMAnalyticsLogger(CalendarFragment instance,
      AnalyticsLogger mAnalyticsLogger) {
    instance.mAnalyticsLogger = mAnalyticsLogger;
  }
}
