/*
 * A Dagger factory for UploadSessionFragmentViewModel that needs only an UploadSessionManager
 * provider. Each get() call builds a new view model through newInstance, and the static create and
 * newInstance methods let callers use the factory or the constructor without Dagger.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import com.welsafen.softwaresolutions.connect.managers.UploadSessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UploadSessionFragmentViewModel_Factory implements Factory<UploadSessionFragmentViewModel> {
  public final Provider<UploadSessionManager> uploadSessionManagerProvider;

  public UploadSessionFragmentViewModel_Factory(
      Provider<UploadSessionManager> uploadSessionManagerProvider) {
    this.uploadSessionManagerProvider = uploadSessionManagerProvider;
  }

  @Override
  public UploadSessionFragmentViewModel get() {
    // The provider is read on each call, so whether view models share one manager depends on how
    // that provider is scoped.
    return newInstance(uploadSessionManagerProvider.get());
  }

  public static UploadSessionFragmentViewModel_Factory create(
      Provider<UploadSessionManager> uploadSessionManagerProvider) {
    return new UploadSessionFragmentViewModel_Factory(uploadSessionManagerProvider);
  }

  public static UploadSessionFragmentViewModel newInstance(
      UploadSessionManager uploadSessionManager) {
    return new UploadSessionFragmentViewModel(uploadSessionManager);
  }
}
