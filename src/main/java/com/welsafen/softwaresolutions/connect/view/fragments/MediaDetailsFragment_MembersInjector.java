/*
 * Fills the four injected fields of a MediaDetailsFragment from providers supplied at
 * construction. injectMembers asks each provider for a value in a fixed order: analytics logger,
 * PicassoWelsafenDownload, file manager, view model. Each value is written through a static helper
 * that assigns one field directly. The helpers are public and static, so a single field can be set
 * without an injector instance. The object keeps no state besides the providers.
 */
package com.welsafen.softwaresolutions.connect.view.fragments;

import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.managers.FileManager;
import com.welsafen.softwaresolutions.connect.utils.PicassoWelsafenDownload;
import com.welsafen.softwaresolutions.connect.viewmodels.MediaDetailsFragmentViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MediaDetailsFragment_MembersInjector implements MembersInjector<MediaDetailsFragment> {
  // Each provider is queried on every injectMembers call, so whether fragments share an instance
  // depends on how the provider was bound.
  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public final Provider<PicassoWelsafenDownload> picassoWelsafenDownloadProvider;

  public final Provider<FileManager> fileManagerProvider;

  public final Provider<MediaDetailsFragmentViewModel> viewModelProvider;

  public MediaDetailsFragment_MembersInjector(Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<PicassoWelsafenDownload> picassoWelsafenDownloadProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<MediaDetailsFragmentViewModel> viewModelProvider) {
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.picassoWelsafenDownloadProvider = picassoWelsafenDownloadProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.viewModelProvider = viewModelProvider;
  }

  // Factory equivalent to the constructor. The providers are stored as given, with no null checks.
  public static MembersInjector<MediaDetailsFragment> create(
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<PicassoWelsafenDownload> picassoWelsafenDownloadProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<MediaDetailsFragmentViewModel> viewModelProvider) {
    return new MediaDetailsFragment_MembersInjector(analyticsLoggerProvider, picassoWelsafenDownloadProvider, fileManagerProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(MediaDetailsFragment instance) {
    // get() is called once per provider per injection. An exception from one provider stops the
    // remaining assignments, leaving the later fields unset.
    injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    injectMPicassoWelsafenDownload(instance, picassoWelsafenDownloadProvider.get());
    injectMFileManager(instance, fileManagerProvider.get());
    injectMViewModel(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.fragments.MediaDetailsFragment.mAnalyticsLogger")
  public static void injectMAnalyticsLogger(MediaDetailsFragment instance,
      AnalyticsLogger mAnalyticsLogger) {
    // Writes the analyticsLogger field directly, which requires that field to be reachable from
    // this package.
    instance.analyticsLogger = mAnalyticsLogger;
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.fragments.MediaDetailsFragment.mPicassoWelsafenDownload")
  public static void injectMPicassoWelsafenDownload(MediaDetailsFragment instance,
      PicassoWelsafenDownload mPicassoWelsafenDownload) {
    // The signature names mPicassoWelsafenDownload, but the value is written to the
    // picassoDownloader field.
    instance.picassoDownloader = mPicassoWelsafenDownload;
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.fragments.MediaDetailsFragment.mFileManager")
  public static void injectMFileManager(MediaDetailsFragment instance, FileManager mFileManager) {
    // Direct field write. Like the other helpers, it replaces any value already present.
    instance.fileManager = mFileManager;
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.fragments.MediaDetailsFragment.mViewModel")
  public static void injectMViewModel(MediaDetailsFragment instance,
      MediaDetailsFragmentViewModel mViewModel) {
    // The view model is assigned last, after the logger, downloader and file manager.
    instance.viewModel = mViewModel;
  }
}
