/*
 * Dagger factory for MediaItemRepository. create wraps an RCDatabaseHelper provider, and
 * newInstance calls the constructor with a helper.
 */
package com.welsafen.softwaresolutions.connect.dal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MediaItemRepository_Factory implements Factory<MediaItemRepository> {
  public final Provider<RCDatabaseHelper> databaseHelperProvider;

  public MediaItemRepository_Factory(Provider<RCDatabaseHelper> databaseHelperProvider) {
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public MediaItemRepository get() {
    // Requests a helper from the provider on each call and returns a new repository every time.
    return newInstance(databaseHelperProvider.get());
  }

  public static MediaItemRepository_Factory create(
      Provider<RCDatabaseHelper> databaseHelperProvider) {
    return new MediaItemRepository_Factory(databaseHelperProvider);
  }

  public static MediaItemRepository newInstance(RCDatabaseHelper databaseHelper) {
    return new MediaItemRepository(databaseHelper);
  }
}
