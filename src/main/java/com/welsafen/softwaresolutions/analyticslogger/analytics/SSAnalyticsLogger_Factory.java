/*
 * Dagger factory that builds a new SSAnalyticsLogger on each get call. It reads the Context from
 * the supplied provider at that moment, not when the factory is created.
 */
package com.welsafen.softwaresolutions.analyticslogger.analytics;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SSAnalyticsLogger_Factory implements Factory<SSAnalyticsLogger> {
  public final Provider<Context> ctxProvider;

  public SSAnalyticsLogger_Factory(Provider<Context> ctxProvider) {
    this.ctxProvider = ctxProvider;
  }

  @Override
  public SSAnalyticsLogger get() {
    return new SSAnalyticsLogger(ctxProvider.get());
  }

  public static SSAnalyticsLogger_Factory create(Provider<Context> ctxProvider) {
    return new SSAnalyticsLogger_Factory(ctxProvider);
  }
}
