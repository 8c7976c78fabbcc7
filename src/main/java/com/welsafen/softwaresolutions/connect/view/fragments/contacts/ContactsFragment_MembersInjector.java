/*
 * Dagger members injector that sets ContactsFragment's analyticsLogger field from a provider.
 * create or the constructor supplies the provider, and injectMembers fetches a value and writes it
 * through the static helper.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.contacts;

import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ContactsFragment_MembersInjector implements MembersInjector<ContactsFragment> {
  /**
   * Supplies the AnalyticsLogger handed to each injected fragment.
   */
  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public ContactsFragment_MembersInjector(Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<ContactsFragment> create(
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new ContactsFragment_MembersInjector(analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(ContactsFragment instance) {
    // Takes one value from the provider per call; whether it is the same instance each time
    // depends on the provider.
    injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.fragments.contacts.ContactsFragment.mAnalyticsLogger")
  public static void injectMAnalyticsLogger(
      ContactsFragment instance, AnalyticsLogger mAnalyticsLogger) {
    // Writes the public field directly, so that field must stay accessible from this package.
    instance.analyticsLogger = mAnalyticsLogger;
  }
}
