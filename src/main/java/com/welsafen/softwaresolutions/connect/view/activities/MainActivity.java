/*
 * Hosts the main tabbed screen: a tab bar swaps one fragment at a time into a shared container,
 * while an upload-status area shows spinning icons and an error badge. onCreate injects
 * dependencies and sends unauthenticated users to the login screen with the launching intent's
 * action, extras and data. It also forwards share and view intents to the upload screen and
 * restores the selected tab, which init then shows once views are bound. onResume registers a
 * local broadcast receiver and onPause unregisters it; while registered, its listener refreshes
 * the animation and badge as upload events arrive. Tab clicks log an analytics event and call
 * showFragment, which detaches the current fragment, reattaches or creates the target by tag, then
 * updates the tab highlight.
 */
package com.welsafen.softwaresolutions.connect.view.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsAction;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategory;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsCategoryType;
import com.welsafen.softwaresolutions.analyticslogger.analytics.AnalyticsLabel;
import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.domain.UploadSession;
import com.welsafen.softwaresolutions.connect.googleAnalytics.AnalyticsLogger;
import com.welsafen.softwaresolutions.connect.managers.CloudSyncManager;
import com.welsafen.softwaresolutions.connect.services.RxUploaderService;
import com.welsafen.softwaresolutions.connect.services.broadcastReceivers.UploadSessionProgressBroadcastReceiver;
import com.welsafen.softwaresolutions.connect.versionUpdateControll.WelsafenConnectVersionManager;
import com.welsafen.softwaresolutions.connect.view.custom.KeyboardResponsiveRelativeLayout;
import com.welsafen.softwaresolutions.connect.view.fragments.CalendarFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.UploadSessionFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.contacts.ContactsFragment;
import com.welsafen.softwaresolutions.connect.view.fragments.reports.ReportsFragment;
import com.welsafen.softwaresolutions.connect.viewmodels.MainActivityViewModel;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * The layout named here is set by MainActivity_ only after this class's onCreate returns, so every
 * view field is still null during onCreate.
 */
@EActivity(R.layout.activity_main)
public class MainActivity extends BaseActivity {

    /**
     * Key used both for the launching intent extra and for the saved-instance bundle that carry
     * the selected tab position.
     */
    public static final String EXTRA_FRAGMENT_NUMBER = "fragment_number";
    /**
     * Tab positions used across the class are 0 calendar, 1 reports, 3 contacts and 4 upload
     * history; updateTabHighlight returns early for position 2, and no click handler here passes
     * it.
     */
    public static final int FRAGMENT_CALENDAR = 0;

    /**
     * Selected tab position: written by showFragment, saved in onSaveInstanceState and read back
     * in onCreate before init shows it.
     */
    public int fragmentNumber = FRAGMENT_CALENDAR;


    /**
     * View fields are filled by MainActivity_.onViewChanged once the content view is set; they are
     * null until then.
     */
    @ViewById(R.id.main_activity_container)
    public KeyboardResponsiveRelativeLayout mainActivityContainer;
    @ViewById(R.id.container_calendar)
    public RelativeLayout calendarContainer;
    @ViewById(R.id.container_report)
    public RelativeLayout reportContainer;
    @ViewById(R.id.container_contact)
    public RelativeLayout contactContainer;
    @ViewById(R.id.container_upload)
    public LinearLayout uploadContainer;
    @ViewById(R.id.container_upload_session_history)
    public RelativeLayout uploadSessionHistoryContainer;

    @ViewById(R.id.container_tabs)
    public LinearLayout tabsContainer;

    @ViewById(R.id.highlight_report_tab)
    public View reportTabHighlight;
    @ViewById(R.id.highlight_contact_tab)
    public View contactTabHighlight;
    @ViewById(R.id.highlight_upload_session_tab)
    public View uploadSessionTabHighlight;
    @ViewById(R.id.highlight_calendar_tab)
    public View calendarTabHighlight;

    /**
     * Tab icons that updateTabHighlight dims to half alpha when not selected.
     */
    @ViewById(R.id.calendar_tab)
    public View calendarTab;
    @ViewById(R.id.report_tab)
    public View reportTab;
    @ViewById(R.id.contact_tab)
    public View contactTab;

