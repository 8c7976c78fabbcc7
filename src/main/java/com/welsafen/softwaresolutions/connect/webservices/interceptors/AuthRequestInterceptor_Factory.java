/*
 * Lets Dagger build AuthRequestInterceptor. create wraps a provider, get asks that provider for a
 * preferences manager at call time, and newInstance calls the constructor directly, so both paths
 * construct the interceptor the same way.
 */
package com.welsafen.softwaresolutions.connect.webservices.interceptors;

import com.welsafen.softwaresolutions.connect.managers.SharedPrefsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for AuthRequestInterceptor. Each get() builds a new interceptor around the
 * preferences manager the provider supplies.
 */
@DaggerGenerated
public final class AuthRequestInterceptor_Factory implements Factory<AuthRequestInterceptor> {
  /**
   * Consulted lazily, once per get(). Whether interceptors share a manager depends on the
   * provider's scope.
   */
  public final Provider<SharedPrefsManager> prefsManagerProvider;

  public AuthRequestInterceptor_Factory(Provider<SharedPrefsManager> prefsManagerProvider) {
    this.prefsManagerProvider = prefsManagerProvider;
  }

  @Override
  public AuthRequestInterceptor get() {
    return newInstance(prefsManagerProvider.get());
  }

  /**
   * Same result as calling the constructor. It is the static entry point the component uses.
   */
  public static AuthRequestInterceptor_Factory create(
      Provider<SharedPrefsManager> prefsManagerProvider) {
    return new AuthRequestInterceptor_Factory(prefsManagerProvider);
  }

  /** Proxies {@link AuthRequestInterceptor#AuthRequestInterceptor} */
  public static AuthRequestInterceptor newInstance(SharedPrefsManager prefsManager) {
    return new AuthRequestInterceptor(prefsManager);
  }
}
