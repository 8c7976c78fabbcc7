/*
 * Makes sure a report exists on the server before its media is uploaded. sync first takes the
 * local stored copy when the report has a positive local id, then picks a path. A numeric
 * reason-for-call of at least eight characters is looked up remotely and merged by
 * syncWithRemoteReports. A shorter numeric one, or a non-numeric report without a server id, is
 * saved remotely, and a non-numeric report that already has a server id passes through. Each
 * saving path ends by reloading the report locally by the id the remote save emitted.
 */
package com.welsafen.softwaresolutions.connect.services.uploadMedia;

import com.welsafen.softwaresolutions.connect.domain.Report;
import com.welsafen.softwaresolutions.connect.managers.ReportManager;
import com.welsafen.softwaresolutions.connect.utils.ReportComparisonUtils;
import com.welsafen.softwaresolutions.connect.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class SyncReportForMediaHelper {

    public ReportManager reportManager;

    @Inject
    public SyncReportForMediaHelper(ReportManager reportManager) {
        this.reportManager = reportManager;
    }

    public Observable<Report> sync(final Report report) {
        return Observable.fromCallable(new Callable<Report>() {
            @Override
            public Report call() throws Exception {
                // Ids of zero or below mark a report not yet stored locally, so the caller's
                // object is used as given; RxJava 2 rejects null values, so a null from loadReport
                // ends the stream with an error.
                if (report.getId() > 0) {
                    return loadReport(report.getId());
                } else {
                    return report;
                }
            }
        }).concatMap(new Function<Report, ObservableSource<Report>>() {
            @Override
            public ObservableSource<Report> apply(final Report currentReport) throws Exception {

                if (StringUtils.isNumeric(currentReport.getReasonForCall())) {

                    // Example: reason "1234567" has 7 characters and is saved directly, while
                    // "12345678" goes through the remote lookup below.
                    if (currentReport.getReasonForCall() == null
                            || currentReport.getReasonForCall().length() < 8) {
                        return saveRemoteReport(currentReport).map(new Function<Report, Report>() {
                            @Override
                            public Report apply(Report report) throws Exception {
                                return loadReport(report.getId());
                            }
                        });
                    }

                    return reportManager.requestReportsByReasonForCall(currentReport.getReasonForCall())
                            .concatMap(new Function<List<Report>, ObservableSource<Report>>() {
                                @Override
                                public ObservableSource<Report> apply(List<Report> reports) throws Exception {
                                    return SyncReportForMediaHelper.this.syncWithRemoteReports(currentReport, reports);
                                }
                            });

                } else {
                    if (currentReport.getServerId() == null) {
                        return saveRemoteReport(currentReport).map(new Function<Report, Report>() {
                            @Override
                            public Report apply(Report report) throws Exception {
                                return loadReport(report.getId());
                            }
                        });
                    } else {
                        return Observable.just(currentReport);
                    }
                }
            }
        });
    }

    public final Observable<Report> saveRemoteReport(Report currentReport) {
        return reportManager.saveReportRemote(currentReport);
    }

    public ObservableSource<Report> syncWithRemoteReports(Report currentReport, List<Report> remoteReports) {
        // Only the first remote result is considered; any further entries in the list are ignored.
        Report mathingReport = remoteReports.isEmpty() ? null : remoteReports.get(0);
        if(mathingReport != null && ReportComparisonUtils.areReportsMatchingByReasonForCall(currentReport, mathingReport)) {
            // The remote copy takes the local id and contact, so it is saved locally under the
            // local report's id and keeps that contact.
            mathingReport.setId(currentReport.getId());
            mathingReport.setContact(currentReport.getContact());

            reportManager.saveRemoteReportLocally(mathingReport);
        }

        // Runs whether or not a match was found, so the local report is pushed remotely after the
        // merge step either way.
        return reportManager.saveReportRemote(currentReport).map(new Function<Report, Report>() {
            @Override
            public Report apply(Report report) throws Exception {
                return loadReport(report.getId());
            }
        });
    }

    public final Report loadReport(int id) {
        return reportManager.getReportById(id);
    }
}
