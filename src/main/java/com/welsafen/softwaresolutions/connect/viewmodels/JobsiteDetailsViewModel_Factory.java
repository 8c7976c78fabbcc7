/*
 * Dagger factory for JobsiteDetailsViewModel with a single ReportManager provider. create wraps a
 * given provider, get resolves it and builds a new view model, and newInstance builds from a ready
 * manager.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import com.welsafen.softwaresolutions.connect.managers.ReportManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class JobsiteDetailsViewModel_Factory implements Factory<JobsiteDetailsViewModel> {
  public final Provider<ReportManager> reportManagerProvider;

  public JobsiteDetailsViewModel_Factory(Provider<ReportManager> reportManagerProvider) {
    this.reportManagerProvider = reportManagerProvider;
  }

  @Override
  public JobsiteDetailsViewModel get() {
    // The provider is asked again on every call, and no view model is cached.
    return newInstance(reportManagerProvider.get());
  }

  public static JobsiteDetailsViewModel_Factory create(
      Provider<ReportManager> reportManagerProvider) {
    return new JobsiteDetailsViewModel_Factory(reportManagerProvider);
  }

  public static JobsiteDetailsViewModel newInstance(ReportManager reportManager) {
    return new JobsiteDetailsViewModel(reportManager);
  }
}
