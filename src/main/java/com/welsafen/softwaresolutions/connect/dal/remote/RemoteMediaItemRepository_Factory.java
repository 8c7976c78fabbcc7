/*
 * Dagger Factory for RemoteMediaItemRepository, holding providers for the media item client and
 * the auth token helper. get() asks both providers at each call and builds a new repository;
 * create wraps the two providers, and newInstance calls the constructor directly.
 */
package com.welsafen.softwaresolutions.connect.dal.remote;

import com.welsafen.softwaresolutions.connect.webservices.AuthTokenHelper;
import com.welsafen.softwaresolutions.connect.webservices.WelsafenMediaItemClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class RemoteMediaItemRepository_Factory
    implements Factory<RemoteMediaItemRepository> {
  public final Provider<WelsafenMediaItemClient> mediaItemClientProvider;

  public final Provider<AuthTokenHelper> authTokenHelperProvider;

  public RemoteMediaItemRepository_Factory(
      Provider<WelsafenMediaItemClient> mediaItemClientProvider,
      Provider<AuthTokenHelper> authTokenHelperProvider) {
    this.mediaItemClientProvider = mediaItemClientProvider;
    this.authTokenHelperProvider = authTokenHelperProvider;
  }

  /**
   * A fresh repository per call, so any sharing of the media client comes from its provider.
   */
  @Override
  public RemoteMediaItemRepository get() {
    return newInstance(mediaItemClientProvider.get(), authTokenHelperProvider.get());
  }

  public static RemoteMediaItemRepository_Factory create(
      Provider<WelsafenMediaItemClient> mediaItemClientProvider,
      Provider<AuthTokenHelper> authTokenHelperProvider) {
    return new RemoteMediaItemRepository_Factory(mediaItemClientProvider, authTokenHelperProvider);
  }

  /**
   * Builds the repository from resolved dependencies, skipping the providers entirely.
   */
  public static RemoteMediaItemRepository newInstance(
      WelsafenMediaItemClient mediaItemClient, AuthTokenHelper authTokenHelper) {
    return new RemoteMediaItemRepository(mediaItemClient, authTokenHelper);
  }
}
