/*
 * Dagger factory for WirelessStorageActivityViewModel. Each get() call takes a Context and a
 * WirelessStorageManager from the two providers and passes them to newInstance, which calls the
 * @Inject constructor, so every call builds a new view model. create() only stores the providers,
 * and newInstance can be used directly when the dependencies are already at hand.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import android.content.Context;

import com.welsafen.softwaresolutions.connect.managers.WirelessStorageManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class WirelessStorageActivityViewModel_Factory implements Factory<WirelessStorageActivityViewModel> {
  public final Provider<Context> contextProvider;

  public final Provider<WirelessStorageManager> wirelessStorageManagerProvider;

  public WirelessStorageActivityViewModel_Factory(Provider<Context> contextProvider,
      Provider<WirelessStorageManager> wirelessStorageManagerProvider) {
    this.contextProvider = contextProvider;
    this.wirelessStorageManagerProvider = wirelessStorageManagerProvider;
  }

  @Override
  public WirelessStorageActivityViewModel get() {
    // Providers are queried in the constructor's parameter order, context first.
    return newInstance(contextProvider.get(), wirelessStorageManagerProvider.get());
  }

  public static WirelessStorageActivityViewModel_Factory create(
      Provider<Context> contextProvider,
      Provider<WirelessStorageManager> wirelessStorageManagerProvider) {
    return new WirelessStorageActivityViewModel_Factory(contextProvider, wirelessStorageManagerProvider);
  }

  public static WirelessStorageActivityViewModel newInstance(Context context,
      WirelessStorageManager wirelessStorageManager) {
    return new WirelessStorageActivityViewModel(context, wirelessStorageManager);
  }
}
