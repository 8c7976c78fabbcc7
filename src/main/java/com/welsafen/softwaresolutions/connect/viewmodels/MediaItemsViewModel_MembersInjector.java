/*
 * Dagger members injector for MediaItemsViewModel. It holds a provider for the groups manager, and
 * each injectMembers call fetches a manager from that provider and assigns it to the view model's
 * injected field. The static create method builds the injector, and the static field setter lets a
 * component assign the field without an injector instance.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import com.welsafen.softwaresolutions.connect.managers.RotoRooterGroupsManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MediaItemsViewModel_MembersInjector implements MembersInjector<MediaItemsViewModel> {
  public final Provider<RotoRooterGroupsManager> rotoRooterGroupsManagerProvider;

  public MediaItemsViewModel_MembersInjector(
      Provider<RotoRooterGroupsManager> rotoRooterGroupsManagerProvider) {
    this.rotoRooterGroupsManagerProvider = rotoRooterGroupsManagerProvider;
  }

  public static MembersInjector<MediaItemsViewModel> create(
      Provider<RotoRooterGroupsManager> rotoRooterGroupsManagerProvider) {
    return new MediaItemsViewModel_MembersInjector(rotoRooterGroupsManagerProvider);
  }

  @Override
  public void injectMembers(MediaItemsViewModel instance) {
    // Calls provider.get() on every injection, so whether two view models share one manager
    // depends on how the provider is scoped.
    injectMRotoRooterGroupsManager(instance, rotoRooterGroupsManagerProvider.get());
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.viewmodels.MediaItemsViewModel.mRotoRooterGroupsManager")
  public static void injectMRotoRooterGroupsManager(MediaItemsViewModel instance,
      RotoRooterGroupsManager mRotoRooterGroupsManager) {
    // Writes the public field directly, because the manager is injected into a field rather than
    // through a constructor.
    instance.mRotoRooterGroupsManager = mRotoRooterGroupsManager;
  }
}
