/*
 * Sets ContactDetailsTabFragment's analyticsLogger from a provider. injectMembers gets a value
 * from the provider on each call and hands it to the static method, which assigns the public field
 * directly and needs no injector instance.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.contacts;

import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactDetailsTabFragment_MembersInjector implements MembersInjector<ContactDetailsTabFragment> {
  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public ContactDetailsTabFragment_MembersInjector(
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<ContactDetailsTabFragment> create(
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new ContactDetailsTabFragment_MembersInjector(analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(ContactDetailsTabFragment instance) {
    // The provider is queried on every call, so injecting twice replaces the logger.
    injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.fragments.contacts.ContactDetailsTabFragment.mAnalyticsLogger")
  public static void injectMAnalyticsLogger(ContactDetailsTabFragment instance,
      AnalyticsLogger mAnalyticsLogger) {
    // Direct assignment from this class requires analyticsLogger to stay visible from this
    // package.
    instance.analyticsLogger = mAnalyticsLogger;
  }
}
