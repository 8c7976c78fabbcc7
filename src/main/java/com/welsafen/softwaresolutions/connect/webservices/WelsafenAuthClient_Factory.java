/*
 * Dagger factory that pulls a BaseRestClient and a Context from its providers on each get() and
 * passes them to the WelsafenAuthClient constructor.
 */
package com.welsafen.softwaresolutions.connect.webservices;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for WelsafenAuthClient. Each get() builds a new instance with its own Retrofit.
 */
@DaggerGenerated
public final class WelsafenAuthClient_Factory implements Factory<WelsafenAuthClient> {
  public final Provider<BaseRestClient> clientProvider;

  public final Provider<Context> contextProvider;

  public WelsafenAuthClient_Factory(
      Provider<BaseRestClient> clientProvider, Provider<Context> contextProvider) {
    this.clientProvider = clientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WelsafenAuthClient get() {
    // Both providers are queried at call time, not when the factory is created.
    return newInstance(clientProvider.get(), contextProvider.get());
  }

  /**
   * Only stores the providers; no lookup happens until get().
   */
  public static WelsafenAuthClient_Factory create(
      Provider<BaseRestClient> clientProvider, Provider<Context> contextProvider) {
    return new WelsafenAuthClient_Factory(clientProvider, contextProvider);
  }

  /** Proxies {@link WelsafenAuthClient#WelsafenAuthClient} */
  public static WelsafenAuthClient newInstance(BaseRestClient client, Context context) {
    // Argument order must match the WelsafenAuthClient constructor.
    return new WelsafenAuthClient(client, context);
  }
}
