/*
 * Fills the five @Inject fields of RxUploaderService. The constructor or the static create method
 * stores one Provider per field. injectMembers then calls get on each provider and passes the
 * value to a static per-field method that assigns it directly. The static setters also let a
 * single field be set on its own.
 */
package com.welsafen.softwaresolutions.connect.services;

import com.welsafen.softwaresolutions.connect.managers.MediaItemManager;
import com.welsafen.softwaresolutions.connect.managers.SharedPrefsManager;
import com.welsafen.softwaresolutions.connect.managers.UploadNotificationManager;
import com.welsafen.softwaresolutions.connect.managers.UploadSessionManager;
import com.welsafen.softwaresolutions.connect.services.uploadMedia.SyncReportForMediaHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class RxUploaderService_MembersInjector implements MembersInjector<RxUploaderService> {
  /**
   * Each provider supplies one field. get is called again on every injectMembers call, so whether
   * the same object is reused depends on the provider.
   */
  public final Provider<UploadSessionManager> uploadSessionManagerProvider;

  public final Provider<MediaItemManager> mediaItemManagerProvider;

  public final Provider<SyncReportForMediaHelper> syncReportForMediaHelperProvider;

  public final Provider<UploadNotificationManager> uploadNotificationManagerProvider;

  public final Provider<SharedPrefsManager> sharedPrefsManagerProvider;

  public RxUploaderService_MembersInjector(
      Provider<UploadSessionManager> uploadSessionManagerProvider,
      Provider<MediaItemManager> mediaItemManagerProvider,
      Provider<SyncReportForMediaHelper> syncReportForMediaHelperProvider,
      Provider<UploadNotificationManager> uploadNotificationManagerProvider,
      Provider<SharedPrefsManager> sharedPrefsManagerProvider) {
    this.uploadSessionManagerProvider = uploadSessionManagerProvider;
    this.mediaItemManagerProvider = mediaItemManagerProvider;
    this.syncReportForMediaHelperProvider = syncReportForMediaHelperProvider;
    this.uploadNotificationManagerProvider = uploadNotificationManagerProvider;
    this.sharedPrefsManagerProvider = sharedPrefsManagerProvider;
  }

  /**
   * Does the same as the constructor, but callers receive the MembersInjector interface rather
   * than this class.
   */
  public static MembersInjector<RxUploaderService> create(
      Provider<UploadSessionManager> uploadSessionManagerProvider,
      Provider<MediaItemManager> mediaItemManagerProvider,
      Provider<SyncReportForMediaHelper> syncReportForMediaHelperProvider,
      Provider<UploadNotificationManager> uploadNotificationManagerProvider,
      Provider<SharedPrefsManager> sharedPrefsManagerProvider) {
    return new RxUploaderService_MembersInjector(
        uploadSessionManagerProvider,
        mediaItemManagerProvider,
        syncReportForMediaHelperProvider,
        uploadNotificationManagerProvider,
        sharedPrefsManagerProvider);
  }

  /**
   * Fields are assigned in declaration order, so a provider that throws leaves the later fields
   * unset.
   */
  @Override
  public void injectMembers(RxUploaderService instance) {
    injectMUploadSessionManager(instance, uploadSessionManagerProvider.get());
    injectMMediaItemManager(instance, mediaItemManagerProvider.get());
    injectMSyncReportForMediaHelper(instance, syncReportForMediaHelperProvider.get());
    injectMUploadNotificationManager(instance, uploadNotificationManagerProvider.get());
    injectMSharedPrefsManager(instance, sharedPrefsManagerProvider.get());
  }

  /**
   * Writes the public field directly, so the field must stay accessible from this class; the
   * annotation records the full name of the field being set.
   */
  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.services.RxUploaderService.mUploadSessionManager")
  public static void injectMUploadSessionManager(
      RxUploaderService instance, UploadSessionManager mUploadSessionManager) {
    instance.mUploadSessionManager = mUploadSessionManager;
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.services.RxUploaderService.mMediaItemManager")
  public static void injectMMediaItemManager(
      RxUploaderService instance, MediaItemManager mMediaItemManager) {
    instance.mMediaItemManager = mMediaItemManager;
  }

  /**
   * Sets the helper that createReportSyncObservable calls to sync a session's report.
   */
  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.services.RxUploaderService.mSyncReportForMediaHelper")
  public static void injectMSyncReportForMediaHelper(
      RxUploaderService instance, SyncReportForMediaHelper mSyncReportForMediaHelper) {
    instance.mSyncReportForMediaHelper = mSyncReportForMediaHelper;
  }

  /**
   * Sets the manager that onCreate uses straight away to register a receiver, so it must be
   * assigned before onCreate goes on.
   */
  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.services.RxUploaderService.mUploadNotificationManager")
  public static void injectMUploadNotificationManager(
      RxUploaderService instance, UploadNotificationManager mUploadNotificationManager) {
    instance.mUploadNotificationManager = mUploadNotificationManager;
  }

  /**
   * Sets the manager that onAllUploadsFinished writes the plan-limit flag to.
   */
  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.services.RxUploaderService.mSharedPrefsManager")
  public static void injectMSharedPrefsManager(
      RxUploaderService instance, SharedPrefsManager mSharedPrefsManager) {
    instance.mSharedPrefsManager = mSharedPrefsManager;
  }
}
