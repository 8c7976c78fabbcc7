/*
 * Dagger injector that fills four fields of a CameraActivity, each from its own Provider. create
 * and the constructor only store the providers. injectMembers resolves them in a fixed order
 * (preferences manager, file manager, view model, then analytics logger) and passes each value to
 * a static setter. The field signatures name m-prefixed members, while the setters write
 * cameraPrefManager, fileManager, viewModel and analyticsLogger.
 */
package com.welsafen.softwaresolutions.connect.view.camera.activity;

import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.managers.FileManager;
import com.welsafen.softwaresolutions.connect.view.camera.manager.CameraSharedPrefManager;
import com.welsafen.softwaresolutions.connect.view.camera.viewmodels.CameraActivityViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CameraActivity_MembersInjector implements MembersInjector<CameraActivity> {
  public final Provider<CameraSharedPrefManager> cameraSharedPrefManagerProvider;

  public final Provider<FileManager> fileManagerProvider;

  public final Provider<CameraActivityViewModel> viewModelProvider;

  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  // The providers are stored unresolved, so building the injector creates none of the
  // dependencies; they are resolved on each injectMembers call.
  public CameraActivity_MembersInjector(
      Provider<CameraSharedPrefManager> cameraSharedPrefManagerProvider,
      Provider<FileManager> fileManagerProvider, Provider<CameraActivityViewModel> viewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.cameraSharedPrefManagerProvider = cameraSharedPrefManagerProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.viewModelProvider = viewModelProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<CameraActivity> create(
      Provider<CameraSharedPrefManager> cameraSharedPrefManagerProvider,
      Provider<FileManager> fileManagerProvider, Provider<CameraActivityViewModel> viewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new CameraActivity_MembersInjector(cameraSharedPrefManagerProvider, fileManagerProvider, viewModelProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(CameraActivity instance) {
    // Each get() runs at injection time, so every injectMembers call can receive new instances
    // unless a provider returns a shared one. A provider that throws stops injection and leaves
    // the later fields unset.
    injectMCameraSharedPrefManager(instance, cameraSharedPrefManagerProvider.get());
    injectMFileManager(instance, fileManagerProvider.get());
    injectMViewModel(instance, viewModelProvider.get());
    injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.camera.activity.CameraActivity.mCameraSharedPrefManager")
  public static void injectMCameraSharedPrefManager(CameraActivity instance,
      CameraSharedPrefManager mCameraSharedPrefManager) {
    // Being public and static, each setter can set its one field without any provider, as
    // injectMembers does after resolving the value.
    instance.cameraPrefManager = mCameraSharedPrefManager;
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.camera.activity.CameraActivity.mFileManager")
  public static void injectMFileManager(CameraActivity instance, FileManager mFileManager) {
    instance.fileManager = mFileManager;
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.camera.activity.CameraActivity.mViewModel")
  public static void injectMViewModel(CameraActivity instance, CameraActivityViewModel mViewModel) {
    instance.viewModel = mViewModel;
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.camera.activity.CameraActivity.mAnalyticsLogger")
  public static void injectMAnalyticsLogger(CameraActivity instance,
      AnalyticsLogger mAnalyticsLogger) {
    instance.analyticsLogger = mAnalyticsLogger;
  }
}
