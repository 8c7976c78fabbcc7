/*
 * Dagger-generated factory for MainActivityViewModel. It holds one Provider for each of the four
 * constructor arguments, and each get() takes a value from every provider and passes them to
 * newInstance, so every call yields a new view model. The static create and newInstance methods
 * give generated code a way to build the factory or the view model without injection.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import android.content.Context;

import com.welsafen.softwaresolutions.connect.managers.AccountManager;
import com.welsafen.softwaresolutions.connect.managers.MediaItemManager;
import com.welsafen.softwaresolutions.connect.managers.UploadSessionManager;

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
public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  public final Provider<Context> contextProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<MediaItemManager> mediaItemManagerProvider;

  public final Provider<UploadSessionManager> uploadSessionManagerProvider;

  public MainActivityViewModel_Factory(Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<MediaItemManager> mediaItemManagerProvider,
      Provider<UploadSessionManager> uploadSessionManagerProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.mediaItemManagerProvider = mediaItemManagerProvider;
    this.uploadSessionManagerProvider = uploadSessionManagerProvider;
  }

  // Asks all four providers each time, including those for arguments the view model does not keep.
  @Override
  public MainActivityViewModel get() {
    return newInstance(contextProvider.get(), accountManagerProvider.get(), mediaItemManagerProvider.get(), uploadSessionManagerProvider.get());
  }

  // Stores the providers only; nothing is requested from them until get() runs.
  public static MainActivityViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<MediaItemManager> mediaItemManagerProvider,
      Provider<UploadSessionManager> uploadSessionManagerProvider) {
    return new MainActivityViewModel_Factory(contextProvider, accountManagerProvider, mediaItemManagerProvider, uploadSessionManagerProvider);
  }

  // Calls the constructor directly with values already in hand.
  public static MainActivityViewModel newInstance(Context context, AccountManager accountManager,
      MediaItemManager mediaItemManager, UploadSessionManager uploadSessionManager) {
    return new MainActivityViewModel(context, accountManager, mediaItemManager, uploadSessionManager);
  }
}
