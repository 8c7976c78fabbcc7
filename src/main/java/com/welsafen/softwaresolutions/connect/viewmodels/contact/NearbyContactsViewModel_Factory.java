/*
 * Dagger factory for NearbyContactsViewModel. Each get() call takes a ContactManager and a
 * LocationManager from the providers and builds a new view model through newInstance. That
 * constructor calls setListener on the LocationManager it receives, so every instance built
 * registers itself there.
 */
package com.welsafen.softwaresolutions.connect.viewmodels.contact;

import com.welsafen.softwaresolutions.connect.managers.ContactManager;
import com.welsafen.softwaresolutions.connect.managers.LocationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class NearbyContactsViewModel_Factory implements Factory<NearbyContactsViewModel> {
  public final Provider<ContactManager> contactManagerProvider;

  public final Provider<LocationManager> locationManagerProvider;

  public NearbyContactsViewModel_Factory(Provider<ContactManager> contactManagerProvider,
      Provider<LocationManager> locationManagerProvider) {
    this.contactManagerProvider = contactManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public NearbyContactsViewModel get() {
    return newInstance(contactManagerProvider.get(), locationManagerProvider.get());
  }

  public static NearbyContactsViewModel_Factory create(Provider<ContactManager> contactManagerProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new NearbyContactsViewModel_Factory(contactManagerProvider, locationManagerProvider);
  }

  public static NearbyContactsViewModel newInstance(ContactManager contactManager,
      LocationManager locationManager) {
    return new NearbyContactsViewModel(contactManager, locationManager);
  }
}
