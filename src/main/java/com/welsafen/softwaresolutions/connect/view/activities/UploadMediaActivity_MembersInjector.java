/*
 * Fills the injected fields of UploadMediaActivity from three providers. injectMembers first sets
 * BaseActivity's own view model through BaseActivity_MembersInjector, then this class's view
 * model, then the analytics logger, calling each provider's get once per call. The static inject
 * methods assign one field each and can be used alone.
 */
package com.welsafen.softwaresolutions.connect.view.activities;

import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.viewmodels.BaseActivityViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.UploadMediaActivityViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class UploadMediaActivity_MembersInjector implements MembersInjector<UploadMediaActivity> {
    /**
     * Feeds BaseActivity's field, which is separate from the subclass field of the same name.
     */
    public final Provider<BaseActivityViewModel> baseViewModelProvider;

    public final Provider<UploadMediaActivityViewModel> viewModelProvider;

    public final Provider<AnalyticsLogger> analyticsLoggerProvider;

    public UploadMediaActivity_MembersInjector(Provider<BaseActivityViewModel> baseViewModelProvider,
        Provider<UploadMediaActivityViewModel> viewModelProvider,
        Provider<AnalyticsLogger> analyticsLoggerProvider) {
        this.baseViewModelProvider = baseViewModelProvider;
        this.viewModelProvider = viewModelProvider;
        this.analyticsLoggerProvider = analyticsLoggerProvider;
    }

    /**
     * Gives the same result as the constructor, typed as the MembersInjector interface.
     */
    public static MembersInjector<UploadMediaActivity> create(
        Provider<BaseActivityViewModel> baseViewModelProvider,
        Provider<UploadMediaActivityViewModel> viewModelProvider,
        Provider<AnalyticsLogger> analyticsLoggerProvider) {
        return new UploadMediaActivity_MembersInjector(baseViewModelProvider, viewModelProvider, analyticsLoggerProvider);
    }

    @Override
    public void injectMembers(UploadMediaActivity instance) {
        // The base field is set before the subclass fields, which keeps the parent-first order of
        // injection.
        BaseActivity_MembersInjector.injectMViewModel(instance, baseViewModelProvider.get());
        injectMViewModel(instance, viewModelProvider.get());
        injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    }

    /**
     * The annotation records the fully qualified name of the field this method assigns.
     */
    @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.activities.UploadMediaActivity.mViewModel")
    public static void injectMViewModel(UploadMediaActivity instance,
        UploadMediaActivityViewModel mViewModel) {
        instance.mViewModel = mViewModel;
    }

    @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.activities.UploadMediaActivity.mAnalyticsLogger")
    public static void injectMAnalyticsLogger(UploadMediaActivity instance,
        AnalyticsLogger mAnalyticsLogger) {
        instance.mAnalyticsLogger = mAnalyticsLogger;
    }
}
