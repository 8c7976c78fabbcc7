/*
 * Dagger members injector that fills SearchReportsFragment's two @Inject fields, viewModel and
 * analyticsLogger, from the providers passed at construction. injectMembers asks each provider for
 * an instance once per call and assigns it through the static setters, which can also be called
 * without an injector instance.
 */
package com.welsafen.softwaresolutions.connect.view.fragments.reports;

import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.viewmodels.SearchReportsViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SearchReportsFragment_MembersInjector
        implements MembersInjector<SearchReportsFragment> {
    /**
     * Both providers are kept for the injector's lifetime and queried again on each injectMembers
     * call.
     */
    public final Provider<SearchReportsViewModel> viewModelProvider;

    public final Provider<AnalyticsLogger> analyticsLoggerProvider;

    public SearchReportsFragment_MembersInjector(Provider<SearchReportsViewModel> viewModelProvider,
                                                 Provider<AnalyticsLogger> analyticsLoggerProvider) {
        this.viewModelProvider = viewModelProvider;
        this.analyticsLoggerProvider = analyticsLoggerProvider;
    }

    public static MembersInjector<SearchReportsFragment> create(
            Provider<SearchReportsViewModel> viewModelProvider, Provider<AnalyticsLogger> analyticsLoggerProvider) {
        return new SearchReportsFragment_MembersInjector(viewModelProvider, analyticsLoggerProvider);
    }

    @Override
    public void injectMembers(SearchReportsFragment instance) {
        // The view model is assigned first, then the analytics logger.
        injectMSearchReportsViewModel(instance, viewModelProvider.get());
        injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    }

    @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.fragments.reports.SearchReportsFragment.mSearchReportsViewModel")
    public static void injectMSearchReportsViewModel(SearchReportsFragment instance,
                                                     SearchReportsViewModel mSearchReportsViewModel) {
        // Writes straight to the public field, replacing any value already there.
        instance.viewModel = mSearchReportsViewModel;
    }

    @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.fragments.reports.SearchReportsFragment.mAnalyticsLogger")
    public static void injectMAnalyticsLogger(SearchReportsFragment instance,
                                              AnalyticsLogger mAnalyticsLogger) {
        // Writes straight to the public analyticsLogger field.
        instance.analyticsLogger = mAnalyticsLogger;
    }
}
