/*
 * Dagger factory that builds an AuthTokenHelper from six providers. create only stores the
 * providers. Each get() pulls one value from every provider and hands them to newInstance, which
 * calls the constructor with the same arguments in the same order.
 */
package com.welsafen.softwaresolutions.connect.webservices;

import android.content.Context;

import com.welsafen.softwaresolutions.connect.managers.AccountManager;
import com.welsafen.softwaresolutions.connect.managers.SharedPrefsManager;
import com.welsafen.softwaresolutions.connect.managers.sso.AuthStateManager;
import com.welsafen.softwaresolutions.connect.managers.sso.Configuration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AuthTokenHelper_Factory implements Factory<AuthTokenHelper> {
  public final Provider<Context> contextProvider;

  public final Provider<SharedPrefsManager> prefsManagerProvider;

  public final Provider<AccountManager> accountManagerProvider;

  /**
   * Supplies the auth client that the AuthTokenHelper constructor takes as its fourth argument.
   */
  public final Provider<WelsafenAuthClient> welsafenAuthClientProvider;

  public final Provider<AuthStateManager> authStateManagerProvider;

  public final Provider<Configuration> configurationProvider;

  /**
   * Only keeps the providers; none of them is called until get().
   */
  public AuthTokenHelper_Factory(
      Provider<Context> contextProvider,
      Provider<SharedPrefsManager> prefsManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<WelsafenAuthClient> welsafenAuthClientProvider,
      Provider<AuthStateManager> authStateManagerProvider,
      Provider<Configuration> configurationProvider) {
    this.contextProvider = contextProvider;
    this.prefsManagerProvider = prefsManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.welsafenAuthClientProvider = welsafenAuthClientProvider;
    this.authStateManagerProvider = authStateManagerProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public AuthTokenHelper get() {
    // Each call looks up all six dependencies again and builds a new AuthTokenHelper. That helper
    // has its own failure counter and its own cached refresh function.
    return newInstance(
        contextProvider.get(),
        prefsManagerProvider.get(),
        accountManagerProvider.get(),
        welsafenAuthClientProvider.get(),
        authStateManagerProvider.get(),
        configurationProvider.get());
  }

  /**
   * Equivalent to calling the constructor; no provider is invoked here.
   */
  public static AuthTokenHelper_Factory create(
      Provider<Context> contextProvider,
      Provider<SharedPrefsManager> prefsManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<WelsafenAuthClient> welsafenAuthClientProvider,
      Provider<AuthStateManager> authStateManagerProvider,
      Provider<Configuration> configurationProvider) {
    return new AuthTokenHelper_Factory(
        contextProvider,
        prefsManagerProvider,
        accountManagerProvider,
        welsafenAuthClientProvider,
        authStateManagerProvider,
        configurationProvider);
  }

  /** Proxies {@link AuthTokenHelper#AuthTokenHelper} */
  public static AuthTokenHelper newInstance(
      Context context,
      SharedPrefsManager prefsManager,
      AccountManager accountManager,
      WelsafenAuthClient welsafenAuthClient,
      AuthStateManager authStateManager,
      Configuration configuration) {
    // Calls the injected constructor directly, so a helper can also be built from plain values
    // outside a provider graph.
    return new AuthTokenHelper(
        context,
        prefsManager,
        accountManager,
        welsafenAuthClient,
        authStateManager,
        configuration);
  }
}
