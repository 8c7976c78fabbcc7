/*
 * Builds ReportMediaFragmentViewModel instances from four Providers held in final fields. Each
 * get() call asks every provider for a value and passes them to newInstance, so each call returns
 * a new view model. create is a static equivalent of the constructor. newInstance accepts
 * ready-made dependencies without providers.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import com.welsafen.softwaresolutions.connect.managers.MediaItemManager;
import com.welsafen.softwaresolutions.connect.managers.MediaManager;
import com.welsafen.softwaresolutions.connect.managers.ReportManager;
import com.welsafen.softwaresolutions.connect.services.uploadMedia.SyncReportForMediaHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ReportMediaFragmentViewModel_Factory implements Factory<ReportMediaFragmentViewModel> {
  public final Provider<ReportManager> reportManagerProvider;

  public final Provider<MediaManager> mediaManagerProvider;

  public final Provider<MediaItemManager> mediaItemManagerProvider;

  public final Provider<SyncReportForMediaHelper> syncReportForMediaHelperProvider;

  public ReportMediaFragmentViewModel_Factory(Provider<ReportManager> reportManagerProvider,
      Provider<MediaManager> mediaManagerProvider,
      Provider<MediaItemManager> mediaItemManagerProvider,
      Provider<SyncReportForMediaHelper> syncReportForMediaHelperProvider) {
    this.reportManagerProvider = reportManagerProvider;
    this.mediaManagerProvider = mediaManagerProvider;
    this.mediaItemManagerProvider = mediaItemManagerProvider;
    this.syncReportForMediaHelperProvider = syncReportForMediaHelperProvider;
  }

  @Override
  public ReportMediaFragmentViewModel get() {
    // Arguments follow the view model constructor order: report manager, media manager, media item
    // manager, sync helper.
    return newInstance(reportManagerProvider.get(), mediaManagerProvider.get(), mediaItemManagerProvider.get(), syncReportForMediaHelperProvider.get());
  }

  public static ReportMediaFragmentViewModel_Factory create(
      Provider<ReportManager> reportManagerProvider, Provider<MediaManager> mediaManagerProvider,
      Provider<MediaItemManager> mediaItemManagerProvider,
      Provider<SyncReportForMediaHelper> syncReportForMediaHelperProvider) {
    return new ReportMediaFragmentViewModel_Factory(reportManagerProvider, mediaManagerProvider, mediaItemManagerProvider, syncReportForMediaHelperProvider);
  }

  /**
   * Calls the injecting constructor directly.
   */
  public static ReportMediaFragmentViewModel newInstance(ReportManager reportManager,
      MediaManager mediaManager, MediaItemManager mediaItemManager,
      SyncReportForMediaHelper syncReportForMediaHelper) {
    return new ReportMediaFragmentViewModel(reportManager, mediaManager, mediaItemManager, syncReportForMediaHelper);
  }
}
