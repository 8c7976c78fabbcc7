/*
 * Fills the injectable fields of a ReportDetailsActivity from three providers. injectMembers first
 * hands the base view model to BaseActivity_MembersInjector, then writes the activity's own view
 * model and analytics logger directly. Each injection call asks every provider for one value, so
 * whether two activities share an instance is decided by how each provider is bound. The static
 * setters write a single field from a ready value, with no provider involved.
 */
package com.welsafen.softwaresolutions.connect.view.activities;

import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.viewmodels.BaseActivityViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.ReportDetailsViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ReportDetailsActivity_MembersInjector implements MembersInjector<ReportDetailsActivity> {
  public final Provider<BaseActivityViewModel> baseActivityViewModelProvider;

  public final Provider<ReportDetailsViewModel> reportDetailsViewModelProvider;

  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  /**
   * Only stores the providers; none is called until injectMembers runs, so a value is fetched
   * fresh for each injected activity.
   */
  public ReportDetailsActivity_MembersInjector(
      Provider<BaseActivityViewModel> baseActivityViewModelProvider,
      Provider<ReportDetailsViewModel> reportDetailsViewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.baseActivityViewModelProvider = baseActivityViewModelProvider;
    this.reportDetailsViewModelProvider = reportDetailsViewModelProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  /**
   * Static factory with the same three providers in the same order as the constructor; swapping
   * the two view-model providers would not compile, since their element types differ.
   */
  public static MembersInjector<ReportDetailsActivity> create(
      Provider<BaseActivityViewModel> baseActivityViewModelProvider,
      Provider<ReportDetailsViewModel> reportDetailsViewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new ReportDetailsActivity_MembersInjector(
        baseActivityViewModelProvider, reportDetailsViewModelProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(ReportDetailsActivity instance) {
    // Two fields are named mViewModel: this call fills the one declared in BaseActivity with a
    // BaseActivityViewModel, while the next line fills the one declared in ReportDetailsActivity,
    // which hides it.
    BaseActivity_MembersInjector.injectMViewModel(instance, baseActivityViewModelProvider.get());
    instance.mViewModel = reportDetailsViewModelProvider.get();
    instance.mAnalyticsLogger = analyticsLoggerProvider.get();
  }

  /**
   * Writes only the ReportDetailsActivity field; the BaseActivity field of the same name is left
   * as it was.
   */
  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.activities.ReportDetailsActivity.mViewModel")
  public static void injectMViewModel(
      ReportDetailsActivity instance, ReportDetailsViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }

  /**
   * Sets the logger alone, without touching either view model field.
   */
  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.activities.ReportDetailsActivity.mAnalyticsLogger")
  public static void injectMAnalyticsLogger(
      ReportDetailsActivity instance, AnalyticsLogger mAnalyticsLogger) {
    instance.mAnalyticsLogger = mAnalyticsLogger;
  }
}
