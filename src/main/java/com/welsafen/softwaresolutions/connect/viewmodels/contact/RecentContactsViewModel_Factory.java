/*
 * Dagger factory that builds a RecentContactsViewModel from the ContactManager its provider
 * supplies. Each get() call makes a new view model. The manager is fetched from the provider at
 * that moment, not when the factory is created.
 */
package com.welsafen.softwaresolutions.connect.viewmodels.contact;

import com.welsafen.softwaresolutions.connect.managers.ContactManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RecentContactsViewModel_Factory implements Factory<RecentContactsViewModel> {
  public final Provider<ContactManager> contactManagerProvider;

  public RecentContactsViewModel_Factory(Provider<ContactManager> contactManagerProvider) {
    this.contactManagerProvider = contactManagerProvider;
  }

  @Override
  public RecentContactsViewModel get() {
    return newInstance(contactManagerProvider.get());
  }

  public static RecentContactsViewModel_Factory create(
      Provider<ContactManager> contactManagerProvider) {
    return new RecentContactsViewModel_Factory(contactManagerProvider);
  }

  // Builds straight from a manager the caller already holds, with no provider involved. get() goes
  // through here, so both paths construct the view model the same way.
  public static RecentContactsViewModel newInstance(ContactManager contactManager) {
    return new RecentContactsViewModel(contactManager);
  }
}
