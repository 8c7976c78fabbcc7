/*
 * Dagger factory for UploadNotificationManager. get() pulls a Context from its provider on every
 * call and builds a new manager each time; create() wraps the provider, and newInstance()
 * constructs the manager directly from a Context that is already resolved.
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
public final class UploadNotificationManager_Factory implements Factory<UploadNotificationManager> {
  public final Provider<Context> contextProvider;

  public UploadNotificationManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UploadNotificationManager get() {
    return newInstance(contextProvider.get());
  }

  public static UploadNotificationManager_Factory create(Provider<Context> contextProvider) {
    return new UploadNotificationManager_Factory(contextProvider);
  }

  public static UploadNotificationManager newInstance(Context context) {
    return new UploadNotificationManager(context);
  }
}
