/*
 * Supplies SearchReportsViewModel instances for Dagger. create wraps the ReportManager provider,
 * and each get call fetches a manager from it and passes it to newInstance, which invokes the
 * injected constructor.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import com.welsafen.softwaresolutions.connect.managers.ReportManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SearchReportsViewModel_Factory implements Factory<SearchReportsViewModel> {
  public final Provider<ReportManager> reportManagerProvider;

  public SearchReportsViewModel_Factory(Provider<ReportManager> reportManagerProvider) {
    this.reportManagerProvider = reportManagerProvider;
  }

  @Override
  public SearchReportsViewModel get() {
    // A new view model is built on every call, so search criteria never carry over between
    // instances.
    return newInstance(reportManagerProvider.get());
  }

  public static SearchReportsViewModel_Factory create(
      Provider<ReportManager> reportManagerProvider) {
    return new SearchReportsViewModel_Factory(reportManagerProvider);
  }

  public static SearchReportsViewModel newInstance(ReportManager reportManager) {
    return new SearchReportsViewModel(reportManager);
  }
}
