/*
 * Injects ReportMediaFragment's four dependencies: view model, upload-progress broadcast receiver,
 * analytics logger and file manager. injectMembers calls get once on each Provider, in that order.
 * It passes each result to a static inject method that assigns the matching field on the fragment:
 * viewModel, uploadReceiver, analyticsLogger and fileManager. create and the constructor only
 * store the providers; nothing is fetched until injectMembers runs.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.reports;

import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.managers.FileManager;
import com.welsafen.softwaresolutions.connect.services.broadcastReceivers.UploadSessionProgressBroadcastReceiver;
import com.welsafen.softwaresolutions.connect.viewmodels.ReportMediaFragmentViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReportMediaFragment_MembersInjector implements MembersInjector<ReportMediaFragment> {
  // Each Provider is queried once per injectMembers call; whether instances are shared across
  // fragments depends on how each is bound.
  public final Provider<ReportMediaFragmentViewModel> viewModelProvider;

  public final Provider<UploadSessionProgressBroadcastReceiver> uploadReceiverProvider;

  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public final Provider<FileManager> fileManagerProvider;

  public ReportMediaFragment_MembersInjector(
      Provider<ReportMediaFragmentViewModel> viewModelProvider,
      Provider<UploadSessionProgressBroadcastReceiver> uploadReceiverProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<FileManager> fileManagerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.uploadReceiverProvider = uploadReceiverProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  public static MembersInjector<ReportMediaFragment> create(
      Provider<ReportMediaFragmentViewModel> viewModelProvider,
      Provider<UploadSessionProgressBroadcastReceiver> uploadReceiverProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<FileManager> fileManagerProvider) {
    // Equivalent to calling the constructor; the providers are stored as given, with no null
    // checks.
    return new ReportMediaFragment_MembersInjector(viewModelProvider, uploadReceiverProvider, analyticsLoggerProvider, fileManagerProvider);
  }

  @Override
  public void injectMembers(ReportMediaFragment instance) {
    // The order of these get calls fixes the order in which dependencies are created when
    // providers build new instances.
    injectMViewModel(instance, viewModelProvider.get());
    // Receives the upload-progress receiver supplied by the second provider.
    injectMUploadSessionProgressBroadcastReceiver(instance, uploadReceiverProvider.get());
    injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    injectMFileManager(instance, fileManagerProvider.get());
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.fragments.reports.ReportMediaFragment.mViewModel")
  public static void injectMViewModel(ReportMediaFragment instance,
      ReportMediaFragmentViewModel mViewModel) {
    instance.viewModel = mViewModel;
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.fragments.reports.ReportMediaFragment.mUploadSessionProgressBroadcastReceiver")
  public static void injectMUploadSessionProgressBroadcastReceiver(ReportMediaFragment instance,
      UploadSessionProgressBroadcastReceiver mUploadSessionProgressBroadcastReceiver) {
    // The receiver is assigned to the uploadReceiver field; registering it with the system is left
    // to the fragment.
    instance.uploadReceiver = mUploadSessionProgressBroadcastReceiver;
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.fragments.reports.ReportMediaFragment.mAnalyticsLogger")
  public static void injectMAnalyticsLogger(ReportMediaFragment instance,
      AnalyticsLogger mAnalyticsLogger) {
    instance.analyticsLogger = mAnalyticsLogger;
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.fragments.reports.ReportMediaFragment.mFileManager")
  public static void injectMFileManager(ReportMediaFragment instance, FileManager mFileManager) {
    // Static setter usable without an injector, for example to supply a different FileManager.
    instance.fileManager = mFileManager;
  }
}
