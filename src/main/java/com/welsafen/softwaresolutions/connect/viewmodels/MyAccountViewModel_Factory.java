/*
 * Dagger factory that builds a MyAccountViewModel from providers for the context, the account,
 * media item and auth state managers, and the configuration. get resolves every provider at the
 * time of the call and passes the results to newInstance, so each get returns a new view model.
 * create wraps the providers into a factory, and newInstance builds the view model from ready
 * instances without any provider lookups.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import android.content.Context;

import com.welsafen.softwaresolutions.connect.managers.AccountManager;
import com.welsafen.softwaresolutions.connect.managers.MediaItemManager;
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
public final class MyAccountViewModel_Factory implements Factory<MyAccountViewModel> {
  public final Provider<Context> contextProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<MediaItemManager> mediaItemManagerProvider;

  public final Provider<AuthStateManager> authStateManagerProvider;

  public final Provider<Configuration> configurationProvider;

  public MyAccountViewModel_Factory(Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<MediaItemManager> mediaItemManagerProvider,
      Provider<AuthStateManager> authStateManagerProvider,
      Provider<Configuration> configurationProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.mediaItemManagerProvider = mediaItemManagerProvider;
    this.authStateManagerProvider = authStateManagerProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public MyAccountViewModel get() {
    // Providers are resolved in the constructor's parameter order: context, account, media item,
    // auth state, then configuration.
    return newInstance(contextProvider.get(), accountManagerProvider.get(), mediaItemManagerProvider.get(), authStateManagerProvider.get(), configurationProvider.get());
  }

  public static MyAccountViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<MediaItemManager> mediaItemManagerProvider,
      Provider<AuthStateManager> authStateManagerProvider,
      Provider<Configuration> configurationProvider) {
    return new MyAccountViewModel_Factory(contextProvider, accountManagerProvider, mediaItemManagerProvider, authStateManagerProvider, configurationProvider);
  }

  // A plain constructor call; the factory adds no caching or scoping of its own.
  public static MyAccountViewModel newInstance(Context context, AccountManager accountManager,
      MediaItemManager mediaItemManager, AuthStateManager authStateManager,
      Configuration configuration) {
    return new MyAccountViewModel(context, accountManager, mediaItemManager, authStateManager, configuration);
  }
}
