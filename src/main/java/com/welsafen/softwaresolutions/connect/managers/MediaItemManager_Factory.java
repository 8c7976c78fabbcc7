/*
 * Dagger factory for MediaItemManager. It holds one provider per constructor argument, the
 * repository and the ReportManager. get() asks each provider for a value before constructing a new
 * MediaItemManager, so whether those dependencies are shared depends on how the providers are
 * scoped. create wraps the two providers, and newInstance builds the manager directly from ready
 * instances.
 */
package com.welsafen.softwaresolutions.connect.managers;

import com.welsafen.softwaresolutions.connect.dal.MediaItemRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MediaItemManager_Factory implements Factory<MediaItemManager> {
  public final Provider<MediaItemRepository> repositoryProvider;

  public final Provider<ReportManager> reportManagerProvider;

  public MediaItemManager_Factory(Provider<MediaItemRepository> repositoryProvider,
      Provider<ReportManager> reportManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.reportManagerProvider = reportManagerProvider;
  }

  @Override
  public MediaItemManager get() {
    return newInstance(repositoryProvider.get(), reportManagerProvider.get());
  }

  public static MediaItemManager_Factory create(Provider<MediaItemRepository> repositoryProvider,
      Provider<ReportManager> reportManagerProvider) {
    return new MediaItemManager_Factory(repositoryProvider, reportManagerProvider);
  }

  public static MediaItemManager newInstance(MediaItemRepository repository,
      ReportManager reportManager) {
    return new MediaItemManager(repository, reportManager);
  }
}
