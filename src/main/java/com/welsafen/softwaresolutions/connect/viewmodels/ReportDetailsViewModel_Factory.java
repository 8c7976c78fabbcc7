/*
 * Dagger factory that builds a ReportDetailsViewModel from providers for the context and the cloud
 * sync, report, contact and account managers. get resolves every provider at the time of the call
 * and passes the results to newInstance, so each get returns a new view model. create wraps the
 * providers into a factory, and newInstance builds the view model from ready instances without any
 * provider lookups.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import android.content.Context;

import com.welsafen.softwaresolutions.connect.managers.AccountManager;
import com.welsafen.softwaresolutions.connect.managers.CloudSyncManager;
import com.welsafen.softwaresolutions.connect.managers.ContactManager;
import com.welsafen.softwaresolutions.connect.managers.ReportManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReportDetailsViewModel_Factory implements Factory<ReportDetailsViewModel> {
  public final Provider<Context> contextProvider;

  public final Provider<CloudSyncManager> cloudSyncManagerProvider;

  public final Provider<ReportManager> reportManagerProvider;

  public final Provider<ContactManager> contactManagerProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public ReportDetailsViewModel_Factory(Provider<Context> contextProvider,
      Provider<CloudSyncManager> cloudSyncManagerProvider,
      Provider<ReportManager> reportManagerProvider,
      Provider<ContactManager> contactManagerProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.contextProvider = contextProvider;
    this.cloudSyncManagerProvider = cloudSyncManagerProvider;
    this.reportManagerProvider = reportManagerProvider;
    this.contactManagerProvider = contactManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public ReportDetailsViewModel get() {
    // Providers are resolved in the constructor's parameter order: context, cloud sync, report,
    // contact, then account.
    return newInstance(contextProvider.get(), cloudSyncManagerProvider.get(), reportManagerProvider.get(), contactManagerProvider.get(), accountManagerProvider.get());
  }

  public static ReportDetailsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<CloudSyncManager> cloudSyncManagerProvider,
      Provider<ReportManager> reportManagerProvider,
      Provider<ContactManager> contactManagerProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new ReportDetailsViewModel_Factory(contextProvider, cloudSyncManagerProvider, reportManagerProvider, contactManagerProvider, accountManagerProvider);
  }

  // A plain constructor call; the factory adds no caching or scoping of its own.
  public static ReportDetailsViewModel newInstance(Context context,
      CloudSyncManager cloudSyncManager, ReportManager reportManager,
      ContactManager contactManager, AccountManager accountManager) {
    return new ReportDetailsViewModel(context, cloudSyncManager, reportManager, contactManager, accountManager);
  }
}
