/*
 * Dagger Factory for RotoRooterGroupsClient. Its get() pulls a rest client and a Context from the
 * stored providers and passes them to the constructor, with no caching, so each call yields a new
 * client with its own Retrofit.
 */
package com.welsafen.softwaresolutions.connect.webservices;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class RotoRooterGroupsClient_Factory implements Factory<RotoRooterGroupsClient> {
  public final Provider<RotoRooterGroupsRestClient> rotoRooterGroupsRestClientProvider;

  public final Provider<Context> contextProvider;

  public RotoRooterGroupsClient_Factory(
      Provider<RotoRooterGroupsRestClient> rotoRooterGroupsRestClientProvider,
      Provider<Context> contextProvider) {
    this.rotoRooterGroupsRestClientProvider = rotoRooterGroupsRestClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RotoRooterGroupsClient get() {
    // Providers are read here rather than in the constructor, so their values are resolved at
    // every get() and follow whatever scoping those providers apply.
    return newInstance(rotoRooterGroupsRestClientProvider.get(), contextProvider.get());
  }

  public static RotoRooterGroupsClient_Factory create(
      Provider<RotoRooterGroupsRestClient> rotoRooterGroupsRestClientProvider,
      Provider<Context> contextProvider) {
    return new RotoRooterGroupsClient_Factory(rotoRooterGroupsRestClientProvider, contextProvider);
  }

  public static RotoRooterGroupsClient newInstance(RotoRooterGroupsRestClient restClient,
      Context context) {
    return new RotoRooterGroupsClient(restClient, context);
  }
}
