/*
 * Dagger factory for RemoteReportRepository. It holds one Provider per constructor dependency, and
 * each get() asks every provider for a value and passes the three values to newInstance, which
 * calls the injected constructor. The factory keeps no instance, so any scoping comes from the
 * providers or the component that uses it.
 */
package com.welsafen.softwaresolutions.connect.dal.remote;

import com.welsafen.softwaresolutions.connect.dal.ReportRepository;
import com.welsafen.softwaresolutions.connect.webservices.AuthTokenHelper;
import com.welsafen.softwaresolutions.connect.webservices.WelsafenReportClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class RemoteReportRepository_Factory implements Factory<RemoteReportRepository> {
  public final Provider<WelsafenReportClient> reportClientProvider;

  public final Provider<AuthTokenHelper> authTokenHelperProvider;

  public final Provider<ReportRepository> reportRepositoryProvider;

  public RemoteReportRepository_Factory(Provider<WelsafenReportClient> reportClientProvider,
      Provider<AuthTokenHelper> authTokenHelperProvider,
      Provider<ReportRepository> reportRepositoryProvider) {
    this.reportClientProvider = reportClientProvider;
    this.authTokenHelperProvider = authTokenHelperProvider;
    this.reportRepositoryProvider = reportRepositoryProvider;
  }

  @Override
  public RemoteReportRepository get() {
    // Arguments are passed in constructor order (report client, auth token helper, local report
    // repository) and are resolved again on every get().
    return newInstance(reportClientProvider.get(), authTokenHelperProvider.get(), reportRepositoryProvider.get());
  }

  public static RemoteReportRepository_Factory create(
      Provider<WelsafenReportClient> reportClientProvider,
      Provider<AuthTokenHelper> authTokenHelperProvider,
      Provider<ReportRepository> reportRepositoryProvider) {
    return new RemoteReportRepository_Factory(reportClientProvider, authTokenHelperProvider, reportRepositoryProvider);
  }

  /**
   * Lets generated code build the repository directly when the dependencies are already resolved,
   * without creating a factory.
   */
  public static RemoteReportRepository newInstance(WelsafenReportClient reportClient,
      AuthTokenHelper authTokenHelper, ReportRepository reportRepository) {
    return new RemoteReportRepository(reportClient, authTokenHelper, reportRepository);
  }
}
