/*
 * Copies a view model and an analytics logger from providers into a MyAccountDialogFragment. The
 * constructor and create only store the providers; injectMembers asks each for one value per call,
 * view model first, and passes it to a static setter that assigns the field directly.
 */
package com.welsafen.softwaresolutions.connect.view.fragments;

import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.viewmodels.MyAccountViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyAccountDialogFragment_MembersInjector implements MembersInjector<MyAccountDialogFragment> {
  // Providers are stored instead of values, so each injection gets its instance at call time.
  public final Provider<MyAccountViewModel> viewModelProvider;

  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public MyAccountDialogFragment_MembersInjector(Provider<MyAccountViewModel> viewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<MyAccountDialogFragment> create(
      Provider<MyAccountViewModel> viewModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new MyAccountDialogFragment_MembersInjector(viewModelProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(MyAccountDialogFragment instance) {
    // Each call runs both gets again, so whether fragments share an instance depends on the
    // providers.
    injectMViewModel(instance, viewModelProvider.get());
    injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.fragments.MyAccountDialogFragment.mViewModel")
  public static void injectMViewModel(MyAccountDialogFragment instance, MyAccountViewModel mViewModel) {
    // Assigns the field directly, so it must be accessible from this package.
    instance.mViewModel = mViewModel;
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.fragments.MyAccountDialogFragment.mAnalyticsLogger")
  public static void injectMAnalyticsLogger(MyAccountDialogFragment instance,
      AnalyticsLogger mAnalyticsLogger) {
    instance.analyticsLogger = mAnalyticsLogger;
  }
}
