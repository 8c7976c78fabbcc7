/*
 * Dagger factory for PicassoVideoFrameRequestHandler; each get() asks the context provider for its
 * current value and returns a new handler every time.
 */
package com.welsafen.softwaresolutions.connect.utils;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PicassoVideoFrameRequestHandler_Factory implements Factory<PicassoVideoFrameRequestHandler> {
  public final Provider<Context> contextProvider;

  public PicassoVideoFrameRequestHandler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PicassoVideoFrameRequestHandler get() {
    return newInstance(contextProvider.get());
  }

  public static PicassoVideoFrameRequestHandler_Factory create(Provider<Context> contextProvider) {
    return new PicassoVideoFrameRequestHandler_Factory(contextProvider);
  }

  // Builds the handler directly from a context that is already resolved, without going through the
  // provider.
  public static PicassoVideoFrameRequestHandler newInstance(Context context) {
    return new PicassoVideoFrameRequestHandler(context);
  }
}
