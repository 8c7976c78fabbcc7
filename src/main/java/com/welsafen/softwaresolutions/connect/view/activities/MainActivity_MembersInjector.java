/*
 * Injects five fields into a MainActivity: the BaseActivity view model, the main view model, the
 * cloud sync manager, the upload-session progress receiver and the analytics logger. create and
 * the constructor only keep the five providers. Each injectMembers call then asks every provider
 * once and writes the values in a fixed order, routing each through a static setter. The same
 * setters can fill a single field on their own, each naming its target in an
 * InjectedFieldSignature.
 */
package com.welsafen.softwaresolutions.connect.view.activities;

import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.managers.CloudSyncManager;
import com.welsafen.softwaresolutions.connect.services.broadcastReceivers.UploadSessionProgressBroadcastReceiver;
import com.welsafen.softwaresolutions.connect.viewmodels.BaseActivityViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.MainActivityViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills the injected fields of a MainActivity, the base activity's view model first. The static
 * setters keep the names the component calls and write MainActivity's own fields.
 */
@DaggerGenerated
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  public final Provider<BaseActivityViewModel> baseActivityViewModelProvider;

  public final Provider<MainActivityViewModel> mainActivityViewModelProvider;

  /**
   * Supplies MainActivity.cloudSyncManager, which is written by injectMCloudSyncManager.
   */
  public final Provider<CloudSyncManager> cloudSyncManagerProvider;

  /**
   * Supplies MainActivity.uploadSessionProgressReceiver. The setter that writes it has the longer
   * name injectMUploadSessionProgressBroadcastReceiver.
   */
  public final Provider<UploadSessionProgressBroadcastReceiver> uploadSessionProgressReceiverProvider;

  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public MainActivity_MembersInjector(
      Provider<BaseActivityViewModel> baseActivityViewModelProvider,
      Provider<MainActivityViewModel> mainActivityViewModelProvider,
      Provider<CloudSyncManager> cloudSyncManagerProvider,
      Provider<UploadSessionProgressBroadcastReceiver> uploadSessionProgressReceiverProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.baseActivityViewModelProvider = baseActivityViewModelProvider;
    this.mainActivityViewModelProvider = mainActivityViewModelProvider;
    this.cloudSyncManagerProvider = cloudSyncManagerProvider;
    this.uploadSessionProgressReceiverProvider = uploadSessionProgressReceiverProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<BaseActivityViewModel> baseActivityViewModelProvider,
      Provider<MainActivityViewModel> mainActivityViewModelProvider,
      Provider<CloudSyncManager> cloudSyncManagerProvider,
      Provider<UploadSessionProgressBroadcastReceiver> uploadSessionProgressReceiverProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new MainActivity_MembersInjector(baseActivityViewModelProvider,
        mainActivityViewModelProvider, cloudSyncManagerProvider,
        uploadSessionProgressReceiverProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The superclass field goes first, through BaseActivity_MembersInjector, because
    // BaseActivity's view model is not one of the fields this class has setters for.
    BaseActivity_MembersInjector.injectMViewModel(instance, baseActivityViewModelProvider.get());
    // Resolves to this class's own injectMViewModel, which writes mainActivityViewModel, not the
    // base-class field set on the line above.
    injectMViewModel(instance, mainActivityViewModelProvider.get());
    injectMCloudSyncManager(instance, cloudSyncManagerProvider.get());
    // Each get happens only here. A provider that throws ends injectMembers early and leaves the
    // later fields unset, which here is only the logger.
    injectMUploadSessionProgressBroadcastReceiver(instance, uploadSessionProgressReceiverProvider.get());
    injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  /**
   * Setter and field names differ here: injectMViewModel writes mainActivityViewModel, and the
   * annotation holds the real field name.
   */
  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.activities.MainActivity.mainActivityViewModel")
  public static void injectMViewModel(MainActivity instance,
      MainActivityViewModel mainActivityViewModel) {
    instance.mainActivityViewModel = mainActivityViewModel;
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.activities.MainActivity.cloudSyncManager")
  public static void injectMCloudSyncManager(MainActivity instance,
      CloudSyncManager cloudSyncManager) {
    instance.cloudSyncManager = cloudSyncManager;
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.activities.MainActivity.uploadSessionProgressReceiver")
  public static void injectMUploadSessionProgressBroadcastReceiver(MainActivity instance,
      UploadSessionProgressBroadcastReceiver uploadSessionProgressReceiver) {
    // Overwrites any receiver already in the field, so calling it after injection replaces the
    // instance.
    instance.uploadSessionProgressReceiver = uploadSessionProgressReceiver;
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.activities.MainActivity.analyticsLogger")
  public static void injectMAnalyticsLogger(MainActivity instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }
}
