/*
 * Dagger factory that builds a DownloadMediaHttpClient from context and preferences providers,
 * pulling a value from each on every get(). create only stores the providers.
 */
package com.welsafen.softwaresolutions.connect.webservices;

import android.content.Context;

import com.welsafen.softwaresolutions.connect.managers.SharedPrefsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class DownloadMediaHttpClient_Factory implements Factory<DownloadMediaHttpClient> {
  public final Provider<Context> contextProvider;

  public final Provider<SharedPrefsManager> prefsManagerProvider;

  public DownloadMediaHttpClient_Factory(
      Provider<Context> contextProvider, Provider<SharedPrefsManager> prefsManagerProvider) {
    this.contextProvider = contextProvider;
    this.prefsManagerProvider = prefsManagerProvider;
  }

  @Override
  public DownloadMediaHttpClient get() {
    // Each result is a new DownloadMediaHttpClient, so each one lazily builds its own OkHttpClient
    // and cache on first use.
    return newInstance(contextProvider.get(), prefsManagerProvider.get());
  }

  public static DownloadMediaHttpClient_Factory create(
      Provider<Context> contextProvider, Provider<SharedPrefsManager> prefsManagerProvider) {
    return new DownloadMediaHttpClient_Factory(contextProvider, prefsManagerProvider);
  }

  /** Proxies {@link DownloadMediaHttpClient#DownloadMediaHttpClient} */
  public static DownloadMediaHttpClient newInstance(
      Context context, SharedPrefsManager prefsManager) {
    // Calls the constructor directly with the given values, so no provider is involved.
    return new DownloadMediaHttpClient(context, prefsManager);
  }
}
