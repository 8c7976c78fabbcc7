/*
 * Dagger factory for EditReportViewModel, keeping providers for the context and the three
 * managers. Each get resolves every provider and hands the values to newInstance, which calls the
 * constructor. The static create builds a factory around given providers. Note that the provider
 * order follows the constructor, with the sync manager before the report manager.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import android.content.Context;

import com.welsafen.softwaresolutions.connect.managers.AccountManager;
import com.welsafen.softwaresolutions.connect.managers.CloudSyncManager;
import com.welsafen.softwaresolutions.connect.managers.ReportManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditReportViewModel_Factory implements Factory<EditReportViewModel> {
  // Set once by the constructor, these fields are read on every get call.
  public final Provider<Context> contextProvider;

  public final Provider<CloudSyncManager> cloudSyncManagerProvider;

  public final Provider<ReportManager> reportManagerProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public EditReportViewModel_Factory(Provider<Context> contextProvider,
      Provider<CloudSyncManager> cloudSyncManagerProvider,
      Provider<ReportManager> reportManagerProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.contextProvider = contextProvider;
    this.cloudSyncManagerProvider = cloudSyncManagerProvider;
    this.reportManagerProvider = reportManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public EditReportViewModel get() {
    // Each call resolves all four providers again and returns a new view model. Nothing is cached
    // here.
    return newInstance(contextProvider.get(), cloudSyncManagerProvider.get(), reportManagerProvider.get(), accountManagerProvider.get());
  }

  public static EditReportViewModel_Factory create(Provider<Context> contextProvider,
      Provider<CloudSyncManager> cloudSyncManagerProvider,
      Provider<ReportManager> reportManagerProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new EditReportViewModel_Factory(contextProvider, cloudSyncManagerProvider, reportManagerProvider, accountManagerProvider);
  }

  // Builds from ready values, without going through providers.
  public static EditReportViewModel newInstance(Context context, CloudSyncManager cloudSyncManager,
      ReportManager reportManager, AccountManager accountManager) {
    return new EditReportViewModel(context, cloudSyncManager, reportManager, accountManager);
  }
}
