/*
 * Supplies WelsafenContactClient instances to Dagger from a BaseRestClient provider and a Context
 * provider. Its create() wraps the two providers in a factory, and newInstance calls the
 * constructor directly for callers already holding both values.
 */
package com.welsafen.softwaresolutions.connect.webservices;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that reads both providers on every get(), so each call builds a new
 * WelsafenContactClient.
 */
@DaggerGenerated
public final class WelsafenContactClient_Factory implements Factory<WelsafenContactClient> {
  public final Provider<BaseRestClient> baseRestClientProvider;

  public final Provider<Context> contextProvider;

  public WelsafenContactClient_Factory(Provider<BaseRestClient> baseRestClientProvider,
      Provider<Context> contextProvider) {
    this.baseRestClientProvider = baseRestClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WelsafenContactClient get() {
    return newInstance(baseRestClientProvider.get(), contextProvider.get());
  }

  public static WelsafenContactClient_Factory create(Provider<BaseRestClient> baseRestClientProvider,
      Provider<Context> contextProvider) {
    return new WelsafenContactClient_Factory(baseRestClientProvider, contextProvider);
  }

  /**
   * Each result builds its own Retrofit in the constructor, so the cached service proxy belongs to
   * one instance and is not shared across clients.
   */
  public static WelsafenContactClient newInstance(BaseRestClient baseRestClient, Context context) {
    return new WelsafenContactClient(baseRestClient, context);
  }
}
