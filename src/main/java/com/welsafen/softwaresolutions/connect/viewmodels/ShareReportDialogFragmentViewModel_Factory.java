/*
 * Supplies ShareReportDialogFragmentViewModel instances for Dagger. create wraps the report and
 * contact manager providers, and get pulls one of each from them. It passes them to newInstance,
 * which calls the injected constructor with the report manager first.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import com.welsafen.softwaresolutions.connect.managers.ContactManager;
import com.welsafen.softwaresolutions.connect.managers.ReportManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ShareReportDialogFragmentViewModel_Factory implements Factory<ShareReportDialogFragmentViewModel> {
  public final Provider<ReportManager> reportManagerProvider;

  public final Provider<ContactManager> contactManagerProvider;

  public ShareReportDialogFragmentViewModel_Factory(
      Provider<ReportManager> reportManagerProvider,
      Provider<ContactManager> contactManagerProvider) {
    this.reportManagerProvider = reportManagerProvider;
    this.contactManagerProvider = contactManagerProvider;
  }

  @Override
  public ShareReportDialogFragmentViewModel get() {
    // A fresh view model is built on each call, so its report, share message and contact lists all
    // start unset.
    return newInstance(reportManagerProvider.get(), contactManagerProvider.get());
  }

  public static ShareReportDialogFragmentViewModel_Factory create(
      Provider<ReportManager> reportManagerProvider,
      Provider<ContactManager> contactManagerProvider) {
    return new ShareReportDialogFragmentViewModel_Factory(reportManagerProvider, contactManagerProvider);
  }

  /**
   * Arguments follow the constructor's order: report manager, then contact manager.
   */
  public static ShareReportDialogFragmentViewModel newInstance(
      ReportManager reportManager, ContactManager contactManager) {
    return new ShareReportDialogFragmentViewModel(reportManager, contactManager);
  }
}
