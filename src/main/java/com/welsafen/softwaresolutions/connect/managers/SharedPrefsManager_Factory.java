/*
 * Dagger factory that builds SharedPrefsManager instances from a Context provider. get() asks the
 * provider for a Context on every call and constructs a new manager each time, while create() and
 * newInstance() are the static entry points used by generated component code.
 */
package com.welsafen.softwaresolutions.connect.managers;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SharedPrefsManager_Factory implements Factory<SharedPrefsManager> {
  public final Provider<Context> contextProvider;

  public SharedPrefsManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPrefsManager get() {
    return newInstance(contextProvider.get());
  }

  public static SharedPrefsManager_Factory create(Provider<Context> contextProvider) {
    return new SharedPrefsManager_Factory(contextProvider);
  }

  // Constructs the manager directly from a Context that is already resolved, without going through
  // a provider.
  public static SharedPrefsManager newInstance(Context context) {
    return new SharedPrefsManager(context);
  }
}
