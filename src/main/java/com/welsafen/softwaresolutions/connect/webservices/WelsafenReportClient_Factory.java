/*
 * Dagger Factory for WelsafenReportClient. On each get() call it reads a BaseRestClient and a
 * Context from its providers and constructs a new client from them, so every result carries its
 * own Retrofit and its own cached service.
 */
package com.welsafen.softwaresolutions.connect.webservices;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class WelsafenReportClient_Factory implements Factory<WelsafenReportClient> {
  public final Provider<BaseRestClient> baseRestClientProvider;

  public final Provider<Context> contextProvider;

  public WelsafenReportClient_Factory(Provider<BaseRestClient> baseRestClientProvider,
      Provider<Context> contextProvider) {
    this.baseRestClientProvider = baseRestClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WelsafenReportClient get() {
    return newInstance(baseRestClientProvider.get(), contextProvider.get());
  }

  public static WelsafenReportClient_Factory create(Provider<BaseRestClient> baseRestClientProvider,
      Provider<Context> contextProvider) {
    return new WelsafenReportClient_Factory(baseRestClientProvider, contextProvider);
  }

  /**
   * Direct constructor call for callers that already hold both dependencies, bypassing the
   * providers.
   */
  public static WelsafenReportClient newInstance(BaseRestClient baseRestClient, Context context) {
    return new WelsafenReportClient(baseRestClient, context);
  }
}
