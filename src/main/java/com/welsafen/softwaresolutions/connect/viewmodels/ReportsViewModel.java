/*
 * Backs a reports list sorted either by distance from the last known location or by date, capped
 * at 20 entries. The view model registers itself as the LocationManager listener. Location
 * callbacks store the location, notify _listener and disconnect the service. getReportsList sorts
 * the cached reports according to sortCriteria, "nearby" or "recent", and leaves them unchanged
 * for any other value. searchNearbyReports fetches reports around lastLocation and caches the
 * sorted, trimmed result.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

import android.content.Context;
import android.location.Location;

import com.welsafen.softwaresolutions.connect.domain.Report;
import com.welsafen.softwaresolutions.connect.managers.LocationManager;
import com.welsafen.softwaresolutions.connect.managers.ReportManager;
import com.welsafen.softwaresolutions.connect.utils.ReportDateDescendingComparator;
import com.welsafen.softwaresolutions.connect.utils.ReportsDistanceComparator;
import com.welsafen.softwaresolutions.connect.viewmodels.domain.ReportItemViewModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ReportsViewModel implements LocationManager.Listener {

    public List<Report> reports;
    public ReportManager reportManager;
    public final Context context;
    public LocationManager locationManager;

    public interface Listener {
        void onLastLocationRetrieved();

        void onLastLocationFailedToRetrieve();
    }

    public Listener _listener;
    public String sortCriteria;
    public boolean selectMode;
    public Location  lastLocation;


    @Inject
    public ReportsViewModel(ReportManager pReportManager, LocationManager locationManager, Context context) {
        this.reportManager = pReportManager;
        this.context = context;
        this.locationManager = locationManager;
        // Registering here routes the results of requestLastKnownLocation to the two callbacks
        // below.
        this.locationManager.setListener(this);
    }

    /**
     * Builds items from the cached list as is, with no sorting, always passing true for the
     * selection flag.
     */
    public List<ReportItemViewModel> getNearbyReportItems() {
        List<ReportItemViewModel> reportViewModelList = new ArrayList<>();

        if (reports == null) {
            reports = new ArrayList<>();
        }

        for (Report report : this.reports) {
            reportViewModelList.add(ReportItemViewModel.createItem(report, lastLocation, context, true));
        }
        return reportViewModelList;
    }

    /**
     * getReportsList is called for its sorting and trimming side effect. Each report is then
     * swapped for its stored copy when one exists. reports must be non-null when sortCriteria is
     * neither value.
     */
    public List<ReportItemViewModel> getReportItems(boolean showSelected) {
        getReportsList();
        List<ReportItemViewModel> reportViewModelList = new ArrayList<>();
        for (Report report : this.reports) {
            if (reportManager.getReportByServerId(report.getServerId()) != null) {
                report = reportManager.getReportByServerId(report.getServerId());
            }
            reportViewModelList.add(ReportItemViewModel.createItem(report, lastLocation, context, showSelected));
        }
        return reportViewModelList;
    }

    public List<Report> getReportsList() {
        // "nearby" needs lastLocation, or getLatitude throws NullPointerException.
        if (sortCriteria != null && sortCriteria.equals("nearby")) {
            if (reports == null) {
                reports = new ArrayList<>();
            }
            Collections.sort(reports, new ReportsDistanceComparator(lastLocation.getLatitude(), lastLocation.getLongitude()));
            // Sizes up to 20 keep every report; 35 keeps the first 20. subList returns a view
            // backed by the sorted list.
            reports = reports.subList(0, reports.size() < 21 ? reports.size() : 20);
        } else if (sortCriteria != null && sortCriteria.equals("recent")) {
            // Visited reports are loaded only when nothing is cached, and a null result becomes an
            // empty list.
            if (reports == null) {
                reports = reportManager.getVisitedReports();
            }
            if (reports == null) {
                reports = new ArrayList<>();
            }
            Collections.sort(reports, new ReportDateDescendingComparator());
            reports = reports.subList(0, reports.size() < 21 ? reports.size() : 20);
        }
        return reports;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    @Override
    public void onFailedToRetrieveLastLocation(String errorMessage) {
        // Failure disconnects before notifying, while success notifies first; either way the
        // service is released after one lookup.
        locationManager.disconnectService();
        if (_listener != null) {
            _listener.onLastLocationFailedToRetrieve();
        }
    }

    @Override
    public void onLastLocationRetrieved(Location location) {
        this.lastLocation = location;
        if (_listener != null) {
            _listener.onLastLocationRetrieved();
        }

        locationManager.disconnectService();
    }

    public void refreshList() {
        // The new list is not sorted or trimmed until the next getReportsList call.
        reports = reportManager.getVisitedReports();
    }

    public void requestLastKnownLocation() {
        locationManager.requestLastKnownLocation();
    }

    public Observable<List<Report>> searchNearbyReports() {
        // lastLocation must be set first, normally by onLastLocationRetrieved. The radius 10 is
        // passed through unchanged.
        return reportManager.searchReportsInProximity(lastLocation.getLatitude(), lastLocation.getLongitude(), 10)
                .map(reports -> {
                    Collections.sort(reports, new ReportsDistanceComparator(lastLocation.getLatitude(), lastLocation.getLongitude()));
                    return reports;
                })
                .map(reports -> {
                    // Copying first makes the slice a view of this copy, not of the list the
                    // manager emitted.
                    ArrayList<Report> slicedReports = new ArrayList<>(reports);
                    return slicedReports.subList(0, slicedReports.size() < 21 ? slicedReports.size() : 20);
                })
                .map(reports -> {
                    // The trimmed list is cached for getNearbyReportItems, but only once the
                    // stream emits.
                    this.reports = reports;
                    return reports;
                });
    }

    public void setIsSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setListener(Listener listener) {
        this._listener = listener;
    }

    public void setReportsList(List<Report> reports) {
        this.reports = reports;
    }

    public void setSortCriteria(String sortCriteria) {
        this.sortCriteria = sortCriteria;
    }
}
