/*
 * Builds ReportsForContactViewModel instances from a ReportManager provider and a Context
 * provider. Each get() call queries both and returns a new view model. create and newInstance
 * offer static wiring, with or without providers.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import android.content.Context;

import com.welsafen.softwaresolutions.connect.managers.ReportManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ReportsForContactViewModel_Factory implements Factory<ReportsForContactViewModel> {
  public final Provider<ReportManager> reportManagerProvider;

  public final Provider<Context> contextProvider;

  public ReportsForContactViewModel_Factory(Provider<ReportManager> reportManagerProvider,
      Provider<Context> contextProvider) {
    this.reportManagerProvider = reportManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReportsForContactViewModel get() {
    // Arguments follow the constructor's order: report manager, then context.
    return newInstance(reportManagerProvider.get(), contextProvider.get());
  }

  public static ReportsForContactViewModel_Factory create(
      Provider<ReportManager> reportManagerProvider, Provider<Context> contextProvider) {
    return new ReportsForContactViewModel_Factory(reportManagerProvider, contextProvider);
  }

  public static ReportsForContactViewModel newInstance(ReportManager pReportManager,
      Context context) {
    return new ReportsForContactViewModel(pReportManager, context);
  }
}
