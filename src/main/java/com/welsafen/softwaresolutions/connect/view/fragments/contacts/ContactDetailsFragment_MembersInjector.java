/*
 * Sets ContactDetailsFragment's two injected fields from providers. injectMembers gets one
 * instance from each provider and assigns it straight to the public fields viewModel and
 * analyticsLogger, the view model first. The static inject methods each perform a single
 * assignment and can be called without an injector instance.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.contacts;

import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.viewmodels.contact.ContactDetailsFragmentViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactDetailsFragment_MembersInjector implements MembersInjector<ContactDetailsFragment> {
  // Queried once per injectMembers call; whether that returns a new or a shared object depends on
  // the provider passed in.
  public final Provider<ContactDetailsFragmentViewModel> viewModelProvider;

  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public ContactDetailsFragment_MembersInjector(Provider<ContactDetailsFragmentViewModel> viewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<ContactDetailsFragment> create(
      Provider<ContactDetailsFragmentViewModel> viewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new ContactDetailsFragment_MembersInjector(viewModelProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(ContactDetailsFragment instance) {
    // Both providers are queried on every call, so injecting the same fragment twice replaces both
    // fields.
    injectMViewModel(instance, viewModelProvider.get());
    injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  // The assignment reaches the field directly, so viewModel must stay visible from this package;
  // making it private would break this method.
  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.fragments.contacts.ContactDetailsFragment.mViewModel")
  public static void injectMViewModel(ContactDetailsFragment instance,
      ContactDetailsFragmentViewModel mViewModel) {
    instance.viewModel = mViewModel;
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.fragments.contacts.ContactDetailsFragment.mAnalyticsLogger")
  public static void injectMAnalyticsLogger(ContactDetailsFragment instance,
      AnalyticsLogger mAnalyticsLogger) {
    // Same direct assignment for the analytics logger, which onResume and every click handler rely
    // on.
    instance.analyticsLogger = mAnalyticsLogger;
  }
}
