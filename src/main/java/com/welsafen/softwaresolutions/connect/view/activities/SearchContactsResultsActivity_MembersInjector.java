/*
 * Fills SearchContactsResultsActivity's three injectable fields from providers. Both it and
 * BaseActivity declare a field named mViewModel: injectMembers fills the BaseActivity one through
 * BaseActivity_MembersInjector with a BaseActivityViewModel, then the subclass one with a
 * SearchContactsResultsViewModel, then the analytics logger. Each injection asks every provider
 * for a value once. The static setters write a single subclass field from a value the caller
 * already holds.
 */
package com.welsafen.softwaresolutions.connect.view.activities;

import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.viewmodels.BaseActivityViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.contact.SearchContactsResultsViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SearchContactsResultsActivity_MembersInjector
    implements MembersInjector<SearchContactsResultsActivity> {
  public final Provider<BaseActivityViewModel> baseActivityViewModelProvider;

  public final Provider<SearchContactsResultsViewModel> searchContactsResultsViewModelProvider;

  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  /**
   * Only stores the providers; values are fetched when injectMembers runs, not here.
   */
  public SearchContactsResultsActivity_MembersInjector(
      Provider<BaseActivityViewModel> baseActivityViewModelProvider,
      Provider<SearchContactsResultsViewModel> searchContactsResultsViewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.baseActivityViewModelProvider = baseActivityViewModelProvider;
    this.searchContactsResultsViewModelProvider = searchContactsResultsViewModelProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  /**
   * Static factory taking the providers in constructor order.
   */
  public static MembersInjector<SearchContactsResultsActivity> create(
      Provider<BaseActivityViewModel> baseActivityViewModelProvider,
      Provider<SearchContactsResultsViewModel> searchContactsResultsViewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new SearchContactsResultsActivity_MembersInjector(
        baseActivityViewModelProvider,
        searchContactsResultsViewModelProvider,
        analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(SearchContactsResultsActivity instance) {
    // Fills BaseActivity's own mViewModel, the field that SearchContactsResultsActivity.mViewModel
    // hides.
    BaseActivity_MembersInjector.injectMViewModel(instance, baseActivityViewModelProvider.get());
    // Writes the subclass field, the one onCreate and setupViews use through the static type
    // SearchContactsResultsActivity.
    instance.mViewModel = searchContactsResultsViewModelProvider.get();
    instance.mAnalyticsLogger = analyticsLoggerProvider.get();
  }

  /**
   * Sets only the subclass view model; the BaseActivity field keeps whatever value it had.
   */
  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.activities.SearchContactsResultsActivity.mViewModel")
  public static void injectMViewModel(
      SearchContactsResultsActivity instance,
      SearchContactsResultsViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }

  /**
   * Writes the logger alone, with neither view model field affected.
   */
  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.activities.SearchContactsResultsActivity.mAnalyticsLogger")
  public static void injectMAnalyticsLogger(
      SearchContactsResultsActivity instance, AnalyticsLogger mAnalyticsLogger) {
    instance.mAnalyticsLogger = mAnalyticsLogger;
  }
}
