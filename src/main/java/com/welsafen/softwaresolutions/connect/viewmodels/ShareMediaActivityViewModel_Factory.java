/*
 * Supplies ShareMediaActivityViewModel instances for Dagger. create wraps the MediaManager
 * provider, and get fetches a manager and passes it to newInstance, which calls the injected
 * constructor.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import com.welsafen.softwaresolutions.connect.managers.MediaManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ShareMediaActivityViewModel_Factory implements Factory<ShareMediaActivityViewModel> {
  public final Provider<MediaManager> mediaManagerProvider;

  public ShareMediaActivityViewModel_Factory(Provider<MediaManager> mediaManagerProvider) {
    this.mediaManagerProvider = mediaManagerProvider;
  }

  @Override
  public ShareMediaActivityViewModel get() {
    // Every call yields a new view model with empty lists, so selection state never carries over
    // between instances.
    return newInstance(mediaManagerProvider.get());
  }

  public static ShareMediaActivityViewModel_Factory create(
      Provider<MediaManager> mediaManagerProvider) {
    return new ShareMediaActivityViewModel_Factory(mediaManagerProvider);
  }

  public static ShareMediaActivityViewModel newInstance(
      MediaManager mediaManager) {
    return new ShareMediaActivityViewModel(mediaManager);
  }
}
