/*
 * Dagger factory that builds a CalendarRepository from the RCDatabaseHelper its provider supplies.
 * newInstance is the plain constructor call, and create wraps a provider in a factory.
 */
package com.welsafen.softwaresolutions.connect.dal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CalendarRepository_Factory implements Factory<CalendarRepository> {
  public final Provider<RCDatabaseHelper> databaseHelperProvider;

  public CalendarRepository_Factory(Provider<RCDatabaseHelper> databaseHelperProvider) {
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public CalendarRepository get() {
    // Asks the provider on every call and returns a new repository each time; whether the helper
    // is shared depends on the provider.
    return newInstance(databaseHelperProvider.get());
  }

  public static CalendarRepository_Factory create(
      Provider<RCDatabaseHelper> databaseHelperProvider) {
    return new CalendarRepository_Factory(databaseHelperProvider);
  }

  public static CalendarRepository newInstance(RCDatabaseHelper databaseHelper) {
    return new CalendarRepository(databaseHelper);
  }
}
