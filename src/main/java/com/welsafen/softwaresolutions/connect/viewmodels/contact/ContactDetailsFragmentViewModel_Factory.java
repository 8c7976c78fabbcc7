/*
 * Dagger factory for ContactDetailsFragmentViewModel. get() asks the provider for a ContactManager
 * on every call and hands it to newInstance, while create() only wraps the provider.
 */
package com.welsafen.softwaresolutions.connect.viewmodels.contact;

import com.welsafen.softwaresolutions.connect.managers.ContactManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ContactDetailsFragmentViewModel_Factory implements Factory<ContactDetailsFragmentViewModel> {
  public final Provider<ContactManager> contactManagerProvider;

  public ContactDetailsFragmentViewModel_Factory(Provider<ContactManager> contactManagerProvider) {
    this.contactManagerProvider = contactManagerProvider;
  }

  @Override
  public ContactDetailsFragmentViewModel get() {
    return newInstance(contactManagerProvider.get());
  }

  public static ContactDetailsFragmentViewModel_Factory create(
      Provider<ContactManager> contactManagerProvider) {
    return new ContactDetailsFragmentViewModel_Factory(contactManagerProvider);
  }

  public static ContactDetailsFragmentViewModel newInstance(ContactManager contactManager) {
    return new ContactDetailsFragmentViewModel(contactManager);
  }
}
