/*
 * Dagger factory for CalendarFragmentViewModel, holding one provider per constructor parameter.
 * get resolves all four providers on every call and passes the values to newInstance, which calls
 * the constructor in parameter order. The static create builds a factory around a given set of
 * providers. Whether each manager is shared or new is up to its provider.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import com.welsafen.softwaresolutions.connect.managers.AccountManager;
import com.welsafen.softwaresolutions.connect.managers.CalendarManager;
import com.welsafen.softwaresolutions.connect.managers.CloudSyncManager;
import com.welsafen.softwaresolutions.connect.managers.MediaItemManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CalendarFragmentViewModel_Factory implements Factory<CalendarFragmentViewModel> {
  // Set once in the constructor, these fields keep the same order as the view model's constructor
  // parameters.
  public final Provider<CalendarManager> calendarManagerProvider;

  public final Provider<MediaItemManager> mediaItemManagerProvider;

  public final Provider<CloudSyncManager> cloudSyncManagerProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public CalendarFragmentViewModel_Factory(Provider<CalendarManager> calendarManagerProvider,
      Provider<MediaItemManager> mediaItemManagerProvider,
      Provider<CloudSyncManager> cloudSyncManagerProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.calendarManagerProvider = calendarManagerProvider;
    this.mediaItemManagerProvider = mediaItemManagerProvider;
    this.cloudSyncManagerProvider = cloudSyncManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public CalendarFragmentViewModel get() {
    // The MediaItemManager provider is resolved here as well, because the constructor takes that
    // argument.
    return newInstance(calendarManagerProvider.get(), mediaItemManagerProvider.get(), cloudSyncManagerProvider.get(), accountManagerProvider.get());
  }

  public static CalendarFragmentViewModel_Factory create(
      Provider<CalendarManager> calendarManagerProvider,
      Provider<MediaItemManager> mediaItemManagerProvider,
      Provider<CloudSyncManager> cloudSyncManagerProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new CalendarFragmentViewModel_Factory(calendarManagerProvider, mediaItemManagerProvider, cloudSyncManagerProvider, accountManagerProvider);
  }

  // Path without providers: it takes already resolved managers and passes them straight to the
  // constructor.
  public static CalendarFragmentViewModel newInstance(CalendarManager calendarManager,
      MediaItemManager mediaItemManager, CloudSyncManager cloudSyncManager,
      AccountManager accountManager) {
    return new CalendarFragmentViewModel(calendarManager, mediaItemManager, cloudSyncManager, accountManager);
  }
}
