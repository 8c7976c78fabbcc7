/*
 * Dagger factory that builds ContactManager from four providers. On every call, get() asks each
 * provider for a value and passes the values to newInstance, so those providers decide whether the
 * repositories and account manager are shared. Each get() returns a new ContactManager.
 */
package com.welsafen.softwaresolutions.connect.managers;

import com.welsafen.softwaresolutions.connect.dal.ContactRepository;
import com.welsafen.softwaresolutions.connect.dal.ReportRepository;
import com.welsafen.softwaresolutions.connect.dal.remote.RemoteContactRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ContactManager. Each get() pulls a fresh value from every provider and builds
 * a new instance.
 */
@DaggerGenerated
public final class ContactManager_Factory implements Factory<ContactManager> {
  /**
   * Providers are held rather than their values, so nothing is resolved until get() runs.
   */
  public final Provider<ContactRepository> contactRepositoryProvider;

  public final Provider<RemoteContactRepository> remoteContactRepositoryProvider;

  public final Provider<ReportRepository> reportRepositoryProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public ContactManager_Factory(Provider<ContactRepository> contactRepositoryProvider,
      Provider<RemoteContactRepository> remoteContactRepositoryProvider,
      Provider<ReportRepository> reportRepositoryProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.remoteContactRepositoryProvider = remoteContactRepositoryProvider;
    this.reportRepositoryProvider = reportRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public ContactManager get() {
    // Provider order must match the constructor parameters: contact, remote contact, report,
    // account.
    return newInstance(contactRepositoryProvider.get(), remoteContactRepositoryProvider.get(), reportRepositoryProvider.get(), accountManagerProvider.get());
  }

  public static ContactManager_Factory create(Provider<ContactRepository> contactRepositoryProvider,
      Provider<RemoteContactRepository> remoteContactRepositoryProvider,
      Provider<ReportRepository> reportRepositoryProvider,
      Provider<AccountManager> accountManagerProvider) {
    // Static entry point for the component; it only stores the providers.
    return new ContactManager_Factory(contactRepositoryProvider, remoteContactRepositoryProvider, reportRepositoryProvider, accountManagerProvider);
  }

  public static ContactManager newInstance(ContactRepository contactRepository,
      RemoteContactRepository remoteContactRepository, ReportRepository reportRepository,
      AccountManager accountManager) {
    // Calls the constructor directly, usable without any providers.
    return new ContactManager(contactRepository, remoteContactRepository, reportRepository, accountManager);
  }
}
