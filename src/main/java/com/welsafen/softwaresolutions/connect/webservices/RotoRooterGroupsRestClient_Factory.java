/*
 * Dagger Factory that builds a RotoRooterGroupsRestClient from an interceptor. Its get() asks the
 * interceptor provider for a value and passes it to the constructor, so each call gives a new rest
 * client.
 */
package com.welsafen.softwaresolutions.connect.webservices;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class RotoRooterGroupsRestClient_Factory implements Factory<RotoRooterGroupsRestClient> {
  public final Provider<RotoRooterGroupsInterceptor> interceptorProvider;

  public RotoRooterGroupsRestClient_Factory(
      Provider<RotoRooterGroupsInterceptor> interceptorProvider) {
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public RotoRooterGroupsRestClient get() {
    return newInstance(interceptorProvider.get());
  }

  public static RotoRooterGroupsRestClient_Factory create(
      Provider<RotoRooterGroupsInterceptor> interceptorProvider) {
    return new RotoRooterGroupsRestClient_Factory(interceptorProvider);
  }

  /**
   * Static path that bypasses the providers, for callers that already hold an interceptor.
   */
  public static RotoRooterGroupsRestClient newInstance(RotoRooterGroupsInterceptor interceptor) {
    return new RotoRooterGroupsRestClient(interceptor);
  }
}
