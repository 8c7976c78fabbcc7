/*
 * Fills SearchContactActivity's two injectable fields, first the BaseActivity view model through
 * BaseActivity_MembersInjector, then the analytics logger. SearchContactActivity declares no view
 * model of its own, so the BaseActivity field is the only view model it receives.
 */
package com.welsafen.softwaresolutions.connect.view.activities;

import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.viewmodels.BaseActivityViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SearchContactActivity_MembersInjector implements MembersInjector<SearchContactActivity> {
  public final Provider<BaseActivityViewModel> baseActivityViewModelProvider;

  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  /**
   * Stores both providers without calling them; each injection fetches fresh values.
   */
  public SearchContactActivity_MembersInjector(
      Provider<BaseActivityViewModel> baseActivityViewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.baseActivityViewModelProvider = baseActivityViewModelProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<SearchContactActivity> create(
      Provider<BaseActivityViewModel> baseActivityViewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new SearchContactActivity_MembersInjector(
        baseActivityViewModelProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(SearchContactActivity instance) {
    // The BaseActivity field is filled through its own injector rather than assigned here, so the
    // base class's injection stays in one place.
    BaseActivity_MembersInjector.injectMViewModel(instance, baseActivityViewModelProvider.get());
    instance.mAnalyticsLogger = analyticsLoggerProvider.get();
  }

  /**
   * Sets only the logger; the BaseActivity view model is not touched.
   */
  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.activities.SearchContactActivity.mAnalyticsLogger")
  public static void injectMAnalyticsLogger(
      SearchContactActivity instance, AnalyticsLogger mAnalyticsLogger) {
    instance.mAnalyticsLogger = mAnalyticsLogger;
  }
}
