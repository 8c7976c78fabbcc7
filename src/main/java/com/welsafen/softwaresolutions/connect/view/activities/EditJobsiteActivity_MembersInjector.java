/*
 * Sets the three injected fields of an EditJobsiteActivity. Each injectMembers call asks every
 * provider for one value and writes it: the base-class view model goes through
 * BaseActivity_MembersInjector, then the screen's own view model and the analytics logger are set.
 * The static setters let other injection code fill a single field by name.
 */
package com.welsafen.softwaresolutions.connect.view.activities;

import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.viewmodels.BaseActivityViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.EditJobsiteActivityViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills EditJobsiteActivity's injected fields; its own mViewModel is separate from BaseActivity's.
 */
@DaggerGenerated
public final class EditJobsiteActivity_MembersInjector implements MembersInjector<EditJobsiteActivity> {
  /**
   * Supplies the view model field declared on BaseActivity. That field is written through
   * BaseActivity_MembersInjector, not by a setter in this class.
   */
  public final Provider<BaseActivityViewModel> baseActivityViewModelProvider;

  public final Provider<EditJobsiteActivityViewModel> editJobsiteActivityViewModelProvider;

  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public EditJobsiteActivity_MembersInjector(
      Provider<BaseActivityViewModel> baseActivityViewModelProvider,
      Provider<EditJobsiteActivityViewModel> editJobsiteActivityViewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.baseActivityViewModelProvider = baseActivityViewModelProvider;
    this.editJobsiteActivityViewModelProvider = editJobsiteActivityViewModelProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<EditJobsiteActivity> create(
      Provider<BaseActivityViewModel> baseActivityViewModelProvider,
      Provider<EditJobsiteActivityViewModel> editJobsiteActivityViewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new EditJobsiteActivity_MembersInjector(
        baseActivityViewModelProvider, editJobsiteActivityViewModelProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(EditJobsiteActivity instance) {
    // The base-class field is set first, so superclass state is in place before the subclass
    // fields. The qualified call picks BaseActivity_MembersInjector's injectMViewModel, not this
    // class's static method of the same name, which writes a different field.
    BaseActivity_MembersInjector.injectMViewModel(instance, baseActivityViewModelProvider.get());
    instance.mViewModel = editJobsiteActivityViewModelProvider.get();
    instance.mAnalyticsLogger = analyticsLoggerProvider.get();
  }

  /**
   * The annotation names the exact field this setter writes, EditJobsiteActivity.mViewModel.
   */
  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.activities.EditJobsiteActivity.mViewModel")
  public static void injectMViewModel(
      EditJobsiteActivity instance, EditJobsiteActivityViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.activities.EditJobsiteActivity.mAnalyticsLogger")
  public static void injectMAnalyticsLogger(
      EditJobsiteActivity instance, AnalyticsLogger mAnalyticsLogger) {
    instance.mAnalyticsLogger = mAnalyticsLogger;
  }
}
