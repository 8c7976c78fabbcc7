/*
 * Dagger members injector for LoginActivitySSO that holds one Provider for each injected field.
 * injectMembers asks each provider for a value and assigns viewModel, cloudSyncManager and
 * analyticsLogger in that order. The static inject methods each set a single field and can be
 * called on their own, and create is a factory that does the same as the constructor.
 */
package com.welsafen.softwaresolutions.connect.view.activities;

import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.managers.CloudSyncManager;
import com.welsafen.softwaresolutions.connect.viewmodels.LoginActivitySSOViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginActivitySSO_MembersInjector implements MembersInjector<LoginActivitySSO> {
  // Providers are stored rather than their values, so values are only obtained when injectMembers
  // runs.
  public final Provider<LoginActivitySSOViewModel> viewModelProvider;

  public final Provider<CloudSyncManager> cloudSyncManagerProvider;

  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public LoginActivitySSO_MembersInjector(Provider<LoginActivitySSOViewModel> viewModelProvider,
      Provider<CloudSyncManager> cloudSyncManagerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.cloudSyncManagerProvider = cloudSyncManagerProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<LoginActivitySSO> create(
      Provider<LoginActivitySSOViewModel> viewModelProvider,
      Provider<CloudSyncManager> cloudSyncManagerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new LoginActivitySSO_MembersInjector(viewModelProvider, cloudSyncManagerProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(LoginActivitySSO instance) {
    // Whether repeated injections get the same instance depends on how each provider is scoped.
    injectMViewModel(instance, viewModelProvider.get());
    injectMCloudSyncManager(instance, cloudSyncManagerProvider.get());
    injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.activities.LoginActivitySSO.mViewModel")
  public static void injectMViewModel(LoginActivitySSO instance,
      LoginActivitySSOViewModel mViewModel) {
    // The field is assigned directly from this class, so it must stay non-private and keep this
    // name and type.
    instance.viewModel = mViewModel;
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.activities.LoginActivitySSO.mCloudSyncManager")
  public static void injectMCloudSyncManager(LoginActivitySSO instance,
      CloudSyncManager mCloudSyncManager) {
    instance.cloudSyncManager = mCloudSyncManager;
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.activities.LoginActivitySSO.mAnalyticsLogger")
  public static void injectMAnalyticsLogger(LoginActivitySSO instance,
      AnalyticsLogger mAnalyticsLogger) {
    instance.analyticsLogger = mAnalyticsLogger;
  }
}
