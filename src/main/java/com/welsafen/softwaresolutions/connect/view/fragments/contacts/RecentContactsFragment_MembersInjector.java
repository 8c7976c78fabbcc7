/*
 * Fills the two injectable fields of a RecentContactsFragment from the providers given at
 * construction. injectMembers asks each provider for a value on every call and passes it to a
 * static setter, so each injection gets whatever the provider returns at that moment. The static
 * setters can also be called on their own to set a single field without a provider.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.contacts;

import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.viewmodels.contact.RecentContactsViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class RecentContactsFragment_MembersInjector implements MembersInjector<RecentContactsFragment> {
  /**
   * Supplies the view model for each injectMembers call, read once per call.
   */
  public final Provider<RecentContactsViewModel> viewModelProvider;

  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public RecentContactsFragment_MembersInjector(
      Provider<RecentContactsViewModel> viewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<RecentContactsFragment> create(
      Provider<RecentContactsViewModel> viewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new RecentContactsFragment_MembersInjector(viewModelProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(RecentContactsFragment instance) {
    // The view model is assigned before the analytics logger; if a provider throws, the later
    // field stays unset.
    injectMViewModel(instance, viewModelProvider.get());
    injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.fragments.contacts.RecentContactsFragment.mViewModel")
  public static void injectMViewModel(RecentContactsFragment instance,
      RecentContactsViewModel viewModel) {
    // Writes the public viewModel field directly, which is why that field cannot be private.
    instance.viewModel = viewModel;
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.fragments.contacts.RecentContactsFragment.mAnalyticsLogger")
  public static void injectMAnalyticsLogger(RecentContactsFragment instance,
      AnalyticsLogger mAnalyticsLogger) {
    instance.analyticsLogger = mAnalyticsLogger;
  }
}
