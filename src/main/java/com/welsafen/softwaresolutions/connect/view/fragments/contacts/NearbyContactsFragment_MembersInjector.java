/*
 * Fills the two injectable fields of a NearbyContactsFragment from the providers given at
 * construction. injectMembers asks each provider for a value on every call and passes it to a
 * static setter, so each injection gets whatever the provider returns at that moment. The static
 * setters can also be called on their own to set a single field without going through a provider.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.contacts;

import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.viewmodels.contact.NearbyContactsViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class NearbyContactsFragment_MembersInjector implements MembersInjector<NearbyContactsFragment> {
  /**
   * Supplies the view model for each injectMembers call, read once per call.
   */
  public final Provider<NearbyContactsViewModel> viewModelProvider;

  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public NearbyContactsFragment_MembersInjector(
      Provider<NearbyContactsViewModel> viewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<NearbyContactsFragment> create(
      Provider<NearbyContactsViewModel> viewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new NearbyContactsFragment_MembersInjector(viewModelProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(NearbyContactsFragment instance) {
    // The view model is assigned before the analytics logger; if a provider throws, the later
    // field stays unset.
    injectMViewModel(instance, viewModelProvider.get());
    injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.fragments.contacts.NearbyContactsFragment.mViewModel")
  public static void injectMViewModel(NearbyContactsFragment instance,
      NearbyContactsViewModel viewModel) {
    // Writes the public viewModel field directly, which is why that field cannot be private.
    instance.viewModel = viewModel;
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.fragments.contacts.NearbyContactsFragment.mAnalyticsLogger")
  public static void injectMAnalyticsLogger(NearbyContactsFragment instance,
      AnalyticsLogger mAnalyticsLogger) {
    instance.analyticsLogger = mAnalyticsLogger;
  }
}
