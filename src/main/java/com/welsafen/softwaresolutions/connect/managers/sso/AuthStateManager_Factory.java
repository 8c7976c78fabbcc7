package com.welsafen.softwaresolutions.connect.managers.sso;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an AuthStateManager from a Context provider; each get() makes a new instance, and the
 * component caches it.
 */
@DaggerGenerated
public final class AuthStateManager_Factory implements Factory<AuthStateManager> {
  public final Provider<Context> contextProvider;

  public AuthStateManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthStateManager get() {
    // A new manager per call; any single-instance scoping comes from the component.
    return newInstance(contextProvider.get());
  }

  public static AuthStateManager_Factory create(Provider<Context> contextProvider) {
    // Only stores the provider; the context is requested in get().
    return new AuthStateManager_Factory(contextProvider);
  }

  /** Proxies {@link AuthStateManager#AuthStateManager} */
  public static AuthStateManager newInstance(Context context) {
    return new AuthStateManager(context);
  }
}