    /**
     * The two history icons spin in opposite directions while the upload service runs, and both
     * brighten together when the upload history tab is selected.
     */
    @ViewById(R.id.img_history_1)
    public View historyImage1;
    @ViewById(R.id.img_history_2)
    public View historyImage2;

    @ViewById(R.id.upload_status_badge)
    public View uploadStatusBadge;

    /**
     * Cached animations: a non-null value means that spin has already started, so repeated
     * progress broadcasts don't restart it.
     */
    public RotateAnimation spinBackwardAnimation, spinForwardAnimation;

    /**
     * Fragment shown in R.id.container and the target that activity and permission results are
     * forwarded to; null until the first showFragment call.
     */
    public Fragment currentFragment;

    /**
     * Transaction is begun and committed within a single showFragment call, then reset to null so
     * the next call begins a fresh one.
     */
    public FragmentTransaction fragmentTransaction = null;
    public FragmentManager fragmentManager = null;

    @Inject
    public MainActivityViewModel mainActivityViewModel;

    @Inject
    public CloudSyncManager cloudSyncManager;

    @Inject
    public UploadSessionProgressBroadcastReceiver uploadSessionProgressReceiver;
    
    /**
     * Created in onCreate; the same instance is passed to addListener in onResume and
     * removeListener in onPause.
     */
    public UploadSessionProgressBroadcastReceiver.OnUploadSessionUploadListener uploadSessionListener;

    @Inject
    public AnalyticsLogger analyticsLogger;

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume: the listener is removed and the receiver unregistered, so no upload
        // events reach this screen while it is in the background.
        uploadSessionProgressReceiver.removeListener(uploadSessionListener);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadSessionProgressReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsLogger.logScreenView("Main Screen", this);
        // The version check runs on every resume, with both URLs taken from string resources.
        WelsafenConnectVersionManager manager = new WelsafenConnectVersionManager(this);
        manager.setVersionContentUrl(getString(R.string.link_current_app_version));
        manager.setUpdateUrl(getString(R.string.link_app_google_play));
        manager.checkVersion();

        // The upload service is started here only when the view model reports an authenticated
        // session.
        if (mainActivityViewModel.isAuthenticated()) {
            RxUploaderService.startService(this);
        }

        uploadSessionProgressReceiver.addListener(uploadSessionListener);
        // These action strings must match the ones the upload code broadcasts; a broadcast with
        // any other action never reaches the receiver.
        IntentFilter filter= new IntentFilter();
        filter.addAction("uploadSessionError");
        filter.addAction("uploadSessionProgressUpdate");
        filter.addAction("uploadSessionCompleted");
        filter.addAction("UploadMediaItemCompleted");
        filter.addAction("UploadMediaAllCompleted");
        LocalBroadcastManager.getInstance(this).registerReceiver(uploadSessionProgressReceiver, filter);
        
