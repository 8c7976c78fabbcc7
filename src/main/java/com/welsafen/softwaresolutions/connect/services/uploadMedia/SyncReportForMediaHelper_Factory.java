/*
 * Dagger factory for the sync helper: it holds a provider of the report manager and, on each get,
 * asks that provider for a manager and builds a new helper around it, while create and newInstance
 * are the static entry points.
 */
package com.welsafen.softwaresolutions.connect.services.uploadMedia;

import com.welsafen.softwaresolutions.connect.managers.ReportManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SyncReportForMediaHelper_Factory implements Factory<SyncReportForMediaHelper> {
  public final Provider<ReportManager> reportManagerProvider;

  public SyncReportForMediaHelper_Factory(Provider<ReportManager> reportManagerProvider) {
    this.reportManagerProvider = reportManagerProvider;
  }

  @Override
  public SyncReportForMediaHelper get() {
    return newInstance(reportManagerProvider.get());
  }

  public static SyncReportForMediaHelper_Factory create(
      Provider<ReportManager> reportManagerProvider) {
    return new SyncReportForMediaHelper_Factory(reportManagerProvider);
  }

  public static SyncReportForMediaHelper newInstance(ReportManager reportManager) {
    return new SyncReportForMediaHelper(reportManager);
  }
}
