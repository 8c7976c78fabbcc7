/*
 * Holds one provider per constructor argument of CloudSyncManager. get() pulls a value from each
 * provider in constructor order and hands them to newInstance, which calls the constructor. The
 * static create wraps a set of providers in a factory, and newInstance takes ready values directly
 * without any providers.
 */
package com.welsafen.softwaresolutions.connect.managers;

import com.welsafen.softwaresolutions.connect.dal.JobsiteRepository;
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for CloudSyncManager. Each get() builds a new instance; the component keeps one.
 */
@DaggerGenerated
public final class CloudSyncManager_Factory implements Factory<CloudSyncManager> {
  /**
   * Stored as given and final, so a factory always draws from the providers it was built with.
   */
  public final Provider<ReportManager> reportManagerProvider;

  public final Provider<ContactManager> contactManagerProvider;

  public final Provider<RotoRooterGroupsManager> rotoRooterGroupsManagerProvider;

  public final Provider<SharedPrefsManager> sharedPrefsManagerProvider;

  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public final Provider<JobsiteRepository> jobsiteRepositoryProvider;

  /**
   * Only keeps the providers; no dependency is resolved until get() is called.
   */
  public CloudSyncManager_Factory(Provider<ReportManager> reportManagerProvider,
      Provider<ContactManager> contactManagerProvider,
      Provider<RotoRooterGroupsManager> rotoRooterGroupsManagerProvider,
      Provider<SharedPrefsManager> sharedPrefsManagerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<JobsiteRepository> jobsiteRepositoryProvider) {
    this.reportManagerProvider = reportManagerProvider;
    this.contactManagerProvider = contactManagerProvider;
    this.rotoRooterGroupsManagerProvider = rotoRooterGroupsManagerProvider;
    this.sharedPrefsManagerProvider = sharedPrefsManagerProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.jobsiteRepositoryProvider = jobsiteRepositoryProvider;
  }

  @Override
  public CloudSyncManager get() {
    // Every provider's get() is called once per manager, so unscoped dependencies are built anew
    // for each manager while scoped ones are shared.
    return newInstance(reportManagerProvider.get(), contactManagerProvider.get(), rotoRooterGroupsManagerProvider.get(), sharedPrefsManagerProvider.get(), analyticsLoggerProvider.get(), jobsiteRepositoryProvider.get());
  }

  /**
   * Same as the constructor, as a static method.
   */
  public static CloudSyncManager_Factory create(Provider<ReportManager> reportManagerProvider,
      Provider<ContactManager> contactManagerProvider,
      Provider<RotoRooterGroupsManager> rotoRooterGroupsManagerProvider,
      Provider<SharedPrefsManager> sharedPrefsManagerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<JobsiteRepository> jobsiteRepositoryProvider) {
    return new CloudSyncManager_Factory(reportManagerProvider, contactManagerProvider, rotoRooterGroupsManagerProvider, sharedPrefsManagerProvider, analyticsLoggerProvider, jobsiteRepositoryProvider);
  }

  /**
   * Arguments are passed through as they are; the constructor stores them without checks, so a
   * null shows up only when a manager method uses it.
   */
  public static CloudSyncManager newInstance(ReportManager reportManager,
      ContactManager contactManager, RotoRooterGroupsManager rotoRooterGroupsManager,
      SharedPrefsManager sharedPrefsManager, AnalyticsLogger analyticsLogger,
      JobsiteRepository jobsiteRepository) {
    return new CloudSyncManager(reportManager, contactManager, rotoRooterGroupsManager, sharedPrefsManager, analyticsLogger, jobsiteRepository);
  }
}
