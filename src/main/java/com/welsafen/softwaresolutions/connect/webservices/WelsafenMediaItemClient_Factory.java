/*
 * Supplies WelsafenMediaItemClient to Dagger from a DownloadMediaHttpClient provider and a Context
 * provider. Its create() only stores the two providers, and newInstance is the static path for
 * callers that already hold both values.
 */
package com.welsafen.softwaresolutions.connect.webservices;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory; each get() creates a new WelsafenMediaItemClient from fresh provider values.
 */
@DaggerGenerated
public final class WelsafenMediaItemClient_Factory implements Factory<WelsafenMediaItemClient> {
  public final Provider<DownloadMediaHttpClient> downloadMediaHttpClientProvider;

  public final Provider<Context> contextProvider;

  public WelsafenMediaItemClient_Factory(
      Provider<DownloadMediaHttpClient> downloadMediaHttpClientProvider,
      Provider<Context> contextProvider) {
    this.downloadMediaHttpClientProvider = downloadMediaHttpClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WelsafenMediaItemClient get() {
    // Each client reads the static BASE_URL in its constructor, so a client produced here after
    // any changeApiBaseUrl call starts from that changed address.
    return newInstance(downloadMediaHttpClientProvider.get(), contextProvider.get());
  }

  public static WelsafenMediaItemClient_Factory create(
      Provider<DownloadMediaHttpClient> downloadMediaHttpClientProvider,
      Provider<Context> contextProvider) {
    return new WelsafenMediaItemClient_Factory(downloadMediaHttpClientProvider, contextProvider);
  }

  /**
   * Calls the constructor directly, and no provider is involved.
   */
  public static WelsafenMediaItemClient newInstance(
      DownloadMediaHttpClient downloadMediaHttpClient, Context context) {
    return new WelsafenMediaItemClient(downloadMediaHttpClient, context);
  }
}
