/*
 * Dagger factory for EditContactActivityViewModel. On each get() call it draws a ContactManager, a
 * CloudSyncManager and a Context from its three providers and passes them to newInstance, which
 * calls the @Inject constructor. create() only stores the providers.
 */
package com.welsafen.softwaresolutions.connect.viewmodels.contact;

import android.content.Context;

import com.welsafen.softwaresolutions.connect.managers.CloudSyncManager;
import com.welsafen.softwaresolutions.connect.managers.ContactManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class EditContactActivityViewModel_Factory implements Factory<EditContactActivityViewModel> {
  public final Provider<ContactManager> contactManagerProvider;

  public final Provider<CloudSyncManager> cloudSyncManagerProvider;

  public final Provider<Context> contextProvider;

  public EditContactActivityViewModel_Factory(Provider<ContactManager> contactManagerProvider,
      Provider<CloudSyncManager> cloudSyncManagerProvider, Provider<Context> contextProvider) {
    this.contactManagerProvider = contactManagerProvider;
    this.cloudSyncManagerProvider = cloudSyncManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public EditContactActivityViewModel get() {
    // The argument order must match the constructor, with the managers first and the context last,
    // unlike WirelessStorageActivityViewModel where the context comes first.
    return newInstance(contactManagerProvider.get(), cloudSyncManagerProvider.get(), contextProvider.get());
  }

  public static EditContactActivityViewModel_Factory create(
      Provider<ContactManager> contactManagerProvider,
      Provider<CloudSyncManager> cloudSyncManagerProvider, Provider<Context> contextProvider) {
    return new EditContactActivityViewModel_Factory(contactManagerProvider, cloudSyncManagerProvider, contextProvider);
  }

  public static EditContactActivityViewModel newInstance(ContactManager contactManager,
      CloudSyncManager cloudSyncManager, Context context) {
    return new EditContactActivityViewModel(contactManager, cloudSyncManager, context);
  }
}
