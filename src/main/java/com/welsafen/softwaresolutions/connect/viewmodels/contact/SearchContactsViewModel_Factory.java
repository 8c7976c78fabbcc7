/*
 * Dagger factory that builds a SearchContactsViewModel from the ContactManager its provider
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
public final class SearchContactsViewModel_Factory implements Factory<SearchContactsViewModel> {
  public final Provider<ContactManager> contactManagerProvider;

  public SearchContactsViewModel_Factory(Provider<ContactManager> contactManagerProvider) {
    this.contactManagerProvider = contactManagerProvider;
  }

  @Override
  public SearchContactsViewModel get() {
    return newInstance(contactManagerProvider.get());
  }

  public static SearchContactsViewModel_Factory create(
      Provider<ContactManager> contactManagerProvider) {
    return new SearchContactsViewModel_Factory(contactManagerProvider);
  }

  // Builds straight from a manager the caller already holds. get() goes through here, so both
  // paths construct the view model the same way.
  public static SearchContactsViewModel newInstance(ContactManager contactManager) {
    return new SearchContactsViewModel(contactManager);
  }
}
