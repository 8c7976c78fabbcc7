/*
 * Builds ReportsViewModel instances for Dagger injection. create wraps three providers in a
 * factory, and get pulls a report manager, a location manager and a Context from them. It hands
 * them to newInstance, which calls the constructor in that same argument order.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import android.content.Context;

import com.welsafen.softwaresolutions.connect.managers.LocationManager;
import com.welsafen.softwaresolutions.connect.managers.ReportManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ReportsViewModel_Factory implements Factory<ReportsViewModel> {
  public final Provider<ReportManager> reportManagerProvider;

  public final Provider<LocationManager> locationManagerProvider;

  public final Provider<Context> contextProvider;

  public ReportsViewModel_Factory(Provider<ReportManager> reportManagerProvider,
      Provider<LocationManager> locationManagerProvider, Provider<Context> contextProvider) {
    this.reportManagerProvider = reportManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReportsViewModel get() {
    // Each call asks every provider again and constructs a fresh ReportsViewModel. Whether the
    // managers or the Context are shared between calls depends on how those providers are bound.
    return newInstance(reportManagerProvider.get(), locationManagerProvider.get(), contextProvider.get());
  }

  public static ReportsViewModel_Factory create(Provider<ReportManager> reportManagerProvider,
      Provider<LocationManager> locationManagerProvider, Provider<Context> contextProvider) {
    return new ReportsViewModel_Factory(reportManagerProvider, locationManagerProvider, contextProvider);
  }

  public static ReportsViewModel newInstance(ReportManager reportManager,
      LocationManager locationManager, Context context) {
    return new ReportsViewModel(reportManager, locationManager, context);
  }
}
