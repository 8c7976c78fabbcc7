/*
 * Dagger Factory for RotoRooterGroupsInterceptor, which takes no dependencies. Its create() hands
 * back one shared factory, and every get() constructs a new interceptor.
 */
package com.welsafen.softwaresolutions.connect.webservices;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class RotoRooterGroupsInterceptor_Factory
    implements Factory<RotoRooterGroupsInterceptor> {
  @Override
  public RotoRooterGroupsInterceptor get() {
    return newInstance();
  }

  public static RotoRooterGroupsInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RotoRooterGroupsInterceptor newInstance() {
    return new RotoRooterGroupsInterceptor();
  }

  /**
   * This holder class loads on the first create() call, which gives lazy, thread-safe setup of the
   * shared factory.
   */
  public static final class InstanceHolder {
    public static final RotoRooterGroupsInterceptor_Factory INSTANCE =
        new RotoRooterGroupsInterceptor_Factory();
  }
}
