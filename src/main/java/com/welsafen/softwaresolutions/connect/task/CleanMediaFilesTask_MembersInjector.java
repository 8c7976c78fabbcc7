/*
 * Dagger members injector for the media cleanup task. injectMembers asks its three providers for
 * the upload session manager, the media item manager and the context, in that order. It writes
 * each value into the task's public field through a static per-field method. Each static method
 * can also be used alone, and its @InjectedFieldSignature names the field it assigns.
 */
package com.welsafen.softwaresolutions.connect.task;

import android.content.Context;

import com.welsafen.softwaresolutions.connect.managers.MediaItemManager;
import com.welsafen.softwaresolutions.connect.managers.UploadSessionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CleanMediaFilesTask_MembersInjector
    implements MembersInjector<CleanMediaFilesTask> {
  public final Provider<UploadSessionManager> mUploadSessionManagerProvider;

  public final Provider<MediaItemManager> mMediaItemManagerProvider;

  /**
   * Supplies the context that the task passes to its storage permission checks.
   */
  public final Provider<Context> mContextProvider;

  public CleanMediaFilesTask_MembersInjector(
      Provider<UploadSessionManager> mUploadSessionManagerProvider,
      Provider<MediaItemManager> mMediaItemManagerProvider,
      Provider<Context> mContextProvider) {
    this.mUploadSessionManagerProvider = mUploadSessionManagerProvider;
    this.mMediaItemManagerProvider = mMediaItemManagerProvider;
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<CleanMediaFilesTask> create(
      Provider<UploadSessionManager> mUploadSessionManagerProvider,
      Provider<MediaItemManager> mMediaItemManagerProvider,
      Provider<Context> mContextProvider) {
    return new CleanMediaFilesTask_MembersInjector(
        mUploadSessionManagerProvider, mMediaItemManagerProvider, mContextProvider);
  }

  @Override
  public void injectMembers(CleanMediaFilesTask instance) {
    // Each provider is read at injection time, so every task instance gets the provider's value at
    // that moment rather than one captured when the injector was built.
    injectMUploadSessionManager(instance, mUploadSessionManagerProvider.get());
    injectMMediaItemManager(instance, mMediaItemManagerProvider.get());
    injectMContext(instance, mContextProvider.get());
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.task.CleanMediaFilesTask.mUploadSessionManager")
  public static void injectMUploadSessionManager(
      CleanMediaFilesTask instance, UploadSessionManager mUploadSessionManager) {
    // Direct field write, which is why the task's injected fields are public.
    instance.mUploadSessionManager = mUploadSessionManager;
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.task.CleanMediaFilesTask.mMediaItemManager")
  public static void injectMMediaItemManager(
      CleanMediaFilesTask instance, MediaItemManager mMediaItemManager) {
    instance.mMediaItemManager = mMediaItemManager;
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.task.CleanMediaFilesTask.mContext")
  public static void injectMContext(CleanMediaFilesTask instance, Context mContext) {
    instance.mContext = mContext;
  }
}
