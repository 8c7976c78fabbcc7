/*
 * Dagger factory for JobsiteRepository. create keeps an RCDatabaseHelper provider, and newInstance
 * builds the repository straight from a helper.
 */
package com.welsafen.softwaresolutions.connect.dal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class JobsiteRepository_Factory implements Factory<JobsiteRepository> {
  public final Provider<RCDatabaseHelper> databaseHelperProvider;

  public JobsiteRepository_Factory(Provider<RCDatabaseHelper> databaseHelperProvider) {
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public JobsiteRepository get() {
    // Gets a helper from the provider on every call, so each get() returns a new repository.
    return newInstance(databaseHelperProvider.get());
  }

  public static JobsiteRepository_Factory create(
      Provider<RCDatabaseHelper> databaseHelperProvider) {
    return new JobsiteRepository_Factory(databaseHelperProvider);
  }

  public static JobsiteRepository newInstance(RCDatabaseHelper databaseHelper) {
    return new JobsiteRepository(databaseHelper);
  }
}
