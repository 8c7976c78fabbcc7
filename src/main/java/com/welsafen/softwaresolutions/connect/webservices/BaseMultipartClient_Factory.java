/*
 * Dagger factory for BaseMultipartClient. It needs no providers, so create returns one shared
 * factory object.
 */
package com.welsafen.softwaresolutions.connect.webservices;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class BaseMultipartClient_Factory implements Factory<BaseMultipartClient> {
  @Override
  public BaseMultipartClient get() {
    // The factory is shared, but each get() still builds a new client.
    return newInstance();
  }

  public static BaseMultipartClient_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The holder class gives lazy initialization: the JVM creates INSTANCE the first time create is
   * called.
   */
  public static final class InstanceHolder {
    public static final BaseMultipartClient_Factory INSTANCE = new BaseMultipartClient_Factory();
  }

  /** Proxies {@link BaseMultipartClient#BaseMultipartClient} */
  public static BaseMultipartClient newInstance() {
    return new BaseMultipartClient();
  }
}
