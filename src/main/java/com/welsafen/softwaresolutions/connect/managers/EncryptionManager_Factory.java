package com.welsafen.softwaresolutions.connect.managers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * Dagger factory for a class with no dependencies. Every caller shares one stateless factory
 * instance, and each get() returns a new manager.
 */
@DaggerGenerated
public final class EncryptionManager_Factory implements Factory<EncryptionManager> {
  @Override
  public EncryptionManager get() {
    return newInstance();
  }

  /**
   * Always returns the same factory; it holds no state.
   */
  public static EncryptionManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Lazy holder: the singleton is only created the first time create() is called.
   */
  public static final class InstanceHolder {
    public static final EncryptionManager_Factory INSTANCE = new EncryptionManager_Factory();
  }

  /** Proxies {@link EncryptionManager#EncryptionManager} */
  public static EncryptionManager newInstance() {
    // A new manager each time; they all share the one keystore key.
    return new EncryptionManager();
  }
}
