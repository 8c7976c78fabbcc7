package com.welsafen.softwaresolutions.connect.view.activities;

import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.viewmodels.BaseActivityViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills SearchReportsActivity's injected fields: the base view model and the logger.
 */
@DaggerGenerated
public final class SearchReportsActivity_MembersInjector implements MembersInjector<SearchReportsActivity> {
  public final Provider<BaseActivityViewModel> baseActivityViewModelProvider;

  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public SearchReportsActivity_MembersInjector(
      Provider<BaseActivityViewModel> baseActivityViewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.baseActivityViewModelProvider = baseActivityViewModelProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<SearchReportsActivity> create(
      Provider<BaseActivityViewModel> baseActivityViewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new SearchReportsActivity_MembersInjector(
        baseActivityViewModelProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(SearchReportsActivity instance) {
    BaseActivity_MembersInjector.injectMViewModel(instance, baseActivityViewModelProvider.get());
    instance.mAnalyticsLogger = analyticsLoggerProvider.get();
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.activities.SearchReportsActivity.mAnalyticsLogger")
  public static void injectMAnalyticsLogger(
      SearchReportsActivity instance, AnalyticsLogger mAnalyticsLogger) {
    instance.mAnalyticsLogger = mAnalyticsLogger;
  }
}
