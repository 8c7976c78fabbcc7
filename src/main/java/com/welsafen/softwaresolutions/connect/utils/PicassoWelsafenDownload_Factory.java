/*
 * Lets Dagger create PicassoWelsafenDownload from two providers, resolving the context and the
 * HTTP client only when get() is called, not when the factory is made.
 */
package com.welsafen.softwaresolutions.connect.utils;

import android.content.Context;

import com.welsafen.softwaresolutions.connect.webservices.DownloadMediaHttpClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for PicassoWelsafenDownload; each get() builds a new instance from the current
 * provider values.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PicassoWelsafenDownload_Factory implements Factory<PicassoWelsafenDownload> {
  // Both providers are kept and asked again on every get(), so their own scoping decides whether
  // the same context and client are reused.
  public final Provider<Context> contextProvider;

  public final Provider<DownloadMediaHttpClient> downloadMediaHttpClientProvider;

  public PicassoWelsafenDownload_Factory(
      Provider<Context> contextProvider,
      Provider<DownloadMediaHttpClient> downloadMediaHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.downloadMediaHttpClientProvider = downloadMediaHttpClientProvider;
  }

  @Override
  public PicassoWelsafenDownload get() {
    return newInstance(contextProvider.get(), downloadMediaHttpClientProvider.get());
  }

  // Only wraps the two providers; neither is resolved here.
  public static PicassoWelsafenDownload_Factory create(
      Provider<Context> contextProvider,
      Provider<DownloadMediaHttpClient> downloadMediaHttpClientProvider) {
    return new PicassoWelsafenDownload_Factory(contextProvider, downloadMediaHttpClientProvider);
  }

  // Builds the object straight from values that are already resolved, skipping the providers.
  public static PicassoWelsafenDownload newInstance(
      Context context, DownloadMediaHttpClient downloadMediaHttpClient) {
    return new PicassoWelsafenDownload(context, downloadMediaHttpClient);
  }
}
