/*
 * Fills the injectable fields of a WirelessUsbStorageActivity through Dagger. Three providers are
 * held from construction, and injectMembers pulls one value from each and writes it into the
 * instance. The base-class view model is set through BaseActivity_MembersInjector before the
 * activity's own view model and file manager.
 */
package com.welsafen.softwaresolutions.connect.view.activities;

import com.welsafen.softwaresolutions.connect.managers.FileManager;
import com.welsafen.softwaresolutions.connect.viewmodels.BaseActivityViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.WirelessStorageActivityViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WirelessUsbStorageActivity_MembersInjector implements MembersInjector<WirelessUsbStorageActivity> {
  // get() is called once per injectMembers call; whether activities share an instance depends on
  // how each provider is bound.
  public final Provider<BaseActivityViewModel> baseViewModelProvider;

  public final Provider<WirelessStorageActivityViewModel> wirelessViewModelProvider;

  public final Provider<FileManager> fileManagerProvider;

  public WirelessUsbStorageActivity_MembersInjector(
      Provider<BaseActivityViewModel> baseViewModelProvider,
      Provider<WirelessStorageActivityViewModel> wirelessViewModelProvider,
      Provider<FileManager> fileManagerProvider) {
    this.baseViewModelProvider = baseViewModelProvider;
    this.wirelessViewModelProvider = wirelessViewModelProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  // Static factory with the same effect as the constructor.
  public static MembersInjector<WirelessUsbStorageActivity> create(
      Provider<BaseActivityViewModel> baseViewModelProvider,
      Provider<WirelessStorageActivityViewModel> wirelessViewModelProvider,
      Provider<FileManager> fileManagerProvider) {
    return new WirelessUsbStorageActivity_MembersInjector(baseViewModelProvider, wirelessViewModelProvider, fileManagerProvider);
  }

  @Override
  public void injectMembers(WirelessUsbStorageActivity instance) {
    // This field belongs to BaseActivity, so it is written through that class's injector.
    BaseActivity_MembersInjector.injectMViewModel(instance, baseViewModelProvider.get());
    injectMViewModel(instance, wirelessViewModelProvider.get());
    injectMFileManager(instance, fileManagerProvider.get());
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.activities.WirelessUsbStorageActivity.mViewModel")
  public static void injectMViewModel(WirelessUsbStorageActivity instance,
      WirelessStorageActivityViewModel mViewModel) {
    // Writes the activity's viewModel field directly, so it must stay non-private.
    instance.viewModel = mViewModel;
  }

  // A plain field write like injectMViewModel, with no check, so a null from the provider is
  // stored as is.
  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.activities.WirelessUsbStorageActivity.mFileManager")
  public static void injectMFileManager(WirelessUsbStorageActivity instance,
      FileManager mFileManager) {
    instance.fileManager = mFileManager;
  }
}
