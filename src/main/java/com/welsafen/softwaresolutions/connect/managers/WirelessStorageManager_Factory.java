/*
 * Dagger factory for WirelessStorageManager. get() asks its provider for a
 * RemoteMediaItemRepository on every call and builds a new manager each time; create() only wraps
 * the provider, and newInstance() constructs the manager from a repository that is already
 * resolved.
 */
package com.welsafen.softwaresolutions.connect.managers;

import com.welsafen.softwaresolutions.connect.dal.remote.RemoteMediaItemRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WirelessStorageManager_Factory implements Factory<WirelessStorageManager> {
  public final Provider<RemoteMediaItemRepository> repositoryProvider;

  public WirelessStorageManager_Factory(Provider<RemoteMediaItemRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WirelessStorageManager get() {
    // Each new manager starts with its own empty mediaList, so media collected by one instance
    // does not appear in another.
    return newInstance(repositoryProvider.get());
  }

  public static WirelessStorageManager_Factory create(
      Provider<RemoteMediaItemRepository> repositoryProvider) {
    return new WirelessStorageManager_Factory(repositoryProvider);
  }

  public static WirelessStorageManager newInstance(RemoteMediaItemRepository repository) {
    return new WirelessStorageManager(repository);
  }
}
