/*
 * A Dagger Factory that builds a ReportManager from five Providers. get() asks each Provider for
 * an instance on every call and builds a new ReportManager, so any scoping is decided by the
 * Providers. create only wraps the Providers, and newInstance calls the constructor with ready
 * instances.
 */
package com.welsafen.softwaresolutions.connect.managers;

import com.welsafen.softwaresolutions.connect.dal.ContactRepository;
import com.welsafen.softwaresolutions.connect.dal.JobsiteRepository;
import com.welsafen.softwaresolutions.connect.dal.ReportRepository;
import com.welsafen.softwaresolutions.connect.dal.remote.RemoteReportRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each field holds the Provider for one constructor argument of ReportManager.
 */
@DaggerGenerated
public final class ReportManager_Factory implements Factory<ReportManager> {
  public final Provider<ReportRepository> reportRepositoryProvider;

  public final Provider<JobsiteRepository> jobsiteRepositoryProvider;

  public final Provider<ContactRepository> contactRepositoryProvider;

  public final Provider<RemoteReportRepository> remoteReportRepositoryProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public ReportManager_Factory(Provider<ReportRepository> reportRepositoryProvider,
      Provider<JobsiteRepository> jobsiteRepositoryProvider,
      Provider<ContactRepository> contactRepositoryProvider,
      Provider<RemoteReportRepository> remoteReportRepositoryProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.reportRepositoryProvider = reportRepositoryProvider;
    this.jobsiteRepositoryProvider = jobsiteRepositoryProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.remoteReportRepositoryProvider = remoteReportRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public ReportManager get() {
    // Arguments follow the constructor's parameter order (report, jobsite, contact, remote,
    // account), not the field order.
    return newInstance(reportRepositoryProvider.get(), jobsiteRepositoryProvider.get(), contactRepositoryProvider.get(), remoteReportRepositoryProvider.get(), accountManagerProvider.get());
  }

  public static ReportManager_Factory create(Provider<ReportRepository> reportRepositoryProvider,
      Provider<JobsiteRepository> jobsiteRepositoryProvider,
      Provider<ContactRepository> contactRepositoryProvider,
      Provider<RemoteReportRepository> remoteReportRepositoryProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new ReportManager_Factory(reportRepositoryProvider, jobsiteRepositoryProvider, contactRepositoryProvider, remoteReportRepositoryProvider, accountManagerProvider);
  }

  /**
   * Lets callers build a ReportManager directly from instances, without Providers.
   */
  public static ReportManager newInstance(ReportRepository reportRepository,
      JobsiteRepository jobsiteRepository, ContactRepository contactRepository,
      RemoteReportRepository remoteReportRepository, AccountManager accountManager) {
    return new ReportManager(reportRepository, jobsiteRepository, contactRepository, remoteReportRepository, accountManager);
  }
}
