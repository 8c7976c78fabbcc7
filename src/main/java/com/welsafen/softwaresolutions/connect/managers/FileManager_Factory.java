/*
 * Dagger factory that builds a FileManager from an injected Context provider. get() asks the
 * provider for a Context and constructs a new FileManager on every call, so this factory keeps no
 * instance.
 */
package com.welsafen.softwaresolutions.connect.managers;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class FileManager_Factory implements Factory<FileManager> {
  public final Provider<Context> contextProvider;

  public FileManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FileManager get() {
    return newInstance(contextProvider.get());
  }

  public static FileManager_Factory create(Provider<Context> contextProvider) {
    return new FileManager_Factory(contextProvider);
  }

  public static FileManager newInstance(Context context) {
    return new FileManager(context);
  }
}
