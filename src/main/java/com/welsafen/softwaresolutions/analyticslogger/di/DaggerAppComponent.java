package com.welsafen.softwaresolutions.analyticslogger.di;

import dagger.internal.Preconditions;

/**
 * This component neither keeps the builder nor reads any module from it.
 */
public final class DaggerAppComponent implements AppComponent {
  public DaggerAppComponent(Builder builder) {
  }

  public DaggerAppComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Gives the same result as builder().build(), because the builder holds no state.
   */
  public static AppComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    public Builder() {
    }

    public AppComponent build() {
      return new DaggerAppComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      // A null module still throws here, though a non-null one is ignored.
      Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
