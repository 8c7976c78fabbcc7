package com.welsafen.softwaresolutions.connect.view.activities;

import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.viewmodels.BaseActivityViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.ReportsViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills SearchReportsResultsActivity's injected fields: the base view model, the reports view
 * model and the logger.
 */
@DaggerGenerated
public final class SearchReportsResultsActivity_MembersInjector
    implements MembersInjector<SearchReportsResultsActivity> {
  public final Provider<BaseActivityViewModel> baseActivityViewModelProvider;

  public final Provider<ReportsViewModel> reportsViewModelProvider;

  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public SearchReportsResultsActivity_MembersInjector(
      Provider<BaseActivityViewModel> baseActivityViewModelProvider,
      Provider<ReportsViewModel> reportsViewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.baseActivityViewModelProvider = baseActivityViewModelProvider;
    this.reportsViewModelProvider = reportsViewModelProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<SearchReportsResultsActivity> create(
      Provider<BaseActivityViewModel> baseActivityViewModelProvider,
      Provider<ReportsViewModel> reportsViewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new SearchReportsResultsActivity_MembersInjector(
        baseActivityViewModelProvider, reportsViewModelProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(SearchReportsResultsActivity instance) {
    BaseActivity_MembersInjector.injectMViewModel(instance, baseActivityViewModelProvider.get());
    instance.mReportsViewModel = reportsViewModelProvider.get();
    instance.mAnalyticsLogger = analyticsLoggerProvider.get();
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.activities.SearchReportsResultsActivity.mReportsViewModel")
  public static void injectMReportsViewModel(
      SearchReportsResultsActivity instance, ReportsViewModel mReportsViewModel) {
    instance.mReportsViewModel = mReportsViewModel;
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.activities.SearchReportsResultsActivity.mAnalyticsLogger")
  public static void injectMAnalyticsLogger(
      SearchReportsResultsActivity instance, AnalyticsLogger mAnalyticsLogger) {
    instance.mAnalyticsLogger = mAnalyticsLogger;
  }
}
