/*
 * Builds CalendarManager instances from providers of its context, account manager and calendar
 * repository. On every call, get resolves all three and constructs a new manager, which then reads
 * its colours and sizes from that context.
 */
package com.welsafen.softwaresolutions.connect.managers;

import android.content.Context;

import com.welsafen.softwaresolutions.connect.dal.CalendarRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CalendarManager_Factory implements Factory<CalendarManager> {
  public final Provider<Context> contextProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<CalendarRepository> calendarRepositoryProvider;

  public CalendarManager_Factory(Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<CalendarRepository> calendarRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.calendarRepositoryProvider = calendarRepositoryProvider;
  }

  @Override
  public CalendarManager get() {
    // The order matches the constructor: context, account manager, repository.
    return newInstance(contextProvider.get(), accountManagerProvider.get(), calendarRepositoryProvider.get());
  }

  public static CalendarManager_Factory create(Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<CalendarRepository> calendarRepositoryProvider) {
    // Only stores the providers; none of them is resolved here.
    return new CalendarManager_Factory(contextProvider, accountManagerProvider, calendarRepositoryProvider);
  }

  public static CalendarManager newInstance(Context context, AccountManager accountManager,
      CalendarRepository calendarRepository) {
    // Constructs directly from objects the caller already holds, skipping the providers.
    return new CalendarManager(context, accountManager, calendarRepository);
  }
}
