package com.welsafen.softwaresolutions.connect.view.activities;

import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.viewmodels.BaseActivityViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.contact.EditContactActivityViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills EditContactActivity's injected fields; its own mViewModel is separate from BaseActivity's.
 */
@DaggerGenerated
public final class EditContactActivity_MembersInjector implements MembersInjector<EditContactActivity> {
  public final Provider<BaseActivityViewModel> baseActivityViewModelProvider;

  public final Provider<EditContactActivityViewModel> editContactActivityViewModelProvider;

  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public EditContactActivity_MembersInjector(
      Provider<BaseActivityViewModel> baseActivityViewModelProvider,
      Provider<EditContactActivityViewModel> editContactActivityViewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.baseActivityViewModelProvider = baseActivityViewModelProvider;
    this.editContactActivityViewModelProvider = editContactActivityViewModelProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<EditContactActivity> create(
      Provider<BaseActivityViewModel> baseActivityViewModelProvider,
      Provider<EditContactActivityViewModel> editContactActivityViewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new EditContactActivity_MembersInjector(
        baseActivityViewModelProvider, editContactActivityViewModelProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(EditContactActivity instance) {
    BaseActivity_MembersInjector.injectMViewModel(instance, baseActivityViewModelProvider.get());
    instance.mViewModel = editContactActivityViewModelProvider.get();
    instance.mAnalyticsLogger = analyticsLoggerProvider.get();
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.activities.EditContactActivity.mViewModel")
  public static void injectMViewModel(
      EditContactActivity instance, EditContactActivityViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.activities.EditContactActivity.mAnalyticsLogger")
  public static void injectMAnalyticsLogger(
      EditContactActivity instance, AnalyticsLogger mAnalyticsLogger) {
    instance.mAnalyticsLogger = mAnalyticsLogger;
  }
}
