/*
 * Dagger factory for UploadSessionManager, which holds one provider for each of its four
 * constructor dependencies. get() resolves all four on every call and constructs a fresh manager,
 * so the lifetime of each dependency is decided by its provider, not by this factory. create() and
 * newInstance() are the static entry points generated component code uses.
 */
package com.welsafen.softwaresolutions.connect.managers;

import android.content.Context;

import com.welsafen.softwaresolutions.connect.dal.UploadSessionLocalRepository;
import com.welsafen.softwaresolutions.connect.dal.UploadSessionRemoteRepository;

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
public final class UploadSessionManager_Factory implements Factory<UploadSessionManager> {
  public final Provider<Context> contextProvider;

  public final Provider<UploadSessionLocalRepository> localRepositoryProvider;

  public final Provider<UploadSessionRemoteRepository> remoteRepositoryProvider;

  public final Provider<MediaItemManager> mediaItemManagerProvider;

  public UploadSessionManager_Factory(Provider<Context> contextProvider,
      Provider<UploadSessionLocalRepository> localRepositoryProvider,
      Provider<UploadSessionRemoteRepository> remoteRepositoryProvider,
      Provider<MediaItemManager> mediaItemManagerProvider) {
    this.contextProvider = contextProvider;
    this.localRepositoryProvider = localRepositoryProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.mediaItemManagerProvider = mediaItemManagerProvider;
  }

  @Override
  public UploadSessionManager get() {
    // Providers are called in constructor-argument order: context, local repository, remote
    // repository, media item manager.
    return newInstance(contextProvider.get(), localRepositoryProvider.get(), remoteRepositoryProvider.get(), mediaItemManagerProvider.get());
  }

  public static UploadSessionManager_Factory create(Provider<Context> contextProvider,
      Provider<UploadSessionLocalRepository> localRepositoryProvider,
      Provider<UploadSessionRemoteRepository> remoteRepositoryProvider,
      Provider<MediaItemManager> mediaItemManagerProvider) {
    // Only stores the providers; nothing is resolved until get() is called.
    return new UploadSessionManager_Factory(contextProvider, localRepositoryProvider, remoteRepositoryProvider, mediaItemManagerProvider);
  }

  public static UploadSessionManager newInstance(Context context,
      UploadSessionLocalRepository localRepository,
      UploadSessionRemoteRepository remoteRepository, MediaItemManager mediaItemManager) {
    // Builds the manager from dependencies the caller has already resolved.
    return new UploadSessionManager(context, localRepository, remoteRepository, mediaItemManager);
  }
}
