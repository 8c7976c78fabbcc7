/*
 * Lists every object type that can be handed to this graph for injection: two task classes, an
 * upload service, activities, adapters, a camera activity, a media-details controller, fragments,
 * view models and an HTTP client. Each type has its own overload of inject, which takes the target
 * object and returns nothing, so any effect falls on the passed instance itself. A class that is
 * not listed and has no listed supertype cannot be passed at all, so adding a new target class
 * means adding an overload here.
 */
package com.welsafen.softwaresolutions.connect.di;

import com.welsafen.softwaresolutions.connect.calendar.CalendarController;
import com.welsafen.softwaresolutions.connect.services.RxUploaderService;
import com.welsafen.softwaresolutions.connect.task.CleanInternalAppStorageFilesTask;
import com.welsafen.softwaresolutions.connect.task.CleanMediaFilesTask;
import com.welsafen.softwaresolutions.connect.view.activities.ContactDetailsActivity;
import com.welsafen.softwaresolutions.connect.view.activities.ContactsActivity;
import com.welsafen.softwaresolutions.connect.view.activities.EditContactActivity;
import com.welsafen.softwaresolutions.connect.view.activities.EditJobsiteActivity;
import com.welsafen.softwaresolutions.connect.view.activities.EditReportActivity;
import com.welsafen.softwaresolutions.connect.view.activities.JobsiteDetailsActivity;
import com.welsafen.softwaresolutions.connect.view.activities.LandingActivity;
import com.welsafen.softwaresolutions.connect.view.activities.LoginActivitySSO;
import com.welsafen.softwaresolutions.connect.view.activities.MainActivity;
import com.welsafen.softwaresolutions.connect.view.activities.MediaDetailsActivity;
import com.welsafen.softwaresolutions.connect.view.activities.ReportDetailsActivity;
import com.welsafen.softwaresolutions.connect.view.activities.SearchContactActivity;
import com.welsafen.softwaresolutions.connect.view.activities.SearchContactsResultsActivity;
import com.welsafen.softwaresolutions.connect.view.activities.SearchReportsActivity;
import com.welsafen.softwaresolutions.connect.view.activities.SearchReportsResultsActivity;
import com.welsafen.softwaresolutions.connect.view.activities.ShareMediaActivity;
import com.welsafen.softwaresolutions.connect.view.activities.UploadMediaActivity;
import com.welsafen.softwaresolutions.connect.view.activities.WirelessUsbStorageActivity;
import com.welsafen.softwaresolutions.connect.view.adapters.ShareMediaAdapter;
import com.welsafen.softwaresolutions.connect.view.adapters.WirelessStorageMediaAdapter;
import com.welsafen.softwaresolutions.connect.view.adapters.reports.ReportMediaAdapter;
import com.welsafen.softwaresolutions.connect.view.camera.activity.CameraActivity;
import com.welsafen.softwaresolutions.connect.view.custom.EditMediaDetailsController;
import com.welsafen.softwaresolutions.connect.view.fragments.CalendarFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.MediaDetailsFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.MyAccountDialogFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.UploadMediaFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.UploadSessionFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.contacts.ContactDetailsFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.contacts.ContactDetailsTabFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.contacts.ContactsFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.contacts.NearbyContactsFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.contacts.RecentContactsFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.contacts.ReportsForContactFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.contacts.SearchContactsFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.reports.NearbyReportsFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.reports.RecentReportsFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.reports.ReportInfoFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.reports.ReportMediaFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.reports.ReportsFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.reports.SearchReportsFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.reports.ShareReportDialogFragment;
import com.welsafen.softwaresolutions.connect.viewmodels.JobsiteDetailsViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.MediaItemsViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.ReportsViewModel;
import com.welsafen.softwaresolutions.connect.webservices.DownloadMediaHttpClient;

/**
 * Declares fifty inject overloads, one per target type. Java chooses among them by the argument's
 * compile-time type, so the declared type of the variable passed decides which overload runs.
 */
public interface WelsafenConnectGraph {
        /**
         * CalendarController is not a screen class, yet it uses the same single entry point as the
         * activities and fragments.
         */
        public void inject (CalendarController target);
        /**
         * The upload service and the two task classes below are each reached through their own
         * overload in this same interface, next to the screen classes.
         */
        public void inject (RxUploaderService target);
        public void inject (CleanInternalAppStorageFilesTask target);
        public void inject (CleanMediaFilesTask target);
        /**
         * The activity targets start here, eighteen in all. A subclass of a listed activity that
         * is not itself listed binds to the overload of its nearest listed supertype.
         */
        public void inject (ContactDetailsActivity target);
        public void inject (ContactsActivity target);
        public void inject (EditContactActivity target);
        public void inject (EditJobsiteActivity target);
        public void inject (EditReportActivity target);
        public void inject (JobsiteDetailsActivity target);
        public void inject (LandingActivity target);
        public void inject (LoginActivitySSO target);
        public void inject (MainActivity target);
        public void inject (MediaDetailsActivity target);
        public void inject (ReportDetailsActivity target);
        public void inject (SearchContactActivity target);
        public void inject (SearchContactsResultsActivity target);
        public void inject (SearchReportsActivity target);
        public void inject (SearchReportsResultsActivity target);
        public void inject (ShareMediaActivity target);
        public void inject (UploadMediaActivity target);
        public void inject (WirelessUsbStorageActivity target);
        /**
         * Three adapter types are listed; each is passed to inject on its own, with no activity or
         * fragment argument.
         */
        public void inject (ShareMediaAdapter target);
        public void inject (WirelessStorageMediaAdapter target);
        public void inject (ReportMediaAdapter target);
        /**
         * CameraActivity comes from the camera package rather than view.activities, yet it is
         * injected through the same overload scheme.
         */
        public void inject (CameraActivity target);
        public void inject (EditMediaDetailsController target);
        /**
         * The fragment targets follow, grouped by package: general fragments first, then the
         * contacts fragments, then the reports fragments.
         */
        public void inject (CalendarFragment target);
        public void inject (MediaDetailsFragment target);
        public void inject (MyAccountDialogFragment target);
        public void inject (UploadMediaFragment target);
        public void inject (UploadSessionFragment target);
        /**
         * Seven fragments from the contacts fragment package.
         */
        public void inject (ContactDetailsFragment target);
        public void inject (ContactDetailsTabFragment target);
        public void inject (ContactsFragment target);
        public void inject (NearbyContactsFragment target);
        public void inject (RecentContactsFragment target);
        public void inject (ReportsForContactFragment target);
        public void inject (SearchContactsFragment target);
        /**
         * Seven fragments from the reports fragment package.
         */
        public void inject (NearbyReportsFragment target);
        public void inject (RecentReportsFragment target);
        public void inject (ReportInfoFragment target);
        public void inject (ReportMediaFragment target);
        public void inject (ReportsFragment target);
        public void inject (SearchReportsFragment target);
        public void inject (ShareReportDialogFragment target);
        /**
         * Three view models are injected by the same interface; nothing here ties the call to a
         * lifecycle event, so the caller decides when injection happens.
         */
        public void inject (JobsiteDetailsViewModel target);
        public void inject (MediaItemsViewModel target);
        public void inject (ReportsViewModel target);
        /**
         * The last target is DownloadMediaHttpClient, so a web-services class is also injected
         * through this graph.
         */
        public void inject (DownloadMediaHttpClient target);
}
