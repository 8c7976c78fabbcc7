/*
 * Dagger factory for RotoRooterRemoteRepository that keeps the groups client Provider and, on each
 * get(), asks it for a client and builds a new repository through newInstance.
 */
package com.welsafen.softwaresolutions.connect.dal.remote;

import com.welsafen.softwaresolutions.connect.webservices.RotoRooterGroupsClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class RotoRooterRemoteRepository_Factory implements Factory<RotoRooterRemoteRepository> {
  public final Provider<RotoRooterGroupsClient> rotoRooterGroupsClientProvider;

  public RotoRooterRemoteRepository_Factory(
      Provider<RotoRooterGroupsClient> rotoRooterGroupsClientProvider) {
    this.rotoRooterGroupsClientProvider = rotoRooterGroupsClientProvider;
  }

  @Override
  public RotoRooterRemoteRepository get() {
    // A client is requested and a new repository is built on every call; nothing is cached here.
    return newInstance(rotoRooterGroupsClientProvider.get());
  }

  public static RotoRooterRemoteRepository_Factory create(
      Provider<RotoRooterGroupsClient> rotoRooterGroupsClientProvider) {
    return new RotoRooterRemoteRepository_Factory(rotoRooterGroupsClientProvider);
  }

  /**
   * Builds the repository directly from a client that is already resolved.
   */
  public static RotoRooterRemoteRepository newInstance(RotoRooterGroupsClient rotoRooterGroupsClient) {
    return new RotoRooterRemoteRepository(rotoRooterGroupsClient);
  }
}
