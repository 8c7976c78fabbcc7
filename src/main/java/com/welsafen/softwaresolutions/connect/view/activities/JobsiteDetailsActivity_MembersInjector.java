package com.welsafen.softwaresolutions.connect.view.activities;

import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.viewmodels.BaseActivityViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.JobsiteDetailsViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills JobsiteDetailsActivity's injected fields; its own mViewModel is separate from BaseActivity's.
 */
@DaggerGenerated
public final class JobsiteDetailsActivity_MembersInjector implements MembersInjector<JobsiteDetailsActivity> {
  public final Provider<BaseActivityViewModel> baseActivityViewModelProvider;

  public final Provider<JobsiteDetailsViewModel> jobsiteDetailsViewModelProvider;

  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public JobsiteDetailsActivity_MembersInjector(
      Provider<BaseActivityViewModel> baseActivityViewModelProvider,
      Provider<JobsiteDetailsViewModel> jobsiteDetailsViewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.baseActivityViewModelProvider = baseActivityViewModelProvider;
    this.jobsiteDetailsViewModelProvider = jobsiteDetailsViewModelProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  /**
   * The providers are kept unresolved. Each injectMembers call gets its values from them at that
   * moment.
   */
  public static MembersInjector<JobsiteDetailsActivity> create(
      Provider<BaseActivityViewModel> baseActivityViewModelProvider,
      Provider<JobsiteDetailsViewModel> jobsiteDetailsViewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new JobsiteDetailsActivity_MembersInjector(
        baseActivityViewModelProvider, jobsiteDetailsViewModelProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(JobsiteDetailsActivity instance) {
    // The base activity's view model is set first. This activity's mViewModel is a separate field,
    // so both view-model providers are called on every injection.
    BaseActivity_MembersInjector.injectMViewModel(instance, baseActivityViewModelProvider.get());
    instance.mViewModel = jobsiteDetailsViewModelProvider.get();
    instance.mAnalyticsLogger = analyticsLoggerProvider.get();
  }

  /**
   * The annotation string names the exact field written. It must be changed if
   * JobsiteDetailsActivity.mViewModel is renamed.
   */
  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.activities.JobsiteDetailsActivity.mViewModel")
  public static void injectMViewModel(
      JobsiteDetailsActivity instance, JobsiteDetailsViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }

  /**
   * The same rule applies to the mAnalyticsLogger field.
   */
  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.activities.JobsiteDetailsActivity.mAnalyticsLogger")
  public static void injectMAnalyticsLogger(
      JobsiteDetailsActivity instance, AnalyticsLogger mAnalyticsLogger) {
    instance.mAnalyticsLogger = mAnalyticsLogger;
  }
}
