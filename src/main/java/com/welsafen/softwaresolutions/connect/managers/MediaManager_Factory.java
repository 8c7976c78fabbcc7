/*
 * Dagger factory for MediaManager. get() asks repositoryProvider for a RemoteMediaItemRepository
 * and returns a new MediaManager built with it on every call; the static create and newInstance
 * methods wrap the provider or build the manager directly.
 */
package com.welsafen.softwaresolutions.connect.managers;

import com.welsafen.softwaresolutions.connect.dal.remote.RemoteMediaItemRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MediaManager_Factory implements Factory<MediaManager> {
  public final Provider<RemoteMediaItemRepository> repositoryProvider;

  public MediaManager_Factory(Provider<RemoteMediaItemRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MediaManager get() {
    return newInstance(repositoryProvider.get());
  }

  public static MediaManager_Factory create(
      Provider<RemoteMediaItemRepository> repositoryProvider) {
    return new MediaManager_Factory(repositoryProvider);
  }

  public static MediaManager newInstance(RemoteMediaItemRepository repository) {
    return new MediaManager(repository);
  }
}
