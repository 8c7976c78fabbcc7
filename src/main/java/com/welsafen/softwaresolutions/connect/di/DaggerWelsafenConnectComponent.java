/*
 * Builds the app's object graph and hands wired collaborators to activities, fragments, adapters,
 * view models, background tasks and a service through the inject overloads. A caller gets a
 * Builder, supplies a WelsafenConnectModule and calls build. The constructor then runs initialize,
 * which assigns a chain of Provider fields in dependency order. Six of those providers are wrapped
 * in DoubleCheck, so each component keeps a single AuthStateManager, Configuration,
 * RCDatabaseHelper, SSAnalyticsLogger, AnalyticsLogger and CloudSyncManager. Outside the
 * CloudSyncManager graph, every other type is built fresh on each request by the private create
 * methods, which read the shared instances through those providers and ask the module for a
 * Context each time. Each public inject overload forwards to a private inject method that assigns
 * the target's fields through its MembersInjector, or assigns none for some targets.
 */
package com.welsafen.softwaresolutions.connect.di;

import android.content.Context;

import com.welsafen.softwaresolutions.analyticslogger.analytics.SSAnalyticsLogger;
import com.welsafen.softwaresolutions.analyticslogger.analytics.SSAnalyticsLogger_Factory;
import com.welsafen.softwaresolutions.connect.calendar.CalendarController;
import com.welsafen.softwaresolutions.connect.calendar.CalendarController_MembersInjector;
import com.welsafen.softwaresolutions.connect.dal.CalendarRepository;
import com.welsafen.softwaresolutions.connect.dal.ContactRepository;
import com.welsafen.softwaresolutions.connect.dal.ContactRepository_Factory;
import com.welsafen.softwaresolutions.connect.dal.DatabaseManager;
import com.welsafen.softwaresolutions.connect.dal.DatabaseManager_Factory;
import com.welsafen.softwaresolutions.connect.dal.JobsiteRepository;
import com.welsafen.softwaresolutions.connect.dal.JobsiteRepository_Factory;
import com.welsafen.softwaresolutions.connect.dal.MediaItemRepository;
import com.welsafen.softwaresolutions.connect.dal.RCDatabaseHelper;
import com.welsafen.softwaresolutions.connect.dal.RCDatabaseHelper_Factory;
import com.welsafen.softwaresolutions.connect.dal.ReportRepository;
import com.welsafen.softwaresolutions.connect.dal.ReportRepository_Factory;
import com.welsafen.softwaresolutions.connect.dal.RotoRooterGroupRepository;
import com.welsafen.softwaresolutions.connect.dal.RotoRooterGroupRepository_Factory;
import com.welsafen.softwaresolutions.connect.dal.UploadSessionLocalRepository;
import com.welsafen.softwaresolutions.connect.dal.UploadSessionRemoteRepository;
import com.welsafen.softwaresolutions.connect.dal.remote.RemoteContactRepository;
import com.welsafen.softwaresolutions.connect.dal.remote.RemoteContactRepository_Factory;
import com.welsafen.softwaresolutions.connect.dal.remote.RemoteMediaItemRepository;
import com.welsafen.softwaresolutions.connect.dal.remote.RemoteReportRepository;
import com.welsafen.softwaresolutions.connect.dal.remote.RemoteReportRepository_Factory;
import com.welsafen.softwaresolutions.connect.dal.remote.RotoRooterRemoteRepository;
import com.welsafen.softwaresolutions.connect.dal.remote.RotoRooterRemoteRepository_Factory;
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger_Factory;
import com.welsafen.softwaresolutions.connect.managers.AccountManager;
import com.welsafen.softwaresolutions.connect.managers.AccountManager_Factory;
import com.welsafen.softwaresolutions.connect.managers.CalendarManager;
import com.welsafen.softwaresolutions.connect.managers.CloudSyncManager;
import com.welsafen.softwaresolutions.connect.managers.CloudSyncManager_Factory;
import com.welsafen.softwaresolutions.connect.managers.ContactManager;
import com.welsafen.softwaresolutions.connect.managers.ContactManager_Factory;
import com.welsafen.softwaresolutions.connect.managers.EncryptionManager;
import com.welsafen.softwaresolutions.connect.managers.EncryptionManager_Factory;
import com.welsafen.softwaresolutions.connect.managers.FileManager;
import com.welsafen.softwaresolutions.connect.managers.LocationManager;
import com.welsafen.softwaresolutions.connect.managers.MediaItemManager;
import com.welsafen.softwaresolutions.connect.managers.MediaManager;
import com.welsafen.softwaresolutions.connect.managers.ReportManager;
import com.welsafen.softwaresolutions.connect.managers.ReportManager_Factory;
import com.welsafen.softwaresolutions.connect.managers.RotoRooterAppEntryManager;
import com.welsafen.softwaresolutions.connect.managers.RotoRooterGroupsManager;
import com.welsafen.softwaresolutions.connect.managers.RotoRooterGroupsManager_Factory;
import com.welsafen.softwaresolutions.connect.managers.SharedPrefsManager;
import com.welsafen.softwaresolutions.connect.managers.SharedPrefsManager_Factory;
import com.welsafen.softwaresolutions.connect.managers.UploadNotificationManager;
import com.welsafen.softwaresolutions.connect.managers.UploadSessionManager;
import com.welsafen.softwaresolutions.connect.managers.WirelessStorageManager;
import com.welsafen.softwaresolutions.connect.managers.sso.AuthStateManager;
import com.welsafen.softwaresolutions.connect.managers.sso.AuthStateManager_Factory;
import com.welsafen.softwaresolutions.connect.managers.sso.Configuration;
import com.welsafen.softwaresolutions.connect.managers.sso.Configuration_Factory;
import com.welsafen.softwaresolutions.connect.services.RxUploaderService;
import com.welsafen.softwaresolutions.connect.services.RxUploaderService_MembersInjector;
import com.welsafen.softwaresolutions.connect.services.broadcastReceivers.UploadSessionProgressBroadcastReceiver;
import com.welsafen.softwaresolutions.connect.services.uploadMedia.SyncReportForMediaHelper;
import com.welsafen.softwaresolutions.connect.task.CleanInternalAppStorageFilesTask;
import com.welsafen.softwaresolutions.connect.task.CleanInternalAppStorageFilesTask_MembersInjector;
import com.welsafen.softwaresolutions.connect.task.CleanMediaFilesTask;
import com.welsafen.softwaresolutions.connect.task.CleanMediaFilesTask_MembersInjector;
import com.welsafen.softwaresolutions.connect.utils.PicassoWelsafenDownload;
import com.welsafen.softwaresolutions.connect.utils.PicassoVideoFrameRequestHandler;
import com.welsafen.softwaresolutions.connect.view.activities.BaseActivity_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.activities.ContactDetailsActivity;
import com.welsafen.softwaresolutions.connect.view.activities.ContactDetailsActivity_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.activities.ContactsActivity;
import com.welsafen.softwaresolutions.connect.view.activities.ContactsActivity_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.activities.EditContactActivity;
import com.welsafen.softwaresolutions.connect.view.activities.EditContactActivity_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.activities.EditJobsiteActivity;
import com.welsafen.softwaresolutions.connect.view.activities.EditJobsiteActivity_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.activities.EditReportActivity;
import com.welsafen.softwaresolutions.connect.view.activities.EditReportActivity_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.activities.JobsiteDetailsActivity;
import com.welsafen.softwaresolutions.connect.view.activities.JobsiteDetailsActivity_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.activities.LandingActivity;
import com.welsafen.softwaresolutions.connect.view.activities.LandingActivity_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.activities.LoginActivitySSO;
import com.welsafen.softwaresolutions.connect.view.activities.LoginActivitySSO_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.activities.MainActivity;
import com.welsafen.softwaresolutions.connect.view.activities.MainActivity_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.activities.MediaDetailsActivity;
import com.welsafen.softwaresolutions.connect.view.activities.MediaDetailsActivity_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.activities.ReportDetailsActivity;
import com.welsafen.softwaresolutions.connect.view.activities.ReportDetailsActivity_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.activities.SearchContactActivity;
import com.welsafen.softwaresolutions.connect.view.activities.SearchContactActivity_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.activities.SearchContactsResultsActivity;
import com.welsafen.softwaresolutions.connect.view.activities.SearchContactsResultsActivity_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.activities.SearchReportsActivity;
import com.welsafen.softwaresolutions.connect.view.activities.SearchReportsActivity_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.activities.SearchReportsResultsActivity;
import com.welsafen.softwaresolutions.connect.view.activities.SearchReportsResultsActivity_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.activities.ShareMediaActivity;
import com.welsafen.softwaresolutions.connect.view.activities.ShareMediaActivity_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.activities.UploadMediaActivity;
import com.welsafen.softwaresolutions.connect.view.activities.UploadMediaActivity_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.activities.WirelessUsbStorageActivity;
import com.welsafen.softwaresolutions.connect.view.activities.WirelessUsbStorageActivity_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.adapters.ShareMediaAdapter;
import com.welsafen.softwaresolutions.connect.view.adapters.WirelessStorageMediaAdapter;
import com.welsafen.softwaresolutions.connect.view.adapters.WirelessStorageMediaAdapter_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.adapters.reports.ReportMediaAdapter;
import com.welsafen.softwaresolutions.connect.view.adapters.reports.ReportMediaAdapter_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.camera.activity.CameraActivity;
import com.welsafen.softwaresolutions.connect.view.camera.activity.CameraActivity_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.camera.manager.CameraSharedPrefManager;
import com.welsafen.softwaresolutions.connect.view.camera.viewmodels.CameraActivityViewModel;
import com.welsafen.softwaresolutions.connect.view.custom.EditMediaDetailsController;
import com.welsafen.softwaresolutions.connect.view.custom.EditMediaDetailsController_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.fragments.CalendarFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.CalendarFragment_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.fragments.MediaDetailsFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.MediaDetailsFragment_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.fragments.MyAccountDialogFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.MyAccountDialogFragment_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.fragments.UploadMediaFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.UploadMediaFragment_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.fragments.UploadSessionFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.UploadSessionFragment_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.fragments.contacts.ContactDetailsFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.contacts.ContactDetailsFragment_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.fragments.contacts.ContactDetailsTabFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.contacts.ContactDetailsTabFragment_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.fragments.contacts.ContactsFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.contacts.ContactsFragment_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.fragments.contacts.NearbyContactsFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.contacts.NearbyContactsFragment_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.fragments.contacts.RecentContactsFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.contacts.RecentContactsFragment_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.fragments.contacts.ReportsForContactFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.contacts.ReportsForContactFragment_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.fragments.contacts.SearchContactsFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.contacts.SearchContactsFragment_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.fragments.reports.NearbyReportsFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.reports.NearbyReportsFragment_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.fragments.reports.RecentReportsFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.reports.RecentReportsFragment_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.fragments.reports.ReportInfoFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.reports.ReportInfoFragment_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.fragments.reports.ReportMediaFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.reports.ReportMediaFragment_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.fragments.reports.ReportsFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.reports.ReportsFragment_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.fragments.reports.SearchReportsFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.reports.SearchReportsFragment_MembersInjector;
import com.welsafen.softwaresolutions.connect.view.fragments.reports.ShareReportDialogFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.reports.ShareReportDialogFragment_MembersInjector;
import com.welsafen.softwaresolutions.connect.viewmodels.BaseActivityViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.CalendarFragmentViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.EditJobsiteActivityViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.EditReportViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.JobsiteDetailsViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.LandingActivityViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.LoginActivitySSOViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.MainActivityViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.MediaDetailsFragmentViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.MediaItemsViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.MediaItemsViewModel_MembersInjector;
import com.welsafen.softwaresolutions.connect.viewmodels.MyAccountViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.ReportDetailsViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.ReportInfoFragmentViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.ReportMediaFragmentViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.ReportsForContactViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.ReportsViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.SearchReportsViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.ShareMediaActivityViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.ShareReportDialogFragmentViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.UploadMediaActivityViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.UploadMediaViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.UploadSessionFragmentViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.WirelessStorageActivityViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.contact.ContactDetailsFragmentViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.contact.EditContactActivityViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.contact.NearbyContactsViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.contact.RecentContactsViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.contact.SearchContactsResultsViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.contact.SearchContactsViewModel;
import com.welsafen.softwaresolutions.connect.webservices.AuthTokenHelper;
import com.welsafen.softwaresolutions.connect.webservices.AuthTokenHelper_Factory;
import com.welsafen.softwaresolutions.connect.webservices.BaseRestClient;
import com.welsafen.softwaresolutions.connect.webservices.BaseRestClient_Factory;
import com.welsafen.softwaresolutions.connect.webservices.DownloadMediaHttpClient;
import com.welsafen.softwaresolutions.connect.webservices.WelsafenAuthClient;
import com.welsafen.softwaresolutions.connect.webservices.WelsafenAuthClient_Factory;
import com.welsafen.softwaresolutions.connect.webservices.WelsafenContactClient;
import com.welsafen.softwaresolutions.connect.webservices.WelsafenContactClient_Factory;
import com.welsafen.softwaresolutions.connect.webservices.WelsafenMediaItemClient;
import com.welsafen.softwaresolutions.connect.webservices.WelsafenReportClient;
import com.welsafen.softwaresolutions.connect.webservices.WelsafenReportClient_Factory;
import com.welsafen.softwaresolutions.connect.webservices.RotoRooterGroupsClient;
import com.welsafen.softwaresolutions.connect.webservices.RotoRooterGroupsClient_Factory;
import com.welsafen.softwaresolutions.connect.webservices.RotoRooterGroupsInterceptor;
import com.welsafen.softwaresolutions.connect.webservices.RotoRooterGroupsInterceptor_Factory;
import com.welsafen.softwaresolutions.connect.webservices.RotoRooterGroupsRestClient;
import com.welsafen.softwaresolutions.connect.webservices.RotoRooterGroupsRestClient_Factory;
import com.welsafen.softwaresolutions.connect.webservices.interceptors.AuthRequestInterceptor;
import com.welsafen.softwaresolutions.connect.webservices.interceptors.AuthRequestInterceptor_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * One instance of this class is one scope. Two components built by separate build calls each
 * create their own DoubleCheck wrappers, so they share no database helper, analytics logger or
 * sync manager.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerWelsafenConnectComponent implements WelsafenConnectComponent {
  // Kept after initialize so the create methods and the CleanMediaFilesTask injection can ask it
  // for a Context through WelsafenConnectModule_ProvideContextFactory.provideContext on every
  // call. It is the same module object that was passed to initialize.
  private final WelsafenConnectModule welsafenConnectModule;

  // Unscoped provider over the module's context. Factories in initialize receive this provider
  // rather than a Context value, so the module is asked again each time a dependent is built.
  private Provider<Context> provideContextProvider;

  // Scoped through DoubleCheck: the first get() builds the AuthStateManager and later calls return
  // that same object. AuthTokenHelper, BaseActivityViewModel, LoginActivitySSOViewModel and
  // MyAccountViewModel all see it, whichever path built them.
  private Provider<AuthStateManager> authStateManagerProvider;

  // Scoped like the auth state. The same four consumers read it, so each of them gets one
  // Configuration per component.
  private Provider<Configuration> configurationProvider;

  // The component's only RCDatabaseHelper. Every repository and DatabaseManager built here,
  // whether through a factory in initialize or a create method, reads this one instance. Many
  // short-lived repositories therefore all work on the same helper.
  private Provider<RCDatabaseHelper> rCDatabaseHelperProvider;

  // This field and the other unscoped providers down to sSAnalyticsLoggerProvider are read only
  // inside initialize. There they feed the factory chain that ends in the AnalyticsLogger and
  // CloudSyncManager singletons. The create methods build the same types directly instead of
  // calling get() on these fields.
  private Provider<ReportRepository> reportRepositoryProvider;

  private Provider<JobsiteRepository> jobsiteRepositoryProvider;

  private Provider<ContactRepository> contactRepositoryProvider;

  // Unscoped, so each get() through its factory yields a new SharedPrefsManager. The interceptor,
  // AccountManager and AuthTokenHelper in the singleton graph, and the sync manager itself, each
  // receive a separate one.
  private Provider<SharedPrefsManager> sharedPrefsManagerProvider;

  private Provider<AuthRequestInterceptor> authRequestInterceptorProvider;

  // Unscoped. The report, auth and contact clients each get their own BaseRestClient, each with
  // its own AuthRequestInterceptor.
  private Provider<BaseRestClient> baseRestClientProvider;

  private Provider<WelsafenReportClient> welsafenReportClientProvider;

  private Provider<DatabaseManager> databaseManagerProvider;

  // Unscoped, but the two singletons that reach it keep whatever AccountManager instances are
  // built at their first get(). Those instances are distinct from every AccountManager that the
  // create methods pass to view models.
  private Provider<AccountManager> accountManagerProvider;

  private Provider<WelsafenAuthClient> welsafenAuthClientProvider;

  // Used by both remote repository factories. Being unscoped, the report side and the contact side
  // each get their own AuthTokenHelper. The auth state and configuration inside them are still the
  // shared singletons.
  private Provider<AuthTokenHelper> authTokenHelperProvider;

  private Provider<RemoteReportRepository> remoteReportRepositoryProvider;

  private Provider<ReportManager> reportManagerProvider;

  private Provider<WelsafenContactClient> welsafenContactClientProvider;

  private Provider<RemoteContactRepository> remoteContactRepositoryProvider;

  private Provider<ContactManager> contactManagerProvider;

  // Built from RotoRooterGroupsInterceptor_Factory and no SharedPrefsManager. This client chain
  // creates no AuthRequestInterceptor, unlike the BaseRestClient chain.
  private Provider<RotoRooterGroupsRestClient> rotoRooterGroupsRestClientProvider;

  private Provider<RotoRooterGroupsClient> rotoRooterGroupsClientProvider;

  private Provider<RotoRooterRemoteRepository> rotoRooterRemoteRepositoryProvider;

  private Provider<RotoRooterGroupRepository> rotoRooterGroupRepositoryProvider;

  private Provider<RotoRooterGroupsManager> rotoRooterGroupsManagerProvider;

  // Scoped. Its only consumer shown here is the AnalyticsLogger factory, so it is first built when
  // the AnalyticsLogger is first requested.
  private Provider<SSAnalyticsLogger> sSAnalyticsLoggerProvider;

  // Scoped. Every inject method that sets mAnalyticsLogger, and createReportInfoFragmentViewModel,
  // receive this one AnalyticsLogger. State it holds is therefore visible across all screens of
  // one component.
  private Provider<AnalyticsLogger> analyticsLoggerProvider;

  // Scoped. LoginActivitySSO, MainActivity and the edit-contact, edit-report, report-details,
  // calendar and report-info view models all hold the same CloudSyncManager. Its own managers come
  // from the factory chain in initialize, not from the create methods.
  private Provider<CloudSyncManager> cloudSyncManagerProvider;

  // Private, so Builder.build is the only way to get an instance. initialize runs before the
  // constructor returns, so every provider field is assigned before any inject call can read it.
  private DaggerWelsafenConnectComponent(WelsafenConnectModule welsafenConnectModuleParam) {
    this.welsafenConnectModule = welsafenConnectModuleParam;
    initialize(welsafenConnectModuleParam);

  }

  // Each call returns an independent Builder with no module set. Components built from different
  // builders, or from repeated build calls, hold separate singletons.
  public static Builder builder() {
    return new Builder();
  }

  // Assignment order is dependency order. Each factory receives provider fields as values, so a
  // field read before its own assignment would pass null into that factory. Moving a line above
  // the providers it consumes breaks the graph.
  @SuppressWarnings("unchecked")
  private void initialize(final WelsafenConnectModule welsafenConnectModuleParam) {
    // Not wrapped in DoubleCheck, so each get() asks the module again rather than caching a
    // Context.
    this.provideContextProvider = WelsafenConnectModule_ProvideContextFactory.create(welsafenConnectModuleParam);
    // DoubleCheck.provider delays the factory until the first get() and then caches its result, so
    // construction stays lazy and happens once per component.
    this.authStateManagerProvider = DoubleCheck.provider(AuthStateManager_Factory.create(provideContextProvider));
    this.configurationProvider = DoubleCheck.provider(Configuration_Factory.create(provideContextProvider));
    // The three repository factories below and DatabaseManager_Factory take this scoped provider.
    // Repositories built per request still share one helper.
    this.rCDatabaseHelperProvider = DoubleCheck.provider(RCDatabaseHelper_Factory.create(provideContextProvider));
    // Three unscoped repository factories over the same helper. Each get() on them builds a new
    // repository object.
    this.reportRepositoryProvider = ReportRepository_Factory.create(rCDatabaseHelperProvider);
    this.jobsiteRepositoryProvider = JobsiteRepository_Factory.create(rCDatabaseHelperProvider);
    this.contactRepositoryProvider = ContactRepository_Factory.create(rCDatabaseHelperProvider);
    // This starts the chain SharedPrefsManager, then AuthRequestInterceptor, then BaseRestClient.
    // The BaseRestClient provider is then reused by the report, auth and contact clients.
    this.sharedPrefsManagerProvider = SharedPrefsManager_Factory.create(provideContextProvider);
    this.authRequestInterceptorProvider = AuthRequestInterceptor_Factory.create(sharedPrefsManagerProvider);
    this.baseRestClientProvider = BaseRestClient_Factory.create(authRequestInterceptorProvider);
    this.welsafenReportClientProvider = WelsafenReportClient_Factory.create(baseRestClientProvider, provideContextProvider);
    this.databaseManagerProvider = DatabaseManager_Factory.create(rCDatabaseHelperProvider);
    // EncryptionManager_Factory.create() takes no providers and is passed inline. It is not stored
    // in a field because nothing else here needs it.
    this.accountManagerProvider = AccountManager_Factory.create(provideContextProvider, sharedPrefsManagerProvider, databaseManagerProvider, EncryptionManager_Factory.create());
    this.welsafenAuthClientProvider = WelsafenAuthClient_Factory.create(baseRestClientProvider, provideContextProvider);
    // AuthTokenHelper takes six inputs. Two of them, the auth state and the configuration, are
    // scoped singletons. The other four are new on each get().
    this.authTokenHelperProvider = AuthTokenHelper_Factory.create(provideContextProvider, sharedPrefsManagerProvider, accountManagerProvider, welsafenAuthClientProvider, authStateManagerProvider, configurationProvider);
    // RemoteReportRepository gets its own ReportRepository from the factory. It shares the
    // database helper with ReportManager's repository but not the repository object.
    this.remoteReportRepositoryProvider = RemoteReportRepository_Factory.create(welsafenReportClientProvider, authTokenHelperProvider, reportRepositoryProvider);
    this.reportManagerProvider = ReportManager_Factory.create(reportRepositoryProvider, jobsiteRepositoryProvider, contactRepositoryProvider, remoteReportRepositoryProvider, accountManagerProvider);
    this.welsafenContactClientProvider = WelsafenContactClient_Factory.create(baseRestClientProvider, provideContextProvider);
    // This mirrors the report branch for contacts: a contact client over its own BaseRestClient,
    // an AuthTokenHelper, and a ContactRepository of its own.
    this.remoteContactRepositoryProvider = RemoteContactRepository_Factory.create(welsafenContactClientProvider, authTokenHelperProvider, contactRepositoryProvider);
    this.contactManagerProvider = ContactManager_Factory.create(contactRepositoryProvider, remoteContactRepositoryProvider, reportRepositoryProvider, accountManagerProvider);
    // The interceptor factory is passed inline and not kept in a field. No other provider here
    // depends on it.
    this.rotoRooterGroupsRestClientProvider = RotoRooterGroupsRestClient_Factory.create(RotoRooterGroupsInterceptor_Factory.create());
    this.rotoRooterGroupsClientProvider = RotoRooterGroupsClient_Factory.create(rotoRooterGroupsRestClientProvider, provideContextProvider);
    this.rotoRooterRemoteRepositoryProvider = RotoRooterRemoteRepository_Factory.create(rotoRooterGroupsClientProvider);
    this.rotoRooterGroupRepositoryProvider = RotoRooterGroupRepository_Factory.create(rCDatabaseHelperProvider);
    // The group manager pairs the remote group repository with a local one over the shared
    // database helper.
    this.rotoRooterGroupsManagerProvider = RotoRooterGroupsManager_Factory.create(rotoRooterRemoteRepositoryProvider, rotoRooterGroupRepositoryProvider);
    this.sSAnalyticsLoggerProvider = DoubleCheck.provider(SSAnalyticsLogger_Factory.create(provideContextProvider));
    // This must follow sSAnalyticsLoggerProvider and accountManagerProvider. Because it is scoped,
    // the AccountManager it receives is built once, at the first get().
    this.analyticsLoggerProvider = DoubleCheck.provider(AnalyticsLogger_Factory.create(accountManagerProvider, sSAnalyticsLoggerProvider));
    // This is the last assignment. CloudSyncManager needs the report, contact and group managers,
    // prefs, the analytics singleton and a JobsiteRepository, so all of them must already be
    // assigned. At its first get() it pulls new instances through the unscoped providers, while
    // the analytics logger, database helper, auth state and configuration come from their caches.
    this.cloudSyncManagerProvider = DoubleCheck.provider(CloudSyncManager_Factory.create(reportManagerProvider, contactManagerProvider, rotoRooterGroupsManagerProvider, sharedPrefsManagerProvider, analyticsLoggerProvider, jobsiteRepositoryProvider));
  }

  // Each public overload forwards to its private counterpart and drops the returned instance. Java
  // picks the overload by the argument's static type, so an object passed as a supertype gets only
  // the fields that supertype's method sets.
  @Override
  public void inject(CalendarController calendarController) {
    injectCalendarController(calendarController);
  }

  @Override
  public void inject(RxUploaderService rxUploaderService) {
    injectRxUploaderService(rxUploaderService);
  }

  @Override
  public void inject(CleanInternalAppStorageFilesTask cleanInternalAppStorageFilesTask) {
    injectCleanInternalAppStorageFilesTask(cleanInternalAppStorageFilesTask);
  }

  @Override
  public void inject(CleanMediaFilesTask cleanMediaFilesTask) {
    injectCleanMediaFilesTask(cleanMediaFilesTask);
  }

  @Override
  public void inject(ContactDetailsActivity contactDetailsActivity) {
    injectContactDetailsActivity(contactDetailsActivity);
  }

  @Override
  public void inject(ContactsActivity contactsActivity) {
    injectContactsActivity(contactsActivity);
  }

  @Override
  public void inject(EditContactActivity editContactActivity) {
    injectEditContactActivity(editContactActivity);
  }

  @Override
  public void inject(EditJobsiteActivity editJobsiteActivity) {
    injectEditJobsiteActivity(editJobsiteActivity);
  }

  @Override
  public void inject(EditReportActivity editReportActivity) {
    injectEditReportActivity(editReportActivity);
  }

  @Override
  public void inject(JobsiteDetailsActivity jobsiteDetailsActivity) {
    injectJobsiteDetailsActivity(jobsiteDetailsActivity);
  }

  @Override
  public void inject(LandingActivity landingActivity) {
    injectLandingActivity(landingActivity);
  }

  @Override
  public void inject(LoginActivitySSO loginActivitySSO) {
    injectLoginActivitySSO(loginActivitySSO);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(MediaDetailsActivity mediaDetailsActivity) {
    injectMediaDetailsActivity(mediaDetailsActivity);
  }

  @Override
  public void inject(ReportDetailsActivity reportDetailsActivity) {
    injectReportDetailsActivity(reportDetailsActivity);
  }

  @Override
  public void inject(SearchContactActivity searchContactActivity) {
    injectSearchContactActivity(searchContactActivity);
  }

  @Override
  public void inject(SearchContactsResultsActivity searchContactsResultsActivity) {
    injectSearchContactsResultsActivity(searchContactsResultsActivity);
  }

  @Override
  public void inject(SearchReportsActivity searchReportsActivity) {
    injectSearchReportsActivity(searchReportsActivity);
  }

  @Override
  public void inject(SearchReportsResultsActivity searchReportsResultsActivity) {
    injectSearchReportsResultsActivity(searchReportsResultsActivity);
  }

  @Override
  public void inject(ShareMediaActivity shareMediaActivity) {
    injectShareMediaActivity(shareMediaActivity);
  }

  @Override
  public void inject(UploadMediaActivity uploadMediaActivity) {
    injectUploadMediaActivity(uploadMediaActivity);
  }

  @Override
  public void inject(WirelessUsbStorageActivity wirelessUsbStorageActivity) {
    injectWirelessUsbStorageActivity(wirelessUsbStorageActivity);
  }

  @Override
  public void inject(ShareMediaAdapter shareMediaAdapter) {
    injectShareMediaAdapter(shareMediaAdapter);
  }

  @Override
  public void inject(WirelessStorageMediaAdapter wirelessStorageMediaAdapter) {
    injectWirelessStorageMediaAdapter(wirelessStorageMediaAdapter);
  }

  @Override
  public void inject(ReportMediaAdapter reportMediaAdapter) {
    injectReportMediaAdapter(reportMediaAdapter);
  }

  @Override
  public void inject(CameraActivity cameraActivity) {
    injectCameraActivity(cameraActivity);
  }

  // The private method behind this overload sets no field and returns the instance unchanged. A
  // JobsiteDetailsViewModel built by createJobsiteDetailsViewModel gets its ReportManager through
  // its constructor instead.
  @Override
  public void inject(JobsiteDetailsViewModel jobsiteDetailsViewModel) {
    injectJobsiteDetailsViewModel(jobsiteDetailsViewModel);
  }

  // Like the jobsite overload, this changes nothing on the target. ReportsViewModel objects from
  // createReportsViewModel are fully set up by their constructor.
  @Override
  public void inject(ReportsViewModel reportsViewModel) {
    injectReportsViewModel(reportsViewModel);
  }

  @Override
  public void inject(EditMediaDetailsController editMediaDetailsController) {
    injectEditMediaDetailsController(editMediaDetailsController);
  }

  @Override
  public void inject(CalendarFragment calendarFragment) {
    injectCalendarFragment(calendarFragment);
  }

  @Override
  public void inject(MediaDetailsFragment mediaDetailsFragment) {
    injectMediaDetailsFragment(mediaDetailsFragment);
  }

  @Override
  public void inject(MyAccountDialogFragment myAccountDialogFragment) {
    injectMyAccountDialogFragment(myAccountDialogFragment);
  }

  @Override
  public void inject(UploadMediaFragment uploadMediaFragment) {
    injectUploadMediaFragment(uploadMediaFragment);
  }

  @Override
  public void inject(UploadSessionFragment uploadSessionFragment) {
    injectUploadSessionFragment(uploadSessionFragment);
  }

  @Override
  public void inject(ContactDetailsFragment contactDetailsFragment) {
    injectContactDetailsFragment(contactDetailsFragment);
  }

  @Override
  public void inject(ContactDetailsTabFragment contactDetailsTabFragment) {
    injectContactDetailsTabFragment(contactDetailsTabFragment);
  }

  @Override
  public void inject(ContactsFragment contactsFragment) {
    injectContactsFragment(contactsFragment);
  }

  @Override
  public void inject(NearbyContactsFragment nearbyContactsFragment) {
    injectNearbyContactsFragment(nearbyContactsFragment);
  }

  @Override
  public void inject(RecentContactsFragment recentContactsFragment) {
    injectRecentContactsFragment(recentContactsFragment);
  }

  @Override
  public void inject(ReportsForContactFragment reportsForContactFragment) {
    injectReportsForContactFragment(reportsForContactFragment);
  }

  @Override
  public void inject(SearchContactsFragment searchContactsFragment) {
    injectSearchContactsFragment(searchContactsFragment);
  }

  @Override
  public void inject(NearbyReportsFragment nearbyReportsFragment) {
    injectNearbyReportsFragment(nearbyReportsFragment);
  }

  @Override
  public void inject(RecentReportsFragment recentReportsFragment) {
    injectRecentReportsFragment(recentReportsFragment);
  }

  @Override
  public void inject(ReportInfoFragment reportInfoFragment) {
    injectReportInfoFragment(reportInfoFragment);
  }

  @Override
  public void inject(ReportMediaFragment reportMediaFragment) {
    injectReportMediaFragment(reportMediaFragment);
  }

  @Override
  public void inject(ReportsFragment reportsFragment) {
    injectReportsFragment(reportsFragment);
  }

  @Override
  public void inject(SearchReportsFragment searchReportsFragment) {
    injectSearchReportsFragment(searchReportsFragment);
  }

  @Override
  public void inject(ShareReportDialogFragment shareReportDialogFragment) {
    injectShareReportDialogFragment(shareReportDialogFragment);
  }

  // The private method sets nothing on the client. The clients built inside
  // createPicassoWelsafenDownload and createWelsafenMediaItemClient get their Context and
  // SharedPrefsManager through their constructor.
  @Override
  public void inject(DownloadMediaHttpClient downloadMediaHttpClient) {
    injectDownloadMediaHttpClient(downloadMediaHttpClient);
  }

  @Override
  public void inject(MediaItemsViewModel mediaItemsViewModel) {
    injectMediaItemsViewModel(mediaItemsViewModel);
  }

  // Reads the analytics singleton. This controller and every other target below that takes
  // mAnalyticsLogger receive the very same AnalyticsLogger.
  private CalendarController injectCalendarController(CalendarController instance) {
    CalendarController_MembersInjector.injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    return instance;
  }

  // Each of the five fields gets its own fresh graph. The MediaItemManager set here is a different
  // instance from the one inside the UploadSessionManager. It, the session manager and the
  // SyncReportForMediaHelper each hold a ReportManager of their own. Only the database helper and
  // the auth-state and configuration singletons are common to all of them.
  private RxUploaderService injectRxUploaderService(RxUploaderService instance) {
    RxUploaderService_MembersInjector.injectMUploadSessionManager(instance, createUploadSessionManager());
    RxUploaderService_MembersInjector.injectMMediaItemManager(instance, createMediaItemManager());
    RxUploaderService_MembersInjector.injectMSyncReportForMediaHelper(instance, createSyncReportForMediaHelper());
    RxUploaderService_MembersInjector.injectMUploadNotificationManager(instance, createUploadNotificationManager());
    // A new SharedPrefsManager, separate from the several built inside the managers above.
    RxUploaderService_MembersInjector.injectMSharedPrefsManager(instance, createSharedPrefsManager());
    return instance;
  }

  // Two fields: a MediaItemManager with its own ReportManager graph, and a FileManager built over
  // the module's Context.
  private CleanInternalAppStorageFilesTask injectCleanInternalAppStorageFilesTask(
      CleanInternalAppStorageFilesTask instance) {
    CleanInternalAppStorageFilesTask_MembersInjector.injectMMediaItemManager(instance, createMediaItemManager());
    CleanInternalAppStorageFilesTask_MembersInjector.injectMFileManager(instance, createFileManager());
    return instance;
  }

  // Unlike the other targets, this task receives the Context itself through injectMContext,
  // fetched from the module at injection time. Its MediaItemManager is a separate instance from
  // the one inside its UploadSessionManager.
  private CleanMediaFilesTask injectCleanMediaFilesTask(CleanMediaFilesTask instance) {
    CleanMediaFilesTask_MembersInjector.injectMUploadSessionManager(instance, createUploadSessionManager());
    CleanMediaFilesTask_MembersInjector.injectMMediaItemManager(instance, createMediaItemManager());
    CleanMediaFilesTask_MembersInjector.injectMContext(instance, WelsafenConnectModule_ProvideContextFactory.provideContext(welsafenConnectModule));
    return instance;
  }

  // Two view-model fields are set in turn. The one reached through BaseActivity_MembersInjector is
  // set first with a BaseActivityViewModel, then the activity's own with a
  // ContactDetailsFragmentViewModel. The base-injector-first order repeats in the activity methods
  // below that call it.
  private ContactDetailsActivity injectContactDetailsActivity(ContactDetailsActivity instance) {
    BaseActivity_MembersInjector.injectMViewModel(instance, createBaseActivityViewModel());
    ContactDetailsActivity_MembersInjector.injectMViewModel(instance, createContactDetailsFragmentViewModel());
    ContactDetailsActivity_MembersInjector.injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    return instance;
  }

  // Only the base view model and the shared analytics logger. No screen-specific view model is
  // created for this activity.
  private ContactsActivity injectContactsActivity(ContactsActivity instance) {
    BaseActivity_MembersInjector.injectMViewModel(instance, createBaseActivityViewModel());
    ContactsActivity_MembersInjector.injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    return instance;
  }

  // The EditContactActivityViewModel set here holds the shared CloudSyncManager next to a
  // ContactManager built just for it.
  private EditContactActivity injectEditContactActivity(EditContactActivity instance) {
    BaseActivity_MembersInjector.injectMViewModel(instance, createBaseActivityViewModel());
    EditContactActivity_MembersInjector.injectMViewModel(instance, createEditContactActivityViewModel());
    EditContactActivity_MembersInjector.injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    return instance;
  }

  // EditJobsiteActivityViewModel takes no constructor arguments, so this activity's own view model
  // carries no manager from this graph.
  private EditJobsiteActivity injectEditJobsiteActivity(EditJobsiteActivity instance) {
    BaseActivity_MembersInjector.injectMViewModel(instance, createBaseActivityViewModel());
    EditJobsiteActivity_MembersInjector.injectMViewModel(instance, createEditJobsiteActivityViewModel());
    EditJobsiteActivity_MembersInjector.injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    return instance;
  }

  // The edit-report view model gets the shared sync manager, a fresh ReportManager and a fresh
  // AccountManager. The AccountManager differs from the one in the BaseActivityViewModel set just
  // before.
  private EditReportActivity injectEditReportActivity(EditReportActivity instance) {
    BaseActivity_MembersInjector.injectMViewModel(instance, createBaseActivityViewModel());
    EditReportActivity_MembersInjector.injectMViewModel(instance, createEditReportViewModel());
    EditReportActivity_MembersInjector.injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    return instance;
  }

  // The JobsiteDetailsViewModel here comes with its ReportManager through its constructor. The
  // separate inject overload for that view model adds nothing to it.
  private JobsiteDetailsActivity injectJobsiteDetailsActivity(JobsiteDetailsActivity instance) {
    BaseActivity_MembersInjector.injectMViewModel(instance, createBaseActivityViewModel());
    JobsiteDetailsActivity_MembersInjector.injectMViewModel(instance, createJobsiteDetailsViewModel());
    JobsiteDetailsActivity_MembersInjector.injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    return instance;
  }

  // The landing view model wraps only an AccountManager, separate from the one held by the base
  // view model.
  private LandingActivity injectLandingActivity(LandingActivity instance) {
    BaseActivity_MembersInjector.injectMViewModel(instance, createBaseActivityViewModel());
    LandingActivity_MembersInjector.injectMViewModel(instance, createLandingActivityViewModel());
    LandingActivity_MembersInjector.injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    return instance;
  }

  // This method does not go through BaseActivity_MembersInjector, so this activity never gets a
  // BaseActivityViewModel. It is one of the activities that receive the shared CloudSyncManager.
  // CameraActivity is the other target here that skips the base injector.
  private LoginActivitySSO injectLoginActivitySSO(LoginActivitySSO instance) {
    LoginActivitySSO_MembersInjector.injectMViewModel(instance, createLoginActivitySSOViewModel());
    LoginActivitySSO_MembersInjector.injectMCloudSyncManager(instance, cloudSyncManagerProvider.get());
    LoginActivitySSO_MembersInjector.injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    return instance;
  }

  // Receives five fields. Its UploadSessionProgressBroadcastReceiver is a new object, distinct
  // from the ones given to UploadSessionFragment and ReportMediaFragment. Its
  // MainActivityViewModel brings its own AccountManager, MediaItemManager and
  // UploadSessionManager, none shared with the base view model.
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectMViewModel(instance, createBaseActivityViewModel());
    MainActivity_MembersInjector.injectMViewModel(instance, createMainActivityViewModel());
    MainActivity_MembersInjector.injectMCloudSyncManager(instance, cloudSyncManagerProvider.get());
    MainActivity_MembersInjector.injectMUploadSessionProgressBroadcastReceiver(instance, createUploadSessionProgressBroadcastReceiver());
    MainActivity_MembersInjector.injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    return instance;
  }

  // Only the base view model and the analytics logger.
  private MediaDetailsActivity injectMediaDetailsActivity(MediaDetailsActivity instance) {
    BaseActivity_MembersInjector.injectMViewModel(instance, createBaseActivityViewModel());
    MediaDetailsActivity_MembersInjector.injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    return instance;
  }

  // The details view model takes both a ReportManager and a ContactManager, each with its own
  // remote repository and AuthTokenHelper. It also holds the shared sync manager.
  private ReportDetailsActivity injectReportDetailsActivity(ReportDetailsActivity instance) {
    BaseActivity_MembersInjector.injectMViewModel(instance, createBaseActivityViewModel());
    ReportDetailsActivity_MembersInjector.injectMViewModel(instance, createReportDetailsViewModel());
    ReportDetailsActivity_MembersInjector.injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    return instance;
  }

  private SearchContactActivity injectSearchContactActivity(SearchContactActivity instance) {
    BaseActivity_MembersInjector.injectMViewModel(instance, createBaseActivityViewModel());
    SearchContactActivity_MembersInjector.injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    return instance;
  }

  // SearchContactsResultsViewModel takes no constructor arguments.
  private SearchContactsResultsActivity injectSearchContactsResultsActivity(
      SearchContactsResultsActivity instance) {
    BaseActivity_MembersInjector.injectMViewModel(instance, createBaseActivityViewModel());
    SearchContactsResultsActivity_MembersInjector.injectMViewModel(instance, createSearchContactsResultsViewModel());
    SearchContactsResultsActivity_MembersInjector.injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    return instance;
  }

  private SearchReportsActivity injectSearchReportsActivity(SearchReportsActivity instance) {
    BaseActivity_MembersInjector.injectMViewModel(instance, createBaseActivityViewModel());
    SearchReportsActivity_MembersInjector.injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    return instance;
  }

  // The reports view model set here owns a new LocationManager and a fresh ReportManager, distinct
  // from those in any fragment's ReportsViewModel.
  private SearchReportsResultsActivity injectSearchReportsResultsActivity(
      SearchReportsResultsActivity instance) {
    BaseActivity_MembersInjector.injectMViewModel(instance, createBaseActivityViewModel());
    SearchReportsResultsActivity_MembersInjector.injectMReportsViewModel(instance, createReportsViewModel());
    SearchReportsResultsActivity_MembersInjector.injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    return instance;
  }

  // Five fields. The Picasso download helper owns its own DownloadMediaHttpClient. The FileManager
  // set here is separate from any FileManager built elsewhere in this graph.
  private ShareMediaActivity injectShareMediaActivity(ShareMediaActivity instance) {
    BaseActivity_MembersInjector.injectMViewModel(instance, createBaseActivityViewModel());
    ShareMediaActivity_MembersInjector.injectMPicassoWelsafenDownload(instance, createPicassoWelsafenDownload());
    ShareMediaActivity_MembersInjector.injectMViewModel(instance, createShareMediaActivityViewModel());
    ShareMediaActivity_MembersInjector.injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    ShareMediaActivity_MembersInjector.injectMFileManager(instance, createFileManager());
    return instance;
  }

  private UploadMediaActivity injectUploadMediaActivity(UploadMediaActivity instance) {
    BaseActivity_MembersInjector.injectMViewModel(instance, createBaseActivityViewModel());
    UploadMediaActivity_MembersInjector.injectMViewModel(instance, createUploadMediaActivityViewModel());
    UploadMediaActivity_MembersInjector.injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    return instance;
  }

  // Gets the base view model, its own WirelessStorageActivityViewModel and a FileManager. No
  // analytics logger is set on this activity.
  private WirelessUsbStorageActivity injectWirelessUsbStorageActivity(
      WirelessUsbStorageActivity instance) {
    BaseActivity_MembersInjector.injectMViewModel(instance, createBaseActivityViewModel());
    WirelessUsbStorageActivity_MembersInjector.injectMViewModel(instance, createWirelessStorageActivityViewModel());
    WirelessUsbStorageActivity_MembersInjector.injectMFileManager(instance, createFileManager());
    return instance;
  }

  // Sets no field and returns the adapter unchanged.
  private ShareMediaAdapter injectShareMediaAdapter(ShareMediaAdapter instance) {
    return instance;
  }

  // Two Picasso helpers, each built over the module's Context. The download helper creates a fresh
  // DownloadMediaHttpClient and SharedPrefsManager.
  private WirelessStorageMediaAdapter injectWirelessStorageMediaAdapter(
      WirelessStorageMediaAdapter instance) {
    WirelessStorageMediaAdapter_MembersInjector.injectMPicassoVideoFrameRequestHandler(instance, createPicassoVideoFrameRequestHandler());
    WirelessStorageMediaAdapter_MembersInjector.injectMPicassoWelsafenDownload(instance, createPicassoWelsafenDownload());
    return instance;
  }

  // One field: a PicassoWelsafenDownload of its own, not shared with the media adapter above or
  // with any activity.
  private ReportMediaAdapter injectReportMediaAdapter(ReportMediaAdapter instance) {
    ReportMediaAdapter_MembersInjector.injectMPicassoWelsafenDownload(instance, createPicassoWelsafenDownload());
    return instance;
  }

  // Four fields with no base injector call. The CameraActivityViewModel holds a
  // RotoRooterGroupsManager built on the interceptor chain that needs no SharedPrefsManager.
  private CameraActivity injectCameraActivity(CameraActivity instance) {
    CameraActivity_MembersInjector.injectMCameraSharedPrefManager(instance, createCameraSharedPrefManager());
    CameraActivity_MembersInjector.injectMFileManager(instance, createFileManager());
    CameraActivity_MembersInjector.injectMViewModel(instance, createCameraActivityViewModel());
    CameraActivity_MembersInjector.injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    return instance;
  }

  private JobsiteDetailsViewModel injectJobsiteDetailsViewModel(JobsiteDetailsViewModel instance) {
    return instance;
  }

  private ReportsViewModel injectReportsViewModel(ReportsViewModel instance) {
    return instance;
  }

  // One fresh ReportManager, which brings the whole report graph. Counts for that graph are traced
  // at createReportManager.
  private EditMediaDetailsController injectEditMediaDetailsController(
      EditMediaDetailsController instance) {
    EditMediaDetailsController_MembersInjector.injectMReportManager(instance, createReportManager());
    return instance;
  }

  // The calendar view model holds the shared sync manager plus a CalendarManager and
  // MediaItemManager made for it.
  private CalendarFragment injectCalendarFragment(CalendarFragment instance) {
    CalendarFragment_MembersInjector.injectMViewModel(instance, createCalendarFragmentViewModel());
    CalendarFragment_MembersInjector.injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    return instance;
  }

  // The FileManager set directly here is a different instance from the one inside the
  // MediaDetailsFragmentViewModel set last.
  private MediaDetailsFragment injectMediaDetailsFragment(MediaDetailsFragment instance) {
    MediaDetailsFragment_MembersInjector.injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    MediaDetailsFragment_MembersInjector.injectMPicassoWelsafenDownload(instance, createPicassoWelsafenDownload());
    MediaDetailsFragment_MembersInjector.injectMFileManager(instance, createFileManager());
    MediaDetailsFragment_MembersInjector.injectMViewModel(instance, createMediaDetailsFragmentViewModel());
    return instance;
  }

  // MyAccountViewModel reads the auth-state and configuration singletons, so it sees the same auth
  // state as the login and base view models.
  private MyAccountDialogFragment injectMyAccountDialogFragment(
      MyAccountDialogFragment instance) {
    MyAccountDialogFragment_MembersInjector.injectMViewModel(instance, createMyAccountViewModel());
    MyAccountDialogFragment_MembersInjector.injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    return instance;
  }

  // The upload media view model is the largest single build in this class. Its cost is traced at
  // createUploadMediaViewModel.
  private UploadMediaFragment injectUploadMediaFragment(UploadMediaFragment instance) {
    UploadMediaFragment_MembersInjector.injectMViewModel(instance, createUploadMediaViewModel());
    UploadMediaFragment_MembersInjector.injectMFileManager(instance, createFileManager());
    UploadMediaFragment_MembersInjector.injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    return instance;
  }

  // The receiver here is new and separate from MainActivity's. The view model owns its own
  // UploadSessionManager.
  private UploadSessionFragment injectUploadSessionFragment(UploadSessionFragment instance) {
    UploadSessionFragment_MembersInjector.injectMViewModel(instance, createUploadSessionFragmentViewModel());
    UploadSessionFragment_MembersInjector.injectMUploadSessionProgressBroadcastReceiver(instance, createUploadSessionProgressBroadcastReceiver());
    UploadSessionFragment_MembersInjector.injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    return instance;
  }

  // The ContactDetailsFragmentViewModel here is a new object. It is not the one
  // ContactDetailsActivity received, even though both come from the same create method.
  private ContactDetailsFragment injectContactDetailsFragment(ContactDetailsFragment instance) {
    ContactDetailsFragment_MembersInjector.injectMViewModel(instance, createContactDetailsFragmentViewModel());
    ContactDetailsFragment_MembersInjector.injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    return instance;
  }

  private ContactDetailsTabFragment injectContactDetailsTabFragment(
      ContactDetailsTabFragment instance) {
    // Only the analytics logger. ContactsFragment and ReportsFragment below get the same single
    // field.
    ContactDetailsTabFragment_MembersInjector.injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    return instance;
  }

  private ContactsFragment injectContactsFragment(ContactsFragment instance) {
    ContactsFragment_MembersInjector.injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    return instance;
  }

  // The nearby-contacts view model gets a new LocationManager along with its ContactManager.
  private NearbyContactsFragment injectNearbyContactsFragment(NearbyContactsFragment instance) {
    NearbyContactsFragment_MembersInjector.injectMViewModel(instance, createNearbyContactsViewModel());
    NearbyContactsFragment_MembersInjector.injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    return instance;
  }

  private RecentContactsFragment injectRecentContactsFragment(RecentContactsFragment instance) {
    RecentContactsFragment_MembersInjector.injectMViewModel(instance, createRecentContactsViewModel());
    RecentContactsFragment_MembersInjector.injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    return instance;
  }

  private ReportsForContactFragment injectReportsForContactFragment(
      ReportsForContactFragment instance) {
    // The field name differs from the other fragments' mViewModel. The view model gets a fresh
    // ReportManager and the module's Context.
    ReportsForContactFragment_MembersInjector.injectMReportsForContactViewModel(instance, createReportsForContactViewModel());
    ReportsForContactFragment_MembersInjector.injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    return instance;
  }

  private SearchContactsFragment injectSearchContactsFragment(SearchContactsFragment instance) {
    SearchContactsFragment_MembersInjector.injectMViewModel(instance, createSearchContactsViewModel());
    SearchContactsFragment_MembersInjector.injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    return instance;
  }

  // This fragment and RecentReportsFragment both take a ReportsViewModel, but each call to
  // createReportsViewModel builds a separate one.
  private NearbyReportsFragment injectNearbyReportsFragment(NearbyReportsFragment instance) {
    NearbyReportsFragment_MembersInjector.injectMViewModel(instance, createReportsViewModel());
    NearbyReportsFragment_MembersInjector.injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    return instance;
  }

  private RecentReportsFragment injectRecentReportsFragment(RecentReportsFragment instance) {
    RecentReportsFragment_MembersInjector.injectMReportsViewModel(instance, createReportsViewModel());
    RecentReportsFragment_MembersInjector.injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    return instance;
  }

  private ReportInfoFragment injectReportInfoFragment(ReportInfoFragment instance) {
    ReportInfoFragment_MembersInjector.injectMViewModel(instance, createReportInfoFragmentViewModel());
    ReportInfoFragment_MembersInjector.injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    return instance;
  }

  // Four fields. The receiver is new, the view model carries three separate ReportManagers (traced
  // at createReportMediaFragmentViewModel), and the FileManager is its own.
  private ReportMediaFragment injectReportMediaFragment(ReportMediaFragment instance) {
    ReportMediaFragment_MembersInjector.injectMViewModel(instance, createReportMediaFragmentViewModel());
    ReportMediaFragment_MembersInjector.injectMUploadSessionProgressBroadcastReceiver(instance, createUploadSessionProgressBroadcastReceiver());
    ReportMediaFragment_MembersInjector.injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    ReportMediaFragment_MembersInjector.injectMFileManager(instance, createFileManager());
    return instance;
  }

  private ReportsFragment injectReportsFragment(ReportsFragment instance) {
    ReportsFragment_MembersInjector.injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    return instance;
  }

  private SearchReportsFragment injectSearchReportsFragment(SearchReportsFragment instance) {
    // The search view model gets one fresh ReportManager.
    SearchReportsFragment_MembersInjector.injectMSearchReportsViewModel(instance, createSearchReportsViewModel());
    SearchReportsFragment_MembersInjector.injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    return instance;
  }

  private ShareReportDialogFragment injectShareReportDialogFragment(
      ShareReportDialogFragment instance) {
    // The share dialog's view model combines a fresh ReportManager and a fresh ContactManager.
    ShareReportDialogFragment_MembersInjector.injectMViewModel(instance, createShareReportDialogFragmentViewModel());
    ShareReportDialogFragment_MembersInjector.injectMAnalyticsLogger(instance, analyticsLoggerProvider.get());
    return instance;
  }

  private DownloadMediaHttpClient injectDownloadMediaHttpClient(
      DownloadMediaHttpClient instance) {
    return instance;
  }

  // The RotoRooterGroupsManager set here is built by the create methods, not taken from the
  // provider used for CloudSyncManager, so it is a separate instance.
  private MediaItemsViewModel injectMediaItemsViewModel(MediaItemsViewModel instance) {
    MediaItemsViewModel_MembersInjector.injectMRotoRooterGroupsManager(instance, createRotoRooterGroupsManager());
    return instance;
  }

  // Builds the whole report graph on every call. One call makes 2 ReportRepository objects (one
  // here, one inside the remote repository), 2 AccountManager objects, 2 BaseRestClient objects
  // and 5 SharedPrefsManager objects. The last count is 1 for the report client's interceptor, 3
  // inside createAuthTokenHelper and 1 for the final AccountManager. All of them share the one
  // RCDatabaseHelper.
  private ReportManager createReportManager() {
    // JobsiteRepository is built inline here rather than through a create method. Its only input
    // is the shared helper.
    return new ReportManager(createReportRepository(), new JobsiteRepository(rCDatabaseHelperProvider.get()), createContactRepository(), createRemoteReportRepository(), createAccountManager());
  }

  // A new repository per call over the shared helper.
  private ContactRepository createContactRepository() {
    return new ContactRepository(rCDatabaseHelperProvider.get());
  }

  // The ReportRepository passed last is its own. It is not the one createReportManager passes to
  // ReportManager.
  private RemoteReportRepository createRemoteReportRepository() {
    return new RemoteReportRepository(createWelsafenReportClient(), createAuthTokenHelper(), createReportRepository());
  }

  private ReportRepository createReportRepository() {
    return new ReportRepository(rCDatabaseHelperProvider.get());
  }

  // Each call builds a BaseRestClient with its own interceptor and prefs manager, plus a module
  // Context lookup.
  private WelsafenReportClient createWelsafenReportClient() {
    return new WelsafenReportClient(createBaseRestClient(), WelsafenConnectModule_ProvideContextFactory.provideContext(welsafenConnectModule));
  }

  // A new AuthRequestInterceptor per client. No interceptor object is reused between clients.
  private BaseRestClient createBaseRestClient() {
    return new BaseRestClient(createAuthRequestInterceptor());
  }

  // The interceptor's only input is a fresh SharedPrefsManager.
  private AuthRequestInterceptor createAuthRequestInterceptor() {
    return new AuthRequestInterceptor(createSharedPrefsManager());
  }

  // Asks the module for a Context on each call. Most of the create methods end up here, often
  // several times per build.
  private SharedPrefsManager createSharedPrefsManager() {
    return new SharedPrefsManager(WelsafenConnectModule_ProvideContextFactory.provideContext(welsafenConnectModule));
  }

  // One call builds three SharedPrefsManager objects: one passed directly, one inside the
  // AccountManager and one inside the auth client's interceptor. The auth state and configuration
  // come from the scoped providers, so every AuthTokenHelper shares them.
  private AuthTokenHelper createAuthTokenHelper() {
    // The WelsafenAuthClient gets its own BaseRestClient, separate from the one inside
    // createWelsafenReportClient or createWelsafenContactClient. The two clients share no interceptor
    // instance.
    return new AuthTokenHelper(WelsafenConnectModule_ProvideContextFactory.provideContext(welsafenConnectModule), createSharedPrefsManager(), createAccountManager(), new WelsafenAuthClient(createBaseRestClient(), WelsafenConnectModule_ProvideContextFactory.provideContext(welsafenConnectModule)), authStateManagerProvider.get(), configurationProvider.get());
  }

  // A fresh AccountManager with its own prefs manager, a DatabaseManager over the shared helper
  // and a new EncryptionManager. No state lives in the AccountManager object across calls.
  private AccountManager createAccountManager() {
    return new AccountManager(WelsafenConnectModule_ProvideContextFactory.provideContext(welsafenConnectModule), createSharedPrefsManager(), new DatabaseManager(rCDatabaseHelperProvider.get()), new EncryptionManager());
  }

  // Asks the module for the Context twice: once for the download helper and once for its
  // DownloadMediaHttpClient.
  private PicassoWelsafenDownload createPicassoWelsafenDownload() {
    return new PicassoWelsafenDownload(WelsafenConnectModule_ProvideContextFactory.provideContext(welsafenConnectModule), new DownloadMediaHttpClient(WelsafenConnectModule_ProvideContextFactory.provideContext(welsafenConnectModule), createSharedPrefsManager()));
  }

  // A new LocationManager per call. The module's Context is also passed directly as the third
  // argument.
  private ReportsViewModel createReportsViewModel() {
    return new ReportsViewModel(createReportManager(), new LocationManager(WelsafenConnectModule_ProvideContextFactory.provideContext(welsafenConnectModule)), WelsafenConnectModule_ProvideContextFactory.provideContext(welsafenConnectModule));
  }

  // A new MediaItemRepository over the shared helper and a fresh ReportManager. Each
  // MediaItemManager therefore carries the full report graph.
  private MediaItemManager createMediaItemManager() {
    return new MediaItemManager(new MediaItemRepository(rCDatabaseHelperProvider.get()), createReportManager());
  }

  // A new FileManager per call, built only from the module's Context.
  private FileManager createFileManager() {
    return new FileManager(WelsafenConnectModule_ProvideContextFactory.provideContext(welsafenConnectModule));
  }

  // Built over a DownloadMediaHttpClient rather than a BaseRestClient, so no
  // AuthRequestInterceptor is created for it here.
  private WelsafenMediaItemClient createWelsafenMediaItemClient() {
    return new WelsafenMediaItemClient(new DownloadMediaHttpClient(WelsafenConnectModule_ProvideContextFactory.provideContext(welsafenConnectModule), createSharedPrefsManager()), WelsafenConnectModule_ProvideContextFactory.provideContext(welsafenConnectModule));
  }

  // The wireless storage manager wraps a remote media repository and through it an
  // AuthTokenHelper.
  private WirelessStorageManager createWirelessStorageManager() {
    return new WirelessStorageManager(createRemoteMediaItemRepository());
  }

  // The media client and a fresh AuthTokenHelper. This is the only remote repository here with no
  // local repository argument.
  private RemoteMediaItemRepository createRemoteMediaItemRepository() {
    return new RemoteMediaItemRepository(createWelsafenMediaItemClient(), createAuthTokenHelper());
  }

  // Every activity that calls BaseActivity_MembersInjector gets a new one of these, holding the
  // shared auth state and configuration and a fresh AccountManager.
  private BaseActivityViewModel createBaseActivityViewModel() {
    return new BaseActivityViewModel(WelsafenConnectModule_ProvideContextFactory.provideContext(welsafenConnectModule), authStateManagerProvider.get(), configurationProvider.get(), createAccountManager());
  }

  // Both ContactDetailsActivity and ContactDetailsFragment use this method, and each receives a
  // separate instance.
  private ContactDetailsFragmentViewModel createContactDetailsFragmentViewModel() {
    return new ContactDetailsFragmentViewModel(createContactManager());
  }

  // One call builds 2 ContactRepository objects (one here, one inside the remote repository), a
  // ReportRepository, and 2 AccountManager objects, one directly and one inside the remote side's
  // AuthTokenHelper.
  private ContactManager createContactManager() {
    return new ContactManager(createContactRepository(), createRemoteContactRepository(), createReportRepository(), createAccountManager());
  }

  // Its ContactRepository is separate from the one ContactManager receives directly.
  private RemoteContactRepository createRemoteContactRepository() {
    return new RemoteContactRepository(createWelsafenContactClient(), createAuthTokenHelper(), createContactRepository());
  }

  // Like the report client, it gets its own BaseRestClient, interceptor and prefs manager.
  private WelsafenContactClient createWelsafenContactClient() {
    return new WelsafenContactClient(createBaseRestClient(), WelsafenConnectModule_ProvideContextFactory.provideContext(welsafenConnectModule));
  }

  // The ContactManager here is a new one. The contact manager inside the shared CloudSyncManager
  // is a different object.
  private EditContactActivityViewModel createEditContactActivityViewModel() {
    return new EditContactActivityViewModel(createContactManager(), cloudSyncManagerProvider.get(), WelsafenConnectModule_ProvideContextFactory.provideContext(welsafenConnectModule));
  }

  private EditReportViewModel createEditReportViewModel() {
    return new EditReportViewModel(WelsafenConnectModule_ProvideContextFactory.provideContext(welsafenConnectModule), cloudSyncManagerProvider.get(), createReportManager(), createAccountManager());
  }

  // Takes no constructor arguments.
  private EditJobsiteActivityViewModel createEditJobsiteActivityViewModel() {
    return new EditJobsiteActivityViewModel();
  }

  // Holds two AccountManager objects: the one passed directly and the one built inside the
  // AuthTokenHelper.
  private LoginActivitySSOViewModel createLoginActivitySSOViewModel() {
    return new LoginActivitySSOViewModel(WelsafenConnectModule_ProvideContextFactory.provideContext(welsafenConnectModule), authStateManagerProvider.get(), configurationProvider.get(), createAccountManager(), createAuthTokenHelper());
  }

  // One fresh ReportManager and nothing else.
  private JobsiteDetailsViewModel createJobsiteDetailsViewModel() {
    return new JobsiteDetailsViewModel(createReportManager());
  }

  private LandingActivityViewModel createLandingActivityViewModel() {
    return new LandingActivityViewModel(createAccountManager());
  }

  // The UploadSessionManager passed last builds a MediaItemManager of its own, so this view model
  // holds two distinct MediaItemManager objects.
  private MainActivityViewModel createMainActivityViewModel() {
    return new MainActivityViewModel(WelsafenConnectModule_ProvideContextFactory.provideContext(welsafenConnectModule), createAccountManager(), createMediaItemManager(), createUploadSessionManager());
  }

  // One call creates two MediaItemRepository objects, one in the local session repository and one
  // in the MediaItemManager. It also creates a report client for the remote session repository and
  // a full ReportManager graph inside the MediaItemManager.
  private UploadSessionManager createUploadSessionManager() {
    return new UploadSessionManager(WelsafenConnectModule_ProvideContextFactory.provideContext(welsafenConnectModule), new UploadSessionLocalRepository(rCDatabaseHelperProvider.get(), new MediaItemRepository(rCDatabaseHelperProvider.get())), new UploadSessionRemoteRepository(createSharedPrefsManager(), createWelsafenReportClient()), createMediaItemManager());
  }

  // A no-argument receiver, new on every call. Each injected target owns its own receiver.
  private UploadSessionProgressBroadcastReceiver createUploadSessionProgressBroadcastReceiver() {
    return new UploadSessionProgressBroadcastReceiver();
  }

  // The shared sync manager plus fresh report, contact and account managers.
  private ReportDetailsViewModel createReportDetailsViewModel() {
    return new ReportDetailsViewModel(WelsafenConnectModule_ProvideContextFactory.provideContext(welsafenConnectModule), cloudSyncManagerProvider.get(), createReportManager(), createContactManager(), createAccountManager());
  }

  // Takes no constructor arguments.
  private SearchContactsResultsViewModel createSearchContactsResultsViewModel() {
    return new SearchContactsResultsViewModel();
  }

  // A new MediaManager over a new remote media repository per call.
  private MediaManager createMediaManager() {
    return new MediaManager(createRemoteMediaItemRepository());
  }

  // The share media view model's only input is a fresh MediaManager.
  private ShareMediaActivityViewModel createShareMediaActivityViewModel() {
    return new ShareMediaActivityViewModel(createMediaManager());
  }

  // Holds two AccountManager objects, one passed directly and one inside the
  // RotoRooterAppEntryManager, which also gets its own contact and report managers.
  private UploadMediaActivityViewModel createUploadMediaActivityViewModel() {
    return new UploadMediaActivityViewModel(createAccountManager(), new RotoRooterAppEntryManager(WelsafenConnectModule_ProvideContextFactory.provideContext(welsafenConnectModule), createContactManager(), createReportManager(), createAccountManager()));
  }

  // The module's Context plus a fresh WirelessStorageManager.
  private WirelessStorageActivityViewModel createWirelessStorageActivityViewModel() {
    return new WirelessStorageActivityViewModel(WelsafenConnectModule_ProvideContextFactory.provideContext(welsafenConnectModule), createWirelessStorageManager());
  }

  // Wraps a fresh ReportManager. RxUploaderService and each ReportMediaFragmentViewModel get
  // separate helpers.
  private SyncReportForMediaHelper createSyncReportForMediaHelper() {
    return new SyncReportForMediaHelper(createReportManager());
  }

  // Built only from the module's Context.
  private UploadNotificationManager createUploadNotificationManager() {
    return new UploadNotificationManager(WelsafenConnectModule_ProvideContextFactory.provideContext(welsafenConnectModule));
  }

  // Built only from the module's Context, new per injection.
  private PicassoVideoFrameRequestHandler createPicassoVideoFrameRequestHandler() {
    return new PicassoVideoFrameRequestHandler(WelsafenConnectModule_ProvideContextFactory.provideContext(welsafenConnectModule));
  }

  // The camera view model's single input is a fresh group manager.
  private CameraActivityViewModel createCameraActivityViewModel() {
    return new CameraActivityViewModel(createRotoRooterGroupsManager());
  }

  // Built only from the module's Context.
  private CameraSharedPrefManager createCameraSharedPrefManager() {
    return new CameraSharedPrefManager(WelsafenConnectModule_ProvideContextFactory.provideContext(welsafenConnectModule));
  }

  // This path matches the factory chain in initialize: a remote repository over a groups client,
  // and a local repository over the shared helper.
  private RotoRooterGroupsManager createRotoRooterGroupsManager() {
    return new RotoRooterGroupsManager(createRotoRooterRemoteRepository(), createRotoRooterGroupRepository());
  }

  // The remote group repository's only input is a new groups client.
  private RotoRooterRemoteRepository createRotoRooterRemoteRepository() {
    return new RotoRooterRemoteRepository(createRotoRooterGroupsClient());
  }

  // The REST client is built inline with a new interceptor. No SharedPrefsManager is involved in
  // this chain.
  private RotoRooterGroupsClient createRotoRooterGroupsClient() {
    return new RotoRooterGroupsClient(new RotoRooterGroupsRestClient(createRotoRooterGroupsInterceptor()), WelsafenConnectModule_ProvideContextFactory.provideContext(welsafenConnectModule));
  }

  // The interceptor takes no arguments.
  private RotoRooterGroupsInterceptor createRotoRooterGroupsInterceptor() {
    return new RotoRooterGroupsInterceptor();
  }

  // A new local group repository over the shared database helper.
  private RotoRooterGroupRepository createRotoRooterGroupRepository() {
    return new RotoRooterGroupRepository(rCDatabaseHelperProvider.get());
  }

  // The CalendarManager is built inline with its own AccountManager and CalendarRepository.
  // Another AccountManager is passed last, so this view model reaches two AccountManager objects.
  private CalendarFragmentViewModel createCalendarFragmentViewModel() {
    return new CalendarFragmentViewModel(new CalendarManager(WelsafenConnectModule_ProvideContextFactory.provideContext(welsafenConnectModule), createAccountManager(), new CalendarRepository(rCDatabaseHelperProvider.get())), createMediaItemManager(), cloudSyncManagerProvider.get(), createAccountManager());
  }

  // The FileManager here differs from the one MediaDetailsFragment receives directly.
  private MediaDetailsFragmentViewModel createMediaDetailsFragmentViewModel() {
    return new MediaDetailsFragmentViewModel(createFileManager(), createMediaManager());
  }

  // Reads the auth-state and configuration singletons alongside fresh account and media item
  // managers.
  private MyAccountViewModel createMyAccountViewModel() {
    return new MyAccountViewModel(WelsafenConnectModule_ProvideContextFactory.provideContext(welsafenConnectModule), createAccountManager(), createMediaItemManager(), authStateManagerProvider.get(), configurationProvider.get());
  }

  // The heaviest build here. One call creates three ReportManager objects: one passed directly,
  // one inside its MediaItemManager and one inside the MediaItemManager of its
  // UploadSessionManager. The group manager and contact manager add their own clients.
  private UploadMediaViewModel createUploadMediaViewModel() {
    return new UploadMediaViewModel(WelsafenConnectModule_ProvideContextFactory.provideContext(welsafenConnectModule), createSharedPrefsManager(), createRotoRooterGroupsManager(), createMediaItemManager(), createReportManager(), createContactManager(), createUploadSessionManager());
  }

  // The view model's only input is a fresh UploadSessionManager.
  private UploadSessionFragmentViewModel createUploadSessionFragmentViewModel() {
    return new UploadSessionFragmentViewModel(createUploadSessionManager());
  }

  // A new LocationManager per call, as in createReportsViewModel.
  private NearbyContactsViewModel createNearbyContactsViewModel() {
    return new NearbyContactsViewModel(createContactManager(), new LocationManager(WelsafenConnectModule_ProvideContextFactory.provideContext(welsafenConnectModule)));
  }

  // One fresh ContactManager.
  private RecentContactsViewModel createRecentContactsViewModel() {
    return new RecentContactsViewModel(createContactManager());
  }

  // A fresh ReportManager plus the module's Context.
  private ReportsForContactViewModel createReportsForContactViewModel() {
    return new ReportsForContactViewModel(createReportManager(), WelsafenConnectModule_ProvideContextFactory.provideContext(welsafenConnectModule));
  }

  // One fresh ContactManager.
  private SearchContactsViewModel createSearchContactsViewModel() {
    return new SearchContactsViewModel(createContactManager());
  }

  // The only view model here that takes both the shared CloudSyncManager and the shared
  // AnalyticsLogger as constructor arguments.
  private ReportInfoFragmentViewModel createReportInfoFragmentViewModel() {
    return new ReportInfoFragmentViewModel(WelsafenConnectModule_ProvideContextFactory.provideContext(welsafenConnectModule), cloudSyncManagerProvider.get(), createReportManager(), createContactManager(), createAccountManager(), analyticsLoggerProvider.get());
  }

  // Creates three ReportManager objects: one passed directly, one inside the MediaItemManager and
  // one inside the SyncReportForMediaHelper.
  private ReportMediaFragmentViewModel createReportMediaFragmentViewModel() {
    return new ReportMediaFragmentViewModel(createReportManager(), createMediaManager(), createMediaItemManager(), createSyncReportForMediaHelper());
  }

  // One fresh ReportManager.
  private SearchReportsViewModel createSearchReportsViewModel() {
    return new SearchReportsViewModel(createReportManager());
  }

  // Fresh report and contact managers, each with its own AuthTokenHelper.
  private ShareReportDialogFragmentViewModel createShareReportDialogFragmentViewModel() {
    return new ShareReportDialogFragmentViewModel(createReportManager(), createContactManager());
  }

  // Needs a WelsafenConnectModule before build(). Calling welsafenConnectModule() more than once keeps
  // the last value.
  public static final class Builder {
    /**
     * Stays null until the setter below runs. build checks it before constructing the component.
     */
    private WelsafenConnectModule welsafenConnectModule;

    /**
     * Private, so builder() is the only way to get a Builder.
     */
    private Builder() {
    }

    public Builder welsafenConnectModule(WelsafenConnectModule welsafenConnectModule) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a null module is
      // rejected at this call, not later in build.
      this.welsafenConnectModule = Preconditions.checkNotNull(welsafenConnectModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder welsafenConnectDataModule(WelsafenConnectDataModule welsafenConnectDataModule) {
      // The argument is still checked for null, but the value is not stored.
      Preconditions.checkNotNull(welsafenConnectDataModule);
      return this;
    }

    public WelsafenConnectComponent build() {
      // Throws IllegalStateException if welsafenConnectModule() was never called. A component can
      // never be built without a module.
      Preconditions.checkBuilderRequirement(welsafenConnectModule, WelsafenConnectModule.class);
      // The builder keeps its module reference, so calling build again yields a second component
      // over the same module with its own singletons.
      return new DaggerWelsafenConnectComponent(welsafenConnectModule);
    }
  }
}
