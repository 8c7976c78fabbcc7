/*
 * Dagger Factory for UploadSessionRemoteRepository, holding a provider for the prefs manager and
 * one for the report client. get() asks both providers at each call and builds a new repository,
 * so this factory caches nothing itself; create builds the factory and newInstance calls the
 * constructor directly.
 */
package com.welsafen.softwaresolutions.connect.dal;

import com.welsafen.softwaresolutions.connect.managers.SharedPrefsManager;
import com.welsafen.softwaresolutions.connect.webservices.WelsafenReportClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class UploadSessionRemoteRepository_Factory implements Factory<UploadSessionRemoteRepository> {
  public final Provider<SharedPrefsManager> prefsManagerProvider;

  public final Provider<WelsafenReportClient> reportClientProvider;

  public UploadSessionRemoteRepository_Factory(
      Provider<SharedPrefsManager> prefsManagerProvider,
      Provider<WelsafenReportClient> reportClientProvider) {
    this.prefsManagerProvider = prefsManagerProvider;
    this.reportClientProvider = reportClientProvider;
  }

  /**
   * Each call pulls current values from both providers and returns a separate repository instance.
   */
  @Override
  public UploadSessionRemoteRepository get() {
    return newInstance(prefsManagerProvider.get(), reportClientProvider.get());
  }

  public static UploadSessionRemoteRepository_Factory create(
      Provider<SharedPrefsManager> prefsManagerProvider,
      Provider<WelsafenReportClient> reportClientProvider) {
    return new UploadSessionRemoteRepository_Factory(prefsManagerProvider, reportClientProvider);
  }

  /**
   * Builds the repository from ready dependencies, bypassing the providers.
   */
  public static UploadSessionRemoteRepository newInstance(
      SharedPrefsManager prefsManager, WelsafenReportClient reportClient) {
    return new UploadSessionRemoteRepository(prefsManager, reportClient);
  }
}
