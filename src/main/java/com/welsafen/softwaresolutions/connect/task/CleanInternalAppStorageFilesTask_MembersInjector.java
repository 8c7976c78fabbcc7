/*
 * Dagger members injector that fills the two @Inject fields of the internal storage cleanup task.
 * injectMembers asks each provider for a value and assigns the media item manager first, then the
 * file manager. Each static inject method writes one field and can be called on its own, and
 * @InjectedFieldSignature records which field it targets.
 */
package com.welsafen.softwaresolutions.connect.task;

import com.welsafen.softwaresolutions.connect.managers.FileManager;
import com.welsafen.softwaresolutions.connect.managers.MediaItemManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CleanInternalAppStorageFilesTask_MembersInjector
    implements MembersInjector<CleanInternalAppStorageFilesTask> {
  /**
   * Read on every injectMembers call, so each injected task gets whatever instance the provider
   * hands out at that moment.
   */
  public final Provider<MediaItemManager> mMediaItemManagerProvider;

  public final Provider<FileManager> mFileManagerProvider;

  public CleanInternalAppStorageFilesTask_MembersInjector(
      Provider<MediaItemManager> mMediaItemManagerProvider,
      Provider<FileManager> mFileManagerProvider) {
    this.mMediaItemManagerProvider = mMediaItemManagerProvider;
    this.mFileManagerProvider = mFileManagerProvider;
  }

  public static MembersInjector<CleanInternalAppStorageFilesTask> create(
      Provider<MediaItemManager> mMediaItemManagerProvider,
      Provider<FileManager> mFileManagerProvider) {
    return new CleanInternalAppStorageFilesTask_MembersInjector(
        mMediaItemManagerProvider, mFileManagerProvider);
  }

  @Override
  public void injectMembers(CleanInternalAppStorageFilesTask instance) {
    // Providers are queried at injection time, not when the injector is built, so one injector can
    // serve many task instances.
    injectMMediaItemManager(instance, mMediaItemManagerProvider.get());
    injectMFileManager(instance, mFileManagerProvider.get());
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.task.CleanInternalAppStorageFilesTask.mMediaItemManager")
  public static void injectMMediaItemManager(
      CleanInternalAppStorageFilesTask instance, MediaItemManager mMediaItemManager) {
    // Writes the public field directly, which is why the task's injected fields are not private.
    instance.mMediaItemManager = mMediaItemManager;
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.task.CleanInternalAppStorageFilesTask.mFileManager")
  public static void injectMFileManager(
      CleanInternalAppStorageFilesTask instance, FileManager mFileManager) {
    // Same direct field write for the file manager, which supplies the photo and video directories
    // the task lists.
    instance.mFileManager = mFileManager;
  }
}
