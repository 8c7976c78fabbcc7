package com.welsafen.softwaresolutions.connect.view.activities;

import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.viewmodels.BaseActivityViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills ContactsActivity's injected fields: the base view model and the logger.
 */
@DaggerGenerated
public final class ContactsActivity_MembersInjector implements MembersInjector<ContactsActivity> {
  public final Provider<BaseActivityViewModel> baseActivityViewModelProvider;

  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public ContactsActivity_MembersInjector(
      Provider<BaseActivityViewModel> baseActivityViewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.baseActivityViewModelProvider = baseActivityViewModelProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<ContactsActivity> create(
      Provider<BaseActivityViewModel> baseActivityViewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new ContactsActivity_MembersInjector(
        baseActivityViewModelProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(ContactsActivity instance) {
    BaseActivity_MembersInjector.injectMViewModel(instance, baseActivityViewModelProvider.get());
    instance.mAnalyticsLogger = analyticsLoggerProvider.get();
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.activities.ContactsActivity.mAnalyticsLogger")
  public static void injectMAnalyticsLogger(
      ContactsActivity instance, AnalyticsLogger mAnalyticsLogger) {
    instance.mAnalyticsLogger = mAnalyticsLogger;
  }
}
