/*
 * Dagger-generated factory for LoginActivitySSOViewModel. It keeps one Provider per constructor
 * argument, in the constructor's order, and each get() pulls a value from every provider and
 * passes them to newInstance, which calls the constructor directly, so every get() builds a new
 * view model. The static create and newInstance methods let other generated code build the factory
 * or the view model without going through injection.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import android.content.Context;

import com.welsafen.softwaresolutions.connect.managers.AccountManager;
import com.welsafen.softwaresolutions.connect.managers.sso.AuthStateManager;
import com.welsafen.softwaresolutions.connect.managers.sso.Configuration;
import com.welsafen.softwaresolutions.connect.webservices.AuthTokenHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoginActivitySSOViewModel_Factory implements Factory<LoginActivitySSOViewModel> {
  public final Provider<Context> contextProvider;

  public final Provider<AuthStateManager> authStateManagerProvider;

  public final Provider<Configuration> configurationProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<AuthTokenHelper> authTokenHelperProvider;

  public LoginActivitySSOViewModel_Factory(Provider<Context> contextProvider,
      Provider<AuthStateManager> authStateManagerProvider,
      Provider<Configuration> configurationProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AuthTokenHelper> authTokenHelperProvider) {
    this.contextProvider = contextProvider;
    this.authStateManagerProvider = authStateManagerProvider;
    this.configurationProvider = configurationProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.authTokenHelperProvider = authTokenHelperProvider;
  }

  // Each call asks all five providers again, so the returned view model gets whatever instances
  // the providers hand out at that moment.
  @Override
  public LoginActivitySSOViewModel get() {
    return newInstance(contextProvider.get(), authStateManagerProvider.get(), configurationProvider.get(), accountManagerProvider.get(), authTokenHelperProvider.get());
  }

  // Only stores the providers; no provider is asked for a value until get() is called.
  public static LoginActivitySSOViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AuthStateManager> authStateManagerProvider,
      Provider<Configuration> configurationProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AuthTokenHelper> authTokenHelperProvider) {
    return new LoginActivitySSOViewModel_Factory(contextProvider, authStateManagerProvider, configurationProvider, accountManagerProvider, authTokenHelperProvider);
  }

  // Builds a view model from ready values, bypassing the providers.
  public static LoginActivitySSOViewModel newInstance(Context context,
      AuthStateManager authStateManager, Configuration configuration,
      AccountManager accountManager, AuthTokenHelper authTokenHelper) {
    return new LoginActivitySSOViewModel(context, authStateManager, configuration, accountManager, authTokenHelper);
  }
}
