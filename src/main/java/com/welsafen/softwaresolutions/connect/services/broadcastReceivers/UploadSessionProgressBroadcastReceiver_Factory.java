/*
 * Dagger factory for the receiver: create returns one shared factory kept in a holder class, while
 * get and newInstance build a fresh receiver, with its own empty listener list, on every call.
 */
package com.welsafen.softwaresolutions.connect.services.broadcastReceivers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class UploadSessionProgressBroadcastReceiver_Factory implements Factory<UploadSessionProgressBroadcastReceiver> {
  @Override
  public UploadSessionProgressBroadcastReceiver get() {
    return newInstance();
  }

  public static UploadSessionProgressBroadcastReceiver_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UploadSessionProgressBroadcastReceiver newInstance() {
    return new UploadSessionProgressBroadcastReceiver();
  }

  public static final class InstanceHolder {
    public static final UploadSessionProgressBroadcastReceiver_Factory INSTANCE = new UploadSessionProgressBroadcastReceiver_Factory();
  }
}
