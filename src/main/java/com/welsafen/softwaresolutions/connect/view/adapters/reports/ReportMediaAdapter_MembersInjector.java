/*
 * Sets the download helper field of a ReportMediaAdapter from a Dagger Provider. create and the
 * constructor only store the provider. Each injectMembers call pulls one value from it and hands
 * it to the static setter, which can also be called directly with a value of the caller's own.
 */
package com.welsafen.softwaresolutions.connect.view.adapters.reports;

import com.welsafen.softwaresolutions.connect.utils.PicassoWelsafenDownload;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReportMediaAdapter_MembersInjector implements MembersInjector<ReportMediaAdapter> {
  // Kept unresolved, so get() runs again on every injectMembers call and the provider decides
  // whether adapters share one instance.
  public final Provider<PicassoWelsafenDownload> picassoWelsafenDownloadProvider;

  public ReportMediaAdapter_MembersInjector(
      Provider<PicassoWelsafenDownload> picassoWelsafenDownloadProvider) {
    this.picassoWelsafenDownloadProvider = picassoWelsafenDownloadProvider;
  }

  public static MembersInjector<ReportMediaAdapter> create(
      Provider<PicassoWelsafenDownload> picassoWelsafenDownloadProvider) {
    return new ReportMediaAdapter_MembersInjector(picassoWelsafenDownloadProvider);
  }

  @Override
  public void injectMembers(ReportMediaAdapter instance) {
    injectMPicassoWelsafenDownload(instance, picassoWelsafenDownloadProvider.get());
  }

  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.adapters.reports.ReportMediaAdapter.mPicassoWelsafenDownload")
  public static void injectMPicassoWelsafenDownload(ReportMediaAdapter instance,
      PicassoWelsafenDownload mPicassoWelsafenDownload) {
    // The signature names mPicassoWelsafenDownload but the field written is picassoDownload;
    // renaming either side needs both kept in step.
    instance.picassoDownload = mPicassoWelsafenDownload;
  }
}
