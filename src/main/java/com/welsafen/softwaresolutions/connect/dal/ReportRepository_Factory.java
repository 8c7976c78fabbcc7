/*
 * Builds ReportRepository objects for Dagger. The constructor and create() only store the
 * RCDatabaseHelper provider, so nothing is resolved until get(). get() then pulls a helper and
 * hands it to newInstance.
 */
package com.welsafen.softwaresolutions.connect.dal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ReportRepository_Factory implements Factory<ReportRepository> {
  public final Provider<RCDatabaseHelper> databaseHelperProvider;

  public ReportRepository_Factory(Provider<RCDatabaseHelper> databaseHelperProvider) {
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public ReportRepository get() {
    return newInstance(databaseHelperProvider.get());
  }

  public static ReportRepository_Factory create(
      Provider<RCDatabaseHelper> databaseHelperProvider) {
    return new ReportRepository_Factory(databaseHelperProvider);
  }

  /**
   * Callers that already hold a helper can use this directly and skip the provider.
   */
  public static ReportRepository newInstance(RCDatabaseHelper databaseHelper) {
    return new ReportRepository(databaseHelper);
  }
}
