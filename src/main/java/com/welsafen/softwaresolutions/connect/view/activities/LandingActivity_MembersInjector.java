/*
 * Sets LandingActivity's base view model, its own view model and its analytics logger. The
 * component passes the three providers to create, and each injectMembers call writes the
 * superclass field before the subclass ones. LandingActivity.onCreate uses the logger and view
 * model right after injecting.
 */
package com.welsafen.softwaresolutions.connect.view.activities;

import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.viewmodels.BaseActivityViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.LandingActivityViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills the injected fields of a LandingActivity from three providers, one get per field on each
 * injectMembers call.
 */
@DaggerGenerated
public final class LandingActivity_MembersInjector implements MembersInjector<LandingActivity> {
  public final Provider<BaseActivityViewModel> baseActivityViewModelProvider;

  /**
   * Supplies the view model whose signed-in check decides where LandingActivity sends the user.
   */
  public final Provider<LandingActivityViewModel> landingActivityViewModelProvider;

  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public LandingActivity_MembersInjector(
      Provider<BaseActivityViewModel> baseActivityViewModelProvider,
      Provider<LandingActivityViewModel> landingActivityViewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.baseActivityViewModelProvider = baseActivityViewModelProvider;
    this.landingActivityViewModelProvider = landingActivityViewModelProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  /**
   * Equivalent to calling the constructor; no provider is touched until injectMembers runs.
   */
  public static MembersInjector<LandingActivity> create(
      Provider<BaseActivityViewModel> baseActivityViewModelProvider,
      Provider<LandingActivityViewModel> landingActivityViewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new LandingActivity_MembersInjector(
        baseActivityViewModelProvider, landingActivityViewModelProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(LandingActivity instance) {
    // Qualified with BaseActivity_MembersInjector because the base field is set there. This
    // class's injectMViewModel of the same name writes LandingActivity.mViewModel instead.
    BaseActivity_MembersInjector.injectMViewModel(instance, baseActivityViewModelProvider.get());
    // A direct assignment, which gives the same result as injectMViewModel below.
    instance.mViewModel = landingActivityViewModelProvider.get();
    instance.mAnalyticsLogger = analyticsLoggerProvider.get();
  }

  /**
   * Each static setter fills the one field named in its annotation and leaves the others
   * untouched.
   */
  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.activities.LandingActivity.mViewModel")
  public static void injectMViewModel(
      LandingActivity instance, LandingActivityViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.activities.LandingActivity.mAnalyticsLogger")
  public static void injectMAnalyticsLogger(
      LandingActivity instance, AnalyticsLogger mAnalyticsLogger) {
    instance.mAnalyticsLogger = mAnalyticsLogger;
  }
}
