/*
 * Dagger factory for SearchContactsResultsViewModel, which has no dependencies. create() hands out
 * one shared factory instance, while get() still builds a new view model on every call.
 */
package com.welsafen.softwaresolutions.connect.viewmodels.contact;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchContactsResultsViewModel_Factory implements Factory<SearchContactsResultsViewModel> {
  @Override
  public SearchContactsResultsViewModel get() {
    return newInstance();
  }

  public static SearchContactsResultsViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchContactsResultsViewModel newInstance() {
    return new SearchContactsResultsViewModel();
  }

  // The holder class delays building INSTANCE until create() first touches it, relying on the
  // JVM's lazy, once-only class initialization.
  public static final class InstanceHolder {
    public static final SearchContactsResultsViewModel_Factory INSTANCE = new SearchContactsResultsViewModel_Factory();
  }
}
