/*
 * Holds the jobsite shown on a details screen and writes it back through ReportManager.update.
 * setJobsite must come before updateJobsite, which passes the field as it stands.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import com.welsafen.softwaresolutions.connect.domain.Jobsite;
import com.welsafen.softwaresolutions.connect.managers.ReportManager;

import javax.inject.Inject;

public class JobsiteDetailsViewModel {

    public Jobsite jobsite;
    public ReportManager reportManager;

    @Inject
    public JobsiteDetailsViewModel(ReportManager reportManager) {
        this.reportManager = reportManager;
    }

    public Jobsite getJobsite() {
        return jobsite;
    }

    public void setJobsite(Jobsite jobsite) {
        this.jobsite = jobsite;
    }

    public void updateJobsite() {
        reportManager.update(jobsite);
    }
}
