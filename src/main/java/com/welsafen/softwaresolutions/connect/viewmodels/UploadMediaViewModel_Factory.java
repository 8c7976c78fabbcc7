/*
 * A Dagger factory for UploadMediaViewModel that holds one provider for each of its seven
 * constructor arguments. get() asks every provider for a value and forwards the values, in the
 * constructor's order, to newInstance. The static create and newInstance methods let callers build
 * the factory or the view model without Dagger.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import android.content.Context;

import com.welsafen.softwaresolutions.connect.managers.ContactManager;
import com.welsafen.softwaresolutions.connect.managers.MediaItemManager;
import com.welsafen.softwaresolutions.connect.managers.ReportManager;
import com.welsafen.softwaresolutions.connect.managers.RotoRooterGroupsManager;
import com.welsafen.softwaresolutions.connect.managers.SharedPrefsManager;
import com.welsafen.softwaresolutions.connect.managers.UploadSessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UploadMediaViewModel_Factory implements Factory<UploadMediaViewModel> {
  // Each provider field lines up with one constructor parameter of UploadMediaViewModel, and they
  // must stay in the same order as that constructor.
  public final Provider<Context> contextProvider;

  public final Provider<SharedPrefsManager> sharedPrefsManagerProvider;

  public final Provider<RotoRooterGroupsManager> rotoRooterGroupsManagerProvider;

  public final Provider<MediaItemManager> mediaItemManagerProvider;

  public final Provider<ReportManager> reportManagerProvider;

  public final Provider<ContactManager> contactManagerProvider;

  public final Provider<UploadSessionManager> uploadSessionManagerProvider;

  public UploadMediaViewModel_Factory(Provider<Context> contextProvider,
      Provider<SharedPrefsManager> sharedPrefsManagerProvider,
      Provider<RotoRooterGroupsManager> rotoRooterGroupsManagerProvider,
      Provider<MediaItemManager> mediaItemManagerProvider,
      Provider<ReportManager> reportManagerProvider,
      Provider<ContactManager> contactManagerProvider,
      Provider<UploadSessionManager> uploadSessionManagerProvider) {
    this.contextProvider = contextProvider;
    this.sharedPrefsManagerProvider = sharedPrefsManagerProvider;
    this.rotoRooterGroupsManagerProvider = rotoRooterGroupsManagerProvider;
    this.mediaItemManagerProvider = mediaItemManagerProvider;
    this.reportManagerProvider = reportManagerProvider;
    this.contactManagerProvider = contactManagerProvider;
    this.uploadSessionManagerProvider = uploadSessionManagerProvider;
  }

  // A new UploadMediaViewModel is built on every call, because nothing here caches the result. The
  // providers are read left to right, so any of them that creates a new object does so once for
  // each call.
  @Override
  public UploadMediaViewModel get() {
    return newInstance(contextProvider.get(), sharedPrefsManagerProvider.get(), rotoRooterGroupsManagerProvider.get(), mediaItemManagerProvider.get(), reportManagerProvider.get(), contactManagerProvider.get(), uploadSessionManagerProvider.get());
  }

  // A static creator that is the same as the constructor; it exists so callers can get the factory
  // without using new.
  public static UploadMediaViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SharedPrefsManager> sharedPrefsManagerProvider,
      Provider<RotoRooterGroupsManager> rotoRooterGroupsManagerProvider,
      Provider<MediaItemManager> mediaItemManagerProvider,
      Provider<ReportManager> reportManagerProvider,
      Provider<ContactManager> contactManagerProvider,
      Provider<UploadSessionManager> uploadSessionManagerProvider) {
    return new UploadMediaViewModel_Factory(contextProvider, sharedPrefsManagerProvider, rotoRooterGroupsManagerProvider, mediaItemManagerProvider, reportManagerProvider, contactManagerProvider, uploadSessionManagerProvider);
  }

  // Calls the @Inject constructor directly. Changing that constructor's parameters means changing
  // this method, the fields, get() and create to match.
  public static UploadMediaViewModel newInstance(Context context,
      SharedPrefsManager sharedPrefsManager, RotoRooterGroupsManager rotoRooterGroupsManager,
      MediaItemManager mediaItemManager, ReportManager reportManager,
      ContactManager contactManager, UploadSessionManager uploadSessionManager) {
    return new UploadMediaViewModel(context, sharedPrefsManager, rotoRooterGroupsManager, mediaItemManager, reportManager, contactManager, uploadSessionManager);
  }
}
