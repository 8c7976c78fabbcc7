package com.welsafen.softwaresolutions.connect.view.activities;

import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.viewmodels.BaseActivityViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.contact.ContactDetailsFragmentViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills ContactDetailsActivity's injected fields; its own mViewModel is separate from BaseActivity's.
 */
@DaggerGenerated
public final class ContactDetailsActivity_MembersInjector implements MembersInjector<ContactDetailsActivity> {
  public final Provider<BaseActivityViewModel> baseActivityViewModelProvider;

  public final Provider<ContactDetailsFragmentViewModel> contactDetailsFragmentViewModelProvider;

  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public ContactDetailsActivity_MembersInjector(
      Provider<BaseActivityViewModel> baseActivityViewModelProvider,
      Provider<ContactDetailsFragmentViewModel> contactDetailsFragmentViewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.baseActivityViewModelProvider = baseActivityViewModelProvider;
    this.contactDetailsFragmentViewModelProvider = contactDetailsFragmentViewModelProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<ContactDetailsActivity> create(
      Provider<BaseActivityViewModel> baseActivityViewModelProvider,
      Provider<ContactDetailsFragmentViewModel> contactDetailsFragmentViewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new ContactDetailsActivity_MembersInjector(
        baseActivityViewModelProvider, contactDetailsFragmentViewModelProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(ContactDetailsActivity instance) {
    BaseActivity_MembersInjector.injectMViewModel(instance, baseActivityViewModelProvider.get());
    instance.mViewModel = contactDetailsFragmentViewModelProvider.get();
    instance.mAnalyticsLogger = analyticsLoggerProvider.get();
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.activities.ContactDetailsActivity.mViewModel")
  public static void injectMViewModel(
      ContactDetailsActivity instance, ContactDetailsFragmentViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.activities.ContactDetailsActivity.mAnalyticsLogger")
  public static void injectMAnalyticsLogger(
      ContactDetailsActivity instance, AnalyticsLogger mAnalyticsLogger) {
    instance.mAnalyticsLogger = mAnalyticsLogger;
  }
}
