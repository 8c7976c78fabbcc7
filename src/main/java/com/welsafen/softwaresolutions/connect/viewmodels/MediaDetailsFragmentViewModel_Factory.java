/*
 * Dagger-generated factory for MediaDetailsFragmentViewModel. It holds a Provider for each of the
 * two managers, and each get() takes one value from both and calls newInstance, so every call
 * returns a new view model. The static create and newInstance methods let generated code build the
 * factory or the view model without injection.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import com.welsafen.softwaresolutions.connect.managers.FileManager;
import com.welsafen.softwaresolutions.connect.managers.MediaManager;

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
public final class MediaDetailsFragmentViewModel_Factory implements Factory<MediaDetailsFragmentViewModel> {
  public final Provider<FileManager> fileManagerProvider;

  public final Provider<MediaManager> mediaManagerProvider;

  public MediaDetailsFragmentViewModel_Factory(Provider<FileManager> fileManagerProvider,
      Provider<MediaManager> mediaManagerProvider) {
    this.fileManagerProvider = fileManagerProvider;
    this.mediaManagerProvider = mediaManagerProvider;
  }

  // Asks both providers again on every call.
  @Override
  public MediaDetailsFragmentViewModel get() {
    return newInstance(fileManagerProvider.get(), mediaManagerProvider.get());
  }

  public static MediaDetailsFragmentViewModel_Factory create(
      Provider<FileManager> fileManagerProvider, Provider<MediaManager> mediaManagerProvider) {
    return new MediaDetailsFragmentViewModel_Factory(fileManagerProvider, mediaManagerProvider);
  }

  public static MediaDetailsFragmentViewModel newInstance(FileManager fileManager,
      MediaManager mediaManager) {
    return new MediaDetailsFragmentViewModel(fileManager, mediaManager);
  }
}
