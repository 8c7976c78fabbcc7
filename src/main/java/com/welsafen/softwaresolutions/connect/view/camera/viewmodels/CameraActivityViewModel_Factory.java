/*
 * A Dagger factory for CameraActivityViewModel. Each call to get asks the provider for a groups
 * manager and passes it to the constructor, so every call yields a new view model. The static
 * create and newInstance methods build the factory or a view model directly.
 */
package com.welsafen.softwaresolutions.connect.view.camera.viewmodels;

import com.welsafen.softwaresolutions.connect.managers.RotoRooterGroupsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CameraActivityViewModel_Factory implements Factory<CameraActivityViewModel> {
  public final Provider<RotoRooterGroupsManager> managerProvider;

  public CameraActivityViewModel_Factory(Provider<RotoRooterGroupsManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public CameraActivityViewModel get() {
    return newInstance(managerProvider.get());
  }

  public static CameraActivityViewModel_Factory create(
      Provider<RotoRooterGroupsManager> managerProvider) {
    return new CameraActivityViewModel_Factory(managerProvider);
  }

  public static CameraActivityViewModel newInstance(RotoRooterGroupsManager manager) {
    return new CameraActivityViewModel(manager);
  }
}
