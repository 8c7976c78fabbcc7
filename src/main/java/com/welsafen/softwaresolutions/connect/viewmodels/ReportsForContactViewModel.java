/*
 * Loads the reports linked to one contact and turns them into list items. getReportsListForContact
 * filters reports by the contact's server id and caches the emitted list in reports.
 * getReportItems builds items from that cache, so a subscription must deliver a list first, and
 * setContact must be called before the request.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import android.content.Context;

import com.welsafen.softwaresolutions.connect.domain.Contact;
import com.welsafen.softwaresolutions.connect.domain.Report;
import com.welsafen.softwaresolutions.connect.managers.ReportManager;
import com.welsafen.softwaresolutions.connect.viewmodels.domain.ReportItemViewModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ReportsForContactViewModel {
    public ReportManager reportManager;
    public Context context;
    public List<Report> reports;
    public Contact contact;
    
    @Inject
    public ReportsForContactViewModel(ReportManager pReportManager, Context context) {
        this.reportManager = pReportManager;
        this.context = context;
    }

    /**
     * Each report is replaced by the locally stored copy with the same server id when one exists;
     * otherwise the fetched instance is used. A null reports field throws NullPointerException.
     */
    public List<ReportItemViewModel> getReportItems(){
        List<ReportItemViewModel> reportViewModelList = new ArrayList<>();
        for (Report report : this.reports) {
            Report report2 = reportManager.getReportByServerId(report.getServerId());
            reportViewModelList.add(report2 != null ? ReportItemViewModel.createItem(report2, null, context,false)
                    : ReportItemViewModel.createItem(report, null, context, false));
        }
        return reportViewModelList;
    }

    public List<Report> getReportsList() {
        return reports;
    }

    public Observable<List<Report>> getReportsListForContact() {
        // The cache is only set when the stream emits, not when this method returns.
        return reportManager.getReportsByFilter(null, null, contact.getServerId(), null, null, null, null, null, false, -1)
                            .map(reports -> {
                                this.reports = reports;
                                return reports;
                            });
    }

    public void setContact(Contact contact){
        this.contact = contact;
    }
}
