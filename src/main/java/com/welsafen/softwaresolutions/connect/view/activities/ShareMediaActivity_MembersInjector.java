/*
 * Copies dependencies from five providers into the fields of a ShareMediaActivity. The constructor
 * and create only store the providers. injectMembers asks each provider for a value on every call
 * and writes it through the static inject methods. It starts with the base activity's view model,
 * which goes through BaseActivity_MembersInjector because that field belongs to the parent class.
 * Each static method sets a single field, so one field can be written without touching the others.
 */
package com.welsafen.softwaresolutions.connect.view.activities;

import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.managers.FileManager;
import com.welsafen.softwaresolutions.connect.utils.PicassoWelsafenDownload;
import com.welsafen.softwaresolutions.connect.viewmodels.BaseActivityViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.ShareMediaActivityViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills the injected fields of a ShareMediaActivity, the base activity's view model first.
 */
@DaggerGenerated
public final class ShareMediaActivity_MembersInjector implements MembersInjector<ShareMediaActivity> {
  /**
   * Supplies the view model field declared on BaseActivity; it is written before any of the
   * activity's own fields.
   */
  public final Provider<BaseActivityViewModel> baseActivityViewModelProvider;

  public final Provider<PicassoWelsafenDownload> picassoWelsafenDownloadProvider;

  public final Provider<ShareMediaActivityViewModel> viewModelProvider;

  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public final Provider<FileManager> fileManagerProvider;

  /**
   * Only keeps the providers and calls none of them, so no dependency is created until
   * injectMembers runs.
   */
  public ShareMediaActivity_MembersInjector(
      Provider<BaseActivityViewModel> baseActivityViewModelProvider,
      Provider<PicassoWelsafenDownload> picassoWelsafenDownloadProvider,
      Provider<ShareMediaActivityViewModel> viewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<FileManager> fileManagerProvider) {
    this.baseActivityViewModelProvider = baseActivityViewModelProvider;
    this.picassoWelsafenDownloadProvider = picassoWelsafenDownloadProvider;
    this.viewModelProvider = viewModelProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  /**
   * Static factory that takes the same providers as the constructor and passes them through
   * unchanged.
   */
  public static MembersInjector<ShareMediaActivity> create(
      Provider<BaseActivityViewModel> baseActivityViewModelProvider,
      Provider<PicassoWelsafenDownload> picassoWelsafenDownloadProvider,
      Provider<ShareMediaActivityViewModel> viewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<FileManager> fileManagerProvider) {
    return new ShareMediaActivity_MembersInjector(baseActivityViewModelProvider, picassoWelsafenDownloadProvider, viewModelProvider, analyticsLoggerProvider, fileManagerProvider);
  }

  @Override
  public void injectMembers(ShareMediaActivity instance) {
    // The parent class's field is set first; the four calls below fill fields that
    // ShareMediaActivity declares itself.
    BaseActivity_MembersInjector.injectMViewModel(instance, baseActivityViewModelProvider.get());
    // Each get() may return a new instance or a shared one, depending on how that provider was
    // bound.
    injectMPicassoWelsafenDownload(instance, picassoWelsafenDownloadProvider.get());
    injectMViewModel(instance, viewModelProvider.get());
    injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    injectMFileManager(instance, fileManagerProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible from this package; the annotation
   * names the exact field the method sets.
   */
  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.activities.ShareMediaActivity.mPicassoWelsafenDownload")
  public static void injectMPicassoWelsafenDownload(
      ShareMediaActivity instance, PicassoWelsafenDownload mPicassoWelsafenDownload) {
    instance.mPicassoWelsafenDownload = mPicassoWelsafenDownload;
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.activities.ShareMediaActivity.mViewModel")
  public static void injectMViewModel(
      ShareMediaActivity instance, ShareMediaActivityViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.activities.ShareMediaActivity.mAnalyticsLogger")
  public static void injectMAnalyticsLogger(
      ShareMediaActivity instance, AnalyticsLogger mAnalyticsLogger) {
    instance.mAnalyticsLogger = mAnalyticsLogger;
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.activities.ShareMediaActivity.mFileManager")
  public static void injectMFileManager(ShareMediaActivity instance, FileManager mFileManager) {
    instance.mFileManager = mFileManager;
  }
}
