/*
 * Dagger factory for LocationManager. get() pulls a Context from the provider and returns a new
 * LocationManager, which builds its own GoogleApiClient, on every call; create and newInstance are
 * the static entry points.
 */
package com.welsafen.softwaresolutions.connect.managers;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class LocationManager_Factory implements Factory<LocationManager> {
  public final Provider<Context> contextProvider;

  public LocationManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationManager get() {
    return newInstance(contextProvider.get());
  }

  public static LocationManager_Factory create(Provider<Context> contextProvider) {
    return new LocationManager_Factory(contextProvider);
  }

  public static LocationManager newInstance(Context context) {
    return new LocationManager(context);
  }
}
