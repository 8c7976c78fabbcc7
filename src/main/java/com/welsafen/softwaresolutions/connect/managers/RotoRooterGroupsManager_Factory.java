/*
 * A Dagger Factory for the groups manager. get() takes a remote repository and a local group
 * repository from their Providers on every call and builds a new instance. create wraps the
 * Providers, and newInstance calls the constructor directly.
 */
package com.welsafen.softwaresolutions.connect.managers;

import com.welsafen.softwaresolutions.connect.dal.RotoRooterGroupRepository;
import com.welsafen.softwaresolutions.connect.dal.remote.RotoRooterRemoteRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class RotoRooterGroupsManager_Factory implements Factory<RotoRooterGroupsManager> {
  public final Provider<RotoRooterRemoteRepository> rotoRooterRemoteRepositoryProvider;

  public final Provider<RotoRooterGroupRepository> rotoRooterGroupRepositoryProvider;

  public RotoRooterGroupsManager_Factory(
      Provider<RotoRooterRemoteRepository> rotoRooterRemoteRepositoryProvider,
      Provider<RotoRooterGroupRepository> rotoRooterGroupRepositoryProvider) {
    this.rotoRooterRemoteRepositoryProvider = rotoRooterRemoteRepositoryProvider;
    this.rotoRooterGroupRepositoryProvider = rotoRooterGroupRepositoryProvider;
  }

  @Override
  public RotoRooterGroupsManager get() {
    // Arguments are passed remote first, then local, matching the constructor.
    return newInstance(rotoRooterRemoteRepositoryProvider.get(), rotoRooterGroupRepositoryProvider.get());
  }

  public static RotoRooterGroupsManager_Factory create(
      Provider<RotoRooterRemoteRepository> rotoRooterRemoteRepositoryProvider,
      Provider<RotoRooterGroupRepository> rotoRooterGroupRepositoryProvider) {
    return new RotoRooterGroupsManager_Factory(rotoRooterRemoteRepositoryProvider, rotoRooterGroupRepositoryProvider);
  }

  public static RotoRooterGroupsManager newInstance(
      RotoRooterRemoteRepository rotoRooterRemoteRepository,
      RotoRooterGroupRepository rotoRooterGroupRepository) {
    return new RotoRooterGroupsManager(rotoRooterRemoteRepository, rotoRooterGroupRepository);
  }
}
