/*
 * Supplies a WirelessStorageMediaAdapter with its two Picasso helpers. injectMembers takes one
 * value from each Provider and assigns it to the matching public field of the adapter. The static
 * inject methods each do a single assignment and can be called on their own, and create simply
 * calls the constructor.
 */
package com.welsafen.softwaresolutions.connect.view.adapters;

import com.welsafen.softwaresolutions.connect.utils.PicassoWelsafenDownload;
import com.welsafen.softwaresolutions.connect.utils.PicassoVideoFrameRequestHandler;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class WirelessStorageMediaAdapter_MembersInjector
    implements MembersInjector<WirelessStorageMediaAdapter> {
  /**
   * Source of the handler that the adapter registers with, and that serves video frames to its
   * Picasso instance.
   */
  public final Provider<PicassoVideoFrameRequestHandler> videoFrameHandlerProvider;

  /**
   * Source of the helper whose builder the adapter uses to create its Picasso instance.
   */
  public final Provider<PicassoWelsafenDownload> welsafenDownloadProvider;

  public WirelessStorageMediaAdapter_MembersInjector(
      Provider<PicassoVideoFrameRequestHandler> videoFrameHandlerProvider,
      Provider<PicassoWelsafenDownload> welsafenDownloadProvider) {
    this.videoFrameHandlerProvider = videoFrameHandlerProvider;
    this.welsafenDownloadProvider = welsafenDownloadProvider;
  }

  public static MembersInjector<WirelessStorageMediaAdapter> create(
      Provider<PicassoVideoFrameRequestHandler> videoFrameHandlerProvider,
      Provider<PicassoWelsafenDownload> welsafenDownloadProvider) {
    return new WirelessStorageMediaAdapter_MembersInjector(videoFrameHandlerProvider, welsafenDownloadProvider);
  }

  @Override
  public void injectMembers(WirelessStorageMediaAdapter instance) {
    // Each call to get supplies the value written to the adapter, and both fields are set before
    // the adapter's constructor reads them.
    injectMPicassoVideoFrameRequestHandler(instance, videoFrameHandlerProvider.get());
    injectMPicassoWelsafenDownload(instance, welsafenDownloadProvider.get());
  }

  /**
   * The annotation names the adapter field that this method writes.
   */
  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.adapters.WirelessStorageMediaAdapter.mPicassoVideoFrameRequestHandler")
  public static void injectMPicassoVideoFrameRequestHandler(WirelessStorageMediaAdapter instance,
      PicassoVideoFrameRequestHandler mPicassoVideoFrameRequestHandler) {
    instance.mPicassoVideoFrameRequestHandler = mPicassoVideoFrameRequestHandler;
  }

  /**
   * Writes the builder source field that the adapter's constructor reads right after injection.
   */
  @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.adapters.WirelessStorageMediaAdapter.mPicassoWelsafenDownload")
  public static void injectMPicassoWelsafenDownload(WirelessStorageMediaAdapter instance,
      PicassoWelsafenDownload mPicassoWelsafenDownload) {
    instance.mPicassoWelsafenDownload = mPicassoWelsafenDownload;
  }
}
