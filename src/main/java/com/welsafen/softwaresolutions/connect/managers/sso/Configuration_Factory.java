package com.welsafen.softwaresolutions.connect.managers.sso;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a Configuration from a Context provider; each get() makes a new instance, and the
 * component caches it.
 */
@DaggerGenerated
public final class Configuration_Factory implements Factory<Configuration> {
  public final Provider<Context> contextProvider;

  public Configuration_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Configuration get() {
    // A new Configuration per call, rereading the raw resource; any caching comes from the
    // component.
    return newInstance(contextProvider.get());
  }

  public static Configuration_Factory create(Provider<Context> contextProvider) {
    // Only stores the provider.
    return new Configuration_Factory(contextProvider);
  }

  /** Proxies {@link Configuration#Configuration} */
  public static Configuration newInstance(Context context) {
    return new Configuration(context);
  }
}
