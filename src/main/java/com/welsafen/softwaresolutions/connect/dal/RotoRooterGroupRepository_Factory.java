/*
 * Produces RotoRooterGroupRepository instances for Dagger. The constructor and create() only keep
 * the provider. get() resolves an RCDatabaseHelper from it on every call and passes it to
 * newInstance. Each call therefore yields a new repository wrapping whatever helper the provider
 * returns.
 */
package com.welsafen.softwaresolutions.connect.dal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class RotoRooterGroupRepository_Factory implements Factory<RotoRooterGroupRepository> {
  public final Provider<RCDatabaseHelper> databaseHelperProvider;

  public RotoRooterGroupRepository_Factory(Provider<RCDatabaseHelper> databaseHelperProvider) {
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public RotoRooterGroupRepository get() {
    return newInstance(databaseHelperProvider.get());
  }

  public static RotoRooterGroupRepository_Factory create(
      Provider<RCDatabaseHelper> databaseHelperProvider) {
    return new RotoRooterGroupRepository_Factory(databaseHelperProvider);
  }

  /**
   * Usable directly when a helper is already at hand, without the provider.
   */
  public static RotoRooterGroupRepository newInstance(RCDatabaseHelper databaseHelper) {
    return new RotoRooterGroupRepository(databaseHelper);
  }
}
