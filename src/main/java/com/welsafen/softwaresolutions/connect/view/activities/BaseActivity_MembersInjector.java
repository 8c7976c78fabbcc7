package com.welsafen.softwaresolutions.connect.view.activities;

import com.welsafen.softwaresolutions.connect.viewmodels.BaseActivityViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills BaseActivity's one injected field. Subclass injectors call the static setter before
 * setting their own fields.
 */
@DaggerGenerated
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  public final Provider<BaseActivityViewModel> mViewModelProvider;

  public BaseActivity_MembersInjector(Provider<BaseActivityViewModel> mViewModelProvider) {
    this.mViewModelProvider = mViewModelProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<BaseActivityViewModel> mViewModelProvider) {
    return new BaseActivity_MembersInjector(mViewModelProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectMViewModel(instance, mViewModelProvider.get());
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.activities.BaseActivity.mViewModel")
  public static void injectMViewModel(BaseActivity instance, BaseActivityViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }
}
