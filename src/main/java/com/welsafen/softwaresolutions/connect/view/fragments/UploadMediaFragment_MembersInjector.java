/*
 * Fills an UploadMediaFragment's view model, file manager and analytics logger fields from three
 * providers. The constructor and create only keep the providers; injectMembers takes one value
 * from each provider per call, in view model, file manager, logger order, and passes it to a
 * static setter that assigns the field directly. Because the setters are static, code holding a
 * fragment and a value can set one field without an injector instance.
 */
package com.welsafen.softwaresolutions.connect.view.fragments;

import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.managers.FileManager;
import com.welsafen.softwaresolutions.connect.viewmodels.UploadMediaViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UploadMediaFragment_MembersInjector implements MembersInjector<UploadMediaFragment> {
  // Providers are kept instead of values, so each injectMembers call gets its instances at that
  // moment.
  public final Provider<UploadMediaViewModel> viewModelProvider;

  public final Provider<FileManager> fileManagerProvider;

  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public UploadMediaFragment_MembersInjector(Provider<UploadMediaViewModel> viewModelProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<UploadMediaFragment> create(
      Provider<UploadMediaViewModel> viewModelProvider, Provider<FileManager> fileManagerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new UploadMediaFragment_MembersInjector(viewModelProvider, fileManagerProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(UploadMediaFragment instance) {
    // Every call runs all three gets again, so injecting two fragments asks each provider twice;
    // whether they share an instance depends on the provider.
    injectMViewModel(instance, viewModelProvider.get());
    injectMFileManager(instance, fileManagerProvider.get());
    injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.fragments.UploadMediaFragment.mViewModel")
  public static void injectMViewModel(UploadMediaFragment instance,
      UploadMediaViewModel mViewModel) {
    // Assigns the field directly, so it must be accessible from this package.
    instance.viewModel = mViewModel;
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.fragments.UploadMediaFragment.mFileManager")
  public static void injectMFileManager(UploadMediaFragment instance, FileManager mFileManager) {
    instance.fileManager = mFileManager;
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.fragments.UploadMediaFragment.mAnalyticsLogger")
  public static void injectMAnalyticsLogger(UploadMediaFragment instance,
      AnalyticsLogger mAnalyticsLogger) {
    instance.analyticsLogger = mAnalyticsLogger;
  }
}
