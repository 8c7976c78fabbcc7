/*
 * Dagger factory for EditJobsiteActivityViewModel, which has no dependencies. create returns one
 * shared factory instance, and every get builds a new view model.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditJobsiteActivityViewModel_Factory implements Factory<EditJobsiteActivityViewModel> {
  @Override
  public EditJobsiteActivityViewModel get() {
    return newInstance();
  }

  public static EditJobsiteActivityViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EditJobsiteActivityViewModel newInstance() {
    return new EditJobsiteActivityViewModel();
  }

  // Holder class whose INSTANCE is built when create first touches it.
  public static final class InstanceHolder {
    public static final EditJobsiteActivityViewModel_Factory INSTANCE = new EditJobsiteActivityViewModel_Factory();
  }
}
