/*
 * Dagger factory for ContactRepository. create wraps an RCDatabaseHelper provider, and newInstance
 * calls the constructor directly with a helper.
 */
package com.welsafen.softwaresolutions.connect.dal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ContactRepository_Factory implements Factory<ContactRepository> {
  public final Provider<RCDatabaseHelper> databaseHelperProvider;

  public ContactRepository_Factory(Provider<RCDatabaseHelper> databaseHelperProvider) {
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public ContactRepository get() {
    // Pulls a helper from the provider on each call and builds a fresh repository every time.
    return newInstance(databaseHelperProvider.get());
  }

  public static ContactRepository_Factory create(
      Provider<RCDatabaseHelper> databaseHelperProvider) {
    return new ContactRepository_Factory(databaseHelperProvider);
  }

  public static ContactRepository newInstance(RCDatabaseHelper databaseHelper) {
    return new ContactRepository(databaseHelper);
  }
}
