/*
 * Builds AccountManager instances from four providers, one for each constructor argument. On every
 * call, get pulls a value from each provider and passes them to newInstance. Whether instances or
 * dependencies are shared therefore depends on the providers supplied, not on this factory.
 */
package com.welsafen.softwaresolutions.connect.managers;

import android.content.Context;

import com.welsafen.softwaresolutions.connect.dal.DatabaseManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountManager_Factory implements Factory<AccountManager> {
  public final Provider<Context> contextProvider;

  public final Provider<SharedPrefsManager> sharedPrefsManagerProvider;

  public final Provider<DatabaseManager> databaseManagerProvider;

  public final Provider<EncryptionManager> encryptionManagerProvider;

  public AccountManager_Factory(Provider<Context> contextProvider,
      Provider<SharedPrefsManager> sharedPrefsManagerProvider,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<EncryptionManager> encryptionManagerProvider) {
    this.contextProvider = contextProvider;
    this.sharedPrefsManagerProvider = sharedPrefsManagerProvider;
    this.databaseManagerProvider = databaseManagerProvider;
    this.encryptionManagerProvider = encryptionManagerProvider;
  }

  @Override
  public AccountManager get() {
    // The provider order must match the constructor order: context, preferences, database,
    // encryption.
    return newInstance(contextProvider.get(), sharedPrefsManagerProvider.get(), databaseManagerProvider.get(), encryptionManagerProvider.get());
  }

  // Only wraps the providers; nothing is resolved until get is called.
  public static AccountManager_Factory create(Provider<Context> contextProvider,
      Provider<SharedPrefsManager> sharedPrefsManagerProvider,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<EncryptionManager> encryptionManagerProvider) {
    return new AccountManager_Factory(contextProvider, sharedPrefsManagerProvider, databaseManagerProvider, encryptionManagerProvider);
  }

  public static AccountManager newInstance(Context context,
      SharedPrefsManager sharedPrefsManager, DatabaseManager databaseManager,
      EncryptionManager encryptionManager) {
    // Constructs directly from objects the caller already holds, bypassing the providers.
    return new AccountManager(context, sharedPrefsManager, databaseManager, encryptionManager);
  }
}
