/*
 * Dagger factory for DatabaseManager. create stores an RCDatabaseHelper provider, and newInstance
 * is the direct constructor call.
 */
package com.welsafen.softwaresolutions.connect.dal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class DatabaseManager_Factory implements Factory<DatabaseManager> {
  public final Provider<RCDatabaseHelper> databaseHelperProvider;

  public DatabaseManager_Factory(Provider<RCDatabaseHelper> databaseHelperProvider) {
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public DatabaseManager get() {
    // Each call fetches a helper from the provider and returns a new DatabaseManager.
    return newInstance(databaseHelperProvider.get());
  }

  public static DatabaseManager_Factory create(Provider<RCDatabaseHelper> databaseHelperProvider) {
    return new DatabaseManager_Factory(databaseHelperProvider);
  }

  public static DatabaseManager newInstance(RCDatabaseHelper databaseHelper) {
    return new DatabaseManager(databaseHelper);
  }
}
