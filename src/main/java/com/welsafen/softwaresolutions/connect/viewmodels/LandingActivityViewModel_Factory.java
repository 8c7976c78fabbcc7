/*
 * Dagger factory for LandingActivityViewModel with one AccountManager provider. create wraps a
 * given provider, get builds a new view model from it on each call, and newInstance builds one
 * from a ready manager.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import com.welsafen.softwaresolutions.connect.managers.AccountManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LandingActivityViewModel_Factory implements Factory<LandingActivityViewModel> {
  public final Provider<AccountManager> accountManagerProvider;

  public LandingActivityViewModel_Factory(Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public LandingActivityViewModel get() {
    // The provider is resolved at every call, so any sharing of the AccountManager depends on that
    // provider.
    return newInstance(accountManagerProvider.get());
  }

  public static LandingActivityViewModel_Factory create(
      Provider<AccountManager> accountManagerProvider) {
    return new LandingActivityViewModel_Factory(accountManagerProvider);
  }

  public static LandingActivityViewModel newInstance(AccountManager accountManager) {
    return new LandingActivityViewModel(accountManager);
  }
}
