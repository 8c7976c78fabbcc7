/*
 * Fills the three injected fields of an UploadSessionFragment from providers. The providers are
 * stored at construction. injectMembers calls get on the view-model, receiver and logger providers
 * in that order and writes each result through a static setter. Each setter can also be called on
 * its own to set a single field.
 */
package com.welsafen.softwaresolutions.connect.view.fragments;

import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.services.broadcastReceivers.UploadSessionProgressBroadcastReceiver;
import com.welsafen.softwaresolutions.connect.viewmodels.UploadSessionFragmentViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class UploadSessionFragment_MembersInjector
    implements MembersInjector<UploadSessionFragment> {
  public final Provider<UploadSessionFragmentViewModel> viewModelProvider;

  public final Provider<UploadSessionProgressBroadcastReceiver> receiverProvider;

  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public UploadSessionFragment_MembersInjector(
      Provider<UploadSessionFragmentViewModel> viewModelProvider,
      Provider<UploadSessionProgressBroadcastReceiver> receiverProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.receiverProvider = receiverProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  /**
   * Each call returns a new injector that holds the three providers as given.
   */
  public static MembersInjector<UploadSessionFragment> create(
      Provider<UploadSessionFragmentViewModel> viewModelProvider,
      Provider<UploadSessionProgressBroadcastReceiver> receiverProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new UploadSessionFragment_MembersInjector(
        viewModelProvider, receiverProvider, analyticsLoggerProvider);
  }

  /**
   * Each call asks every provider again. Whether repeated injection reuses the same objects
   * therefore depends on how the providers are bound.
   */
  @Override
  public void injectMembers(UploadSessionFragment instance) {
    injectMViewModel(instance, viewModelProvider.get());
    injectMUploadSessionProgressBroadcastReceiver(instance, receiverProvider.get());
    injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  /**
   * The field is public, so it is assigned directly; the signature string names the field that
   * this setter fills.
   */
  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.fragments.UploadSessionFragment.mViewModel")
  public static void injectMViewModel(
      UploadSessionFragment instance, UploadSessionFragmentViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }

  @InjectedFieldSignature(
      "com.welsafen.softwaresolutions.connect.view.fragments.UploadSessionFragment.mUploadSessionProgressBroadcastReceiver")
  public static void injectMUploadSessionProgressBroadcastReceiver(
      UploadSessionFragment instance, UploadSessionProgressBroadcastReceiver mUploadSessionProgressBroadcastReceiver) {
    instance.mUploadSessionProgressBroadcastReceiver = mUploadSessionProgressBroadcastReceiver;
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.fragments.UploadSessionFragment.mAnalyticsLogger")
  public static void injectMAnalyticsLogger(
      UploadSessionFragment instance, AnalyticsLogger mAnalyticsLogger) {
    instance.mAnalyticsLogger = mAnalyticsLogger;
  }
}
