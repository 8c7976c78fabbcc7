/*
 * Implements a MembersInjector for SearchContactsFragment that sets its view model and analytics
 * logger. Values come from the two providers passed to the constructor or create; each
 * injectMembers call takes one value from each provider and assigns it through the static setters,
 * which can also be called directly.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.contacts;

import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.viewmodels.contact.SearchContactsViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SearchContactsFragment_MembersInjector implements MembersInjector<SearchContactsFragment> {
  public final Provider<SearchContactsViewModel> searchContactsViewModelProvider;

  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public SearchContactsFragment_MembersInjector(
      Provider<SearchContactsViewModel> searchContactsViewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.searchContactsViewModelProvider = searchContactsViewModelProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<SearchContactsFragment> create(
      Provider<SearchContactsViewModel> searchContactsViewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new SearchContactsFragment_MembersInjector(searchContactsViewModelProvider, analyticsLoggerProvider);
  }

  /**
   * Takes a fresh get from each provider per call and sets the view model first, then the logger.
   */
  @Override
  public void injectMembers(SearchContactsFragment instance) {
    injectMViewModel(instance, searchContactsViewModelProvider.get());
    injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  /**
   * The signature names mViewModel, while the value is stored in the searchContactsViewModel
   * field.
   */
  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.fragments.contacts.SearchContactsFragment.mViewModel")
  public static void injectMViewModel(SearchContactsFragment instance,
      SearchContactsViewModel mViewModel) {
    instance.searchContactsViewModel = mViewModel;
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.fragments.contacts.SearchContactsFragment.mAnalyticsLogger")
  public static void injectMAnalyticsLogger(SearchContactsFragment instance,
      AnalyticsLogger mAnalyticsLogger) {
    instance.analyticsLogger = mAnalyticsLogger;
  }
}
