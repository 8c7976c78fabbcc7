/*
 * Sets the injected fields of an EditReportActivity from three providers. Each injectMembers call
 * calls get once on each provider and writes the base-class view model before the activity's own
 * two fields.
 */
package com.welsafen.softwaresolutions.connect.view.activities;

import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.viewmodels.BaseActivityViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.EditReportViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills EditReportActivity's injected fields; its own fields are named viewModel and
 * analyticsLogger.
 */
@DaggerGenerated
public final class EditReportActivity_MembersInjector implements MembersInjector<EditReportActivity> {
  public final Provider<BaseActivityViewModel> baseActivityViewModelProvider;

  public final Provider<EditReportViewModel> editReportViewModelProvider;

  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public EditReportActivity_MembersInjector(
      Provider<BaseActivityViewModel> baseActivityViewModelProvider,
      Provider<EditReportViewModel> editReportViewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.baseActivityViewModelProvider = baseActivityViewModelProvider;
    this.editReportViewModelProvider = editReportViewModelProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<EditReportActivity> create(
      Provider<BaseActivityViewModel> baseActivityViewModelProvider,
      Provider<EditReportViewModel> editReportViewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new EditReportActivity_MembersInjector(
        baseActivityViewModelProvider, editReportViewModelProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(EditReportActivity instance) {
    // This goes through BaseActivity_MembersInjector because the field belongs to the superclass.
    // The unqualified injectMViewModel on the next line is this class's own method, typed for
    // EditReportViewModel.
    BaseActivity_MembersInjector.injectMViewModel(instance, baseActivityViewModelProvider.get());
    // These calls go through the static setters rather than assigning directly. The setter names
    // keep the m prefix even though the fields they write do not have it.
    injectMViewModel(instance, editReportViewModelProvider.get());
    injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  /**
   * Writes only EditReportActivity.viewModel and leaves the base-class view model set in
   * injectMembers as it was.
   */
  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.activities.EditReportActivity.viewModel")
  public static void injectMViewModel(EditReportActivity instance, EditReportViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  /**
   * Follows the same pattern for the logger: a single assignment that overwrites whatever the
   * field held before.
   */
  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.activities.EditReportActivity.analyticsLogger")
  public static void injectMAnalyticsLogger(
      EditReportActivity instance, AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }
}
