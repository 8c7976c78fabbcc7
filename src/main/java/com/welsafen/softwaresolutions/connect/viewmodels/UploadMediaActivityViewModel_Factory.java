/*
 * A Dagger factory that builds an UploadMediaActivityViewModel from two injected providers, an
 * AccountManager and a RotoRooterAppEntryManager. Dagger calls get(), which asks each provider for
 * its value at that moment and passes both to newInstance.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import com.welsafen.softwaresolutions.connect.managers.AccountManager;
import com.welsafen.softwaresolutions.connect.managers.RotoRooterAppEntryManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UploadMediaActivityViewModel_Factory implements Factory<UploadMediaActivityViewModel> {
  // Read on every get() call, so whatever scoping the provider applies decides whether instances
  // are shared.
  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<RotoRooterAppEntryManager> rotoRooterAppEntryManagerProvider;

  public UploadMediaActivityViewModel_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<RotoRooterAppEntryManager> rotoRooterAppEntryManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.rotoRooterAppEntryManagerProvider = rotoRooterAppEntryManagerProvider;
  }

  @Override
  public UploadMediaActivityViewModel get() {
    return newInstance(accountManagerProvider.get(), rotoRooterAppEntryManagerProvider.get());
  }

  // A static creator that gives the same result as calling the constructor with these providers.
  public static UploadMediaActivityViewModel_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<RotoRooterAppEntryManager> rotoRooterAppEntryManagerProvider) {
    return new UploadMediaActivityViewModel_Factory(accountManagerProvider, rotoRooterAppEntryManagerProvider);
  }

  // Builds the view model straight from ready-made managers, without going through providers.
  public static UploadMediaActivityViewModel newInstance(AccountManager accountManager,
      RotoRooterAppEntryManager rotoRooterAppEntryManager) {
    return new UploadMediaActivityViewModel(accountManager, rotoRooterAppEntryManager);
  }
}