        // Refreshes state that may have changed while paused, since no broadcasts were received in
        // that time.
        updateSyncAnimation();
        checkUploadSessionsForErrors();
    }

    /**
     * Dims every tab icon to 0.5 alpha and hides all four highlight bars, then brightens the icon
     * for position and fades its bar from 0 to 1 over 150 ms. For example, position 3 leaves
     * contactTab at 1.0 with contactTabHighlight showing. Position 2 returns before anything
     * changes, and any other position outside 0, 1, 3 and 4 leaves all tabs dimmed with no bar
     * shown.
     */
    public void updateTabHighlight(int position) {
        if (position == 2) {
            return;
        }
        calendarTab.setAlpha(0.5f);
        reportTab.setAlpha(0.5f);
        contactTab.setAlpha(0.5f);
        historyImage1.setAlpha(0.5f);
        historyImage2.setAlpha(0.5f);

        // Alpha is reset to 0 so the fade-in below always starts from fully transparent.
        reportTabHighlight.setVisibility(View.GONE);
        reportTabHighlight.setAlpha(0F);
        contactTabHighlight.setVisibility(View.GONE);
        contactTabHighlight.setAlpha(0F);
        uploadSessionTabHighlight.setVisibility(View.GONE);
        uploadSessionTabHighlight.setAlpha(0F);
        calendarTabHighlight.setVisibility(View.GONE);
        calendarTabHighlight.setAlpha(0f);
        View viewToHighlight = null;
        switch (position) {
            case 0: {
                calendarTab.setAlpha(1.0f);
                calendarTabHighlight.setVisibility(View.VISIBLE);
                viewToHighlight = calendarTabHighlight;
                break;
            }
            case 1: {
                reportTab.setAlpha(1.0f);
                reportTabHighlight.setVisibility(View.VISIBLE);
                viewToHighlight = reportTabHighlight;
                break;
            }
            case 3: {
                contactTab.setAlpha(1.0f);
                contactTabHighlight.setVisibility(View.VISIBLE);
                viewToHighlight = contactTabHighlight;
                break;
            }
            case 4: {
                historyImage1.setAlpha(1.0f);
                historyImage2.setAlpha(1.0f);
                uploadSessionTabHighlight.setVisibility(View.VISIBLE);
                viewToHighlight = uploadSessionTabHighlight;
                break;
            }
            default:
                break;
        }
        if (viewToHighlight != null) {
            viewToHighlight.animate().alpha(1f).setDuration(150);
        }
    }

    /**
     * The view-model query runs off the main thread, because MainActivity_ overrides this method
     * to post it to a background executor; only the view update is posted back to the UI thread.
     */
    @Background
    public void checkUploadSessionsForErrors() {
        int visibility = mainActivityViewModel.isUploadSessionErrors() ? View.VISIBLE : View.GONE;
        runOnUiThread(() -> {
            // Guarded because the badge field is null until views are bound.
            if (uploadStatusBadge != null) {
                uploadStatusBadge.setVisibility(visibility);
            }

        });
    }

    /**
     * Runs once views are bound: hides the tab bar while the soft keyboard is shown and restores
     * it when the keyboard hides, then shows the tab chosen in onCreate.
     */
    @AfterViews
    public void init() {
        mainActivityContainer.setOnSoftKeyboardListener(new KeyboardResponsiveRelativeLayout.OnSoftKeyboardListener() {
            @Override
            public void onShown() {
                tabsContainer.setVisibility(View.GONE);
            }

            @Override
            public void onHidden() {
                tabsContainer.setVisibility(View.VISIBLE);
            }
        });
        showFragment(fragmentNumber);
    }

    /**
     * While the upload service runs, each infinite linear spin is started only once: icon 1 turns
     * backwards once every 3000 ms and icon 2 forwards once every 1100 ms. When the service is not
     * running, both animations are dropped and cleared, so the next run creates and starts them
     * afresh.
     */
    public final void updateSyncAnimation() {
        if (RxUploaderService.isServiceRunning()) {
            if (spinBackwardAnimation == null) {
                // Pivot is the view's centre, at 0.5 of its own width and height.
                spinBackwardAnimation = new RotateAnimation(0, -360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                spinBackwardAnimation.setRepeatCount(Animation.INFINITE);
                spinBackwardAnimation.setFillAfter(false);
                spinBackwardAnimation.setInterpolator(new LinearInterpolator());
                spinBackwardAnimation.setDuration(3000);
                historyImage1.startAnimation(spinBackwardAnimation);

            }
            if (spinForwardAnimation == null) {
                spinForwardAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                spinForwardAnimation.setRepeatCount(Animation.INFINITE);
                spinForwardAnimation.setInterpolator(new LinearInterpolator());
                spinForwardAnimation.setFillAfter(false);
                spinForwardAnimation.setDuration(1100);
                historyImage2.startAnimation(spinForwardAnimation);
            }
        } else {
            spinForwardAnimation = null;
            spinBackwardAnimation = null;
            historyImage2.clearAnimation();
            historyImage1.clearAnimation();
        }
    }

    /**
     * Forwards the result to the current fragment and then to each of its child fragments; relies
     * on currentFragment being non-null by the time a result arrives.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        currentFragment.onActivityResult(requestCode, resultCode, data);
        if (currentFragment.getChildFragmentManager().getFragments() != null) {
            for (Fragment childFragment : currentFragment.getChildFragmentManager().getFragments()) {
                childFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreate can restore the same tab after the activity is recreated.
        outState.putInt(EXTRA_FRAGMENT_NUMBER, fragmentNumber);
    }


    /**
     * Logs the tab selection, then switches only if the calendar is not already shown, avoiding a
     * detach and reattach of the same fragment.
     */
    @Click(R.id.container_calendar)
    public void onCalendarPressed() {
        analyticsLogger.logEvent(
                new AnalyticsCategory(AnalyticsCategoryType.P, "Select Calendar Tab"),
                new AnalyticsAction("WELSAFEN Connect", null, "Calendar-Click"),
                new AnalyticsLabel(null, null, null, null),
                true);
        if (!(currentFragment instanceof CalendarFragment)) {
            showFragment(FRAGMENT_CALENDAR);
        }
    }

    @Click(R.id.container_report)
    public void onReportPressed() {
        analyticsLogger.logEvent(
                new AnalyticsCategory(AnalyticsCategoryType.P, "Select Reports Tab"),
                new AnalyticsAction("WELSAFEN Connect", null, "Reports-click"),
                new AnalyticsLabel(null, null, null, null),
                true);
        if (!(currentFragment instanceof ReportsFragment)) {
            showFragment(1);
        }
    }

    /**
     * Permission results are routed the same way as activity results: the current fragment first,
     * then its children.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        currentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (currentFragment.getChildFragmentManager().getFragments() != null) {
            for (Fragment childFragment : currentFragment.getChildFragmentManager().getFragments()) {
                childFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Unlike the other tabs, this one also starts the upload service on every click, even when its
     * tab is already showing.
     */
    @Click(R.id.container_upload_session_history)
    public void onUploadHistoryClicked() {
        analyticsLogger.logEvent(
                new AnalyticsCategory(AnalyticsCategoryType.P, "Select Upload Media Status Tab"),
                new AnalyticsAction("WELSAFEN Connect", null, "UploadMediaStatus-Click"),
                new AnalyticsLabel(null, null, null, null),
                true);
        if (!(currentFragment instanceof UploadSessionFragment)) {
            showFragment(4);
        }
        RxUploaderService.startService(this);
    }


    @Click(R.id.container_contact)
    public void onContactPressed() {
        analyticsLogger.logEvent(
                new AnalyticsCategory(AnalyticsCategoryType.P, "Select Contacts Tab"),
                new AnalyticsAction("WELSAFEN Connect", null, "Contacts-Click"),
                new AnalyticsLabel(null, null, null, null),
                true);
        if (!(currentFragment instanceof ContactsFragment)) {
            showFragment(3);
        }
    }

    /**
     * Opens the upload screen with an empty intent, so there is no action, extras or data to copy.
     */
    @Click(R.id.container_upload)
    public void onUploadPressed() {
        analyticsLogger.logEvent(
                new AnalyticsCategory(AnalyticsCategoryType.P, "Select Upload Media Tab"),
                new AnalyticsAction("WELSAFEN Connect", null, "UploadMedia-Click"),
                new AnalyticsLabel(null, null, null, null),
                true);
        startUploadMediaActivity(new Intent());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before any use of the @Inject fields below.
        WelsafenConnectApplication.component().inject(this);
        mainActivityViewModel.checkAndRollbackLastSyncDateByTwoWeeks();

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        String action = intent.getAction();

        // Error, progress and all-completed events refresh the spin and the badge; per-session and
        // per-item completion events change nothing here.
        uploadSessionListener = new UploadSessionProgressBroadcastReceiver.OnUploadSessionUploadListener() {
            @Override
            public void onUploadSessionError(int sessionId) {
                updateSyncAnimation();
                checkUploadSessionsForErrors();
            }

            @Override
            public void onUploadSessionProgressUpdate(int sessionId, long progress) {
                updateSyncAnimation();
                checkUploadSessionsForErrors();
            }

            @Override
            public void onUploadSessionCompleted(int sessionId) {

            }

            @Override
            public void onUploadMediaItemCompleted(String itemPath) {

            }

            @Override
            public void onAllCompleted() {
                updateSyncAnimation();
                checkUploadSessionsForErrors();
            }
        };

        // Share and view intents are handed to the upload screen while this activity stays open.
        // Unauthenticated users are sent to login with the same action, extras and data, and this
        // activity finishes.
        if (mainActivityViewModel.isAuthenticated()) {

            if (Intent.ACTION_SEND_MULTIPLE.equals(action)
                    || Intent.ACTION_SEND.equals(action)
                    || Intent.ACTION_VIEW.equals(action)) {
                startUploadMediaActivity(intent);
            }

        } else {
            Intent intentLogin = new Intent(this, LoginActivitySSO_.class);
            if (extras != null) {
                intentLogin.putExtras(extras);
            }
            if (action != null) {
                intentLogin.setAction(action);
            }
            intentLogin.setData(intent.getData());
            startActivity(intentLogin);
            // Execution goes on after finish(), so the tab restore and media cleanup below still
            // run.
            finish();
        }

        // The saved bundle takes priority over the launching intent; with neither, fragmentNumber
        // keeps FRAGMENT_CALENDAR. For example, an intent extra of 3 opens contacts on first
        // launch, while recreation restores whatever tab was last shown.
        if (savedInstanceState != null) {
            fragmentNumber = savedInstanceState.getInt(EXTRA_FRAGMENT_NUMBER);
        } else if (getIntent().hasExtra(EXTRA_FRAGMENT_NUMBER)) {
            fragmentNumber = getIntent().getExtras().getInt(EXTRA_FRAGMENT_NUMBER, FRAGMENT_CALENDAR);
        }

        mainActivityViewModel.triggerMediaItemsCleanup();
    }

    /**
     * Copies the source intent's action and extras when present, and its data, into an intent for
     * the upload screen.
     */
    public final void startUploadMediaActivity(Intent intent) {
        Intent intentUpload = new Intent(this, UploadMediaActivity_.class);
        if (intent.getAction() != null) {
            intentUpload.setAction(intent.getAction());
        }
        if (intent.getExtras() != null) {
            intentUpload.putExtras(intent.getExtras());
        }
        intentUpload.setData(intent.getData());
        startActivity(intentUpload);
    }


    /**
     * Detaches the shown fragment, then looks up the target by a tag built from a class name and
     * the position; for example, position 1 gives "android:switcher:ReportsFragment:1". A found
     * fragment is reattached with its state kept; otherwise a new one is created and added under
     * that tag so later calls find it. The transaction is committed and run at once, and the
     * highlight update is posted to the container.
     */
    public final void showFragment(int position) {

        this.fragmentNumber = position;

        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        if (fragmentTransaction == null) {
            fragmentTransaction = fragmentManager.beginTransaction();
        }
        if (currentFragment != null) {
            fragmentTransaction.detach(currentFragment);
        }

        String className = "";

        switch (position) {
            case 0:
                className = CalendarFragment.class.getSimpleName();
                break;
            case 1:
                className = ReportsFragment.class.getSimpleName();
                break;
            case 3:
                className = ContactsFragment.class.getSimpleName();
                break;
            case 4:
                className = UploadSession.class.getSimpleName();
                break;
            default:
                break;
        }

        String tag = "android:switcher:" + className + ":" + position;

        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            currentFragment = fragment;
            fragmentTransaction.attach(currentFragment);
        } else {
            switch (position) {
                case 0:
                    currentFragment = CalendarFragment.newInstance();
                    fragmentNumber = position;
                    break;
                case 1:
                    currentFragment = ReportsFragment.newInstance(false, false);
                    fragmentNumber = position;
                    break;
                case 3:
                    currentFragment = ContactsFragment.newInstance(false);
                    fragmentNumber = position;
                    break;
                case 4:
                    currentFragment = UploadSessionFragment.newInstance();
                    fragmentNumber = position;
                    break;
                default:
                    break;
            }
            fragmentTransaction.add(R.id.container, currentFragment, tag);
        }

        if (fragmentTransaction != null) {
            // Committing with state loss allowed lets the switch go through even after state has
            // been saved; executePendingTransactions makes the change take effect before this
            // method returns.
            fragmentTransaction.commitAllowingStateLoss();
            fragmentTransaction = null;
            fragmentManager.executePendingTransactions();
        }

        // Deferred through the container's message queue rather than run inline.
        mainActivityContainer.post(() -> updateTabHighlight(position));
    }

}
