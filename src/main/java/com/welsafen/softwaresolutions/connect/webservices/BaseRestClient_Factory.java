/*
 * Dagger factory that builds a BaseRestClient from an AuthRequestInterceptor provider, looking the
 * interceptor up once per get().
 */
package com.welsafen.softwaresolutions.connect.webservices;

import com.welsafen.softwaresolutions.connect.webservices.interceptors.AuthRequestInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class BaseRestClient_Factory implements Factory<BaseRestClient> {
  public final Provider<AuthRequestInterceptor> interceptorProvider;

  public BaseRestClient_Factory(Provider<AuthRequestInterceptor> interceptorProvider) {
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public BaseRestClient get() {
    // Each call fetches the interceptor from its provider again and builds a new BaseRestClient
    // around it.
    return newInstance(interceptorProvider.get());
  }

  public static BaseRestClient_Factory create(
      Provider<AuthRequestInterceptor> interceptorProvider) {
    // Only stores the provider; nothing is looked up until get().
    return new BaseRestClient_Factory(interceptorProvider);
  }

  /** Proxies {@link BaseRestClient#BaseRestClient} */
  public static BaseRestClient newInstance(AuthRequestInterceptor interceptor) {
    return new BaseRestClient(interceptor);
  }
}
