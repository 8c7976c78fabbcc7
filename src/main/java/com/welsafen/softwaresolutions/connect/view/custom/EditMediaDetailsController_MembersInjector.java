/*
 * Assigns EditMediaDetailsController's mReportManager field from a Provider. injectMembers asks
 * the provider for a ReportManager on each call and passes it to the static injectMReportManager.
 * Other code can also call that method directly with any instance and value.
 */
package com.welsafen.softwaresolutions.connect.view.custom;

import com.welsafen.softwaresolutions.connect.managers.ReportManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class EditMediaDetailsController_MembersInjector implements MembersInjector<EditMediaDetailsController> {
    public final Provider<ReportManager> reportManagerProvider;

    public EditMediaDetailsController_MembersInjector(Provider<ReportManager> reportManagerProvider) {
        this.reportManagerProvider = reportManagerProvider;
    }

    public static MembersInjector<EditMediaDetailsController> create(Provider<ReportManager> reportManagerProvider) {
        return new EditMediaDetailsController_MembersInjector(reportManagerProvider);
    }

    @Override
    public void injectMembers(EditMediaDetailsController instance) {
        // Each injection calls get() again, so whether controllers share one ReportManager depends
        // on the provider's scope.
        injectMReportManager(instance, reportManagerProvider.get());
    }

    @InjectedFieldSignature("com.welsafen.softwaresolutions.connect.view.custom.EditMediaDetailsController.mReportManager")
    public static void injectMReportManager(EditMediaDetailsController instance, ReportManager mReportManager) {
        instance.mReportManager = mReportManager;
    }
}
