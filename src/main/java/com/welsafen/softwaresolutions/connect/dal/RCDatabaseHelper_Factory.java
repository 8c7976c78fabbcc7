/*
 * Supplies RCDatabaseHelper objects to Dagger. The constructor and create() only keep the Context
 * provider. Each get() asks that provider for a Context and passes it to newInstance, which runs
 * the helper's constructor.
 */
package com.welsafen.softwaresolutions.connect.dal;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class RCDatabaseHelper_Factory implements Factory<RCDatabaseHelper> {
  public final Provider<Context> contextProvider;

  public RCDatabaseHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RCDatabaseHelper get() {
    // Each call builds a new helper, because no instance is cached here.
    return newInstance(contextProvider.get());
  }

  public static RCDatabaseHelper_Factory create(Provider<Context> contextProvider) {
    return new RCDatabaseHelper_Factory(contextProvider);
  }

  public static RCDatabaseHelper newInstance(Context context) {
    return new RCDatabaseHelper(context);
  }
}
