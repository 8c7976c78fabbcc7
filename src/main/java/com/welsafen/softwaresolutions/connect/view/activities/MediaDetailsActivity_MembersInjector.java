/*
 * Covers only two fields: the base-class view model and the analytics logger. The media list,
 * source and pager adapter of MediaDetailsActivity are not injected; the activity fills them
 * itself from the intent and temporary storage.
 */
package com.welsafen.softwaresolutions.connect.view.activities;

import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.viewmodels.BaseActivityViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills the injected fields of a MediaDetailsActivity, the base activity's view model first.
 */
@DaggerGenerated
public final class MediaDetailsActivity_MembersInjector implements MembersInjector<MediaDetailsActivity> {
  /**
   * Its value is written through BaseActivity_MembersInjector, because this class has no setter
   * for the base field.
   */
  public final Provider<BaseActivityViewModel> baseActivityViewModelProvider;

  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public MediaDetailsActivity_MembersInjector(
      Provider<BaseActivityViewModel> baseActivityViewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.baseActivityViewModelProvider = baseActivityViewModelProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  /**
   * Equivalent to the constructor; the providers are not called until injectMembers runs.
   */
  public static MembersInjector<MediaDetailsActivity> create(
      Provider<BaseActivityViewModel> baseActivityViewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new MediaDetailsActivity_MembersInjector(baseActivityViewModelProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(MediaDetailsActivity instance) {
    // One get per provider on each call, base field first.
    BaseActivity_MembersInjector.injectMViewModel(instance, baseActivityViewModelProvider.get());
    injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  /**
   * Replaces only the logger and leaves the base-class view model as it was.
   */
  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.activities.MediaDetailsActivity.mAnalyticsLogger")
  public static void injectMAnalyticsLogger(
      MediaDetailsActivity instance, AnalyticsLogger mAnalyticsLogger) {
    instance.mAnalyticsLogger = mAnalyticsLogger;
  }
}
