/*
 * Produces UploadSessionLocalRepository instances for Dagger from two providers: one for
 * RCDatabaseHelper and one for MediaItemRepository. Construction and create() only store them.
 * Each get() resolves the helper first and the media item repository second. It passes them to
 * newInstance in that order, matching the repository constructor's parameters.
 */
package com.welsafen.softwaresolutions.connect.dal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class UploadSessionLocalRepository_Factory implements Factory<UploadSessionLocalRepository> {
  public final Provider<RCDatabaseHelper> databaseHelperProvider;

  public final Provider<MediaItemRepository> mediaItemRepositoryProvider;

  public UploadSessionLocalRepository_Factory(
      Provider<RCDatabaseHelper> databaseHelperProvider,
      Provider<MediaItemRepository> mediaItemRepositoryProvider) {
    this.databaseHelperProvider = databaseHelperProvider;
    this.mediaItemRepositoryProvider = mediaItemRepositoryProvider;
  }

  @Override
  public UploadSessionLocalRepository get() {
    // Both dependencies are fetched again on every call. Two repositories share objects only if
    // the providers return the same ones.
    return newInstance(databaseHelperProvider.get(), mediaItemRepositoryProvider.get());
  }

  public static UploadSessionLocalRepository_Factory create(
      Provider<RCDatabaseHelper> databaseHelperProvider,
      Provider<MediaItemRepository> mediaItemRepositoryProvider) {
    return new UploadSessionLocalRepository_Factory(databaseHelperProvider, mediaItemRepositoryProvider);
  }

  public static UploadSessionLocalRepository newInstance(RCDatabaseHelper databaseHelper,
      MediaItemRepository mediaItemRepository) {
    return new UploadSessionLocalRepository(databaseHelper, mediaItemRepository);
  }
}
