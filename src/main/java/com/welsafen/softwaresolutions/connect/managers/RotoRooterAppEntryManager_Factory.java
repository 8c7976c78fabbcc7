/*
 * A Dagger Factory for RotoRooterAppEntryManager. get() takes a Context, ContactManager,
 * ReportManager and AccountManager from their Providers on every call and builds a new instance.
 * create wraps the Providers, and newInstance calls the constructor with ready instances.
 */
package com.welsafen.softwaresolutions.connect.managers;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each field holds the Provider for one constructor argument, in constructor order.
 */
@DaggerGenerated
public final class RotoRooterAppEntryManager_Factory implements Factory<RotoRooterAppEntryManager> {
  public final Provider<Context> contextProvider;

  public final Provider<ContactManager> contactManagerProvider;

  public final Provider<ReportManager> reportManagerProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public RotoRooterAppEntryManager_Factory(Provider<Context> contextProvider,
      Provider<ContactManager> contactManagerProvider,
      Provider<ReportManager> reportManagerProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.contextProvider = contextProvider;
    this.contactManagerProvider = contactManagerProvider;
    this.reportManagerProvider = reportManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public RotoRooterAppEntryManager get() {
    // A new manager on every call, with its URL model unset until initialized.
    return newInstance(contextProvider.get(), contactManagerProvider.get(), reportManagerProvider.get(), accountManagerProvider.get());
  }

  public static RotoRooterAppEntryManager_Factory create(Provider<Context> contextProvider,
      Provider<ContactManager> contactManagerProvider,
      Provider<ReportManager> reportManagerProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new RotoRooterAppEntryManager_Factory(contextProvider, contactManagerProvider, reportManagerProvider, accountManagerProvider);
  }

  public static RotoRooterAppEntryManager newInstance(Context context,
      ContactManager contactManager, ReportManager reportManager, AccountManager accountManager) {
    return new RotoRooterAppEntryManager(context, contactManager, reportManager, accountManager);
  }
}
