/*
 * Builds ReportInfoFragmentViewModel instances from six Providers held in final fields. Each get()
 * call asks every provider for a value and passes them to newInstance, so every call returns a new
 * view model. Whether the managers inside are shared depends on how the providers are bound.
 * create is a static equivalent of the constructor. newInstance lets a caller supply the
 * dependencies directly without providers.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import android.content.Context;

import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.managers.AccountManager;
import com.welsafen.softwaresolutions.connect.managers.CloudSyncManager;
import com.welsafen.softwaresolutions.connect.managers.ContactManager;
import com.welsafen.softwaresolutions.connect.managers.ReportManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ReportInfoFragmentViewModel_Factory implements Factory<ReportInfoFragmentViewModel> {
  public final Provider<Context> contextProvider;

  public final Provider<CloudSyncManager> cloudSyncManagerProvider;

  public final Provider<ReportManager> reportManagerProvider;

  public final Provider<ContactManager> contactManagerProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public ReportInfoFragmentViewModel_Factory(Provider<Context> contextProvider,
      Provider<CloudSyncManager> cloudSyncManagerProvider,
      Provider<ReportManager> reportManagerProvider,
      Provider<ContactManager> contactManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.contextProvider = contextProvider;
    this.cloudSyncManagerProvider = cloudSyncManagerProvider;
    this.reportManagerProvider = reportManagerProvider;
    this.contactManagerProvider = contactManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public ReportInfoFragmentViewModel get() {
    // Arguments go in the view model constructor's order: context, cloud sync, report, contact,
    // account, analytics. Each provider is queried once per call.
    return newInstance(contextProvider.get(), cloudSyncManagerProvider.get(), reportManagerProvider.get(), contactManagerProvider.get(), accountManagerProvider.get(), analyticsLoggerProvider.get());
  }

  /**
   * Same wiring as the constructor, offered as a static method.
   */
  public static ReportInfoFragmentViewModel_Factory create(
      Provider<Context> contextProvider,
      Provider<CloudSyncManager> cloudSyncManagerProvider,
      Provider<ReportManager> reportManagerProvider,
      Provider<ContactManager> contactManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new ReportInfoFragmentViewModel_Factory(contextProvider, cloudSyncManagerProvider, reportManagerProvider, contactManagerProvider, accountManagerProvider, analyticsLoggerProvider);
  }

  /**
   * Calls the injecting constructor directly with ready-made dependencies.
   */
  public static ReportInfoFragmentViewModel newInstance(Context context,
      CloudSyncManager cloudSyncManager, ReportManager reportManager,
      ContactManager contactManager, AccountManager accountManager,
      AnalyticsLogger analyticsLogger) {
    return new ReportInfoFragmentViewModel(context, cloudSyncManager, reportManager, contactManager, accountManager, analyticsLogger);
  }
}
