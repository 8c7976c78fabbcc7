/*
 * Dagger factory that builds a BaseActivityViewModel from four providers held in its fields. Each
 * get call asks every provider for a value and passes the four results to the constructor in its
 * order, so whether a dependency is shared is up to its provider. create wraps the providers in a
 * new factory. newInstance skips providers and builds straight from ready values.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import android.content.Context;

import com.welsafen.softwaresolutions.connect.managers.AccountManager;
import com.welsafen.softwaresolutions.connect.managers.sso.AuthStateManager;
import com.welsafen.softwaresolutions.connect.managers.sso.Configuration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseActivityViewModel_Factory implements Factory<BaseActivityViewModel> {
  // The four provider fields match the view model's constructor parameters one to one, and are set
  // once by the constructor.
  public final Provider<Context> contextProvider;

  public final Provider<AuthStateManager> authStateManagerProvider;

  public final Provider<Configuration> configurationProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public BaseActivityViewModel_Factory(Provider<Context> contextProvider,
      Provider<AuthStateManager> authStateManagerProvider,
      Provider<Configuration> configurationProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.contextProvider = contextProvider;
    this.authStateManagerProvider = authStateManagerProvider;
    this.configurationProvider = configurationProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public BaseActivityViewModel get() {
    // Returns a new view model on every call, since nothing is cached in this factory.
    return newInstance(contextProvider.get(), authStateManagerProvider.get(), configurationProvider.get(), accountManagerProvider.get());
  }

  public static BaseActivityViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AuthStateManager> authStateManagerProvider,
      Provider<Configuration> configurationProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new BaseActivityViewModel_Factory(contextProvider, authStateManagerProvider, configurationProvider, accountManagerProvider);
  }

  public static BaseActivityViewModel newInstance(Context context,
      AuthStateManager authStateManager, Configuration configuration,
      AccountManager accountManager) {
    return new BaseActivityViewModel(context, authStateManager, configuration, accountManager);
  }
}
